/*
 * Shows a screen that loads the bundled HTML page zcxy.html into a WebView. The title comes from
 * the launching intent, and the back icon closes the screen.
 */
package com.torraria.wwd.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torraria.wwd.R;

/**
 * Class:  注册协议的界面
 */


public class ProtocolActivity extends BaseActivity {
    @BindView(R.id.rl_actionbar)
    RelativeLayout mRlActionBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.webview)
    WebView mWebView;

    /**
     * Only iv_back is handled; any other id reaching this switch does nothing.
     */
    @OnClick({R.id.iv_back})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_protocol;
    }

    /**
     * getDrawable(int) is deprecated, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void initViews() {
        mRlActionBar.setBackground(getResources().getDrawable(R.drawable.shape_common_title));
        // If the launching intent has no "title" extra, getStringExtra returns null.
        mTvTitle.setText(getIntent().getStringExtra("title"));
        mWebView.loadUrl("file:///android_asset/zcxy.html");
    }
}
