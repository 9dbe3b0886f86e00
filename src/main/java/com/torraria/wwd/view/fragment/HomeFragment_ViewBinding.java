/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up the four views the
 * fragment reads and assigns them to its fields. It also looks up the four clickable views, gives
 * each a listener and stores them so unbind can detach those listeners. unbind must follow a
 * binding exactly once; it clears target first, so a second call throws.
 */
package com.torraria.wwd.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torraria.wwd.R;
import com.torraria.wwd.conpoment.widget.SmartScrollView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The click targets are kept only so unbind can remove their listeners and drop the references.
   */
  private View llQuestion1View;

  private View llQuestion2View;

  private View llSelectMoneyView;

  private View btnBorrowNowView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not the given type, and the
    // quoted text names the field in that error.
    target.mTvBorrowMoney = Utils.findRequiredViewAsType(source, R.id.tv_borrowmoney, "field 'mTvBorrowMoney'", TextView.class);
    target.mTvQuota = Utils.findRequiredViewAsType(source, R.id.tv_quota, "field 'mTvQuota'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", SmartScrollView.class);
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_question1, "method 'onClicked'");
    llQuestion1View = view;
    // Each clickable view gets its own listener object, built from this binding and the target
    // fragment.
    view.setOnClickListener(new HomeQuestion1ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_question2, "method 'onClicked'");
    llQuestion2View = view;
    view.setOnClickListener(new HomeQuestion2ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_select_money, "method 'onClicked'");
    llSelectMoneyView = view;
    view.setOnClickListener(new HomeSelectMoneyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_borrow_now, "method 'onClicked'");
    btnBorrowNowView = view;
    view.setOnClickListener(new HomeBorrowNowClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a second unbind. Because target is nulled before anything else, any later
    // call fails here instead of touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the layout, so the fragment no
    // longer holds those views.
    target.mTvBorrowMoney = null;
    target.mTvQuota = null;
    target.mScrollView = null;
    target.mIvBanner = null;

    llQuestion1View.setOnClickListener(null);
    llQuestion1View = null;
    llQuestion2View.setOnClickListener(null);
    llQuestion2View = null;
    llSelectMoneyView.setOnClickListener(null);
    llSelectMoneyView = null;
    btnBorrowNowView.setOnClickListener(null);
    btnBorrowNowView = null;
  }
}
