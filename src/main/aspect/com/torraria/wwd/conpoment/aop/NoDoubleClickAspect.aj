package com.torraria.wwd.conpoment.aop;

import android.util.Log;

import com.torraria.wwd.conpoment.utils.NoDoubleClickUtils;

/**
 * Runs a method annotated @NoDoubleClick only when it is not a double click.
 */
public aspect NoDoubleClickAspect {
    Object around(): execution(@NoDoubleClick * *(..)) {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            Log.e("NoDoubleClickAspect", "click!!!!");
            return proceed();
        }
        return null;
    }
}
