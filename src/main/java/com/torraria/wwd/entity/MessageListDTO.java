package com.torraria.wwd.entity;

import java.util.List;

/**
 * The user's messages, newest first.
 */
public class MessageListDTO {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String sent_user;
        private String add_time;
        private String content;

        public String getSent_user() {
            return sent_user;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getContent() {
            return content;
        }
    }
}
