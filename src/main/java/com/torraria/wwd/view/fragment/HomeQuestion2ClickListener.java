package com.torraria.wwd.view.fragment;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.torraria.wwd.conpoment.aop.NoDoubleClickAspect;
import com.torraria.wwd.conpoment.utils.NoDoubleClickUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for ll_question2. It drops clicks that NoDoubleClickUtils flags as double clicks
 * and passes the rest to onClicked.
 */
class HomeQuestion2ClickListener extends DebouncingOnClickListener {
  private static JoinPoint.StaticPart ajc$tjp_0 = null;
  final /* synthetic */ HomeFragment_ViewBinding this$0;
  final /* synthetic */ HomeFragment val$target;

  static {
    // ajc$tjp_0 has to be set up before the first doClick, which reads it.
    ajc$preClinit();
  }

    HomeQuestion2ClickListener(HomeFragment_ViewBinding binding, HomeFragment target) {
    this.this$0 = binding;
    this.val$target = target;
  }

    @Override
    public void doClick(View p0) {
    JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, p0);
    doClick_aroundBody1$advice(this, p0, point, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) point);
  }

    private static void ajc$preClinit() {
    Factory factory = new Factory("HomeFragment_ViewBinding.java", HomeQuestion2ClickListener.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.fragment.HomeQuestion2ClickListener", "android.view.View", "p0", "", "void"), 50);
  }

  private static final void doClick_aroundBody0(HomeQuestion2ClickListener listener, View view, JoinPoint joinPoint) {
    listener.val$target.onClicked(view);
  }

  private static final void doClick_aroundBody1$advice(HomeQuestion2ClickListener listener, View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    // When this check fails the click is ignored and onClicked is never reached.
    if (!NoDoubleClickUtils.isDoubleClick()) {
      Log.e("NoDoubleClickAspect", "click!!!!");
      doClick_aroundBody0(listener, view, proceedingJoinPoint);
    }
  }
}
