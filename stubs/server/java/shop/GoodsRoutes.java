// Stand-in for the shop server (not the app's code): a goods' own routes (its detail, the goods recommended beside
// it, its colours and sizes with their stock, its pictures by colour, its reviews) and the crowdfunding goods
// recommended beside a crowdfunding goods.
package shop;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static shop.Router.fail;
import static shop.Router.obj;
import static shop.Router.ok;

class GoodsRoutes {

    /** Reviews shown on the detail page; the rest are paged through the comments list. */
    static final int DETAIL_REVIEWS = 2;

    static void register(Router r, Store s) {
        r.add("GET", "pritanorV2/product/detailV3/{prodId}", q -> {
            Store.Goods g = goods(s, q.path("prodId"));
            Store.Designer d = s.designer(g.desigId);
            List<Map<String, Object>> reviews = reviews(s, g);
            int stock = 0;
            for (int[] row : g.stock) {
                for (int n : row) {
                    stock += n;
                }
            }
            Map<String, Object> data = obj("prodId", g.prodId, "name", g.name, "desigName", d.name,
                    "price", BrowseRoutes.paid(g), "images", s.imgs(g.images), "descImages", s.imgs(g.descImages),
                    "props", g.props, "specs", specs(g),
                    "desigInfo", obj("desigId", d.desigId, "name", d.name, "logo", s.img(d.logo), "desc", d.desc, "isDesig", true),
                    "comments", Router.page(reviews, 1, DETAIL_REVIEWS), "commentCount", reviews.size(),
                    "isGlobal", g.global, "isCustom", g.custom, "isCrowd", g.crowd != null,
                    // the promotion's stock, shown while a limited-time offer runs
                    "returnAmount", g.promo ? stock : 0, "crowdInfo", null);
            if (g.crowd != null) {
                long left = LocalDate.parse(g.crowd.endDate).plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
                        - System.currentTimeMillis() / 1000;
                boolean past = g.crowd.type == 3 || left <= 0;
                data.put("crowdInfo", obj("crowdStatus", !past ? "众筹中" : g.crowd.actual >= g.crowd.expect ? "已完成" : "已结束",
                        "canJoin", !past, "timeLeft", past ? 0 : (int) left, "expect", g.crowd.expect, "actual", g.crowd.actual));
            }
            return ok(data);
        });

        // Beside a goods: other goods on sale, those of its category first, then the best sellers.
        r.add("GET", "o2ovipV2/product/recomProdsInDetail", q -> {
            Store.Goods g = goods(s, q.query("prodId"));
            List<Store.Goods> list = BrowseRoutes.onSale(s);
            list.remove(g);
            list.sort(Comparator.comparing((Store.Goods o) -> o.catId != g.catId).thenComparing(o -> -o.sales));
            return ok(obj("list", CatalogRoutes.items(s, Router.page(list, 1, 6))));
        });

        // Beside a crowdfunding goods: the projects still open, the soonest end first.
        r.add("GET", "o2ovipV2/crowd/recomCrowdProds", q -> {
            List<Store.Goods> crowds = new ArrayList<>();
            for (Store.Goods g : s.goods) {
                if (g.crowd != null && g.crowd.type != 3) {
                    crowds.add(g);
                }
            }
            crowds.sort(Comparator.comparing(g -> g.crowd.endDate));
            List<Object> list = new ArrayList<>();
            for (Store.Goods g : crowds) {
                list.add(CatalogRoutes.crowdItem(s, g));
            }
            return ok(obj("list", list));
        });

        r.add("GET", "pritanorV2/product/prodSpeces/{prodId}", q -> ok(specs(goods(s, q.path("prodId")))));

        // The sizes of a colour, or the colours of a size, each out of stock or not in that combination.
        r.add("GET", "pritanorV2/product/prodSpecesBySpec/{prodId}/{attrId}", q -> {
            Store.Goods g = goods(s, q.path("prodId"));
            int c = index(g.colors, q.pathInt("attrId"));
            int z = index(g.sizes, q.pathInt("attrId"));
            if (c < 0 && z < 0) {
                return fail(1004, "规格不存在");
            }
            List<Object> list = new ArrayList<>();
            List<Store.Attr> others = c >= 0 ? g.sizes : g.colors;
            for (int i = 0; i < others.size(); i++) {
                list.add(attr(others.get(i), (c >= 0 ? g.stock[c][i] : g.stock[i][z]) == 0));
            }
            return ok(obj("list", list));
        });

        // The seed holds one set of pictures a goods: colour i leads with its picture i.
        r.add("GET", "o2ovipV2/product/detaimgByColor", q -> {
            Store.Goods g = goods(s, q.query("prodId"));
            List<String> result = new ArrayList<>();
            for (int i = 0; i < g.colors.size(); i++) {
                if (g.colors.get(i).value.equals(q.query("colorName"))) {
                    result = s.imgs(colourImages(g, i));
                }
            }
            return ok(obj("result", result));
        });

        // sizeAttrId 0 for goods in one size
        r.add("GET", "pritanorV2/product/prodSkuStock/{prodId}/{colorAttrId}/{sizeAttrId}", q -> {
            Store.Goods g = goods(s, q.path("prodId"));
            int c = index(g.colors, q.pathInt("colorAttrId"));
            int z = g.sizes.isEmpty() ? 0 : index(g.sizes, q.pathInt("sizeAttrId"));
            return c < 0 || z < 0 ? fail(1004, "规格不存在") : ok(obj("stock", g.stock[c][z]));
        });

        r.add("GET", "pritanorV2/product/comments/{prodId}/{pageNo}/{pageSize}", q -> {
            q.user();
            return ok(obj("list", Router.page(reviews(s, goods(s, q.path("prodId"))), q.pathInt("pageNo"), q.pathInt("pageSize"))));
        });
    }

