/*
 * Tests the payment screen for repaying an approved loan. The fuyou method opens the installed
 * card page in FyWebActivity, which talks back through JsPlugin; a forged gateway answer must open
 * nothing; the web-page methods open the backend's page. setUp logs in through LoansTest, sets a
 * name and id card, applies for and approves a loan of 1000, then opens the screen with the extras
 * it reads, the due amount among them. Repayment is judged only by the backend loan's status,
 * checked before and after the gateway or page reports payment.
 */
package com.torraria.wwd.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.talvatia.mobile.activity.FyWebActivity;
import com.talvatia.mobile.plugin.JsPlugin;
import com.talvatia.mobile.util.ZipUtil;
import com.torraria.wwd.R;
import com.torraria.wwd.StandIns;
import com.torraria.wwd.stub.Backend;
import com.torraria.wwd.stub.Loans;
import com.torraria.wwd.stub.Payments;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PayMathodActivityTest {
    private int loanId;
    private String due;
    private PayMathodActivity pay;

    @Before
    public void setUp() {
        StandIns.start();
        Backend.User user = LoansTest.login();
        user.realName = "张三";
        user.cardId = "110101199001011234";
        loanId = LoansTest.apply(user, 1000);
        StandIns.backend.loans.approve(loanId);
        // The amount due for repaying this loan; it goes in as orderMoney, and the first test
        // expects it shown unchanged in tv_money.
        due = StandIns.backend.loans.due(loanId, Loans.REPAY);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayMathodActivity.class)
                .putExtra("loanNumer", "NO" + loanId).putExtra("loanId", String.valueOf(loanId))
                .putExtra("zhifutype", Loans.REPAY).putExtra("orderMoney", due);
        pay = Robolectric.buildActivity(PayMathodActivity.class, intent).setup().get();
    }

    private boolean repaid() {
        return StandIns.backend.loans.loan(loanId).status == Loans.REPAID;
    }

    /** Waits for the next started activity, which must be cls. */
    private static Intent next(Class<?> cls) {
        // The payment screen starts its next activity only after answers arrive, so the wait lasts
        // until something has been started before its class is checked.
        StandIns.await(() -> StandIns.peekNext() != null);
        return StandIns.next(cls);
    }

    private Payments.Order lastOrder() {
        // Orders are appended, so the last one is the order the latest click created.
        return StandIns.backend.payments.orders.get(StandIns.backend.payments.orders.size() - 1);
    }

    private static int image(ImageView iv) {
        // Gives the drawable resource the icon was made from, which is how the checked icon is
        // told apart from the unchecked one.
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void fuyouOpensTheInstalledCardPageAndTheOrderStaysUnpaidUntilTheGatewayReportsIt() throws Exception {
        assertEquals(due, StandIns.text(pay, R.id.tv_money));
        // The card page has to be present under the screen's zip root path before the click, since
        // the web activity is pointed at that file.
        String page = ZipUtil.getRootPath(pay) + "card_setup_debit.html";
        assertTrue(new File(page).exists());

        StandIns.click(pay.findViewById(R.id.btn));
        Intent web = next(FyWebActivity.class);
        assertEquals("file:///" + page, web.getStringExtra("key_url"));
        Payments.Order order = lastOrder();
        assertEquals(String.valueOf(loanId), order.loanId);
        // The gateway holds its own order under the backend order's trans number, carrying the
        // asserted amount.
        assertEquals("100000", StandIns.fuyou.order(order.transNumber).amt);

        // the page reads the order through the bridge, then the payer gives up
        FyWebActivity fy = Robolectric.buildActivity(FyWebActivity.class, web).setup().get();
        WebView view = findWebView(fy);
        assertEquals("file:///" + page, shadowOf(view).getLastLoadedUrl());
        JsPlugin plugin = (JsPlugin) shadowOf(view).getJavascriptInterface(JsPlugin.jsInterfaceName);
        // The bridge answers by loading a javascript: URL that calls the named callback with the
        // order data, which includes the amount and the card number.
        plugin.getOrderBaseInfo("payOrder.show");
        StandIns.await(() -> shadowOf(view).getLastLoadedUrl().startsWith("javascript:payOrder.show("));
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("100000"));
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("6222000011112222"));
        // Giving up finishes only the web activity with a cancel toast; the payment screen stays
        // open and the loan stays unpaid.
        plugin.giveUpPay();
        StandIns.await(fy::isFinishing);
        assertEquals("用户取消支付", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertFalse(repaid());

        // Only the gateway's report marks the loan repaid; a later click is then refused with the
        // already-repaid toast.
        StandIns.fuyou.markPaid(order.transNumber);
        assertTrue(repaid());
        StandIns.click(pay.findViewById(R.id.btn));
        StandIns.await(() -> "该借款已还款".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static WebView findWebView(FyWebActivity fy) {
        android.view.ViewGroup content = fy.findViewById(android.R.id.content);
        return (WebView) ((android.view.ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void aForgedAnswerOpensNothing() {
        // Reset in finally so that a failed assertion does not leave the gateway forging for code
        // that runs later.
        StandIns.fuyou.forgeSignature = true;
        try {
            StandIns.click(pay.findViewById(R.id.btn));
            StandIns.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            // A bad signature produces the tampering dialog, and no activity is started.
            assertEquals("数据被篡改", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            assertNull(StandIns.peekNext());
        } finally {
            StandIns.fuyou.forgeSignature = false;
        }
    }

    @Test
    public void eachRowSelectsItselfAndTheWebMethodsOpenTheBackendsPage() {
        ImageView fuyou = pay.findViewById(R.id.iv_fuyou);
        ImageView zhifubao = pay.findViewById(R.id.iv_zhifubao);
        ImageView quick = pay.findViewById(R.id.iv_quickpay);
        ImageView official = pay.findViewById(R.id.iv_zhifubao_official);
        // Each row checks its own icon; after two clicks only the last row is checked and every
        // other icon shows unchecked.
        StandIns.click(pay.findViewById(R.id.ll_container_quickpay));
        assertEquals(R.drawable.icon_paymethod_checked, image(quick));
        StandIns.click(pay.findViewById(R.id.ll_container_zhifubao));
        assertEquals(R.drawable.icon_paymethod_checked, image(zhifubao));
        for (ImageView off : new ImageView[]{fuyou, quick, official}) {
            assertEquals(R.drawable.icon_paymethod_unchecked, image(off));
        }

        StandIns.click(pay.findViewById(R.id.btn));
        Intent web = next(WebViewActivity.class);
        Payments.Order order = lastOrder();
        // The page URL is the backend base URL plus the method's path, with the new order's trans
        // number as a query parameter.
        assertEquals(StandIns.backend.url() + "/wwdapp/pay/zhifubao?transNumber=" + order.transNumber,
                web.getStringExtra("url"));
        assertFalse(repaid());
        // Only the page reporting payment for that trans number marks the loan repaid.
        StandIns.backend.payments.pagePaid(order.transNumber);
        assertTrue(repaid());

        StandIns.click(pay.findViewById(R.id.iv_back));
        assertTrue(pay.isFinishing());
    }
}
