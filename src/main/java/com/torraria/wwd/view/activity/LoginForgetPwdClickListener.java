package com.torraria.wwd.view.activity;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.torraria.wwd.conpoment.aop.NoDoubleClickAspect;
import com.torraria.wwd.conpoment.utils.NoDoubleClickUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/*package*/ class LoginForgetPwdClickListener extends DebouncingOnClickListener {
  /**
   * Set once by the static initializer and shared by every click on this view.
   */
  private static JoinPoint.StaticPart doClickStaticPart = null;

  final LoginActivity target;
  
  @Override
  public void doClick(final View view) {
    // A new join point is built per click; the cast below relies on Factory.makeJP returning a
    // ProceedingJoinPoint.
    final JoinPoint joinPoint = Factory.makeJP(doClickStaticPart, this, this, view);
    doClickAdvice(this, view, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  final LoginActivity_ViewBinding binding;
  
  // Runs the click only when it is not a double click.
  private static final void doClickAdvice(final LoginForgetPwdClickListener listener, final View view, final JoinPoint joinPoint, final NoDoubleClickAspect aspect, final ProceedingJoinPoint proceedingJoinPoint) {
    // DebouncingOnClickListener already filters rapid clicks before doClick, so this is a second
    // filter.
    if (!NoDoubleClickUtils.isDoubleClick()) {
      Log.e("NoDoubleClickAspect", "click!!!!");
      doClickBody(listener, view, proceedingJoinPoint);
    }
  }
  
  private static final void doClickBody(final LoginForgetPwdClickListener listener, final View view, final JoinPoint joinPoint) {
    // All four listeners call the same onClicked, which must tell the views apart by view id.
    listener.target.onClicked(view);
  }
  
  static {
    prepareStaticPart();
  }
  
  private static void prepareStaticPart() {
    final Factory factory = new Factory("LoginActivity_ViewBinding.java", LoginForgetPwdClickListener.class);
    // The trailing number is the source line recorded for this join point.
    doClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.activity.LoginForgetPwdClickListener", "android.view.View", "view", "", "void"), 55);
  }
  
  /*package*/ LoginForgetPwdClickListener(final LoginActivity_ViewBinding binding, final LoginActivity target) {
    this.binding = binding;
    this.target = target;
  }
}
