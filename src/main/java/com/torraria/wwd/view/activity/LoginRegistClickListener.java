/*
 * Passes a click to LoginActivity.onClicked only when NoDoubleClickUtils does not report a double
 * click. Each doClick builds an AspectJ join point from the static part the class initializer
 * prepares once. It then hands that point, the view and the NoDoubleClickAspect instance to
 * doClickAdvice, which logs and calls doClickBody for a single click and does nothing otherwise.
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

/*package*/ class LoginRegistClickListener extends DebouncingOnClickListener {
  /**
   * All instances share this field. preClinit fills it when the class loads, before any doClick
   * can read it.
   */
  private static JoinPoint.StaticPart clickPoint = null;

  final LoginActivity target;
  
  @Override
  public void doClick(final View p0) {
    // A new join point is made for each click, with this listener as both this and target and the
    // clicked view as its one argument.
    final JoinPoint point = Factory.makeJP(clickPoint, this, this, p0);
    doClickAdvice(this, p0, point, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) point);
  }
  
  final LoginActivity_ViewBinding outer;
  
  // Runs the click only when it is not a double click.
  private static final void doClickAdvice(final LoginRegistClickListener listener, final View p0, final JoinPoint joinPoint, final NoDoubleClickAspect noDoubleClickAspect, final ProceedingJoinPoint proceedingJoinPoint) {
    // A double click ends here, with no log and no call into LoginActivity.
    if (!NoDoubleClickUtils.isDoubleClick()) {
      Log.e("NoDoubleClickAspect", "click!!!!");
      LoginRegistClickListener.doClickBody(listener, p0, proceedingJoinPoint);
    }
  }
  
  private static final void doClickBody(final LoginRegistClickListener this_, final View p0, final JoinPoint joinPoint) {
    // The same view that reached doClick is passed on unchanged.
    this_.target.onClicked(p0);
  }
  
  static {
    preClinit();
  }
  
  private static void preClinit() {
    final Factory factory = new Factory("LoginActivity_ViewBinding.java", LoginRegistClickListener.class);
    clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.activity.LoginRegistClickListener", "android.view.View", "p0", "", "void"), 71);
  }
  
  /*package*/ LoginRegistClickListener(final LoginActivity_ViewBinding outer, final LoginActivity target) {
    this.outer = outer;
    this.target = target;
  }
}
