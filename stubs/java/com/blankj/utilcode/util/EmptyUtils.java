// Stand-in for the utilcode library's EmptyUtils: null or empty text (all the app passes it).
package com.blankj.utilcode.util;

public final class EmptyUtils {
    /**
     * Empty collections, maps and arrays count as not empty here, unlike utilcode.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) return true;
        return obj instanceof CharSequence && ((CharSequence) obj).length() == 0;
    }
}
