/*
 * Drives the login-and-register screen against the backend that StandIns.start sets up before each
 * test. It checks pane switching, a full registration followed by a fresh login, and the refusals
 * for bad input. openRegister waits until both image codes have loaded, then switches to the
 * register pane. fillRegister types each code by reading the backend's issued maps, keyed by the
 * phone or by the activity's mSmsImgKey and mRegistImgKey, so no test has to read a picture.
 */
package com.torraria.wwd.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import com.blankj.utilcode.util.SPUtils;
import com.torraria.wwd.R;
import com.torraria.wwd.StandIns;
import com.torraria.wwd.stub.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginAndRegistActivityTest {

    @Before
    public void setUp() {
        // Every helper below reads StandIns.backend, so this has to run before any of them.
        StandIns.start();
    }

    /** Opens the screen, waits for both image codes to show and switches to the register pane. */
    private static LoginAndRegistActivity openRegister() {
        LoginAndRegistActivity a = Robolectric.buildActivity(LoginAndRegistActivity.class).setup().get();
        // The image keys read later belong to these two images, so nothing is typed until both
        // ImageViews hold a bitmap, meaning both images have arrived.
        StandIns.await(() -> shown(a, R.id.iv_getimgcheckcode) && shown(a, R.id.iv_imgverify));
        StandIns.click(a.findViewById(R.id.tv_regist));
        return a;
    }

    private static boolean shown(LoginAndRegistActivity a, int id) {
        // A null drawable or any other drawable type counts as not shown, since instanceof is
        // false for null.
        return ((ImageView) a.findViewById(id)).getDrawable() instanceof BitmapDrawable;
    }

    private static String imgCode(String key) {
        // Yields the backend's code for that image key, or null for an unknown key; this is how
        // the tests type a right answer.
        return StandIns.backend.registration.imgCodes.get(key);
    }

    /** Clicks and returns the toast that follows (from the screen or after the backend's answer). */
    private static String toastAfterClick(LoginAndRegistActivity a, int id) {
        // Without the reset, a toast from an earlier click would satisfy the wait below at once
        // and be returned as this click's answer.
        ShadowToast.reset();
        StandIns.click(a.findViewById(id));
        StandIns.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Asks for an SMS code with the right image code and fills in everything register needs. */
    private static void fillRegister(LoginAndRegistActivity a, String phone, String pwd) {
        StandIns.type(a, R.id.edt_phone_regist, phone);
        // The SMS request checks the SMS-pane image code; the success toast asserted next proves
        // the backend issued the code that is read by phone on the following line.
        StandIns.type(a, R.id.edt_imgchecknum, imgCode(a.mSmsImgKey));
        assertEquals("验证码发送成功", toastAfterClick(a, R.id.btn_getcheckcode));
        StandIns.type(a, R.id.edt_checknum, StandIns.backend.accounts.smsCodes.get(phone));
        StandIns.type(a, R.id.edt_pwd_regist, pwd);
        // The register pane has its own image, so its code is looked up under mRegistImgKey, not
        // the SMS key.
        StandIns.type(a, R.id.edt_verify_img, imgCode(a.mRegistImgKey));
    }

    @Test
    public void newPhoneRegistersWithTheIssuedCodesAndIsLoggedIn() {
        LoginAndRegistActivity a = openRegister();
        // Child 1 of the animator is the register pane and child 0 the login pane.
        assertEquals(1, ((ViewAnimator) a.findViewById(R.id.va_container)).getDisplayedChild());
        assertEquals("注册", StandIns.text(a, R.id.tv_title));
        // The old drawable is kept so that the wait ends only once a different object is set, that
        // is, after a new image has loaded; fillRegister then reads the refreshed key.
        BitmapDrawable img = (BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_getimgcheckcode)).getDrawable();
        StandIns.click(a.findViewById(R.id.iv_getimgcheckcode));
        StandIns.await(() -> ((ImageView) a.findViewById(R.id.iv_getimgcheckcode)).getDrawable() != img);

        fillRegister(a, "13500000001", "secret88");
        Button getCode = a.findViewById(R.id.btn_getcheckcode);
        // After a successful send the button is disabled and shows a countdown ending in that
        // suffix.
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("秒后重新获取"));

        StandIns.click(a.findViewById(R.id.btn_regist));
        // A successful registration finishes the screen; the checks below match the stored user
        // against the login values written to SPUtils.
        StandIns.await(a::isFinishing);
        Backend.User user = StandIns.backend.usersByPhone.get("13500000001");
        assertEquals("secret88", user.password);
        SPUtils sp = SPUtils.getInstance();
        assertTrue(sp.getBoolean("islogin"));
        assertEquals(String.valueOf(user.id), sp.getString("user_id"));
        assertEquals("13500000001", sp.getString("user_phone"));
        assertEquals("secret88", sp.getString("user_pwd"));
        assertEquals(user.token, sp.getString("token"));
        assertEquals(user.addTime, sp.getString("user_createtime"));

        // The new account logs in on the login pane.
        sp.clear();
        // SPUtils was cleared just before, so the user_id checked at the end can only have been
        // written by this login.
        LoginAndRegistActivity login = Robolectric.buildActivity(LoginAndRegistActivity.class).setup().get();
        StandIns.type(login, R.id.edt_phone_login, "13500000001");
        StandIns.type(login, R.id.edt_pwd_login, "secret88");
        StandIns.click(login.findViewById(R.id.btn_login));
        StandIns.await(login::isFinishing);
        assertEquals(String.valueOf(user.id), sp.getString("user_id"));
    }

    @Test
    public void wrongCodesExistingPhoneAndShortPasswordAreRefused() {
        LoginAndRegistActivity a = openRegister();
        StandIns.type(a, R.id.edt_phone_regist, "1390000");
        assertEquals("手机号长度不正确!", toastAfterClick(a, R.id.btn_getcheckcode));
        StandIns.type(a, R.id.edt_phone_regist, "13500000002");
        // Prefixing "x" makes the image code wrong; the button then stays enabled because no
        // countdown starts.
        StandIns.type(a, R.id.edt_imgchecknum, "x" + imgCode(a.mSmsImgKey));
        assertEquals("图形验证码错误", toastAfterClick(a, R.id.btn_getcheckcode));
        assertTrue(a.findViewById(R.id.btn_getcheckcode).isEnabled());

        fillRegister(a, "13500000002", "secret88");
        // Each wrong value is tried while the others are right, so each toast belongs to one
        // check: the SMS code, then the register image code, then a five-character password, which
        // is below the six-to-sixteen range.
        StandIns.type(a, R.id.edt_checknum, "x");
        assertEquals("短信验证码错误", toastAfterClick(a, R.id.btn_regist));
        StandIns.type(a, R.id.edt_checknum, StandIns.backend.accounts.smsCodes.get("13500000002"));
        StandIns.type(a, R.id.edt_verify_img, "x");
        assertEquals("图形验证码错误", toastAfterClick(a, R.id.btn_regist));
        StandIns.type(a, R.id.edt_verify_img, imgCode(a.mRegistImgKey));
        StandIns.type(a, R.id.edt_pwd_regist, "12345");
        assertEquals("请输入长度为6-16位的密码!", toastAfterClick(a, R.id.btn_regist));

        // This phone already has an account with secret88, so the attempt with secret99 must leave
        // the stored password unchanged. Because every attempt for 13500000002 was refused, that
        // phone has no user, the screen stays open and nobody is logged in.
        StandIns.backend.accounts.addUser("13500000003", "secret88");
        fillRegister(a, "13500000003", "secret99");
        assertEquals("该手机号已注册", toastAfterClick(a, R.id.btn_regist));
        assertEquals("secret88", StandIns.backend.usersByPhone.get("13500000003").password);
        assertFalse(StandIns.backend.usersByPhone.containsKey("13500000002"));
        assertFalse(a.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("islogin"));
    }

    @Test
    public void panesLinksAndBack() {
        LoginAndRegistActivity a = Robolectric.buildActivity(LoginAndRegistActivity.class).setup().get();
        ViewAnimator panes = a.findViewById(R.id.va_container);
        assertEquals(0, panes.getDisplayedChild());
        assertEquals("登录", StandIns.text(a, R.id.tv_title));
        StandIns.click(a.findViewById(R.id.btn_login));
        assertEquals("请输入手机号!", ShadowToast.getTextOfLatestToast());
        StandIns.type(a, R.id.edt_phone_login, "13500000005");
        StandIns.click(a.findViewById(R.id.btn_login));
        assertEquals("请输入密码!", ShadowToast.getTextOfLatestToast());

        StandIns.click(a.findViewById(R.id.tv_forgetpwd));
        Intent next = StandIns.next(ResetPasswordActivity.class);
        assertFalse(next.getBooleanExtra("isResetPwd", true));

        StandIns.click(a.findViewById(R.id.tv_regist));
        assertEquals(1, panes.getDisplayedChild());
        StandIns.click(a.findViewById(R.id.tv_registprotocol));
        next = StandIns.next(ProtocolActivity.class);
        assertEquals("注册协议", next.getStringExtra("title"));
        StandIns.click(a.findViewById(R.id.tv_login));
        assertEquals(0, panes.getDisplayedChild());
        assertEquals("登录", StandIns.text(a, R.id.tv_title));

        StandIns.click(a.findViewById(R.id.iv_back));
        assertTrue(a.isFinishing());
    }
}
