/*
 * Connects the renew screen's layout to the fields of RenewActivity and routes the button and the
 * back arrow to its onClicked method. The constructor looks up each view by id and assigns it
 * directly into the activity's package-private fields. It also keeps the two clickable views, so
 * unbind can later detach their listeners and null every field. unbind may succeed only once per
 * binding.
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

public class RenewActivity_ViewBinding implements Unbinder {
  private RenewActivity target;

  /**
   * Kept only so unbind can remove the click listener; the mBtn field itself is cleared on the
   * activity.
   */
  private View btnView;
  private View backView;

  @UiThread
  public RenewActivity_ViewBinding(RenewActivity target) {
    // When only the activity is given, the ids are searched for in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenewActivity_ViewBinding(final RenewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.mRlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'mRlActionBar'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The view is looked up once and serves both the mBtn field and the click route; castView then
    // checks that it is a Button.
    View view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
    btnView = view;
    // Clicks on btn go through RenewSubmitClickListener and back clicks through
    // RenewBackClickListener; both end in onClicked.
    view.setOnClickListener(new RenewSubmitClickListener(this, target));
    target.mTvOldLoan = Utils.findRequiredViewAsType(source, R.id.tv_oldloanmoney, "field 'mTvOldLoan'", TextView.class);
    target.mTvOldTime = Utils.findRequiredViewAsType(source, R.id.tv_oldtime, "field 'mTvOldTime'", TextView.class);
    target.mTvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_servicecharge, "field 'mTvServiceCharge'", TextView.class);
    target.mTvNextRepayTime = Utils.findRequiredViewAsType(source, R.id.tv_nextrepaytime, "field 'mTvNextRepayTime'", TextView.class);
    target.mTvOverdue = Utils.findRequiredViewAsType(source, R.id.tv_overdue, "field 'mTvOverdue'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    backView = view;
    view.setOnClickListener(new RenewBackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    RenewActivity target = this.target;
    // Clearing target first makes a second unbind call throw here, instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlActionBar = null;
    target.mTvTitle = null;
    target.mBtn = null;
    target.mTvOldLoan = null;
    target.mTvOldTime = null;
    target.mTvServiceCharge = null;
    target.mTvNextRepayTime = null;
    target.mTvOverdue = null;
    target.mTvTotal = null;

    // Listeners are detached before the references are dropped, so clicks after unbind no longer
    // reach the activity.
    btnView.setOnClickListener(null);
    btnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
