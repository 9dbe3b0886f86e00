/*
 * Shows the signed-in user's message list. initViews sets up the title bar and a vertical
 * RecyclerView with an empty adapter, creates an Api bound to this activity's handler, and sends
 * one message-list request with the stored user id. The Api answers through handler. A successful
 * reply tagged 26 is parsed with the inherited Gson and added to the adapter, and a reply with
 * arg1 of -1 goes to the shared error helper. mApi is built with handler before getData runs,
 * because the request needs it.
 */
package com.torraria.wwd.view.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.torraria.wwd.R;
import com.torraria.wwd.conpoment.CommonItemDecoration;
import com.torraria.wwd.entity.MessageListDTO;
import com.torraria.wwd.request.Api;
import com.torraria.wwd.request.RequestErrorUtils;
import com.torraria.wwd.view.adapter.MineMsgAdapter;

public class MineMsgActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.rl_actionbar)
    RelativeLayout mRlActionBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private MineMsgAdapter mMineMsgAdapter;

    /**
     * A Message with arg1 of -1 marks a failed request, and in that case what holds the request
     * code passed to the error helper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 != -1) {
                switch (msg.what) {
                    case 26:
                        MessageListDTO dto = mGson.fromJson(msg.obj.toString(), MessageListDTO.class);
                        // addData adds to whatever the adapter already holds, so the list grows
                        // with each reply. loadMoreComplete then ends the adapter's loading state.
                        mMineMsgAdapter.addData(dto.getData());
                        mMineMsgAdapter.loadMoreComplete();
                        break;
                }
            } else {
                RequestErrorUtils.showError(MineMsgActivity.this, msg.what);
            }
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_mine_msg;
    }

    @Override
    protected void initViews() {
        mTvTitle.setText("我的消息");
        mRlActionBar.setBackground(getResources().getDrawable(R.drawable.shape_common_title));
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setHasFixedSize(true);
        mRvList.addItemDecoration(new CommonItemDecoration(10, 10, 10, 10));
        // The adapter starts with null data, so the list stays empty until the first reply
        // arrives.
        mMineMsgAdapter = new MineMsgAdapter(null);
        mRvList.setAdapter(mMineMsgAdapter);

        mApi = new Api(handler, this);
        getData();
    }

    private void getData() {
        // Code 26 must match the case in handler, because that is how the reply gets routed back
        // to this list.
        mApi.messageList(26, SPUtils.getInstance().getString("user_id"));
    }

    @OnClick({R.id.iv_back})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

}
