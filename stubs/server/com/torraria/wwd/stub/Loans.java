// Part of the backend stand-in (see Backend): loans, loan records, renewal and delay, messages.
package com.torraria.wwd.stub;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A loan's service fee (10%) is kept back from the payout and the principal is due 14 days after
 * the payout. A day past the due date costs 1% of the principal. Delay moves the due date 7 days
 * on for 5% of the principal; renewal starts a new 14-day term for the 10% fee; both also pay
 * what is overdue. The lender's review is outside the app: a loan leaves state 0 only through
 * approve, called by a test or run. The payment side reports a paid order through paid.
 */
public class Loans {
    /** Loan states, as the records show them (-1 refused and 1 awaiting payout are not reached here). */
    public static final int APPLYING = 0, REPAYING = 2, REPAID = 3;
    /** The payment kinds (PayMathodActivity's zhifutype). */
    public static final int REPAY = 1, RENEW = 2, DELAY = 3;

    private static final BigDecimal FEE_RATE = new BigDecimal("0.10");
    private static final BigDecimal DELAY_RATE = new BigDecimal("0.05");
    private static final BigDecimal OVERDUE_RATE_PER_DAY = new BigDecimal("0.01");
    private static final int TERM_DAYS = 14, DELAY_DAYS = 7;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static class Loan {
        public int id, status;
        public String userId, bankNo, bankName, applyTime, loanTime;
        public BigDecimal amount, poundage, free = BigDecimal.ZERO.setScale(2);
        /** Set once the loan's payout is made; a test may move it back to make the loan overdue. */
        public LocalDate dueDate;
        /** Renewed at least once. */
        public boolean renewed;
    }

    private final Backend backend;
    private final Map<Integer, Loan> loans = new LinkedHashMap<>();
    private final Map<String, Integer> loanNos = new HashMap<>();
    private final Map<String, List<Map<String, String>>> messages = new HashMap<>();

    Loans(Backend backend) {
        this.backend = backend;
        backend.route("applyLoanPage", this::applyLoanPage);
        backend.route("applyForLoan", this::applyForLoan);
        backend.route("getLoanRecords", this::getLoanRecords);
        backend.route("getLoanNo", this::getLoanNo);
        backend.route("enterDelayPage", form -> extensionPage(form, DELAY));
        backend.route("enterReloanPage", form -> extensionPage(form, RENEW));
        backend.route("messageList", this::messageList);
    }

    public Loan loan(int loanId) {
        return loans.get(loanId);
    }

    /** The loan whose payment order getLoanNo numbered, or null. */
    public Loan loanOfNo(String loanNo) {
        Integer id = loanNos.get(loanNo);
        return id == null ? null : loans.get(id);
    }

    /** The lender approves and pays the loan out: due TERM_DAYS from today. */
    public void approve(int loanId) {
        synchronized (backend) {
            Loan loan = loans.get(loanId);
            if (loan == null || loan.status != APPLYING) throw new IllegalStateException("not applying: " + loanId);
            loan.status = REPAYING;
            loan.loanTime = LocalDateTime.now().format(TIME);
            loan.dueDate = LocalDate.now().plusDays(TERM_DAYS);
            message(loan.userId, "您的借款" + money(loan.amount) + "元已审核通过，已打款至尾号"
                    + loan.bankNo.substring(loan.bankNo.length() - 4) + "的银行卡");
        }
    }

    /** What a payment of the kind (REPAY, RENEW, DELAY) for the loan costs today. */
    public String due(int loanId, int kind) {
        synchronized (backend) {
            Loan loan = loans.get(loanId);
            BigDecimal overdue = overdueAmount(loan);
            if (kind == REPAY) return money(loan.amount.add(overdue).subtract(loan.free));
            return money(extensionFee(loan, kind).add(overdue));
        }
    }

    /** The payment side reports a paid order of the kind: repaid, renewed or delayed. */
    public void paid(int loanId, int kind) {
        synchronized (backend) {
            Loan loan = loans.get(loanId);
            if (loan == null || loan.status != REPAYING) throw new IllegalStateException("not repaying: " + loanId);
            if (kind == REPAY) {
                loan.status = REPAID;
                message(loan.userId, "您的借款" + money(loan.amount) + "元已还清");
            } else {
                loan.dueDate = newDueDate(loan, kind);
                if (kind == RENEW) loan.renewed = true;
                message(loan.userId, "您的借款已" + (kind == RENEW ? "续借" : "延期") + "，新的还款日为" + loan.dueDate);
            }
        }
    }

    private Object applyLoanPage(Map<String, String> form) {
        BigDecimal amount = new BigDecimal(form.get("money")).setScale(2);
        BigDecimal poundage = fee(amount);
        Map<String, String> page = new LinkedHashMap<>();
        page.put("user_id", form.get("user_id"));
        page.put("loan_amount", money(amount));
        page.put("poundage", money(poundage));
        page.put("account_amount", money(amount.subtract(poundage)));
        return page;
    }

