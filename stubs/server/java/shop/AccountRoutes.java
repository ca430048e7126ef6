// Stand-in for the shop server (not the app's code): the account's routes (login, registration, codes, password,
// profile, logout, FAQ and agreements, app version).
package shop;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static shop.Router.fail;
import static shop.Router.obj;
import static shop.Router.ok;

class AccountRoutes {

    static void register(Router r, Store s) {
        r.add("POST", "o2ovipV2/user/login", q -> {
            Account a = s.accountByName(q.str("username"));
            if (a == null) {
                return fail(3003, "用户不存在");
            }
            if (!a.password.equals(decrypt(q.str("pwd")))) {
                return fail(1003, "密码错误");
            }
            return ok(obj("token", s.login(a)));
        });

        r.add("GET", "o2ovipV2/user/infoV2", q -> {
            Account a = q.user();
            int[] orders = new int[7];
            for (Account.Order o : a.orders) {
                orders[o.status]++;
            }
            int coupons = 0;
            for (Account.Coupon c : a.coupons) {
                coupons += c.used ? 0 : 1;
            }
            int refunds = 0;
            for (Account.AfterSale c : a.afterSales) {
                refunds += c.status <= 1 ? 1 : 0;
            }
            return ok(obj("isVip", a.isVip, "username", a.name, "headImg", s.img(a.headImg), "userMoney", a.userMoney,
                    "payPoints", a.payPoints, "couponCount", coupons, "waitPayCount", orders[0], "waitShipCount", orders[2],
                    "waitReceiveCount", orders[3], "waitCommentCount", orders[4], "refundCount", refunds));
        });
    }

    /**
     * A password as the app sends it (its AESOperator: AES/CBC/PKCS5Padding with the same placeholder key and IV,
     * Base64 with line breaks); null when it doesn't decrypt.
     */
    static String decrypt(String sent) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec("YOUR_AES_IV_HERE".getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(sent.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
