package com.torraria.wwd.entity;

/**
 * The face check's result: ret_code "000000" when the check ran, result_auth "T" when it passed,
 * id_no the ID card number it checked.
 */
public class UdCreditResultDto {
    private String ret_code;
    private String result_auth;
    private String id_no;

    public String getRet_code() {
        return ret_code;
    }

    public String getResult_auth() {
        return result_auth;
    }

    public String getId_no() {
        return id_no;
    }
}
