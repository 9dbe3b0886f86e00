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
 * Click listener for R.id.btn. On top of the debounce from DebouncingOnClickListener, a click
 * reaches onClicked only if NoDoubleClickUtils does not flag it.
 */
class ZhimaCreditAuthenNextClickListener extends DebouncingOnClickListener {
  private ZhimaCreditAuthenActivity_ViewBinding binding;
  private ZhimaCreditAuthenActivity target;

  ZhimaCreditAuthenNextClickListener(ZhimaCreditAuthenActivity_ViewBinding binding, ZhimaCreditAuthenActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    JoinPoint joinPoint = Factory.makeJP(doClickStaticPart, this, this, view);
    doClickAdvice(this, view, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  private static final void doClickBody(ZhimaCreditAuthenNextClickListener listener, View view, JoinPoint joinPoint) {
    listener.target.onClicked(view);
  }
  /**
   * Keep this above the static block. Static initializers run in text order, so placing it after
   * would reset doClickStaticPart to null.
   */
  private static JoinPoint.StaticPart doClickStaticPart = null;
  static {
    prepareStaticPart();
  }

  private static void prepareStaticPart() {
    Factory factory = new Factory("ZhimaCreditAuthenActivity_ViewBinding.java", ZhimaCreditAuthenNextClickListener.class);
    // Built once when the class loads, so makeJP in doClick always gets this static part.
    doClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.activity.ZhimaCreditAuthenNextClickListener", "android.view.View", "view", "", "void"), 44);
  }

  private static final void doClickAdvice(ZhimaCreditAuthenNextClickListener listener, View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    // A flagged click is dropped without any feedback.
    if (!NoDoubleClickUtils.isDoubleClick()) {
      Log.e("NoDoubleClickAspect", "click!!!!");
      doClickBody(listener, view, proceedingJoinPoint);
    }
  }
}
