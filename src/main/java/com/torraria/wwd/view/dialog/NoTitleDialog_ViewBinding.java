/*
 * Binds a NoTitleDialog to its layout in the same way. The content text view and both button views
 * are found under source and written into the dialog's fields. Each button also gets a click
 * listener built from this binding and the dialog. unbind clears those fields, removes the
 * listeners, and throws if the bindings were already cleared.
 */
package com.torraria.wwd.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torraria.wwd.R;

public class NoTitleDialog_ViewBinding implements Unbinder {
  private NoTitleDialog target;

  private View tvLeftView;
  private View tvRightView;

  @UiThread
  public NoTitleDialog_ViewBinding(final NoTitleDialog target, View source) {
    this.target = target;

    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    View view;
    // The lookup and the cast are done separately so that one view reference can both fill mTvLeft
    // and receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onClicked'");
    target.mTvLeft = Utils.castView(view, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new NoTitleLeftClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new NoTitleRightClickListener(this, target));
  }

  @CallSuper
  @Override
  public void unbind() {
    NoTitleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once this field is null, any later unbind fails at the check above, which makes cleanup a
    // one-time step.
    this.target = null;

    target.mTvContent = null;
    target.mTvLeft = null;
    target.mTvRight = null;

    // Removing the listeners releases the objects that refer back to the dialog.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
