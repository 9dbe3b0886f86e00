/*
 * Forwards reset-button clicks that the debouncing base class lets through to the activity's
 * onClicked, which tells the views apart by id.
 */
package com.torraria.wwd.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.torraria.wwd.conpoment.aop.NoDoubleClick;

class ResetPasswordSubmitClickListener extends DebouncingOnClickListener {
  final ResetPasswordActivity_ViewBinding binding;
  final ResetPasswordActivity target;

  ResetPasswordSubmitClickListener(ResetPasswordActivity_ViewBinding binding,
      ResetPasswordActivity target) {
    this.binding = binding;
    this.target = target;
  }

  // Double clicks are filtered by NoDoubleClickAspect
  @NoDoubleClick
  @Override public void doClick(View p0) {
    // p0 is the clicked view, and its id selects the reset branch in onClicked.
    target.onClicked(p0);
  }
}
