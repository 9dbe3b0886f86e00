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
 * Click listener for the save button, with a second click filter woven around doClick on top of
 * the debounce it inherits.
 */
class BindCardSaveClickListener extends DebouncingOnClickListener {
  private static JoinPoint.StaticPart doClickStaticPart = null;
  final BindCardActivity_ViewBinding binding;
  final BindCardActivity target;

  static {
    // Prepares the static join point before any click can build a runtime join point from it.
    prepareStaticPart();
  }
  
  BindCardSaveClickListener(BindCardActivity_ViewBinding binding, BindCardActivity target) {
    this.binding = binding;
    this.target = target;
  }
  
  /**
   * Forwards the click to the activity; reached only when the filter lets it through.
   */
  private static final void doClickBody(BindCardSaveClickListener listener, View view, JoinPoint joinPoint) {
    listener.target.onClicked(view);
  }
  
  // Drops clicks that come too soon after the previous one
  private static final void doClickAdvice(BindCardSaveClickListener listener, View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    // A click judged as a double click is dropped silently, so onClicked never sees it.
    if (NoDoubleClickUtils.isDoubleClick()) {
      return;
    } else {
      // Logs every accepted click at error level.
      Log.e("NoDoubleClickAspect", "click!!!!");
      doClickBody(listener, view, proceedingJoinPoint);
      return;
    }
  }
  
  @Override
  public void doClick(View view) {
    // A join point is built on each click, and NoDoubleClickAspect.aspectOf() supplies the aspect
    // instance.
    JoinPoint joinPoint = Factory.makeJP(doClickStaticPart, this, this, view);
    doClickAdvice(this, view, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
  }
  
  private static void prepareStaticPart() {
    Factory factory = new Factory("BindCardActivity_ViewBinding.java", BindCardSaveClickListener.class);
    // The trailing number is a source line recorded in the join point's location, not a delay.
    doClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.activity.BindCardSaveClickListener", "android.view.View", "view", "", "void"), 47);
  }
}
