/*
 * Holds the home page content as an outer status and a data part with six independent parts:
 * weekly best ads with a slot number, a crowdfunding block of an image and CrowdsBean goods,
 * designer tiles, topics each with their own goods, designer mall tiles and hot sale ads. Each
 * part is a plain holder whose accessors store and return references as given. Each list or block
 * is null until set, so a page can be built from whichever parts are present.
 */
package com.pritanor.model.bean;

import java.util.List;

/**
 * The content of the home page below the main banner.
 */
public class HomeContentBean {

    /**
     * Only stored and returned; nothing in this class checks it.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The six parts are set separately, so any of them can be null while the others hold data.
         */
        private List<WeeklyBestAdBean> weeklyBestAd;
        private CrowdBean crowd;
        private List<DesigListBean> desigList;
        private List<TopicListBean> topicList;
        private List<DesigMallBean> desigMall;
        private List<HotSaleAdsBean> hotSaleAds;

        public List<WeeklyBestAdBean> getWeeklyBestAd() {
            return weeklyBestAd;
        }

        public void setWeeklyBestAd(List<WeeklyBestAdBean> weeklyBestAd) {
            this.weeklyBestAd = weeklyBestAd;
        }

        public CrowdBean getCrowd() {
            return crowd;
        }

        public void setCrowd(CrowdBean crowd) {
            this.crowd = crowd;
        }

        public List<DesigListBean> getDesigList() {
            return desigList;
        }

        public void setDesigList(List<DesigListBean> desigList) {
            this.desigList = desigList;
        }

        public List<TopicListBean> getTopicList() {
            return topicList;
        }

        public void setTopicList(List<TopicListBean> topicList) {
            this.topicList = topicList;
        }

        public List<DesigMallBean> getDesigMall() {
            return desigMall;
        }

        public void setDesigMall(List<DesigMallBean> desigMall) {
            this.desigMall = desigMall;
        }

        public List<HotSaleAdsBean> getHotSaleAds() {
            return hotSaleAds;
        }

        public void setHotSaleAds(List<HotSaleAdsBean> hotSaleAds) {
            this.hotSaleAds = hotSaleAds;
        }

        /**
         * Extends AdBean with a slot number. List order and slot are separate, so placing an ad by
         * its slot means reading posit, not the ad's list index.
         */
        public static class WeeklyBestAdBean extends AdBean {

            /**
             * The slot of the ad, 1 to 5.
             */
            private int posit;

            public int getPosit() {
                return posit;
            }

            /**
             * Stores any int without a range check, so a value outside 1 to 5 is kept as given.
             */
            public void setPosit(int posit) {
                this.posit = posit;
            }
        }

        /**
         * Pairs one image with a list of crowdfunding goods of the same CrowdsBean type that
         * CrowdFundingBean lists.
         */
        public static class CrowdBean {

            private String image;
            private List<CrowdsBean> crowds;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public List<CrowdsBean> getCrowds() {
                return crowds;
            }

            public void setCrowds(List<CrowdsBean> crowds) {
                this.crowds = crowds;
            }
        }

        /**
         * One designer tile, with an id in did and an image link in dimage.
         */
        public static class DesigListBean {

            private int did;
            private String dimage;

            public int getDid() {
                return did;
            }

            public void setDid(int did) {
                this.did = did;
            }

            public String getDimage() {
                return dimage;
            }

            public void setDimage(String dimage) {
                this.dimage = dimage;
            }
        }

        /**
         * One topic, with an id, a title in tame, an image and its goods list in tprods, which is
         * null until set.
         */
        public static class TopicListBean {

            private int tid;
            private String tame;
            private String timage;
            private List<TprodsBean> tprods;

            public int getTid() {
                return tid;
            }

            public void setTid(int tid) {
                this.tid = tid;
            }

            public String getTame() {
                return tame;
            }

            public void setTame(String tame) {
                this.tame = tame;
            }

            public String getTimage() {
                return timage;
            }

            public void setTimage(String timage) {
                this.timage = timage;
            }

            public List<TprodsBean> getTprods() {
                return tprods;
            }

            public void setTprods(List<TprodsBean> tprods) {
                this.tprods = tprods;
            }

            /**
             * A goods in a topic, with an id, name, image, price and sale price, both prices as
             * doubles.
             */
            public static class TprodsBean {

                private int prodId;
                private String name;
                private String image;
                private double price;
                /**
                 * 0 when the goods has no sale price.
                 */
                private double salePrice;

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

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                /**
                 * Returns 0.0 for a goods with no sale price, so a caller showing the lower price
                 * treats 0 as absent rather than as free; for a price of 99.0 and a sale price of
                 * 0, the price shown stays 99.0.
                 */
                public double getSalePrice() {
                    return salePrice;
                }

                public void setSalePrice(double salePrice) {
                    this.salePrice = salePrice;
                }
            }
        }

        /**
         * One designer mall tile, with a designer id and an image link in img.
         */
        public static class DesigMallBean {

            private int desigId;
            private String img;

            public int getDesigId() {
                return desigId;
            }

            public void setDesigId(int desigId) {
                this.desigId = desigId;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }

        /**
         * Adds no members to AdBean, so each hot sale ad has the same shape as any other AdBean.
         */
        public static class HotSaleAdsBean extends AdBean {
        }
    }
}
