/*
 * Holds the parsed address-list answer, where the root wraps data and data wraps a list of
 * addresses. Each ListBean carries the consignee, the mobile number, the province, city and
 * district as both id and name, the street address, the zip code and a default flag, with plain
 * getters and setters. The region ids are Integer, so an unset region stays null instead of
 * reading as 0.
 */
package com.pritanor.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's delivery addresses, parsed from the address list response.
 */
public class AdressBean {

    /**
     * Stays null when the answer carries no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The list is kept in the order the answer gives it.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One delivery address. Serializable, as it travels between the address screens in an
         * Intent.
         */
        public static class ListBean implements Serializable {

            /**
             * A primitive int, so an address without an id reads as 0.
             */
            private int addressId;
            private String consignee;
            /**
             * Kept as text, so leading digits and any formatting stay as received.
             */
            private String mobile;
            /**
             * Integer, not int: null marks a province that isn't set, apart from any numeric id;
             * the same holds for cityId and districtId.
             */
            private Integer provinceId;
            private String province;
            private Integer cityId;
            private String city;
            private Integer districtId;
            private String district;
            private String address;
            /**
             * A string like the mobile number, so the zip code is kept exactly as received.
             */
            private String zipcode;
            /**
             * The accessors are isIsDefault and setIsDefault because the field name already starts
             * with is; renaming the field changes both.
             */
            private boolean isDefault;

            public int getAddressId() {
                return addressId;
            }

            public void setAddressId(int addressId) {
                this.addressId = addressId;
            }

            public String getConsignee() {
                return consignee;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public Integer getProvinceId() {
                return provinceId;
            }

            public void setProvinceId(Integer provinceId) {
                this.provinceId = provinceId;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public Integer getCityId() {
                return cityId;
            }

            public void setCityId(Integer cityId) {
                this.cityId = cityId;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public Integer getDistrictId() {
                return districtId;
            }

            public void setDistrictId(Integer districtId) {
                this.districtId = districtId;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getZipcode() {
                return zipcode;
            }

            public void setZipcode(String zipcode) {
                this.zipcode = zipcode;
            }

            public boolean isIsDefault() {
                return isDefault;
            }

            public void setIsDefault(boolean isDefault) {
                this.isDefault = isDefault;
            }
        }
    }
}
