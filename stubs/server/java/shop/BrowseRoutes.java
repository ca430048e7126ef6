// Stand-in for the shop server (not the app's code): browsing the catalogue (category tree and lists with sort and
// filter, designers A-Z, a designer's page and following one, new arrivals, search, curated topics, topic landing pages,
// crowdfunding lists).
package shop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static shop.Router.fail;
import static shop.Router.obj;
import static shop.Router.ok;

class BrowseRoutes {

    /** The orders of the category lists' filter 1-5, and of the search's and topic's sort 1-4. */
    static final List<String> CATEGORY_SORTS = Arrays.asList("new", "hot", "recommend", "down", "up");
    static final List<String> SEARCH_SORTS = Arrays.asList("new", "hot", "down", "up");

    static void register(Router r, Store s) {
        r.add("GET", "o2ovipV2/category/rootCategorys", q -> {
            List<Object> list = new ArrayList<>();
            for (Store.Category c : s.categories) {
                if (c.parentId == 0) {
                    list.add(obj("catId", c.catId, "catName", c.catName));
                }
            }
            return ok(obj("list", list));
        });

        // The children of a root, grouped under their headings in the seed's order.
        r.add("GET", "pritanorV2/category/rootChildCatsV2/{catId}", q -> {
            Store.Category root = category(s, q.pathInt("catId"));
            if (root == null) {
                return fail(404, "分类不存在");
            }
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            for (Store.Category c : s.categories) {
                if (c.parentId == root.catId) {
                    groups.computeIfAbsent(c.group, k -> new ArrayList<>())
                            .add(obj("catId", c.catId, "catName", c.catName, "catImg", s.img(c.img)));
                }
            }
            List<Object> childCategorys = new ArrayList<>();
            groups.forEach((name, items) -> childCategorys.add(obj("parCatName", name, "items", items)));
            return ok(obj("rootCatImg", s.img(root.img), "childCategorys", childCategorys));
        });

        r.add("GET", "pritanorV2/product/catProdsNoSort/{catId}/{pageNo}/{pageSize}", q ->
                page(s, inCategory(s, q.pathInt("catId")), q));

        // Query: minPrice, maxPrice (the price paid), size, color (names) and desigId (ids), comma-joined; empty = any.
        r.add("GET", "pritanorV2/product/catProdsV2/{catId}/{pageNo}/{pageSize}/{filter}", q -> {
            List<Store.Goods> list = new ArrayList<>();
            for (Store.Goods g : inCategory(s, q.pathInt("catId"))) {
                if (matches(g, q.queryMap())) {
                    list.add(g);
                }
            }
            return page(s, sort(s, list, CATEGORY_SORTS.get(q.pathInt("filter") - 1)), q);
        });

        // The conditions that the goods of a category offer.
        r.add("GET", "pritanorV2/product/condition/{catId}", q -> {
            Set<String> sizes = new LinkedHashSet<>();
            Set<String> colors = new LinkedHashSet<>();
            Set<Integer> desigIds = new LinkedHashSet<>();
            for (Store.Goods g : inCategory(s, q.pathInt("catId"))) {
                g.sizes.forEach(a -> sizes.add(a.value));
                g.colors.forEach(a -> colors.add(a.value));
                desigIds.add(g.desigId);
            }
            List<Object> desigs = new ArrayList<>();
            for (int id : desigIds) {
                desigs.add(obj("desigId", id, "desigName", s.designer(id).name));
            }
            return ok(obj("condSizes", sizes, "condColors", colors, "desigs", desigs));
        });

        r.add("GET", "o2ovipV2/brand/recomList", q -> {
            List<Object> list = new ArrayList<>();
            for (Store.Designer d : s.designers) {
                if (d.recommended) {
                    list.add(obj("brandId", d.desigId, "brandLogo", s.img(d.logo), "brandName", d.name));
                }
            }
            return ok(obj("list", list));
        });

        // All designers by initial letter, A-Z, then "#" for the others.
        r.add("GET", "o2ovipV2/brand/list", q -> {
            Map<String, List<Store.Designer>> letters = new TreeMap<>(Comparator.comparing((String l) -> l.equals("#")).thenComparing(l -> l));
            for (Store.Designer d : s.designers) {
                char c = Character.toUpperCase(d.name.charAt(0));
                letters.computeIfAbsent(c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#", k -> new ArrayList<>()).add(d);
            }
            List<Object> list = new ArrayList<>();
            letters.forEach((letter, designers) -> {
                designers.sort(Comparator.comparing(d -> d.name.toUpperCase()));
                List<Object> items = new ArrayList<>();
                designers.forEach(d -> items.add(obj("brandId", d.desigId, "brandName", d.name)));
                list.add(obj("letter", letter, "items", items));
            });
            return ok(obj("list", list));
        });

        r.add("GET", "pritanorV2/brand/info/{desigId}", q -> {
            Store.Designer d = s.designer(q.pathInt("desigId"));
            if (d == null) {
                return fail(404, "设计师不存在");
            }
            return ok(obj("name", d.name, "image", s.img(d.image), "logo", s.img(d.logo), "desc", d.desc));
        });

        r.add("GET", "pritanorV2/product/desigProdsNoSort/{desigId}/{pageNo}/{pageSize}", q -> {
            List<Store.Goods> list = new ArrayList<>();
            for (Store.Goods g : onSale(s)) {
                if (g.desigId == q.pathInt("desigId")) {
                    list.add(g);
                }
            }
            return page(s, list, q);
        });

        r.add("POST", "o2ovipV2/user/collectDesig", q -> {
            Account a = q.user();
            int desigId = q.body().get("desigId").getAsInt();
            if (s.designer(desigId) == null) {
                return fail(404, "设计师不存在");
            }
            if (a.follows.contains(desigId)) {
                return fail(20, "你已关注此设计师");
            }
            a.follows.add(0, desigId);
            return ok(null);
        });

        // The goods of a root category, newest first.
        r.add("GET", "pritanorV2/index/newProdList/{catId}/{pageNo}/{pageSize}", q ->
                page(s, sort(s, inCategory(s, q.pathInt("catId")), "new"), q));

        // Up to 10 suggestions: the categories, designers and goods whose names contain the keyword.
        r.add("GET", "pritanorV2/index/searchKeyword/{keyword}", q -> {
            String k = q.path("keyword").trim().toLowerCase();
            Set<String> names = new LinkedHashSet<>();
            s.categories.forEach(c -> names.add(c.catName));
            s.designers.forEach(d -> names.add(d.name));
            onSale(s).forEach(g -> names.add(g.name));
            List<Object> list = new ArrayList<>();
            for (String name : names) {
                if (!k.isEmpty() && list.size() < 10 && name.toLowerCase().contains(k)) {
                    list.add(obj("keywordName", name));
                }
            }
            return ok(obj("list", list));
        });

        // The goods whose name, designer or category contains the keyword.
        r.add("GET", "pritanorV2/index/search/{pageNo}/{pageSize}/{sort}/{keyword}", q -> {
            String k = q.path("keyword").trim().toLowerCase();
            List<Store.Goods> list = new ArrayList<>();
            for (Store.Goods g : onSale(s)) {
                Store.Category c = category(s, g.catId);
                Store.Category root = category(s, c.parentId);
                String names = g.name + "\n" + s.designer(g.desigId).name + "\n" + c.catName + "\n" + (root == null ? "" : root.catName);
                if (!k.isEmpty() && names.toLowerCase().contains(k)) {
                    list.add(g);
                }
            }
            return page(s, sort(s, list, SEARCH_SORTS.get(q.pathInt("sort") - 1)), q);
        });

        r.add("GET", "pritanorV2/topic/topicInfo/{topicId}", q -> {
            Store.Topic t = topic(s, q.pathInt("topicId"));
            return t == null ? fail(404, "专题不存在") : ok(obj("title", t.title, "desc", t.desc, "image", s.img(t.image)));
        });

        r.add("GET", "pritanorV2/product/topicProds/{topicId}/{sort}/{pageNo}/{pageSize}", q -> {
            Store.Topic t = topic(s, q.pathInt("topicId"));
            List<Store.Goods> list = new ArrayList<>();
            for (int prodId : t == null ? new ArrayList<Integer>() : t.prodIds) {
                list.add(s.goods(prodId));
            }
            return page(s, sort(s, list, SEARCH_SORTS.get(q.pathInt("sort") - 1)), q);
        });

        // A topic's landing page (the topic API, its own envelope): the topic's image on top, then its goods two
        // a row, each area opening its goods ("0": none), in pixels of a page tpl_width wide.
        r.add("GET", "api/topic.php", q -> {
            Store.Topic t = "get_topic".equals(q.query("act")) ? topic(s, Integer.parseInt(q.query("id"))) : null;
            if (t == null) {
                return obj("stauts", 0, "message", "专题不存在", "data", null);
            }
            List<Object> list = new ArrayList<>();
            list.add(area(t.image, t.title, "0", 0, 0, 750, 400));
            for (int i = 0; i < t.prodIds.size(); i++) {
                Store.Goods g = s.goods(t.prodIds.get(i));
                int x = i % 2 * 375;
                int y = 400 + i / 2 * 375;
                list.add(area(g.images.get(0), g.name, String.valueOf(g.prodId), x, y, x + 375, y + 375));
            }
            return obj("stauts", 1, "message", "success", "data", obj("info",
                    obj("ele_number", list.size(), "topic_name", t.title, "tpl_id", t.topicId, "tpl_width", 750), "list", list));
        });

        // Crowdfunding projects of a type (1 current, 2 ending soon, 3 past), the soonest end first; past ones latest first.
        r.add("GET", "pritanorV2/crowd/list/{type}/{pageNo}/{pageSize}", q -> {
            int type = q.pathInt("type");
            List<Store.Goods> crowds = new ArrayList<>();
            for (Store.Goods g : s.goods) {
                if (g.crowd != null && g.crowd.type == type) {
                    crowds.add(g);
                }
            }
            Comparator<Store.Goods> byEnd = Comparator.comparing(g -> g.crowd.endDate);
            crowds.sort(type == 3 ? byEnd.reversed() : byEnd);
            List<Object> list = new ArrayList<>();
            for (Store.Goods g : Router.page(crowds, q.pathInt("pageNo"), q.pathInt("pageSize"))) {
                list.add(CatalogRoutes.crowdItem(s, g));
            }
            return ok(obj("list", list));
        });
    }

    static Map<String, Object> area(String img, String title, String url, int x1, int y1, int x2, int y2) {
        return obj("m_ps_url", url, "m_ps_title", title, "m_image_file", "images/" + img, "m_ps_start_x", "" + x1,
                "m_ps_start_y", "" + y1, "m_ps_end_x", "" + x2, "m_ps_end_y", "" + y2);
    }

    static Map<String, Object> page(Store s, List<Store.Goods> list, Req q) {
        return ok(obj("list", CatalogRoutes.items(s, Router.page(list, q.pathInt("pageNo"), q.pathInt("pageSize")))));
    }

    static Store.Category category(Store s, int catId) {
        for (Store.Category c : s.categories) {
            if (c.catId == catId) {
                return c;
            }
        }
        return null;
    }

    static Store.Topic topic(Store s, int topicId) {
        for (Store.Topic t : s.topics) {
            if (t.topicId == topicId) {
                return t;
            }
        }
        return null;
    }

    /** The goods on sale (crowdfunding goods are listed apart), in the seed's order. */
    static List<Store.Goods> onSale(Store s) {
        List<Store.Goods> list = new ArrayList<>();
        for (Store.Goods g : s.goods) {
            if (g.crowd == null) {
                list.add(g);
            }
        }
        return list;
    }

    /** The goods on sale of a category or of its children. */
    static List<Store.Goods> inCategory(Store s, int catId) {
        List<Store.Goods> list = new ArrayList<>();
        for (Store.Goods g : onSale(s)) {
            if (g.catId == catId || category(s, g.catId).parentId == catId) {
                list.add(g);
            }
        }
        return list;
    }

    static double paid(Store.Goods g) {
        return g.salePrice != null ? g.salePrice : g.price;
    }

    static boolean matches(Store.Goods g, Map<String, String> filter) {
        String min = filter.get("minPrice");
        String max = filter.get("maxPrice");
        if (min != null && !min.isEmpty() && paid(g) < Double.parseDouble(min)
                || max != null && !max.isEmpty() && paid(g) > Double.parseDouble(max)) {
            return false;
        }
        return anyOf(filter.get("size"), g.sizes) && anyOf(filter.get("color"), g.colors)
                && (empty(filter.get("desigId")) || Arrays.asList(filter.get("desigId").split(",")).contains("" + g.desigId));
    }

    private static boolean anyOf(String names, List<Store.Attr> attrs) {
        if (empty(names)) {
            return true;
        }
        List<String> wanted = Arrays.asList(names.split(","));
        for (Store.Attr a : attrs) {
            if (wanted.contains(a.value)) {
                return true;
            }
        }
        return false;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** A copy in the order: new (newest first), hot (best-selling), recommend (recommended designers' first, then
     * newest), down or up (by the price paid). */
    static List<Store.Goods> sort(Store s, List<Store.Goods> list, String order) {
        List<Store.Goods> sorted = new ArrayList<>(list);
        switch (order) {
            case "hot":
                sorted.sort(Comparator.comparingInt((Store.Goods g) -> -g.sales));
                break;
            case "recommend":
                sorted.sort(Comparator.comparing((Store.Goods g) -> !s.designer(g.desigId).recommended).thenComparing(CatalogRoutes.NEWEST));
                break;
            case "down":
                sorted.sort(Comparator.comparingDouble((Store.Goods g) -> -paid(g)));
                break;
            case "up":
                sorted.sort(Comparator.comparingDouble(BrowseRoutes::paid));
                break;
            default:
                sorted.sort(CatalogRoutes.NEWEST);
        }
        return sorted;
    }
}
