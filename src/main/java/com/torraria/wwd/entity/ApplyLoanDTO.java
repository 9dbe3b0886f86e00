package com.torraria.wwd.entity;

/**
 * Answer to a loan application: only the code ("1000" on success) and the message are read.
 */
public class ApplyLoanDTO {
    /**
     * Gson fills these from the JSON keys code and msg, and absent keys stay null.
     */
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
