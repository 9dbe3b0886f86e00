package com.torraria.wwd.entity;

/**
 * The login answer: code "1000" with the user's data, or another code with the message to show.
 * Field names use underscores so Gson can map JSON keys directly.
 */
public class LoginDTO {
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
        private String user_id;
        private String real_name;
        private String card_id;
        private String token;
        private String add_time;
        private String bank_no;

        public String getUser_id() {
            return user_id;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getCard_id() {
            return card_id;
        }

        public String getToken() {
            return token;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getBank_no() {
            return bank_no;
        }
    }
}
