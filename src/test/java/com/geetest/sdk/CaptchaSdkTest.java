/*
 * Checks three parts of the captcha SDK under Robolectric: the default values of SdkConfig's
 * getters, the offline path of GT3GeetestUtils, and how CaptchaDialog sizes its WebView in
 * landscape. The offline test makes real HTTP calls to the backend that StandIns.start launches.
 * Its address comes from the wwd.server property, so StandIns.start has to run before getGeetest
 * is given that host. Listener callbacks arrive on the main looper, and StandIns.await pumps that
 * looper until they have landed.
 */
package com.geetest.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.torraria.wwd.StandIns;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CaptchaSdkTest {

    @Test
    public void sdkConfigGettersGiveTheirOwnValues() {
        // Every getter is checked against a different number, so a getter that returned another
        // field's value would fail here.
        SdkConfig config = new SdkConfig();
        assertEquals(6, config.getTimeoutSeconds());
        assertEquals(15, config.getThreadCount());
        assertEquals(12, config.getRetryLimit());
        assertEquals(4, config.getMaxItems());
    }

    @Test
    public void startDownTimeSendsTheChallengeApi1HandsOut() throws Exception {
        StandIns.start();
        StandIns.backend.accounts.addUser("13500000001", "secret5");
        // Slot 0 gets the dialog result with the challenge and validate pair, and slot 1 gets the
        // second-stage reply; an array lets the anonymous listener write them.
        final String[] heard = new String[2];
        GT3GeetestUtils utils = new GT3GeetestUtils(Robolectric.buildActivity(Activity.class).setup().get());
        String host = System.getProperty("wwd.server");
        utils.getGeetest(host + "/api/init", host + "/api/init1", null, new GT3GeetestListener() {
            @Override
            public Map<String, String> gt3SecondResult() {
                Map<String, String> params = new HashMap<>();
                params.put("phone", "13500000001");
                params.put("type", "1");
                return params;
            }

            @Override
            public void gt3GetDialogResult(String result) {
                heard[0] = result;
            }

            @Override
            public void gt3DialogSuccessResult(String result) {
                heard[1] = result;
            }
        });
        // With the captcha service flagged down, startDownTime takes the offline route; the
        // finally block clears the flag so later tests reach the service again.
        StandIns.geetest.down = true;
        try {
            utils.startDownTime();
            // Only heard[1] is waited for, and the assertions below rely on heard[0] being filled
            // by then as well.
            StandIns.await(() -> heard[1] != null);
        } finally {
            StandIns.geetest.down = false;
        }
        String challenge = new JSONObject(heard[0]).getString("geetest_challenge");
        // In the offline result, validate is the md5 of the challenge; the backend accepted that
        // pair, since it answered code 1000 and stored an SMS code for the phone.
        assertEquals(GT3GeetestUtils.md5(challenge), new JSONObject(heard[0]).getString("geetest_validate"));
        assertEquals("1000", new JSONObject(heard[1]).getString("code"));
        assertTrue(StandIns.backend.accounts.smsCodes.containsKey("13500000001"));
    }

    @Test
    @Config(qualifiers = "land")
    public void aZeroHeightPercentKeepsTheLandscapeWidthToTheContent() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Of the numeric arguments, the 0 is the one the test name calls the zero height percent.
        CaptchaDialog dialog = new CaptchaDialog(activity, "gt1", "ch1", "", "[static.geetest.com/]", "slide",
                "/static/slide.js", "zh", 0, 3000, "");
        dialog.show();
        // webView is private and has no getter, so it is read through reflection.
        Field f = CaptchaDialog.class.getDeclaredField("webView");
        f.setAccessible(true);
        WebView web = (WebView) f.get(dialog);
        // The width is checked after show and again after updateLayout, so a later recalculation
        // cannot replace WRAP_CONTENT unnoticed.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, web.getLayoutParams().width);
        dialog.updateLayout();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, web.getLayoutParams().width);
    }
}
