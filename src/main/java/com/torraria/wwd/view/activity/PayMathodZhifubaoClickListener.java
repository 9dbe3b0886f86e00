/*
 * Hands a click to PayMathodActivity.onClicked only when NoDoubleClickUtils reports no double
 * click. initStaticPart runs once when the class loads and fills clickStaticPart. Every doClick
 * builds a join point from that static part and passes it with the NoDoubleClickAspect instance to
 * doClickAdvice. A single click is logged and reaches the activity through performClick.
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

class PayMathodZhifubaoClickListener extends DebouncingOnClickListener {
  /**
   * All instances share this field. It is filled at class load, so doClick can rely on it being
   * set.
   */
  private static JoinPoint.StaticPart clickStaticPart = null;
  /**
   * Set by the constructor; the click path reads only target.
   */
  final PayMathodActivity_ViewBinding binding;
  final PayMathodActivity target;

  static {
    initStaticPart();
  }

  private static void initStaticPart() {
    Factory factory = new Factory("PayMathodActivity_ViewBinding.java", PayMathodZhifubaoClickListener.class);
    clickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.activity.PayMathodZhifubaoClickListener",
        "android.view.View", "p0", "", "void"), 64);
  }

  PayMathodZhifubaoClickListener(PayMathodActivity_ViewBinding binding, PayMathodActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    // Each click makes a new join point carrying this listener and the view passed in.
    JoinPoint point = Factory.makeJP(clickStaticPart, this, this, p0);
    doClickAdvice(this, p0, point, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) point);
  }

  // Forwards the click only when it is not a double click.
  private static final void doClickAdvice(PayMathodZhifubaoClickListener listener, View p0,
      JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    // A double click is dropped here, with no log and no call to onClicked.
    if (!NoDoubleClickUtils.isDoubleClick()) {
      Log.e("NoDoubleClickAspect", "click!!!!");
      performClick(listener, p0, proceedingJoinPoint);
    }
  }

  private static final void performClick(PayMathodZhifubaoClickListener listener, View view, JoinPoint joinPoint)
  {
    listener.target.onClicked(view);
  }
}
