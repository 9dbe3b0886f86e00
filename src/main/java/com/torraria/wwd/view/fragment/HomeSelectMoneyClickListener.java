/*
 * Sends clicks on a HomeFragment view on to HomeFragment.onClicked, skipping any that
 * NoDoubleClickUtils.isDoubleClick flags. A static initializer builds the shared AspectJ static
 * part. doClick makes a join point for each click and routes it through doClickAdvice to
 * doClickBody, whose only step is calling the target.
 */
package com.torraria.wwd.view.fragment;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.torraria.wwd.conpoment.aop.NoDoubleClickAspect;
import com.torraria.wwd.conpoment.utils.NoDoubleClickUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class HomeSelectMoneyClickListener extends DebouncingOnClickListener {
  private static JoinPoint.StaticPart joinPointStaticPart = null;
  final HomeFragment_ViewBinding binding;
  final HomeFragment target;

  static {
    initJoinPoints();
  }

    /**
     * Both references are stored as given, with no null check. A null target therefore fails only
     * when a click gets past the gate and doClickBody calls onClicked on it.
     */
    HomeSelectMoneyClickListener(HomeFragment_ViewBinding binding, HomeFragment target) {
    this.binding = binding;
    this.target = target;
  }

    @Override
    public void doClick(View p0) {
    JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, p0);
    doClickAdvice(this, p0, point, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) point);
  }

    private static void initJoinPoints() {
    Factory factory = new Factory("HomeFragment_ViewBinding.java", HomeSelectMoneyClickListener.class);
    joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.fragment.HomeSelectMoneyClickListener", "android.view.View", "p0", "", "void"), 58);
  }

  private static final void doClickBody(HomeSelectMoneyClickListener listener, View view, JoinPoint joinPoint) {
    listener.target.onClicked(view);
  }

  private static final void doClickAdvice(HomeSelectMoneyClickListener listener, View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    if (!NoDoubleClickUtils.isDoubleClick()) {
      Log.e("NoDoubleClickAspect", "click!!!!");
      doClickBody(listener, view, proceedingJoinPoint);
    }
  }
}
