/*
 * Forwards clicks on a MineFragment view to MineFragment.onClicked unless
 * NoDoubleClickUtils.isDoubleClick reports a repeat. preClinit, run from the static initializer,
 * builds one AspectJ static part for doClick. Each click gets a fresh join point from it.
 * doClickWithAdvice then either drops the click, or logs it and calls doClickBody.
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

class MineBindCardClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding outer;

  final MineFragment target;

  MineBindCardClickListener(MineFragment_ViewBinding outer, MineFragment target) {
    this.outer = outer;
    this.target = target;
  }
    private static JoinPoint.StaticPart doClickJoinPoint = null;

    static {
        // doClickJoinPoint is declared with = null just above, and static initializers run top to
        // bottom. This call has to come after that declaration, or the null would replace the
        // value it sets.
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("MineFragment_ViewBinding.java", MineBindCardClickListener.class);
        doClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.fragment.MineBindCardClickListener", "android.view.View", "p0", "", "void"),77);
    }

    @Override public void doClick(View p0) {
        JoinPoint joinPoint = Factory.makeJP(doClickJoinPoint,this,this,p0);
        doClickWithAdvice(this,p0,joinPoint, NoDoubleClickAspect.aspectOf(),(ProceedingJoinPoint)joinPoint);
    }
    private static final void doClickWithAdvice(MineBindCardClickListener listener, View view, JoinPoint thisJoinPoint, NoDoubleClickAspect aspectInstance, ProceedingJoinPoint joinPoint) {
        if(!NoDoubleClickUtils.isDoubleClick()) {
            Log.e("NoDoubleClickAspect","click!!!!");

            doClickBody(listener,view,joinPoint);

        }
    }

    private static final void doClickBody(MineBindCardClickListener listener, View view, JoinPoint joinPoint) {
        listener.target.onClicked(view);
    }
}
