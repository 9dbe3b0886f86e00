/*
 * Hands clicks on a MineFragment view to MineFragment.onClicked, dropping those that
 * NoDoubleClickUtils.isDoubleClick marks as repeats. Setup happens once: the static initializer
 * calls preClinit to make the shared AspectJ static part. After that, each click goes through
 * doClick, then doClickWithAdvice, then doClickBody, with the check in the middle step.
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

class MineLoanRecordClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding outer;

  final MineFragment target;

  MineLoanRecordClickListener(MineFragment_ViewBinding outer, MineFragment target) {
    this.outer = outer;
    this.target = target;
  }
    private static JoinPoint.StaticPart doClickJoinPoint = null;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("MineFragment_ViewBinding.java", MineLoanRecordClickListener.class);
        doClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.fragment.MineLoanRecordClickListener", "android.view.View", "p0", "", "void"),69);
    }

    @Override public void doClick(View p0) {
        JoinPoint joinPoint = Factory.makeJP(doClickJoinPoint,this,this,p0);
        doClickWithAdvice(this,p0,joinPoint, NoDoubleClickAspect.aspectOf(),(ProceedingJoinPoint)joinPoint);
    }
    private static final void doClickWithAdvice(MineLoanRecordClickListener listener, View view, JoinPoint thisJoinPoint, NoDoubleClickAspect aspectInstance, ProceedingJoinPoint joinPoint) {
        // The whole outcome of a click turns on this one call. False logs and forwards the click;
        // true returns with nothing done. The listener keeps no click state of its own.
        if(!NoDoubleClickUtils.isDoubleClick()) {
            Log.e("NoDoubleClickAspect","click!!!!");

            doClickBody(listener,view,joinPoint);

        }
    }

    private static final void doClickBody(MineLoanRecordClickListener listener, View view, JoinPoint joinPoint) {
        listener.target.onClicked(view);
    }
}
