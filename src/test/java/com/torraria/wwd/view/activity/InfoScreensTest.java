/*
 * Opens the information screens and the web page screen directly with StandIns.open. The tests
 * check each screen's title and what its WebView loads. They also check that the back button, or a
 * payment callback URL, closes the screen. Each assertion follows the opening without any wait.
 */
package com.torraria.wwd.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.torraria.wwd.R;
import com.torraria.wwd.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    /**
     * Reads the header title, which each of these screens shows in tv_title.
     */
    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void aboutUsAndHelpCenterShowTheirTitlesAndBackCloses() {
        AboutUsActivity about = StandIns.open(AboutUsActivity.class, new Intent());
        assertEquals("关于我们", title(about));
        StandIns.click(about.findViewById(R.id.iv_back));
        assertTrue(about.isFinishing());

        HelpCenterActivity help = StandIns.open(HelpCenterActivity.class, new Intent());
        assertEquals("帮助中心", title(help));
        StandIns.click(help.findViewById(R.id.iv_back));
        assertTrue(help.isFinishing());
    }

    @Test
    public void protocolLoadsTheAgreementAsset() {
        // The title extra sets only the header; the page loaded is the fixed agreement asset.
        ProtocolActivity a = StandIns.open(ProtocolActivity.class, new Intent().putExtra("title", "注册协议"));
        assertEquals("注册协议", title(a));
        WebView web = a.findViewById(R.id.webview);
        assertEquals("file:///android_asset/zcxy.html", shadowOf(web).getLastLoadedUrl());
        StandIns.click(a.findViewById(R.id.iv_back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void webViewLoadsUrlOrHtmlAndClosesOnPaymentCallback() {
        // With no isUrl extra, the url extra is loaded as an address.
        WebViewActivity page = StandIns.open(WebViewActivity.class,
                new Intent().putExtra("title", "还款").putExtra("url", "http://127.0.0.1/pay"));
        assertEquals("还款", title(page));
        WebView web = page.findViewById(R.id.webview);
        assertEquals("http://127.0.0.1/pay", shadowOf(web).getLastLoadedUrl());
        // A URL that is not the payment callback leaves the screen open.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/pay/next");
        assertFalse(page.isFinishing());
        // A callback.action URL ends the payment: the screen toasts and finishes.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/callback.action?transNumber=7");
        assertEquals("支付完成", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());

        // HTML goes in as UTF-8 text, so its Chinese, "%" and "#" stay as they are
        WebViewActivity html = StandIns.open(WebViewActivity.class,
                new Intent().putExtra("url", "<p>协议 100% #1</p>").putExtra("isUrl", false));
        // With isUrl false, the url extra is loaded as HTML data rather than as an address.
        ShadowWebView.LoadDataWithBaseURL data = shadowOf((WebView) html.findViewById(R.id.webview)).getLastLoadDataWithBaseURL();
        assertEquals("<p>协议 100% #1</p>", data.data);
        assertEquals("text/html", data.mimeType);
        assertEquals("utf-8", data.encoding);
    }
}
