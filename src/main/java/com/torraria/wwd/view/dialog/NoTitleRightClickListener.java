/*
 * Handles the right click in NoTitleDialog. Like its left counterpart, doClick makes an AspectJ
 * join point and calls guardClick with NoDoubleClickAspect.aspectOf(). guardClick passes the view
 * to invokeClick, and so to the dialog's onClicked, only when NoDoubleClickUtils.isDoubleClick()
 * is false. The join point's static part is built once, at class load.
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

class NoTitleRightClickListener extends DebouncingOnClickListener {
  /**
   * Static join point of doClick, advised by <code>NoDoubleClickAspect</code>
   */
  private static JoinPoint.StaticPart joinPoint = null;

  static {
    initJoinPoints();
  }

  /**
   * Called once, from the static block, to record doClick's signature for this class: a View
   * argument p0 and a void return.
   */
  private static void initJoinPoints() {
    Factory factory = new Factory("NoTitleDialog_ViewBinding.java", NoTitleRightClickListener.class);
    joinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.dialog.NoTitleRightClickListener", "android.view.View", "p0", "", "void"), 43);
  }

  final NoTitleDialog_ViewBinding binding;
  /**
   * Receives each right click that passes the repeat check.
   */
  final NoTitleDialog target;

  @Override
  public void doClick(View view) {
    // A new join point is made per click, binding this listener as this and target and the view as
    // the argument.
    JoinPoint linkClosureAndJoinPoint = Factory.makeJP(joinPoint, this, this,view);
    // The join point goes in once as a JoinPoint and again cast to ProceedingJoinPoint.
    guardClick(this, view,linkClosureAndJoinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) linkClosureAndJoinPoint);
  }

  /** Advice method for aspect class <code>NoDoubleClickAspect</code> */
  private static final void guardClick(final NoTitleRightClickListener listener, final View view,JoinPoint thisJoinPoint, NoDoubleClickAspect aspectOf, ProceedingJoinPoint linkClosureAndJoinPoint) {
    // A true result from isDoubleClick() ends the click here, with nothing logged or forwarded.
    if (!NoDoubleClickUtils.isDoubleClick()) {
      Log.e("NoDoubleClickAspect", "click!!!!");
      invokeClick(listener, view,linkClosureAndJoinPoint);
    }
  }

  /**
   * Sets both final references, and neither changes afterwards.
   */
  NoTitleRightClickListener(NoTitleDialog_ViewBinding binding, NoTitleDialog target) {
    this.binding = binding;
    this.target = target;
  }

  private static final void invokeClick(NoTitleRightClickListener listener, View view,JoinPoint linkClosureAndJoinPoint) {
    // Passes the view to NoTitleDialog.onClicked unchanged.
    listener.target.onClicked(view);
  }
}
