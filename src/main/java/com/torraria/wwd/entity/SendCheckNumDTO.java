package com.torraria.wwd.entity;

/**
 * The answer to sending an SMS code or resetting the password: code "1000" on success, otherwise
 * the message to show.
 */
public class SendCheckNumDTO {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