    /** The goods of this id; else the reply that there is none. */
    static Store.Goods goods(Store s, String prodId) {
        Store.Goods g = prodId == null || !prodId.matches("\\d{1,9}") ? null : s.goods(Integer.parseInt(prodId));
        if (g == null) {
            throw new Router.Reply(fail(1004, "商品不存在"));
        }
        return g;
    }

    /** All colours and sizes, each out of stock when none is left in any combination. */
    static Map<String, Object> specs(Store.Goods g) {
        List<Object> colors = new ArrayList<>();
        List<Object> sizes = new ArrayList<>();
        for (int c = 0; c < g.colors.size(); c++) {
            int n = 0;
            for (int left : g.stock[c]) {
                n += left;
            }
            colors.add(attr(g.colors.get(c), n == 0));
        }
        for (int z = 0; z < g.sizes.size(); z++) {
            int n = 0;
            for (int[] row : g.stock) {
                n += row[z];
            }
            sizes.add(attr(g.sizes.get(z), n == 0));
        }
        return obj("colors", colors, "sizes", sizes);
    }

    private static Map<String, Object> attr(Store.Attr a, boolean stockOut) {
        return obj("goodsAttrId", a.id, "attrValue", a.value, "isStockOut", stockOut, "isSelected", false);
    }

    private static int index(List<Store.Attr> attrs, int id) {
        for (int i = 0; i < attrs.size(); i++) {
            if (attrs.get(i).id == id) {
                return i;
            }
        }
        return -1;
    }

    /** The pictures of the goods' colour i: its pictures from number i on, then the others. */
    static List<String> colourImages(Store.Goods g, int i) {
        List<String> images = new ArrayList<>();
        for (int k = 0; k < g.images.size(); k++) {
            images.add(g.images.get((i + k) % g.images.size()));
        }
        return images;
    }

    /** The reviews of a goods by all customers, latest first: name (hidden when anonymous), rank, content, date, specs. */
    static List<Map<String, Object>> reviews(Store s, Store.Goods g) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Account a : s.accounts) {
            for (Account.Review v : a.reviews) {
                if (v.prodId == g.prodId) {
                    list.add(obj("name", v.anony ? "匿名用户" : a.name, "rank", v.rank, "content", v.content, "date", v.date,
                            "specs", v.specs));
                }
            }
        }
        list.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("date")).reversed());
        return list;
    }
}
