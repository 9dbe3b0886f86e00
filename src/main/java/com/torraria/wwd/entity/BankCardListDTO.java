package com.torraria.wwd.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The user's bank cards. A card is Serializable, so that the card list can hand a chosen one back
 * in an intent.
 */
public class BankCardListDTO {
    /**
     * Null when the answer has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Static, so Gson can create it and an intent can carry it without the outer list.
     */
    public static class DataBean implements Serializable {
        private String bank_no;
        private String bank_name;

        public String getBank_no() {
            return bank_no;
        }

        public String getBank_name() {
            return bank_name;
        }
    }
}
