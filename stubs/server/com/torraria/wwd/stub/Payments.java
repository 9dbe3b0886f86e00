// Part of the backend stand-in (see Backend): repayment orders and the payment pages. Fuyou orders
// are paid through the payment gateway (see FuyouServer), which reports them at fuyouNotify; the
// other methods go through the backend's pay page, which reports them through pagePaid. An order
// counts as paid only once so reported, and only then does its loan change.
package com.torraria.wwd.stub;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Payments {
    /** The merchant number and signing key the backend holds with the payment gateway. */
    public static final String MCHNT_CD = "0001000F0000001";
    public static final String MCHNT_KEY = "stand-in-merchant-key";

    /** A repayment order: 1 repay, 2 renew, 3 delay; payWay "fuyou" or the pay page's way. */
    public static class Order {
        public String transNumber, loanId, money, payWay;
        public int type;
    }

    private final Backend backend;
    public final List<Order> orders = new ArrayList<>();

    Payments(Backend backend) {
        this.backend = backend;
        backend.route("fuyouPayOrder", form -> {
            Object err = check(form);
            if (err != null) return err;
            Backend.User u = backend.user(form.get("user_id"));
            Order o = order(form, "fuyou");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("mchnt_cd", MCHNT_CD);
            data.put("mchnt_key", MCHNT_KEY);
            data.put("order_id", o.transNumber);
            data.put("amt", cents(o.money));
            data.put("back_url", backend.url() + "/wwdapp/Api/fuyouNotify");
            data.put("user_id", String.valueOf(u.id));
            data.put("card_no", u.bankNo);
            data.put("id_type", "0");
            data.put("id_no", u.cardId);
            data.put("user_name", u.realName);
            return Backend.ok(data);
        });
        backend.route("payPageOrder", form -> {
            Object err = check(form);
            if (err != null) return err;
            Order o = order(form, form.get("pay_way"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("url", backend.url() + "/wwdapp/pay/" + o.payWay + "?transNumber=" + o.transNumber);
            return Backend.ok(data);
        });
        // The gateway's report that an order was paid (the back_url given to FyPay).
        backend.route("fuyouNotify", form -> {
            String sign = FuyouServer.md5(form.get("MCHNTCD") + "|" + form.get("MCHNTORDERID") + "|"
                    + form.get("ORDERID") + "|" + form.get("AMT") + "|" + form.get("RESPONSECODE") + "|" + MCHNT_KEY);
            Order o = find(form.get("MCHNTORDERID"));
            if (o == null || !sign.equals(form.get("SIGN")) || !"0000".equals(form.get("RESPONSECODE"))
                    || !cents(o.money).equals(form.get("AMT"))) {
                return "FAIL";
            }
            settle(o);
            return "SUCCESS";
        });
    }

    private Object check(Map<String, String> form) {
        if (backend.user(form.get("user_id")) == null) return Backend.fail("1001", "请先登录");
        String money = String.valueOf(form.get("money"));
        if (!money.matches("[0-9]+(\\.[0-9]{1,2})?") || new BigDecimal(money).signum() <= 0) {
            return Backend.fail("1002", "金额有误");
        }
        Loans.Loan loan = backend.loans.loan(Integer.parseInt(form.get("loan_id")));
        if (loan == null || !loan.userId.equals(form.get("user_id"))) return Backend.fail("1003", "借款不存在");
        if (loan.status != Loans.REPAYING) {
            return Backend.fail("1003", loan.status == Loans.REPAID ? "该借款已还款" : "该借款尚未放款");
        }
        return null;
    }

    /** The amount in whole cents, as the gateway takes it. */
    private static String cents(String money) {
        return new BigDecimal(money).movePointRight(2).setScale(0).toPlainString();
    }

    private Order order(Map<String, String> form, String payWay) {
        Order o = new Order();
        o.transNumber = "R" + (orders.size() + 1) + "L" + form.get("loan_id");
        o.loanId = form.get("loan_id");
        o.type = Integer.parseInt(form.get("type"));
        o.money = form.get("money");
        o.payWay = payWay;
        orders.add(o);
        return o;
    }

    /** The order with this number, or null; the caller holds the backend's lock. */
    private Order find(String transNumber) {
        for (Order o : orders) {
            if (o.transNumber.equals(transNumber)) return o;
        }
        return null;
    }

    /** The pay page reports the order paid (a test's call: the payer paid on the page). */
    public void pagePaid(String transNumber) {
        synchronized (backend) {
            settle(find(transNumber));
        }
    }

    /** A paid order repays, renews or delays its loan. */
    private void settle(Order o) {
        backend.loans.paid(Integer.parseInt(o.loanId), o.type);
    }
}
