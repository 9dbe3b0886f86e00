/*
 * Forwards a click to PayMathodActivity.onClicked, dropping it when NoDoubleClickUtils reports a
 * double click. The class initializer runs initStaticPart once to build clickStaticPart. Each
 * doClick creates a join point from it and passes that with the NoDoubleClickAspect instance to
 * doClickAdvice. For a single click the advice logs and then calls performClick with the view.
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

class PayMathodQuickPayClickListener extends DebouncingOnClickListener {
  /**
   * All instances share this field. It is set at class load, before the first doClick reads it.
   */
  private static JoinPoint.StaticPart clickStaticPart = null;
  /**
   * Saved by the constructor; handling a click reads only target.
   */
  final PayMathodActivity_ViewBinding binding;
  final PayMathodActivity target;

  static {
    initStaticPart();
  }

  private static void initStaticPart() {
    Factory factory = new Factory("PayMathodActivity_ViewBinding.java", PayMathodQuickPayClickListener.class);
    clickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.activity.PayMathodQuickPayClickListener",
        "android.view.View", "p0", "", "void"), 92);
  }

  PayMathodQuickPayClickListener(PayMathodActivity_ViewBinding binding, PayMathodActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    // A fresh join point per click holds this listener as this and target, and the view as its one
    // argument.
    JoinPoint point = Factory.makeJP(clickStaticPart, this, this, p0);
    doClickAdvice(this, p0, point, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) point);
  }

  // Forwards the click only when it is not a double click.
  private static final void doClickAdvice(PayMathodQuickPayClickListener listener, View p0,
      JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    // When the check reports a double click, the method ends without logging or reaching
    // onClicked.
    if (!NoDoubleClickUtils.isDoubleClick()) {
      Log.e("NoDoubleClickAspect", "click!!!!");
      performClick(listener, p0, proceedingJoinPoint);
    }
  }

  private static final void performClick(PayMathodQuickPayClickListener listener, View view, JoinPoint joinPoint)
  {
    listener.target.onClicked(view);
  }
}
