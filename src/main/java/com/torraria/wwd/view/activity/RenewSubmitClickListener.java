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
 * Click listener for btn, wrapped in NoDoubleClickAspect advice that drops repeated clicks.
 */
class RenewSubmitClickListener extends DebouncingOnClickListener {
  private static JoinPoint.StaticPart doClickStaticPart = null;

  final RenewActivity_ViewBinding binding;

  final RenewActivity target;

  static {
    // The join point static part is built once, when the class loads, and every click reuses it.
    prepareStaticPart();
  }

  private static void prepareStaticPart() {
    Factory factory = new Factory("RenewActivity_ViewBinding.java", RenewSubmitClickListener.class);
    doClickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.activity.RenewSubmitClickListener",
            "android.view.View", "view", "", "void"), 42);
  }

  RenewSubmitClickListener(RenewActivity_ViewBinding binding, RenewActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // A new join point is made per click and handed to the advice as both the plain and the
    // proceeding point.
    JoinPoint joinPoint = Factory.makeJP(doClickStaticPart, this, this, view);
    doClickAdvice(this, view, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  // Only forwards the click when it is not a repeated click
  private static final void doClickAdvice(RenewSubmitClickListener listener, View view,
      JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    // When isDoubleClick reports a repeat, the click is dropped and onClicked is never reached.
    if (!NoDoubleClickUtils.isDoubleClick()) {
      Log.e("NoDoubleClickAspect", "click!!!!");
      doClickBody(listener, view, proceedingJoinPoint);
    }
  }

  private static final void doClickBody(RenewSubmitClickListener listener, View view, JoinPoint joinPoint) {
    // Forwards to the activity; this is the only place the button click reaches RenewActivity.
    listener.target.onClicked(view);
  }
}
