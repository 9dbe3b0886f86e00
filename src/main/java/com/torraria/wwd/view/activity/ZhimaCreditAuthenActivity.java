/*
 * Runs a credit authorization through the Moxie SDK's "alipay" task, then polls the app server
 * until the result is final. Opening the screen or pressing the button runs startMoxieAuth, which
 * starts the SDK after one second. When the SDK reports code 1, a dialog that cannot be cancelled
 * appears and a status query is sent 10 s later. Its reply reaches handler as message 58: "4"
 * moves on to BindCardActivity, "3" polls again every 5 s, and any other value closes the screen.
 * The SDK callback, the delayed runnables and handler all share requestCount and mProgressDialog.
 */
package com.torraria.wwd.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class ZhimaCreditAuthenActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_actionbar)
    RelativeLayout mRlActionBar;
    @BindView(R.id.btn)
    Button mBtnNext;
    @BindView(R.id.edt_zfb_id)
    EditText mEdtZfbId;

    /**
     * startMoxieAuth replaces this dialog, and the SDK callback for code 1 replaces it again;
     * handler dismisses whichever one is current at the time.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Built once in initViews from the values stored under user_id and moxie_api_key at that
     * moment, so later changes to those values do not reach this instance.
     */
    private MoXieAuthUtil moXieAuthUtil;
    /**
     * Counts the 5 s re-polls made while the status is "3". It is reset when polling gives up or
     * a query fails.
     */
    private int requestCount=0;
    @Override
    protected int getContentView() {
        return R.layout.activity_zhimacredit;
    }

    @Override
    protected void initViews() {
        // handler is passed to Api; the status replies handled below carry the code 58 that each
        // queryAuthStatus call is given. mApi must exist before any query is sent.
        mApi=new Api(handler,this);
        mBtnNext.setText("下一步");
        mTvTitle.setText("支付宝认证");
        mRlActionBar.setBackground(getResources().getDrawable(R.drawable.shape_common_title));
        moXieAuthUtil = new MoXieAuthUtil(SPUtils.getInstance().getString("user_id"), SPUtils.getInstance().getString("moxie_api_key"));
        // Authorization starts as soon as the screen is set up, without waiting for a tap.
        startMoxieAuth();
    }
    @OnClick({R.id.btn,R.id.iv_back})
    void onClicked(View view){
        // Both the button and the back icon reach this method through the binding's listeners,
        // which drop repeated clicks first.
        switch (view.getId()){
            case R.id.btn:
               startMoxieAuth();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
    /**
     * Created while the activity is built, so messages run on the main thread and can touch the
     * dialog and toasts directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 is checked before what, so a failed request ends polling whatever its code.
            if(msg.arg1==-1){
               // Polling stops here, so the dialog goes and the next run gets all 20 polls.
               mProgressDialog.dismiss();
               requestCount=0;
               Toast.makeText(ZhimaCreditAuthenActivity.this, "认证失败,请重新点击认证!", Toast.LENGTH_SHORT).show();
            }else{
                switch (msg.what){
                    case 58:
                        // authen_status must be non-null, because equals is called on it below.
                        AuthenStatusDTO result=mGson.fromJson(msg.obj.toString(),AuthenStatusDTO.class);
                        if(result.getAuthen_status().equals("4")){
                            mProgressDialog.dismiss();
                            ToastUtils.showShort("当前认证已完成，请进行下一步认证！");
                            Intent intent = new Intent(ZhimaCreditAuthenActivity.this, BindCardActivity.class);
                            intent.putExtra("isAuth",true);
                            startActivity(intent);
                            StatService.onEvent(ZhimaCreditAuthenActivity.this, "auth_alipay", "auth_alipay");
                            finish();
                        }else if(result.getAuthen_status().equals("3")){
                            // still processing: poll again, up to 20 times
                            if(requestCount<20){
                                // Example, with instant replies: the first query runs 10 s after
                                // code 1. Each "3" adds a 5 s re-poll, so the 20th re-poll goes
                                // out at 10 + 20 × 5 = 110 s, and a further "3" gives up. The
                                // dialog stays up for the whole wait.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The count rises when the query is sent, not when it is
                                        // scheduled, so the reply to the 20th re-poll sees 20 and
                                        // stops.
                                        requestCount++;
                                        mApi.queryAuthStatus(58, SPUtils.getInstance().getString("user_id"));
                                    }
                                }, 5000L);
                            }else{
                                mProgressDialog.dismiss();
                                requestCount=0;
                                ToastUtils.showShort("认证未成功，请再认证一次吧!");
                            }
                        }else{
                            // Any status other than "3" or "4" dismisses the dialog and closes the
                            // screen.
                            mProgressDialog.dismiss();
                            ToastUtils.showShort("认证失败！");
                            finish();
                        }
                        break;
                }
            }
        }
    };
    /**
     * 启动魔蝎SDK
     */
    private void startMoxieAuth(){
        // This dialog covers only the one-second wait before the SDK starts.
        mProgressDialog = ProgressDialog.show(this, "", "正在启动认证组件！");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                moXieAuthUtil.startAuth(ZhimaCreditAuthenActivity.this, "alipay", null, new MoXieAuthUtil.OnMoXieAuthFinishListener() {
                    @Override
                    public void onFinished(MoxieContext moxieContext, MoxieCallBackData moxieCallBackData) {
                        // A null result is ignored, with no toast and no polling.
                        if (moxieCallBackData != null) {
                            Log.d("BigdataFragment", "MoxieSDK Callback Data : " + moxieCallBackData.toString());
                            // Only case 1 schedules a status query and calls moxieContext.finish;
                            // every other code only shows a toast or writes a log.
                            switch (moxieCallBackData.getCode()) {
                                case 0:
                                    ToastUtils.showShort("导入失败");
                                    break;
                                case 1:
                                    // 任务完成，结果分析中请等待
                                    mProgressDialog = ProgressDialog.show(ZhimaCreditAuthenActivity.this, "", "认证完成，结果分析中请等待！");
                                    // Back presses cannot close this dialog; only one of handler's
                                    // outcome branches dismisses it.
                                    mProgressDialog.setCancelable(false);
                                    // The first status query waits 10 s, and handler spaces any
                                    // later ones 5 s apart.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mApi.queryAuthStatus(58, SPUtils.getInstance().getString("user_id"));
                                        }
                                    }, 10000L);
                                    moxieContext.finish();
                                    break;
                                case 2:
                                    // Both branches only log and show a toast. No polling starts
                                    // from this code.
                                    if (moxieCallBackData.isLoginDone()) {
                                        Log.d("MoXie", "任务已经登录成功，正在采集中，"
                                                + "SDK退出后不会再回调任务状态，任务最终状态会从服务端回调，建议轮询APP服务端接口查询任务/业务最新状态");
                                        ToastUtils.showShort("您的芝麻信用正在授权中，请等待");
                                    } else {
                                        Log.d("MoXie", "任务正在登录中，SDK退出后不会再回调任务状态，任务最终状态会从服务端回调，"
                                                + "建议轮询APP服务端接口查询任务/业务最新状态");
                                        ToastUtils.showShort("您的芝麻信用正在授权中，请等待");
                                    }
                                    break;
                                case -1:
                                    Log.d("MoXie", "任务未开始");
                                    break;
                                case -2:
                                    ToastUtils.showShort("导入失败(平台方服务问题)");
                                    break;
                                case -3:
                                    ToastUtils.showShort("导入失败(魔蝎数据服务异常)");
                                    break;
                                case -4:
                                    ToastUtils.showShort("导入失败(" + moxieCallBackData.getMessage() + ")");
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(MoxieContext moxieContext, MoxieException e) {
                        // An SDK error only shows a toast; no polling starts.
                        ToastUtils.showShort("导入失败");
                    }
                });
                // Runs as soon as startAuth returns, before any callback, so it removes only the
                // launch dialog. A dialog created later for code 1 is a different instance.
                mProgressDialog.dismiss();
            }
        },1000L);
    }
}
