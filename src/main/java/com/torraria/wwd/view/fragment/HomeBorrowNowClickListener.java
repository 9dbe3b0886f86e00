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
 * Click listener for btn_borrow_now. It only forwards clicks that NoDoubleClickUtils does not
 * treat as double clicks.
 */
class HomeBorrowNowClickListener extends DebouncingOnClickListener {
  private static JoinPoint.StaticPart ajc$tjp_0 = null;
  final /* synthetic */ HomeFragment_ViewBinding this$0;
  final /* synthetic */ HomeFragment val$target;

  static {
    // The static join point must be ready before doClick runs.
    ajc$preClinit();
  }

    HomeBorrowNowClickListener(HomeFragment_ViewBinding binding, HomeFragment target) {
    this.this$0 = binding;
    this.val$target = target;
  }

    @Override
    public void doClick(View p0) {
    JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, p0);
    doClick_aroundBody1$advice(this, p0, point, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) point);
  }

    private static void ajc$preClinit() {
    Factory factory = new Factory("HomeFragment_ViewBinding.java", HomeBorrowNowClickListener.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.fragment.HomeBorrowNowClickListener", "android.view.View", "p0", "", "void"), 66);
  }

  private static final void doClick_aroundBody0(HomeBorrowNowClickListener listener, View view, JoinPoint joinPoint) {
    listener.val$target.onClicked(view);
  }

  private static final void doClick_aroundBody1$advice(HomeBorrowNowClickListener listener, View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    // A double click is swallowed here, so checkUserCanLoan is not started twice for one quick
    // double tap.
    if (!NoDoubleClickUtils.isDoubleClick()) {
      Log.e("NoDoubleClickAspect", "click!!!!");
      doClick_aroundBody0(listener, view, proceedingJoinPoint);
    }
  }
}
