/*
 * Forwards a click that passes both filters to LoginAndRegistActivity.onClicked. doClick wraps the
 * call in a join point and passes it, with the aspect from NoDoubleClickAspect.aspectOf, to
 * doClickAdvice. doClickAdvice consults NoDoubleClickUtils and, on a first click, calls
 * doClickBody with the proceeding join point.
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

/**
 * Click listener for btn_regist. The ButterKnife debounce base class filters rapid clicks first,
 * and the repeat-click check below filters again.
 */
class LoginAndRegistRegistClickListener extends DebouncingOnClickListener {
  /**
   * The static block builds this during class loading, and all instances share it. The null
   * initializer runs first, so the block has to stay after this field.
   */
  private static JoinPoint.StaticPart joinPointStaticPart = null;

  final LoginAndRegistActivity_ViewBinding binding;

  final LoginAndRegistActivity target;

  LoginAndRegistRegistClickListener(LoginAndRegistActivity_ViewBinding binding, LoginAndRegistActivity target) {
    this.binding = binding;
    this.target = target;
  }

  private static void initJoinPoints() {
    Factory factory = new Factory("LoginAndRegistActivity_ViewBinding.java", LoginAndRegistRegistClickListener.class);
    joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.activity.LoginAndRegistRegistClickListener", "android.view.View", "p0", "", "void"), 111);
  }

  static {
    initJoinPoints();
  }

  // Runs the click only when it is not a repeated click.
  private static final void doClickAdvice(LoginAndRegistRegistClickListener listener, View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    // The check receives no arguments, so nothing about this button reaches it.
    if (!NoDoubleClickUtils.isDoubleClick()) {
      Log.e("NoDoubleClickAspect", "click!!!!");
      doClickBody(listener, view, proceedingJoinPoint);
    }

  }

  private static final void doClickBody(LoginAndRegistRegistClickListener listener, View view, JoinPoint joinPoint) {
    // The activity receives the clicked view, the same object that was passed to doClick.
    listener.target.onClicked(view);
  }

  public void doClick(View view) {
    JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, view);
    doClickAdvice(this, view, point, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint)point);
  }
}
