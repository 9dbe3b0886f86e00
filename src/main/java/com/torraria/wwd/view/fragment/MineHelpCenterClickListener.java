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
 * Click listener for ll_mine_helpcenter; it passes clicks through the double-click check to
 * onClicked.
 */
class MineHelpCenterClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding binding;

  final MineFragment target;

  MineHelpCenterClickListener(MineFragment_ViewBinding binding, MineFragment target) {
    this.binding = binding;
    this.target = target;
  }
    private static JoinPoint.StaticPart doClickStaticPart = null;

    static {
        prepareStaticPart();
    }

    private static void prepareStaticPart() {
        Factory factory = new Factory("MineFragment_ViewBinding.java", MineHelpCenterClickListener.class);
        // This static initialization runs once for the class, not once per instance.
        doClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.fragment.MineHelpCenterClickListener", "android.view.View", "view", "", "void"),93);
    }

    @Override public void doClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(doClickStaticPart,this,this,view);
        // A new join point object is made on every click, including clicks that end up dropped.
        doClickAdvice(this,view,joinPoint, NoDoubleClickAspect.aspectOf(),(ProceedingJoinPoint)joinPoint);
    }
    private static final void doClickAdvice(MineHelpCenterClickListener listener, View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The click is dropped when the utility reports a double click, so onClicked is not
        // called.
        if(!NoDoubleClickUtils.isDoubleClick()) {
            Log.e("NoDoubleClickAspect","click!!!!");

            doClickBody(listener,view,proceedingJoinPoint);

        }
    }

    private static final void doClickBody(MineHelpCenterClickListener listener, View view, JoinPoint joinPoint) {
        // The fragment kept at construction is called here; nothing in this class checks whether
        // the binding was unbound.
        listener.target.onClicked(view);
    }
}
