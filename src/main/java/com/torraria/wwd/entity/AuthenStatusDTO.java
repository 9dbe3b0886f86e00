package com.torraria.wwd.entity;

/**
 * The backend's answer about a user's authentication progress; authen_status counts the steps done
 * ("0" to "4"), kept as the string received.
 */
public class AuthenStatusDTO {
    private String code;
    private String msg;
    /**
     * The field name matches the JSON key, so renaming it stops Gson from filling it.
     */
    private String authen_status;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getAuthen_status() {
        return authen_status;
    }
}
