package com.torraria.wwd.entity;

/**
 * The backend's answer to getServiceInfo: the customer service's phone, WeChat and QQ.
 */
public class ServiceInfoDTO {
    private String code;
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String service_phone;
        private String service_weixin;
        private String service_qq;

        public String getService_phone() {
            return service_phone;
        }

        public String getService_weixin() {
            return service_weixin;
        }

        public String getService_qq() {
            return service_qq;
        }
    }
}
