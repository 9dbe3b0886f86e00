/*
 * Calls LoanProtocolActivity.onClicked for each click on its view that passes a no-double-click
 * check. The static block calls initJoinPoints once, at class load, to prepare clickJoinPoint.
 * doClick then makes a join point for the clicked view and calls guardedDoClick. guardedDoClick
 * logs and calls performClick only when isDoubleClick returns false.
 */
package com.torraria.wwd.view.activity;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.torraria.wwd.conpoment.aop.NoDoubleClickAspect;
import com.torraria.wwd.conpoment.utils.NoDoubleClickUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LoanProtocolAgreeClickListener extends DebouncingOnClickListener {
  /**
   * This must be assigned before doClick runs, because makeJP reads it; the static block assigns
   * it at class load.
   */
  private static JoinPoint.StaticPart clickJoinPoint = null;
  final LoanProtocolActivity_ViewBinding binding;

  /**
   * performClick calls onClicked on this activity.
   */
  final LoanProtocolActivity target;

  LoanProtocolAgreeClickListener(LoanProtocolActivity_ViewBinding binding, LoanProtocolActivity target) {
    this.binding = binding;
    this.target = target;
  }

  static {
    initJoinPoints();
  }

  private static void initJoinPoints() {
    Factory factory = new Factory("LoanProtocolActivity_ViewBinding.java", LoanProtocolAgreeClickListener.class);
    clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.activity.LoanProtocolAgreeClickListener", "android.view.View", "p0", "", "void"), 50);
  }

  // Ignores the click when it follows the previous one too closely
  private static final void guardedDoClick(LoanProtocolAgreeClickListener listener, View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    if (!NoDoubleClickUtils.isDoubleClick()) {
      Log.e("NoDoubleClickAspect", "click!!!!");
      performClick(listener, view, proceedingJoinPoint);
    }
  }

  private static final void performClick(LoanProtocolAgreeClickListener listener, View view, JoinPoint joinPoint) {
    listener.target.onClicked(view);
  }

  @Override
  public void doClick(View view) {
    JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
    // The cast works because the object that makeJP returns also implements ProceedingJoinPoint.
    guardedDoClick(this, view, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
  }
}
