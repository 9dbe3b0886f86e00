/*
 * Handles a click on RenewActivity's submit view. It uses the same three-step route as the back
 * listener: doClick makes an AspectJ join point, and doClickAdvice asks
 * NoDoubleClickUtils.isDoubleClick(). Only on false does doClickBody call the activity's
 * onClicked. The join-point static part is set once, in the static block, when the class loads.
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

class RenewSubmitClickListener extends DebouncingOnClickListener {
  /**
   * Set by the static initializer before any instance exists, and shared by every instance.
   */
  private static JoinPoint.StaticPart joinPointStaticPart = null;

  final RenewActivity_ViewBinding outer;

  /**
   * The activity whose onClicked receives each accepted submit click.
   */
  final RenewActivity target;

  static {
    initJoinPoints();
  }

  private static void initJoinPoints() {
    // The factory records the signature of this class's doClick: one View argument p0, with a void
    // return.
    Factory factory = new Factory("RenewActivity_ViewBinding.java", RenewSubmitClickListener.class);
    joinPointStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.activity.RenewSubmitClickListener",
            "android.view.View", "p0", "", "void"), 42);
  }

  RenewSubmitClickListener(RenewActivity_ViewBinding outer, RenewActivity activity) {
    this.outer = outer;
    target = activity;
  }

  @Override
  public void doClick(View p0) {
    // Each click gets its own join point, with this listener as this and target and the view as
    // the only argument.
    JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, p0);
    // The aspect instance comes from NoDoubleClickAspect.aspectOf(), and the join point is passed
    // a second time cast to ProceedingJoinPoint.
    doClickAdvice(this, p0, point, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) point);
  }

  // Only forwards the click when it is not a repeated click
  private static final void doClickAdvice(RenewSubmitClickListener listener, View p0,
      JoinPoint thisJoinPoint, NoDoubleClickAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
    // When isDoubleClick() returns true the click ends here, with nothing logged and nothing
    // forwarded.
    if (!NoDoubleClickUtils.isDoubleClick()) {
      Log.e("NoDoubleClickAspect", "click!!!!");
      doClickBody(listener, p0, proceedingJoinPoint);
    }
  }

  private static final void doClickBody(RenewSubmitClickListener listener, View p0, JoinPoint point) {
    // Hands the clicked view straight to RenewActivity.onClicked.
    listener.target.onClicked(p0);
  }
}
