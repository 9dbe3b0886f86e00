/*
 * Sends back-icon clicks to the activity's onClicked through a hand-built AspectJ join point and a
 * double-click check. butterknife's DebouncingOnClickListener calls doClick. doClick builds a join
 * point from the static part prepared when the class loads and passes it to doClickAdvice.
 * doClickAdvice calls doClickBody only when NoDoubleClickUtils reports that the click is not a
 * repeat.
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

class ZhimaCreditAuthenBackClickListener extends DebouncingOnClickListener {
  private ZhimaCreditAuthenActivity_ViewBinding binding;
  private ZhimaCreditAuthenActivity target;

  ZhimaCreditAuthenBackClickListener(ZhimaCreditAuthenActivity_ViewBinding binding, ZhimaCreditAuthenActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    // The static block has already set joinPointStaticPart by the time any click arrives.
    JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, p0);
    doClickAdvice(this, p0, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  private static final void doClickBody(ZhimaCreditAuthenBackClickListener listener, View p0, JoinPoint joinPoint) {
    listener.target.onClicked(p0);
  }
  /**
   * Keep this above the static block. Static initializers run in text order, and a later "= null"
   * would undo initJoinPoints.
   */
  private static JoinPoint.StaticPart joinPointStaticPart = null;
  static {
    // Runs once when the class loads, before any instance can receive a click.
    initJoinPoints();
  }

  private static void initJoinPoints() {
    Factory factory = new Factory("ZhimaCreditAuthenActivity_ViewBinding.java", ZhimaCreditAuthenBackClickListener.class);
    joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.activity.ZhimaCreditAuthenBackClickListener", "android.view.View", "p0", "", "void"), 53);
  }

  private static final void doClickAdvice(ZhimaCreditAuthenBackClickListener listener, View p0, JoinPoint thisJoinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint joinPoint) {
    // When isDoubleClick returns true, the click is ignored and finish is not called.
    if (!NoDoubleClickUtils.isDoubleClick()) {
      // This log line marks each click that passes the check.
      Log.e("NoDoubleClickAspect", "click!!!!");
      doClickBody(listener, p0, joinPoint);
    }
  }
}
