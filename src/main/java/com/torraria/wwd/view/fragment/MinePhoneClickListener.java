/*
 * Routes clicks on a MineFragment view to MineFragment.onClicked behind the
 * NoDoubleClickUtils.isDoubleClick check. preClinit, called from the static initializer, sets the
 * one shared AspectJ static part. Each doClick wraps its View in a fresh join point and calls
 * doClickWithAdvice, which logs and calls doClickBody only for accepted clicks.
 */
package com.torraria.wwd.view.fragment;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.torraria.wwd.conpoment.aop.NoDoubleClickAspect;
import com.torraria.wwd.conpoment.utils.NoDoubleClickUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MinePhoneClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding outer;

  final MineFragment target;

  MinePhoneClickListener(MineFragment_ViewBinding outer, MineFragment target) {
    this.outer = outer;
    this.target = target;
  }

  private static JoinPoint.StaticPart doClickJoinPoint = null;

  static {
    // Runs once, when the class loads and before any constructor, so doClickJoinPoint is already
    // set for the first click.
    preClinit();
  }

  private static void preClinit() {
    Factory factory = new Factory("MineFragment_ViewBinding.java", MinePhoneClickListener.class);
    // The declaring-type string spells out this class's full name as a literal. A rename or
    // package move must update it by hand.
    doClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.fragment.MinePhoneClickListener", "android.view.View", "p0", "", "void"),49);
  }

  @Override public void doClick(View p0) {
      JoinPoint joinPoint = Factory.makeJP(doClickJoinPoint,this,this,p0);
      doClickWithAdvice(this,p0,joinPoint, NoDoubleClickAspect.aspectOf(),(ProceedingJoinPoint)joinPoint);
  }
  private static final void doClickWithAdvice(MinePhoneClickListener listener, View view, JoinPoint thisJoinPoint, NoDoubleClickAspect aspectInstance, ProceedingJoinPoint joinPoint) {
    if(!NoDoubleClickUtils.isDoubleClick()) {
      Log.e("NoDoubleClickAspect","click!!!!");

        doClickBody(listener,view,joinPoint);

      }
  }

  private static final void doClickBody(MinePhoneClickListener listener, View view, JoinPoint joinPoint) {
    listener.target.onClicked(view);
  }
}
