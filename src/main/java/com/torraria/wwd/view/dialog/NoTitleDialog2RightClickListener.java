/*
 * Handles the right click in NoTitleDialog2 by the same route as the left listener. doClick builds
 * an AspectJ join point and calls guardClick with NoDoubleClickAspect.aspectOf(). guardClick
 * forwards to invokeClick only when NoDoubleClickUtils.isDoubleClick() returns false, and
 * invokeClick calls the dialog's onClicked. The join point's static part is created once, when the
 * class loads.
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

class NoTitleDialog2RightClickListener extends DebouncingOnClickListener {
  /**
   * Static join point of doClick, advised by <code>NoDoubleClickAspect</code>
   */
  private static JoinPoint.StaticPart joinPoint = null;

  static {
    initJoinPoints();
  }

  /**
   * Runs once, from the static block, and records this class's doClick signature: View p0 in, void
   * out.
   */
  private static void initJoinPoints() {
    Factory factory = new Factory("NoTitleDialog2_ViewBinding.java", NoTitleDialog2RightClickListener.class);
    joinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.dialog.NoTitleDialog2RightClickListener", "android.view.View", "p0", "", "void"), 43);
  }

  final NoTitleDialog2_ViewBinding binding;
  /**
   * Receives the view of each click that passes the repeat check.
   */
  final NoTitleDialog2 target;

  @Override
  public void doClick(View view) {
    // Each click gets its own join point, with this listener as this and target and the clicked
    // view as its argument.
    JoinPoint linkClosureAndJoinPoint = Factory.makeJP(joinPoint, this, this,view);
    // The join point is passed twice, the second time cast to ProceedingJoinPoint.
    guardClick(this, view,linkClosureAndJoinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) linkClosureAndJoinPoint);
  }

  /** Advice method for aspect class <code>NoDoubleClickAspect</code> */
  private static final void guardClick(final NoTitleDialog2RightClickListener listener, final View view,JoinPoint thisJoinPoint, NoDoubleClickAspect aspectOf, ProceedingJoinPoint linkClosureAndJoinPoint) {
    // When isDoubleClick() returns true the click stops here, without a log line.
    if (!NoDoubleClickUtils.isDoubleClick()) {
      Log.e("NoDoubleClickAspect", "click!!!!");
      invokeClick(listener, view,linkClosureAndJoinPoint);
    }
  }

  /**
   * Stores both references once, and they are final after that.
   */
  NoTitleDialog2RightClickListener(NoTitleDialog2_ViewBinding binding, NoTitleDialog2 target) {
    this.binding = binding;
    this.target = target;
  }

  private static final void invokeClick(NoTitleDialog2RightClickListener listener, View view,JoinPoint linkClosureAndJoinPoint) {
    // Hands the view to NoTitleDialog2.onClicked as received.
    listener.target.onClicked(view);
  }
}
