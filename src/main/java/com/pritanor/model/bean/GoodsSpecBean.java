/*
 * Wraps a data part with a goods' colour list and size list. The item types add no members to the
 * ColorAndSizeBean types they extend, so they can be used wherever those types are expected.
 */
package com.pritanor.model.bean;

import java.util.List;

/**
 * The colours and sizes of a goods.
 */
public class GoodsSpecBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ColorsBean> colors;
        /**
         * The two lists are independent; nothing here links a size to a colour.
         */
        private List<SizesBean> sizes;

        public List<ColorsBean> getColors() {
            return colors;
        }

        public void setColors(List<ColorsBean> colors) {
            this.colors = colors;
        }

        public List<SizesBean> getSizes() {
            return sizes;
        }

        public void setSizes(List<SizesBean> sizes) {
            this.sizes = sizes;
        }

        /** Colour and size options in the shape that ColorAndSizeBean keeps them. */
        public static class ColorsBean extends ColorAndSizeBean.ColorsBean {
        }

        public static class SizesBean extends ColorAndSizeBean.SizesBean {
        }
    }
}
