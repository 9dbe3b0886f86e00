/*
 * Handles clicks on the next button. Each click builds an AspectJ join point from a static
 * description of doClick and passes through advice. That advice calls the activity's onClicked
 * only if NoDoubleClickUtils reports the click is not a double click. The static description is
 * built once, when the class loads.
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

class TaoBaoAuthNextClickListener extends DebouncingOnClickListener {
  /**
   * Listener方法声明
   */
  private static JoinPoint.StaticPart clickJoinPoint = null;

  static {
    preClinit();
  }

  private static void preClinit() {
    Factory factory = new Factory("TaoBaoAuthActivity_ViewBinding.java", TaoBaoAuthNextClickListener.class);
    // The signature names this class, so this listener's join points are distinct from the back
    // listener's.
    clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.activity.TaoBaoAuthNextClickListener", "android.view.View", "p0", "", "void"), 42);
  }

  final TaoBaoAuthActivity_ViewBinding binding;
  final TaoBaoAuthActivity target;

  @Override
  public void doClick(View view) {
    // Made per click, with this listener as both this and target and the clicked view as the only
    // argument.
    JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);

    doClickAdvice(this, view, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  /**
   * Aop Advice
   * advice方法
   */
  private static final void doClickAdvice(TaoBaoAuthNextClickListener listener, View view, JoinPoint joinPoint, NoDoubleClickAspect noDoubleClickAspect, ProceedingJoinPoint joinPoint2) {
    // 非重复点击时才执行
    if (!NoDoubleClickUtils.isDoubleClick()) {
      // 执行原点击方法
      Log.e("NoDoubleClickAspect", "click!!!!");
      // Skipped entirely for a double click, so a quick second tap does not run startMoxieAuth
      // again.
      doClickBody(listener, view, joinPoint2);
    }
  }

  private static final void doClickBody(TaoBaoAuthNextClickListener listener, View view, JoinPoint joinPoint) {
    // The activity's onClicked sees the button's id and restarts the authorization flow.
    listener.target.onClicked(view);
  }

  TaoBaoAuthNextClickListener(TaoBaoAuthActivity_ViewBinding binding, TaoBaoAuthActivity target) {
    this.binding = binding;
    this.target = target;
  }

}
