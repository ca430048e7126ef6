// Stand-in for the shop server (not the app's code): after-sale requests on an order's goods (refund only before
// shipping, return and refund after it, exchange), their detail, a retry of a refused one, cancelling, and the return
// shipment's logistics. The merchant's side (approving, refusing, refunding) is not part of the app: a request stays
// in the state it is put in.
package shop;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import static shop.Router.fail;
import static shop.Router.obj;
import static shop.Router.ok;

class AfterSaleRoutes {

    /** By careType 1-3. */
    static final String[] TYPES = {"", "仅退款", "退货退款", "换货"};
    /** By status: 0 approved, awaiting the return; 1 pending; 2 done (refused); 3 cancelled; 4 refunded. */
    static final String[] STATES = {"等待退货", "等待商家处理", "处理完成", "退款关闭", "退款成功"};
    static final String[] STATE_DETAILS = {"商家已同意，请将商品寄回下方地址并填写物流信息", "售后申请已提交，请等待商家处理",
            "商家未同意你的申请，可联系客服或修改后再次申请", "你的退款申请已撤消，退款关闭，交易将正常进行。", "商家已退款，款项将原路退还"};

    static void register(Router r, Store s) {
        // {careType, itemId, imgs [{fileData: Base64 PNG, fileName}], orderId, refReason, refType, refRemark}
        r.add("POST", "o2ovipV2/care/custCare", q -> {
            Account a = q.user();
            Account.Order o = MyOrderRoutes.order(a, q.body().get("orderId").getAsInt());
            Account.OrderItem it = item(o, q.body().get("itemId").getAsInt());
            Account.AfterSale open = latest(a, it.itemId);
            if (open != null && open.status != 2 && open.status != 3) {
                return fail(1010, "该商品已申请售后");
            }
            Account.AfterSale c = new Account.AfterSale();
            c.backId = s.nextId();
            c.orderId = o.orderId;
            c.itemId = it.itemId;
            c.createTime = System.currentTimeMillis() / 1000;
            Object reply = fill(c, o, it, q);
            if (c.status == 1) {
                a.afterSales.add(0, c);
            }
            return reply;
        });

        // The same with the backId of a refused request, which is made anew.
        r.add("PUT", "o2ovipV2/care/updateCustCare", q -> {
            Account a = q.user();
            Account.AfterSale c = request(a, q.body().get("backId").getAsInt());
            if (c.status != 2 || c.itemId != q.body().get("itemId").getAsInt()) {
                return fail(1010, "该申请不能再次提交");
            }
            Account.Order o = MyOrderRoutes.order(a, c.orderId);
            return fill(c, o, item(o, c.itemId), q);
        });

        // The latest request on an order's goods.
        r.add("GET", "pritanorV2/care/custCareDetail/{itemId}", q -> {
            Account a = q.user();
            Account.AfterSale c = latest(a, q.pathInt("itemId"));
            if (c == null) {
                return fail(1001, "该商品没有售后申请");
            }
            Account.Order o = MyOrderRoutes.order(a, c.orderId);
            Account.OrderItem it = item(o, c.itemId);
            List<String> imgs = new ArrayList<>();
            for (String img : c.imgs) {
                imgs.add(img.startsWith("data:") ? img : s.img(img));
            }
            Account.Address to = s.returnAddress;
            return ok(obj("backId", c.backId, "custType", c.careType == 1 ? 1 : 2, "custStatus", c.status,
                    "custMsg", STATES[c.status], "custDetailMsg", c.status == 1 && c.trackNum != null
                            ? "退货已寄出，商家收货后将为你处理" : STATE_DETAILS[c.status],
                    "orderSn", o.orderSn, "orderTime", MyOrderRoutes.time(o.createTime), "reason", c.refReason,
                    "refWay", "原路退还", "money", c.money, "refRemark", c.refRemark, "trackNum", c.trackNum,
                    "shipCode", c.shipName, "imgs", imgs,
                    "items", new Object[]{obj("img", s.img(it.img), "name", it.name, "specs", MyOrderRoutes.specs(it),
                            "price", it.price, "num", it.num)},
                    "consignee", obj("name", to.consignee, "phone", to.mobile, "province", to.province, "city", to.city,
                            "area", to.district, "address", to.address)));
        });

        r.add("DELETE", "o2ovipV2/care/deleteCustCare", q -> {
            Account.AfterSale c = request(q.user(), q.body().get("backId").getAsInt());
            if (c.status > 1) {
                return fail(1010, "该申请不能撤消");
            }
            c.status = 3;
            return obj("status", 10, "msg", "已撤消申请", "data", null);
        });

        // The return shipment of an approved return or exchange: {backId, shipName, trackNum}; the merchant then
        // handles the request again.
        r.add("PUT", "o2ovipV2/care/updateShip", q -> {
            Account.AfterSale c = request(q.user(), q.body().get("backId").getAsInt());
            String shipName = q.str("shipName");
            String trackNum = q.str("trackNum");
            if (c.status != 0 || c.careType == 1) {
                return fail(1010, "该申请无需寄回商品");
            }
            if (shipName == null || shipName.isEmpty() || trackNum == null || trackNum.isEmpty()) {
                return fail(1012, shipName == null || shipName.isEmpty() ? "请选择物流公司" : "请填写运单号码");
            }
            c.shipName = shipName;
            c.trackNum = trackNum;
            c.status = 1;
            return obj("status", 10, "msg", "物流信息已提交", "data", null);
        });
    }

