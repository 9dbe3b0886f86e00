/*
 * Handles a click on TakePhotoDialog's confirm button. doClick wraps the click in an AspectJ join
 * point and passes it, with NoDoubleClickAspect.aspectOf(), to guardClick. guardClick forwards to
 * invokeClick, and so to the dialog's onClicked, only when NoDoubleClickUtils.isDoubleClick()
 * returns false. The join point's static part is built once, in the static block.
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

class TakePhotoConfirmClickListener extends DebouncingOnClickListener {
  /**
   * Static join point of doClick, advised by <code>NoDoubleClickAspect</code>
   */
  private static JoinPoint.StaticPart joinPoint = null;

  static {
    initJoinPoints();
  }

  /**
   * Runs once at class load to record doClick's signature for this class: View p0 in, void out.
   */
  private static void initJoinPoints() {
    Factory factory = new Factory("TakePhotoDialog_ViewBinding.java", TakePhotoConfirmClickListener.class);
    joinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.dialog.TakePhotoConfirmClickListener", "android.view.View", "p0", "", "void"), 39);
  }

  final TakePhotoDialog_ViewBinding binding;
  /**
   * The dialog whose onClicked receives each accepted confirm click.
   */
  final TakePhotoDialog target;

  @Override
  public void doClick(View view) {
    // Each click gets its own join point, with this listener as this and target and the clicked
    // view as its argument.
    JoinPoint linkClosureAndJoinPoint = Factory.makeJP(joinPoint, this, this,view);
    guardClick(this, view,linkClosureAndJoinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) linkClosureAndJoinPoint);
  }

  /** Advice method for aspect class <code>NoDoubleClickAspect</code> */
  private static final void guardClick(final TakePhotoConfirmClickListener listener, final View view,JoinPoint thisJoinPoint, NoDoubleClickAspect aspectOf, ProceedingJoinPoint linkClosureAndJoinPoint) {
    // When isDoubleClick() is true the click is dropped, so only accepted clicks are logged and
    // forwarded.
    if (!NoDoubleClickUtils.isDoubleClick()) {
      Log.e("NoDoubleClickAspect", "click!!!!");
      invokeClick(listener, view,linkClosureAndJoinPoint);
    }
  }

  /**
   * Both references are final and assigned only here.
   */
  TakePhotoConfirmClickListener(TakePhotoDialog_ViewBinding binding, TakePhotoDialog target) {
    this.binding = binding;
    this.target = target;
  }

  private static final void invokeClick(TakePhotoConfirmClickListener listener, View view,JoinPoint linkClosureAndJoinPoint) {
    // Passes the view to TakePhotoDialog.onClicked, which closes the dialog.
    listener.target.onClicked(view);
  }
}
