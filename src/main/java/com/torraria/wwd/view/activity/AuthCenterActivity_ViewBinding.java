/*
 * Connects AuthCenterActivity's fields to views in its layout and routes clicks from four step
 * rows and the back button to the activity's single onClicked method. The constructor must run
 * after the layout is in place, because every lookup is required and fails if a view is missing.
 * It stores the activity and the clickable views in its own fields so that unbind can later undo
 * everything. unbind clears the activity's view fields, detaches each listener and may be called
 * only once per binding.
 */
package com.torraria.wwd.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torraria.wwd.R;

public class AuthCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and a null value marks the binding as already
   * cleared.
   */
  private AuthCenterActivity target;

  /**
   * Each clickable view is also kept here, because unbind nulls the activity's fields before
   * detaching listeners and needs its own reference to reach them.
   */
  private View viewStep1;

  private View viewStep2;

  private View viewStep3;

  private View viewStep5;

  /**
   * Back button reference; the activity has no field for it, so this is the only handle unbind
   * has.
   */
  private View viewBack;

  @UiThread
  public AuthCenterActivity_ViewBinding(AuthCenterActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window; the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthCenterActivity_ViewBinding(final AuthCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type; the quoted
    // text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'mRlActionBar'", RelativeLayout.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.mViewUnfinish = Utils.findRequiredView(source, R.id.include_uninish, "field 'mViewUnfinish'");
    target.mTvCurrentState = Utils.findRequiredViewAsType(source, R.id.tv_currenrstate, "field 'mTvCurrentState'", TextView.class);
    target.mTvBaseAuthen = Utils.findRequiredViewAsType(source, R.id.tv_baseauthen, "field 'mTvBaseAuthen'", TextView.class);
    target.mTvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'mTvContact'", TextView.class);
    target.mTvZhiMa = Utils.findRequiredViewAsType(source, R.id.tv_zhimaauthen, "field 'mTvZhiMa'", TextView.class);
    target.mTvBindCard = Utils.findRequiredViewAsType(source, R.id.tv_bindcard, "field 'mTvBindCard'", TextView.class);
    target.mIvAuthen1 = Utils.findRequiredViewAsType(source, R.id.iv_authen_1, "field 'mIvAuthen1'", ImageView.class);
    target.mIvAuthen2 = Utils.findRequiredViewAsType(source, R.id.iv_authen_2, "field 'mIvAuthen2'", ImageView.class);
    target.mIvAuthen3 = Utils.findRequiredViewAsType(source, R.id.iv_authen_3, "field 'mIvAuthen3'", ImageView.class);
    target.mIvAuthen5 = Utils.findRequiredViewAsType(source, R.id.iv_authen_5, "field 'mIvAuthen5'", ImageView.class);
    target.mTvAuthen1 = Utils.findRequiredViewAsType(source, R.id.tv_authen_1, "field 'mTvAuthen1'", TextView.class);
    target.mTvAuthen2 = Utils.findRequiredViewAsType(source, R.id.tv_authen_2, "field 'mTvAuthen2'", TextView.class);
    target.mTvAuthen3 = Utils.findRequiredViewAsType(source, R.id.tv_authen_3, "field 'mTvAuthen3'", TextView.class);
    target.mTvAuthen5 = Utils.findRequiredViewAsType(source, R.id.tv_authen_5, "field 'mTvAuthen5'", TextView.class);
    // One lookup serves three purposes: the typed field, the cached reference and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_step1, "field 'mLlStep1' and method 'onClicked'");
    target.mLlStep1 = Utils.castView(view, R.id.ll_step1, "field 'mLlStep1'", LinearLayout.class);
    viewStep1 = view;
    // The debouncing listener drops rapid repeat clicks; all five views call the same onClicked,
    // which must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_step2, "field 'mLlStep2' and method 'onClicked'");
    target.mLlStep2 = Utils.castView(view, R.id.ll_step2, "field 'mLlStep2'", LinearLayout.class);
    viewStep2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_step3, "field 'mLlStep3' and method 'onClicked'");
    target.mLlStep3 = Utils.castView(view, R.id.ll_step3, "field 'mLlStep3'", LinearLayout.class);
    viewStep3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_step5, "field 'mLlStep5' and method 'onClicked'");
    target.mLlStep5 = Utils.castView(view, R.id.ll_step5, "field 'mLlStep5'", LinearLayout.class);
    viewStep5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // Only a listener is attached here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthCenterActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.mTvTitle = null;
    target.mRlActionBar = null;
    target.mViewUnfinish = null;
    target.mTvCurrentState = null;
    target.mTvBaseAuthen = null;
    target.mTvContact = null;
    target.mTvZhiMa = null;
    target.mTvBindCard = null;
    target.mIvAuthen1 = null;
    target.mIvAuthen2 = null;
    target.mIvAuthen3 = null;
    target.mIvAuthen5 = null;
    target.mTvAuthen1 = null;
    target.mTvAuthen2 = null;
    target.mTvAuthen3 = null;
    target.mTvAuthen5 = null;
    target.mLlStep1 = null;
    target.mLlStep2 = null;
    target.mLlStep3 = null;
    target.mLlStep5 = null;

    // Listeners are removed because each anonymous listener captures the activity, and a view
    // outliving it would otherwise keep it reachable.
    viewStep1.setOnClickListener(null);
    viewStep1 = null;
    viewStep2.setOnClickListener(null);
    viewStep2 = null;
    viewStep3.setOnClickListener(null);
    viewStep3 = null;
    viewStep5.setOnClickListener(null);
    viewStep5 = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
