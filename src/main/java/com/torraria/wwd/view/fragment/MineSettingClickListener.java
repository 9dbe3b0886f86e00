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
 * Click listener for ll_mine_setting; each click goes through the shared double-click check.
 */
class MineSettingClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding binding;

  final MineFragment target;

  MineSettingClickListener(MineFragment_ViewBinding binding, MineFragment target) {
    this.binding = binding;
    this.target = target;
  }
    private static JoinPoint.StaticPart doClickStaticPart = null;

    static {
        prepareStaticPart();
    }

    private static void prepareStaticPart() {
        Factory factory = new Factory("MineFragment_ViewBinding.java", MineSettingClickListener.class);
        // The static part is built once when the class loads and shared by every click.
        doClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.fragment.MineSettingClickListener", "android.view.View", "view", "", "void"),101);
    }

    @Override public void doClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(doClickStaticPart,this,this,view);
        // The join point passed as the last argument is the same object as the third one, only
        // cast.
        doClickAdvice(this,view,joinPoint, NoDoubleClickAspect.aspectOf(),(ProceedingJoinPoint)joinPoint);
    }
    private static final void doClickAdvice(MineSettingClickListener listener, View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Since the check is shared, a fast click anywhere else can suppress a click here.
        if(!NoDoubleClickUtils.isDoubleClick()) {
            Log.e("NoDoubleClickAspect","click!!!!");

            doClickBody(listener,view,proceedingJoinPoint);

        }
    }

    private static final void doClickBody(MineSettingClickListener listener, View view, JoinPoint joinPoint) {
        // The view is passed on so the fragment's one onClicked can pick the right action.
        listener.target.onClicked(view);
    }
}
