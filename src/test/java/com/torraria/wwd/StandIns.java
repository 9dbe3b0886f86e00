package com.torraria.wwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.torraria.wwd.conpoment.utils.NoDoubleClickUtils;
import com.torraria.wwd.stub.Backend;
import com.torraria.wwd.stub.FuyouServer;
import com.torraria.wwd.stub.Payments;
import com.torraria.wwd.stub.GeetestServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in servers once on 127.0.0.1 and points the settings (wwd.server ...) at them,
 * before any Api class reads them; helps tests wait for answers and click as a user would.
 */
public final class StandIns {
    public static Backend backend;
    public static FuyouServer fuyou;
    public static GeetestServer geetest;

    public static synchronized void start() {
        // Only the first call builds the servers, and synchronized keeps two tests from building
        // them twice; every test shares them.
        if (backend != null) return;
        try {
            backend = new Backend();
            fuyou = new FuyouServer();
            geetest = new GeetestServer();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The properties are set only after all three servers have started.
        System.setProperty("wwd.server", backend.url());
        // Registered with MCHNT_KEY so that signs computed in FyPayTest check out.
        fuyou.merchant(Payments.MCHNT_CD, Payments.MCHNT_KEY);
        System.setProperty("fuyou.server", fuyou.url());
        System.setProperty("geetest.server", geetest.url());
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads). */
    public static void await(BooleanSupplier condition) {
        // A 10 s wall-clock limit, after which the assertion fails with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs main-looper work that background answers have posted.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives the network threads time to deliver.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A click one second after the last, so that no double-click guard drops it. */
    public static void click(View view) {
        NoDoubleClickUtils.isDoubleClick(); // its last click may be of a test before, whose clock ran on
        // One second is well past the interval UtilsTest pins between 300 and 600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // performClick returns true only when a click listener is attached.
        assertTrue(view.performClick());
        // Runs whatever the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new user with the password pwd123, whose session is stored as the login screens do. */
    public static Backend.User logIn(String phone, int status) {
        Backend.User user = backend.accounts.addUser(phone, "pwd123");
        SPUtils.getInstance().put("islogin", true);
        SPUtils.getInstance().put("user_id", String.valueOf(user.id));
        SPUtils.getInstance().put("user_phone", phone);
        SPUtils.getInstance().put("user_status", status);
        return user;
    }

    /** Builds cls with the intent and takes it up to resumed. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setClass changes the caller's intent in place.
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** The next started activity, left in place (null if none). */
    public static Intent peekNext() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** The next started activity, which must be cls. */
    public static Intent next(Class<?> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails if a different activity was started first; getNextStartedActivity also removes it
        // from the queue.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The text of the activity's TextView id. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the TextView id under v. */
    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Types text into the activity's EditText id. */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
