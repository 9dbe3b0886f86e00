/*
 * Shows the loan agreement page in a WebView and lets the user accept it. Accepting sets result 1
 * before finishing, which LoanActivity's onActivityResult treats as the signal to submit an
 * application. Going back finishes without setting a result, so nothing is submitted.
 */
package com.torraria.wwd.view.activity;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torraria.wwd.R;

public class LoanProtocolActivity extends BaseActivity {

    @BindView(R.id.rl_actionbar)
    RelativeLayout mRlActionBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.webview)
    WebView mWebView;


    @Override
    protected int getContentView() {
        return R.layout.activity_loanprotocol;
    }

    @Override
    protected void initViews() {
        mRlActionBar.setBackground(getResources().getDrawable(R.drawable.shape_common_title));
        mTvTitle.setText("借款协议");

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setSupportZoom(true);

        webSettings.setBuiltInZoomControls(true);

        webSettings.setUseWideViewPort(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setLoadWithOverviewMode(true);

        // Fetches the page fresh on each load rather than from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.loadUrl("https://lender.example/app/api/jkxy");
    }

    @OnClick({R.id.iv_back, R.id.btn_protocol})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_protocol:
                // The result must be set before finish for the caller to receive it.
                setResult(1);
                finish();
                break;
            default:
                break;
        }
    }
}
