/*
 * Shows a static about-us screen. The base class inflates the layout from getContentView and then
 * calls initViews, which styles the title bar and sets its text. The only interaction is the back
 * icon, which closes the activity.
 */
package com.torraria.wwd.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torraria.wwd.R;

/**
 * 关于我们界面
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_actionbar)
    RelativeLayout mRlActionBar;

    @Override
    protected int getContentView() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void initViews() {
        // Reapplies the shared title-bar drawable from code, so the bar matches the other screens
        // whatever the layout sets.
        mRlActionBar.setBackground(getResources().getDrawable(R.drawable.shape_common_title));
        mTvTitle.setText("关于我们");
    }

    @OnClick({R.id.iv_back})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
