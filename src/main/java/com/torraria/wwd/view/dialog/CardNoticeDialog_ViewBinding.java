/*
 * Connects a CardNoticeDialog to its inflated view. The constructor attaches a confirm listener to
 * btn_confirm, and unbind removes it again, along with both references.
 */
package com.torraria.wwd.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torraria.wwd.R;

public class CardNoticeDialog_ViewBinding implements Unbinder {
    private CardNoticeDialog target;

    private View btnConfirmView;

    @UiThread
    public CardNoticeDialog_ViewBinding(CardNoticeDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if btn_confirm is missing from the source view, so a layout
        // without it fails at bind time.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClicked'");
        btnConfirmView = view;
        view.setOnClickListener(new CardNoticeConfirmClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
