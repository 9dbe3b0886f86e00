package com.torraria.wwd.view.dialog;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.torraria.wwd.conpoment.aop.NoDoubleClickAspect;
import com.torraria.wwd.conpoment.utils.NoDoubleClickUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Confirm-button listener for TakePhotoDialog, guarded against double clicks before calling
 * onClicked.
 */
class TakePhotoConfirmClickListener extends DebouncingOnClickListener {
  /**
   * Static join point of doClick, advised by <code>NoDoubleClickAspect</code>
   */
  private static JoinPoint.StaticPart doClickStaticPart = null;

  static {
    prepareStaticPart();
  }

  private static void prepareStaticPart() {
    // Static join point made once at class load.
    Factory factory = new Factory("TakePhotoDialog_ViewBinding.java", TakePhotoConfirmClickListener.class);
    doClickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.dialog.TakePhotoConfirmClickListener", "android.view.View", "view", "", "void"), 39);
  }

  final TakePhotoDialog_ViewBinding binding;
  final TakePhotoDialog target;

  @Override
  public void doClick(View view) {
    JoinPoint joinPoint = Factory.makeJP(doClickStaticPart, this, this, view);
    // The aspect instance is looked up per click but not used by doClickAdvice.
    doClickAdvice(this, view, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  /** Advice method for aspect class <code>NoDoubleClickAspect</code> */
  private static final void doClickAdvice(final TakePhotoConfirmClickListener listener, final View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    // Clicks judged repeats never reach onClicked, so confirm is not acted on twice in a row.
    if (!NoDoubleClickUtils.isDoubleClick()) {
      // Error-level log for every click that passes.
      Log.e("NoDoubleClickAspect", "click!!!!");
      doClickBody(listener, view, proceedingJoinPoint);
    }
  }

  TakePhotoConfirmClickListener(TakePhotoDialog_ViewBinding binding, TakePhotoDialog target) {
    this.binding = binding;
    this.target = target;
  }

  private static final void doClickBody(TakePhotoConfirmClickListener listener, View view, JoinPoint joinPoint) {
    // Forwards to the target given in the constructor.
    listener.target.onClicked(view);
  }
}
