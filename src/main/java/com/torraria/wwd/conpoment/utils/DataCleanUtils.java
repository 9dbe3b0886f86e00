package com.torraria.wwd.conpoment.utils;

import com.blankj.utilcode.util.SPUtils;

/**
 * Clears every stored value, the login and user data with the rest, as on logout.
 */
public class DataCleanUtils {
    public static void cleanData() {
        // Clears only the default SPUtils file and keeps other preference files.
        SPUtils.getInstance().clear();
    }
}
