/*
 * Wraps a DataBean with the profile fields: name, head image, sex and a birth date split into
 * parts. There are only getters and setters, with no checking.
 */
package com.pritanor.model.bean;

/**
 * The user's profile.
 */
public class UserInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String username;
        private String headImg;
        private String sex;
        /**
         * The birth date is held as three separate ints rather than one date value. Each reads 0
         * when unset, so 0/0/0 stands for no date. Nothing here checks that the day fits the
         * month; month 2 with day 31 is kept as given.
         */
        private int birthYear;
        private int birthMonth;
        private int birthDay;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public int getBirthYear() {
            return birthYear;
        }

        public void setBirthYear(int birthYear) {
            this.birthYear = birthYear;
        }

        public int getBirthMonth() {
            return birthMonth;
        }

        public void setBirthMonth(int birthMonth) {
            this.birthMonth = birthMonth;
        }

        public int getBirthDay() {
            return birthDay;
        }

        public void setBirthDay(int birthDay) {
            this.birthDay = birthDay;
        }
    }
}
