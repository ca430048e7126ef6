/*
 * Wraps a data part with one designer's name, an image, a logo and a description, each stored and
 * returned as given.
 */
package com.pritanor.model.bean;

/**
 * The information of one designer.
 */
public class DesignerInfoBean {

    /**
     * Null until set, so callers check it before reading the designer fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        /**
         * image and logo are two separate String fields; neither is set from the other, so a
         * missing one stays null.
         */
        private String image;
        private String logo;
        private String desc;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
