/*
 * Settings screen that shows the title, the app version and a button whose label and action follow
 * the stored "islogin" preference. Clicks on five views go through one onClicked switch. The call
 * entry first requests the CALL_PHONE permission and then asks for confirmation in a dialog before
 * dialing. The login button either clears stored data and closes, or opens the login screen and
 * closes.
 */
package com.torraria.wwd.view.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.torraria.wwd.R;
import com.torraria.wwd.conpoment.utils.DataCleanUtils;
import com.torraria.wwd.view.dialog.NoTitleDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.rl_actionbar) RelativeLayout mRlActionBar;
    @BindView(R.id.tv_title)     TextView mTvTitle;
    @BindView(R.id.tv_version) TextView mTvVersion;
    /**
     * Bound to the generic id btn. Its label here and its branch in onClicked read the same
     * preference, so they match unless the flag changes while this screen is open.
     */
    @BindView(R.id.btn) Button mBtnExitLogin;

    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        mRlActionBar.setBackground(getResources().getDrawable(R.drawable.shape_common_title));
        mTvTitle.setText("设置");
        // SPUtils getBoolean returns false for a missing key, so a user who never logged in sees
        // the log-in label.
        mBtnExitLogin.setText(SPUtils.getInstance().getBoolean("islogin")?"退出登录":"登录");
        // The version name comes from the installed package, with a fixed suffix appended.
        mTvVersion.setText("当前版本: " + AppUtils.getAppVersionName() + "_hotfix_version_0");
    }


    /**
     * Every id listed here has a case below. Adding an id without a matching case would make
     * clicks on that view do nothing.
     */
    @OnClick({R.id.ll_call,R.id.ll_resetpwd,R.id.btn,R.id.iv_back,R.id.ll_aboutus}) void onClicked(View view){
        switch (view.getId()){
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.ll_resetpwd://修改密码
                Intent intent = new Intent(this, ResetPasswordActivity.class);
                intent.putExtra("isResetPwd",true);
                startActivity(intent);
                break;
            case R.id.ll_call://致电

                // Emits true when the permission is granted, either already or by the user, and
                // emits false when it is denied. That choice decides between the confirmation
                // dialog and the toast.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions
                        .request(Manifest.permission.CALL_PHONE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if(granted){
                                    NoTitleDialog noTitleDialog = NoTitleDialog.getInstance();
                                    noTitleDialog.setParams(new NoTitleDialog.OnButtonClickedListener() {
                                        @Override public void onCheckButtonClicked() {
                                            Intent intent = new Intent(Intent.ACTION_CALL);
                                            intent.setData(Uri.parse("tel:"));
                                            // Starting the call can fail, for example when no
                                            // activity handles ACTION_CALL. The exception is
                                            // logged and the screen stays as it is.
                                            try {
                                                startActivity(intent);
                                            }catch (Exception e){
                                                Log.e("==", e.getMessage());
                                            }
                                        }
                                    },"","呼叫","取消");
                                    noTitleDialog.show(getSupportFragmentManager(),"");
                                }else{
                                    Toast.makeText(SettingActivity.this, "拨打电话权限获取失败,请在权限管理中开启!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                break;

            case R.id.btn://登出
                // Read again at click time rather than taken from the label, so the action
                // reflects the current stored state.
                boolean islogin = SPUtils.getInstance().getBoolean("islogin");
                if(islogin){
                    // Logged-in branch: clears stored data, confirms with a toast and closes
                    // settings without opening another screen.
                    DataCleanUtils.cleanData();
                    Toast.makeText(SettingActivity.this, "您已退出登录!", Toast.LENGTH_SHORT).show();
                    finish();
                }else {
                    // Logged-out branch: opens the login screen and finishes settings, so pressing
                    // back from login skips this screen.
                    startAcvityWithNoData(SettingActivity.this, LoginActivity.class);
                    finish();
                }

                break;
            case R.id.ll_aboutus://关于我们
                // Unlike the logout branch, this keeps settings open underneath the about screen.
                startAcvityWithNoData(SettingActivity.this, AboutUsActivity.class);
                break;
        }
    }
}
