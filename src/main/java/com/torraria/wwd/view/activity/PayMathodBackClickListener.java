/*
 * Passes a click to PayMathodActivity.onClicked unless NoDoubleClickUtils reports a double click.
 * The class initializer fills clickStaticPart once. Each doClick builds a join point from it and
 * calls doClickAdvice with the NoDoubleClickAspect instance. For a single click the advice logs
 * and hands the view to performClick; otherwise the click is dropped.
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

class PayMathodBackClickListener extends DebouncingOnClickListener {
  /**
   * All instances share this field. It is set when the class loads, before the first doClick.
   */
  private static JoinPoint.StaticPart clickStaticPart = null;
  /**
   * Held from the constructor; the click path reads only target.
   */
  final PayMathodActivity_ViewBinding binding;
  final PayMathodActivity target;

  static {
    initStaticPart();
  }

  private static void initStaticPart() {
    Factory factory = new Factory("PayMathodActivity_ViewBinding.java", PayMathodBackClickListener.class);
    clickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.activity.PayMathodBackClickListener",
        "android.view.View", "p0", "", "void"), 76);
  }

  PayMathodBackClickListener(PayMathodActivity_ViewBinding binding, PayMathodActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    // One join point is made per click, with this listener as this and target and the view as its
    // only argument.
    JoinPoint point = Factory.makeJP(clickStaticPart, this, this, p0);
    doClickAdvice(this, p0, point, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) point);
  }

  // Forwards the click only when it is not a double click.
  private static final void doClickAdvice(PayMathodBackClickListener listener, View p0,
      JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    // A double click returns here, with no log and no call to the activity.
    if (!NoDoubleClickUtils.isDoubleClick()) {
      Log.e("NoDoubleClickAspect", "click!!!!");
      performClick(listener, p0, proceedingJoinPoint);
    }
  }

  private static final void performClick(PayMathodBackClickListener listener, View view, JoinPoint joinPoint)
  {
    listener.target.onClicked(view);
  }
}
