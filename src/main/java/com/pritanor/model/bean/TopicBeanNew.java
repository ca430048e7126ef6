/*
 * Models a topic response: a status code, a message and a DataBean with one InfoBean and a list of
 * ListBean entries. InfoBean carries tpl_id, tpl_width and ele_number. Each ListBean carries a
 * link, a title, an image file and four coordinates stored as strings. All the classes are plain
 * holders whose getters and setters store and return values unchanged, so callers must parse the
 * coordinates before doing any arithmetic.
 */
package com.pritanor.model.bean;

import java.util.List;

public class TopicBeanNew {

    /**
     * The field and its accessors both use the name stauts, so anything that maps by name must use
     * that exact key.
     */
    private int stauts;
    /**
     * This is null until setData is called.
     */
    private DataBean data;
    private String message;

    public int getStauts() {
        return stauts;
    }

    public void setStauts(int stauts) {
        this.stauts = stauts;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        private InfoBean info;
        /**
         * This may be null until set. The getter returns the stored list itself, so changes made
         * by callers affect this bean.
         */
        private List<ListBean> list;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class InfoBean {

            /**
             * These int fields default to 0 when never set, which reads the same as an explicit
             * zero.
             */
            private int ele_number;
            private String topic_name;
            private int tpl_id;
            private int tpl_width;

            public String getTopic_name() {
                return topic_name;
            }

            public void setTopic_name(String topic_name) {
                this.topic_name = topic_name;
            }

            public int getTpl_id() {
                return tpl_id;
            }

            public void setTpl_id(int tpl_id) {
                this.tpl_id = tpl_id;
            }

            public int getEle_number() {
                return ele_number;
            }

            public void setEle_number(int ele_number) {
                this.ele_number = ele_number;
            }

            public int getTpl_width() {
                return tpl_width;
            }

            public void setTpl_width(int tpl_width) {
                this.tpl_width = tpl_width;
            }
        }

        /**
         * One entry of the topic list; its getters return the fields exactly as they were stored.
         */
        public static class ListBean {

            private String m_ps_url;
            private String m_ps_title;
            private String m_image_file;
            /**
             * The start and end coordinates are held as strings, so callers need Integer.parseInt
             * or Float.parseFloat first, turning "12" into 12. A null or non-numeric value makes
             * that parse throw.
             */
            private String m_ps_start_x;
            private String m_ps_start_y;
            private String m_ps_end_x;
            private String m_ps_end_y;

            public String getM_ps_url() {
                return m_ps_url;
            }

            public void setM_ps_url(String m_ps_url) {
                this.m_ps_url = m_ps_url;
            }

            public String getM_ps_title() {
                return m_ps_title;
            }

            public void setM_ps_title(String m_ps_title) {
                this.m_ps_title = m_ps_title;
            }

            public String getM_image_file() {
                return m_image_file;
            }

            public void setM_image_file(String m_image_file) {
                this.m_image_file = m_image_file;
            }

            public String getM_ps_start_x() {
                return m_ps_start_x;
            }

            public void setM_ps_start_x(String m_ps_start_x) {
                this.m_ps_start_x = m_ps_start_x;
            }

            public String getM_ps_start_y() {
                return m_ps_start_y;
            }

            public void setM_ps_start_y(String m_ps_start_y) {
                this.m_ps_start_y = m_ps_start_y;
            }

            public String getM_ps_end_x() {
                return m_ps_end_x;
            }

            public void setM_ps_end_x(String m_ps_end_x) {
                this.m_ps_end_x = m_ps_end_x;
            }

            public String getM_ps_end_y() {
                return m_ps_end_y;
            }

            public void setM_ps_end_y(String m_ps_end_y) {
                this.m_ps_end_y = m_ps_end_y;
            }
        }
    }
}
