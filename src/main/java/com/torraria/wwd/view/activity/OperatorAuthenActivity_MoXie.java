/*
 * Runs the carrier (mobile operator) verification step. A button press starts the auth SDK through
 * MoXieAuthUtil with the stored phone number, and the SDK reports back through onFinished and
 * onError. On SDK code 1 the activity waits 10 seconds, then queries the server for the auth
 * status through mApi, and replies arrive in handler under request code 56. Status "2" moves on to
 * the next verification screen, status "1" schedules another query 5 seconds later up to a retry
 * limit, and any other status closes the screen with a failure toast. progressDialog and
 * requestCount are shared by the SDK callback, the poll loop and handler, and every branch that
 * stops polling dismisses the dialog.
 */
package com.torraria.wwd.view.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.moxie.client.exception.ExceptionType;
import com.moxie.client.exception.MoxieException;
import com.moxie.client.manager.MoxieCallBackData;
import com.moxie.client.manager.MoxieContext;
import com.torraria.wwd.R;
import com.torraria.wwd.conpoment.constants.RequestWhatI;
import com.torraria.wwd.conpoment.moxieauth.MoXieAuthUtil;
import com.torraria.wwd.entity.AuthenStatusDTO;
import com.torraria.wwd.entity.OperateCheckStepOneDTO;
import com.torraria.wwd.request.Api;

import java.util.HashMap;

public class OperatorAuthenActivity_MoXie extends BaseActivity implements RequestWhatI, MoXieAuthUtil.OnMoXieAuthFinishListener {

