/*
 * Shows a titled web page loaded from the launching intent, either as a URL or as raw HTML. It
 * closes itself when navigation reaches a payment callback address. The title, source and mode
 * come from the "title", "url" and "isUrl" extras.
 */
package com.torraria.wwd.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.torraria.wwd.R;
import com.torraria.wwd.conpoment.utils.WebViewManager;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.rl_actionbar)
    RelativeLayout mRlActionBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    protected int getContentView() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initViews() {
        mRlActionBar.setBackground(getResources().getDrawable(R.drawable.shape_common_title));
        mTvTitle.setText(getIntent().getStringExtra("title"));

        new WebViewManager(mWebView).enableAdaptive();
        // JavaScript is enabled for the page.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBlockNetworkImage(false);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any navigation whose URL contains this marker shows a toast and finishes the
                // activity. The return value still comes from the base client.
                if (url.contains("callback.action?transNumber=")) {
                    ToastUtils.showShort("支付完成");
                    finish();
                }


                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // Without the extra this defaults to true and treats "url" as an address. False means
        // "url" holds HTML markup.
        if (getIntent().getBooleanExtra("isUrl", true)) {
            mWebView.loadUrl(getIntent().getStringExtra("url"));
        } else {
            // With a null base URL, relative links in the markup have no base to resolve against.
            mWebView.loadDataWithBaseURL(null, getIntent().getStringExtra("url"), "text/html", "utf-8", null);
        }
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
