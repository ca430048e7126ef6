/*
 * Holds the reply to a VIP renewal paid by Alipay: a numeric status and, inside data, the signed
 * order string.
 */
package com.pritanor.model.bean;

/**
 * Answer to the VIP renewal request paid by Alipay.
 */
public class AliInfoVipXvFeiBean {

    /**
     * Reads as 0 if the reply omits it, since an int field defaults to 0.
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

    public static class DataBean {

        /**
         * The signed Alipay order string.
         */
        private String resultData;

        public String getResultData() {
            return resultData;
        }

        public void setResultData(String resultData) {
            this.resultData = resultData;
        }
    }
}
