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
 * Click listener for R.id.iv_back. It uses the same double-click filter as the button listener, so
 * a rejected click does not close the screen.
 */
class ZhimaCreditAuthenBackClickListener extends DebouncingOnClickListener {
  private ZhimaCreditAuthenActivity_ViewBinding binding;
  private ZhimaCreditAuthenActivity target;

  ZhimaCreditAuthenBackClickListener(ZhimaCreditAuthenActivity_ViewBinding binding, ZhimaCreditAuthenActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    JoinPoint joinPoint = Factory.makeJP(doClickStaticPart, this, this, view);
    doClickAdvice(this, view, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  private static final void doClickBody(ZhimaCreditAuthenBackClickListener listener, View view, JoinPoint joinPoint) {
    listener.target.onClicked(view);
  }
  /**
   * Keep this above the static block. Static initializers run in text order, and a later "= null"
   * would undo prepareStaticPart.
   */
  private static JoinPoint.StaticPart doClickStaticPart = null;
  static {
    prepareStaticPart();
  }

  private static void prepareStaticPart() {
    Factory factory = new Factory("ZhimaCreditAuthenActivity_ViewBinding.java", ZhimaCreditAuthenBackClickListener.class);
    // Runs once when the class loads, before any doClick can call makeJP.
    doClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.activity.ZhimaCreditAuthenBackClickListener", "android.view.View", "view", "", "void"), 53);
  }

  private static final void doClickAdvice(ZhimaCreditAuthenBackClickListener listener, View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    // When isDoubleClick returns true, the click is ignored and finish is not called.
    if (!NoDoubleClickUtils.isDoubleClick()) {
      Log.e("NoDoubleClickAspect", "click!!!!");
      doClickBody(listener, view, proceedingJoinPoint);
    }
  }
}
