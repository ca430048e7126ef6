package com.pritanor.model.bean;

/**
 * An agreement: the user agreement or the VIP agreement.
 */
public class ProtocolBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The agreement text, in HTML.
         */
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
