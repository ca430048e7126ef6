/*
 * Wraps a status code and a data part with the filter choices: sizes and colours as plain String
 * lists, and designers as id and name pairs. Lists are kept and returned by reference, and each
 * may be null until set.
 */
package com.pritanor.model.bean;

import java.util.List;

/**
 * The conditions that the goods of a category can be filtered by.
 */
public class FilterBean {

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
         * Sizes and colours are bare Strings with no id, so a chosen value is known only by its
         * text.
         */
        private List<String> condSizes;
        private List<String> condColors;
        private List<DesigsBean> desigs;

        public List<String> getCondSizes() {
            return condSizes;
        }

        public void setCondSizes(List<String> condSizes) {
            this.condSizes = condSizes;
        }

        public List<String> getCondColors() {
            return condColors;
        }

        public void setCondColors(List<String> condColors) {
            this.condColors = condColors;
        }

        public List<DesigsBean> getDesigs() {
            return desigs;
        }

        public void setDesigs(List<DesigsBean> desigs) {
            this.desigs = desigs;
        }

        /**
         * Pairs a designer id with its name, so a choice can be shown by name and identified by
         * id; the id reads 0 until set.
         */
        public static class DesigsBean {

            private int desigId;
            private String desigName;

            public int getDesigId() {
                return desigId;
            }

            public void setDesigId(int desigId) {
                this.desigId = desigId;
            }

            public String getDesigName() {
                return desigName;
            }

            public void setDesigName(String desigName) {
                this.desigName = desigName;
            }
        }
    }
}
