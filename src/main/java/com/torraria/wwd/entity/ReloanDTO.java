/*
 * Holds one reloan record as strings: repay times, overdue amount, total, poundage, loan amount
 * and loan id, each exposed through plain accessors. Every value is stored as given, with no
 * parsing or validation.
 */
package com.torraria.wwd.entity;

public class ReloanDTO {
    private String after_repay_time;
    private String overdue_amount;
    private String total;
    private String poundage;
    private String should_repay_time;
    private String loan_amount;
    private String loan_id;

    public String getAfter_repay_time() {
        return after_repay_time;
    }

    public void setAfter_repay_time(String after_repay_time) {
        this.after_repay_time = after_repay_time;
    }

    public String getOverdue_amount() {
        return overdue_amount;
    }

    public void setOverdue_amount(String overdue_amount) {
        this.overdue_amount = overdue_amount;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * The fee accessors read and write the poundage field, so a mapper that works from field names
     * sees the key "poundage", not "fee".
     */
    public String getFee() {
        return poundage;
    }

    public void setFee(String fee) {
        this.poundage = fee;
    }

    public String getShould_repay_time() {
        return should_repay_time;
    }

    public void setShould_repay_time(String should_repay_time) {
        this.should_repay_time = should_repay_time;
    }

    public String getLoan_amount() {
        return loan_amount;
    }

    public void setLoan_amount(String loan_amount) {
        this.loan_amount = loan_amount;
    }

    public String getLoan_id() {
        return loan_id;
    }

    public void setLoan_id(String loan_id) {
        this.loan_id = loan_id;
    }
}
