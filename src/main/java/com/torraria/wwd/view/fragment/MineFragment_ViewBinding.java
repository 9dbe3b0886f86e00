/*
 * Connects the views of a MineFragment layout to the fragment and releases them again. The
 * constructor looks up each view by id in the given root view. It stores five of them in the
 * fragment's fields and attaches a click listener to nine, keeping those nine in this object's
 * fields. unbind reverses this: it clears the fragment's fields and detaches every listener. It
 * can run only once, because the target reference is what marks the binding as live.
 */
package com.torraria.wwd.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torraria.wwd.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  private MineFragment target;

  /**
   * Views that carry click listeners are kept here so unbind can detach those listeners without a
   * second lookup.
   */
  private View tvPhoneView;
  private View ivSettingView;
  private View llMineLoadrecoardView;
  private View llMineBindcardView;
  private View llMineMsgView;
  private View llMineHelpcenterView;
  private View llMineSettingView;
  private View ivHeadiconView;
  private View llMineContactusView;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so the layout must contain every id
    // used below. The string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onClicked'");
    // castView checks that the found view is a TextView. This view also gets a listener, so it is
    // looked up once and used for both.
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new MinePhoneClickListener(this, target));
    // These three views are only assigned to fragment fields and get no listener, so no reference
    // is kept here.
    target.mLlActionBar = Utils.findRequiredViewAsType(source, R.id.ll_actionbar, "field 'mLlActionBar'", LinearLayout.class);
    target.mIvLogin = Utils.findRequiredViewAsType(source, R.id.iv_login, "field 'mIvLogin'", ImageView.class);
    target.mLlBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting' and method 'onClicked'");
    target.mIvSetting = Utils.castView(view, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new MineSettingIconClickListener(this, target));
    // From here on, views only get listeners, and the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.ll_mine_loadrecoard, "method 'onClicked'");
    llMineLoadrecoardView = view;
    view.setOnClickListener(new MineLoanRecordClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_mine_bindcard, "method 'onClicked'");
    llMineBindcardView = view;
    view.setOnClickListener(new MineBindCardClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_mine_msg, "method 'onClicked'");
    llMineMsgView = view;
    view.setOnClickListener(new MineMsgClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_mine_helpcenter, "method 'onClicked'");
    llMineHelpcenterView = view;
    view.setOnClickListener(new MineHelpCenterClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_mine_setting, "method 'onClicked'");
    llMineSettingView = view;
    view.setOnClickListener(new MineSettingClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_headicon, "method 'onClicked'");
    ivHeadiconView = view;
    view.setOnClickListener(new MineHeadIconClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_mine_contactus, "method 'onClicked'");
    llMineContactusView = view;
    view.setOnClickListener(new MineContactUsClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call fails here instead of reaching the already-null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;
    target.mLlActionBar = null;
    target.mIvLogin = null;
    target.mLlBg = null;
    target.mIvSetting = null;

    // Each listener was built with this binding and the fragment; detaching it leaves the view
    // holding neither after unbind.
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    llMineLoadrecoardView.setOnClickListener(null);
    llMineLoadrecoardView = null;
    llMineBindcardView.setOnClickListener(null);
    llMineBindcardView = null;
    llMineMsgView.setOnClickListener(null);
    llMineMsgView = null;
    llMineHelpcenterView.setOnClickListener(null);
    llMineHelpcenterView = null;
    llMineSettingView.setOnClickListener(null);
    llMineSettingView = null;
    ivHeadiconView.setOnClickListener(null);
    ivHeadiconView = null;
    llMineContactusView.setOnClickListener(null);
    llMineContactusView = null;
  }
}