    private Object applyForLoan(Map<String, String> form) {
        Backend.User user = backend.user(form.get("user_id"));
        if (user == null) return Backend.fail("1001", "请先登录");
        if (user.status != 4) return Backend.fail("1002", "请先完成认证");
        if (user.bankNo == null || user.bankNo.length() < 4) return Backend.fail("1003", "请先绑定银行卡");
        for (Loan loan : loans.values()) {
            if (loan.userId.equals(form.get("user_id")) && loan.status >= APPLYING && loan.status <= REPAYING) {
                return Backend.fail("1004", "您还有未结清的借款");
            }
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(form.get("money")).setScale(2, RoundingMode.DOWN);
        } catch (RuntimeException e) {
            return Backend.fail("1005", "借款金额有误");
        }
        if (amount.signum() <= 0) return Backend.fail("1005", "借款金额有误");
        Loan loan = new Loan();
        loan.id = loans.size() + 1;
        loan.userId = form.get("user_id");
        loan.bankNo = user.bankNo;
        for (Cards.Card card : backend.cards.cardsByUser.getOrDefault(user.id, new ArrayList<>())) {
            if (card.bank_no.equals(user.bankNo)) loan.bankName = card.bank_name;
        }
        loan.amount = amount;
        loan.poundage = fee(amount);
        loan.status = APPLYING;
        loan.applyTime = LocalDateTime.now().format(TIME);
        loans.put(loan.id, loan);
        message(loan.userId, "您的借款申请" + money(amount) + "元已提交，请等待审核");
        return Backend.ok(loan.id);
    }

    /**
     * status "0" all, "1" ongoing (applying to repaying), "2" settled (repaid); newest first.
     * Public, as messageList, so that a test that routes the method elsewhere can put it back.
     */
    public Object getLoanRecords(Map<String, String> form) {
        if (backend.user(form.get("user_id")) == null) return Backend.fail("1001", "请先登录");
        String filter = form.get("status");
        List<Map<String, Object>> records = new ArrayList<>();
        for (Loan loan : loans.values()) {
            if (!loan.userId.equals(form.get("user_id"))) continue;
            boolean ongoing = loan.status >= APPLYING && loan.status <= REPAYING;
            if ("1".equals(filter) && !ongoing || "2".equals(filter) && loan.status != REPAID) continue;
            Map<String, Object> r = new LinkedHashMap<>();
            long overdueDays = overdueDays(loan);
            r.put("id", loan.id);
            r.put("status", loan.status);
            r.put("xj", loan.renewed ? "1" : "0");
            r.put("is_overdue", overdueDays > 0 ? 1 : 0);
            r.put("overdue_days", overdueDays);
            r.put("overdue_amount", money(overdueAmount(loan)));
            r.put("free", money(loan.free));
            r.put("loan_amount", money(loan.amount));
            r.put("should_repay_amount", money(loan.amount));
            r.put("should_repay_time", loan.dueDate == null ? null : loan.dueDate.toString());
            r.put("apply_time", loan.applyTime);
            r.put("loan_time", loan.loanTime);
            r.put("bank_no", loan.bankNo);
            r.put("bank_name", loan.bankName);
            records.add(0, r);
        }
        return Backend.ok(records);
    }

    /** Numbers a payment order for a loan being repaid. */
    private Object getLoanNo(Map<String, String> form) {
        Loan loan = loans.get(Integer.valueOf(form.get("loan_id")));
        if (loan == null || loan.status != REPAYING) return Backend.fail("1006", "该借款无需还款");
        String loanNo = String.format("WWD%s%06d", LocalDate.now().toString().replace("-", ""), loanNos.size() + 1);
        loanNos.put(loanNo, loan.id);
        Map<String, Object> answer = Backend.ok(null);
        answer.put("loan_no", loanNo);
        return answer;
    }

    /** The delay or renewal page's figures for a loan being repaid. */
    private Object extensionPage(Map<String, String> form, int kind) {
        Loan loan = loans.get(Integer.valueOf(form.get("loan_id")));
        if (loan == null || loan.status != REPAYING) return Backend.fail("1006", "该借款无法" + (kind == RENEW ? "续借" : "延期"));
        BigDecimal fee = extensionFee(loan, kind);
        BigDecimal overdue = overdueAmount(loan);
        Map<String, Object> page = Backend.ok(null);
        page.put("loan_id", String.valueOf(loan.id));
        page.put("loan_amount", money(loan.amount));
        page.put("should_repay_time", loan.dueDate.toString());
        page.put("after_repay_time", newDueDate(loan, kind).toString());
        page.put("poundage", money(fee));
        page.put("overdue_amount", money(overdue));
        page.put("total", money(fee.add(overdue)));
        return page;
    }

    public Object messageList(Map<String, String> form) {
        List<Map<String, String>> list = messages.get(form.get("user_id"));
        return Backend.ok(list == null ? new ArrayList<>() : list);
    }

    private void message(String userId, String content) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("sent_user", "系统消息");
        m.put("add_time", LocalDateTime.now().format(TIME));
        m.put("content", content);
        messages.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, m);
    }

    private static BigDecimal fee(BigDecimal amount) {
        return amount.multiply(FEE_RATE).setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal extensionFee(Loan loan, int kind) {
        return kind == RENEW ? loan.poundage : loan.amount.multiply(DELAY_RATE).setScale(2, RoundingMode.HALF_UP);
    }

    /** Renewal: a new term from the later of today and the due date; delay: DELAY_DAYS more. */
    private static LocalDate newDueDate(Loan loan, int kind) {
        if (kind == DELAY) return loan.dueDate.plusDays(DELAY_DAYS);
        LocalDate from = loan.dueDate.isBefore(LocalDate.now()) ? LocalDate.now() : loan.dueDate;
        return from.plusDays(TERM_DAYS);
    }

    private static long overdueDays(Loan loan) {
        if (loan.status != REPAYING) return 0;
        return Math.max(0, ChronoUnit.DAYS.between(loan.dueDate, LocalDate.now()));
    }

    private static BigDecimal overdueAmount(Loan loan) {
        return loan.amount.multiply(OVERDUE_RATE_PER_DAY).multiply(BigDecimal.valueOf(overdueDays(loan)))
                .setScale(2, RoundingMode.HALF_UP);
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
