/*
 * Passes clicks on a HomeFragment view to HomeFragment.onClicked after a no-double-click check.
 * The class keeps one AspectJ static part, made when the class loads. Each doClick wraps its View
 * in a new join point from that static part before calling doClickAdvice. That method calls
 * doClickBody only when NoDoubleClickUtils.isDoubleClick returns false, and it logs first.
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

class HomeQuestion2ClickListener extends DebouncingOnClickListener {
  private static JoinPoint.StaticPart joinPointStaticPart = null;
  final HomeFragment_ViewBinding binding;
  final HomeFragment target;

  static {
    // joinPointStaticPart has to be set up before the first doClick, which reads it.
    initJoinPoints();
  }

    HomeQuestion2ClickListener(HomeFragment_ViewBinding binding, HomeFragment target) {
    this.binding = binding;
    this.target = target;
  }

    @Override
    public void doClick(View p0) {
    JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, p0);
    doClickAdvice(this, p0, point, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) point);
  }

    private static void initJoinPoints() {
    // The declaring-type string names this class as a literal, so renaming or moving the class
    // leaves the signature describing a class that no longer exists. The empty string is the
    // exception list, since doClick declares none.
    Factory factory = new Factory("HomeFragment_ViewBinding.java", HomeQuestion2ClickListener.class);
    joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.fragment.HomeQuestion2ClickListener", "android.view.View", "p0", "", "void"), 50);
  }

  private static final void doClickBody(HomeQuestion2ClickListener listener, View view, JoinPoint joinPoint) {
    listener.target.onClicked(view);
  }

  private static final void doClickAdvice(HomeQuestion2ClickListener listener, View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    if (!NoDoubleClickUtils.isDoubleClick()) {
      Log.e("NoDoubleClickAspect", "click!!!!");
      doClickBody(listener, view, proceedingJoinPoint);
    }
  }
}
