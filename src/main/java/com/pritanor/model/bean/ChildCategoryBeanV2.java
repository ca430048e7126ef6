/*
 * Holds a root category's children in three levels. data has the root's image and a list of parent
 * groups, each group has a name and a list of leaf categories, and each leaf has an id, name,
 * image and headName. Every nested class implements Serializable too, because the whole tree is
 * serialized together, and a single non-serializable class would make that fail.
 */
package com.pritanor.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The child categories of a root category. Serializable, as CategoryActivity gets it in an Intent.
 */
public class ChildCategoryBeanV2 implements Serializable {

    /**
     * Null if the reply has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String rootCatImg;
        /**
         * One element for each parent group under the root.
         */
        private List<ChildCategorysBean> childCategorys;

        public String getRootCatImg() {
            return rootCatImg;
        }

        public void setRootCatImg(String rootCatImg) {
            this.rootCatImg = rootCatImg;
        }

        public List<ChildCategorysBean> getChildCategorys() {
            return childCategorys;
        }

        public void setChildCategorys(List<ChildCategorysBean> childCategorys) {
            this.childCategorys = childCategorys;
        }

        public static class ChildCategorysBean implements Serializable {

            /**
             * The group name sits only at group level, so items carry no parent name until
             * headName is filled in.
             */
            private String parCatName;
            private List<ItemsBean> items;

            public String getParCatName() {
                return parCatName;
            }

            public void setParCatName(String parCatName) {
                this.parCatName = parCatName;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            public static class ItemsBean implements Serializable {

                /**
                 * An int, so a missing id reads as 0.
                 */
                private int catId;
                private String catName;
                /**
                 * Like rootCatImg, the image is kept as a string.
                 */
                private String catImg;
                /**
                 * Set by the app to the name of the parent category.
                 */
                private String headName;

                public int getCatId() {
                    return catId;
                }

                public void setCatId(int catId) {
                    this.catId = catId;
                }

                public String getCatName() {
                    return catName;
                }

                public void setCatName(String catName) {
                    this.catName = catName;
                }

                public String getCatImg() {
                    return catImg;
                }

                public void setCatImg(String catImg) {
                    this.catImg = catImg;
                }

                /**
                 * Null until setHeadName is called.
                 */
                public String getHeadName() {
                    return headName;
                }

                public void setHeadName(String headName) {
                    this.headName = headName;
                }
            }
        }
    }
}
