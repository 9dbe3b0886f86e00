/*
 * Tests the FyPay payment library against the gateway that StandIns starts: refusing a missing
 * callback, opening the card-manager page, building the PayReq for WeChatPay, the JavaScript
 * bridge of FyWebActivity with its number keyboard, and fetching newer page bundles in init.
 * Before each test, setUp copies the bundled pages into app data with ZipUtil.copyToData. The
 * card-manager URL, the loaded pages and the version file all live under ZipUtil.getRootPath.
 * Gateway replies come back asynchronously and are awaited by pumping the main looper through
 * StandIns.await.
 */
package com.talvatia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.talvatia.mobile.activity.FyWebActivity;
import com.talvatia.mobile.bean.MchantMsgBean;
import com.talvatia.mobile.plugin.JsPlugin;
import com.talvatia.mobile.util.AppConfig;
import com.talvatia.mobile.util.AppLibTask;
import com.talvatia.mobile.util.FyUtil;
import com.talvatia.mobile.util.ZipUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.torraria.wwd.StandIns;
import com.torraria.wwd.stub.FuyouServer;
import com.torraria.wwd.stub.Payments;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class FyPayTest {
    private Application app;

    @Before
    public void setUp() {
        StandIns.start();
        app = RuntimeEnvironment.getApplication();
        ZipUtil.copyToData(app);
    }

    @Test
    public void payWithoutCallbackIsRefusedAndCardManagerOpensItsPage() {
        // A null callback is refused with PAY_STATUS_CALLBACK_INVALID, and the peekNext check
        // below shows it started no activity: the only start is the one toCardManager made.
        assertEquals(FyPay.PAY_STATUS_CALLBACK_INVALID, FyPay.pay(app, new MchantMsgBean(), null));
        assertEquals(FyPay.PAY_STATUS_OK, FyPay.toCardManager(app, new MchantMsgBean()));
        Intent intent = StandIns.next(FyWebActivity.class);
        assertEquals("file:///" + ZipUtil.getRootPath(app) + "card_manager.html", intent.getStringExtra("key_url"));
        assertNull(StandIns.peekNext());
    }

    @Test
    public void weChatPayBuildsThePayReqFromTheGatewaysAnswer() {
        Bundle params = new Bundle();
        params.putString(FyPay.KEY_MCHNT_CD, Payments.MCHNT_CD);
        params.putString(FyPay.KEY_VERSION, "1.0");
        params.putString(FyPay.KEY_ACTUAL_MONEY, "100");
        params.putString(FyPay.KEY_MCHNT_ORDER_NO, "W1");
        params.putString(FyPay.KEY_MCHNT_USER_ID, "5");
        params.putString(FyPay.KEY_TYPE, "WECHAT");
        params.putString(FyPay.KEY_BACKURL, "http://127.0.0.1/notify");
        // The sign is the md5 of the merchant code, order number, amount, user id, type and back
        // URL joined by "|", followed by the merchant key registered in StandIns.start.
        params.putString(FyPay.KEY_SIGN, FuyouServer.md5(Payments.MCHNT_CD + "|W1|100|5|WECHAT|http://127.0.0.1/notify|" + Payments.MCHNT_KEY));
        PayReq[] got = new PayReq[1];
        // WeChatPay returns PAY_STATUS_OK straight away, and the PayReq arrives later through the
        // callback, which is why the test waits for it.
        assertEquals(FyPay.PAY_STATUS_OK, FyPay.WeChatPay(app, params, (code, msg, req) -> got[0] = req));
        StandIns.await(() -> got[0] != null);
        FuyouServer.Order order = StandIns.fuyou.order("W1");
        // prepayId is "wx" followed by the order id the gateway recorded for W1; the order stays
        // unpaid because only the request was built.
        assertEquals("wx" + order.orderId, got[0].prepayId);
        assertEquals(Payments.MCHNT_CD, got[0].partnerId);
        assertEquals("Sign=WXPay", got[0].packageValue);
        assertEquals(8, got[0].nonceStr.length());
        assertTrue(!order.paid);
    }

    @Test
    public void bridgeCallsReachThePageAndTheKeyboardTypesIntoIt() {
        Intent intent = new Intent(app, FyWebActivity.class).putExtra("key_url", "file:///x.html");
        FyWebActivity fy = Robolectric.buildActivity(FyWebActivity.class, intent).setup().get();
        // The WebView is the first child of the first child of the content view.
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) fy.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        JsPlugin plugin = (JsPlugin) shadowOf(web).getJavascriptInterface(JsPlugin.jsInterfaceName);

        // Each bridge call answers by loading a javascript: URL into the page, so the last loaded
        // URL shows which call has completed.
        plugin.getRSA("gotRsa", "123456");
        StandIns.await(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:gotRsa(\""));
        plugin.getCmtInfo("a|b");
        StandIns.await(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:payOrder.payWithBankCard("));
        String cmtInfo = shadowOf(web).getLastLoadedUrl();
        plugin.encry("http://127.0.0.1/pay", "{}");
        StandIns.await(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:payOrder.sendPost('http://127.0.0.1/pay','"));
        plugin.getCmtInfo("a|b"); // a second call hashes the same pages alike
        StandIns.await(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:payOrder.payWithBankCard("));
        // The repeated getCmtInfo call must yield exactly the same URL as the first.
        assertEquals(cmtInfo, shadowOf(web).getLastLoadedUrl());

        plugin.showKeyBoard("setCode");
        StandIns.await(() -> shadowOf(app).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        GridView grid = popup.getContentView().findViewWithTag("grid");
        // Clicks on grid positions 0 to 3 followed by confirm make setCode receive '12' and close
        // the popup.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 2, 2);
        grid.performItemClick(null, 3, 3);
        popup.getContentView().findViewWithTag("confirm").performClick();
        assertEquals("javascript:setCode('12')", shadowOf(web).getLastLoadedUrl());
        assertTrue(!popup.isShowing());

        // exit finishes the hosting activity.
        plugin.exit("");
        StandIns.await(fy::isFinishing);
    }

    @Test
    public void initFetchesNewerPagesFromTheGateway() throws Exception {
        String root = ZipUtil.getRootPath(app);
        // Writing version 0.9.10 marks the local pages as older than the gateway's, so init
        // downloads its bundle; the wait polls the version file until it contains 1.0.0.
        try (FileWriter w = new FileWriter(root + AppConfig.VERSION)) {
            w.write("{\"version\":\"0.9.10\"}");
        }
        FyPay.init(app);
        StandIns.await(() -> ZipUtil.ReadFile(root, AppConfig.VERSION).contains("1.0.0"));
        int[] what = new int[1]; // a failed download is reported as such
        // The gateway has no file with this name, so the task reports THREAD_ERROR as the handler
        // message's what.
        new AppLibTask(StandIns.fuyou.url() + "/fly/none.zip", root, "none.zip",
                new Handler(Looper.getMainLooper(), msg -> { what[0] = msg.what; return true; })).execute();
        StandIns.await(() -> what[0] == AppLibTask.THREAD_ERROR);

        // isNumeric accepts digits only; notNullValue turns null into "" and trims;
        // bytesToHexString writes two lower-case hex digits per byte and gives null for an empty
        // array.
        assertTrue(AppConfig.isNumeric("10"));
        assertTrue(!AppConfig.isNumeric("1a"));
        assertEquals("", FyUtil.notNullValue(null));
        assertEquals("1.0", FyUtil.notNullValue(" 1.0 "));
        assertEquals("0fa0", FyUtil.bytesToHexString(new byte[]{0x0f, (byte) 0xa0}));
        assertNull(FyUtil.bytesToHexString(new byte[0]));
    }
}
