/*
 * Drives GT3ChallengeDialog under Robolectric. Each test opens the dialog over a fresh Activity
 * and records every GT3Listener callback as a string in heard. The tests then feed it challenges
 * and JavaScript bridge calls. Time moves only through idle on the main looper's clock, so delayed
 * work such as the 3000 ms load timeout and the success close runs on demand. Private members are
 * reached by reflection, so their names are part of what the tests depend on.
 */
package com.geetest.sdk.Bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.geetest.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GT3ChallengeDialogTest {
    /**
     * JUnit makes a new test instance for each test method, so heard starts empty in every test.
     * The text of each entry is what the assertions compare.
     */
    private final List<String> heard = new ArrayList<>();

    private GT3ChallengeDialog open() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GT3ChallengeDialog dialog = new GT3ChallengeDialog(activity);
        dialog.setGtListener(new GT3ChallengeDialog.GT3Listener() {
            public void onSuccess() { heard.add("success"); }
            public void onResult(String errorCode, Boolean loaded) { heard.add("result " + errorCode + " " + loaded); }
            public void onCallback(boolean success, String result) { heard.add("callback " + success + " " + result); }
            public void onRetry() { heard.add("retry"); }
            public void onLoadFinish() { heard.add("loaded"); }
            public void onError() { heard.add("error"); }
            public void onClose() { heard.add("close"); }
        });
        new GT3ShowFlag().setFlag(true);
        dialog.show();
        return dialog;
    }

    private static void load(GT3ChallengeDialog dialog) {
        // The third argument is empty here, and the first test expects the URL to carry
        // api.geetest.com for it. The brackets around the server list are expected to be dropped
        // in static_servers.
        dialog.loadChallenge(new GT3Challenge("gt1", "ch1", "", "[static.geetest.com/]", "slide", "/static/slide.js", 103), 3000, null);
    }

    private static WebView webView(GT3ChallengeDialog dialog) throws Exception {
        Field f = GT3ChallengeDialog.class.getDeclaredField("webView");
        // webView is private. Renaming that field makes every test that calls this method fail
        // with NoSuchFieldException.
        f.setAccessible(true);
        return (WebView) f.get(dialog);
    }

    private static void idle(int ms) {
        // idleFor advances the main looper by ms and runs every task that falls due within that
        // span. Delays shorter than ms fire; longer ones stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void waitsLoadsAChallengeAndShowsTheWebViewWhenReady() throws Exception {
        GT3ChallengeDialog dialog = open();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.gt3_wait_ll).getVisibility());
        assertNotNull(dialog.findViewById(R.id.gt3_wait_iv));

        load(dialog);
        WebView web = webView(dialog);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("&gt=gt1&challenge=ch1&") && url.contains("&slide=/static/slide.js&type=slide")
                && url.contains("&api_server=api.geetest.com&static_servers=static.geetest.com/&"));

        Object bridge = shadowOf(web).getJavascriptInterface("JSInterface");
        Method ready = bridge.getClass().getDeclaredMethod("gtReady");
        ready.setAccessible(true);
        // The bridge methods are invoked by reflection, as the page's JavaScript would call them.
        // setAccessible covers the case where they are not public.
        ready.invoke(bridge);
        idle(10);
        assertSame(dialog.getWindow().getDecorView(), web.getRootView());
        // The two spaces mean onResult got an empty error code rather than null, which would print
        // as the word null.
        assertEquals(heard.toString(), "[result  true]");
        Method callback = bridge.getClass().getDeclaredMethod("gtCallBack", String.class, String.class, String.class);
        callback.setAccessible(true);
        // A first argument of "1" is expected to arrive as success true, with the second argument
        // passed through unchanged as the result.
        callback.invoke(bridge, "1", "{\"geetest_validate\":\"v\"}", "");
        idle(10);
        assertEquals("callback true {\"geetest_validate\":\"v\"}", heard.get(1));
        // Ready in time: the timeout shows no overtime view.
        idle(4000);
        assertEquals(2, heard.size());
    }

    @Test
    public void showsOvertimeWhenThePageIsNotReadyInTime() throws Exception {
        GT3ChallengeDialog dialog = open();
        load(dialog);
        // 3000 matches the timeout given to loadChallenge, so the overtime task falls due exactly
        // at the end of this idle and runs.
        idle(3000);
        assertEquals("202", ((TextView) dialog.findViewById(R.id.tv_test_geetest_cord)).getText().toString());
        assertEquals("网络超时", ((TextView) dialog.findViewById(R.id.gt3_ot_tv1)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.gt3_ot_llll).getVisibility());
        assertEquals("[result 202 false]", heard.toString());
        // A late gtReady is ignored.
        Object bridge = shadowOf(webView(dialog)).getJavascriptInterface("JSInterface");
        Method ready = bridge.getClass().getDeclaredMethod("gtReady");
        ready.setAccessible(true);
        ready.invoke(bridge);
        assertEquals(1, heard.size());
        // It closes itself 2 s later, from a thread of its own.
        com.torraria.wwd.StandIns.await(() -> !dialog.isShowing());
    }

    @Test
    public void successPlaysThenClosesAndReports() {
        GT3ChallengeDialog dialog = open();
        new GT3ShowFlag().setFlag(false);
        dialog.showSuccess();
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.gt3_success_lll).getVisibility());
        assertEquals("验证成功", ((TextView) dialog.findViewById(R.id.gt3_success_tv1)).getText().toString());
        assertTrue(dialog.isShowing());
        // Within 600 ms of looper time, onSuccess has fired once and the dialog is no longer
        // showing.
        idle(600);
        assertEquals("[success]", heard.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anErrorThatIsNotJsonIsDropped() throws Exception {
        GT3ChallengeDialog dialog = open();
        load(dialog);
        Object bridge = shadowOf(webView(dialog)).getJavascriptInterface("JSInterface");
        Method error = bridge.getClass().getDeclaredMethod("gt3Error", String.class);
        error.setAccessible(true);
        // A plain-text message cannot be parsed as JSON, and the test expects no callback at all,
        // not even onError.
        error.invoke(bridge, "page error");
        assertEquals("[]", heard.toString());
    }

    @Test
    @Config(qualifiers = "land")
    public void aZeroRatioKeepsTheLandscapeWidthToTheContent() throws Exception {
        GT3ChallengeDialog dialog = open();
        // Uses the same challenge as load but with 0 as the last argument, the case the test name
        // calls a zero ratio, in landscape.
        dialog.loadChallenge(new GT3Challenge("gt1", "ch1", "", "[static.geetest.com/]", "slide", "/static/slide.js", 0), 3000, null);
        WebView web = webView(dialog);
        Object bridge = shadowOf(web).getJavascriptInterface("JSInterface");
        Method ready = bridge.getClass().getDeclaredMethod("gtReady");
        ready.setAccessible(true);
        ready.invoke(bridge);
        idle(10);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, web.getLayoutParams().width);
        // Calling adjustWebViewSize again must leave the width unchanged, not only the pass made
        // after gtReady.
        dialog.adjustWebViewSize();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, web.getLayoutParams().width);
    }
}
