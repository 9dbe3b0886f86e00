/*
 * Binds LoanActivity's fields and click handling to views found under a root view, and releases
 * them in unbind. The one-argument constructor uses the window's decor view as the root, so it
 * must run after the layout has been set. unbind clears target first, so a second call throws,
 * then nulls every bound field and detaches the three listeners so the views no longer hold the
 * activity.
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

public class LoanActivity_ViewBinding implements Unbinder {
  private LoanActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View btnApplyNowView;

  private View ivBackView;

  private View llReceiveCardView;

  @UiThread
  public LoanActivity_ViewBinding(LoanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanActivity_ViewBinding(LoanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // mismatch fails at bind time rather than as a later null field.
    target.mRlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'mRlActionBar'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvBorrowMoney = Utils.findRequiredViewAsType(source, R.id.tv_borrowmoney, "field 'mTvBorrowMoney'", TextView.class);
    target.mTvArrivialMoney = Utils.findRequiredViewAsType(source, R.id.tv_arrivalmoney, "field 'mTvArrivialMoney'", TextView.class);
    target.mTvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_servicecharge, "field 'mTvServiceCharge'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvReceiveCardNo = Utils.findRequiredViewAsType(source, R.id.tv_receivecardno, "field 'mTvReceiveCardNo'", TextView.class);
    // The apply button needs both a field and a listener, so it is found once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_applynow, "field 'mBtnApplyNow' and method 'onClicked'");
    target.mBtnApplyNow = Utils.castView(view, R.id.btn_applynow, "field 'mBtnApplyNow'", Button.class);
    btnApplyNowView = view;
    view.setOnClickListener(new LoanApplyNowClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(new LoanBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_receivecard, "method 'onClicked'");
    llReceiveCardView = view;
    view.setOnClickListener(new LoanReceiveCardClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlActionBar = null;
    target.mTvTitle = null;
    target.mTvBorrowMoney = null;
    target.mTvArrivialMoney = null;
    target.mTvServiceCharge = null;
    target.mTvAccount = null;
    target.mTvReceiveCardNo = null;
    target.mBtnApplyNow = null;

    btnApplyNowView.setOnClickListener(null);
    btnApplyNowView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llReceiveCardView.setOnClickListener(null);
    llReceiveCardView = null;
  }
}
