/*
 * Forwards a click to PayMathodActivity.onClicked only when NoDoubleClickUtils does not see a
 * double click. initStaticPart runs once at class load and sets clickStaticPart. Every doClick
 * wraps the view in a join point made from it and hands that to doClickAdvice along with the
 * NoDoubleClickAspect instance. For a single click the advice logs and calls performClick.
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

class PayMathodFuyouClickListener extends DebouncingOnClickListener {
  /**
   * All instances share this field, which is filled by the static initializer before any click
   * arrives.
   */
  private static JoinPoint.StaticPart clickStaticPart = null;
  /**
   * Stored by the constructor; the click path reads only target.
   */
  final PayMathodActivity_ViewBinding binding;
  final PayMathodActivity target;

  static {
    initStaticPart();
  }

  private static void initStaticPart() {
    Factory factory = new Factory("PayMathodActivity_ViewBinding.java", PayMathodFuyouClickListener.class);
    clickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.activity.PayMathodFuyouClickListener",
        "android.view.View", "p0", "", "void"), 84);
  }

  PayMathodFuyouClickListener(PayMathodActivity_ViewBinding binding, PayMathodActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    // Each click gets its own join point holding this listener and the clicked view.
    JoinPoint point = Factory.makeJP(clickStaticPart, this, this, p0);
    doClickAdvice(this, p0, point, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) point);
  }

  // Forwards the click only when it is not a double click.
  private static final void doClickAdvice(PayMathodFuyouClickListener listener, View p0,
      JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    // When a double click is reported, the method returns without logging or calling onClicked.
    if (!NoDoubleClickUtils.isDoubleClick()) {
      Log.e("NoDoubleClickAspect", "click!!!!");
      performClick(listener, p0, proceedingJoinPoint);
    }
  }

  private static final void performClick(PayMathodFuyouClickListener listener, View view, JoinPoint joinPoint)
  {
    listener.target.onClicked(view);
  }
}
