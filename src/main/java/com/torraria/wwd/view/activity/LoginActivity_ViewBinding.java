/*
 * Binds a LoginActivity's title, action bar and phone and password fields to views found under a
 * source view, and sets click listeners on four views: login button, forget-password text, back
 * icon and register text. unbind undoes all of this and can run only once per binding.
 */
package com.torraria.wwd.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torraria.wwd.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These four clickable views are kept only so unbind can detach their listeners.
   */
  private View btnLoginView;
  private View tvForgetpwdView;
  private View ivBackView;
  private View tvRegistView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no source given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes this lookup throw, and the quoted text names
    // the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'mRlActionBar'", RelativeLayout.class);
    target.mEdtPhoneLogin = Utils.findRequiredViewAsType(source, R.id.edt_phone_login, "field 'mEdtPhoneLogin'", EditText.class);
    target.mEdtPwdLogin = Utils.findRequiredViewAsType(source, R.id.edt_pwd_login, "field 'mEdtPwdLogin'", EditText.class);
    // One local is reused for each clickable view, which is saved to its field before its listener
    // is set.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClicked'");
    btnLoginView = view;
    view.setOnClickListener(new LoginSubmitClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_forgetpwd, "method 'onClicked'");
    tvForgetpwdView = view;
    view.setOnClickListener(new LoginForgetPwdClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(new LoginBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_regist, "method 'onClicked'");
    tvRegistView = view;
    view.setOnClickListener(new LoginRegistClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means unbind already ran, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRlActionBar = null;
    target.mEdtPhoneLogin = null;
    target.mEdtPwdLogin = null;

    // Clearing listeners stops these views from holding a reference to this binding and the
    // activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvForgetpwdView.setOnClickListener(null);
    tvForgetpwdView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRegistView.setOnClickListener(null);
    tvRegistView = null;
  }
}
