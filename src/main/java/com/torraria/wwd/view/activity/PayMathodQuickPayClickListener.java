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
 * Click listener for the quickpay container, gated by the no-double-click check.
 */
class PayMathodQuickPayClickListener extends DebouncingOnClickListener {
  private static JoinPoint.StaticPart doClickStaticPart = null;
  final PayMathodActivity_ViewBinding binding;
  final PayMathodActivity target;

  static {
    prepareStaticPart();
  }

  /**
   * Runs once when the class loads; 92 is the source line stored in the static join point.
   */
  private static void prepareStaticPart() {
    Factory factory = new Factory("PayMathodActivity_ViewBinding.java", PayMathodQuickPayClickListener.class);
    doClickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.activity.PayMathodQuickPayClickListener",
        "android.view.View", "view", "", "void"), 92);
  }

  PayMathodQuickPayClickListener(PayMathodActivity_ViewBinding binding, PayMathodActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Each click allocates a join point before the double-click check runs.
    JoinPoint joinPoint = Factory.makeJP(doClickStaticPart, this, this, view);
    doClickAdvice(this, view, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  // Forwards the click only when it is not a double click.
  private static final void doClickAdvice(PayMathodQuickPayClickListener listener, View view,
      JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    // onClicked runs only when isDoubleClick returns false.
    if (!NoDoubleClickUtils.isDoubleClick()) {
      Log.e("NoDoubleClickAspect", "click!!!!");
      doClickBody(listener, view, proceedingJoinPoint);
    }
  }

  private static final void doClickBody(PayMathodQuickPayClickListener listener, View view, JoinPoint joinPoint)
  {
    // Forwards the view to the activity; the join point argument has no effect.
    listener.target.onClicked(view);
  }
}
