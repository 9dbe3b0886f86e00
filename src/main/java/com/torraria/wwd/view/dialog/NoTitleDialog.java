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
 * Shared two-button dialog; setParams must be called before showing, or a left tap only
 * dismisses.
 */
public class NoTitleDialog extends DialogFragment {
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    /**
     * One cached instance shared by every caller until it is destroyed, so params set last win.
     */
    private static NoTitleDialog instance;

    private View mRootView;
    private OnButtonClickedListener listener;

    private String topText = "";
    private String bottomLeftText = "";
    private String bottomRightText = "";

    /**
     * Not thread-safe; intended for the UI thread.
     */
    public static NoTitleDialog getInstance() {
        if (instance == null)
            instance = new NoTitleDialog();
        return instance;
    }

    /**
     * Texts are only applied in onResume, so calling this while shown updates nothing until the
     * next resume.
     */
    public void setParams(OnButtonClickedListener listener, String topText, String bottomLeftText, String bottomRightText) {
        this.listener = listener;
        this.topText = topText;
        this.bottomLeftText = bottomLeftText;
        this.bottomRightText = bottomRightText;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; the fixed size from onResume applies instead.
        mRootView = inflater.inflate(R.layout.dialog_common_notitle, null);
        ButterKnife.bind(this, mRootView);
        //去掉标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去掉背景阴影
        Window window = getDialog().getWindow();
        // The window is transparent, so the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return mRootView;
    }

    @Override
    public void onResume() {
        //设置固定宽高
        getDialog().getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.dimen_250dp), getResources().getDimensionPixelSize(R.dimen.dimen_110dp));
        // Texts are reapplied on every resume, after binding has set the views.
        mTvContent.setText(topText);
        mTvLeft.setText(bottomLeftText);
        mTvRight.setText(bottomRightText);
        super.onResume();
    }

    @OnClick({R.id.tv_right, R.id.tv_left})
    void onClicked(View view) {
        switch (view.getId()) {
            // The right button only dismisses; the listener is never told.
            case R.id.tv_right:
                dismiss();
                break;
            case R.id.tv_left:
                // Notifies before dismissing, so the listener runs while the dialog is still
                // attached. A dialog the system recreated has no listener.
                if (listener != null)
                    listener.onCheckButtonClicked();
                dismiss();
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
