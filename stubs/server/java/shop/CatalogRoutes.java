// Stand-in for the shop server (not the app's code): the catalogue's routes (home, categories, designers, goods,
// search, topics, crowdfunding, comments).
package shop;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static shop.Router.obj;
import static shop.Router.ok;

class CatalogRoutes {

    static void register(Router r, Store s) {
        r.add("GET", "o2ovipV2/index/mainAd", q -> {
            List<Object> list = new ArrayList<>();
            for (Store.Ad ad : s.home.mainAd) {
                list.add(ad(s, ad));
            }
            return ok(obj("list", list));
        });

        r.add("GET", "o2ovipV2/index/contentV2", q -> {
            List<Object> weekly = new ArrayList<>();
            for (Store.Ad ad : s.home.weeklyBestAd) {
                Map<String, Object> m = ad(s, ad);
                m.put("posit", ad.posit);
                weekly.add(m);
            }
            List<Object> crowds = new ArrayList<>();
            for (Store.Goods g : s.goods) {
                if (g.crowd != null && g.crowd.type == 1) {
                    crowds.add(crowdItem(s, g));
                }
            }
            List<Object> desigList = new ArrayList<>();
            for (Store.Designer d : s.designers) {
                if (d.recommended) {
                    desigList.add(obj("did", d.desigId, "dimage", s.img(d.image)));
                }
            }
            List<Object> topicList = new ArrayList<>();
            for (Store.Topic t : s.topics) {
                List<Object> tprods = new ArrayList<>();
                for (int prodId : t.prodIds) {
                    Store.Goods g = s.goods(prodId);
                    tprods.add(obj("prodId", g.prodId, "name", g.name, "image", s.img(g.images.get(0)),
                            "price", g.price, "salePrice", g.salePrice == null ? 0 : g.salePrice));
                }
                topicList.add(obj("tid", t.topicId, "tame", t.title, "timage", s.img(t.image), "tprods", tprods));
            }
            List<Object> desigMall = new ArrayList<>();
            for (Store.Ad ad : s.home.desigMall) {
                desigMall.add(obj("desigId", ad.contentId, "img", s.img(ad.img)));
            }
            List<Object> hotSale = new ArrayList<>();
            for (Store.Ad ad : s.home.hotSaleAds) {
                hotSale.add(ad(s, ad));
            }
            return ok(obj("weeklyBestAd", weekly, "crowd", obj("image", s.img(s.home.crowdImage), "crowds", crowds),
                    "desigList", desigList, "topicList", topicList, "desigMall", desigMall, "hotSaleAds", hotSale));
        });

        // The home list: all goods but the crowdfunding ones, newest first.
        r.add("GET", "pritanorV2/index/prodList/{pageNo}/{pageSize}", q -> {
            List<Store.Goods> list = new ArrayList<>();
            for (Store.Goods g : s.goods) {
                if (g.crowd == null) {
                    list.add(g);
                }
            }
            list.sort(NEWEST);
            return ok(obj("list", items(s, Router.page(list, q.pathInt("pageNo"), q.pathInt("pageSize")))));
        });
    }

    static final Comparator<Store.Goods> NEWEST =
            Comparator.comparing((Store.Goods g) -> g.added).thenComparingInt(g -> g.prodId).reversed();

    static Map<String, Object> ad(Store s, Store.Ad ad) {
        return obj("img", s.img(ad.img), "width", ad.width, "height", ad.height, "type", ad.type, "contentId", ad.contentId,
                "name", ad.name);
    }

    /** Goods as the app's lists show them: prodId, image, name, price, salePrice (null: none), isPromo. */
    static List<Object> items(Store s, List<Store.Goods> goods) {
        List<Object> list = new ArrayList<>();
        for (Store.Goods g : goods) {
            list.add(obj("prodId", g.prodId, "name", g.name, "image", s.img(g.images.get(0)), "price", g.price,
                    "salePrice", g.salePrice, "isPromo", g.promo));
        }
        return list;
    }

    static Map<String, Object> crowdItem(Store s, Store.Goods g) {
        return obj("prodId", g.prodId, "name", g.name, "image", s.img(g.images.get(0)), "banner", s.img(g.crowd.banner),
                "expect", g.crowd.expect, "actual", g.crowd.actual, "price", g.price);
    }
}
