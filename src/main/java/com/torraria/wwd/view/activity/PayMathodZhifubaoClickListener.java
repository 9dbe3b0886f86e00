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
 * Click listener for the zhifubao container, gated by the same no-double-click check as the other
 * five.
 */
class PayMathodZhifubaoClickListener extends DebouncingOnClickListener {
  private static JoinPoint.StaticPart doClickStaticPart = null;
  final PayMathodActivity_ViewBinding binding;
  final PayMathodActivity target;

  static {
    prepareStaticPart();
  }

  /**
   * Runs once when the class loads; 64 is the source line stored in the static join point.
   */
  private static void prepareStaticPart() {
    Factory factory = new Factory("PayMathodActivity_ViewBinding.java", PayMathodZhifubaoClickListener.class);
    doClickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.activity.PayMathodZhifubaoClickListener",
        "android.view.View", "view", "", "void"), 64);
  }

  PayMathodZhifubaoClickListener(PayMathodActivity_ViewBinding binding, PayMathodActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // A join point is created on every click, even one that is later dropped as a double click.
    JoinPoint joinPoint = Factory.makeJP(doClickStaticPart, this, this, view);
    doClickAdvice(this, view, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  // Forwards the click only when it is not a double click.
  private static final void doClickAdvice(PayMathodZhifubaoClickListener listener, View view,
      JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    // A click judged a double click is discarded with no log and no call into the activity.
    if (!NoDoubleClickUtils.isDoubleClick()) {
      Log.e("NoDoubleClickAspect", "click!!!!");
      doClickBody(listener, view, proceedingJoinPoint);
    }
  }

  private static final void doClickBody(PayMathodZhifubaoClickListener listener, View view, JoinPoint joinPoint)
  {
    // The join point parameter is unused; the click goes straight to the activity.
    listener.target.onClicked(view);
  }
}
