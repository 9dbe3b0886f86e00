/*
 * Checks the settings screen. Its one button logs out or opens login depending on islogin in
 * SPUtils, its rows open reset-password and about-us, and the call row offers a call dialog only
 * when CALL_PHONE is granted. Each screen is opened through StandIns.open with an empty intent.
 */
package com.torraria.wwd.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.torraria.wwd.R;
import com.torraria.wwd.StandIns;
import com.torraria.wwd.view.dialog.NoTitleDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static SettingActivity open() {
        return StandIns.open(SettingActivity.class, new Intent());
    }

    @Test
    public void logsOutWhenLoggedInAndOpensLoginWhenNot() {
        // With islogin true and a user id set, the button reads as log out.
        SPUtils.getInstance().put("islogin", true);
        SPUtils.getInstance().put("user_id", "7");
        SettingActivity a = open();
        assertEquals("设置", StandIns.text(a, R.id.tv_title));
        assertEquals("当前版本: 1.0_hotfix_version_0", StandIns.text(a, R.id.tv_version));
        assertEquals("退出登录", StandIns.text(a, R.id.btn));
        // Logging out shows a toast, sets islogin to false, leaves user_id empty and finishes the
        // screen.
        StandIns.click(a.findViewById(R.id.btn));
        assertEquals("您已退出登录!", ShadowToast.getTextOfLatestToast());
        assertFalse(SPUtils.getInstance().getBoolean("islogin"));
        assertEquals("", SPUtils.getInstance().getString("user_id"));
        assertTrue(a.isFinishing());

        // A new screen reads the logged-out state, so the same button now opens LoginActivity and
        // finishes.
        SettingActivity b = open();
        assertEquals("登录", StandIns.text(b, R.id.btn));
        StandIns.click(b.findViewById(R.id.btn));
        StandIns.next(LoginActivity.class);
        assertTrue(b.isFinishing());
    }

    @Test
    public void rowsOpenResetPasswordAndAboutUs() {
        SettingActivity a = open();
        StandIns.click(a.findViewById(R.id.ll_resetpwd));
        Intent reset = StandIns.next(ResetPasswordActivity.class);
        // Opened from settings, reset-password gets isResetPwd true, whereas the login screen's
        // forgotten-password link passes false.
        assertTrue(reset.getBooleanExtra("isResetPwd", false));
        StandIns.click(a.findViewById(R.id.ll_aboutus));
        StandIns.next(AboutUsActivity.class);
        StandIns.click(a.findViewById(R.id.iv_back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void callDialogShowsOnlyWithThePermissionAndItsLeftButtonCalls() {
        // With the permission denied, the row shows only a toast and adds no fragment.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        SettingActivity a = open();
        StandIns.click(a.findViewById(R.id.ll_call));
        assertEquals("拨打电话权限获取失败,请在权限管理中开启!", ShadowToast.getTextOfLatestToast());
        assertTrue(a.getSupportFragmentManager().getFragments().isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        StandIns.click(a.findViewById(R.id.ll_call));
        // With it granted, the call dialog is added as the only fragment.
        Fragment dialog = a.getSupportFragmentManager().getFragments().get(0);
        assertTrue(dialog instanceof NoTitleDialog);
        assertTrue(((NoTitleDialog) dialog).getDialog().isShowing());
        assertEquals("呼叫", StandIns.text(dialog.getView(), R.id.tv_left));
        assertEquals("取消", StandIns.text(dialog.getView(), R.id.tv_right));
        StandIns.click(dialog.getView().findViewById(R.id.tv_left));
        // The left button starts an ACTION_CALL intent and dismisses the dialog, which removes its
        // fragment.
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:", call.getDataString());
        assertTrue(a.getSupportFragmentManager().getFragments().isEmpty());
    }
}
