package com.pritanor.model.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * The regions of assets/province.json: provinces, their cities and the cities' districts. Each
 * region shows its name in the picker.
 */
public class JsonBean {

    private List<ItemsBeanXX> items;

    public List<ItemsBeanXX> getItems() {
        return items;
    }

    public void setItems(List<ItemsBeanXX> items) {
        this.items = items;
    }

    /**
     * A region of any level: its id and the name that the picker shows.
     */
    public static class Region implements IPickerViewData {

        private Integer region_id;
        private String region_name;

        public Integer getRegion_id() {
            return region_id;
        }

        public void setRegion_id(Integer region_id) {
            this.region_id = region_id;
        }

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        @Override
        public String getPickerViewText() {
            return region_name;
        }
    }

    /**
     * A province and its cities.
     */
    public static class ItemsBeanXX extends Region {

        private List<ItemsBeanX> items;

        public List<ItemsBeanX> getItems() {
            return items;
        }

        public void setItems(List<ItemsBeanX> items) {
            this.items = items;
        }

        /**
         * A city and its districts.
         */
        public static class ItemsBeanX extends Region {

            private List<ItemsBean> items;

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            /**
             * A district.
             */
            public static class ItemsBean extends Region {
            }
        }
    }
}
