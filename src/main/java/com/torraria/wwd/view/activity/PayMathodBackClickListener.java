package com.torraria.wwd.view.activity;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.torraria.wwd.conpoment.aop.NoDoubleClickAspect;
import com.torraria.wwd.conpoment.utils.NoDoubleClickUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the back view; a click counts only if it is not a double click.
 */
class PayMathodBackClickListener extends DebouncingOnClickListener {
  private static JoinPoint.StaticPart doClickStaticPart = null;
  final PayMathodActivity_ViewBinding binding;
  final PayMathodActivity target;

  static {
    prepareStaticPart();
  }

  /**
   * Runs once when the class loads; 76 is the source line stored in the static join point.
   */
  private static void prepareStaticPart() {
    Factory factory = new Factory("PayMathodActivity_ViewBinding.java", PayMathodBackClickListener.class);
    doClickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.activity.PayMathodBackClickListener",
        "android.view.View", "view", "", "void"), 76);
  }

  PayMathodBackClickListener(PayMathodActivity_ViewBinding binding, PayMathodActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // A fresh join point is made per click and handed on both as plain and proceeding join point.
    JoinPoint joinPoint = Factory.makeJP(doClickStaticPart, this, this, view);
    doClickAdvice(this, view, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  // Forwards the click only when it is not a double click.
  private static final void doClickAdvice(PayMathodBackClickListener listener, View view,
      JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    // isDoubleClick decides alone whether the activity sees this click at all.
    if (!NoDoubleClickUtils.isDoubleClick()) {
      Log.e("NoDoubleClickAspect", "click!!!!");
      doClickBody(listener, view, proceedingJoinPoint);
    }
  }

  private static final void doClickBody(PayMathodBackClickListener listener, View view, JoinPoint joinPoint)
  {
    // Forwards straight to the activity; the join point is not used.
    listener.target.onClicked(view);
  }
}
