/*
 * Forwards clicks on a HomeFragment view to HomeFragment.onClicked, but only when
 * NoDoubleClickUtils.isDoubleClick returns false. Loading the class builds one AspectJ static part
 * that all instances share. Each doClick wraps the event in a fresh join point made from that
 * static part and hands it to a gate method, which logs the click and then calls the body.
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

class HomeBorrowNowClickListener extends DebouncingOnClickListener {
  private static JoinPoint.StaticPart joinPointStaticPart = null;
  final HomeFragment_ViewBinding binding;
  final HomeFragment target;

  static {
    // The field is declared with = null above this block, and static initializers run in textual
    // order. This block must stay below that declaration, or the null would overwrite the static
    // part.
    initJoinPoints();
  }

    HomeBorrowNowClickListener(HomeFragment_ViewBinding binding, HomeFragment target) {
    this.binding = binding;
    this.target = target;
  }

    @Override
    public void doClick(View p0) {
    JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, p0);
    doClickAdvice(this, p0, point, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) point);
  }

    private static void initJoinPoints() {
    Factory factory = new Factory("HomeFragment_ViewBinding.java", HomeBorrowNowClickListener.class);
    joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.fragment.HomeBorrowNowClickListener", "android.view.View", "p0", "", "void"), 66);
  }

  private static final void doClickBody(HomeBorrowNowClickListener listener, View view, JoinPoint joinPoint) {
    listener.target.onClicked(view);
  }

  private static final void doClickAdvice(HomeBorrowNowClickListener listener, View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    if (!NoDoubleClickUtils.isDoubleClick()) {
      Log.e("NoDoubleClickAspect", "click!!!!");
      doClickBody(listener, view, proceedingJoinPoint);
    }
  }
}
