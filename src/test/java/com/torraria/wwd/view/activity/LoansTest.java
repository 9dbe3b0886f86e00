/*
 * Covers the loan flow under Robolectric against the backend object held by StandIns: applying for
 * money, the agreement page, the loan record tabs with their repay, renew and delay actions, and
 * the messages screen. login sets up an authenticated user who has a card and a token in SPUtils.
 * apply drives LoanActivity to create a loan, and lastLoanOf then finds that loan in the backend.
 * The record tabs are pager fragments, so tab finds them by tag, and loaded waits for every OkGo
 * call to end before laying out their list. Several tests swap a backend route and restore it in a
 * finally block.
 */
package com.torraria.wwd.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.torraria.wwd.R;
import com.torraria.wwd.StandIns;
import com.torraria.wwd.stub.Backend;
import com.torraria.wwd.stub.Loans;
import com.torraria.wwd.view.dialog.NoTitleDialog;
import com.torraria.wwd.view.fragment.LoanRecoardFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class LoansTest {
    /**
     * Counts logins across tests, so each login gets a new phone number.
     */
    private static int phones;

    @Before
    public void setUp() {
        StandIns.start();
    }

    /** A new user, authenticated and with a card, logged in as LoginActivity logs one in. */
    static Backend.User login() {
        // The counter is padded to four digits, so the first call uses 13600000001, still 11
        // digits long.
        Backend.User user = StandIns.logIn("1360000" + String.format("%04d", ++phones), 4);
        user.status = 4;
        // The record rows show only the last four digits of this number, as _2222.
        user.bankNo = "6222000011112222";
        // The token is stored in SPUtils, as a login leaves it.
        SPUtils.getInstance().put("token", user.token);
        return user;
    }

    /** Applies for money through LoanActivity and returns the new loan's id. */
    static int apply(Backend.User user, int money) {
        LoanActivity loan = StandIns.open(LoanActivity.class, new Intent().putExtra("money", money));
        // The apply button is tapped only once the backend's figures have filled in the amount.
        StandIns.await(() -> StandIns.text(loan, R.id.tv_borrowmoney).length() > 0);
        StandIns.click(loan.findViewById(R.id.btn_applynow));
        StandIns.await(loan::isFinishing);
        // The new loan's id is read back from the backend, because the screen returns nothing.
        return lastLoanOf(user);
    }

    static int lastLoanOf(Backend.User user) {
        // Scans ids from 100 downward, so the user's highest id wins and an id above 100 is never
        // found.
        for (int id = 100; id > 0; id--) {
            Loans.Loan l = StandIns.backend.loans.loan(id);
            // userId is a String, so the int id is converted before the comparison.
            if (l != null && l.userId.equals(String.valueOf(user.id))) return id;
        }
        // The user has no loan among ids 1 to 100.
        return -1;
    }

    @Test
    public void applyShowsTheBackendsFiguresAndARefusedApplyCanBeRetried() {
        Backend.User user = login();
        LoanActivity loan = StandIns.open(LoanActivity.class, new Intent().putExtra("money", 1000));
        View root = loan.getWindow().getDecorView();
        assertEquals("借款", StandIns.text(root, R.id.tv_title));
        StandIns.await(() -> StandIns.text(root, R.id.tv_borrowmoney).length() > 0);
        // For 1000, the backend's figures give 900 paid out and a 100 service charge, each shown
        // with two decimals.
        assertEquals("1000.00", StandIns.text(root, R.id.tv_borrowmoney));
        assertEquals("900.00", StandIns.text(root, R.id.tv_arrivalmoney));
        assertEquals("100.00", StandIns.text(root, R.id.tv_servicecharge));

        StandIns.click(loan.findViewById(R.id.btn_applynow));
        StandIns.await(loan::isFinishing);
        assertEquals("您的借款申请已提交!", ShadowToast.getTextOfLatestToast());
        Loans.Loan created = StandIns.backend.loans.loan(lastLoanOf(user));
        // The new loan waits in APPLYING, with the amount as entered.
        assertEquals(Loans.APPLYING, created.status);
        assertEquals("1000.00", created.amount.toPlainString());

        // A second loan while the first is unsettled is refused: toast, button usable again.
        LoanActivity again = StandIns.open(LoanActivity.class, new Intent().putExtra("money", 500));
        StandIns.await(() -> StandIns.text(again, R.id.tv_borrowmoney).length() > 0);
        View button = again.findViewById(R.id.btn_applynow);
        StandIns.click(button);
        StandIns.await(() -> "您还有未结清的借款".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the button is clickable again and the screen stays open for another
        // try.
        assertTrue(button.isClickable());
        assertFalse(again.isFinishing());
    }

    @Test
    public void agreementConfirmReturnsOneAndLoanActivityThenApplies() {
        Backend.User user = login();
        LoanProtocolActivity protocol = StandIns.open(LoanProtocolActivity.class, new Intent());
        assertEquals("借款协议", StandIns.text(protocol, R.id.tv_title));
        assertEquals("https://lender.example/app/api/jkxy",
                shadowOf((WebView) protocol.findViewById(R.id.webview)).getLastLoadedUrl());
        // Confirming the agreement closes the page with result code 1.
        StandIns.click(protocol.findViewById(R.id.btn_protocol));
        assertTrue(protocol.isFinishing());
        assertEquals(1, shadowOf(protocol).getResultCode());

        LoanActivity loan = StandIns.open(LoanActivity.class, new Intent().putExtra("money", 800));
        StandIns.await(() -> StandIns.text(loan, R.id.tv_borrowmoney).length() > 0);
        // Passing result code 1 back with request code 1 makes LoanActivity apply without a tap on
        // its button.
        loan.onActivityResult(1, shadowOf(protocol).getResultCode(), null);
        StandIns.await(loan::isFinishing);
        assertEquals("800.00", StandIns.backend.loans.loan(lastLoanOf(user)).amount.toPlainString());
    }

    static LoanRecoardFragment tab(LoanRecordActivity a, int position) {
        // FragmentPagerAdapter tags each page as android:switcher:<pager id>:<position>; a page
        // the pager has not created is not found.
        return (LoanRecoardFragment) a.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_loanlist + ":" + position);
    }

    /** Waits for the tab's list to load and returns its RecyclerView, laid out. */
    static RecyclerView loaded(Fragment f) {
        // The swipe layout's spinner marks a list load still pending.
        SwipeRefreshLayout srl = f.getView().findViewById(R.id.srl_refresh);
        // Every list request answered, not only the first: a later answer may reach a tab whose
        // view the pager has since destroyed.
        StandIns.await(() -> !srl.isRefreshing()
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Runs the main looper so that answers which have arrived are delivered to the adapter.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = f.getView().findViewById(R.id.rv_list);
        // Measuring and laying out at a fixed 480 by 2000 binds the rows as children, so
        // getChildCount and getChildAt see them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv;
    }

    @Test
    public void recordsFilterByTabAndAnApprovedLoanLeadsToRepayRenewAndDelay() {
        Backend.User user = login();
        int id = apply(user, 1000);
        // Built through a controller so the activity can be torn down at the end.
        ActivityController<LoanRecordActivity> c = Robolectric.buildActivity(LoanRecordActivity.class).setup();
        LoanRecordActivity a = c.get();
        android.support.design.widget.TabLayout tabs = a.findViewById(R.id.tl_loanrecord);
        assertEquals("全部", StandIns.text(tabs.getTabAt(0).getCustomView(), R.id.tv_text));
        assertEquals("进行中", StandIns.text(tabs.getTabAt(1).getCustomView(), R.id.tv_text));
        assertEquals("已结清", StandIns.text(tabs.getTabAt(2).getCustomView(), R.id.tv_text));

        // The loan is still applying: it shows under All and In progress but not under Settled,
        // and it has no repay button.
        RecyclerView all = loaded(tab(a, 0));
        assertEquals(1, all.getChildCount());
        View row = all.getChildAt(0);
        assertEquals("借款状态: 申请中", StandIns.text(row, R.id.tv_status));
        assertEquals("收款卡: _2222", StandIns.text(row, R.id.tv_receivecard));
        assertEquals(View.GONE, row.findViewById(R.id.btn_repayment).getVisibility());
        assertEquals(1, loaded(tab(a, 1)).getChildCount());
        // Settled is two pages away, so it is selected and the looper is run before its fragment
        // is looked up.
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, loaded(tab(a, 2)).getChildCount());
        // Reselecting All is followed by loaded, so any list request it starts has ended before
        // the refresh below.
        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        loaded(tab(a, 0));

        // The lender approves; pulling the list down shows the loan to repay.
        StandIns.backend.loans.approve(id);
        LoanRecoardFragment allTab = tab(a, 0);
        // onRefresh starts the spinner at once, and loaded then waits for it to stop.
        allTab.onRefresh();
        assertTrue(((SwipeRefreshLayout) allTab.getView().findViewById(R.id.srl_refresh)).isRefreshing());
        row = loaded(allTab).getChildAt(0);
        assertEquals("借款状态: 待还款", StandIns.text(row, R.id.tv_status));
        assertEquals("¥1000.00", StandIns.text(row, R.id.tv_money));
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_renew).getVisibility());

        // The agreement link opens the web page screen titled with the agreement's name.
        StandIns.click(row.findViewById(R.id.btn_protocol));
        Intent web = StandIns.next(WebViewActivity.class);
        assertEquals("借款协议", web.getStringExtra("title"));

        // Renew and delay: the backend's figures, then payment of type 2 / 3 for the total.
        for (int button : new int[]{R.id.btn_renew, R.id.btn_delay}) {
            StandIns.click(row.findViewById(button));
            Intent next = StandIns.next(RenewActivity.class);
            // RENEW and DELAY are also the zhifutype values the payment screen receives.
            int kind = button == R.id.btn_renew ? Loans.RENEW : Loans.DELAY;
            RenewActivity renew = StandIns.open(RenewActivity.class, next);
            View root = renew.getWindow().getDecorView();
            assertEquals(kind == Loans.RENEW ? "续借" : "延期", StandIns.text(root, R.id.tv_title));
            StandIns.await(() -> StandIns.text(root, R.id.tv_total).length() > 0);
            Loans.Loan l = StandIns.backend.loans.loan(id);
            assertEquals("1000.00", StandIns.text(root, R.id.tv_oldloanmoney));
            // Renew moves the due date by 14 days with a 100.00 charge; delay moves it by 7 days
            // with 50.00; no overdue amount is added.
            assertEquals(l.dueDate.toString(), StandIns.text(root, R.id.tv_oldtime));
            assertEquals(l.dueDate.plusDays(kind == Loans.RENEW ? 14 : 7).toString(),
                    StandIns.text(root, R.id.tv_nextrepaytime));
            assertEquals(kind == Loans.RENEW ? "100.00" : "50.00", StandIns.text(root, R.id.tv_servicecharge));
            assertEquals("0.00", StandIns.text(root, R.id.tv_overdue));
            // The total shown is whatever the backend computes as due for this kind.
            assertEquals(StandIns.backend.loans.due(id, kind), StandIns.text(root, R.id.tv_total));
            StandIns.click(renew.findViewById(R.id.btn));
            StandIns.await(renew::isFinishing);
            Intent pay = StandIns.next(PayMathodActivity.class);
            // The payment intent carries the kind, the total shown, the loan id as a string, and a
            // loan number that maps back to the same loan.
            assertEquals(kind, pay.getIntExtra("zhifutype", 0));
            assertEquals(StandIns.text(root, R.id.tv_total), pay.getStringExtra("orderMoney"));
            assertEquals(String.valueOf(id), pay.getStringExtra("loanId"));
            assertEquals(l, StandIns.backend.loans.loanOfNo(pay.getStringExtra("loanNumer")));
        }

        // Repay: a loan number, the confirm dialog, then payment of type 1 for the amount due.
        StandIns.click(row.findViewById(R.id.btn_repayment));
        // The confirm dialog is reached through a shared instance, and it is ready once it is
        // resumed.
        StandIns.await(() -> NoTitleDialog.getInstance().isResumed());
        View dialog = NoTitleDialog.getInstance().getView();
        assertEquals("确定还款？", StandIns.text(dialog, R.id.tv_content));
        // tv_left confirms the repayment.
        StandIns.click(dialog.findViewById(R.id.tv_left));
        Intent pay = StandIns.next(PayMathodActivity.class);
        assertEquals(Loans.REPAY, pay.getIntExtra("zhifutype", 0));
        assertEquals(StandIns.backend.loans.due(id, Loans.REPAY), pay.getStringExtra("orderMoney"));
        // A repayment asks for the full 1000.00 that was borrowed.
        assertEquals("1000.00", pay.getStringExtra("orderMoney"));
        assertEquals(String.valueOf(id), pay.getStringExtra("loanId"));
        assertEquals(id, StandIns.backend.loans.loanOfNo(pay.getStringExtra("loanNumer")).id);

        // Once the payment side reports it paid, the loan is settled.
        StandIns.backend.loans.paid(id, Loans.REPAY);
        // Once paid, the loan appears under Settled, which is selected and reloaded to show it.
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("借款状态: 已还款", StandIns.text(loaded(tab(a, 2)).getChildAt(0), R.id.tv_status));
        // Takes the activity through pause, stop and destroy at the end of the test.
        c.pause().stop().destroy();
    }

    @Test
    public void renewTappedWithoutItsFiguresDoesNothing() {
        Backend.User user = login();
        int id = apply(user, 1000);
        StandIns.backend.loans.approve(id);
        RenewActivity renew;
        synchronized (StandIns.backend) { // the backend answers only once the block ends
            // While this thread holds the backend's lock, the screen opens and its button is
            // tapped before any figures arrive.
            renew = StandIns.open(RenewActivity.class, new Intent().putExtra("loanId", id));
            StandIns.click(renew.findViewById(R.id.btn));
        }
        // A tap without figures starts nothing.
        assertNull(StandIns.peekNext());
        // Once the block ends the figures arrive, and the same tap then opens the payment screen.
        StandIns.await(() -> StandIns.text(renew, R.id.tv_total).length() > 0);
        StandIns.click(renew.findViewById(R.id.btn));
        StandIns.await(renew::isFinishing);
        StandIns.next(PayMathodActivity.class);

        // A loan settled meanwhile: the backend refuses its figures.
        StandIns.backend.loans.paid(id, Loans.REPAY);
        // The backend now refuses the figures for the settled loan.
        RenewActivity refused = StandIns.open(RenewActivity.class, new Intent().putExtra("loanId", id));
        // Waits for the refused request to end and its answer to be handled before tapping.
        StandIns.await(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        StandIns.click(refused.findViewById(R.id.btn));
        assertFalse(refused.isFinishing());
        assertNull(StandIns.peekNext());
    }

    @Test
    public void leavingTheRecordsCancelsTheirPendingRequestAndAFailureToasts() {
        login();
        AtomicInteger arrived = new AtomicInteger();
        CountDownLatch hold = new CountDownLatch(1);
        // Each records request is counted and then held on the latch, so the test chooses when the
        // answer goes out.
        StandIns.backend.route("getLoanRecords", form -> {
            arrived.incrementAndGet();
            try {
                hold.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return StandIns.backend.loans.getLoanRecords(form);
        });
        try {
            ActivityController<LoanRecordActivity> c = Robolectric.buildActivity(LoanRecordActivity.class).setup();
            // A request is now waiting on the latch.
            StandIns.await(() -> arrived.get() > 0);
            // The activity is destroyed while its request is held, and only after that is the
            // answer released.
            c.pause().stop().destroy();
            hold.countDown();
            StandIns.await(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
            // No toast appears: the answer for the destroyed screen shows nothing.
            assertNull(ShadowToast.getLatestToast());

            // A request that fails stops the spinner and says so.
            StandIns.backend.route("getLoanRecords", form -> {
                throw new IllegalStateException("backend down");
            });
            LoanRecordActivity a = StandIns.open(LoanRecordActivity.class, new Intent());
            assertEquals(0, loaded(tab(a, 0)).getChildCount());
            // A failed load leaves the list empty, stops the spinner that loaded waits on, and
            // toasts.
            assertEquals("服务器出错!", ShadowToast.getTextOfLatestToast());
        } finally {
            // Counting down again in finally frees a backend thread that would still be held if
            // the test failed before the first release.
            hold.countDown();
            StandIns.backend.route("getLoanRecords", StandIns.backend.loans::getLoanRecords);
        }
    }

    @Test
    public void messagesListTheUsersMessagesAndAFailureShowsNothing() {
        Backend.User user = login();
        // A new user has no messages, so the list starts empty.
        MineMsgActivity empty = StandIns.open(MineMsgActivity.class, new Intent());
        assertEquals("我的消息", StandIns.text(empty, R.id.tv_title));
        RecyclerView list = empty.findViewById(R.id.rv_list);
        StandIns.await(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());

        // Applying creates a system message that names the amount.
        apply(user, 600);
        MineMsgActivity msgs = StandIns.open(MineMsgActivity.class, new Intent());
        RecyclerView rv = msgs.findViewById(R.id.rv_list);
        StandIns.await(() -> rv.getChildCount() > 0);
        assertEquals("发送人: 系统消息", StandIns.text(rv.getChildAt(0), R.id.tv_senduser));
        assertEquals("您的借款申请600.00元已提交，请等待审核", StandIns.text(rv.getChildAt(0), R.id.tv_content));

        // Toasts are counted first, so the test can show that the failure below adds none.
        int toasts = ShadowToast.shownToastCount();
        StandIns.backend.route("messageList", form -> {
            throw new IllegalStateException("backend down");
        });
        try {
            MineMsgActivity failed = StandIns.open(MineMsgActivity.class, new Intent());
            StandIns.await(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, ((RecyclerView) failed.findViewById(R.id.rv_list)).getAdapter().getItemCount());
            // A failed message load leaves the list empty and shows no toast.
            assertEquals(toasts, ShadowToast.shownToastCount());
        } finally {
            StandIns.backend.route("messageList", StandIns.backend.loans::messageList);
        }
    }
}
