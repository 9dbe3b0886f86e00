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
  final MineFragment_ViewBinding binding;

  final MineFragment target;

  MineContactUsClickListener(MineFragment_ViewBinding binding, MineFragment target) {
    this.binding = binding;
    this.target = target;
  }
    private static JoinPoint.StaticPart doClickStaticPart = null;

    static {
        prepareStaticPart();
    }

    private static void prepareStaticPart() {
        Factory factory = new Factory("MineFragment_ViewBinding.java", MineContactUsClickListener.class);
        // Runs once at class load, and the join point it builds is reused for every click.
        doClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.fragment.MineContactUsClickListener", "android.view.View", "view", "", "void"),117);
    }

    @Override public void doClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(doClickStaticPart,this,this,view);
        // The aspect instance goes unused; the static utility alone decides whether to proceed.
        doClickAdvice(this,view,joinPoint, NoDoubleClickAspect.aspectOf(),(ProceedingJoinPoint)joinPoint);
    }
    private static final void doClickAdvice(MineContactUsClickListener listener, View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // A rejected click returns here without logging and without calling the fragment.
        if(!NoDoubleClickUtils.isDoubleClick()) {
            Log.e("NoDoubleClickAspect","click!!!!");

            doClickBody(listener,view,proceedingJoinPoint);

        }
    }

    private static final void doClickBody(MineContactUsClickListener listener, View view, JoinPoint joinPoint) {
        // onClicked gets the contact-us row, and the fragment shows the contact dialog for it.
        listener.target.onClicked(view);
    }
}
