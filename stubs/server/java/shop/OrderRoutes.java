// Stand-in for the shop server (not the app's code): the checkout's routes (checking an order from the bag, a
// buy-now or a crowdfunding support, coupons, creating the order at the server's prices, payment parameters).
// Payment itself is the payment services' work: an order made here stays unpaid (status 0).
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static shop.Router.fail;
import static shop.Router.obj;
import static shop.Router.ok;

class OrderRoutes {

    /** Points per yuan of deduction. */
    static final int POINTS_PER_YUAN = 100;

    static void register(Router r, Store s) {
        r.add("POST", "o2ovipV2/order/checkOrderV3", q -> checkout(q.user(), cartItems(s, q.user(), q)));
        r.add("POST", "o2ovipV2/order/buyNowCheckOut", q -> checkout(q.user(), oneItem(s, q, false)));
        r.add("POST", "o2ovipV2/crowd/crowdCheckOrder", q -> checkout(q.user(), oneItem(s, q, true)));

        r.add("GET", "o2ovipV2/order/coupons", q -> {
            List<Object> list = new ArrayList<>();
            for (Account.Coupon c : q.user().coupons) {
                if (!c.used) {
                    list.add(obj("bonusId", c.bonusId, "bonusName", c.bonusName, "bonusMoney", c.bonusMoney,
                            "requireMoney", c.requireMoney));
                }
            }
            return ok(obj("list", list));
        });

        r.add("POST", "o2ovipV2/order/createOrderV4", q -> {
            Account a = q.user();
            List<Account.OrderItem> items = cartItems(s, a, q);
            Account.Coupon coupon = null;
            for (Account.Coupon c : a.coupons) {
                coupon = String.valueOf(c.bonusId).equals(q.str("couponId")) ? c : coupon;
            }
            if (coupon != null && (coupon.used || subTotal(items) < coupon.requireMoney)) {
                return fail(1005, "优惠券不可用");
            }
            Account.Order o = order(s, a, q, items, coupon == null ? 0 : coupon.bonusMoney, false);
            if (coupon != null) {
                coupon.used = true;
            }
            for (JsonElement id : q.body().getAsJsonArray("cartIds")) {
                a.cart.removeIf(c -> c.recId == id.getAsInt());
            }
            return place(a, o);
        });
        r.add("POST", "o2ovipV2/order/createBuyNowOrder", q -> place(q.user(), order(s, q.user(), q, oneItem(s, q, false), 0, false)));
        r.add("POST", "o2ovipV2/crowd/createCrowdOrder", q -> place(q.user(), order(s, q.user(), q, oneItem(s, q, true), 0, true)));

        r.add("POST", "o2ovipV2/aliPay/payV2", q -> {
            Account.Order o = unpaid(q.user(), q.str("orderSn"));
            String biz = Router.GSON.toJson(obj("out_trade_no", o.orderSn, "total_amount", String.format("%.2f", total(o)),
                    "subject", o.items.get(0).name, "product_code", "QUICK_MSECURE_PAY"));
            // no merchant key here: the parameters go unsigned, and the payment service answers unpaid
            String payInfo = "app_id=YOUR_ALIPAY_APP_ID&biz_content=" + URLEncoder.encode(biz, "UTF-8")
                    + "&charset=utf-8&method=alipay.trade.app.pay&timestamp="
                    + URLEncoder.encode(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "UTF-8") + "&version=1.0";
            return ok(obj("payInfo", payInfo));
        });
        r.add("POST", "o2ovipV2/wechatPay/unifiedorderAndroidV2", q -> {
            Account.Order o = unpaid(q.user(), q.str("orderSn"));
            return ok(obj("appid", "YOUR_WECHAT_APP_ID", "partnerid", "YOUR_WECHAT_MCH_ID",
                    "prepayid", "wx" + o.orderSn, "package", "Sign=WXPay",
                    "noncestr", UUID.randomUUID().toString().replace("-", ""),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", ""));
        });
    }

    /**
     * What the order screen shows before the order is made: the address (the default one, else the first; none: 0),
     * the amounts and the points to deduct.
     */
    private static Map<String, Object> checkout(Account a, List<Account.OrderItem> items) {
        Account.Address ad = null;
        for (Account.Address each : a.addresses) {
            if (ad == null || each.isDefault) {
                ad = each;
            }
        }
        double subTotal = subTotal(items);
        return ok(obj("addressId", ad == null ? 0 : ad.addressId, "consignee", ad == null ? null : ad.consignee,
                "phone", ad == null ? null : ad.mobile, "address", ad == null ? null : AddressRoutes.text(ad),
                "subTotal", subTotal, "discount", 0.0, "fee", 0.0, "total", subTotal,
                "payPoints", a.payPoints, "deduction", deduction(a, subTotal)));
    }

    /** The bag's lines of the body's cartIds, at the server's prices. */
    private static List<Account.OrderItem> cartItems(Store s, Account a, Req q) {
        List<Account.OrderItem> items = new ArrayList<>();
        for (JsonElement id : q.body().has("cartIds") ? q.body().getAsJsonArray("cartIds") : new JsonArray()) {
            Account.CartItem line = null;
            for (Account.CartItem c : a.cart) {
                line = c.recId == id.getAsInt() ? c : line;
            }
            if (line == null) {
                throw new Router.Reply(fail(1004, "购物袋中没有该商品"));
            }
            items.add(item(s, s.goods(line.prodId), line.color, line.size, line.num));
        }
        if (items.isEmpty()) {
            throw new Router.Reply(fail(1004, "请选择商品"));
        }
        return items;
    }

    /** The one goods of a buy-now (crowd: a crowdfunding support) body: prodId, color, size, num. */
    private static List<Account.OrderItem> oneItem(Store s, Req q, boolean crowd) {
        Store.Goods g = GoodsRoutes.goods(s, q.str("prodId"));
        if ((g.crowd != null) != crowd) {
            throw new Router.Reply(fail(1004, "商品不存在"));
        }
        if (crowd && (g.crowd.type == 3 || LocalDate.parse(g.crowd.endDate).isBefore(LocalDate.now()))) {
            throw new Router.Reply(fail(1006, "众筹已结束"));
        }
        List<Account.OrderItem> items = new ArrayList<>();
        items.add(item(s, g, q.str("color"), q.str("size"), q.body().get("num").getAsInt()));
        return items;
    }

    /** An order line of the goods in this colour and size, refused when the spec is unknown or short of stock. */
    private static Account.OrderItem item(Store s, Store.Goods g, String color, String size, int num) {
        int stock = stock(g, color, size);
        if (stock < 0) {
            throw new Router.Reply(fail(1004, "请选择颜色和尺寸"));
        }
        if (num < 1 || num > stock) {
            throw new Router.Reply(fail(1007, g.name + " 库存不足"));
        }
        Account.OrderItem it = new Account.OrderItem();
        it.itemId = s.nextId();
        it.prodId = g.prodId;
        it.name = g.name;
        it.img = g.images.get(0);
        it.price = BrowseRoutes.paid(g);
        it.color = color;
        it.size = g.sizes.isEmpty() ? "" : size;
        it.num = num;
        return it;
    }

    /** The stock of the goods in this colour and size (any size for goods in one size); -1 for an unknown spec. */
    static int stock(Store.Goods g, String color, String size) {
        int c = -1;
        int z = g.sizes.isEmpty() ? 0 : -1;
        for (int i = 0; i < g.colors.size(); i++) {
            c = g.colors.get(i).value.equals(color) ? i : c;
        }
        for (int i = 0; i < g.sizes.size(); i++) {
            z = g.sizes.get(i).value.equals(size) ? i : z;
        }
        return c < 0 || z < 0 ? -1 : g.stock[c][z];
    }

    /**
     * A new unpaid order of these items to the body's addressId, with its remark, the coupon's discount and
     * (isUseDeduction) the points' deduction.
     */
    private static Account.Order order(Store s, Account a, Req q, List<Account.OrderItem> items, double coupon, boolean crowd) {
        Account.Address ad = AddressRoutes.find(a, q);
        Account.Order o = new Account.Order();
        o.orderId = s.nextId();
        o.orderSn = new SimpleDateFormat("yyyyMMdd").format(new Date()) + o.orderId;
        o.status = 0;
        o.createTime = System.currentTimeMillis() / 1000;
        o.crowd = crowd;
        o.consignee = ad.consignee;
        o.phone = ad.mobile;
        o.address = AddressRoutes.text(ad);
        o.remark = q.str("remark");
        o.items = items;
        o.discount = coupon;
        if ("true".equals(q.str("isUseDeduction")) && !crowd) {
            double points = deduction(a, subTotal(items) - coupon);
            o.discount += points;
            a.payPoints -= (int) points * POINTS_PER_YUAN;
        }
        return o;
    }

    private static Map<String, Object> place(Account a, Account.Order o) {
        a.orders.add(0, o);
        return AccountRoutes.done("下单成功", obj("orderSn", o.orderSn));
    }

    /** The account's order of this number, while it waits for payment; else the reply why it can't be paid. */
    private static Account.Order unpaid(Account a, String orderSn) {
        for (Account.Order o : a.orders) {
            if (o.orderSn.equals(orderSn)) {
                if (o.status != 0) {
                    throw new Router.Reply(fail(1008, o.status == 1 ? "订单已取消" : "订单已支付"));
                }
                return o;
            }
        }
        throw new Router.Reply(fail(1001, "订单不存在"));
    }

    /** Whole yuan of the account's points, more than 100 of them, up to the amount. */
    private static double deduction(Account a, double amount) {
        return a.payPoints > 100 ? Math.min(a.payPoints / POINTS_PER_YUAN, Math.floor(amount)) : 0;
    }

    static double subTotal(List<Account.OrderItem> items) {
        double sum = 0;
        for (Account.OrderItem it : items) {
            sum += it.price * it.num;
        }
        return sum;
    }

    static double total(Account.Order o) {
        return subTotal(o.items) + o.fee - o.discount;
    }
}
