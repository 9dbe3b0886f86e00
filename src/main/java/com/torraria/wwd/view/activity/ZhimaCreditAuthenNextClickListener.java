/*
 * Follows the same path as the back listener, for the next button. doClick wraps the click in an
 * AspectJ join point, doClickAdvice asks NoDoubleClickUtils whether it is a repeat, and only a
 * click that is not a repeat reaches the activity's onClicked, which starts authorization again.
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

class ZhimaCreditAuthenNextClickListener extends DebouncingOnClickListener {
  private ZhimaCreditAuthenActivity_ViewBinding binding;
  private ZhimaCreditAuthenActivity target;

  ZhimaCreditAuthenNextClickListener(ZhimaCreditAuthenActivity_ViewBinding binding, ZhimaCreditAuthenActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, p0);
    // The aspect instance and the join point are handed to the advice, but only the listener and
    // the view decide what runs.
    doClickAdvice(this, p0, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  private static final void doClickBody(ZhimaCreditAuthenNextClickListener listener, View p0, JoinPoint joinPoint) {
    listener.target.onClicked(p0);
  }
  /**
   * Keep this above the static block. Static initializers run in text order, so placing it after
   * would reset joinPointStaticPart to null.
   */
  private static JoinPoint.StaticPart joinPointStaticPart = null;
  static {
    // Runs once when the class loads, so joinPointStaticPart is set before the first click.
    initJoinPoints();
  }

  private static void initJoinPoints() {
    Factory factory = new Factory("ZhimaCreditAuthenActivity_ViewBinding.java", ZhimaCreditAuthenNextClickListener.class);
    joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.activity.ZhimaCreditAuthenNextClickListener", "android.view.View", "p0", "", "void"), 44);
  }

  private static final void doClickAdvice(ZhimaCreditAuthenNextClickListener listener, View p0, JoinPoint thisJoinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint joinPoint) {
    // A repeat click is dropped here, so a quick double tap cannot start authorization twice.
    boolean bol = NoDoubleClickUtils.isDoubleClick();
    if (!bol) {
      Log.e("NoDoubleClickAspect", "click!!!!");
      doClickBody(listener, p0, joinPoint);
    }
  }
}
