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
 * Click listener for the fuyou container, gated by the no-double-click check.
 */
class PayMathodFuyouClickListener extends DebouncingOnClickListener {
  private static JoinPoint.StaticPart doClickStaticPart = null;
  final PayMathodActivity_ViewBinding binding;
  final PayMathodActivity target;

  static {
    prepareStaticPart();
  }

  /**
   * Runs once when the class loads; 84 is the source line stored in the static join point.
   */
  private static void prepareStaticPart() {
    Factory factory = new Factory("PayMathodActivity_ViewBinding.java", PayMathodFuyouClickListener.class);
    doClickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.activity.PayMathodFuyouClickListener",
        "android.view.View", "view", "", "void"), 84);
  }

  PayMathodFuyouClickListener(PayMathodActivity_ViewBinding binding, PayMathodActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // The same object is passed as both join point arguments; only the cast form is forwarded.
    JoinPoint joinPoint = Factory.makeJP(doClickStaticPart, this, this, view);
    doClickAdvice(this, view, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  // Forwards the click only when it is not a double click.
  private static final void doClickAdvice(PayMathodFuyouClickListener listener, View view,
      JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    // A rejected double click ends here without reaching onClicked.
    if (!NoDoubleClickUtils.isDoubleClick()) {
      Log.e("NoDoubleClickAspect", "click!!!!");
      doClickBody(listener, view, proceedingJoinPoint);
    }
  }

  private static final void doClickBody(PayMathodFuyouClickListener listener, View view, JoinPoint joinPoint)
  {
    // The join point parameter is ignored; only the target and view matter.
    listener.target.onClicked(view);
  }
}
