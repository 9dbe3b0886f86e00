/*
 * Shows the figures for renewing or deferring one loan, then sends the user on to the payment
 * screen. initViews uses the isDelay extra to choose the delay or the reload page request, and
 * tags that request 30. The handler stores the code 30 reply in dto and fills the text views
 * through initData. The submit button asks for a loan number tagged 53. The code 53 case opens
 * PayMathodActivity with values from dto and isDelay, then closes this screen, so dto must be
 * filled before the payment step.
 */
package com.torraria.wwd.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torraria.wwd.R;
import com.torraria.wwd.conpoment.utils.StringUtil;
import com.torraria.wwd.entity.LoanNoDTO;
import com.torraria.wwd.entity.ReloanDTO;
import com.torraria.wwd.request.Api;

import java.text.DecimalFormat;

public class RenewActivity extends BaseActivity {
    @BindView(R.id.rl_actionbar)
    RelativeLayout mRlActionBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn)
    Button mBtn;
    @BindView(R.id.tv_oldloanmoney)
    TextView mTvOldLoan;
    @BindView(R.id.tv_oldtime)
    TextView mTvOldTime;
    @BindView(R.id.tv_servicecharge)
    TextView mTvServiceCharge;
    @BindView(R.id.tv_nextrepaytime)
    TextView mTvNextRepayTime;
    @BindView(R.id.tv_overdue)
    TextView mTvOverdue;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    /**
     * Parsed reply to the page request. It stays null until a code 30 message arrives, and the
     * submit step reads its loan id and total.
     */
    private ReloanDTO dto;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message whose arg1 is -1 returns here before any parsing, so neither case runs for
            // it.
            if (msg.arg1 == -1) return;
            switch (msg.what) {
                //续期页面
                case 30: {
                    dto = mGson.fromJson(msg.obj.toString(), ReloanDTO.class);
                    initData();
                    break;
                }
                case 53: {
                    LoanNoDTO loanNoDTO = mGson.fromJson(msg.obj.toString(), LoanNoDTO.class);
                    Intent intent = new Intent(RenewActivity.this, PayMathodActivity.class);
                    intent.putExtra("loanNumer", loanNoDTO.getLoan_no());
                    intent.putExtra("loanId", dto.getLoan_id());
                    // Payment type 3 goes with the delay mode and 2 with the reload mode,
                    // following the isDelay extra read in initViews.
                    intent.putExtra("zhifutype", isDelay ? 3 : 2);
                    // The pattern keeps at least one integer digit and exactly two decimals, so a
                    // total of "1200" goes out as "1200.00" and "12.5" as "12.50".
                    DecimalFormat df = new DecimalFormat("#0.00");
                    intent.putExtra("orderMoney", df.format(Double.valueOf(dto.getTotal())));
                    startActivity(intent);
                    finish();
                    break;
                }
            }
        }
    };
    /**
     * Set once from the intent in initViews before any request is sent, so the code 53 case sees
     * the same mode that chose the page request.
     */
    private boolean isDelay;

    @Override
    protected int getContentView() {
        return R.layout.activity_renew;
    }

    @Override
    protected void initViews() {
        mRlActionBar.setBackground(getResources().getDrawable(R.drawable.shape_common_title));
        mTvTitle.setText(getIntent().getStringExtra("title"));
        mBtn.setText(getIntent().getStringExtra("button"));
        mApi = new Api(handler, this);
        isDelay = getIntent().getBooleanExtra("isDelay", false);
        if (isDelay) {
            // The loan id arrives as an int extra and is sent as text; when the extra is absent,
            // the default -1 is sent as "-1".
            mApi.enterDelayPage(30, String.valueOf(getIntent().getIntExtra("loanId", -1)), getIntent().getStringExtra("loanAmount"));
        } else {
            mApi.enterReloanPage(30, String.valueOf(getIntent().getIntExtra("loanId", -1)), getIntent().getStringExtra("loanAmount"));
        }
    }

    private void initData() {
        if (dto != null) {
            mTvOldLoan.setText(StringUtil.replaceNull(dto.getLoan_amount()));
            mTvOldTime.setText(StringUtil.replaceNull(dto.getShould_repay_time()));
            mTvServiceCharge.setText(StringUtil.replaceNullToZero(dto.getFee()));
            mTvNextRepayTime.setText(StringUtil.replaceNull(dto.getAfter_repay_time()));
            mTvOverdue.setText(StringUtil.replaceNull(dto.getOverdue_amount()));
            mTvTotal.setText(StringUtil.replaceNull(dto.getTotal()));
        }
    }

    @OnClick({R.id.iv_back, R.id.btn})
    void onClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.btn: {
                // A tap before the code 30 reply has brought the loan (not arrived, failed or
                // refused) does nothing.
                if (dto == null || dto.getLoan_id() == null) break;
                // dto holds the loan id as a string, so it is turned into an Integer here; the tag
                // 53 matches the handler case that starts payment.
                mApi.getLoanNo(53, Integer.valueOf(dto.getLoan_id()));
            }

        }
    }
}
