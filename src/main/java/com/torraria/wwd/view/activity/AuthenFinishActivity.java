/*
 * Shows a completion screen titled 实名认证, where the back button closes only this screen and the
 * confirm button clears the task's activities and opens MainActivity with no transition animation.
 */
package com.torraria.wwd.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torraria.wwd.R;

public class AuthenFinishActivity extends BaseActivity{

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_actionbar)
    RelativeLayout mRlActionBar;
    @Override
    protected int getContentView() {
        return R.layout.activity_authen_finish;
    }

    @Override
    protected void initViews() {
        mTvTitle.setText("实名认证");
        mRlActionBar.setBackground(getResources().getDrawable(R.drawable.shape_common_title));
    }

    /**
     * Both the back and the confirm button route here, and the view id chooses the action.
     */
    @OnClick({R.id.iv_back, R.id.btn_confirm})
    void onClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                // Finishing the affine activities first means pressing back in MainActivity does
                // not return to this flow.
                finishAffinity();
                startAcvityWithNoData(AuthenFinishActivity.this, MainActivity.class);
                overridePendingTransition(0, 0);
                break;
        }
    }
}
