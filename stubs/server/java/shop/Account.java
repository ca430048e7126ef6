// Stand-in for the shop server (not the app's code): a customer account and all of its own state, as the
// seed (stubs/server/seed.json, "accounts") gives it and as the routes change it. Times are epoch seconds,
// dates yyyy-MM-dd.
package shop;

import java.util.ArrayList;
import java.util.List;

public class Account {
    public int id;
    public String phone;
    public String email;
    /** The name the shop shows. */
    public String name;
    public String password;
    public String headImg;
    public String sex;
    public String birthday;
    /** A bound third-party login: its type (wechat, qq) and openId. */
    public String tpType;
    public String tpOpenId;
    /** The account whose invite code it registered with, 0 for none. */
    public int spokeId;

    public boolean isVip;
    /** yyyy-MM-dd; in seed.json, days from the server's start. */
    public String vipDeadline;
    /** The invite code that it shares as a VIP. */
    public String vipCode;
    public double userMoney;
    public int payPoints;

    public List<CartItem> cart = new ArrayList<>();
    /** Favourite goods (prodIds) and followed designers (desigIds), latest first. */
    public List<Integer> favourites = new ArrayList<>();
    public List<Integer> follows = new ArrayList<>();
    public List<Address> addresses = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Review> reviews = new ArrayList<>();
    public List<AfterSale> afterSales = new ArrayList<>();
    public List<BankCard> bankCards = new ArrayList<>();
    public List<WalletRecord> wallet = new ArrayList<>();
    public List<Withdrawal> withdrawals = new ArrayList<>();
    public List<Reward> rewards = new ArrayList<>();
    /** Orders for a VIP membership, made when the member chooses to pay; none is paid here. */
    public List<VipOrder> vipOrders = new ArrayList<>();

    public static class CartItem {
        public int recId;
        public int prodId;
        public String color;
        public String size;
        public int num;
    }

    public static class Address {
        public int addressId;
        public String consignee;
        public String mobile;
        public int provinceId;
        public String province;
        public int cityId;
        public String city;
        public int districtId;
        public String district;
        public String address;
        public String zipcode;
        public boolean isDefault;
    }

    public static class Coupon {
        public int bonusId;
        public String bonusName;
        public double bonusMoney;
        public double requireMoney;
        public boolean used;
    }

    public static class Order {
        public int orderId;
        public String orderSn;
        /** 0 unpaid, 1 cancelled, 2 to ship, 3 to receive, 4 to review, 6 reviewed. */
        public int status;
        public long createTime;
        public boolean crowd;
        public String consignee;
        public String phone;
        public String address;
        public double fee;
        public double discount;
        public String remark;
        public String trackNum;
        public String shipCode;
        public List<OrderItem> items = new ArrayList<>();
        /** The shipment's route, oldest first. */
        public List<Track> route = new ArrayList<>();
    }

    public static class OrderItem {
        public int itemId;
        public int prodId;
        public String name;
        public String img;
        public double price;
        public String color;
        public String size;
        public int num;
        public boolean commented;
    }

    public static class Track {
        public String acceptTime;
        public String acceptAddress;
        public String remark;
    }

    public static class Review {
        public int prodId;
        public int itemId;
        public int rank;
        public String content;
        public boolean anony;
        public String specs;
        public String date;
    }

    public static class AfterSale {
        public int backId;
        public int orderId;
        public int itemId;
        /** 1 refund only, 2 return and refund, 3 exchange. */
        public int careType;
        /** 0 approved, awaiting the return; 1 pending; 2 done; 3 cancelled; 4 refunded. */
        public int status;
        public String refReason;
        public String refType;
        public String refRemark;
        public double money;
        public List<String> imgs = new ArrayList<>();
        public String shipName;
        public String trackNum;
        public long createTime;
    }

    public static class BankCard {
        public int ubId;
        public String bankId;
        public String bankName;
        public String bankNo;
        public String payee;
        public String bankAddr;
    }

    /** A movement of the wallet: type income (cash back on goods), share (a reward for a shared VIP) or cashout. */
    public static class WalletRecord {
        public String type;
        public String name;
        public double amount;
        public int points;
        public String ratio;
        public String shareUserId;
        /** Not yet credited. */
        public boolean pending;
        public String date;
    }

    public static class Withdrawal {
        public int recordId;
        public int ubId;
        public double money;
        /** 0 pending, 1 paid, 2 cancelled. */
        public int status;
        public String date;
    }

    /** A reward for a VIP invited: tier 0 gold, 1 silver, 2 blue. */
    public static class Reward {
        public int tier;
        public String vipId;
        public double money;
        public int points;
        public String date;
    }

    public static class VipOrder {
        public String orderSn;
        /** alipay or wechatpay. */
        public String payType;
        public double money;
        public long createTime;
    }
}
