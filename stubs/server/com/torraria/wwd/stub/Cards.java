// Part of the backend stand-in (see Backend): banks, the card-number lookup and the users' cards.
// A card number must pass the Luhn check (the app's own StringUtil.checkBankCard); the card-number
// lookup (a card-BIN service behind the backend) knows a bank by its cards' leading digits; adding
// a card uses it when the form names no bank.
// Adding a card at status 3 finishes the authentication (status 4); editing replaces the user's
// card.
package com.torraria.wwd.stub;

import com.torraria.wwd.conpoment.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Cards {
    /** A bank the app can pick. */
    public static class Bank {
        public final String id, name;

        Bank(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** A user's bank card, in the form bankList answers. */
    public static class Card {
        public String bank_no, bank_name, bank_id, name;
    }

    private final Backend backend;
    public final List<Bank> banks = new ArrayList<>();
    /** The card-number lookup's table: a card's leading digits (BIN) and its bank. */
    public final Map<String, String> banksByBin = new LinkedHashMap<>();
    /** Each user's cards, by user id. */
    public final Map<Integer, List<Card>> cardsByUser = new HashMap<>();

    Cards(Backend backend) {
        this.backend = backend;
        banks.add(new Bank("1", "中国工商银行"));
        banks.add(new Bank("2", "中国建设银行"));
        banks.add(new Bank("3", "招商银行"));
        banksByBin.put("622202", "中国工商银行");
        banksByBin.put("621700", "中国建设银行");
        banksByBin.put("622588", "招商银行");
        backend.route("getBankNameList", form -> Backend.ok(banks));
        backend.route("queryBankName", this::queryBankName);
        backend.route("bankList", form -> {
            Backend.User user = backend.user(form.get("user_id"));
            if (user == null) return Backend.fail("1001", "用户不存在");
            return Backend.ok(cards(user));
        });
        backend.route("addBankCard", form -> saveCard(form, false));
        backend.route("editBankCard", form -> saveCard(form, true));
    }

    private List<Card> cards(Backend.User user) {
        return cardsByUser.computeIfAbsent(user.id, id -> new ArrayList<>());
    }

    /** The card-number lookup answers in its own form: retCode "200" and result.bank. */
    private Object queryBankName(Map<String, String> form) {
        String bankNo = form.getOrDefault("bank_no", "");
        String bank = StringUtil.checkBankCard(bankNo) ? bankByBin(bankNo) : null;
        Map<String, Object> answer = new LinkedHashMap<>();
        if (bank == null) {
            answer.put("retCode", "404");
            answer.put("msg", "未查询到该卡号所属银行");
        } else {
            Map<String, String> result = new LinkedHashMap<>();
            result.put("bank", bank);
            answer.put("retCode", "200");
            answer.put("result", result);
        }
        return answer;
    }

    private Object saveCard(Map<String, String> form, boolean edit) {
        Backend.User user = backend.user(form.get("user_id"));
        if (user == null) return Backend.fail("1001", "用户不存在");
        List<Card> cards = cards(user);
        if (edit && cards.isEmpty()) return Backend.fail("1010", "尚未绑定银行卡");
        String bankNo = form.getOrDefault("bank_no", "");
        if (!StringUtil.checkBankCard(bankNo)) return Backend.fail("1011", "银行卡号有误");
        // The bank is known by its id, or by its name where the app had only the lookup's name.
        Bank bank = null;
        for (Bank b : banks) {
            if (form.containsKey("bank_id") ? b.id.equals(form.get("bank_id")) : b.name.equals(form.get("bank_name"))) bank = b;
        }
        // Where the form names no known bank (the app showed only the lookup's name), the card
        // number's bank stands, by the lookup's table.
        String binBank = bankByBin(bankNo);
        for (Bank b : banks) {
            if (bank == null && b.name.equals(binBank)) bank = b;
        }
        if (bank == null) return Backend.fail("1012", "请选择银行");
        for (Card c : cards) {
            if (c.bank_no.equals(bankNo) && !edit) return Backend.fail("1013", "该银行卡已绑定");
        }
        Card card = edit ? cards.get(0) : new Card();
        card.bank_no = bankNo;
        card.bank_id = bank.id;
        card.bank_name = bank.name;
        card.name = form.getOrDefault("name", "");
        if (!edit) cards.add(card);
        user.bankNo = bankNo;
        if (!edit && user.status == 3) user.status = 4;
        return Backend.ok(null);
    }

    /** The lookup's bank for a card number, by its leading six digits; null when it has none. */
    private String bankByBin(String bankNo) {
        return banksByBin.get(bankNo.substring(0, 6));
    }
}
