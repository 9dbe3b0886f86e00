/*
 * Lets a user log in or register on one screen, where the ViewAnimator shows login as child 0 and
 * registration as child 1. initViews creates the Api with the activity's handler and requests both
 * captcha images. onClicked checks the relevant fields and calls an Api method whose first
 * argument matches a case in handleMessage. handleMessage parses msg.obj as JSON for each id: 1 is
 * the SMS-code send, 2 and 3 are registration and login, and 4 and 5 are the two captcha images.
 * The two UUID keys tie each captcha image to the request that later submits its answer.
 */
package com.torraria.wwd.view.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.torraria.wwd.R;
import com.torraria.wwd.conpoment.utils.CountDownTimerUtils;
import com.torraria.wwd.conpoment.utils.StringUtil;
import com.torraria.wwd.entity.ImgCodeDTO;
import com.torraria.wwd.entity.LoginDTO;
import com.torraria.wwd.entity.SendCheckNumDTO;
import com.torraria.wwd.request.Api;
import com.torraria.wwd.request.RequestErrorUtils;

import java.util.UUID;

/**
 * 登录与注册: va_container 的第一页登录,第二页注册。
 * 注册页有两个图形验证码:一个用于获取短信验证码,一个用于注册;每个图形验证码按自己的 key 向后台索取。
 */
