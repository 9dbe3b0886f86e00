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
 * Click listener for the next button; each click passes through the no-double-click check before
 * reaching the activity.
 */
class PayMathodNextClickListener extends DebouncingOnClickListener {
  private static JoinPoint.StaticPart doClickStaticPart = null;
  final PayMathodActivity_ViewBinding binding;
  final PayMathodActivity target;

  static {
    prepareStaticPart();
  }

  /**
   * Builds the static join point once per class; the final argument 53 is the source line stored
   * with it.
   */
  private static void prepareStaticPart() {
    Factory factory = new Factory("PayMathodActivity_ViewBinding.java", PayMathodNextClickListener.class);
    doClickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.activity.PayMathodNextClickListener",
        "android.view.View", "view", "", "void"), 53);
  }

  PayMathodNextClickListener(PayMathodActivity_ViewBinding binding, PayMathodActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // A new join point is built on every click and also passed as the proceeding join point, which
    // doClickBody does not use.
    JoinPoint joinPoint = Factory.makeJP(doClickStaticPart, this, this, view);
    doClickAdvice(this, view, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  // Forwards the click only when it is not a double click.
  private static final void doClickAdvice(PayMathodNextClickListener listener, View view,
      JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    // When isDoubleClick reports true, the click is dropped and onClicked is never called.
    if (!NoDoubleClickUtils.isDoubleClick()) {
      Log.e("NoDoubleClickAspect", "click!!!!");
      doClickBody(listener, view, proceedingJoinPoint);
    }
  }

  private static final void doClickBody(PayMathodNextClickListener listener, View view, JoinPoint joinPoint)
  {
    // Only this call reaches the activity; the join point argument is ignored.
    listener.target.onClicked(view);
  }
}
