package com.torraria.wwd.entity;

/**
 * Answer to a loan number request; the number names the payment order that follows.
 */
public class LoanNoDTO {
    /**
     * Null when the answer has no loan_no key.
     */
    private String loan_no;

    public String getLoan_no() {
        return loan_no;
    }
}
