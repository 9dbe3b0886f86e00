/*
 * Lets the user pick one of four pay methods, then asks the backend for an order and completes it.
 * The choice lives in payWay, which changes only through select. The next button reads the order
 * extras and user_id at tap time and calls Api with request code 70 for fuyou or 71 for any other
 * way. handler checks arg1 and the reply code, then either fills a MchantMsgBean and starts
 * FyPay.pay, or opens WebViewActivity on the returned url.
 */
package com.torraria.wwd.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talvatia.mobile.FyPay;
import com.talvatia.mobile.FyPayCallBack;
import com.talvatia.mobile.bean.MchantMsgBean;
import com.torraria.wwd.R;
import com.torraria.wwd.entity.PayOrderDTO;
import com.torraria.wwd.request.Api;

/**
 * Pays an order (extras loanNumer, loanId, zhifutype 1 repay / 2 renew / 3 delay, orderMoney)
 * with the chosen method: Fuyou's SDK with the merchant data the backend gives, or the backend's
 * pay page for the others.
 */
public class PayMathodActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_actionbar)
    RelativeLayout mRlActionBar;
    /**
     * The btn id drives the order request in onClicked.
     */
    @BindView(R.id.btn)
    Button mBtnNext;
    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.ll_container_zhifubao)
    LinearLayout mLlZhiFuBao;
    @BindView(R.id.iv_zhifubao)
    ImageView mIvZhifubao;
    @BindView(R.id.iv_fuyou)
    ImageView mIvFuyou;
    @BindView(R.id.iv_quickpay)
    ImageView mIvQuickPay;
    @BindView(R.id.iv_zhifubao_official)
    ImageView mIvZhifubaoOfficial;
    // The chosen method: "fuyou" or the pay way of the backend's pay page.
    private String payWay = "fuyou";
    /**
     * Both order replies pass the same checks in order. An arg1 of -1 ends with a toast, and a
     * reply code other than "1000" ends with the backend's msg. Only after that does msg.what
     * choose the branch.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == -1) {
                ToastUtils.showShort("服务器出错!");
                return;
            }
            PayOrderDTO dto = mGson.fromJson(msg.obj.toString(), PayOrderDTO.class);
            // Putting the literal first means a null code counts as failure instead of throwing.
            if (!"1000".equals(dto.getCode())) {
                ToastUtils.showShort(dto.getMsg());
                return;
            }
            PayOrderDTO.DataBean data = dto.getData();
            switch (msg.what) {
                case 70: {
                    // Each field of the order data is copied unchanged onto the merchant bean, one
                    // setter per field.
                    MchantMsgBean bean = new MchantMsgBean();
                    bean.setMchntCd(data.getMchnt_cd());
                    bean.setKey(data.getMchnt_key());
                    bean.setOrderId(data.getOrder_id());
                    bean.setAmt(data.getAmt());
                    bean.setBackUrl(data.getBack_url());
                    bean.setUserId(data.getUser_id());
                    bean.setCardNo(data.getCard_no());
                    bean.setIDcardType(data.getId_type());
                    bean.setIDNo(data.getId_no());
                    bean.setUserName(data.getUser_name());
                    // The description is toasted for every outcome, but only RSP_CODE_SUCCESS
                    // closes this screen; any other code leaves the user here to choose again.
                    FyPay.pay(PayMathodActivity.this, bean, new FyPayCallBack() {
                        @Override
                        public void onPayComplete(String rspCode, String rspDesc, Bundle extraData) {
                            ToastUtils.showShort(rspDesc);
                            if (FyPay.RSP_CODE_SUCCESS.equals(rspCode)) {
                                finish();
                            }
                        }
                    });
                    break;
                }
                case 71: {
                    // The page opens on top of this screen, which stays open underneath it.
                    Intent intent = new Intent(PayMathodActivity.this, WebViewActivity.class);
                    intent.putExtra("url", data.getUrl());
                    intent.putExtra("title", "支付");
                    startActivity(intent);
                    break;
                }
            }
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_paymethod;
    }

    @Override
    protected void initViews() {
        mRlActionBar.setBackground(getResources().getDrawable(R.drawable.shape_common_title));
        mTvTitle.setText("选择支付方式");
        mTvMoney.setText(getIntent().getStringExtra("orderMoney"));
        mApi = new Api(handler, this);
        // FyPay is set up with the application context here, before the next button can start any
        // order.
        FyPay.init(getApplicationContext());
    }

    /**
     * Sets payWay to way and shows the checked icon only on checked, clearing the other three. For
     * example, tapping the quickpay row after the default leaves payWay as "quickpay" and mIvFuyou
     * unchecked.
     */
    private void select(ImageView checked, String way) {
        payWay = way;
        // The match is by reference, so checked must be one of these four fields.
        for (ImageView iv : new ImageView[]{mIvFuyou, mIvZhifubao, mIvQuickPay, mIvZhifubaoOfficial}) {
            iv.setImageResource(iv == checked ? R.drawable.icon_paymethod_checked : R.drawable.icon_paymethod_unchecked);
        }
    }

    @OnClick({R.id.iv_back, R.id.btn, R.id.ll_container_fuyou, R.id.ll_container_zhifubao,
            R.id.ll_container_quickpay, R.id.ll_container_zhifubao_official})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_container_fuyou:
                select(mIvFuyou, "fuyou");
                break;
            case R.id.ll_container_zhifubao:
                select(mIvZhifubao, "zhifubao");
                break;
            case R.id.ll_container_quickpay:
                select(mIvQuickPay, "quickpay");
                break;
            case R.id.ll_container_zhifubao_official:
                select(mIvZhifubaoOfficial, "zhifubao_official");
                break;
            case R.id.btn: {
                // These values are read fresh on every tap, and zhifutype falls back to 1 when the
                // extra is absent.
                String userId = SPUtils.getInstance().getString("user_id");
                String loanId = getIntent().getStringExtra("loanId");
                String loanNo = getIntent().getStringExtra("loanNumer");
                int type = getIntent().getIntExtra("zhifutype", 1);
                String money = getIntent().getStringExtra("orderMoney");
                // Any way other than fuyou goes to the pay page request, which also carries
                // payWay.
                if ("fuyou".equals(payWay)) {
                    mApi.fuyouPayOrder(70, userId, loanId, loanNo, type, money);
                } else {
                    mApi.payPageOrder(71, userId, loanId, loanNo, type, money, payWay);
                }
                break;
            }
        }
    }
}
