/*
 * Connects a NoTitleDialog2 to its inflated layout. The constructor finds the content text and the
 * two button views under source, stores them in the dialog's package-visible fields, and gives
 * each button a click listener. NoTitleDialog2.onCreateView creates it through ButterKnife.bind,
 * before onResume writes the texts. unbind undoes all of this and may succeed only once per
 * binding.
 */
package com.torraria.wwd.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torraria.wwd.R;

public class NoTitleDialog2_ViewBinding implements Unbinder {
  private NoTitleDialog2 target;

  private View tvLeftView;
  private View tvRightView;

  @UiThread
  public NoTitleDialog2_ViewBinding(final NoTitleDialog2 target, View source) {
    this.target = target;

    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    View view;
    // findRequiredView throws if tv_left is absent, with this description in the message, so a
    // layout without a button fails when the dialog is created, not on a click.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onClicked'");
    target.mTvLeft = Utils.castView(view, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    // Keeping this view in a separate field lets unbind detach its listener after it has cleared
    // the dialog's fields.
    tvLeftView = view;
    view.setOnClickListener(new NoTitleDialog2LeftClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new NoTitleDialog2RightClickListener(this, target));
  }

  @CallSuper
  @Override
  public void unbind() {
    NoTitleDialog2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This field is cleared first, so a second unbind throws above instead of reaching the
    // already-nulled view fields.
    this.target = null;

    target.mTvContent = null;
    target.mTvLeft = null;
    target.mTvRight = null;

    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
