package com.torraria.wwd.entity;

/**
 * The answer to an image code request: data holds the code's picture as a base64-encoded PNG.
 */
public class ImgCodeDTO {
    private String code;
    private String msg;
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
