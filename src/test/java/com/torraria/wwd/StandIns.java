package com.torraria.wwd;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.torraria.wwd.conpoment.utils.NoDoubleClickUtils;
import com.torraria.wwd.stub.Backend;
import com.torraria.wwd.stub.FuyouServer;
import com.torraria.wwd.stub.Payments;
import com.torraria.wwd.stub.GeetestServer;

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
        if (backend != null) return;
        try {
            backend = new Backend();
            fuyou = new FuyouServer();
            geetest = new GeetestServer();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("wwd.server", backend.url());
        fuyou.merchant(Payments.MCHNT_CD, Payments.MCHNT_KEY);
        System.setProperty("fuyou.server", fuyou.url());
        System.setProperty("geetest.server", geetest.url());
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A click one second after the last, so that no double-click guard drops it. */
    public static void click(View view) {
        NoDoubleClickUtils.isDoubleClick(); // its last click may be of a test before, whose clock ran on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
