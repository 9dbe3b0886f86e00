/*
 * Ties a login-and-register screen's views to fields on its activity and wires click listeners on
 * ten of them, then undoes all of it on unbind. The constructor looks up each required view by
 * resource id under one root view, storing thirteen of them in the activity's fields. Every
 * clickable view is also kept in a private field of this binding, so unbind can detach its
 * listener later. The target reference doubles as a state flag: it is set once by the constructor
 * and cleared by the first unbind, after which another unbind throws.
 */
package com.torraria.wwd.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torraria.wwd.R;

public class LoginAndRegistActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which nulls it and refuses to run again.
   */
  private LoginAndRegistActivity target;

  /**
   * Each of these ten fields holds a clickable view only so unbind can reach it; for the last
   * seven, this is the sole reference, since the activity gets no field for them.
   */
  private View ivVerifyView;

  private View ivImgCodeView;

  private View btnSmsCodeView;

  private View btnLoginView;

  private View tvForgetpwdView;

  private View btnRegistView;

  private View tvRegistprotocolView;

  private View tvRegistView;

  private View tvLoginView;

  private View ivBackView;

  @UiThread
  public LoginAndRegistActivity_ViewBinding(LoginAndRegistActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs, or the first required lookup finds nothing and fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAndRegistActivity_ViewBinding(final LoginAndRegistActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is absent or the view is not of the given
    // class, and the quoted text names the field in that error.
    target.mVaContainer = Utils.findRequiredViewAsType(source, R.id.va_container, "field 'mVaContainer'", ViewAnimator.class);
    target.mEdtPhoneLogin = Utils.findRequiredViewAsType(source, R.id.edt_phone_login, "field 'mEdtPhoneLogin'", EditText.class);
    target.mEdtPwdLogin = Utils.findRequiredViewAsType(source, R.id.edt_pwd_login, "field 'mEdtPwdLogin'", EditText.class);
    // Views that are both fields and click targets are looked up once and then cast, so the same
    // View object goes into the activity field and into this binding's field.
    view = Utils.findRequiredView(source, R.id.iv_imgverify, "field 'mIvVerify' and method 'onClicked'");
    target.mIvVerify = Utils.castView(view, R.id.iv_imgverify, "field 'mIvVerify'", ImageView.class);
    ivVerifyView = view;
    // Each listener is built with this binding and the target, so it can act on the activity when
    // the view is tapped.
    view.setOnClickListener(new LoginAndRegistImgVerifyClickListener(this, target));
    target.mEdtPhoneRegist = Utils.findRequiredViewAsType(source, R.id.edt_phone_regist, "field 'mEdtPhoneRegist'", EditText.class);
    target.mEdtPwdRegist = Utils.findRequiredViewAsType(source, R.id.edt_pwd_regist, "field 'mEdtPwdRegist'", EditText.class);
    target.mEdtCheckNum = Utils.findRequiredViewAsType(source, R.id.edt_checknum, "field 'mEdtCheckNum'", EditText.class);
    target.mEdtImgVerify = Utils.findRequiredViewAsType(source, R.id.edt_verify_img, "field 'mEdtImgVerify'", EditText.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'mRlActionBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_getimgcheckcode, "field 'mIvImgCode' and method 'onClicked'");
    target.mIvImgCode = Utils.castView(view, R.id.iv_getimgcheckcode, "field 'mIvImgCode'", ImageView.class);
    ivImgCodeView = view;
    view.setOnClickListener(new LoginAndRegistImgCodeClickListener(this, target));
    target.mEdtImgCheckNum = Utils.findRequiredViewAsType(source, R.id.edt_imgchecknum, "field 'mEdtImgCheckNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getcheckcode, "field 'mBtnSmsCode' and method 'onClicked'");
    target.mBtnSmsCode = Utils.castView(view, R.id.btn_getcheckcode, "field 'mBtnSmsCode'", Button.class);
    btnSmsCodeView = view;
    view.setOnClickListener(new LoginAndRegistSmsCodeClickListener(this, target));
    // From here on, the views get only a listener and no activity field; the description string
    // accordingly names just the method.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClicked'");
    btnLoginView = view;
    view.setOnClickListener(new LoginAndRegistLoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_forgetpwd, "method 'onClicked'");
    tvForgetpwdView = view;
    view.setOnClickListener(new LoginAndRegistForgetPwdClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_regist, "method 'onClicked'");
    btnRegistView = view;
    view.setOnClickListener(new LoginAndRegistRegistClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_registprotocol, "method 'onClicked'");
    tvRegistprotocolView = view;
    view.setOnClickListener(new LoginAndRegistRegistProtocolClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_regist, "method 'onClicked'");
    tvRegistView = view;
    view.setOnClickListener(new LoginAndRegistShowRegistClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClicked'");
    tvLoginView = view;
    view.setOnClickListener(new LoginAndRegistShowLoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(new LoginAndRegistBackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAndRegistActivity target = this.target;
    // Reading the field into a local and checking it first makes a second unbind fail loudly
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding the views after unbinding; only the
    // thirteen fields the constructor assigned are reset.
    target.mVaContainer = null;
    target.mEdtPhoneLogin = null;
    target.mEdtPwdLogin = null;
    target.mIvVerify = null;
    target.mEdtPhoneRegist = null;
    target.mEdtPwdRegist = null;
    target.mEdtCheckNum = null;
    target.mEdtImgVerify = null;
    target.mTvTitle = null;
    target.mRlActionBar = null;
    target.mIvImgCode = null;
    target.mEdtImgCheckNum = null;
    target.mBtnSmsCode = null;

    // Detaching each listener drops the view's link to the listener, which was built with this
    // binding and the activity, before the stored view reference is cleared.
    ivVerifyView.setOnClickListener(null);
    ivVerifyView = null;
    ivImgCodeView.setOnClickListener(null);
    ivImgCodeView = null;
    btnSmsCodeView.setOnClickListener(null);
    btnSmsCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvForgetpwdView.setOnClickListener(null);
    tvForgetpwdView = null;
    btnRegistView.setOnClickListener(null);
    btnRegistView = null;
    tvRegistprotocolView.setOnClickListener(null);
    tvRegistprotocolView = null;
    tvRegistView.setOnClickListener(null);
    tvRegistView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
