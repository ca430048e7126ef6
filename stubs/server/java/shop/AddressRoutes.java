// Stand-in for the shop server (not the app's code): the delivery addresses' routes (list, add, edit, default,
// delete). Regions are those of the app's region picker, src/main/assets/province.json.
package shop;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static shop.Router.fail;
import static shop.Router.obj;
import static shop.Router.ok;

/**
 * Registers the address routes on the router; each works on the logged-in account from q.user().
 * Edits, default changes and deletes locate the address through find, which throws a Router.Reply
 * carrying a 1001 failure instead of returning null. Adding and editing go through fill, which
 * checks the body and resolves the three region ids through region; region parses province.json
 * once into a static field that every later call reuses.
 */
class AddressRoutes {

    /**
     * The parsed region tree. It stays null until the first call to region and is then kept for
     * the server's lifetime.
     */
    private static JsonObject regions;

    static void register(Router r, Store s) {
        r.add("GET", "o2ovipV2/address/list", q -> ok(obj("list", q.user().addresses)));

        r.add("POST", "o2ovipV2/address/addV2", q -> {
            Account a = q.user();
            Account.Address ad = new Account.Address();
            fill(s, ad, q);
            // fill runs first, so a refused body throws before an id is taken or the address is
            // added.
            ad.addressId = s.nextId();
            a.addresses.add(ad);
            // The first address always becomes the default. Otherwise only the exact string "true"
            // moves the default; any other value leaves the current default as it is.
            if (a.addresses.size() == 1 || "true".equals(q.str("isDefault"))) {
                makeDefault(a, ad);
            }
            return AccountRoutes.done("地址已添加", obj("addressId", ad.addressId));
        });

        r.add("PUT", "o2ovipV2/address/updateV2", q -> {
            // fill throws before assigning any field, so a refused edit leaves the stored address
            // unchanged.
            fill(s, find(q.user(), q), q);
            return AccountRoutes.done("地址已修改", null);
        });

        r.add("PUT", "o2ovipV2/address/default", q -> {
            makeDefault(q.user(), find(q.user(), q));
            return ok(null);
        });

        r.add("DELETE", "o2ovipV2/address/delete", q -> {
            Account a = q.user();
            Account.Address ad = find(a, q);
            a.addresses.remove(ad);
            // Deleting the default passes it to the first remaining address. For example, deleting
            // A from [A (default), B, C] makes B the default.
            if (ad.isDefault && !a.addresses.isEmpty()) {
                a.addresses.get(0).isDefault = true;
            }
            return ok(null);
        });
    }

    /** The account's address of the body's addressId, or the reply "地址不存在". */
    static Account.Address find(Account a, Req q) {
        for (Account.Address ad : a.addresses) {
            // The comparison is between strings, so the body's "12" matches address 12, and a
            // missing addressId (null) matches none.
            if (String.valueOf(ad.addressId).equals(q.str("addressId"))) {
                return ad;
            }
        }
        throw new Router.Reply(fail(1001, "地址不存在"));
    }

    /** The address as an order keeps it: "省 市 区 详细地址". */
    static String text(Account.Address ad) {
        return ad.province + " " + ad.city + " " + ad.district + " " + ad.address;
    }

    private static void makeDefault(Account a, Account.Address ad) {
        for (Account.Address other : a.addresses) {
            // Every flag is rewritten, so afterwards only ad is the default.
            other.isDefault = other == ad;
        }
    }

    /** Sets the address from the body, refusing a missing consignee, a bad mobile, a missing detail or region. */
    private static void fill(Store s, Account.Address ad, Req q) throws Exception {
        String consignee = q.str("consignee");
        String mobile = q.str("mobile");
        String address = q.str("address");
        if (consignee == null || consignee.trim().isEmpty()) {
            throw new Router.Reply(fail(1002, "请填写收货人"));
        }
        // This requires 11 digits starting with 1 and then 3–9: 13800000000 passes, while
        // 12800000000 and 1380000000 fail.
        if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) {
            throw new Router.Reply(fail(1002, "手机号码格式不正确"));
        }
        if (address == null || address.trim().isEmpty()) {
            throw new Router.Reply(fail(1002, "请填写详细地址"));
        }
        List<JsonObject> chain = region(s, q.str("provinceId"), q.str("cityId"), q.str("districtId"));
        if (chain == null) {
            throw new Router.Reply(fail(1002, "请选择所在地区"));
        }
        ad.consignee = consignee.trim();
        ad.mobile = mobile;
        ad.address = address.trim();
        ad.zipcode = q.str("zipcode");
        // chain holds one entry per id, in the order province, city, district.
        ad.provinceId = chain.get(0).get("region_id").getAsInt();
        ad.province = chain.get(0).get("region_name").getAsString();
        ad.cityId = chain.get(1).get("region_id").getAsInt();
        ad.city = chain.get(1).get("region_name").getAsString();
        ad.districtId = chain.get(2).get("region_id").getAsInt();
        ad.district = chain.get(2).get("region_name").getAsString();
    }

    /** The province, city and district of these ids, when each lies in the one before; else null. */
    private static List<JsonObject> region(Store s, String... ids) throws Exception {
        if (regions == null) {
            // The path is resolved relative to the store's directory.
            File file = new File(s.dir, "../../src/main/assets/province.json");
            regions = new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        List<JsonObject> chain = new ArrayList<>();
        JsonObject level = regions;
        for (String id : ids) {
            JsonObject found = null;
            for (JsonElement e : level.getAsJsonArray("items")) {
                if (e.getAsJsonObject().get("region_id").getAsString().equals(id)) {
                    found = e.getAsJsonObject();
                }
            }
            // An id that is missing, or that is not under the level above it (such as a city from
            // another province), gives null, and fill replies "请选择所在地区".
            if (found == null) {
                return null;
            }
            chain.add(found);
            // The next id is searched only among the items of the entry just found.
            level = found;
        }
        return chain;
    }
}
