package com.torraria.wwd.view.dialog;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.torraria.wwd.conpoment.aop.NoDoubleClickAspect;
import com.torraria.wwd.conpoment.utils.NoDoubleClickUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

// Confirm-button listener; repeated clicks are dropped before reaching the dialog
class CardNoticeConfirmClickListener extends DebouncingOnClickListener {
  /**
   * Describes the doClick join point, built once when the class loads.
   */
  private static JoinPoint.StaticPart doClickStaticPart;

  static {
      prepareStaticPart();
  }

  private static void prepareStaticPart() {
      Factory factory = new Factory("CardNoticeDialog_ViewBinding.java", CardNoticeConfirmClickListener.class);
      doClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.dialog.CardNoticeConfirmClickListener", "android.view.View", "view", "", "void"), 29);
  }
  final CardNoticeDialog_ViewBinding binding;
  final CardNoticeDialog target;
  CardNoticeConfirmClickListener(CardNoticeDialog_ViewBinding binding, CardNoticeDialog target)
  {
    this.binding = binding;
    this.target = target;
  }
  @Override
  public void doClick(View view)
  {
      // Every click builds a join point even though the advice below only uses it to pass along.
      JoinPoint joinPoint = Factory.makeJP(doClickStaticPart, this, this, view);
      doClickAdvice(this, view, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }
  private static final void doClickAdvice(CardNoticeConfirmClickListener listener, View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
      // Clicks that NoDoubleClickUtils treats as repeats are dropped silently, so onClicked never
      // sees them.
      if (!NoDoubleClickUtils.isDoubleClick()) {
          Log.e("NoDoubleClickAspect", "click!!!!");
          doClickBody(listener, view, proceedingJoinPoint);
      }
  }

  private static final void doClickBody(CardNoticeConfirmClickListener listener, View view, JoinPoint joinPoint) {
      // Goes straight to the dialog handler, bypassing the proceedingJoinPoint.
      listener.target.onClicked(view);
  }
}
