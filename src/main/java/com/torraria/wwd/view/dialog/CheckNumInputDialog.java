/*
 * Shows a fixed-size, untitled dialog with one input field and two buttons, and reports the
 * outcome to an OnNumButtonClickedListener. ButterKnife.bind fills the field and wires both
 * buttons through CheckNumInputDialog_ViewBinding, whose listeners drop repeat taps before
 * onClicked runs. A listener must be set before either button is tapped, since both branches call
 * it directly.
 */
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
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torraria.wwd.R;
import com.torraria.wwd.conpoment.utils.StringUtil;

public class CheckNumInputDialog extends DialogFragment {
    @BindView(R.id.edt_input)
    EditText mEdtNum;

    private static CheckNumInputDialog instance;
    private View mRootView;
    private OnNumButtonClickedListener listener;

    public void setOnNumButtonClickedListener(OnNumButtonClickedListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dialog_numselect, null);
        ButterKnife.bind(this, mRootView);
        //去掉标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去掉背景阴影
        Window window = getDialog().getWindow();
        // A transparent window lets the layout draw its own background.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return mRootView;
    }

    /**
     * The window size comes from the dimen_250dp and dimen_150dp resources. It is applied on every
     * resume, once the dialog exists and before super.onResume.
     */
    @Override
    public void onResume() {
        //设置固定宽高
        getDialog().getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.dimen_250dp), getResources().getDimensionPixelSize(R.dimen.dimen_150dp));
        super.onResume();
    }

    @OnClick({R.id.tv_right, R.id.tv_left})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // The right button dismisses first, then reports a cancel.
                dismiss();
                listener.onButtonCancleClicked();
                break;
            case R.id.tv_left:
                // The left button reports the entered text and dismisses only when
                // StringUtil.checkIsNotEmpty accepts the field. Otherwise a toast appears and the
                // dialog stays open for another try.
                if (StringUtil.checkIsNotEmpty(mEdtNum)) {
                    listener.onCheckButtonClicked(mEdtNum.getText().toString());
                    dismiss();
                }
                else {
                    Toast.makeText(getActivity(), "验证码不能为空", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    public interface OnNumButtonClickedListener {
        void onCheckButtonClicked(String code);
        void onButtonCancleClicked();
    }
}
