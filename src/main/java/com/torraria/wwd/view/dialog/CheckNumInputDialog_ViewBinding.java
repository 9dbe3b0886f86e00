/*
 * Wires a CheckNumInputDialog to its view. It fills the dialog's mEdtNum field and gives tv_right
 * and tv_left separate repeat-filtering listeners, both of which call onClicked. unbind undoes
 * each step, so the view can no longer reach the dialog.
 */
package com.torraria.wwd.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torraria.wwd.R;

public class CheckNumInputDialog_ViewBinding implements Unbinder {
  private CheckNumInputDialog target;

  private View tvRightView;

  private View tvLeftView;

  @UiThread
  public CheckNumInputDialog_ViewBinding(CheckNumInputDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout missing edt_input, tv_right or tv_left throws while
    // binding.
    target.mEdtNum = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'mEdtNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClicked'");
    tvRightView = view;
    view.setOnClickListener(new CheckNumInputRightClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onClicked'");
    tvLeftView = view;
    view.setOnClickListener(new CheckNumInputLeftClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied first so that its field can still be cleared after this.target is
    // nulled. A second unbind throws.
    CheckNumInputDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtNum = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
 }
