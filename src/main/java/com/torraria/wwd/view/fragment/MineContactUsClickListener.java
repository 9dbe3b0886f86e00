/*
 * Wraps each click on a MineFragment view in an AspectJ join point and forwards it to
 * MineFragment.onClicked, unless it counts as a double click. The static part behind those join
 * points is created once when the class loads and is shared by every instance. The outer binding
 * and the target are held per instance.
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

/**
 * Click listener for ll_mine_contactus; each click is gated by the no-double-click check before
 * onClicked.
 */
class MineContactUsClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding outer;

  final MineFragment target;

  MineContactUsClickListener(MineFragment_ViewBinding outer, MineFragment target) {
    this.outer = outer;
    this.target = target;
  }
    private static JoinPoint.StaticPart doClickJoinPoint = null;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("MineFragment_ViewBinding.java", MineContactUsClickListener.class);
        // The signature fields are plain strings: modifiers, method name, declaring class,
        // parameter type, parameter name, an empty exception list and the return type. They must
        // be kept matching doClick by hand if its signature changes.
        doClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.fragment.MineContactUsClickListener", "android.view.View", "p0", "", "void"),117);
    }

    @Override public void doClick(View p0) {
        JoinPoint joinPoint = Factory.makeJP(doClickJoinPoint,this,this,p0);
        doClickWithAdvice(this,p0,joinPoint, NoDoubleClickAspect.aspectOf(),(ProceedingJoinPoint)joinPoint);
    }
    private static final void doClickWithAdvice(MineContactUsClickListener listener, View view, JoinPoint thisJoinPoint, NoDoubleClickAspect aspectInstance, ProceedingJoinPoint joinPoint) {
        // When isDoubleClick returns true, this method returns at once without logging.
        if(!NoDoubleClickUtils.isDoubleClick()) {
            Log.e("NoDoubleClickAspect","click!!!!");

            doClickBody(listener,view,joinPoint);

        }
    }

    private static final void doClickBody(MineContactUsClickListener listener, View view, JoinPoint joinPoint) {
        // onClicked gets the contact-us row, and the fragment shows the contact dialog for it.
        listener.target.onClicked(view);
    }
}
