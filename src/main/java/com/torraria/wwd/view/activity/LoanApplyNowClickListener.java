/*
 * Gives each click on its view a no-double-click check before calling LoanActivity.onClicked. The
 * static block sits after doClick in the file but still runs when the class loads, so the static
 * join point exists before any click. doClick then makes a join point for the click and hands it,
 * with NoDoubleClickAspect.aspectOf(), to doClickAdvice. doClickAdvice forwards to doClickBody
 * only when isDoubleClick returns false.
 */
package com.torraria.wwd.view.activity;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.torraria.wwd.conpoment.aop.NoDoubleClickAspect;
import com.torraria.wwd.conpoment.utils.NoDoubleClickUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/* compiled from: LoanActivity_ViewBinding.java */
class LoanApplyNowClickListener extends DebouncingOnClickListener {
    /**
     * One static part serves all instances, and only the static block assigns it.
     */
    private static JoinPoint.StaticPart joinPoint = null;
    final LoanActivity_ViewBinding binding;
    final LoanActivity target;

    @Override
    public void doClick(View view) {
        JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
        doClickAdvice(this, view, point, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    static {
        Factory factory = new Factory("LoanActivity_ViewBinding.java", LoanApplyNowClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.torraria.wwd.view.activity.LoanApplyNowClickListener", "android.view.View", "p0", "", "void"), 49);
    }

    private static final void doClickAdvice(LoanApplyNowClickListener listener, View view, JoinPoint joinPoint, NoDoubleClickAspect noDoubleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        // On a double click the method falls through, so onClicked is not called and nothing is
        // logged.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            Log.e("NoDoubleClickAspect", "click!!!!");
            doClickBody(listener, view, proceedingJoinPoint);
        }
    }

    LoanApplyNowClickListener(LoanActivity_ViewBinding loanActivity_ViewBinding, LoanActivity loanActivity) {
        this.binding = loanActivity_ViewBinding;
        this.target = loanActivity;
    }

    private static final void doClickBody(LoanApplyNowClickListener listener, View view, JoinPoint joinPoint) {
        listener.target.onClicked(view);
    }
}
