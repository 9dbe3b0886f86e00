/*
 * Gates clicks on a MineFragment view with NoDoubleClickUtils.isDoubleClick and passes the ones
 * that get through to MineFragment.onClicked. One AspectJ static part, built in preClinit when the
 * class loads, is shared by every instance. doClick builds a new join point from it for each
 * click, with the View as its only argument, and hands it to doClickWithAdvice.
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

class MineHelpCenterClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding outer;

  final MineFragment target;

  MineHelpCenterClickListener(MineFragment_ViewBinding outer, MineFragment target) {
    this.outer = outer;
    this.target = target;
  }
    private static JoinPoint.StaticPart doClickJoinPoint = null;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("MineFragment_ViewBinding.java", MineHelpCenterClickListener.class);
        doClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.fragment.MineHelpCenterClickListener", "android.view.View", "p0", "", "void"),93);
    }

    @Override public void doClick(View p0) {
        // this is passed as both the this object and the target object of the join point, and p0
        // as its single argument. That matches the one parameter named in the signature built in
        // preClinit.
        JoinPoint joinPoint = Factory.makeJP(doClickJoinPoint,this,this,p0);
        doClickWithAdvice(this,p0,joinPoint, NoDoubleClickAspect.aspectOf(),(ProceedingJoinPoint)joinPoint);
    }
    private static final void doClickWithAdvice(MineHelpCenterClickListener listener, View view, JoinPoint thisJoinPoint, NoDoubleClickAspect aspectInstance, ProceedingJoinPoint joinPoint) {
        if(!NoDoubleClickUtils.isDoubleClick()) {
            Log.e("NoDoubleClickAspect","click!!!!");

            doClickBody(listener,view,joinPoint);

        }
    }

    private static final void doClickBody(MineHelpCenterClickListener listener, View view, JoinPoint joinPoint) {
        listener.target.onClicked(view);
    }
}
