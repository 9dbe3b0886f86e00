/*
 * Lists the current user's bank cards. It requests the list through Api on every resume and fills
 * the adapter when the handler receives the JSON reply. Tapping a card returns it to the caller
 * only when the launching intent set fromHome to true. The add and edit buttons both open
 * BindCardActivity, with different extras. The add button is hidden once a reply contains at least
 * one card.
 */
package com.torraria.wwd.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torraria.wwd.R;
import com.torraria.wwd.conpoment.CommonItemDecoration;
import com.torraria.wwd.entity.BankCardListDTO;
import com.torraria.wwd.request.Api;
import com.torraria.wwd.view.adapter.BankCardAdapter;

import java.io.Serializable;

public class CardListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_actionbar)
    RelativeLayout mRlActionBar;
    @BindView(R.id.rv_cardlist)
    RecyclerView mRvCardList;

    private BankCardAdapter mBankCardAdapter;

    private boolean isFromHome = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_mine_cardlist;
    }

    @Override
    protected void initViews() {
        mTvTitle.setText("银行卡列表");
        mRlActionBar.setBackground(getResources().getDrawable(R.drawable.shape_common_title));
        mRvCardList.setLayoutManager(new LinearLayoutManager(this));
        mRvCardList.setHasFixedSize(true);
        mRvCardList.addItemDecoration(new CommonItemDecoration(10, 10, 10, 10));
        // The adapter starts with null data, so the list shows nothing until the first reply
        // reaches the handler.
        mBankCardAdapter = new BankCardAdapter(null);
        mBankCardAdapter.setOnItemClickListener(this);
        mRvCardList.setAdapter(mBankCardAdapter);
        mBankCardAdapter.setOnItemChildClickListener(this);
        // Api is given this handler, so request results arrive as messages on it rather than as
        // return values.
        mApi = new Api(handler, this);
        isFromHome = getIntent().getBooleanExtra("fromHome", false);
    }


    @Override
    protected void onResume() {
        // Fetching on every resume reloads the list after returning from BindCardActivity, so an
        // added or edited card appears without a manual refresh.
        getBankCardList();
        super.onResume();
    }

    private void getBankCardList() {
        // 14 is the request code that comes back as msg.what in the handler; the user id is read
        // from SPUtils preferences under "user_id".
        mApi.bankList(14, SPUtils.getInstance().getString("user_id"));
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // An arg1 of -1 marks a failed request and only shows a toast; any other value is
            // taken as a reply whose obj holds the JSON text.
            if (msg.arg1 != -1) {
                switch (msg.what) {
                    case 14:
                        BankCardListDTO bankCardList = mGson.fromJson(msg.obj.toString(), BankCardListDTO.class);
                        // For example, a reply with 2 cards hides the add button. With null or
                        // empty data, the button keeps whatever visibility it already had.
                        if (bankCardList.getData() != null && bankCardList.getData().size() >= 1)
                            findViewById(R.id.btn_addcard).setVisibility(View.GONE);
                        mBankCardAdapter.setNewData(bankCardList.getData());
                        break;
                }
            } else {
                Toast.makeText(CardListActivity.this, "网络错误!", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Only these two ids reach this switch; the back icon closes the screen without setting a
     * result.
     */
    @OnClick({R.id.iv_back, R.id.btn_addcard})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_addcard:
                Intent intent = new Intent(this, BindCardActivity.class);
                intent.putExtra("title", "添加银行卡");
                intent.putExtra("isAuth", false);
                startActivity(intent);
                break;

        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (isFromHome) { //从主页面进入时，返回所选的银行卡
            Intent intent = new Intent();
            // The item is cast to Serializable so it can go into the intent under "dto". It is
            // returned with result code 1. When fromHome is false, a tap does nothing.
            intent.putExtra("dto", (Serializable) adapter.getData().get(position));
            setResult(1, intent);
            finish();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // btn_bank_edit is the only child view handled. It opens BindCardActivity like the add
            // path, differing in its title and the extra isEdit set to true.
            case R.id.btn_bank_edit:
                Intent intent = new Intent(CardListActivity.this, BindCardActivity.class);
                intent.putExtra("title", "修改银行卡");
                intent.putExtra("isAuth", false);
                intent.putExtra("isEdit", true);
                startActivity(intent);
                break;
        }
    }
}
