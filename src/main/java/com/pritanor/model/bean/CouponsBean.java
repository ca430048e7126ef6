/*
 * Wraps a data part whose list holds the coupons, each with an id, a name, a money amount and a
 * least amount. Each coupon also has an isSelected flag that has no getter or setter, so code sets
 * and reads it directly.
 */
package com.pritanor.model.bean;

import java.util.List;

/**
 * The coupons that the user holds.
 */
public class CouponsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set, and returned as the same list that was set, so an empty list and a
         * missing one look different to callers.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * An int id that reads 0 until set.
             */
            private int bonusId;
            private String bonusName;
            /**
             * The money amount and the least amount are doubles, so sums or comparisons of them
             * can carry binary rounding error; for example, 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double bonusMoney;
            /**
             * The least goods amount that the coupon can be used with.
             */
            private double requireMoney;
            /**
             * Set by the app when the coupon is picked.
             */
            public boolean isSelected;

            public int getBonusId() {
                return bonusId;
            }

            public void setBonusId(int bonusId) {
                this.bonusId = bonusId;
            }

            public String getBonusName() {
                return bonusName;
            }

            public void setBonusName(String bonusName) {
                this.bonusName = bonusName;
            }

            public double getBonusMoney() {
                return bonusMoney;
            }

            public void setBonusMoney(double bonusMoney) {
                this.bonusMoney = bonusMoney;
            }

            public double getRequireMoney() {
                return requireMoney;
            }

            public void setRequireMoney(double requireMoney) {
                this.requireMoney = requireMoney;
            }
        }
    }
}
