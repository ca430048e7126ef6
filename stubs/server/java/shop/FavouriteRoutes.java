// Stand-in for the shop server (not the app's code): the member's favourite goods and followed designers, as lists
// and their removal.
package shop;

import java.util.ArrayList;
import java.util.List;

import static shop.Router.fail;
import static shop.Router.obj;
import static shop.Router.ok;

class FavouriteRoutes {

    static void register(Router r, Store s) {
        r.add("GET", "pritanorV2/user/collectProds/{pageNo}/{pageSize}", q -> {
            List<Store.Goods> goods = new ArrayList<>();
            for (int prodId : Router.page(q.user().favourites, q.pathInt("pageNo"), q.pathInt("pageSize"))) {
                goods.add(s.goods(prodId));
            }
            return ok(obj("list", CatalogRoutes.items(s, goods)));
        });

        r.add("DELETE", "o2ovipV2/user/uncollectProd", q -> {
            Integer prodId = q.body().has("prodId") ? q.body().get("prodId").getAsInt() : null;
            return q.user().favourites.remove(prodId) ? MemberRoutes.done("已取消收藏") : fail(1011, "该商品不在收藏中");
        });

        r.add("GET", "pritanorV2/user/collectDesigs/{pageNo}/{pageSize}", q -> {
            List<Object> list = new ArrayList<>();
            for (int desigId : Router.page(q.user().follows, q.pathInt("pageNo"), q.pathInt("pageSize"))) {
                Store.Designer d = s.designer(desigId);
                list.add(obj("desigId", d.desigId, "name", d.name, "logo", s.img(d.logo), "desc", d.desc));
            }
            return ok(obj("list", list));
        });

        r.add("DELETE", "o2ovipV2/user/uncollectDesig", q -> {
            Integer desigId = q.body().has("desigId") ? q.body().get("desigId").getAsInt() : null;
            return q.user().follows.remove(desigId) ? MemberRoutes.done("已取消关注") : fail(1011, "未关注该设计师");
        });
    }
}
