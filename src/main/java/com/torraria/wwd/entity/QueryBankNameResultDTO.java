package com.torraria.wwd.entity;

/**
 * The card-number lookup's answer: retCode "200" with the bank in result, or msg telling why not.
 */
public class QueryBankNameResultDTO {
    private String retCode;
    private String msg;
    private ResultBean result;

    public String getRetCode() {
        return retCode;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String bank;

        public String getBank() {
            return bank;
        }
    }
}
