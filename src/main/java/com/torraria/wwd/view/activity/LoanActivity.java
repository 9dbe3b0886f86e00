/*
 * Shows a loan offer and submits the application, with every Api reply arriving through one
 * Handler. initViews requests page data tagged 46, and that reply fills the three amount fields.
 * Tapping apply, or returning from the protocol screen with result 1, sends the displayed borrow
 * amount tagged 24. A reply code of "1000" closes the screen; any other code re-enables the button
 * and shows the server message.
 */
package com.torraria.wwd.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.SPUtils;
import com.torraria.wwd.R;
import com.torraria.wwd.conpoment.utils.StringUtil;
import com.torraria.wwd.entity.ApplyLoanDTO;
import com.torraria.wwd.entity.LoanPageDTO;
import com.torraria.wwd.request.Api;

public class LoanActivity extends BaseActivity {

    @BindView(R.id.rl_actionbar)
    RelativeLayout mRlActionBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_borrowmoney)
    TextView mTvBorrowMoney;
    @BindView(R.id.tv_arrivalmoney)
    TextView mTvArrivialMoney;
    @BindView(R.id.tv_servicecharge)
    TextView mTvServiceCharge;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_receivecardno)
    TextView mTvReceiveCardNo;
    @BindView(R.id.btn_applynow)
    Button mBtnApplyNow;


    /**
     * Dispatches replies by the tag passed with each request, where msg.what is the tag and
     * msg.obj holds the JSON text to parse.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies with arg1 of -1 are dropped before parsing; for an application this leaves
            // the button disabled until the next onResume.
            if (msg.arg1 == -1) {
                return;
            }
            switch (msg.what) {
                case 24:
                    ApplyLoanDTO dto = mGson.fromJson(msg.obj.toString(), ApplyLoanDTO.class);
                    // Only "1000" counts as success; the screen then closes, so this path does not
                    // re-enable the button.
                    if (dto.getCode().equals("1000")) {
                        Toast.makeText(LoanActivity.this, "您的借款申请已提交!", Toast.LENGTH_SHORT).show();
                        StatService.onEvent(LoanActivity.this, "finance_loan", "finance_loan");
                        LoanActivity.this.finish();
                    } else {
                        mBtnApplyNow.setClickable(true);
                        Toast.makeText(LoanActivity.this, dto.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 46:
                    LoanPageDTO loanPageDTO = mGson.fromJson(msg.obj.toString(), LoanPageDTO.class);
                    mTvBorrowMoney.setText(StringUtil.replaceNull(loanPageDTO.getLoan_amount()));
                    mTvArrivialMoney.setText(StringUtil.replaceNull(loanPageDTO.getAccount_amount()));
                    mTvServiceCharge.setText(StringUtil.replaceNull(loanPageDTO.getPoundage()));
                    break;
            }
        }
    };


    @Override
    protected int getContentView() {
        return R.layout.activity_loan_simple;
    }

    @Override
    protected void initViews() {
        // The Api must be built with this handler before any request, since every reply comes back
        // through handleMessage.
        mApi = new Api(handler, this);
        mRlActionBar.setBackground(getResources().getDrawable(R.drawable.shape_common_title));
        mTvTitle.setText("借款");
        // The page request below sends the "money" extra, which defaults to 0 when the caller did
        // not supply it.
        mBtnApplyNow.setClickable(true);

        // 请求借款页面数据
        mApi.applyLoanPage(46, SPUtils.getInstance().getString("user_id"),
                getIntent().getIntExtra("money", 0));
    }

    @OnClick({R.id.iv_back,
              R.id.btn_applynow,
              R.id.ll_receivecard})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_applynow:
                // Disabled before sending so repeated taps cannot submit several applications
                // while one is in flight; the handler or onResume re-enables it.
                mBtnApplyNow.setClickable(false);
                mApi.applyForLoan(24,
                        SPUtils.getInstance().getString("user_id"), mTvBorrowMoney.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBtnApplyNow.setClickable(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 is what LoanProtocolActivity sets when its protocol button is tapped; with
        // request code 1 this submits the same request as the apply button, without disabling it
        // first.
        if (requestCode == 1 && resultCode == 1) {
            mApi.applyForLoan(24,
                    SPUtils.getInstance().getString("user_id"), mTvBorrowMoney.getText().toString());
        }
    }

    private boolean checkCanApplyNow() {
        boolean canApplyNow = false;
        if (!StringUtil.checkIsNotEmpty(mTvAccount)) {
            Toast.makeText(this, "请选择收款账户!", Toast.LENGTH_SHORT).show();
        } else if (!StringUtil.checkIsNotEmpty(mTvReceiveCardNo)) {
            Toast.makeText(this, "取现卡号不能为空!", Toast.LENGTH_SHORT).show();
        } else {
            canApplyNow = true;
        }
        return canApplyNow;
    }
}
