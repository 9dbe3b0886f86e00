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
 * Click listener for iv_back, wrapped in the same repeat-click advice as
 * RenewSubmitClickListener.
 */
class RenewBackClickListener extends DebouncingOnClickListener {
  private static JoinPoint.StaticPart doClickStaticPart = null;

  final RenewActivity_ViewBinding binding;

  final RenewActivity target;

  static {
    // Runs once per class load to set up the static part used by doClick.
    prepareStaticPart();
  }

  private static void prepareStaticPart() {
    Factory factory = new Factory("RenewActivity_ViewBinding.java", RenewBackClickListener.class);
    doClickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.activity.RenewBackClickListener",
            "android.view.View", "view", "", "void"), 56);
  }

  RenewBackClickListener(RenewActivity_ViewBinding binding, RenewActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // The same join point object is passed twice, as the plain and as the proceeding argument.
    JoinPoint joinPoint = Factory.makeJP(doClickStaticPart, this, this, view);
    doClickAdvice(this, view, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  // Only forwards the click when it is not a repeated click
  private static final void doClickAdvice(RenewBackClickListener listener, View view,
      JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    // A repeat click is ignored, so a quick second tap on back does not call finish again.
    if (!NoDoubleClickUtils.isDoubleClick()) {
      Log.e("NoDoubleClickAspect", "click!!!!");
      doClickBody(listener, view, proceedingJoinPoint);
    }
  }

  private static final void doClickBody(RenewBackClickListener listener, View view, JoinPoint joinPoint) {
    // Forwards to onClicked, which finishes the activity for iv_back.
    listener.target.onClicked(view);
  }
}
