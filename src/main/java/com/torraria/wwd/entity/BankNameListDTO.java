package com.torraria.wwd.entity;

import java.util.List;

/**
 * The banks a card can be added for, each with the id the backend knows it by.
 */
public class BankNameListDTO {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as a string, exactly as received, for sending back to the backend.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
