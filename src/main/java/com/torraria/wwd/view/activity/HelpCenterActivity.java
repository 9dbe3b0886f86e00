/*
 * Shows a fixed help screen: the base activity inflates the layout returned by getContentView,
 * then initViews styles the shared action bar and sets the title, and the back icon closes the
 * screen.
 */
package com.torraria.wwd.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torraria.wwd.R;

public class HelpCenterActivity extends BaseActivity {

    @BindView(R.id.rl_actionbar)
    RelativeLayout mRlActionBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;


    @Override
    protected int getContentView() {
        return R.layout.activity_helpcenter;
    }

    @Override
    protected void initViews() {
        mRlActionBar.setBackground(getResources().getDrawable(R.drawable.shape_common_title));
        mTvTitle.setText("帮助中心");
    }

    @OnClick({R.id.iv_back})
    void onClicked(View view) {
        // Only the back icon is registered for clicks, so every click that reaches here finishes
        // the activity.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
