/*
 * Tests StringUtil's checks, formatting and masking, and NoDoubleClickUtils's timing on
 * Robolectric's controllable clock.
 */
package com.torraria.wwd.conpoment.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void stringUtilRules() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setText("  ");
        // Text that is only whitespace counts as empty; text with a letter inside spaces does not.
        assertFalse(StringUtil.checkIsNotEmpty(view));
        view.setText(" a ");
        assertTrue(StringUtil.checkIsNotEmpty(view));

        assertEquals("", StringUtil.replaceNull(null));
        assertEquals("0", StringUtil.replaceNullToZero(""));
        assertEquals("12", StringUtil.replaceNullToZero("12"));

        // The first two numbers differ only in the last digit and only one passes, so that digit
        // is checked against the others; letters are refused outright.
        assertTrue(StringUtil.checkBankCard("6222021234567890128"));
        assertFalse(StringUtil.checkBankCard("6222021234567890123"));
        assertFalse(StringUtil.checkBankCard("62220212345a"));

        assertEquals("6222 0212 3456 7", StringUtil.insertSpacePerFour("6222021234567"));
        // An 11-digit number has its middle four digits masked, and a 7-digit one comes back
        // unchanged.
        assertEquals("138****5678", StringUtil.replacrPhoneNum2Star("13812345678"));
        assertEquals("1381234", StringUtil.replacrPhoneNum2Star("1381234"));
    }

    @Test
    public void aClickWithinTheIntervalIsADoubleClick() {
        // The first call sets a fresh reference point; then a gap of 600 ms is not a double click,
        // 300 ms is, and a further 600 ms is not.
        NoDoubleClickUtils.isDoubleClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        assertFalse(NoDoubleClickUtils.isDoubleClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        assertTrue(NoDoubleClickUtils.isDoubleClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        assertFalse(NoDoubleClickUtils.isDoubleClick());
    }
}
