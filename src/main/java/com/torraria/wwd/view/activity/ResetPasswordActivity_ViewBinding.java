/*
 * Looks up the reset-password screen's views in a given view tree, stores them into the activity's
 * fields, and wires three clickable views to listeners that all forward to the activity's
 * onClicked. The constructor must run on the UI thread after the layout is set. unbind reverses
 * this by clearing the fields and detaching the listeners, and it may run only once.
 */
package com.torraria.wwd.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torraria.wwd.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the marker that rejects a second unbind call.
   */
  private ResetPasswordActivity target;

  /**
   * These views are kept only so unbind can detach their listeners. The back and reset views have
   * no field in the activity.
   */
  private View mBtnGetCheckCodeView;

  private View mIvBackView;

  private View mBtnResetView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has a different type. The
    // quoted text names the field in that error message.
    target.mRlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'mRlActionBar'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    // The view is found first and cast afterwards so that the same view can fill the field and
    // also take a listener.
    view = Utils.findRequiredView(source, R.id.btn_getcheckcode, "field 'mBtnGetCheckCode' and method 'onClicked'");
    target.mBtnGetCheckCode = Utils.castView(view, R.id.btn_getcheckcode, "field 'mBtnGetCheckCode'", Button.class);
    mBtnGetCheckCodeView = view;
    view.setOnClickListener(new ResetPasswordGetCodeClickListener(this, target));
    target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'mEdtPwd'", EditText.class);
    target.mEdtPwd2 = Utils.findRequiredViewAsType(source, R.id.edt_pwd2, "field 'mEdtPwd2'", EditText.class);
    target.mEdtCheckNum = Utils.findRequiredViewAsType(source, R.id.edt_checknum, "field 'mEdtCheckNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    mIvBackView = view;
    view.setOnClickListener(new ResetPasswordBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClicked'");
    mBtnResetView = view;
    view.setOnClickListener(new ResetPasswordSubmitClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // Throws instead of silently returning, so a double unbind shows up immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlActionBar = null;
    target.mTvTitle = null;
    target.mEdtPhone = null;
    target.mBtnGetCheckCode = null;
    target.mEdtPwd = null;
    target.mEdtPwd2 = null;
    target.mEdtCheckNum = null;

    // Each listener holds the activity, so detaching it stops the views from keeping the activity
    // reachable after unbind.
    mBtnGetCheckCodeView.setOnClickListener(null);
    mBtnGetCheckCodeView = null;
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mBtnResetView.setOnClickListener(null);
    mBtnResetView = null;
  }
}
