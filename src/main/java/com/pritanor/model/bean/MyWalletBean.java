/*
 * Models a wallet response as a status code, a message and a DataBean payload, using plain getters
 * and setters with no validation. DataBean holds two int counters and four double amounts. The
 * primitive fields start at 0 or 0.0 until set, so an unset value cannot be told apart from a real
 * zero.
 */
package com.pritanor.model.bean;

public class MyWalletBean {

    private int status;
    private String msg;
    /**
     * This is null until setData is called, so callers should check getData() before reading from
     * it.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the wallet figures: backCount and historyBackPoints are whole numbers, and the other
     * four fields are doubles. Sums of the doubles follow binary floating point, so 0.1 + 0.2
     * gives 0.30000000000000004 and display code should round.
     */
    public static class DataBean {

        private int backCount;
        private int historyBackPoints;
        private double waitBackAmount;
        private double cashOutAmount;
        private double cashOutingAmount;
        private double availCashOutAmount;

        public int getBackCount() {
            return backCount;
        }

        public void setBackCount(int backCount) {
            this.backCount = backCount;
        }

        public int getHistoryBackPoints() {
            return historyBackPoints;
        }

        public void setHistoryBackPoints(int historyBackPoints) {
            this.historyBackPoints = historyBackPoints;
        }

        public double getWaitBackAmount() {
            return waitBackAmount;
        }

        public void setWaitBackAmount(double waitBackAmount) {
            this.waitBackAmount = waitBackAmount;
        }

        public double getCashOutAmount() {
            return cashOutAmount;
        }

        public void setCashOutAmount(double cashOutAmount) {
            this.cashOutAmount = cashOutAmount;
        }

        public double getCashOutingAmount() {
            return cashOutingAmount;
        }

        public void setCashOutingAmount(double cashOutingAmount) {
            this.cashOutingAmount = cashOutingAmount;
        }

        public double getAvailCashOutAmount() {
            return availCashOutAmount;
        }

        public void setAvailCashOutAmount(double availCashOutAmount) {
            this.availCashOutAmount = availCashOutAmount;
        }
    }
}
