/*
 * One static flag shared by every instance; the dialog's layouts read it to show extra views.
 */
package com.geetest.sdk.Bind;

public class GT3ShowFlag {
    private static boolean flag = false;

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean isFlag) {
        flag = isFlag;
    }
}
