/*
 * Binds the loan record screen. The constructor finds the action bar, title, right-hand text, tab
 * strip and pager by id, assigns them to the activity's fields, and gives the back icon a click
 * listener. unbind reverses this by clearing those fields and detaching the listener, and it can
 * run only once per binding.
 */
package com.torraria.wwd.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torraria.wwd.R;

public class LoanRecordActivity_ViewBinding implements Unbinder {
  private LoanRecordActivity target;

  private View ivBackView;

  @UiThread
  public LoanRecordActivity_ViewBinding(LoanRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanRecordActivity_ViewBinding(final LoanRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is missing or the view has another type,
    // naming the quoted field in the message, rather than leaving a null field.
    target.mRlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'mRlActionBar'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_righttext, "field 'mTvRightText'", TextView.class);
    target.mTlTitle = Utils.findRequiredViewAsType(source, R.id.tl_loanrecord, "field 'mTlTitle'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_loanlist, "field 'mVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(new LoanRecordBackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlActionBar = null;
    target.mTvTitle = null;
    target.mTvRightText = null;
    target.mTlTitle = null;
    target.mVp = null;

    // The back icon is kept in ivBackView only so its listener can be removed here.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