public class LoginAndRegistActivity extends BaseActivity {
    /**
     * Child 0 holds the login fields and child 1 the registration fields; onClicked switches
     * between them.
     */
    @BindView(R.id.va_container)
    ViewAnimator mVaContainer;
    @BindView(R.id.edt_phone_login)
    EditText mEdtPhoneLogin;
    @BindView(R.id.edt_pwd_login)
    EditText mEdtPwdLogin;
    @BindView(R.id.iv_imgverify)
    ImageView mIvVerify;
    @BindView(R.id.edt_phone_regist)
    EditText mEdtPhoneRegist;
    @BindView(R.id.edt_pwd_regist)
    EditText mEdtPwdRegist;
    @BindView(R.id.edt_checknum)
    EditText mEdtCheckNum;
    @BindView(R.id.edt_verify_img)
    EditText mEdtImgVerify;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_actionbar)
    RelativeLayout mRlActionBar;
    @BindView(R.id.iv_getimgcheckcode)
    ImageView mIvImgCode;
    @BindView(R.id.edt_imgchecknum)
    EditText mEdtImgCheckNum;
    @BindView(R.id.btn_getcheckcode)
    Button mBtnSmsCode;

    /** 获取短信验证码用的图形验证码的 key */
    final String mSmsImgKey = UUID.randomUUID().toString();
    /** 注册用的图形验证码的 key */
    final String mRegistImgKey = UUID.randomUUID().toString();
    /**
     * The timer is created in initViews around the SMS button, started only after a send returns
     * code "1000", and cancelled in onDestroy.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected int getContentView() {
        return R.layout.activity_loginandregist;
    }

    @Override
    protected void initViews() {
        LoginActivity.fitActionBar(this, mRlActionBar);

        mTvTitle.setText("登录");
        // handler is a field initializer, so it is already non-null when initViews passes it to
        // Api here.
        mApi = new Api(handler, this);
        mCountDownTimerUtils = new CountDownTimerUtils(mBtnSmsCode);
        // Both captcha images are loaded at start, one for each key; handleMessage draws id 4 into
        // mIvImgCode and id 5 into mIvVerify.
        mApi.getImgCode(4, mSmsImgKey);
        mApi.getImgCode(5, mRegistImgKey);
    }

    @OnClick({R.id.iv_imgverify, R.id.iv_getimgcheckcode, R.id.btn_getcheckcode, R.id.btn_login, R.id.tv_forgetpwd,
            R.id.btn_regist, R.id.tv_registprotocol, R.id.tv_regist, R.id.tv_login, R.id.iv_back})
    void onClicked(View view) {
        switch (view.getId()) {
            //换一张图形验证码
            case R.id.iv_getimgcheckcode:
                // Refreshing keeps the same key, so the new image and the typed answer stay paired
                // with the key that is sent later.
                mApi.getImgCode(4, mSmsImgKey);
                break;
            case R.id.iv_imgverify:
                mApi.getImgCode(5, mRegistImgKey);
                break;
            //获取短信验证码
            case R.id.btn_getcheckcode:
                // The phone is checked first. The answer typed in edt_imgchecknum is sent with
                // mSmsImgKey, and the reply comes back as case 1.
                if (LoginActivity.checkPhoneIsCorrect(this, mEdtPhoneRegist)) {
                    if (StringUtil.checkIsNotEmpty(mEdtImgCheckNum))
                        mApi.sendRegistCode(1, mEdtPhoneRegist.getText().toString(), mSmsImgKey, mEdtImgCheckNum.getText().toString());
                    else
                        Toast.makeText(this, "请输入图形验证码!", Toast.LENGTH_SHORT).show();
                }
                break;
            //登录
            case R.id.btn_login:
                // Login goes only when loginCheck returns true; it uses id 3 and the fixed last
                // argument "1".
                if (LoginActivity.loginCheck(this, mEdtPhoneLogin, mEdtPwdLogin))
                    mApi.userLogin(3, mEdtPhoneLogin.getText().toString(), mEdtPwdLogin.getText().toString(), "1");
                break;
            //注册
            case R.id.btn_regist:
                // registCheck shows a toast for the first failing field and returns false, so no
                // request is sent. Registration pairs mRegistImgKey with edt_verify_img, not with
                // the SMS captcha.
                if (registCheck())
                    mApi.userRegist(2, mEdtPhoneRegist.getText().toString(), mEdtPwdRegist.getText().toString(),
                            mEdtCheckNum.getText().toString(), mRegistImgKey, mEdtImgVerify.getText().toString());
                break;
            //忘记密码
            case R.id.tv_forgetpwd:
                Intent intent = new Intent(this, ResetPasswordActivity.class);
                // From this screen, ResetPasswordActivity is opened with isResetPwd set to false.
                intent.putExtra("isResetPwd", false);
                startActivity(intent);
                break;
            //注册协议
            case R.id.tv_registprotocol:
                Intent protocol = new Intent(this, ProtocolActivity.class);
                protocol.putExtra("title", "注册协议");
                startActivity(protocol);
                break;
            //切换到注册
            case R.id.tv_regist:
                // The title text is kept in step with the page that is shown.
                mVaContainer.setDisplayedChild(1);
                mTvTitle.setText("注册");
                break;
            //切换到登录
            case R.id.tv_login:
                mVaContainer.setDisplayedChild(0);
                mTvTitle.setText("登录");
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs there and can update views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //进行统一处理
            if (msg.arg1 != -1) {
                switch (msg.what) {
                    //短信验证码
                    case 1:
                        // msg.obj is read through toString as JSON. Any code other than "1000"
                        // shows the msg text from the reply.
                        SendCheckNumDTO sendDto = mGson.fromJson(msg.obj.toString(), SendCheckNumDTO.class);
                        if (sendDto.getCode().equals("1000")) {
                            Toast.makeText(LoginAndRegistActivity.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
                            // The countdown starts only on code "1000", so a rejected send does
                            // not start it.
                            mCountDownTimerUtils.start();
                        } else {
                            Toast.makeText(LoginAndRegistActivity.this, sendDto.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    //注册,成功即登录
                    case 2:
                    //登录
                    case 3:
                        // Ids 2 and 3 share parsing, so a successful registration is saved through
                        // the same saveLogin call as a login.
                        LoginDTO loginDto = mGson.fromJson(msg.obj.toString(), LoginDTO.class);
                        if (loginDto.getCode().equals("1000")) {
                            // msg.what chooses the fields: 2 passes the registration phone and
                            // password, and 3 passes the login ones.
                            LoginActivity.saveLogin(LoginAndRegistActivity.this, loginDto,
                                    msg.what == 2 ? mEdtPhoneRegist : mEdtPhoneLogin,
                                    msg.what == 2 ? mEdtPwdRegist : mEdtPwdLogin);
                        } else {
                            Toast.makeText(LoginAndRegistActivity.this, loginDto.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    //图形验证码
                    case 4:
                    case 5:
                        // Ids 4 and 5 share decoding. The data text is Base64-decoded into image
                        // bytes; 4 updates mIvImgCode and 5 updates mIvVerify, matching the keys
                        // requested with those ids.
                        ImgCodeDTO imgDto = mGson.fromJson(msg.obj.toString(), ImgCodeDTO.class);
                        if (imgDto.getCode().equals("1000")) {
                            // If the bytes are not a decodable image, decodeByteArray returns null
                            // and the view is left without a bitmap.
                            byte[] png = Base64.decode(imgDto.getData(), Base64.DEFAULT);
                            (msg.what == 4 ? mIvImgCode : mIvVerify).setImageBitmap(BitmapFactory.decodeByteArray(png, 0, png.length));
                        } else {
                            Toast.makeText(LoginAndRegistActivity.this, imgDto.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
            } else
                RequestErrorUtils.showError(LoginAndRegistActivity.this, msg.what);
        }
    };

    /**
     * 注册时，请求接口前的校验
     */
    private boolean registCheck() {
        // Checks run in this order: phone, SMS code, password length, image code. Only the first
        // failure is reported.
        if (!LoginActivity.checkPhoneIsCorrect(this, mEdtPhoneRegist)) {
            return false;
        } else if (!StringUtil.checkIsNotEmpty(mEdtCheckNum)) {
            Toast.makeText(this, "请输入验证码!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (mEdtPwdRegist.getText().toString().length() < 6 || mEdtPwdRegist.getText().toString().length() > 16) {
            Toast.makeText(this, "请输入长度为6-16位的密码!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!StringUtil.checkIsNotEmpty(mEdtImgVerify)) {
            Toast.makeText(this, "请输入图形验证码!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initViews created the timer.
        if (mCountDownTimerUtils != null)
            mCountDownTimerUtils.cancel();
    }
}
