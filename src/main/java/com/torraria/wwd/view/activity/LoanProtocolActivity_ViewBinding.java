/*
 * Wires the protocol screen's views into the activity and clears them again. The constructor looks
 * up the action bar, title and web view by id and stores them in the activity's fields. It then
 * attaches a click listener to the back icon and to the protocol button, keeping each button here
 * so unbind can detach it. Calls must come in order: bind once, then unbind once.
 */
package com.torraria.wwd.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torraria.wwd.R;

public class LoanProtocolActivity_ViewBinding implements Unbinder {
  private LoanProtocolActivity target;

  private View ivBackView;

  private View btnProtocolView;

  @UiThread
  public LoanProtocolActivity_ViewBinding(LoanProtocolActivity target) {
    // Binding against the window's decor view searches every id in the whole content the activity
    // has set, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanProtocolActivity_ViewBinding(final LoanProtocolActivity target, View source) {
    this.target = target;

    View view;
    target.mRlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'mRlActionBar'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(new LoanProtocolBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_protocol, "method 'onClicked'");
    btnProtocolView = view;
    view.setOnClickListener(new LoanProtocolAgreeClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanProtocolActivity target = this.target;
    // A second unbind throws here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlActionBar = null;
    target.mTvTitle = null;
    target.mWebView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnProtocolView.setOnClickListener(null);
    btnProtocolView = null;
  }
}
