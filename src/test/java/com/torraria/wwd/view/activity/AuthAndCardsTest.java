/*
 * Drives the authentication and bank-card screens under Robolectric against the backend object
 * held by StandIns. Each test checks the screens' texts, their toasts, the next activity each
 * screen starts, and the backend and SPUtils state it leaves behind. setUp calls StandIns.start
 * before every test, and login then gives the test a fresh user at a chosen status. Screens are
 * opened with StandIns.open, or through the intents they fire, which StandIns.next consumes. The
 * tests wait with StandIns.await or runUntil while network answers and timed steps arrive. Some
 * tests swap a backend route or empty the bank list, then put it back in a finally block so the
 * steps after them see the usual backend.
 */
package com.torraria.wwd.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.torraria.wwd.R;
import com.torraria.wwd.StandIns;
import com.torraria.wwd.entity.BankCardListDTO;
import com.torraria.wwd.stub.Backend;
import com.torraria.wwd.stub.Cards;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class AuthAndCardsTest {
    /**
     * The identity number every successful identity step enters; the failing check in
     * identityStepStaysOnAFailedCheckOrMissingName uses a number that differs from it only in the
     * last character.
     */
    private static final String ID_NO = "11010519491231002X";
    /**
     * A card number the add flow accepts and the lookup assigns to 中国工商银行; a copy ending in 2
     * instead of 1 is rejected as malformed in cardChecksLookupListEditAndPick.
     */
    private static final String ICBC_CARD = "622202000011112221";
    /**
     * A second card number, used for the edit and the duplicate; the lookup assigns it to 中国建设银行.
     */
    private static final String CCB_CARD = "621700123412341238";
    /**
     * Static, so it keeps counting across tests in the same JVM and each login gets a phone number
     * no earlier test used.
     */
    private static int phones;

    @Before
    public void setUp() {
        StandIns.start();
    }

    /** A new user, logged in as LoginActivity leaves it, at the given authentication status. */
    private static Backend.User login(int status) {
        // The prefix plus the pre-incremented counter gives 13700000001 on the first call,
        // 13700000002 on the second, and so on.
        Backend.User user = StandIns.logIn(String.valueOf(13700000000L + ++phones), status);
        // Status is also written onto the returned record, so assertions on user.status start from
        // the requested value.
        user.status = status;
        return user;
    }

    /** Lets time pass (the screens' delays and polls) until the condition holds. */
    private static void runUntil(BooleanSupplier condition) {
        StandIns.await(() -> {
            // Checking first means a condition that already holds costs no simulated time.
            if (condition.getAsBoolean()) return true;
            // Advances the main looper's clock by half a second, which fires any posted delays and
            // polls due in that window, then checks again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return condition.getAsBoolean();
        });
    }

    /** Shows the auth center again (onResume asks the backend for the status). */
    private static void resume(ActivityController<AuthCenterActivity> center, String stateText) {
        // Pausing and resuming the live controller reruns onResume, which fetches the status again
        // and redraws the counter text.
        center.pause().resume();
        // Waits for the exact counter text, because the status arrives asynchronously after
        // onResume returns.
        StandIns.await(() -> StandIns.text(center.get(), R.id.tv_currenrstate).equals(stateText));
    }

    /**
     * Opens the bank picker and returns it once it shows with the 银行名称 title; callers then pick an
     * item by index through its shadow.
     */
    private static AlertDialog bankPicker(Activity bind) {
        StandIns.await(() -> {
            // The tap is repeated on every check, so a tap made before the picker can open is
            // simply tried again.
            bind.findViewById(R.id.tv_bank).performClick();
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // Matching the title skips any other alert dialog that may be the latest one.
            return d != null && d.isShowing() && "银行名称".equals(shadowOf(d).getTitle().toString());
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Types a card number and leaves its field: with no bank list loaded, that asks the lookup. */
    private static void leaveCardNo(Activity bind, String no) {
        StandIns.type(bind, R.id.edt_bankcardnum, no);
        // Focus goes to the card field and then to the name field, so the card field sees a focus
        // loss, which is what starts the lookup.
        bind.findViewById(R.id.edt_bankcardnum).requestFocus();
        bind.findViewById(R.id.edt_name).requestFocus();
    }

    /**
     * Opens BindCardActivity while the backend lists no banks, names the holder, leaves cardNo and
     * waits for the lookup's answer: shown holds.
     */
    private static BindCardActivity openWithoutBankList(Intent intent, String cardNo, Predicate<Activity> shown) {
        // A copy is kept so the banks can be put back; the backend's own list is emptied in place.
        List<Cards.Bank> banks = new ArrayList<>(StandIns.backend.cards.banks);
        StandIns.backend.cards.banks.clear();
        try {
            // The screen loads its bank list while the backend lists no banks, so the bank must
            // come from the card-number lookup.
            BindCardActivity bind = StandIns.open(BindCardActivity.class, intent);
            StandIns.type(bind, R.id.edt_name, "王五");
            leaveCardNo(bind, cardNo);
            // The predicate is checked on each wait attempt; callers test for a toast or for the
            // bank name the lookup filled in.
            StandIns.await(() -> shown.test(bind));
            return bind;
        } finally {
            // Restored in finally, so a failed wait does not leave the backend without banks; the
            // open screen keeps the empty list it already loaded.
            StandIns.backend.cards.banks.addAll(banks);
        }
    }

    @Test
    public void newUserPassesEveryStepAndAddsACard() {
        // Status 0 means no step is complete; the auth center counts its steps from this.
        Backend.User user = login(0);
        // Built through a controller rather than StandIns.open, so the test can pause and resume
        // it between steps.
        ActivityController<AuthCenterActivity> center = Robolectric.buildActivity(AuthCenterActivity.class).setup();
        AuthCenterActivity c = center.get();
        assertEquals("实名认证", StandIns.text(c, R.id.tv_title));
        // The auth center fetches the Moxie key and saves it in SPUtils, where the collection
        // steps read it.
        StandIns.await(() -> !SPUtils.getInstance().getString("moxie_api_key").isEmpty());
        assertEquals(StandIns.backend.authen.moxieKey, SPUtils.getInstance().getString("moxie_api_key"));
        assertEquals("您已经完成 0 步认证", StandIns.text(c, R.id.tv_currenrstate));
        assertEquals("未完成", StandIns.text(c, R.id.tv_baseauthen));
        // Tapping step two before step one is refused with a toast and starts no activity.
        StandIns.click(c.findViewById(R.id.ll_step2));
        assertEquals("请先完成上步认证！", ShadowToast.getTextOfLatestToast());
        assertNull(StandIns.peekNext());

        // identity
        StandIns.click(c.findViewById(R.id.ll_step1));
        BaseAuthenActivity base = StandIns.open(BaseAuthenActivity.class, StandIns.next(BaseAuthenActivity.class));
        StandIns.type(base, R.id.edt_name, "张三");
        StandIns.type(base, R.id.edt_idcard, ID_NO);
        StandIns.click(base.findViewById(R.id.btn));
        // Submitting calls the backend, so the test waits for the next screen's intent rather than
        // asserting straight away.
        StandIns.await(() -> StandIns.peekNext() != null);
        // On success the identity screen moves straight on to the carrier step and finishes
        // itself.
        StandIns.next(OperatorAuthenActivity_MoXie.class);
        assertTrue(base.isFinishing());
        // The backend record now holds status 1 with the name and identity number, and the number
        // is also saved to SPUtils.
        assertEquals(1, user.status);
        assertEquals(ID_NO, user.cardId);
        assertEquals("张三", user.realName);
        assertEquals(ID_NO, SPUtils.getInstance().getString("user_idcard"));
        resume(center, "您已经完成 1 步认证");
        assertEquals("已完成", StandIns.text(c, R.id.tv_baseauthen));
        assertEquals("未完成", StandIns.text(c, R.id.tv_zhimaauthen));
        // Step five stays locked too while earlier steps are still open.
        StandIns.click(c.findViewById(R.id.ll_step5));
        assertEquals("请先完成上步认证！", ShadowToast.getTextOfLatestToast());

        // carrier
        StandIns.click(c.findViewById(R.id.ll_step2));
        OperatorAuthenActivity_MoXie op = StandIns.open(OperatorAuthenActivity_MoXie.class,
                StandIns.next(OperatorAuthenActivity_MoXie.class));
        // The carrier screen shows the logged-in user's own phone number.
        assertEquals(user.phone, StandIns.text(op, R.id.tv_phone));
        StandIns.click(op.findViewById(R.id.btn));
        // runUntil rather than await, because the carrier task finishes through timed steps on the
        // main looper, which only run as simulated time passes.
        runUntil(() -> StandIns.peekNext() != null);
        StandIns.next(TaoBaoAuthActivity.class);
        assertEquals("当前认证已完成，请进行下一步认证！", ShadowToast.getTextOfLatestToast());
        assertTrue(op.isFinishing());
        resume(center, "您已经完成 2 步认证");
        assertEquals("已完成", StandIns.text(c, R.id.tv_zhimaauthen));
        assertEquals("未完成", StandIns.text(c, R.id.tv_contact));

        // Taobao: its task starts as the screen opens
        StandIns.click(c.findViewById(R.id.ll_step3));
        // No tap is needed here: opening the Taobao screen starts its task.
        TaoBaoAuthActivity taobao = StandIns.open(TaoBaoAuthActivity.class, StandIns.next(TaoBaoAuthActivity.class));
        runUntil(() -> StandIns.peekNext() != null);
        Intent bindIntent = StandIns.next(BindCardActivity.class);
        // With isAuth set, a successful add goes on to AuthenFinishActivity; without it, as in
        // cardChecksLookupListEditAndPick, the card screen only closes.
        assertTrue(bindIntent.getBooleanExtra("isAuth", false));
        assertTrue(taobao.isFinishing());
        resume(center, "您已经完成 3 步认证");
        assertEquals("已完成", StandIns.text(c, R.id.tv_contact));
        assertEquals("未完成", StandIns.text(c, R.id.tv_bindcard));

        // bank card, then the finish screen back to the main screen
        BindCardActivity bind = StandIns.open(BindCardActivity.class, bindIntent);
        StandIns.type(bind, R.id.edt_name, "张三");
        StandIns.type(bind, R.id.edt_bankcardnum, ICBC_CARD);
        // Item 0 of the picker is the bank the next line expects.
        shadowOf(bankPicker(bind)).clickOnItem(0);
        assertEquals("中国工商银行", StandIns.text(bind, R.id.tv_bank));
        StandIns.click(bind.findViewById(R.id.btn));
        StandIns.await(() -> StandIns.peekNext() != null);
        StandIns.next(AuthenFinishActivity.class);
        assertEquals("您的银行卡已添加!", ShadowToast.getTextOfLatestToast());
        // Binding the card raises the status to 4 and saves the card number as the default in
        // SPUtils.
        assertEquals(4, user.status);
        assertEquals(ICBC_CARD, SPUtils.getInstance().getString("user_default_card_no"));
        // At status 4 the counter reads as every step passed.
        resume(center, "您已通过所有认证啦！");
        assertEquals("已完成", StandIns.text(c, R.id.tv_bindcard));

        // Opened with an empty intent, since the finish screen reads no extras here.
        AuthenFinishActivity finish = StandIns.open(AuthenFinishActivity.class, new Intent());
        StandIns.click(finish.findViewById(R.id.btn_confirm));
        StandIns.next(MainActivity.class);
        assertTrue(finish.isFinishing());
    }

    @Test
    public void identityStepStaysOnAFailedCheckOrMissingName() {
        Backend.User user = login(0);
        // Opened directly by intent at status 0, without going through the auth center.
        BaseAuthenActivity base = StandIns.open(BaseAuthenActivity.class, new Intent());
        StandIns.type(base, R.id.edt_name, "李四");
        // An identity number the backend's check rejects; it differs from ID_NO only in its last
        // character.
        StandIns.type(base, R.id.edt_idcard, "110105194912310021");
        StandIns.click(base.findViewById(R.id.btn));
        assertEquals("人脸识别未通过，请重新认证!", ShadowToast.getTextOfLatestToast());

        // With the name cleared, even a valid number is refused with a toast about the name.
        StandIns.type(base, R.id.edt_name, "");
        StandIns.type(base, R.id.edt_idcard, ID_NO);
        StandIns.click(base.findViewById(R.id.btn));
        StandIns.await(() -> "请填写姓名".equals(ShadowToast.getTextOfLatestToast()));
        // Neither failure starts a screen, closes this one or changes the status.
        assertNull(StandIns.peekNext());
        assertFalse(base.isFinishing());
        assertEquals(0, user.status);
    }

    @Test
    public void collectionTasksRefuseAMissingKeyAndASecondStart() {
        // Status 1 puts the user at the carrier step, with no key saved in SPUtils yet.
        login(1);
        // no key yet: the auth center fetches it
        OperatorAuthenActivity_MoXie op = StandIns.open(OperatorAuthenActivity_MoXie.class, new Intent());
        StandIns.click(op.findViewById(R.id.btn));
        runUntil(() -> "缺少参数：apiKey".equals(ShadowToast.getTextOfLatestToast()));

        // the Alipay step, opened by intent at status 3; a tap while its task runs is refused
        Backend.User user = login(3);
        // The key is saved by hand, since no auth center has fetched it in this part of the test.
        SPUtils.getInstance().put("moxie_api_key", StandIns.backend.authen.moxieKey);
        ZhimaCreditAuthenActivity zhima = StandIns.open(ZhimaCreditAuthenActivity.class, new Intent());
        assertEquals("支付宝认证", StandIns.text(zhima, R.id.tv_title));
        // The task already started when the screen opened, so this tap lands while it runs.
        StandIns.click(zhima.findViewById(R.id.btn));
        // One second of simulated time lets the refusal toast post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("导入失败", ShadowToast.getTextOfLatestToast());
        // The task started on opening still runs to its end and opens the card step.
        runUntil(() -> StandIns.peekNext() != null);
        assertTrue(StandIns.next(BindCardActivity.class).getBooleanExtra("isAuth", false));
        assertEquals(4, user.status);
        assertTrue(zhima.isFinishing());
    }

    @Test
    public void cardChecksLookupListEditAndPick() {
        Backend.User user = login(4);
        // Built through a controller so it can be resumed to reload its cards after the add.
        ActivityController<CardListActivity> listController = Robolectric.buildActivity(CardListActivity.class).setup();
        CardListActivity list = listController.get();
        RecyclerView rv = list.findViewById(R.id.rv_cardlist);
        StandIns.click(list.findViewById(R.id.btn_addcard));
        Intent addIntent = StandIns.next(BindCardActivity.class);
        BindCardActivity bind = StandIns.open(BindCardActivity.class, addIntent);
        assertEquals("添加银行卡", StandIns.text(bind, R.id.tv_title));
        // Checks run in this order: holder name, then bank choice, then card number format; each
        // failure only toasts.
        StandIns.click(bind.findViewById(R.id.btn));
        assertEquals("请填写持卡人姓名!", ShadowToast.getTextOfLatestToast());
        StandIns.type(bind, R.id.edt_name, "王五");
        // Ends in 2 where ICBC_CARD ends in 1; once a bank is picked, the screen rejects it as
        // malformed.
        StandIns.type(bind, R.id.edt_bankcardnum, "622202000011112222");
        StandIns.click(bind.findViewById(R.id.btn));
        assertEquals("请选择银行!", ShadowToast.getTextOfLatestToast());
        shadowOf(bankPicker(bind)).clickOnItem(0);
        StandIns.click(bind.findViewById(R.id.btn));
        assertEquals("银行卡号格式错误!", ShadowToast.getTextOfLatestToast());
        StandIns.type(bind, R.id.edt_bankcardnum, ICBC_CARD);
        StandIns.click(bind.findViewById(R.id.btn));
        // Without isAuth, the screen just closes on success and starts nothing.
        StandIns.await(bind::isFinishing);
        assertEquals("您的银行卡已添加!", ShadowToast.getTextOfLatestToast());
        assertNull(StandIns.peekNext());

        // Resuming makes the list fetch the cards again.
        listController.pause().resume();
        // Waits for both the count and a laid-out row, because the row view is needed to read its
        // texts.
        StandIns.await(() -> rv.getAdapter().getItemCount() == 1 && rv.getLayoutManager().findViewByPosition(0) != null);
        View shown = rv.getLayoutManager().findViewByPosition(0);
        // The number is shown in groups of four: 18 digits give four groups and a trailing pair.
        assertEquals("6222 0200 0011 1122 21", StandIns.text(shown, R.id.tv_cardno));
        assertEquals("中国工商银行", StandIns.text(shown, R.id.tv_bankname));
        // Once a card is bound, the add button is hidden.
        assertEquals(View.GONE, list.findViewById(R.id.btn_addcard).getVisibility());

        // edit: the bank comes from the card-number lookup when no bank list is loaded
        StandIns.click(shown.findViewById(R.id.btn_bank_edit));
        Intent editIntent = StandIns.next(BindCardActivity.class);
        // isEdit switches the card screen to editing the existing card.
        assertTrue(editIntent.getBooleanExtra("isEdit", false));
        // The lookup knows no bank for this number and toasts so.
        BindCardActivity edit = openWithoutBankList(editIntent, "999999000011112220",
                a -> "未查询到该卡号所属银行".equals(ShadowToast.getTextOfLatestToast()));
        // The bank list is back by now, but this screen loaded it empty, so leaving the field
        // again still runs the lookup.
        leaveCardNo(edit, CCB_CARD);
        StandIns.await(() -> "中国建设银行".equals(StandIns.text(edit, R.id.tv_bank)));
        StandIns.click(edit.findViewById(R.id.btn));
        StandIns.await(edit::isFinishing);
        assertEquals("银行卡修改成功!", ShadowToast.getTextOfLatestToast());
        // The edit overwrites the user's card number in the backend.
        assertEquals(CCB_CARD, user.bankNo);

        // picked from the home screen: the card goes back as the result
        CardListActivity pick = StandIns.open(CardListActivity.class, new Intent().putExtra("fromHome", true));
        RecyclerView pickRv = pick.findViewById(R.id.rv_cardlist);
        StandIns.await(() -> pickRv.getAdapter().getItemCount() == 1 && pickRv.getLayoutManager().findViewByPosition(0) != null);
        // With fromHome set, tapping the row returns the card: result code 1, and the card object
        // under dto.
        pickRv.getLayoutManager().findViewByPosition(0).performClick();
        assertTrue(pick.isFinishing());
        assertEquals(1, shadowOf(pick).getResultCode());
        BankCardListDTO.DataBean card = (BankCardListDTO.DataBean) shadowOf(pick).getResultIntent().getSerializableExtra("dto");
        assertEquals(CCB_CARD, card.getBank_no());
        assertEquals("中国建设银行", card.getBank_name());
    }

    @Test
    public void cardAddedAfterTheLookupIsStoredUnderTheNumbersBank() {
        Backend.User user = login(4);
        // The bank comes only from the lookup, because the list is empty when the screen opens.
        BindCardActivity bind = openWithoutBankList(new Intent(), ICBC_CARD,
                a -> "中国工商银行".equals(StandIns.text(a, R.id.tv_bank)));
        StandIns.click(bind.findViewById(R.id.btn));
        StandIns.await(bind::isFinishing);
        assertEquals("您的银行卡已添加!", ShadowToast.getTextOfLatestToast());
        Cards.Card card = StandIns.backend.cards.cardsByUser.get(user.id).get(0);
        // The stored card carries the bank id and name the lookup supplied, along with the
        // holder's name.
        assertEquals("1", card.bank_id);
        assertEquals("中国工商银行", card.bank_name);
        assertEquals("王五", card.name);
    }

    @Test
    public void aCardTheBackendRefusesIsNotStored() {
        Backend.User user = login(4);
        // This card is bound to the user before the screen opens.
        Cards.Card bound = new Cards.Card();
        bound.bank_no = CCB_CARD;
        // Wrapped in an ArrayList because List.of returns an immutable list.
        StandIns.backend.cards.cardsByUser.put(user.id, new ArrayList<>(List.of(bound)));
        BindCardActivity bind = openWithoutBankList(new Intent(), CCB_CARD,
                a -> "中国建设银行".equals(StandIns.text(a, R.id.tv_bank)));
        StandIns.click(bind.findViewById(R.id.btn));
        // The backend refuses the duplicate: the screen toasts its message, stays open and saves
        // no default card number.
        StandIns.await(() -> "该银行卡已绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        assertEquals("", SPUtils.getInstance().getString("user_default_card_no"));
    }

    @Test
    public void aFailedAlipayStatusQueryClosesTheDialogForARetry() {
        Backend.User user = login(3);
        SPUtils.getInstance().put("moxie_api_key", StandIns.backend.authen.moxieKey);
        // Every status query throws, so the query the Alipay screen makes on opening fails.
        StandIns.backend.route("queryAuthStatus", form -> {
            throw new IllegalStateException("backend down");
        });
        ZhimaCreditAuthenActivity zhima;
        try {
            zhima = StandIns.open(ZhimaCreditAuthenActivity.class, new Intent());
            // The failure toasts a retry message and closes the progress dialog, leaving the
            // button free to tap.
            runUntil(() -> "认证失败,请重新点击认证!".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // The working route is restored before the retry tap, and in finally so that it is
            // restored even when an assertion fails.
            StandIns.backend.route("queryAuthStatus", StandIns.backend.authen::status);
        }
        // With the route working again, a tap restarts the task and completes the step.
        StandIns.click(zhima.findViewById(R.id.btn));
        runUntil(() -> StandIns.peekNext() != null);
        StandIns.next(BindCardActivity.class);
        assertEquals(4, user.status);
    }
}
