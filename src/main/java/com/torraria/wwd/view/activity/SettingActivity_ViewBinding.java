/*
 * Binds SettingActivity's action bar, title, version text and exit-login button fields, and sends
 * clicks on five views (btn, ll_call, ll_resetpwd, iv_back, ll_aboutus) to the single onClicked
 * method. Each clickable view is also kept in its own field so that unbind can take its listener
 * off. unbind nulls the four activity fields as well. It throws if it is called a second time.
 */
package com.torraria.wwd.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torraria.wwd.R;
import com.torraria.wwd.conpoment.aop.NoDoubleClick;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that is the signal for the already-cleared check.
   */
  private SettingActivity target;

  /**
   * The same view object as the activity's mBtnExitLogin, held here so unbind can reach it after
   * that field is nulled.
   */
  private View btnView;

  private View llCallView;

  private View llResetpwdView;

  private View ivBackView;

  private View llAboutusView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mRlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'mRlActionBar'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    // One lookup serves both the field and the click binding, and the quoted text names both so an
    // error for a missing id mentions each.
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtnExitLogin' and method 'onClicked'");
    // castView checks that the view found above is a Button, and throws if it is not.
    target.mBtnExitLogin = Utils.castView(view, R.id.btn, "field 'mBtnExitLogin'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @NoDoubleClick
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same onClicked with the clicked view, so that method can
        // tell the five views apart only by this argument.
        target.onClicked(p0);
      }
    });
    // The local view is reused for each lookup, and the field set just after it keeps each view
    // for unbind.
    view = Utils.findRequiredView(source, R.id.ll_call, "method 'onClicked'");
    llCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @NoDoubleClick
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_resetpwd, "method 'onClicked'");
    llResetpwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @NoDoubleClick
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @NoDoubleClick
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aboutus, "method 'onClicked'");
    llAboutusView = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind call fails at the check above.
    this.target = null;

    target.mRlActionBar = null;
    target.mTvTitle = null;
    target.mTvVersion = null;
    // The Button stays reachable through btnView until its listener is removed below.
    target.mBtnExitLogin = null;

    // Each of the five listeners captures the activity, so all five are taken off to let the views
    // release it.
    btnView.setOnClickListener(null);
    btnView = null;
    llCallView.setOnClickListener(null);
    llCallView = null;
    llResetpwdView.setOnClickListener(null);
    llResetpwdView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llAboutusView.setOnClickListener(null);
    llAboutusView = null;
  }
}
