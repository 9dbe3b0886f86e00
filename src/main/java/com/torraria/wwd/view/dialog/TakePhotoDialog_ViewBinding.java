/*
 * Gives a TakePhotoDialog's close icon and confirm button a click listener each. No view is
 * assigned to the dialog itself, so only these two references are kept for unbind.
 */
package com.torraria.wwd.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torraria.wwd.R;

public class TakePhotoDialog_ViewBinding implements Unbinder {
  private TakePhotoDialog target;

  private View ivCloseView;
  private View btnConfirmView;

  @UiThread
  public TakePhotoDialog_ViewBinding(final TakePhotoDialog target, View source) {
    this.target = target;

    View view;
    // A layout without iv_close or btn_confirm throws here when the binding is built.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClicked'");
    ivCloseView = view;
    view.setOnClickListener(new TakePhotoCloseClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new TakePhotoConfirmClickListener(this, target));
  }

  @CallSuper
  @Override
  public void unbind() {
    TakePhotoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind throw rather than act on views it has
    // already dropped.
    this.target = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
