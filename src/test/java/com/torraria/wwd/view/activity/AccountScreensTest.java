/*
 * Drives LoginActivity and ResetPasswordActivity as a user would, by typing text and making
 * guarded clicks, against the backend and captcha server that StandIns starts. Outcomes are read
 * from the latest toast, the session keys in SPUtils, the accounts and SMS codes the backend
 * stores, and the next started activity. Getting an SMS code first requires a captcha. The
 * failChecks, down and visualChecks flags on StandIns.geetest choose its outcome and are cleared
 * in finally blocks, so later tests meet a working service. ShadowToast.reset is called before
 * each wait on a server answer, so an older toast cannot end the wait.
 */
package com.torraria.wwd.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.geetest.sdk.CaptchaDialog;
import com.geetest.sdk.GT3GeetestUtils;
import com.torraria.wwd.R;
import com.torraria.wwd.StandIns;
import com.torraria.wwd.stub.Backend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Before
    public void setUp() {
        StandIns.start();
    }

    private static String toast() {
        // Gives null when no toast has been shown since the last reset, which the null checks
        // below depend on.
        return ShadowToast.getTextOfLatestToast();
    }

    private static LoginActivity login(String phone, String pwd) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StandIns.type(a, R.id.edt_phone_login, phone);
        StandIns.type(a, R.id.edt_pwd_login, pwd);
        // StandIns.click first lets a second of looper time pass, so repeated logins in one test
        // are not dropped as double clicks.
        StandIns.click(a.findViewById(R.id.btn_login));
        return a;
    }

    /** Clicks "get code" and waits for the captcha to end: the SMS toast or the overtime view. */
    private static void getCode(ResetPasswordActivity a, String phone) {
        ShadowToast.reset();
        StandIns.type(a, R.id.edt_phone, phone);
        StandIns.click(a.findViewById(R.id.btn_getcheckcode));
        // The wait ends on any toast, or on a dialog that contains the tv_test_geetest_cord view.
        StandIns.await(() -> toast() != null || (ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_test_geetest_cord) != null));
    }

    /** A private field of the captcha SDK (o null: static); the page has no other way to it. */
    private static Object field(Class<?> c, Object o, String name) {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void loginStoresTheUserAndRefusesBadInput() {
        Backend.User user = StandIns.backend.accounts.addUser("13900000001", "secret1");

        // Input checks answer at once with a toast, so no wait is needed; they run in the order
        // empty phone, wrong length, empty password.
        login("", "secret1");
        assertEquals("请输入手机号!", toast());
        login("1390000", "secret1");
        assertEquals("手机号长度不正确!", toast());
        login("13900000001", "");
        assertEquals("请输入密码!", toast());

        ShadowToast.reset();
        LoginActivity a = login("13900000001", "wrong1");
        StandIns.await(() -> toast() != null);
        assertEquals("密码错误", toast());
        assertFalse(a.isFinishing());
        // A wrong password neither finishes the screen nor sets islogin.
        assertFalse(SPUtils.getInstance().getBoolean("islogin"));

        LoginActivity ok = login("13900000001", "secret1");
        StandIns.await(ok::isFinishing);
        SPUtils sp = SPUtils.getInstance();
        assertTrue(sp.getBoolean("islogin"));
        assertEquals(String.valueOf(user.id), sp.getString("user_id"));
        assertEquals("13900000001", sp.getString("user_phone"));
        assertEquals(user.token, sp.getString("token"));
        // After a successful login, each stored session value comes from the backend's user
        // record: id, phone, token and addTime.
        assertEquals(user.addTime, sp.getString("user_createtime"));
    }

    @Test
    public void resetWithTheSmsCodeChangesThePassword() {
        StandIns.backend.accounts.addUser("13900000002", "oldpass1");
        ResetPasswordActivity a = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        assertEquals("重置密码", StandIns.text(a, R.id.tv_title));

        getCode(a, "13900000002");
        assertEquals("验证码发送成功", toast());
        String code = StandIns.backend.accounts.smsCodes.get("13900000002");
        Button getCode = a.findViewById(R.id.btn_getcheckcode);
        // Once a code has been sent, the button is disabled and shows a countdown text.
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("秒后重新获取"));

        StandIns.type(a, R.id.edt_pwd, "newpass1");
        StandIns.type(a, R.id.edt_pwd2, "newpass2");
        StandIns.click(a.findViewById(R.id.btn_reset));
        assertEquals("请输入验证码!", toast());
        // The typed code is chosen to differ from the sent one, so the server refuses it later;
        // the local checks run first, in the order missing code, mismatched passwords, length from
        // 6 to 16.
        StandIns.type(a, R.id.edt_checknum, "000000".equals(code) ? "111111" : "000000");
        StandIns.click(a.findViewById(R.id.btn_reset));
        assertEquals("两次输入的密码不一致!", toast());
        StandIns.type(a, R.id.edt_pwd, "short");
        StandIns.type(a, R.id.edt_pwd2, "short");
        StandIns.click(a.findViewById(R.id.btn_reset));
        assertEquals("请输入长度为6-16位的密码!", toast());
        StandIns.type(a, R.id.edt_pwd, "newpass1");
        StandIns.type(a, R.id.edt_pwd2, "newpass1");
        ShadowToast.reset();
        StandIns.click(a.findViewById(R.id.btn_reset));
        StandIns.await(() -> toast() != null);
        assertEquals("验证码错误", toast());
        assertFalse(a.isFinishing());

        // islogin is set here so the test can see the successful reset clear it.
        SPUtils.getInstance().put("islogin", true);
        StandIns.type(a, R.id.edt_checknum, code);
        StandIns.click(a.findViewById(R.id.btn_reset));
        StandIns.await(a::isFinishing);
        assertEquals("密码已重置,请重新登录!", toast());
        assertFalse(SPUtils.getInstance().getBoolean("islogin"));
        Intent next = StandIns.next(LoginActivity.class);
        // The reset screen starts LoginActivity with fromReset set to true.
        assertTrue(next.getBooleanExtra("fromReset", false));

        ShadowToast.reset();
        // After the reset, the old password is refused and the new one works.
        LoginActivity old = login("13900000002", "oldpass1");
        StandIns.await(() -> toast() != null);
        assertEquals("密码错误", toast());
        assertFalse(old.isFinishing());
        LoginActivity renewed = login("13900000002", "newpass1");
        StandIns.await(renewed::isFinishing);
        assertTrue(SPUtils.getInstance().getBoolean("islogin"));
    }

    @Test
    public void noSmsCodeWithoutAPassedCaptchaOrForAnUnknownPhone() {
        StandIns.backend.accounts.addUser("13900000003", "secret3");
        ResetPasswordActivity a = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        Button getCode = a.findViewById(R.id.btn_getcheckcode);

        // A too-short phone number is refused before any captcha dialog opens.
        StandIns.type(a, R.id.edt_phone, "139");
        StandIns.click(getCode);
        assertEquals("手机号长度不正确!", toast());
        assertNull(ShadowDialog.getLatestDialog());

        // When checks fail, the dialog shows "200" in its overtime view, no toast appears, no code
        // is stored and the button stays enabled; the dialog then closes by itself.
        StandIns.geetest.failChecks = true;
        try {
            getCode(a, "13900000003");
        } finally {
            StandIns.geetest.failChecks = false;
        }
        Dialog overtime = ShadowDialog.getLatestDialog();
        assertEquals("200", ((TextView) overtime.findViewById(R.id.tv_test_geetest_cord)).getText().toString());
        assertNull(toast());
        assertFalse(StandIns.backend.accounts.smsCodes.containsKey("13900000003"));
        assertTrue(getCode.isEnabled());
        StandIns.await(() -> !overtime.isShowing());

        // An unregistered phone passes the captcha, but the backend refuses it and stores no code.
        getCode(a, "13900000099");
        assertEquals("该手机号未注册", toast());
        assertFalse(StandIns.backend.accounts.smsCodes.containsKey("13900000099"));
        assertTrue(getCode.isEnabled());

        // While the captcha service can't be reached, the backend checks the SDK's offline result.
        StandIns.geetest.down = true;
        try {
            getCode(a, "13900000003");
        } finally {
            StandIns.geetest.down = false;
        }
        // Even with the captcha service down, the backend accepts the SDK's offline result and
        // sends the code.
        assertEquals("验证码发送成功", toast());
        assertTrue(StandIns.backend.accounts.smsCodes.containsKey("13900000003"));
    }

    @Test
    public void theVisualCheckOpensThePageWhoseResultSendsTheSmsCode() throws Exception {
        StandIns.backend.accounts.addUser("13300000001", "secret4");
        ResetPasswordActivity a = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        // GT3GeetestUtils keeps its dialog in a static field, so the test records the current
        // instance and waits until a new one replaces it.
        Object before = field(GT3GeetestUtils.class, null, "dialog");
        ShadowToast.reset();
        StandIns.type(a, R.id.edt_phone, "13300000001");
        StandIns.geetest.visualChecks = true;
        try {
            StandIns.click(a.findViewById(R.id.btn_getcheckcode));
            StandIns.await(() -> field(GT3GeetestUtils.class, null, "dialog") != before);
        } finally {
            StandIns.geetest.visualChecks = false;
        }
        CaptchaDialog dialog = (CaptchaDialog) field(GT3GeetestUtils.class, null, "dialog");
        WebView web = (WebView) field(CaptchaDialog.class, dialog, "webView");
        CaptchaDialog.JsBridge bridge = (CaptchaDialog.JsBridge) shadowOf(web).getJavascriptInterface("JSInterface");
        // The page's gtReady call is what makes the dialog show.
        bridge.gtReady();
        assertTrue(dialog.isShowing());

        // The page sends the user's answer to the captcha service and hands its result to the app.
        Uri page = Uri.parse(shadowOf(web).getLastLoadedUrl());
        String challenge = page.getQueryParameter("challenge");
        // The test acts as the page: it asks ajax.php on the api_server host named in the loaded
        // URL, passing gt and challenge, for the validate value.
        String judged = new String(new URL("http://" + page.getQueryParameter("api_server") + "/ajax.php?gt="
                + page.getQueryParameter("gt") + "&challenge=" + challenge).openStream().readAllBytes(), StandardCharsets.UTF_8);
        String validate = new JSONObject(judged).getJSONObject("data").getString("validate");
        // The result goes back through gtCallBack with the seccode made of validate plus a fixed
        // suffix; the backend then sends the code and the dialog closes.
        bridge.gtCallBack("1", new JSONObject().put("geetest_challenge", challenge).put("geetest_validate", validate)
                .put("geetest_seccode", validate + "|jordan").toString(), "");
        StandIns.await(() -> toast() != null);
        assertEquals("验证码发送成功", toast());
        assertTrue(StandIns.backend.accounts.smsCodes.containsKey("13300000001"));
        assertFalse(dialog.isShowing());
    }
}