    /**
     * Fills the request from the body and makes it pending, if the order's state allows its type: refund only
     * before shipping, return after it; else the reply why not.
     */
    private static Object fill(Account.AfterSale c, Account.Order o, Account.OrderItem it, Req q) {
        int type = q.body().get("careType").getAsInt();
        boolean shipped = o.status == 3 || o.status == 4 || o.status == 6;
        if (o.status != 2 && !shipped || type < 1 || type > 3) {
            return fail(1011, "该订单不能申请售后");
        }
        if (type == 1 && shipped || type == 2 && !shipped) {
            return fail(1011, shipped ? "商品已发货，请申请退货退款" : "商品未发货，请申请仅退款");
        }
        String reason = q.str("refReason");
        if (reason == null || reason.trim().isEmpty()) {
            return fail(1012, "请填写售后原因");
        }
        c.careType = type;
        c.refType = TYPES[type];
        c.refReason = reason;
        c.refRemark = q.str("refRemark");
        c.money = type == 3 ? 0 : it.price * it.num;
        c.imgs = new ArrayList<>();
        if (q.body().has("imgs")) {
            for (JsonElement img : q.body().getAsJsonArray("imgs")) {
                c.imgs.add("data:image/png;base64," + img.getAsJsonObject().get("fileData").getAsString());
            }
        }
        c.shipName = null;
        c.trackNum = null;
        c.status = 1;
        return obj("status", 10, "msg", "申请已提交，请等待商家处理", "data", obj("backId", c.backId));
    }

    /** The account's latest after-sale request on this goods of an order, or null. */
    static Account.AfterSale latest(Account a, int itemId) {
        for (Account.AfterSale c : a.afterSales) {
            if (c.itemId == itemId) {
                return c;
            }
        }
        return null;
    }

    private static Account.AfterSale request(Account a, int backId) {
        for (Account.AfterSale c : a.afterSales) {
            if (c.backId == backId) {
                return c;
            }
        }
        throw new Router.Reply(fail(1001, "售后申请不存在"));
    }

    private static Account.OrderItem item(Account.Order o, int itemId) {
        for (Account.OrderItem it : o.items) {
            if (it.itemId == itemId) {
                return it;
            }
        }
        throw new Router.Reply(fail(1001, "订单中没有该商品"));
    }
}
