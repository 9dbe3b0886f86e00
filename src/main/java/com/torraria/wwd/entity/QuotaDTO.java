package com.torraria.wwd.entity;

/**
 * The backend's answer to getQuota: the user's quota, the step the amount picker moves in, and
 * whether the user was rejected (with the message shown in place of the quota).
 */
public class QuotaDTO {
    private String code;
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private int quota;
        private int step;
        private boolean is_reject;
        private String reject_msg;

        public int getQuota() {
            return quota;
        }

        public int getStep() {
            return step;
        }

        public boolean isIs_reject() {
            return is_reject;
        }

        public String getReject_msg() {
            return reject_msg;
        }
    }
}
