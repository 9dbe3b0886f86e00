/*
 * Hosts the home and mine fragments and switches between them from the bottom bar, refreshing
 * account data each time the screen resumes. onResume asks Api for the service contacts and, for a
 * logged-in user, the quota. Api replies through handler, which parses the JSON with mGson, pushes
 * the quota into mHomeFragment and stores the contacts with SPUtils. The login and loan checks
 * read the islogin and user_status values from that same store.
 */
package com.torraria.wwd.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.torraria.wwd.R;
import com.torraria.wwd.entity.QuotaDTO;
import com.torraria.wwd.entity.ServiceInfoDTO;
import com.torraria.wwd.request.Api;

/**
 * The start screen: the home and mine tabs over the bottom bar.
 */
public class MainActivity extends BaseMainActivity {

    /**
     * Each reply arrives with msg.what set to the request code given to Api and msg.obj holding
     * the JSON text. A message with arg1 of -1 is dropped with no feedback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == -1) {
                return;
            }
            switch (msg.what) {
                case 70:
                    QuotaDTO quotaDTO = mGson.fromJson(msg.obj.toString(), QuotaDTO.class);
                    // Only code "1000" updates the home fragment; any other code leaves the shown
                    // quota as it was.
                    if (quotaDTO.getCode().equals("1000")) {
                        QuotaDTO.Data data = quotaDTO.getData();
                        mHomeFragment.initQuota(data.getQuota(), data.getStep(), data.isIs_reject(), data.getReject_msg());
                    }
                    break;
                case 71:
                    ServiceInfoDTO serviceInfoDTO = mGson.fromJson(msg.obj.toString(), ServiceInfoDTO.class);
                    if (serviceInfoDTO.getCode().equals("1000")) {
                        // Each value overwrites whatever was stored before under the same key.
                        SPUtils.getInstance().put("service_phone", serviceInfoDTO.getData().getService_phone());
                        SPUtils.getInstance().put("service_weixin", serviceInfoDTO.getData().getService_weixin());
                        SPUtils.getInstance().put("service_qq", serviceInfoDTO.getData().getService_qq());
                    }
                    break;
            }
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Api is given handler, and the request code of each call below picks the branch of
        // handler that parses its reply.
        mApi = new Api(handler, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The contact values again, as logging out clears every stored value.
        mApi.getServiceInfo(71);
        // A logged-in user's quota comes from the backend; HomeFragment shows 5000 otherwise.
        if (SPUtils.getInstance().getBoolean("islogin")) {
            // Code 70 routes this reply to the quota branch; when islogin is false, no quota
            // request is sent.
            mApi.getQuota(70, SPUtils.getInstance().getString("user_id"));
        }
    }

    @OnClick({R.id.ll_borrow, R.id.ll_mine})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_borrow:
                // commitAllowingStateLoss lets the switch go through even after the activity has
                // saved its state, where commit would throw.
                getSupportFragmentManager().beginTransaction()
                        .show(mHomeFragment)
                        .hide(mMineFragment)
                        .commitAllowingStateLoss();
                // 0 marks the home tab here, and 1 marks the mine tab below.
                refreshBottomMenu(0);
                break;
            case R.id.ll_mine:
                getSupportFragmentManager().beginTransaction()
                        .show(mMineFragment)
                        .hide(mHomeFragment)
                        .commitAllowingStateLoss();
                refreshBottomMenu(1);
                break;
        }
    }

    /**
     * Returns true when a user is logged in; otherwise opens the login screen and returns false.
     */
    public boolean ifNotLoginTurnToLogin() {
        if (!SPUtils.getInstance().getBoolean("islogin")) {
            startAcvityWithNoData(this, LoginAndRegistActivity.class);
            return false;
        }
        return true;
    }

    /**
     * Opens the loan application for money when the user's authentication is complete
     * (user_status 4), else sends the user to the auth center.
     */
    public void checkUserCanLoan(int money) {
        // Any other status, including none stored, shows a short toast and opens
        // AuthCenterActivity.
        if (SPUtils.getInstance().getInt("user_status") == 4) {
            Intent intent = new Intent(this, LoanActivity.class);
            // The amount travels as an int extra named money.
            intent.putExtra("money", money);
            startActivity(intent);
        } else {
            Toast.makeText(this, "请先完成认证!", Toast.LENGTH_SHORT).show();
            startAcvityWithNoData(this, AuthCenterActivity.class);
        }
    }

    public int getStatusBarHeight() {
        return BarUtils.getStatusBarHeight();
    }
}
