/*
 * Forwards clicks on a MineFragment view to MineFragment.onClicked once they pass the
 * no-double-click check in NoDoubleClickUtils. doClick builds a join point for each click from a
 * static part that preClinit creates when the class loads. It passes that join point, with the
 * aspect instance, to doClickWithAdvice, which logs and calls doClickBody for accepted clicks.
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

class MineMsgClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding outer;

  final MineFragment target;

  /**
   * target is final and set here once, so every click on this listener goes to the same fragment.
   */
  MineMsgClickListener(MineFragment_ViewBinding outer, MineFragment target) {
    this.outer = outer;
    this.target = target;
  }
    private static JoinPoint.StaticPart doClickJoinPoint = null;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("MineFragment_ViewBinding.java", MineMsgClickListener.class);
        doClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.fragment.MineMsgClickListener", "android.view.View", "p0", "", "void"),85);
    }

    @Override public void doClick(View p0) {
        // A new join point is built on every click, including clicks the gate later drops, because
        // the check happens only after this line.
        JoinPoint joinPoint = Factory.makeJP(doClickJoinPoint,this,this,p0);
        doClickWithAdvice(this,p0,joinPoint, NoDoubleClickAspect.aspectOf(),(ProceedingJoinPoint)joinPoint);
    }
    private static final void doClickWithAdvice(MineMsgClickListener listener, View view, JoinPoint thisJoinPoint, NoDoubleClickAspect aspectInstance, ProceedingJoinPoint joinPoint) {
        if(!NoDoubleClickUtils.isDoubleClick()) {
            Log.e("NoDoubleClickAspect","click!!!!");

            doClickBody(listener,view,joinPoint);

        }
    }

    private static final void doClickBody(MineMsgClickListener listener, View view, JoinPoint joinPoint) {
        listener.target.onClicked(view);
    }
}
