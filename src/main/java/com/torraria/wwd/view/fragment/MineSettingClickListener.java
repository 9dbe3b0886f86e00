/*
 * Passes clicks on a MineFragment view to MineFragment.onClicked when
 * NoDoubleClickUtils.isDoubleClick returns false, and drops them otherwise. The static part made
 * in preClinit is shared across the class. doClick makes a join point for each click and sends it
 * through doClickWithAdvice, the only caller of doClickBody.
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

class MineSettingClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding outer;

  final MineFragment target;

  MineSettingClickListener(MineFragment_ViewBinding outer, MineFragment target) {
    this.outer = outer;
    this.target = target;
  }
    private static JoinPoint.StaticPart doClickJoinPoint = null;

    static {
        // Static initializers run in textual order, and the = null field initializer sits above
        // this block. Keeping preClinit here leaves the static part set rather than null.
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("MineFragment_ViewBinding.java", MineSettingClickListener.class);
        doClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.fragment.MineSettingClickListener", "android.view.View", "p0", "", "void"),101);
    }

    @Override public void doClick(View p0) {
        JoinPoint joinPoint = Factory.makeJP(doClickJoinPoint,this,this,p0);
        doClickWithAdvice(this,p0,joinPoint, NoDoubleClickAspect.aspectOf(),(ProceedingJoinPoint)joinPoint);
    }
    private static final void doClickWithAdvice(MineSettingClickListener listener, View view, JoinPoint thisJoinPoint, NoDoubleClickAspect aspectInstance, ProceedingJoinPoint joinPoint) {
        if(!NoDoubleClickUtils.isDoubleClick()) {
            Log.e("NoDoubleClickAspect","click!!!!");

            doClickBody(listener,view,joinPoint);

        }
    }

    private static final void doClickBody(MineSettingClickListener listener, View view, JoinPoint joinPoint) {
        // The View from the click is passed on unchanged as the argument.
        listener.target.onClicked(view);
    }
}
