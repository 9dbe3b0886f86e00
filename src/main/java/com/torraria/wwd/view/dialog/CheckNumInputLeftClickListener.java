/*
 * Routes each tap on CheckNumInputDialog's left button through a repeat-click check to the
 * dialog's onClicked, where the entered code is validated and reported. doClick wraps the view in
 * an AspectJ join point, built from the static part made when the class loads, and passes it to
 * doClickAdvice. That method asks NoDoubleClickUtils whether the tap is a repeat before calling
 * doClickBody.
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

// Left-button listener; repeated clicks are dropped before reaching the dialog
class CheckNumInputLeftClickListener extends DebouncingOnClickListener {
  private static JoinPoint.StaticPart joinPointStaticPart;

  static {
      preClinit();
  }

  private static void preClinit() {
      Factory factory = new Factory("CheckNumInputDialog_ViewBinding.java", CheckNumInputLeftClickListener.class);
      joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.dialog.CheckNumInputLeftClickListener", "android.view.View", "p0", "", "void"), 41);
  }
  final CheckNumInputDialog_ViewBinding outer;
  final CheckNumInputDialog target;
  CheckNumInputLeftClickListener(CheckNumInputDialog_ViewBinding binding, CheckNumInputDialog dialog)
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
  private static final void doClickAdvice(CheckNumInputLeftClickListener checkNumInputLeftClickListener, View view, JoinPoint joinPoint, NoDoubleClickAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
      // Only a tap not judged a repeat is logged and forwarded to the dialog. A repeat ends here
      // silently.
      if (!NoDoubleClickUtils.isDoubleClick()) {
          Log.e("NoDoubleClickAspect", "click!!!!");
          doClickBody(checkNumInputLeftClickListener, view, proceedingJoinPoint);
      }
  }

  private static final void doClickBody(CheckNumInputLeftClickListener checkNumInputLeftClickListener, View view, JoinPoint joinPoint) {
      checkNumInputLeftClickListener.target.onClicked(view);
  }
}
