/*
 * Holds the brand directory reply in three levels: data wraps a list of letter groups, each group
 * has its letter and a list of brands, and each brand is an id and a name. Groups and brands stay
 * in the order the reply gives them.
 */
package com.pritanor.model.bean;

import java.util.List;

/**
 * All brands, grouped by initial letter.
 */
public class CategoryBrandBottomBean {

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

        public static class ListBean {

            /**
             * The group's initial letter, e.g. "A" for brands whose names begin with A.
             */
            private String letter;
            /**
             * The brands under this letter, in reply order.
             */
            private List<ItemsBean> items;

            public String getLetter() {
                return letter;
            }

            public void setLetter(String letter) {
                this.letter = letter;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            public static class ItemsBean {

                /**
                 * An int, so a brand whose id is missing reads as 0.
                 */
                private int brandId;
                private String brandName;

                public int getBrandId() {
                    return brandId;
                }

                public void setBrandId(int brandId) {
                    this.brandId = brandId;
                }

                public String getBrandName() {
                    return brandName;
                }

                public void setBrandName(String brandName) {
                    this.brandName = brandName;
                }
            }
        }
    }
}
