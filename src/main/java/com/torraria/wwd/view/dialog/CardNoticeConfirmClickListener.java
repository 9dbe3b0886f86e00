/*
 * Handles taps on the card notice dialog's confirm button and forwards them to the dialog's
 * onClicked. Each click is wrapped in an AspectJ join point built from a static part that is made
 * once when the class loads. doClick hands the join point to doClickAdvice. That method calls
 * doClickBody only when NoDoubleClickUtils does not report a repeat, and doClickBody calls the
 * dialog.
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

// Confirm-button listener; repeated clicks are dropped before reaching the dialog
class CardNoticeConfirmClickListener extends DebouncingOnClickListener {
  private static JoinPoint.StaticPart joinPointStaticPart;

  static {
      // Every doClick reads the static part, so it has to exist before the first click. Building
      // it in the class initializer guarantees that.
      preClinit();
  }

  private static void preClinit() {
      Factory factory = new Factory("CardNoticeDialog_ViewBinding.java", CardNoticeConfirmClickListener.class);
      joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.dialog.CardNoticeConfirmClickListener", "android.view.View", "p0", "", "void"), 29);
  }
  final CardNoticeDialog_ViewBinding outer;
  final CardNoticeDialog target;
  CardNoticeConfirmClickListener(CardNoticeDialog_ViewBinding binding, CardNoticeDialog dialog)
  {
    this.outer = binding;
    this.target = dialog;
  }
  @Override
  public void doClick(View view)
  {
      JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
      doClickAdvice(this, view, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }
  private static final void doClickAdvice(CardNoticeConfirmClickListener cardNoticeDialogClickListener, View view, JoinPoint joinPoint, NoDoubleClickAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
      // A repeat tap returns here without logging and without calling the dialog, so the dialog
      // never sees it.
      if (!NoDoubleClickUtils.isDoubleClick()) {
          Log.e("NoDoubleClickAspect", "click!!!!");
          doClickBody(cardNoticeDialogClickListener, view, proceedingJoinPoint);
      }
  }

  private static final void doClickBody(CardNoticeConfirmClickListener cardNoticeDialogClickListener, View view, JoinPoint joinPoint) {
      cardNoticeDialogClickListener.target.onClicked(view);
  }
}
