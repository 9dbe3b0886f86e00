package com.torraria.wwd.entity;

/**
 * The answer to an image code request: data holds the code's picture as a base64-encoded PNG.
 */
public class ImgCodeDTO {
    private String code;
    private String msg;
    /**
     * Base64 text that must be decoded to bytes before the picture can be built.
     */
    private String data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
