/*
 * Lets a user set a new password from a phone number, an SMS check code and a password typed
 * twice. The check-code button runs the phone check and then a GeeTest challenge, and its success
 * callback starts a countdown on that same button. The reset button runs the phone, code and
 * password checks in turn. Only when all of them pass does it send a reset request tagged 20. The
 * handler calls DataCleanUtils.cleanData and opens the login screen when the reply code is "1000",
 * and shows the reply's message otherwise. Each failed check shows its own toast and stops the
 * chain.
 */
package com.torraria.wwd.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.geetest.sdk.Bind.GT3GeetestUtilsBind;
import com.torraria.wwd.R;
import com.torraria.wwd.conpoment.geetest.GeeTestManager;
import com.torraria.wwd.conpoment.utils.CountDownTimerUtils;
import com.torraria.wwd.conpoment.utils.DataCleanUtils;
import com.torraria.wwd.conpoment.utils.StringUtil;
import com.torraria.wwd.entity.SendCheckNumDTO;
import com.torraria.wwd.request.Api;

public class ResetPasswordActivity extends BaseActivity {
    @BindView(R.id.rl_actionbar)
    RelativeLayout mRlActionBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.btn_getcheckcode)
    Button mBtnGetCheckCode;
    @BindView(R.id.edt_checknum)
    EditText mEdtCheckNum;
    @BindView(R.id.edt_pwd)
    EditText mEdtPwd;
    @BindView(R.id.edt_pwd2)
    EditText mEdtPwd2;
    private GeeTestManager mGeeTestManager;
    private boolean isResetPwd;
    /**
     * Created in initViews around the check-code button and cancelled in onDestroy.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message whose arg1 is -1 is dropped before the reply is parsed.
            if (msg.arg1 == -1) return;
            switch (msg.what) {
                //重置密码
                case 20: {
                    SendCheckNumDTO resultDTO = mGson.fromJson(msg.obj.toString(), SendCheckNumDTO.class);
                    // Only the exact string "1000" counts as success; any other code keeps the
                    // user on this form and shows the reply's msg text.
                    if (resultDTO.getCode().equals("1000")) {
                        Toast.makeText(ResetPasswordActivity.this, "密码已重置,请重新登录!", Toast.LENGTH_SHORT).show();
                        DataCleanUtils.cleanData();
                        Intent intent = new Intent(ResetPasswordActivity.this, LoginActivity.class);
                        intent.putExtra("fromReset", true);
                        startActivity(intent);
                        // Finishing removes the reset form, so pressing Back on the login screen
                        // does not return to it.
                        finish();
                    } else {
                        Toast.makeText(ResetPasswordActivity.this, resultDTO.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_resetpwd;
    }

    @Override
    protected void initViews() {
        mRlActionBar.setBackground(getResources().getDrawable(R.drawable.shape_common_title));
        mTvTitle.setText("重置密码");
        mApi = new Api(handler, this);
        isResetPwd = getIntent().getBooleanExtra("isResetPwd", false);
        mGeeTestManager = new GeeTestManager();
        // The timer is tied to the check-code button here, before any click can call start on it.
        mCountDownTimerUtils = new CountDownTimerUtils(mBtnGetCheckCode);
    }

    /**
     * Checks run in the order phone, check code, password, and the first failure returns false.
     * The password branch adds no toast because checkPwdIsCorrect shows its own.
     */
    private boolean resetPwdCheck() {
        if (!checkPhoneIsCorrect()) {
            Toast.makeText(this, "请输入正确的手机号!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!StringUtil.checkIsNotEmpty(mEdtCheckNum)) {
            Toast.makeText(this, "请输入验证码!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!checkPwdIsCorrect()) {
            return false;
        }
        return true;
    }

    private boolean checkPwdIsCorrect() {
        // The emptiness test comes first, so a blank field reports the empty message rather than a
        // mismatch or length error.
        if (EmptyUtils.isEmpty(mEdtPwd.getText()) || EmptyUtils.isEmpty(mEdtPwd2.getText())) {
            Toast.makeText(this, "密码不能为空!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!mEdtPwd.getText().toString().equals(mEdtPwd2.getText().toString())) {
            Toast.makeText(this, "两次输入的密码不一致!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (mEdtPwd.getText().toString().length() < 6 || mEdtPwd.getText().toString().length() > 16
                || mEdtPwd2.getText().toString().length() < 6 || mEdtPwd2.getText().toString().length() > 16) {
            // The two texts are already known to be equal here, so both length tests give the same
            // answer. A 5-character password such as "abc12" fails, as does one of 17 characters,
            // while lengths 6 through 16 pass.
            Toast.makeText(this, "请输入长度为6-16位的密码!", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    private boolean checkPhoneIsCorrect() {
        if (EmptyUtils.isEmpty(mEdtPhone.getText()) || mEdtPhone.getText().length() <= 0) {
            Toast.makeText(this, "请输入手机号!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!(mEdtPhone.getText().toString().length() == 11)) {
            Toast.makeText(this, "手机号长度不正确!", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_reset, R.id.btn_getcheckcode})
    void onClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.btn_getcheckcode: {
                if (checkPhoneIsCorrect()) {
                    // The challenge gets two endpoints under Api.HOST, the typed phone number and
                    // the fixed value "1". The toast and the countdown run only from its success
                    // callback.
                    mGeeTestManager.startGeeTester(this, new GT3GeetestUtilsBind(this), this,
                            Api.HOST + "/api/init", Api.HOST + "/api/init1", mEdtPhone.getText().toString(), "1", new GeeTestManager.GeeTesterCallback() {
                                @Override
                                public void gt3DialogSuccessResult() {
                                    Toast.makeText(ResetPasswordActivity.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
                                    mCountDownTimerUtils.start();
                                }
                            });
                }
                break;
            }
            case R.id.btn_reset: {
                // resetPwdCheck shows its own toasts, so a failed check simply sends nothing.
                if (resetPwdCheck())
                    mApi.resetPwd(20, mEdtPhone.getText().toString(), mEdtCheckNum.getText().toString(), mEdtPwd.getText().toString());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers onDestroy running before initViews has created the timer.
        if (mCountDownTimerUtils != null)
            mCountDownTimerUtils.cancel();
    }

}
