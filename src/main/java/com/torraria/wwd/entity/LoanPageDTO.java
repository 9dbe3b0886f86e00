/*
 * Carries the figures for a loan page as plain strings (loan amount, poundage, account amount and
 * user id), each with a getter and a setter. Nothing is parsed or checked, so numbers stay in
 * whatever text form they were set in.
 */
package com.torraria.wwd.entity;

public class LoanPageDTO {
    private String loan_amount;
    private String poundage;
    private String account_amount;
    private String user_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAccount_amount() {
        return account_amount;
    }

    public void setAccount_amount(String account_amount) {
        this.account_amount = account_amount;
    }

    public String getPoundage() {
        return poundage;
    }

    public void setPoundage(String poundage) {
        this.poundage = poundage;
    }

    public String getLoan_amount() {
        return loan_amount;
    }

    public void setLoan_amount(String loan_amount) {
        this.loan_amount = loan_amount;
    }
}
