package com.pritanor.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The bank cards that money can be drawn to.
 */
public class TiXianBankListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One bank card. Serializable, as the chosen card is passed back in an Intent.
         */
        public static class ListBean implements Serializable {

            private int ubankId;
            private String bankName;
            /**
             * Set by the app when the card is picked.
             */
            public boolean isSelected;

            public int getUbankId() {
                return ubankId;
            }

            public void setUbankId(int ubankId) {
                this.ubankId = ubankId;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }
        }
    }
}
