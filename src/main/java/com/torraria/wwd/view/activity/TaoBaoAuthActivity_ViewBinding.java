/*
 * Wires TaoBaoAuthActivity's views and click listeners from a view tree, and clears them again in
 * unbind. The title, action bar and next button go into the activity's fields. The button and back
 * icon each get a listener that calls the activity's onClicked.
 */
package com.torraria.wwd.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torraria.wwd.R;

public class TaoBaoAuthActivity_ViewBinding implements Unbinder {
  private TaoBaoAuthActivity target;

  private View btnNextView;

  private View ivBackView;

  @UiThread
  public TaoBaoAuthActivity_ViewBinding(TaoBaoAuthActivity target) {
    // With only the activity given, views are looked up in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaoBaoAuthActivity_ViewBinding(final TaoBaoAuthActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'mRlActionBar'", RelativeLayout.class);
    // If the id is absent, the lookup throws with a message naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtnNext' and method 'onClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new TaoBaoAuthNextClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(new TaoBaoAuthBackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    TaoBaoAuthActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRlActionBar = null;
    target.mBtnNext = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
