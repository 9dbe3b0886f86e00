package com.torraria.wwd.conpoment.utils;

import com.blankj.utilcode.util.SPUtils;

/**
 * Clears the stored login and user data, as on logout.
 */
public class DataCleanUtils {
    public static void cleanData() {
        SPUtils.getInstance().clear();
    }
}
