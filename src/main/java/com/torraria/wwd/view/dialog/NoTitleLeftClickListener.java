/*
 * Handles the left click in NoTitleDialog. doClick packages the click as an AspectJ join point and
 * passes it to guardClick with NoDoubleClickAspect.aspectOf(). Only when
 * NoDoubleClickUtils.isDoubleClick() returns false does invokeClick call the dialog's onClicked.
 * The static join point is set up in the static block before any instance exists.
 */
package com.torraria.wwd.view.dialog;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.torraria.wwd.conpoment.aop.NoDoubleClickAspect;
import com.torraria.wwd.conpoment.utils.NoDoubleClickUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NoTitleLeftClickListener extends DebouncingOnClickListener {
  /**
   * Static join point of doClick, advised by <code>NoDoubleClickAspect</code>
   */
  private static JoinPoint.StaticPart joinPoint = null;

  static {
    initJoinPoints();
  }

  /**
   * Records doClick's signature for this class, with View p0 as the argument and void as the
   * return, and runs once at class load.
   */
  private static void initJoinPoints() {
    Factory factory = new Factory("NoTitleDialog_ViewBinding.java", NoTitleLeftClickListener.class);
    joinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.dialog.NoTitleLeftClickListener", "android.view.View", "p0", "", "void"), 34);
  }

  final NoTitleDialog_ViewBinding binding;
  /**
   * The dialog whose onClicked is called for each accepted click.
   */
  final NoTitleDialog target;

  @Override
  public void doClick(View view) {
    // A fresh join point is built for each click, with this listener as this and target and the
    // view as its argument.
    JoinPoint linkClosureAndJoinPoint = Factory.makeJP(joinPoint, this, this,view);
    guardClick(this, view,linkClosureAndJoinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) linkClosureAndJoinPoint);
  }

  /** Advice method for aspect class <code>NoDoubleClickAspect</code> */
  private static final void guardClick(final NoTitleLeftClickListener listener, final View view,JoinPoint thisJoinPoint, NoDoubleClickAspect aspectOf, ProceedingJoinPoint linkClosureAndJoinPoint) {
    // Clicks judged repeats are dropped silently, and only accepted clicks are logged.
    if (!NoDoubleClickUtils.isDoubleClick()) {
      Log.e("NoDoubleClickAspect", "click!!!!");
      invokeClick(listener, view,linkClosureAndJoinPoint);
    }
  }

  /**
   * Both fields are final and set only here.
   */
  NoTitleLeftClickListener(NoTitleDialog_ViewBinding binding, NoTitleDialog target) {
    this.binding = binding;
    this.target = target;
  }

  private static final void invokeClick(NoTitleLeftClickListener listener, View view,JoinPoint linkClosureAndJoinPoint) {
    // Forwards the clicked view to NoTitleDialog.onClicked.
    listener.target.onClicked(view);
  }
}
