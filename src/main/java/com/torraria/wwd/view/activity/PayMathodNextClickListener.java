/*
 * Forwards a click to PayMathodActivity.onClicked only when NoDoubleClickUtils does not report a
 * double click. clickStaticPart is built once by the class initializer. Each doClick makes a join
 * point from it and calls doClickAdvice with the NoDoubleClickAspect instance. A single click is
 * logged and passed on through performClick; a double click goes no further.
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

class PayMathodNextClickListener extends DebouncingOnClickListener {
  /**
   * One shared field for all instances, set when the class loads so doClick never sees it empty.
   */
  private static JoinPoint.StaticPart clickStaticPart = null;
  /**
   * Kept from the constructor; only target is read when a click is handled.
   */
  final PayMathodActivity_ViewBinding binding;
  final PayMathodActivity target;

  static {
    initStaticPart();
  }

  private static void initStaticPart() {
    Factory factory = new Factory("PayMathodActivity_ViewBinding.java", PayMathodNextClickListener.class);
    clickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.activity.PayMathodNextClickListener",
        "android.view.View", "p0", "", "void"), 53);
  }

  PayMathodNextClickListener(PayMathodActivity_ViewBinding binding, PayMathodActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    // The join point pairs this listener, as both this and target, with the clicked view.
    JoinPoint point = Factory.makeJP(clickStaticPart, this, this, p0);
    doClickAdvice(this, p0, point, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) point);
  }

  // Forwards the click only when it is not a double click.
  private static final void doClickAdvice(PayMathodNextClickListener listener, View p0,
      JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    // A double click stops here, so the activity is not called and nothing is logged.
    if (!NoDoubleClickUtils.isDoubleClick()) {
      Log.e("NoDoubleClickAspect", "click!!!!");
      performClick(listener, p0, proceedingJoinPoint);
    }
  }

  private static final void performClick(PayMathodNextClickListener listener, View view, JoinPoint joinPoint)
  {
    listener.target.onClicked(view);
  }
}
