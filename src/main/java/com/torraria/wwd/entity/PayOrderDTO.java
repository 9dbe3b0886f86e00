package com.torraria.wwd.entity;

/**
 * The backend's answer for a repayment order: the merchant data Fuyou's SDK pays with, or the
 * address of the backend's pay page. Field names use underscores so Gson can map JSON keys
 * directly.
 */
public class PayOrderDTO {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String mchnt_cd;
        private String mchnt_key;
        private String order_id;
        private String amt;
        private String back_url;
        private String user_id;
        private String card_no;
        private String id_type;
        private String id_no;
        private String user_name;
        private String url;

        public String getMchnt_cd() {
            return mchnt_cd;
        }

        public String getMchnt_key() {
            return mchnt_key;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getAmt() {
            return amt;
        }

        public String getBack_url() {
            return back_url;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getCard_no() {
            return card_no;
        }

        public String getId_type() {
            return id_type;
        }

        public String getId_no() {
            return id_no;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUrl() {
            return url;
        }
    }
}
