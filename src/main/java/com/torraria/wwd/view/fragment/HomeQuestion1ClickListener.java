/*
 * Routes clicks on a HomeFragment view through a no-double-click gate to HomeFragment.onClicked. A
 * static initializer makes the AspectJ static part once. doClick then builds a join point for each
 * click and calls doClickAdvice. That method drops the click when NoDoubleClickUtils.isDoubleClick
 * is true; otherwise it logs and runs doClickBody.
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

class HomeQuestion1ClickListener extends DebouncingOnClickListener {
  private static JoinPoint.StaticPart joinPointStaticPart = null;
  final HomeFragment_ViewBinding binding;
  final HomeFragment target;

  static {
    initJoinPoints();
  }

    HomeQuestion1ClickListener(HomeFragment_ViewBinding binding, HomeFragment target) {
    this.binding = binding;
    this.target = target;
  }

    @Override
    public void doClick(View p0) {
    JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, p0);
    // The cast works because the join point object from the AspectJ runtime Factory also
    // implements ProceedingJoinPoint. The same object is passed in as both the plain and the
    // proceeding form.
    doClickAdvice(this, p0, point, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) point);
  }

    private static void initJoinPoints() {
    Factory factory = new Factory("HomeFragment_ViewBinding.java", HomeQuestion1ClickListener.class);
    joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.fragment.HomeQuestion1ClickListener", "android.view.View", "p0", "", "void"), 42);
  }

  private static final void doClickBody(HomeQuestion1ClickListener listener, View view, JoinPoint joinPoint) {
    listener.target.onClicked(view);
  }

  private static final void doClickAdvice(HomeQuestion1ClickListener listener, View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    if (!NoDoubleClickUtils.isDoubleClick()) {
      Log.e("NoDoubleClickAspect", "click!!!!");
      doClickBody(listener, view, proceedingJoinPoint);
    }
  }
}
