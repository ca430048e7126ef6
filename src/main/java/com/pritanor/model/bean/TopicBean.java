/*
 * Wraps a DataBean holding three strings for one topic, with getters and setters only.
 */
package com.pritanor.model.bean;

/**
 * The title, description and image of a topic.
 */
public class TopicBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        /**
         * desc and image are held as plain Strings; the image is not loaded or checked here.
         */
        private String desc;
        private String image;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