    @BindView(R.id.rl_actionbar)
    RelativeLayout mRlActionBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn)
    Button mBtnNext;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    private OperateCheckStepOneDTO mStepOneDto;
    private MoXieAuthUtil moXieAuthUtil;
    private ProgressDialog progressDialog;
    /**
     * Holds the number of follow-up status queries already sent in the current poll run, which
     * handler compares against 20.
     */
    private int requestCount = 0;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 != -1) {
                switch (msg.what) {
                    case 56:
                        AuthenStatusDTO result = mGson.fromJson(msg.obj.toString(), AuthenStatusDTO.class);
                        // The status is compared as a string. "2" means this step is done, so the
                        // next auth screen is opened, an analytics event is logged and this screen
                        // closes.
                        if (result.getAuthen_status().equals("2")) {
                            progressDialog.dismiss();
                            ToastUtils.showShort("当前认证已完成，请进行下一步认证！");
                            startAcvityWithNoData(OperatorAuthenActivity_MoXie.this, TaoBaoAuthActivity.class);
                            StatService.onEvent(OperatorAuthenActivity_MoXie.this, "auth_business", "auth_business");
                            finish();
                        } else if (result.getAuthen_status().equals("1")) {
                            // 如果请求20次均未能获取认证结果，则停止轮询并提示重新认证
                            if (requestCount < 20) {
                                // The retry is posted on a new main-thread Handler, and the
                                // counter goes up only when the delayed task runs. Tracing it,
                                // counts 0 through 19 each allow one more query, so the first
                                // query plus 20 retries makes 21 queries. That is about 10 s + 20
                                // × 5 s = 110 s, plus network time, before the loop gives up.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        requestCount++;
                                        mApi.queryAuthStatus(56,
                                                SPUtils.getInstance().getString("user_id"));
                                    }
                                }, 5000);
                            } else {
                                progressDialog.dismiss();
                                requestCount = 0;
                                ToastUtils.showShort("认证未成功，请再认证一次吧!");
                            }
                        } else {
                            // Any status other than "1" or "2" ends the flow and closes the
                            // screen.
                            progressDialog.dismiss();
                            ToastUtils.showShort("认证失败！");
                            finish();
                        }
                        break;
                }
            } else {
                // On a failed request the dialog is closed and polling stops, with no message
                // shown to the user; another run of the flow gets a fresh set of 20 polls.
                progressDialog.dismiss();
                requestCount = 0;
            }
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_operatorauthen;
    }

    @Override
    protected void initViews() {
        // mApi is created here because both the SDK callback and the poll loop send their queries
        // through it.
        mApi = new Api(handler, this);
        mTvTitle.setText("运营商认证");
        mBtnNext.setText("开始认证");
        moXieAuthUtil = new MoXieAuthUtil(SPUtils.getInstance().getString("user_id"), SPUtils.getInstance().getString("moxie_api_key"));
        mTvPhone.setText(SPUtils.getInstance().getString("user_phone"));
        mRlActionBar.setBackground(getResources().getDrawable(R.drawable.shape_common_title));
    }

    private void startMoxieAuth() {
        // This dialog only covers a fixed 1 s delay. It is dismissed right after startAuth
        // returns, not when authentication ends.
        progressDialog = ProgressDialog.show(this, "", "正在启动认证组件！");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<>();
                params.put("carrier_phone", SPUtils.getInstance().getString("user_phone"));
                moXieAuthUtil.startAuth(OperatorAuthenActivity_MoXie.this, "carrier",
                        params, OperatorAuthenActivity_MoXie.this);
                progressDialog.dismiss();
            }
        }, 1000);

    }

    @OnClick({R.id.btn, R.id.iv_back})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                startMoxieAuth();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * A null result is ignored. Code 1 starts the delayed status poll and closes the SDK screen,
     * codes 0 and the negative codes only show a toast, and codes 2 and -1 only log.
     */
    @Override
    public void onFinished(MoxieContext moxieContext, MoxieCallBackData moxieCallBackData) {
        if (moxieCallBackData != null) {
            switch (moxieCallBackData.getCode()) {
                case 1:
                    // This second dialog can't be cancelled, so it stays up until one of the
                    // branches in handler dismisses it.
                    progressDialog = ProgressDialog.show(this, "", "认证完成，结果分析中请等待！");
                    progressDialog.setCancelable(false);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 获取认证结果
                            mApi.queryAuthStatus(56, SPUtils.getInstance().getString("user_id"));
                        }
                    }, 10000);
                    // Closing the SDK screen here doesn't stop the poll, because the query was
                    // already posted to handler.
                    moxieContext.finish();
                    break;
                case -4:
                    Toast.makeText(this, "导入失败(" + moxieCallBackData.getMessage() + ")", Toast.LENGTH_SHORT).show();
                    break;
                case -2:
                    Toast.makeText(this, "导入失败(平台方服务问题)", Toast.LENGTH_SHORT).show();
                    break;
                case -3:
                    Toast.makeText(this, "导入失败(魔蝎数据服务异常)", Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    Toast.makeText(this, "导入失败", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    if (moxieCallBackData.isLoginDone()) {
                        Log.d("MoXie", "任务已经登录成功，正在采集中，SDK退出后不会再回调任务状态，任务最终状态会从服务端回调，建议轮询APP服务端接口查询任务/业务最新状态");
                    } else {
                        Log.d("MoXie", "任务正在登录中，SDK退出后不会再回调任务状态，任务最终状态会从服务端回调，建议轮询APP服务端接口查询任务/业务最新状态");
                    }
                    break;
                case -1:
                    Log.d("MoXie", "任务未开始");
                    break;
            }
        }
    }

    @Override
    public void onError(MoxieContext moxieContext, MoxieException exception) {
        // Only these two exception types show their message; any other type is dropped without
        // feedback.
        if (exception.getExceptionType() == ExceptionType.SDK_HAS_STARTED) {
            // SDK启动中，禁止重新启动
            Toast.makeText(this, exception.getMessage(), Toast.LENGTH_SHORT).show();
        } else if (exception.getExceptionType() == ExceptionType.SDK_LACK_PARAMETERS) {
            // 缺少参数
            Toast.makeText(this, exception.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
