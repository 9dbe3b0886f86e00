/*
 * Routes each tap on CheckNumInputDialog's right button, the cancel path, through a repeat-click
 * check to the dialog's onClicked. doClick wraps the view in an AspectJ join point, built from the
 * static part made when the class loads, and passes it to doClickAdvice. That method asks
 * NoDoubleClickUtils whether the tap is a repeat before calling doClickBody.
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

// Right-button listener; repeated clicks are dropped before reaching the dialog
class CheckNumInputRightClickListener extends DebouncingOnClickListener {
  private static JoinPoint.StaticPart joinPointStaticPart;

  static {
      preClinit();
  }

  private static void preClinit() {
      Factory factory = new Factory("CheckNumInputDialog_ViewBinding.java", CheckNumInputRightClickListener.class);
      joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.dialog.CheckNumInputRightClickListener", "android.view.View", "p0", "", "void"), 33);
  }
  final CheckNumInputDialog_ViewBinding outer;
  final CheckNumInputDialog target;
  CheckNumInputRightClickListener(CheckNumInputDialog_ViewBinding binding, CheckNumInputDialog dialog)
  {
    this.outer = binding;
    this.target = dialog;
  }
  @Override
  public void doClick(View view)
  {
      JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
      // The same join point object is passed twice: once as a plain join point, and once cast to
      // ProceedingJoinPoint for the body call.
      doClickAdvice(this, view, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }
  private static final void doClickAdvice(CheckNumInputRightClickListener checkNumInputRightClickListener, View view, JoinPoint joinPoint, NoDoubleClickAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
      // Only a tap not judged a repeat is logged and forwarded. A repeat ends here, so the cancel
      // callback is not reached a second time through this listener.
      if (!NoDoubleClickUtils.isDoubleClick()) {
          Log.e("NoDoubleClickAspect", "click!!!!");
          doClickBody(checkNumInputRightClickListener, view, proceedingJoinPoint);
      }
  }

  private static final void doClickBody(CheckNumInputRightClickListener checkNumInputRightClickListener, View view, JoinPoint joinPoint) {
      checkNumInputRightClickListener.target.onClicked(view);
  }
}
