/*
 * Finds the views of a BindCardActivity layout under a source view, assigns them to the activity's
 * fields, and attaches click listeners to four of them. Those four views are also kept in this
 * object's fields so that unbind can detach their listeners. The one-argument constructor uses the
 * activity window's decor view as the source. unbind nulls every reference and may run only once.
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

public class BindCardActivity_ViewBinding implements Unbinder {
  private BindCardActivity target;

  private View btnSaveView;

  private View tvBankView;

  private View ivBackView;

  private View llSelectBankView;

  @UiThread
  public BindCardActivity_ViewBinding(BindCardActivity target) {
    // The decor view covers the whole window, so the activity's content must already be set;
    // otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCardActivity_ViewBinding(final BindCardActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'mRlActionBar'", RelativeLayout.class);
    // R.id.btn is both an activity field and a click target, so it is fetched once as a plain
    // View, cast for the field, and kept for unbind; tv_bank below follows the same steps.
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtnSave' and method 'onClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn, "field 'mBtnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new BindCardSaveClickListener(this, target));
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phonenum, "field 'mEdtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bank, "field 'mTvBankName' and method 'onClicked'");
    target.mTvBankName = Utils.castView(view, R.id.tv_bank, "field 'mTvBankName'", TextView.class);
    tvBankView = view;
    view.setOnClickListener(new BindCardBankNameClickListener(this, target));
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
    target.mEdtBankCardNo = Utils.findRequiredViewAsType(source, R.id.edt_bankcardnum, "field 'mEdtBankCardNo'", EditText.class);
    // iv_back and ll_selectbank only receive listeners and have no activity field, so this binding
    // holds the only references that unbind can use.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(new BindCardBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_selectbank, "method 'onClicked'");
    llSelectBankView = view;
    view.setOnClickListener(new BindCardSelectBankClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCardActivity target = this.target;
    // The first call nulls target, so a second call fails here instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRlActionBar = null;
    target.mBtnSave = null;
    target.mEdtPhone = null;
    target.mTvBankName = null;
    target.mEdtName = null;
    target.mEdtBankCardNo = null;

    // Each listener is removed before its reference is dropped, so the view no longer points back
    // at this binding or the activity.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    tvBankView.setOnClickListener(null);
    tvBankView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llSelectBankView.setOnClickListener(null);
    llSelectBankView = null;
  }
}
