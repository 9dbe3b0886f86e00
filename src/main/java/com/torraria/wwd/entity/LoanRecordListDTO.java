/*
 * Gson target for a list of loan records, read only through getters. Gson leaves absent JSON
 * fields at their defaults, so missing objects are null and missing numbers are 0.
 */
package com.torraria.wwd.entity;

import java.util.List;

/**
 * One user's loan records. Amounts and times stay strings as received; status is -1 refused,
 * 0 applying, 1 awaiting payout, 2 awaiting repayment, 3 repaid.
 */
public class LoanRecordListDTO {
    private String code;
    /**
     * Null when the JSON has no data field, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        /**
         * An absent status reads as 0, which is the same as applying.
         */
        private int status;
        private String xj;
        /**
         * An int flag taken from the JSON; like overdue_days, it reads 0 when absent.
         */
        private int is_overdue;
        private int overdue_days;
        /**
         * Amounts arrive as strings, so any arithmetic on them needs parsing by the caller.
         */
        private String overdue_amount;
        private String free;
        private String loan_amount;
        private String should_repay_amount;
        private String should_repay_time;
        private String apply_time;
        private String loan_time;
        private String bank_name;
        private String bank_no;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getXj() {
            return xj;
        }

        public int getIs_overdue() {
            return is_overdue;
        }

        public int getOverdue_days() {
            return overdue_days;
        }

        public String getOverdue_amount() {
            return overdue_amount;
        }

        public String getFree() {
            return free;
        }

        public String getLoan_amount() {
            return loan_amount;
        }

        public String getShould_repay_amount() {
            return should_repay_amount;
        }

        public String getShould_repay_time() {
            return should_repay_time;
        }

        public String getApply_time() {
            return apply_time;
        }

        public String getLoan_time() {
            return loan_time;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_no() {
            return bank_no;
        }
    }
}
