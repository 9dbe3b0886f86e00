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
 * Click listener for ll_mine_msg; the double-click check runs before the fragment is called.
 */
class MineMsgClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding binding;

  final MineFragment target;

  MineMsgClickListener(MineFragment_ViewBinding binding, MineFragment target) {
    this.binding = binding;
    this.target = target;
  }
    private static JoinPoint.StaticPart doClickStaticPart = null;

    static {
        prepareStaticPart();
    }

    private static void prepareStaticPart() {
        Factory factory = new Factory("MineFragment_ViewBinding.java", MineMsgClickListener.class);
        // Built once at class load; the number passed here has no effect on how clicks are
        // handled.
        doClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.fragment.MineMsgClickListener", "android.view.View", "view", "", "void"),85);
    }

    @Override public void doClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(doClickStaticPart,this,this,view);
        // The aspect instance is fetched but not used by the advice method.
        doClickAdvice(this,view,joinPoint, NoDoubleClickAspect.aspectOf(),(ProceedingJoinPoint)joinPoint);
    }
    private static final void doClickAdvice(MineMsgClickListener listener, View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The static click-timing state means clicks in quick succession on separate views can
        // block each other.
        if(!NoDoubleClickUtils.isDoubleClick()) {
            Log.e("NoDoubleClickAspect","click!!!!");

            doClickBody(listener,view,proceedingJoinPoint);

        }
    }

    private static final void doClickBody(MineMsgClickListener listener, View view, JoinPoint joinPoint) {
        // The fragment branches on the view it receives, so this listener has no per-view logic of
        // its own.
        listener.target.onClicked(view);
    }
}
