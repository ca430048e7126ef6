/*
 * Holds the detail of one goods as an outer status and message and a data part. The data part has
 * the goods' id, name, designer name, price, picture lists, a property map, colour and size specs,
 * designer info, comments with a count, and several flags. Some of its fields are private with
 * accessors, while isCrowd, isCustom, returnAmount, crowdInfo and mIsSelected are public with
 * none, so code reads and writes them directly. The specs reuse the ColorAndSizeBean item shapes,
 * and each comment is a CommentItemBean.
 */
package com.pritanor.model.bean;

import java.util.List;
import java.util.Map;

/**
 * The detail of one goods.
 */
public class GoodsdetailBean {

    /**
     * status and msg are only stored and returned here.
     */
    private int status;
    private String msg;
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

    public static class DataBean {

        private int prodId;
        private String name;
        private String desigName;
        private double price;
        private List<String> images;
        private List<String> descImages;
        /**
         * Properties are kept as a map from name to text. Iteration order depends on the map the
         * setter is given, so this class fixes no display order.
         */
        private Map<String, String> props;
        private SpecsBean specs;
        private DesigInfoBean desigInfo;
        /**
         * commentCount is a separate int that is not derived from this list, so the two can
         * differ, for example three reviews in the list and a count of 120.
         */
        private List<CommentItemBean> comments;
        private int commentCount;
        /**
         * The field carries the is prefix, so its getter is isGlobal and its setter is setGlobal,
         * which drops the prefix.
         */
        private boolean isGlobal;
        /**
         * isCrowd and isCustom are public with no accessors, so code sets and reads them directly;
         * both are false until set.
         */
        public boolean isCrowd;
        public boolean isCustom;
        /**
         * returnAmount and crowdInfo are public with no accessors; returnAmount starts at 0 and
         * crowdInfo at null until assigned.
         */
        public int returnAmount;
        public DetailCrowdBean crowdInfo;
        /**
         * Set by the app.
         */
        public boolean mIsSelected;

        public int getProdId() {
            return prodId;
        }

        public void setProdId(int prodId) {
            this.prodId = prodId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesigName() {
            return desigName;
        }

        public void setDesigName(String desigName) {
            this.desigName = desigName;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public List<String> getDescImages() {
            return descImages;
        }

        public void setDescImages(List<String> descImages) {
            this.descImages = descImages;
        }

        public Map<String, String> getProps() {
            return props;
        }

        public void setProps(Map<String, String> props) {
            this.props = props;
        }

        public SpecsBean getSpecs() {
            return specs;
        }

        public void setSpecs(SpecsBean specs) {
            this.specs = specs;
        }

        public DesigInfoBean getDesigInfo() {
            return desigInfo;
        }

        public void setDesigInfo(DesigInfoBean desigInfo) {
            this.desigInfo = desigInfo;
        }

        public List<CommentItemBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentItemBean> comments) {
            this.comments = comments;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public boolean isGlobal() {
            return isGlobal;
        }

        public void setGlobal(boolean isGlobal) {
            this.isGlobal = isGlobal;
        }

        /**
         * Holds this goods' colour list and size list, each null until set and not linked to the
         * other.
         */
        public static class SpecsBean {

            private List<ColorsBean> colors;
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

        /**
         * Designer info for the goods, with an id, name, logo and description. Its name is a
         * separate field from desigName in the data part, and nothing keeps the two in step.
         */
        public static class DesigInfoBean {

            private int desigId;
            private String name;
            private String logo;
            private String desc;
            /**
             * True for a designer, false for a brand with a designer.
             */
            private boolean isDesig;

            public int getDesigId() {
                return desigId;
            }

            public void setDesigId(int desigId) {
                this.desigId = desigId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

            public boolean isDesig() {
                return isDesig;
            }

            /**
             * The setter is setDesig and the getter isDesig, the usual boolean accessor naming for
             * a field called isDesig.
             */
            public void setDesig(boolean isDesig) {
                this.isDesig = isDesig;
            }
        }
    }
}
