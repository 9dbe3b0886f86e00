/*
 * Lets the user add or edit a bank card. The bank list is requested on start, and the bank is
 * chosen from a picker, or looked up from the card number when the list is missing. Saving
 * validates the form before sending an add or edit request. Each request carries a code (54 list,
 * 43 add, 55 edit, 38 lookup), and the shared Handler switches on that code to route the reply. On
 * a successful add or edit, the card number is saved in SPUtils and the screen closes.
 */
package com.torraria.wwd.view.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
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

import com.baidu.mobstat.StatService;
import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.torraria.wwd.R;
import com.torraria.wwd.conpoment.utils.StringUtil;
import com.torraria.wwd.entity.BankNameListDTO;
import com.torraria.wwd.entity.JsonBean;
import com.torraria.wwd.entity.QueryBankNameResultDTO;
import com.torraria.wwd.request.Api;
import com.torraria.wwd.request.RequestErrorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BindCardActivity extends BaseActivity implements View.OnFocusChangeListener {
    @BindView(R.id.rl_actionbar) RelativeLayout mRlActionBar;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.btn) Button mBtnSave;
    @BindView(R.id.tv_bank) TextView mTvBankName;
    @BindView(R.id.edt_bankcardnum) EditText mEdtBankCardNo;
    @BindView(R.id.edt_phonenum)EditText mEdtPhone;
    @BindView(R.id.edt_name) EditText mEdtName;

    private ArrayList<JsonBean> provinceItems;
    private ArrayList<ArrayList<String>> cityItems;
    private BankNameListDTO bankList;
    private String selectedBankName;
    /**
     * Set only in the bank picker's callback, together with selectedBankName; the card-number
     * lookup leaves both unchanged.
     */
    private String selectedBankId;
    private String province;
    private String city;

    /**
     * isAuthen makes a successful add open AuthenFinishActivity, and isEdit makes the save button
     * send an edit instead of an add. Both come from intent extras and default to false.
     */
    private boolean isAuthen, isEdit;

    @Override
    protected int getContentView() {
        return R.layout.activity_bindcrad;
    }

    @Override
    protected void initViews() {
        mRlActionBar.setBackground(getResources().getDrawable(R.drawable.shape_common_title));
        mTvTitle.setText(getIntent().getStringExtra("title"));
        mBtnSave.setText("保存");
        mApi = new Api(handler, this);
        // Losing focus on the card number field calls onFocusChange, which may start a bank
        // lookup.
        mEdtBankCardNo.setOnFocusChangeListener(this);

        isAuthen = getIntent().getBooleanExtra("isAuth", false);
        isEdit = getIntent().getBooleanExtra("isEdit", false);

        // Runs after mApi is created. Until the reply with code 54 arrives, bankList is null, so
        // the picker will not open.
        initData();
    }



    @OnClick({R.id.ll_selectbank, R.id.tv_bank, R.id.btn, R.id.iv_back})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_selectbank://选择银行
            case R.id.tv_bank:
                showBankSelectView();
                break;
            case R.id.btn://确定
                if (checkBankSave()) {
                    // The edit request sends the bank name as shown in mTvBankName, which either
                    // the picker or the lookup may have set, plus selectedBankId, which only the
                    // picker sets.
                    if (isEdit) {
                        mApi.editBankCard(55, mEdtName.getText().toString(), SPUtils.getInstance().getString("user_id"), mTvBankName.getText().toString(), mEdtBankCardNo.getText().toString(), selectedBankId);
                    } else {
                        // The card number is stored only once the add request succeeds (43).
                        addBankCard();
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void addBankCard() {
            // Sends selectedBankName and selectedBankId, both of which are set only by the bank
            // picker.
            mApi.addBankCard(43, SPUtils.getInstance().getString("user_id"), mEdtName.getText().toString(), selectedBankName, selectedBankId, mEdtBankCardNo.getText().toString());
    }

    private void initData() {
        mApi.getBankNameList(54);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply with arg1 of -1 is shown as an error for its request code and returns here,
            // so none of the cases below sees a failed request.
            if (msg.arg1 == -1) {
                RequestErrorUtils.showError(BindCardActivity.this, msg.what);
                return;
            }
            switch (msg.what) {
                case 54:
                    // Stored as received. An empty or missing data list keeps the picker closed
                    // and lets the card-number lookup run.
                    bankList = mGson.fromJson(msg.obj.toString(), BankNameListDTO.class);
                    break;
                case 55:
                    Map<String, Object> updateResult = mGson.fromJson(msg.obj.toString(), Map.class);
                    // A reply without a code key does nothing: no toast appears and the screen
                    // stays open.
                    if (updateResult.containsKey("code")) {
                        // Success is a code equal to "1000". Otherwise the server's msg is shown,
                        // or a fixed failure text if msg is missing.
                        if (updateResult.get("code").equals("1000")) {
                            Toast.makeText(BindCardActivity.this, "银行卡修改成功!", Toast.LENGTH_SHORT).show();
                            SPUtils.getInstance().put("user_default_card_no", mEdtBankCardNo.getText().toString());
                            finish();
                        } else {
                            Toast.makeText(BindCardActivity.this, updateResult.containsKey("msg") ? updateResult.get("msg").toString() :  "银行卡修改失败!", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 43:
                    Map<String, Object> result = mGson.fromJson(msg.obj.toString(), Map.class);
                    if (result.containsKey("code")) {
                        if (result.get("code").equals("1000")) {
                            Toast.makeText(BindCardActivity.this, "您的银行卡已添加!", Toast.LENGTH_SHORT).show();
                            SPUtils.getInstance().put("user_default_card_no", mEdtBankCardNo.getText().toString());
                            SPUtils.getInstance().put("user_name", mEdtName.getText().toString());
                            //银行卡百度统计
                            StatService.onEvent(BindCardActivity.this, "auth_bindcard", "auth_bindcard");

                            // During authentication, a successful add opens AuthenFinishActivity
                            // before this screen closes.
                            if (isAuthen) {
                                startAcvityWithNoData(BindCardActivity.this, AuthenFinishActivity.class);
                            }
                            finish();
                        } else {
                            Toast.makeText(BindCardActivity.this, result.containsKey("msg") ? result.get("msg").toString() :"银行卡添加失败!", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 38://根据卡号获取银行
                    QueryBankNameResultDTO bankLookup = mGson.fromJson(msg.obj.toString(), QueryBankNameResultDTO.class);
                    // The lookup reply uses its own retCode, where "200" means success. It fills
                    // only the displayed bank name, not selectedBankName or selectedBankId.
                    if (bankLookup.getRetCode().equals("200")) {
                        mTvBankName.setText(bankLookup.getResult().getBank());
                    } else {
                        Toast.makeText(BindCardActivity.this, bankLookup.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
    //保存银行卡前校验
    private boolean checkBankSave() {
        // Checks run in the order name, card number, bank, card format. The first failure shows
        // its toast and returns false, so each tap shows only one message.
        if (!StringUtil.checkIsNotEmpty(mEdtName)) {
            Toast.makeText(this, "请填写持卡人姓名!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StringUtil.checkIsNotEmpty(mEdtBankCardNo)) {
            Toast.makeText(this, "请填写卡号!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StringUtil.checkIsNotEmpty(mTvBankName)) {
            Toast.makeText(this, "请选择银行!", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The format is checked only after the field is known to be non-empty; the rules live in
        // StringUtil.checkBankCard.
        if (!StringUtil.checkBankCard(mEdtBankCardNo.getText().toString())) {
            Toast.makeText(this, "银行卡号格式错误!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        switch (v.getId()) {
            case R.id.edt_bankcardnum:
                //银行列表未加载且卡号输入框失去焦点时，根据卡号查询银行名称
                if ((bankList == null || bankList.getData() == null || bankList.getData().size() ==0)
                        && !hasFocus && !EmptyUtils.isEmpty(mEdtBankCardNo.getText()) && !EmptyUtils.isEmpty(mEdtBankCardNo.getText().toString())) {
                    mApi.queryBankName(38, mEdtBankCardNo.getText().toString());
                }
                break;
        }

    }
    private void showBankSelectView() {
        KeyboardUtils.hideSoftInput(this);
        // Without a loaded bank list, the method returns quietly after hiding the keyboard, so no
        // picker and no message appear.
        if (bankList == null || bankList.getData() == null || bankList.getData().size() ==0) {
            return;
        }
        List<String> bankNames = new ArrayList<>();
        for (BankNameListDTO.DataBean bank : bankList.getData()) {
            bankNames.add(bank.getName());
        }



        // The picker gets a single column of names, so only options1 is read.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes bankList's data directly, because bankNames was built from it in
                // the same order.
                selectedBankName = bankList.getData().get(options1).getName();
                selectedBankId = bankList.getData().get(options1).getId();
                mTvBankName.setText(bankList.getData().get(options1).getName());
            }
        })
                .setTitleText("银行名称")
                .setDividerColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20)
                .build();
        pvOptions.setPicker(bankNames);
        pvOptions.show();
    }
}
