/*
 * Passes clicks from its view to LoanRecordActivity.onClicked after a no-double-click check.
 * initJoinPoints runs once from the static block and builds the static join point. doClick turns
 * that static part and the view into a join point for the click and calls guardedDoClick, which
 * either returns quietly or logs and calls performClick.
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

class LoanRecordBackClickListener extends DebouncingOnClickListener {
  /**
   * makeJP reads this on every click, so it must be set first, and class loading guarantees that.
   */
  private static JoinPoint.StaticPart clickJoinPoint = null;
  final LoanRecordActivity_ViewBinding binding;

  /**
   * This is final and set in the constructor, and performClick calls its onClicked.
   */
  final LoanRecordActivity target;

  LoanRecordBackClickListener(LoanRecordActivity_ViewBinding binding, LoanRecordActivity target) {
    this.binding = binding;
    this.target = target;
  }

  static {
    initJoinPoints();
  }

  private static void initJoinPoints() {
    Factory factory = new Factory("LoanRecordActivity_ViewBinding.java", LoanRecordBackClickListener.class);
    // Describes doClick(View p0) with a void result, the method this class overrides.
    clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.activity.LoanRecordBackClickListener", "android.view.View", "p0", "", "void"), 43);
  }

  // Ignores the click when it follows the previous one too closely
  private static final void guardedDoClick(LoanRecordBackClickListener listener, View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    if (!NoDoubleClickUtils.isDoubleClick()) {
      Log.e("NoDoubleClickAspect", "click!!!!");
      performClick(listener, view, proceedingJoinPoint);
    }
  }

  private static final void performClick(LoanRecordBackClickListener listener, View view, JoinPoint joinPoint) {
    listener.target.onClicked(view);
  }

  @Override
  public void doClick(View view) {
    JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
    guardedDoClick(this, view, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
  }
}
