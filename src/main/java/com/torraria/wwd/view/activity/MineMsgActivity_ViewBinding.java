/*
 * Binds MineMsgActivity's list, action bar and title fields, plus its back button, to views under
 * a root, and undoes all of it in unbind. The fields and the click listener are set in the
 * constructor. unbind can run only once, because it clears target first and throws when called
 * again.
 */
package com.torraria.wwd.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torraria.wwd.R;
import com.torraria.wwd.conpoment.aop.NoDoubleClick;

public class MineMsgActivity_ViewBinding implements Unbinder {
  private MineMsgActivity target;

  private View ivBackView;

  @UiThread
  public MineMsgActivity_ViewBinding(MineMsgActivity target) {
    // Uses the decor view as the root, so every id below must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineMsgActivity_ViewBinding(final MineMsgActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with its description if the id is missing or the view is not of the given
    // class, so binding stops at the first mismatch.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'mRlActionBar'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The back button is kept only as a view, because it drives onClicked rather than filling a
    // field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @NoDoubleClick
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so they no longer hold the views once binding is cleared.
    target.mRvList = null;
    target.mRlActionBar = null;
    target.mTvTitle = null;

    // Removing the listener stops later taps from reaching the old activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
