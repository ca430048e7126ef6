// Stand-in for the shop server (not the app's code): the bag's routes (its lines and their count, adding, changing
// the quantity or the colour and size, removing, moving to the favourites) and favouriting a goods.
package shop;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import static shop.Router.fail;
import static shop.Router.obj;
import static shop.Router.ok;

class BagRoutes {

    static void register(Router r, Store s) {
        r.add("GET", "o2ovipV2/cart/list", q -> {
            List<Object> list = new ArrayList<>();
            for (Account.CartItem c : q.user().cart) {
                Store.Goods g = s.goods(c.prodId);
                int colour = 0;
                for (int i = 0; i < g.colors.size(); i++) {
                    colour = g.colors.get(i).value.equals(c.color) ? i : colour;
                }
                list.add(obj("recId", c.recId, "prodId", g.prodId, "name", g.name,
                        "img", s.img(GoodsRoutes.colourImages(g, colour).get(0)),
                        "spec", "颜色:" + c.color + (g.sizes.isEmpty() ? "" : " 尺码:" + c.size), "num", c.num,
                        // the app reads a sale price in whole yuan
                        "price", g.price, "salePrice", g.salePrice == null ? null : g.salePrice.intValue(),
                        "stock", OrderRoutes.stock(g, c.color, c.size)));
            }
            return ok(obj("list", list));
        });

        r.add("GET", "o2ovipV2/cart/count", q -> {
            int count = 0;
            for (Account.CartItem c : q.user().cart) {
                count += c.num;
            }
            return ok(obj("count", count));
        });

        // The same goods in the same colour and size adds to its line.
        r.add("POST", "o2ovipV2/cart/add", q -> {
            Account a = q.user();
            Store.Goods g = GoodsRoutes.goods(s, q.str("prodId"));
            String color = q.str("color");
            String size = g.sizes.isEmpty() ? "" : q.str("size");
            int stock = stock(g, color, size);
            Account.CartItem line = null;
            for (Account.CartItem c : a.cart) {
                line = c.prodId == g.prodId && c.color.equals(color) && c.size.equals(size) ? c : line;
            }
            int num = q.body().get("num").getAsInt();
            if (num < 1 || num + (line == null ? 0 : line.num) > stock) {
                return fail(1007, "库存不足");
            }
            if (line == null) {
                line = new Account.CartItem();
                line.recId = s.nextId();
                line.prodId = g.prodId;
                line.color = color;
                line.size = size;
                a.cart.add(0, line);
            }
            line.num += num;
            return AccountRoutes.done("已加入购物袋", null);
        });

        r.add("PUT", "o2ovipV2/cart/reviseItemNum", q -> {
            Account.CartItem line = line(q.user(), q.str("cartId"));
            int num = q.body().get("num").getAsInt();
            if (num < 1 || num > OrderRoutes.stock(s.goods(line.prodId), line.color, line.size)) {
                return fail(1007, "库存不足");
            }
            line.num = num;
            return AccountRoutes.done("修改成功", null);
        });

        // A colour and size with less stock than the line's quantity lowers it to the stock.
        r.add("PUT", "o2ovipV2/cart/reviseItemSpec", q -> {
            Account.CartItem line = line(q.user(), q.str("cartId"));
            Store.Goods g = s.goods(line.prodId);
            String size = g.sizes.isEmpty() ? "" : q.str("size");
            int stock = stock(g, q.str("color"), size);
            if (stock == 0) {
                return fail(1007, "库存不足");
            }
            line.color = q.str("color");
            line.size = size;
            line.num = Math.min(line.num, stock);
            return AccountRoutes.done("修改成功", null);
        });

        r.add("DELETE", "o2ovipV2/cart/batchDelete", q -> {
            List<Integer> ids = ids(q, "recIds");
            return q.user().cart.removeIf(c -> ids.contains(c.recId)) ? AccountRoutes.done("商品已移除", null) : fail(1004, "购物袋中没有该商品");
        });

        // The goods stay in the bag.
        r.add("POST", "o2ovipV2/cart/addToCollects", q -> {
            Account a = q.user();
            for (int prodId : ids(q, "prodIds")) {
                GoodsRoutes.goods(s, "" + prodId);
                if (!a.favourites.contains(prodId)) {
                    a.favourites.add(0, prodId);
                }
            }
            return AccountRoutes.done("商品已加入收藏", null);
        });

        r.add("POST", "o2ovipV2/user/collectProd", q -> {
            Account a = q.user();
            Store.Goods g = GoodsRoutes.goods(s, q.str("prodId"));
            if (a.favourites.contains(g.prodId)) {
                return fail(20, "你已收藏");
            }
            a.favourites.add(0, g.prodId);
            return AccountRoutes.done("收藏成功", null);
        });
    }

    /** The stock of the goods in this colour and size; else the reply which of them is missing. */
    private static int stock(Store.Goods g, String color, String size) {
        int stock = OrderRoutes.stock(g, color, size);
        if (stock < 0) {
            boolean sized = g.sizes.isEmpty();
            for (Store.Attr z : g.sizes) {
                sized |= z.value.equals(size);
            }
            throw new Router.Reply(fail(1004, sized ? "请选择颜色" : "请选择尺码"));
        }
        return stock;
    }

    /** The account's bag line of this id; else the reply that there is none. */
    private static Account.CartItem line(Account a, String recId) {
        for (Account.CartItem c : a.cart) {
            if (String.valueOf(c.recId).equals(recId)) {
                return c;
            }
        }
        throw new Router.Reply(fail(1004, "购物袋中没有该商品"));
    }

    private static List<Integer> ids(Req q, String name) {
        List<Integer> ids = new ArrayList<>();
        if (q.body().has(name)) {
            for (JsonElement id : q.body().getAsJsonArray(name)) {
                ids.add(id.getAsInt());
            }
        }
        return ids;
    }
}
