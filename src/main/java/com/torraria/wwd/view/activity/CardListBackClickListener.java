/*
 * Sends clicks from its view to CardListActivity.onClicked after a no-double-click gate. The
 * static block runs initJoinPoints once to build the shared static join point. Each doClick wraps
 * the view in a new join point and calls doClickWithAdvice. That method returns without acting
 * when NoDoubleClickUtils.isDoubleClick is true, and otherwise logs and runs doClickBody. The
 * binding and target fields are fixed at construction.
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

class CardListBackClickListener extends DebouncingOnClickListener {
  private static JoinPoint.StaticPart joinPointStaticPart = null;
  final CardListActivity_ViewBinding binding;
  /**
   * doClickBody calls onClicked on this activity with the clicked view.
   */
  final CardListActivity target;

  static {
    initJoinPoints();
  }
  
  CardListBackClickListener(CardListActivity_ViewBinding binding, CardListActivity target) {
    this.binding = binding;
    this.target = target;
  }
  
  private static final void doClickBody(CardListBackClickListener listener, View p0, JoinPoint joinPoint) {
    listener.target.onClicked(p0);
  }
  
  // Drops clicks that come too soon after the previous one
  private static final void doClickWithAdvice(CardListBackClickListener listener, View p0, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    if (NoDoubleClickUtils.isDoubleClick()) {
      return;
    } else {
      // This line is logged only for clicks that pass the check.
      Log.e("NoDoubleClickAspect", "click!!!!");
      doClickBody(listener, p0, proceedingJoinPoint);
      return;
    }
  }
  
  @Override
  public void doClick(View p0) {
    JoinPoint joinPoint;
    joinPoint = Factory.makeJP(joinPointStaticPart, this, this, p0);
    doClickWithAdvice(this, p0, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
  }
  
  private static void initJoinPoints() {
    // The signature names doClick(View p0) returning void, which matches the method this class
    // overrides.
    Factory factory = new Factory("CardListActivity_ViewBinding.java", CardListBackClickListener.class);
    joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.activity.CardListBackClickListener", "android.view.View", "p0", "", "void"), 50);
  }
}
