/*
 * Static style settings for the loading layout; only the logo drawable has a getter, which
 * onCreate uses for its animation.
 */
package com.geetest.sdk.Bind;

import com.geetest.sdk.R;

public class GT3LoadingStyle {
    private static int logoRes = R.drawable.gt3gtlogo;
    private static String verifyingText = "正在判别";
    private static int titleColor = -16742154;
    private static String humanText = "您是否为真实用户";
    private static int subtitleColor = -10921639;

    public int getLogoRes() {
        return logoRes;
    }
}
