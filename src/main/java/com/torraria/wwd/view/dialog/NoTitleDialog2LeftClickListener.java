/*
 * Handles the left click in NoTitleDialog2. doClick wraps the click in an AspectJ join point and
 * passes it to guardClick along with NoDoubleClickAspect.aspectOf(). guardClick lets the click
 * through to invokeClick only when NoDoubleClickUtils.isDoubleClick() is false, and invokeClick
 * then calls the dialog's onClicked. The static join point is built once, at class load.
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

class NoTitleDialog2LeftClickListener extends DebouncingOnClickListener {
  /**
   * Static join point of doClick, advised by <code>NoDoubleClickAspect</code>
   */
  private static JoinPoint.StaticPart joinPoint = null;

  static {
    initJoinPoints();
  }

  /**
   * Called only from the static block, it records doClick's signature for this class: a View
   * argument p0 and a void return.
   */
  private static void initJoinPoints() {
    Factory factory = new Factory("NoTitleDialog2_ViewBinding.java", NoTitleDialog2LeftClickListener.class);
    joinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.dialog.NoTitleDialog2LeftClickListener", "android.view.View", "p0", "", "void"), 34);
  }

  final NoTitleDialog2_ViewBinding binding;
  /**
   * The dialog whose onClicked receives accepted clicks.
   */
  final NoTitleDialog2 target;

  @Override
  public void doClick(View view) {
    // A new join point is made for every click, carrying this listener as both this and target and
    // the view as its argument.
    JoinPoint linkClosureAndJoinPoint = Factory.makeJP(joinPoint, this, this,view);
    guardClick(this, view,linkClosureAndJoinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) linkClosureAndJoinPoint);
  }

  /** Advice method for aspect class <code>NoDoubleClickAspect</code> */
  private static final void guardClick(final NoTitleDialog2LeftClickListener listener, final View view,JoinPoint thisJoinPoint, NoDoubleClickAspect aspectOf, ProceedingJoinPoint linkClosureAndJoinPoint) {
    // A true result from isDoubleClick() drops the click, with no log and no forwarding.
    if (!NoDoubleClickUtils.isDoubleClick()) {
      Log.e("NoDoubleClickAspect", "click!!!!");
      invokeClick(listener, view,linkClosureAndJoinPoint);
    }
  }

  /**
   * Both references are final, so a listener stays tied to one binding and one dialog.
   */
  NoTitleDialog2LeftClickListener(NoTitleDialog2_ViewBinding binding, NoTitleDialog2 target) {
    this.binding = binding;
    this.target = target;
  }

  private static final void invokeClick(NoTitleDialog2LeftClickListener listener, View view,JoinPoint linkClosureAndJoinPoint) {
    // Passes the clicked view to NoTitleDialog2.onClicked unchanged.
    listener.target.onClicked(view);
  }
}
