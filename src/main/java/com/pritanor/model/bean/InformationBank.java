/*
 * Holds one bound bank card as a status code and a DataBean of the card's four text fields. Each
 * getter and setter only reads or writes its field, with no checks.
 */
package com.pritanor.model.bean;

/**
 * The detail of one bound bank card.
 */
public class InformationBank {

    /**
     * An int, so it reads 0 until set, and an unset status can't be told from a real 0.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payee, bank name, card number and bank address are all strings that stay null until set.
     */
    public static class DataBean {

        private String payee;
        private String bankName;
        private String bankNo;
        private String bankAddr;

        public String getPayee() {
            return payee;
        }

        public void setPayee(String payee) {
            this.payee = payee;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankNo() {
            return bankNo;
        }

        public void setBankNo(String bankNo) {
            this.bankNo = bankNo;
        }

        public String getBankAddr() {
            return bankAddr;
        }

        public void setBankAddr(String bankAddr) {
            this.bankAddr = bankAddr;
        }
    }
}
