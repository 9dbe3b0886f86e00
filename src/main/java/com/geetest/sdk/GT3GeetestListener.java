package com.geetest.sdk;

import org.json.JSONObject;

import java.util.Map;

/**
 * What GT3GeetestUtils reports during a check. Each step has an empty default, so a caller
 * overrides only the steps it needs.
 */
public abstract class GT3GeetestListener {
    /** The check stopped with this error code. */
    public void gt3DialogOnError(String errorCode) {
    }

    /** A check was started. */
    public void gtOnClick(boolean onclick) {
    }

    /** The captcha dialog was closed: 1 by its close button, 2 cancelled, 3 by the back key. */
    public void gt3CloseDialog(int reason) {
    }

    /** The captcha page is ready. */
    public void gt3DialogReady() {
    }

    /** true: the caller sends the result to api2 itself (gt3GetDialogResult(boolean, String)). */
    public boolean gt3SetIsCustom() {
        // false by default: the SDK posts the result to api2 itself.
        return false;
    }

    /**
     * Called instead of the one-argument form when gt3SetIsCustom gives true.
     */
    public void gt3GetDialogResult(boolean status, String result) {
    }

    /** The captcha passed; result holds geetest_challenge, geetest_validate, geetest_seccode. */
    public void gt3GetDialogResult(String result) {
    }

    /** Extra form values posted to api2 with the captcha result. */
    public Map<String, String> gt3SecondResult() {
        // null by default: api2 gets only the captcha result.
        return null;
    }

    /** api2's answer. */
    public void gt3DialogSuccessResult(String result) {
    }

    /** Extra query values for api1. */
    public Map<String, String> gt3CaptchaApi1() {
        // null by default: api1 is called with no extra query values.
        return null;
    }

    /** api1's answer, null when it failed. */
    public void gt3FirstResult(JSONObject jsonObject) {
    }
}
