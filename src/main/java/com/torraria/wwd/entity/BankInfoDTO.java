package com.torraria.wwd.entity;

/**
 * Bank information; each BankXFsBean names one bank.
 */
public class BankInfoDTO {

    public static class BankXFsBean {
        /**
         * Gson fills this from the key bankName, and it stays null when the key is absent.
         */
        private String bankName;

        public String getBankName() {
            return bankName;
        }
    }
}
