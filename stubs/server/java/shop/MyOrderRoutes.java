// Stand-in for the shop server (not the app's code): the customer's orders once made (lists by state, detail,
// cancelling an unpaid one, confirming receipt, the shipment's route, reviewing the goods) and the goods recommended
// beside them.
package shop;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import static shop.Router.fail;
import static shop.Router.obj;
import static shop.Router.ok;

class MyOrderRoutes {

    /** An order's state by its status (0 unpaid, 1 cancelled, 2 to ship, 3 to receive, 4 to review, 6 reviewed). */
    static final String[] STATES = {"待付款", "已取消", "待发货", "待收货", "待评价", "", "交易完成"};
    static final String[] STATE_DETAILS = {"订单已提交，等待付款", "订单已取消", "已付款，商品正在准备发货",
            "商品已发出，请留意查收", "已确认收货，欢迎评价商品", "", "交易已完成，感谢你的惠顾"};

    static void register(Router r, Store s) {
        // type 0 all, 1 unpaid, 2 to ship, 3 to receive, 4 to review, 5 with an after-sale request; newest first
        r.add("GET", "pritanorV2/order/listV2/{type}/{pageNo}/{pageSize}", q -> {
            Account a = q.user();
            int type = q.pathInt("type");
            List<Account.Order> orders = new ArrayList<>();
            for (Account.Order o : a.orders) {
                boolean afterSale = false;
                for (Account.OrderItem it : o.items) {
                    afterSale |= AfterSaleRoutes.latest(a, it.itemId) != null;
                }
                if (type == 0 || (type == 5 ? afterSale : o.status == (type == 1 ? 0 : type))) {
                    orders.add(o);
                }
            }
            List<Object> list = new ArrayList<>();
            for (Account.Order o : Router.page(orders, q.pathInt("pageNo"), q.pathInt("pageSize"))) {
                List<Object> items = new ArrayList<>();
                int count = 0;
                for (Account.OrderItem it : o.items) {
                    items.add(obj("img", s.img(it.img), "name", it.name, "specs", specs(it), "price", it.price, "num", it.num));
                    count += it.num;
                }
                list.add(obj("orderId", o.orderId, "orderSN", o.orderSn, "orderStatus", o.status, "orderMsg", STATES[o.status],
                        "count", count, "total", OrderRoutes.total(o), "trackNum", o.trackNum, "shipCode", o.shipCode,
                        "isCrowd", o.crowd, "items", items));
            }
            return ok(obj("list", list));
        });

        r.add("GET", "pritanorV2/order/detailV2/{orderId}", q -> {
            Account a = q.user();
            Account.Order o = order(a, q.pathInt("orderId"));
            List<Object> items = new ArrayList<>();
            for (Account.OrderItem it : o.items) {
                Account.AfterSale care = AfterSaleRoutes.latest(a, it.itemId);
                items.add(obj("itemId", it.itemId, "prodId", it.prodId, "img", s.img(it.img), "name", it.name,
                        "specs", specs(it), "price", it.price, "num", it.num, "isCustCare", care != null && care.status != 3));
            }
            return ok(obj("orderId", o.orderId, "orderSN", o.orderSn, "orderStatus", o.status, "createTime", o.createTime,
                    "orderMsg", STATES[o.status], "orderDetailMsg", STATE_DETAILS[o.status], "consignee", o.consignee,
                    "phone", o.phone, "address", o.address, "trackNum", o.trackNum, "shipCode", o.shipCode,
                    "subTotal", OrderRoutes.subTotal(o.items), "fee", o.fee, "discount", o.discount,
                    "total", OrderRoutes.total(o), "items", items));
        });

        r.add("POST", "o2ovipV2/order/cancle", q -> {
            Account.Order o = order(q.user(), q.body().get("orderId").getAsInt());
            if (o.status != 0) {
                return fail(1008, "只能取消待付款的订单");
            }
            o.status = 1;
            return obj("status", 10, "msg", "订单已取消", "data", null);
        });

        r.add("POST", "o2ovipV2/order/receive", q -> {
            Account.Order o = order(q.user(), q.body().get("orderId").getAsInt());
            if (o.status != 3) {
                return fail(1008, "订单未发货或已收货");
            }
            o.status = 4;
            return obj("status", 10, "msg", "已确认收货", "data", null);
        });

        // The route of the customer's shipment of this number, newest first; none yet for another number.
        r.add("GET", "pritanorV2/order/selectSfRouteService/{orderNo}", q -> {
            List<Object> list = new ArrayList<>();
            for (Account.Order o : q.user().orders) {
                if (q.path("orderNo").equals(o.trackNum)) {
                    for (Account.Track t : o.route) {
                        list.add(0, obj("acceptTime", t.acceptTime, "acceptAddress", t.acceptAddress, "remark", t.remark));
                    }
                }
            }
            return ok(obj("list", list));
        });

        // The goods of a received order that are not yet reviewed.
        r.add("GET", "pritanorV2/order/uncommentProds/{orderId}", q -> {
            Account.Order o = order(q.user(), q.pathInt("orderId"));
            List<Object> list = new ArrayList<>();
            for (Account.OrderItem it : o.items) {
                if (o.status == 4 && !it.commented) {
                    list.add(obj("oitemId", it.itemId, "oid", o.orderId, "img", s.img(it.img), "name", it.name,
                            "specs", specs(it), "price", it.price, "num", it.num));
                }
            }
            return ok(obj("list", list));
        });

        // items [{content, score 1-5, isAnony, itemId}] of the order oid; the order is reviewed once all its goods are.
        r.add("POST", "o2ovipV2/order/commentV2", q -> {
            Account a = q.user();
            Account.Order o = order(a, q.body().get("oid").getAsInt());
            if (o.status != 4) {
                return fail(1008, "该订单不能评价");
            }
            List<Account.Review> reviews = new ArrayList<>();
            for (JsonElement e : q.body().getAsJsonArray("items")) {
                JsonObject c = e.getAsJsonObject();
                Account.OrderItem it = null;
                for (Account.OrderItem each : o.items) {
                    it = each.itemId == c.get("itemId").getAsInt() && !each.commented ? each : it;
                }
                int score = c.get("score").getAsInt();
                if (it == null || score < 1 || score > 5) {
                    return fail(1009, it == null ? "商品已评价" : "请为商品评分");
                }
                Account.Review rv = new Account.Review();
                rv.prodId = it.prodId;
                rv.itemId = it.itemId;
                rv.rank = score;
                rv.content = c.get("content").getAsString();
                rv.anony = c.get("isAnony").getAsBoolean();
                rv.specs = specs(it);
                rv.date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                reviews.add(rv);
            }
            boolean all = true;
            for (Account.OrderItem it : o.items) {
                for (Account.Review rv : reviews) {
                    it.commented |= rv.itemId == it.itemId;
                }
                all &= it.commented;
            }
            a.reviews.addAll(0, reviews);
            o.status = all ? 6 : 4;
            return obj("status", 10, "msg", "评价成功", "data", null);
        });

        // Goods to recommend: the best sellers, crowdfunding goods aside.
        r.add("GET", "o2ovipV2/product/recomProds", q -> {
            List<Store.Goods> goods = BrowseRoutes.onSale(s);
            goods.sort(Comparator.comparingInt((Store.Goods g) -> g.sales).reversed());
            return ok(obj("list", CatalogRoutes.items(s, Router.page(goods, 1, 6))));
        });
    }

    /** The account's order of this id; else the reply that there is none. */
    static Account.Order order(Account a, int orderId) {
        for (Account.Order o : a.orders) {
            if (o.orderId == orderId) {
                return o;
            }
        }
        throw new Router.Reply(fail(1001, "订单不存在"));
    }

    /** "颜色:黑色 尺码:38", or without the size for goods in one size. */
    static String specs(Account.OrderItem it) {
        return "颜色:" + it.color + (it.size == null || it.size.isEmpty() ? "" : " 尺码:" + it.size);
    }

    /** Epoch seconds as yyyy-MM-dd HH:mm, shop time. */
    static String time(long seconds) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f.format(new Date(seconds * 1000));
    }
}
