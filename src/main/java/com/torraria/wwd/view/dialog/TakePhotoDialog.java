/*
 * Shows the dialog_takephoto layout as a dialog fragment with no title bar. ButterKnife routes
 * both iv_close and btn_confirm to one handler, and that handler dismisses the dialog.
 */
package com.torraria.wwd.view.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torraria.wwd.R;

/**
 * Tells how to take the identity photos; the close icon and the confirm button both close it.
 */
public class TakePhotoDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_ attributes are not resolved against a
        // container.
        View rootView = inflater.inflate(R.layout.dialog_takephoto, null);
        ButterKnife.bind(this, rootView);
        //去掉标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return rootView;
    }

    @OnClick({R.id.iv_close, R.id.btn_confirm})
    void onClicked(View view) {
        // Both ids close the dialog, so the handler never checks which one was clicked.
        dismiss();
    }
}
