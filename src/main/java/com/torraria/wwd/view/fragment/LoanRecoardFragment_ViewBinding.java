/*
 * Butter Knife binding for LoanRecoardFragment: the constructor finds rv_list and srl_refresh in
 * the inflated view and stores them in the fragment's fields, throwing if either is absent or of
 * the wrong type; unbind nulls them again.
 */
package com.torraria.wwd.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torraria.wwd.R;

public class LoanRecoardFragment_ViewBinding implements Unbinder {
  private LoanRecoardFragment target;

  @UiThread
  public LoanRecoardFragment_ViewBinding(LoanRecoardFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanRecoardFragment target = this.target;
    // target is cleared after the first call, so any second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mSrlRefresh = null;
  }
}
