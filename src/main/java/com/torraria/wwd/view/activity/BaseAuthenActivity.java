package com.torraria.wwd.view.activity;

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
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torraria.wwd.R;
import com.torraria.wwd.conpoment.youdun.UdAuthManager;
import com.torraria.wwd.entity.UdCreditResultDto;
import com.torraria.wwd.request.Api;

import java.util.Map;

/**
 * The identity step: a face check against the ID card number, whose result the backend records
 * (request 63) before the carrier step opens.
 */
public class BaseAuthenActivity extends BaseActivity {
    @BindView(R.id.rl_actionbar)
    RelativeLayout mRlActionBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.edt_idcard)
    EditText mEdtIdCard;
    @BindView(R.id.btn)
    Button mBtnNext;

    private String mUdAuthJson;

    @Override
    protected int getContentView() {
        return R.layout.activity_baseauthen;
    }

    @Override
    protected void initViews() {
        mApi = new Api(handler, this);
        mTvTitle.setText("身份认证");
        mBtnNext.setText("开始认证");
        mRlActionBar.setBackground(getResources().getDrawable(R.drawable.shape_common_title));
    }

    @OnClick({R.id.btn, R.id.iv_back})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                new UdAuthManager().startFaceAuth(this, SPUtils.getInstance().getString("user_id"),
                        mEdtIdCard.getText().toString(), new UdAuthManager.OnUdAuthFinishedListener() {
                            @Override
                            public void onFinished(String udAuthJson) {
                                if (udAuthJson.equals("")) {
                                    Toast.makeText(BaseAuthenActivity.this, "人脸识别未通过，请重新认证!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                mUdAuthJson = udAuthJson;
                                mApi.saveFaceAuth(63, SPUtils.getInstance().getString("user_id"),
                                        mEdtName.getText().toString(), udAuthJson);
                            }
                        });
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == -1) {
                Toast.makeText(BaseAuthenActivity.this, "网络错误!", Toast.LENGTH_SHORT).show();
                return;
            }
            switch (msg.what) {
                case 63:
                    Map<String, Object> result = mGson.fromJson(msg.obj.toString(), Map.class);
                    if ("1000".equals(result.get("code"))) {
                        UdCreditResultDto dto = mGson.fromJson(mUdAuthJson, UdCreditResultDto.class);
                        SPUtils.getInstance().put("user_status", 1);
                        SPUtils.getInstance().put("user_name", mEdtName.getText().toString());
                        SPUtils.getInstance().put("user_idcard", dto.getId_no());
                        ToastUtils.showShort("当前认证已完成，请进行下一步认证！");
                        startAcvityWithNoData(BaseAuthenActivity.this, OperatorAuthenActivity_MoXie.class);
                        StatService.onEvent(BaseAuthenActivity.this, "auth_base", "auth_base");
                        finish();
                    } else {
                        Toast.makeText(BaseAuthenActivity.this, String.valueOf(result.get("msg")), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
}
