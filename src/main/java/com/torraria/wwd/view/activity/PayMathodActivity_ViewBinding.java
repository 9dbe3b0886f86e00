/*
 * Connects the views of PayMathodActivity's layout to the activity's fields and attaches click
 * listeners to six of them. The constructor looks up each view by id, stores it on the target, and
 * keeps every clickable view in a local field. Each listener receives this binding and the target.
 * unbind() reverses the setup and may run only once per binding, after the constructor.
 */
package com.torraria.wwd.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torraria.wwd.R;

public class PayMathodActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which then serves as the marker that the bindings have already been
   * cleared.
   */
  private PayMathodActivity target;

  /**
   * The view fields hold each clickable view so that unbind() can detach its listener, even for
   * views that have no field on the activity.
   */
  private View viewBtnNext;

  private View viewLlZhiFuBao;

  private View viewIvBack;

  private View viewLlContainerFuyou;

  private View viewLlContainerQuickpay;

  private View viewLlContainerZhifubaoOfficial;

  @UiThread
  public PayMathodActivity_ViewBinding(PayMathodActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole window
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayMathodActivity_ViewBinding(final PayMathodActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'mRlActionBar'", RelativeLayout.class);
    // The view is fetched untyped first so the same instance can be cast into mBtnNext and also
    // receive a listener. The quoted description names both uses and is what a failed lookup
    // reports.
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtnNext' and method 'onClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn, "field 'mBtnNext'", Button.class);
    viewBtnNext = view;
    // Each listener is built with this binding and the target, so the view holds a reference back
    // to the activity until unbind() clears it.
    view.setOnClickListener(new PayMathodNextClickListener(this, target));
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_container_zhifubao, "field 'mLlZhiFuBao' and method 'onClicked'");
    target.mLlZhiFuBao = Utils.castView(view, R.id.ll_container_zhifubao, "field 'mLlZhiFuBao'", LinearLayout.class);
    viewLlZhiFuBao = view;
    view.setOnClickListener(new PayMathodZhifubaoClickListener(this, target));
    target.mIvZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao, "field 'mIvZhifubao'", ImageView.class);
    target.mIvFuyou = Utils.findRequiredViewAsType(source, R.id.iv_fuyou, "field 'mIvFuyou'", ImageView.class);
    target.mIvQuickPay = Utils.findRequiredViewAsType(source, R.id.iv_quickpay, "field 'mIvQuickPay'", ImageView.class);
    target.mIvZhifubaoOfficial = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao_official, "field 'mIvZhifubaoOfficial'", ImageView.class);
    // iv_back and the three containers after it are bound only for clicks; no activity field
    // receives them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    viewIvBack = view;
    view.setOnClickListener(new PayMathodBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_container_fuyou, "method 'onClicked'");
    viewLlContainerFuyou = view;
    view.setOnClickListener(new PayMathodFuyouClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_container_quickpay, "method 'onClicked'");
    viewLlContainerQuickpay = view;
    view.setOnClickListener(new PayMathodQuickPayClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_container_zhifubao_official, "method 'onClicked'");
    viewLlContainerZhifubaoOfficial = view;
    view.setOnClickListener(new PayMathodZhifubaoOfficialClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMathodActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRlActionBar = null;
    target.mBtnNext = null;
    target.mWebview = null;
    target.mTvMoney = null;
    target.mLlZhiFuBao = null;
    target.mIvZhifubao = null;
    target.mIvFuyou = null;
    target.mIvQuickPay = null;
    target.mIvZhifubaoOfficial = null;

    // Removing the listeners drops the views' references to the listener objects, which hold the
    // activity.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewLlZhiFuBao.setOnClickListener(null);
    viewLlZhiFuBao = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlContainerFuyou.setOnClickListener(null);
    viewLlContainerFuyou = null;
    viewLlContainerQuickpay.setOnClickListener(null);
    viewLlContainerQuickpay = null;
    viewLlContainerZhifubaoOfficial.setOnClickListener(null);
    viewLlContainerZhifubaoOfficial = null;
  }
}
