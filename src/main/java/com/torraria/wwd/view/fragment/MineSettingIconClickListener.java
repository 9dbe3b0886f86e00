/*
 * Forwards clicks on a MineFragment view to MineFragment.onClicked after the no-double-click check
 * in NoDoubleClickUtils. When the class loads, preClinit builds the AspectJ static part that all
 * instances share. Each doClick then makes a join point and calls doClickWithAdvice. That method
 * logs and calls doClickBody for clicks the check accepts, and skips the rest.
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

class MineSettingIconClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding outer;

  final MineFragment target;

  MineSettingIconClickListener(MineFragment_ViewBinding outer, MineFragment target) {
    this.outer = outer;
    this.target = target;
  }

    private static JoinPoint.StaticPart doClickJoinPoint = null;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("MineFragment_ViewBinding.java", MineSettingIconClickListener.class);
        doClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.fragment.MineSettingIconClickListener", "android.view.View", "p0", "", "void"),61);
    }

    @Override public void doClick(View p0) {
        JoinPoint joinPoint = Factory.makeJP(doClickJoinPoint,this,this,p0);
        // NoDoubleClickAspect.aspectOf is looked up on every click and passed down. The join point
        // goes in twice: once typed as JoinPoint and once cast to ProceedingJoinPoint.
        doClickWithAdvice(this,p0,joinPoint, NoDoubleClickAspect.aspectOf(),(ProceedingJoinPoint)joinPoint);
    }
    private static final void doClickWithAdvice(MineSettingIconClickListener listener, View view, JoinPoint thisJoinPoint, NoDoubleClickAspect aspectInstance, ProceedingJoinPoint joinPoint) {
        if(!NoDoubleClickUtils.isDoubleClick()) {
            Log.e("NoDoubleClickAspect","click!!!!");

            doClickBody(listener,view,joinPoint);

        }
    }

    private static final void doClickBody(MineSettingIconClickListener listener, View view, JoinPoint joinPoint) {
        listener.target.onClicked(view);
    }
}
