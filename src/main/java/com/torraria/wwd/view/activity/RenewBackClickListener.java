/*
 * Handles a click on RenewActivity's back view. doClick builds an AspectJ join point for itself
 * and passes it, with the NoDoubleClickAspect instance, to doClickAdvice. doClickAdvice forwards
 * the view to the activity's onClicked only when NoDoubleClickUtils.isDoubleClick() returns false.
 * The static join-point part is built once, when the class loads, before any instance can receive
 * a click.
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
 * Click listener for iv_back, wrapped in the same repeat-click advice as
 * RenewSubmitClickListener.
 */
class RenewBackClickListener extends DebouncingOnClickListener {
  /**
   * Shared by all instances and set by the static block, so it is ready before the first doClick.
   */
  private static JoinPoint.StaticPart joinPointStaticPart = null;

  final RenewActivity_ViewBinding outer;

  /**
   * The activity whose onClicked receives each accepted click; it is fixed at construction.
   */
  final RenewActivity target;

  static {
    initJoinPoints();
  }

  private static void initJoinPoints() {
    // The factory records doClick's signature for this class: one View argument named p0, and a
    // void return.
    Factory factory = new Factory("RenewActivity_ViewBinding.java", RenewBackClickListener.class);
    joinPointStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.activity.RenewBackClickListener",
            "android.view.View", "p0", "", "void"), 56);
  }

  RenewBackClickListener(RenewActivity_ViewBinding outer, RenewActivity activity) {
    this.outer = outer;
    target = activity;
  }

  @Override
  public void doClick(View p0) {
    // A fresh join point is made for each click, with this listener as both this and target and
    // the clicked view as its argument.
    JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, p0);
    // The same join point object is passed twice, the second time as a ProceedingJoinPoint.
    doClickAdvice(this, p0, point, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) point);
  }

  // Only forwards the click when it is not a repeated click
  private static final void doClickAdvice(RenewBackClickListener listener, View p0,
      JoinPoint thisJoinPoint, NoDoubleClickAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
    // A click judged a repeat is dropped without a log entry or a call, and only accepted clicks
    // reach the log line.
    if (!NoDoubleClickUtils.isDoubleClick()) {
      Log.e("NoDoubleClickAspect", "click!!!!");
      doClickBody(listener, p0, proceedingJoinPoint);
    }
  }

  private static final void doClickBody(RenewBackClickListener listener, View p0, JoinPoint point) {
    // The view is passed to the activity unchanged.
    listener.target.onClicked(p0);
  }
}
