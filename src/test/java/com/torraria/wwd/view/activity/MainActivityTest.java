/*
 * Exercises the main screen and its home and mine fragments. It covers tab switching and how the
 * mine rows and the borrow button react to login and authentication state in SPUtils. It also
 * covers the amount picker built from the backend's quota, the contact dialog and its
 * repeated-click guard, and exiting with two presses of back. open() keeps the ActivityController
 * so a test can later pause and resume the screen, which makes it reload the quota after the
 * backend changes. State is changed between clicks with StandIns.logIn or direct SPUtils writes.
 * assertOpens clicks a view and passes the expected screen to StandIns.next.
 */
package com.torraria.wwd.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.torraria.wwd.R;
import com.torraria.wwd.StandIns;
import com.torraria.wwd.stub.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by open(); tests use it to drive pause and resume after backend values change.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        StandIns.start();
    }

    private MainActivity open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Also sets main, which text() and assertOpens read, so open() must come first in every
        // test.
        return main = controller.get();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void assertOpens(int id, Class<?> screen) {
        StandIns.click(main.findViewById(id));
        StandIns.next(screen);
    }

    @Test
    public void bottomBarSwitchesTabsAndMineLooksByLoginState() {
        open();
        // By default home is visible and mine is hidden, and the borrow amount shows 5000 before
        // any quota is loaded.
        assertFalse(main.mHomeFragment.isHidden());
        assertTrue(main.mMineFragment.isHidden());
        assertEquals("5000", text(R.id.tv_borrowmoney));
        // Tab labels are checked by text colour: the selected tab uses this colour and the other
        // tab does not.
        int selected = main.getResources().getColor(R.color.color_388DFD);
        assertEquals(selected, ((TextView) main.findViewById(R.id.tv_borrow)).getCurrentTextColor());

        StandIns.click(main.findViewById(R.id.ll_mine));
        assertTrue(main.mHomeFragment.isHidden());
        assertFalse(main.mMineFragment.isHidden());
        assertEquals(selected, ((TextView) main.findViewById(R.id.tv_mine)).getCurrentTextColor());
        assertTrue(selected != ((TextView) main.findViewById(R.id.tv_borrow)).getCurrentTextColor());
        assertEquals("立即登录", text(R.id.tv_phone));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_login).getVisibility());
        // Logged out: the phone opens the login, the rows needing a user open the login and register screen.
        assertOpens(R.id.tv_phone, LoginActivity.class);
        assertOpens(R.id.ll_mine_msg, LoginAndRegistActivity.class);
        assertOpens(R.id.ll_mine_helpcenter, HelpCenterActivity.class);

        // After logIn, switching to borrow and back to mine makes the mine tab show the logged-in
        // state.
        StandIns.logIn("13800001234", 2);
        StandIns.click(main.findViewById(R.id.ll_borrow));
        assertFalse(main.mHomeFragment.isHidden());
        StandIns.click(main.findViewById(R.id.ll_mine));
        // The phone is masked, keeping the first three and last four digits: 13800001234 becomes
        // 138****1234.
        assertEquals("138****1234", text(R.id.tv_phone));
        assertEquals(View.GONE, main.findViewById(R.id.iv_login).getVisibility());
        StandIns.click(main.findViewById(R.id.iv_headicon));
        // When logged in, a click on the head icon starts no activity.
        assertNull(StandIns.peekNext());
        assertOpens(R.id.ll_mine_loadrecoard, LoanRecordActivity.class);
        assertOpens(R.id.ll_mine_msg, MineMsgActivity.class);
        assertOpens(R.id.iv_setting, SettingActivity.class);
        assertOpens(R.id.ll_mine_setting, SettingActivity.class);
        // Cards need the real-name step done.
        StandIns.click(main.findViewById(R.id.ll_mine_bindcard));
        assertEquals("请先完成实名认证!", ShadowToast.getTextOfLatestToast());
        assertNull(StandIns.peekNext());
        // An id card number together with user_status 4 lets the bind-card row open the card list;
        // without them the row only shows the toast and starts nothing.
        SPUtils.getInstance().put("user_idcard", "110101199001011234");
        SPUtils.getInstance().put("user_status", 4);
        assertOpens(R.id.ll_mine_bindcard, CardListActivity.class);
    }

    @Test
    public void borrowNowNeedsLoginThenAuthenticationAndOpensTheLoanWithTheAmount() {
        open();
        // While logged out, both the borrow button and the first question row lead to the
        // login-and-register screen.
        assertOpens(R.id.btn_borrow_now, LoginAndRegistActivity.class);
        assertOpens(R.id.ll_question1, LoginAndRegistActivity.class);

        Backend.User user = StandIns.logIn("13900002222", 2);
        StandIns.backend.home.quotas.put(user.id, 3000);
        // The quota was changed in the backend after open(), so the screen is paused and resumed
        // to fetch it again; the wait lasts until it is shown, and the borrow amount follows it.
        controller.pause().resume();
        StandIns.await(() -> text(R.id.tv_quota).equals("3000"));
        assertEquals("3000", text(R.id.tv_borrowmoney));
        StandIns.click(main.findViewById(R.id.btn_borrow_now));
        // Logged in but not authenticated: the button shows a toast and opens the auth centre
        // instead of the loan.
        assertEquals("请先完成认证!", ShadowToast.getTextOfLatestToast());
        StandIns.next(AuthCenterActivity.class);
        assertOpens(R.id.ll_question1, LoanRecordActivity.class);
        assertOpens(R.id.ll_question2, AuthCenterActivity.class);

        // Authenticated: the picker offers whole steps from the fifth up to the quota.
        SPUtils.getInstance().put("user_status", 4);
        StandIns.click(main.findViewById(R.id.ll_select_money));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, picker.getListView().getAdapter().getCount());
        assertEquals("2500", picker.getListView().getAdapter().getItem(0).toString());
        // The picked item becomes the displayed amount, and the loan screen receives it as the int
        // extra "money".
        shadowOf(picker).clickOnItem(0);
        assertEquals("2500", text(R.id.tv_borrowmoney));
        StandIns.click(main.findViewById(R.id.btn_borrow_now));
        Intent loan = StandIns.next(LoanActivity.class);
        assertEquals(2500, loan.getIntExtra("money", 0));

        // A rejected user sees the message, borrows 0 and gets no picker.
        StandIns.backend.home.rejections.put(user.id, "综合评分不足");
        // A rejection replaces the quota text with the backend's message and sets the amount to 0;
        // the picker click then shows no new dialog, so the latest dialog is still the old one.
        controller.pause().resume();
        StandIns.await(() -> text(R.id.tv_quota).equals("综合评分不足"));
        assertEquals("0", text(R.id.tv_borrowmoney));
        StandIns.click(main.findViewById(R.id.ll_select_money));
        assertTrue(picker == ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void contactUsListsTheBackendsValuesAndARepeatedClickIsDropped() {
        open();
        // The service values reach SPUtils after the screen's own request, so the dialog is opened
        // only once they have arrived.
        StandIns.await(() -> !SPUtils.getInstance().getString("service_qq").isEmpty());
        StandIns.click(main.findViewById(R.id.ll_mine));
        View contact = main.findViewById(R.id.ll_mine_contactus);
        StandIns.click(contact);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof QMUIDialog);
        Backend backend = StandIns.backend;
        // Each value sits on its own line, ended by "\r\n", and that includes the last one.
        assertEquals("手机：" + backend.home.servicePhone + "\r\n微信：" + backend.home.serviceWeixin
                + "\r\nQQ：" + backend.home.serviceQq + "\r\n", messageOf(dialog));

        // Within the guard's interval the second click does nothing; after it, it works again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // performClick returns true because a listener is set, yet after idling the latest dialog
        // is unchanged.
        assertTrue(contact.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog == ShadowDialog.getLatestDialog());
        StandIns.click(contact);
        assertTrue(dialog != ShadowDialog.getLatestDialog());
    }

    private static String messageOf(Dialog dialog) {
        // The message TextView is the first child of the first child of the dialog's content view,
        // so this depends on that layout.
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        open();
        // checkExit throws, so the activity's System.exit surfaces as an exception instead of
        // stopping the test JVM, and checkPermission allows everything else. The previous manager
        // is put back in finally.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onBackPressed();
            // The first press only shows the toast and leaves the process alive.
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowProcess.wasKilled(Process.myPid()));
            try {
                main.onBackPressed();
                fail("no exit");
            } catch (SecurityException e) {
                // The second press marks the process killed and calls exit with status 1, which
                // the manager turns into this exception.
                assertEquals("exit 1", e.getMessage());
            }
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        } finally {
            System.setSecurityManager(old);
        }
    }
}
