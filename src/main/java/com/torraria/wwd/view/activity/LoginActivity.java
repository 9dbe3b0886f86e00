/*
 * Runs the phone-and-password login screen. Clicking login validates the two fields and sends a
 * request through the inherited mApi with request code 3. The handler receives the reply, parses
 * it with the inherited mGson and, when the code is "1000", saves the session to shared
 * preferences and closes the screen; otherwise it toasts the server message. The static helpers
 * for bar fitting, validation and saving take the activity and fields as arguments instead of
 * reading this instance's fields.
 */
package com.torraria.wwd.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SPUtils;
import com.torraria.wwd.R;
import com.torraria.wwd.conpoment.utils.StringUtil;
import com.torraria.wwd.entity.LoginDTO;
import com.torraria.wwd.request.Api;
import com.torraria.wwd.request.RequestErrorUtils;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.rl_actionbar)
    RelativeLayout mRlActionBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edt_phone_login)
    EditText mEdtPhoneLogin;
    @BindView(R.id.edt_pwd_login)
    EditText mEdtPwdLogin;

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        fitActionBar(this, mRlActionBar);

        mTvTitle.setText("登录");
        // The Api is given this activity's handler, so replies come back through handleMessage
        // below.
        mApi = new Api(handler, this);
    }

    /**
     * The status bar turns translucent and the action bar grows under it; LoginAndRegistActivity
     * shares it.
     */
    static void fitActionBar(Activity activity, RelativeLayout actionBar) {
        //设置ActionBar状态栏透明
        BarUtils.setStatusBarAlpha(activity, 60);
        //设置ActionBar高度=状态栏高度+设计高度
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) actionBar.getLayoutParams();
        // Height and top padding both grow by the status bar height, so the designed content keeps
        // its size below the bar. For example, a 48 px bar with a 24 px status bar becomes 72 px
        // with 24 px more top padding. The cast assumes the action bar sits in a LinearLayout, and
        // each call adds the height again.
        lp.height += BarUtils.getStatusBarHeight();
        actionBar.setLayoutParams(lp);
        //设置ActionBar的Top= 原有Top + 状态栏高度
        actionBar.setPadding(actionBar.getPaddingLeft(),
                actionBar.getPaddingTop() + BarUtils.getStatusBarHeight(),
                actionBar.getPaddingRight(), actionBar.getPaddingBottom());
    }

    @OnClick({R.id.btn_login, R.id.tv_regist, R.id.iv_back, R.id.tv_forgetpwd})
    void onClicked(View view) {
        switch (view.getId()) {
            //登录
            case R.id.btn_login:
                // Request code 3 is the value handleMessage switches on to treat the reply as a
                // login result.
                if (loginCheck(this, mEdtPhoneLogin, mEdtPwdLogin))
                    mApi.userLogin(3, mEdtPhoneLogin.getText().toString(), mEdtPwdLogin.getText().toString(), "1");
                break;
            //注册
            case R.id.tv_regist:
                startAcvityWithNoData(LoginActivity.this, ProtocolActivity.class);
                break;
            //忘记密码
            case R.id.tv_forgetpwd:
                Intent intent = new Intent(this, ResetPasswordActivity.class);
                intent.putExtra("isResetPwd", false);
                startActivity(intent);
                break;

            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Created with the no-argument constructor while the activity is being built, so it uses that
     * thread's looper and handles replies there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A reply whose arg1 is -1 is passed to RequestErrorUtils with its request code
            // instead of being parsed; every other reply is dispatched on msg.what.
            super.handleMessage(msg);
            //进行统一处理
            if (msg.arg1 != -1) {
                switch (msg.what) {
                    //登录
                    case 3:
                        LoginDTO loginDto = mGson.fromJson(msg.obj.toString(), LoginDTO.class);
                        // Only the code string "1000" counts as success. Any other code shows the
                        // server's msg text and leaves the stored login unchanged.
                        if (loginDto.getCode().equals("1000")) {
                            saveLogin(LoginActivity.this, loginDto, mEdtPhoneLogin, mEdtPwdLogin);
                        } else {
                            Toast.makeText(LoginActivity.this, loginDto.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
            } else
                RequestErrorUtils.showError(LoginActivity.this, msg.what);
        }
    };

    /**
     * Stores what a successful login (or registration) answers, records the event and closes the
     * screen; LoginAndRegistActivity shares it.
     */
    static void saveLogin(Activity activity, LoginDTO loginDto, EditText edtPhone, EditText edtPwd) {
        // The phone and password saved are the text in the fields when the reply arrives, not
        // values from the response. The login time is in epoch milliseconds.
        SPUtils.getInstance().put("islogin", true);
        SPUtils.getInstance().put("user_id", loginDto.getData().getUser_id());
        SPUtils.getInstance().put("user_phone", edtPhone.getText().toString());
        SPUtils.getInstance().put("user_pwd", edtPwd.getText().toString());
        SPUtils.getInstance().put("user_latest_logintime", System.currentTimeMillis());
        SPUtils.getInstance().put("user_name", loginDto.getData().getReal_name());
        SPUtils.getInstance().put("user_idcard", loginDto.getData().getCard_id());
        SPUtils.getInstance().put("token", loginDto.getData().getToken());
        SPUtils.getInstance().put("user_createtime", loginDto.getData().getAdd_time());
        SPUtils.getInstance().put("user_default_card_no", loginDto.getData().getBank_no());
        StatService.onEvent(activity, "user_login", "user_login");
        activity.finish();
    }

    /**
     * 检查用户手机号码的合法性。
     */
    static boolean checkPhoneIsCorrect(Context context, EditText edtPhone) {
        // The check only counts characters. An empty field toasts a request for the number, a
        // 10-character entry toasts a length error, and any 11-character text passes.
        boolean isCorrect = false;
        if (!EmptyUtils.isEmpty(edtPhone.getText()) && edtPhone.getText().length() > 0) {
            if (edtPhone.getText().toString().length() != 11) {
                Toast.makeText(context, "手机号长度不正确!", Toast.LENGTH_SHORT).show();
            } else {
                isCorrect = true;
            }
        } else {
            Toast.makeText(context, "请输入手机号!", Toast.LENGTH_SHORT).show();
        }
        return isCorrect;
    }

    /**
     * 登录时，请求接口前的校验
     */
    static boolean loginCheck(Context context, EditText edtPhone, EditText edtPwd) {
        boolean isLegl = false;

        // The password is checked only after the phone passes, so at most one toast appears per
        // click.
        if (checkPhoneIsCorrect(context, edtPhone)) {
            if (StringUtil.checkIsNotEmpty(edtPwd)) {
                isLegl = true;
            } else
                Toast.makeText(context, "请输入密码!", Toast.LENGTH_SHORT).show();
        }
        return isLegl;
    }

    /*
     *从重置密码进入时，返回键退出程序.
     */
    @Override
    public void onBackPressed() {
        // When the activity was started with the fromReset extra set to true, back ends the whole
        // process instead of returning to an earlier screen. Without that extra, the default back
        // handling runs.
        boolean isFromResetPwd = getIntent().getBooleanExtra("fromReset", false);
        if (isFromResetPwd){
            int pid = android.os.Process.myPid();
            android.os.Process.killProcess(pid);
            System.exit(1);
        }else {
            super.onBackPressed();
        }
    }
}
