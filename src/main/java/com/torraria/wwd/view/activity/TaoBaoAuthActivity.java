/*
 * Runs a third-party authorization flow through the Moxie SDK, then polls the app server until it
 * reports a final status. initViews builds the API client on the shared handler and starts the
 * flow. startMoxieAuth shows a dialog, launches the SDK a second later, and on result code 1
 * schedules the first status query. Replies arrive on the same handler under message code 57. Each
 * reply either moves on to card binding, fails the screen, or queries again after five seconds, up
 * to a count limit. The progress dialog and requestCount are shared by the SDK callback, the
 * delayed runnables and the handler.
 */
package com.torraria.wwd.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.moxie.client.exception.MoxieException;
import com.moxie.client.manager.MoxieCallBackData;
import com.moxie.client.manager.MoxieContext;
import com.torraria.wwd.R;
import com.torraria.wwd.conpoment.moxieauth.MoXieAuthUtil;
import com.torraria.wwd.entity.AuthenStatusDTO;
import com.torraria.wwd.request.Api;

public class TaoBaoAuthActivity extends BaseActivity {
    @BindView(R.id.btn)
    Button mBtnNext;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_actionbar)
    RelativeLayout mRlActionBar;

    /**
     * Created once in initViews from the stored user id and API key, and reused by every later
     * start of the flow.
     */
    private MoXieAuthUtil moXieAuthUtil;
    /**
     * Counts follow-up status queries after a "2" reply. It is reset to 0 once 20 is reached or a
     * query fails, so a new attempt gets a fresh budget.
     */
    private int requestCount = 0;
    /**
     * Holds whichever dialog was shown last. startMoxieAuth and the code-1 branch both reassign
     * it, and every dismiss call acts on that latest instance.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_taobaocredit;
    }

    @Override
    protected void initViews() {
        // The handler field is already set here because field initializers run before lifecycle
        // callbacks, so status replies reach handleMessage below.
        mApi = new Api(handler, this);

        mBtnNext.setText("下一步");
        mTvTitle.setText("淘宝认证");
        mRlActionBar.setBackground(getResources().getDrawable(R.drawable.shape_common_title));
        moXieAuthUtil = new MoXieAuthUtil(SPUtils.getInstance().getString("user_id"),
                SPUtils.getInstance().getString("moxie_api_key"));
        // The flow starts as soon as the screen opens, and the next button starts it again.
        startMoxieAuth();
    }

    private void startMoxieAuth() {
        mProgressDialog = ProgressDialog.show(this, "", "正在启动认证组件！");

        // The SDK starts one second after the dialog appears, and the dialog is dismissed right
        // after startAuth returns rather than when the SDK finishes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                moXieAuthUtil.startAuth(TaoBaoAuthActivity.this, "taobao", null, new MoXieAuthUtil.OnMoXieAuthFinishListener() {
                    @Override
                    public void onFinished(MoxieContext moxieContext, MoxieCallBackData moxieCallBackData) {
                        if (null != moxieCallBackData) {
                            Log.d("BigdataFragment", "MoxieSDK Callback Data : " + moxieCallBackData.toString());
                            // Codes not listed below, and a null callback, leave the screen
                            // unchanged.
                            switch (moxieCallBackData.getCode()) {
                                case -4:
                                    // -4: 导入失败，附带具体原因
                                    ToastUtils.showShort("导入失败(" + moxieCallBackData.getMessage() + ")");
                                    break;
                                case -3:
                                    ToastUtils.showShort("导入失败(魔蝎数据服务异常)");
                                    // -3: 魔蝎数据服务异常
                                    break;
                                case -2:
                                    // -2: 导入失败（平台方服务问题）
                                    ToastUtils.showShort("导入失败(平台方服务问题)");
                                    break;
                                case -1:
                                    // -1:任务未开始
                                    Log.d("MoXie", "任务未开始");
                                    break;
                                case 0:
                                    // 0:导入失败
                                    ToastUtils.showShort("导入失败");
                                    break;
                                case 1:
                                    // 1: 任务完成，延迟后向服务端查询认证结果
                                    mProgressDialog = ProgressDialog.show(TaoBaoAuthActivity.this, "", "认证完成，结果分析中请等待！");
                                    mProgressDialog.setCancelable(false);
                                    // The first status query goes out ten seconds after
                                    // completion. Its 57 must match the msg.what case in
                                    // handleMessage, or replies are ignored.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mApi.queryAuthStatus(57, SPUtils.getInstance().getString("user_id"));
                                        }
                                    }, 10000);
                                    // Closes the SDK screen. The delayed query still runs because
                                    // it is posted on this activity's handler.
                                    moxieContext.finish();

                                    break;
                                case 2:
                                    // 2: 任务正在进行中，最终状态由服务端回调
                                    if (moxieCallBackData.isLoginDone()) {
                                        Log.d("MoXie", "任务已经登录成功，正在采集中，SDK退出后不会再回调任务状态，任务最终状态会从服务端回调，建议轮询APP服务端接口查询任务/业务最新状态");
                                        ToastUtils.showShort("您的芝麻信用正在授权中，请等待");
                                    } else { // 任务正在登录中
                                        Log.d("MoXie", "任务正在登录中，SDK退出后不会再回调任务状态，任务最终状态会从服务端回调，建议轮询APP服务端接口查询任务/业务最新状态");
                                        ToastUtils.showShort("您的芝麻信用正在授权中，请等待");
                                    }
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(MoxieContext moxieContext, MoxieException moxieException) {
                        ToastUtils.showShort("导入失败");
                    }
                });
                mProgressDialog.dismiss();
            }
        }, 1000);
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // An arg1 of -1 marks a failed request: the wait ends and the retry count resets,
            // whatever msg.what is.
            if (msg.arg1 == -1){
                mProgressDialog.dismiss();
                requestCount = 0;
                return;
            }
            switch (msg.what) {
                case 57:
                    AuthenStatusDTO result = mGson.fromJson(msg.obj.toString(), AuthenStatusDTO.class);
                    // Example: replies "2", "2", "3" move to BindCardActivity after the third
                    // query, about 10 + 5 + 5 seconds after completion.
                    if (result.getAuthen_status().equals("3")) {
                        mProgressDialog.dismiss();
                        ToastUtils.showShort("当前认证已完成，请进行下一步认证！");
                        Intent intent = new Intent(TaoBaoAuthActivity.this, BindCardActivity.class);
                        intent.putExtra("isAuth", true);
                        startActivity(intent);
                        StatService.onEvent(TaoBaoAuthActivity.this, "auth_taobao", "auth_taobao");
                        finish();
                    } else if (result.getAuthen_status().equals("2")) {
                        // Each follow-up increments requestCount before querying, so there are at
                        // most 21 queries in total. A "2" reply once the count reaches 20 stops
                        // polling after about 10 + 20×5 = 110 seconds of delays.
                        if (requestCount >= 20) {
                            mProgressDialog.dismiss();
                            requestCount = 0;
                            ToastUtils.showShort("认证未成功，请再认证一次吧!");
                        } else {
                            // A new Handler on the current (main) looper runs the re-query in its
                            // runnable, not through handleMessage.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    requestCount++;
                                    mApi.queryAuthStatus(57, SPUtils.getInstance().getString("user_id"));
                                }
                            }, 5000);
                        }
                    } else {
                        // Any status other than "3" or "2" counts as failure and closes the
                        // screen.
                        mProgressDialog.dismiss();
                        ToastUtils.showShort("认证失败！");
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @OnClick({R.id.btn, R.id.iv_back})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // Starts the whole flow again with a new dialog.
                startMoxieAuth();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
