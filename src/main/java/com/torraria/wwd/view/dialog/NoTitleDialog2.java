package com.torraria.wwd.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torraria.wwd.R;

/**
 * 无标题dialog
 */

public class NoTitleDialog2 extends DialogFragment{

    private View mRootView;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    /**
     * All three default to empty strings, so onResume sets empty text rather than null when
     * setParams was never called.
     */
    private String topText = "",bottomLeftText="",bottomRightText="";
    private OnButtonClickedListener listener;

    /**
     * A single shared instance is kept across calls until it is destroyed, so every caller of
     * getInstance gets the same fragment and the last setParams wins.
     */
    private static NoTitleDialog2 instance;

    public static NoTitleDialog2 getInstance() {
        if (instance == null)
            instance = new NoTitleDialog2();
        return instance;
    }

    /**
     * Only stores values; they reach the views in onResume, so calling this after the dialog is
     * showing has no visible effect until the next resume.
     */
    public void setParams(OnButtonClickedListener listener, String top_text, String bottom_left_text, String bottom_right_text) {
        this.listener = listener;
        this.topText = top_text;
        this.bottomLeftText = bottom_left_text;
        this.bottomRightText = bottom_right_text;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the root of the layout are not
        // applied; the size comes from onResume instead.
        mRootView = inflater.inflate(R.layout.dialog_common_notitle2,null);

        // 绑定ButterKnife
        ButterKnife.bind(this,mRootView);

        // 去除Title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 设置背景透明
        Window window = getDialog().getWindow();
        // Fully transparent colour, so only the rounded or custom background of the layout shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return mRootView;
    }

    /**
     * Size is set here rather than in onCreateView because the window layout is applied once the
     * dialog is shown; 250dp by 180dp converted to pixels.
     */
    @Override
    public void onResume() {
        // 设置dialog宽高
        getDialog().getWindow().setLayout(
                getResources().getDimensionPixelSize(R.dimen.dimen_250dp),
                getResources().getDimensionPixelSize(R.dimen.dimen_180dp)
        );

        // 设置Dialog内容
        mTvContent.setText(topText);
        // Views must already be bound, so this runs only after onCreateView has bound them.
        mTvLeft.setText(bottomLeftText);
        mTvRight.setText(bottomRightText);

        super.onResume();
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                // Without setParams, or once the system recreated the dialog, there is no
                // listener and the left button only dismisses.
                if (listener != null)
                    listener.onCheckButtonClicked();
                dismiss();
                break;
            case R.id.tv_right:
                // The right button only dismisses and never notifies the listener.
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static field lets go of a destroyed dialog, and with it its listener and views.
        if (instance == this)
            instance = null;
    }

    public interface OnButtonClickedListener {

        void onCheckButtonClicked();
    }
}
