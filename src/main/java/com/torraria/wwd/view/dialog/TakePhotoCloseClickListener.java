/*
 * Handles a click on TakePhotoDialog's close icon. doClick builds an AspectJ join point and calls
 * guardClick with the NoDoubleClickAspect instance. guardClick calls invokeClick, which reaches
 * TakePhotoDialog.onClicked, only when NoDoubleClickUtils.isDoubleClick() returns false. The
 * static join point is created once, when the class loads.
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

class TakePhotoCloseClickListener extends DebouncingOnClickListener {
  /**
   * Static join point of doClick, advised by <code>NoDoubleClickAspect</code>
   */
  private static JoinPoint.StaticPart joinPoint = null;

  static {
    initJoinPoints();
  }

  /**
   * Runs once, from the static block, and records this class's doClick signature: one View
   * argument p0, with a void return.
   */
  private static void initJoinPoints() {
    Factory factory = new Factory("TakePhotoDialog_ViewBinding.java", TakePhotoCloseClickListener.class);
    joinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.dialog.TakePhotoCloseClickListener", "android.view.View", "p0", "", "void"), 31);
  }

  final TakePhotoDialog_ViewBinding binding;
  /**
   * The dialog that is asked to act on an accepted close click.
   */
  final TakePhotoDialog target;

  @Override
  public void doClick(View view) {
    // Builds a join point for this one click, with this listener as both this and target and the
    // view as its argument.
    JoinPoint linkClosureAndJoinPoint = Factory.makeJP(joinPoint, this, this,view);
    guardClick(this, view,linkClosureAndJoinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) linkClosureAndJoinPoint);
  }

  /** Advice method for aspect class <code>NoDoubleClickAspect</code> */
  private static final void guardClick(final TakePhotoCloseClickListener listener, final View view,JoinPoint thisJoinPoint, NoDoubleClickAspect aspectOf, ProceedingJoinPoint linkClosureAndJoinPoint) {
    // A repeat click stops here, with no log line and no call to the dialog.
    if (!NoDoubleClickUtils.isDoubleClick()) {
      Log.e("NoDoubleClickAspect", "click!!!!");
      invokeClick(listener, view,linkClosureAndJoinPoint);
    }
  }

  /**
   * The binding and the dialog are fixed here, because both fields are final.
   */
  TakePhotoCloseClickListener(TakePhotoDialog_ViewBinding binding, TakePhotoDialog target) {
    this.binding = binding;
    this.target = target;
  }

  private static final void invokeClick(TakePhotoCloseClickListener listener, View view,JoinPoint linkClosureAndJoinPoint) {
    // Hands the clicked view to TakePhotoDialog.onClicked, which dismisses the dialog.
    listener.target.onClicked(view);
  }
}
