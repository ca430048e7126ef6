// Stand-in for the shop server (not the app's code): the account's routes (login, registration, codes, password,
// profile, logout, FAQ and agreements).
package shop;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

        // Sign-in with WeChat or QQ: the account bound to that openId, or 3003 for none.
        r.add("POST", "o2ovipV2/tpLogin/loginV2", q -> {
            Account a = bound(s, q.str("type"), q.str("openId"));
            return a == null ? fail(3003, "用户未绑定") : ok(obj("token", s.login(a)));
        });

        // Binds a third-party login to the account already bound to it, else to a new account (the space that ends the
        // app's path is trimmed by OkHttp).
        r.add("POST", "pritanorV2/tpLogin/registerV2", q -> {
            int spokeId = q.body().get("spokeId").getAsInt();
            if (!inviter(s, spokeId)) {
                return fail(10000, "邀请码无效");
            }
            Account a = bound(s, q.str("type"), q.str("openId"));
            if (a == null) {
                a = newAccount(s, null, null, null, spokeId);
                a.name = ("qq".equals(q.str("type")) ? "QQ用户" : "微信用户") + a.id;
                a.tpType = q.str("type");
                a.tpOpenId = q.str("openId");
            }
            return done("绑定成功", obj("token", s.login(a)));
        });

        Map<String, Long> sentAt = new HashMap<>();
        r.add("POST", "o2ovipV2/user/sendRegisterMobile", q -> s.accountByName(q.str("phone")) != null
                ? fail(1004, "该手机号已注册") : sendCode(s, sentAt, q.str("phone")));
        r.add("POST", "o2ovipV2/user/sendRegisterEmail", q -> s.accountByName(q.str("email")) != null
                ? fail(1004, "该邮箱已注册") : sendCode(s, sentAt, q.str("email")));
        r.add("POST", "o2ovipV2/user/phoneRegisterV2", q -> register(s, q, q.str("phone"), null));
        r.add("POST", "o2ovipV2/user/mailRegisterV2", q -> register(s, q, null, q.str("mail")));

        // A forgotten password: a code to the account's phone or mail, then a new password (sent plain) with it.
        r.add("POST", "o2ovipV2/user/sendFindPwdMobile", q -> s.accountByName(q.str("phone")) == null
                ? fail(3003, "用户不存在") : sendCode(s, sentAt, q.str("phone")));
        r.add("POST", "o2ovipV2/user/sendFindPwdEmail", q -> s.accountByName(q.str("email")) == null
                ? fail(3003, "用户不存在") : sendCode(s, sentAt, q.str("email")));
        r.add("PUT", "o2ovipV2/user/updatePwdV2", q -> {
            Account a = s.accountByName(q.str("identity"));
            if (a == null) {
                return fail(3003, "用户不存在");
            }
            return setPassword(s, a, q.str("identity"), q.str("code"), q.str("pwd"), q.str("repwd"));
        });

        // Changing the password while logged in: the ways to send a code, the code, the new password (sent plain).
        r.add("GET", "o2ovipV2/user/validWays", q -> {
            Account a = q.user();
            List<Object> list = new ArrayList<>();
            for (String type : new String[]{"mobile", "email"}) {
                if (identity(a, type) != null) {
                    list.add(obj("type", type, "identity", identity(a, type)));
                }
            }
            return ok(obj("list", list));
        });
        r.add("POST", "o2ovipV2/user/sendUpdatePwdEmail", q -> {
            String to = identity(q.user(), q.str("type"));
            return to == null ? fail(1005, "未绑定手机或邮箱") : sendCode(s, sentAt, to);
        });
        r.add("PUT", "o2ovipV2/user/userUpdatePwd", q -> {
            Account a = q.user();
            return setPassword(s, a, identity(a, q.str("type")), q.str("code"), q.str("pwd"), q.str("pwd"));
        });

        r.add("GET", "o2ovipV2/user/getSetting", q -> {
            Account a = q.user();
            LocalDate birth = a.birthday == null ? null : LocalDate.parse(a.birthday);
            return ok(obj("username", a.name, "headImg", s.img(a.headImg), "sex", a.sex,
                    "birthYear", birth == null ? 0 : birth.getYear(), "birthMonth", birth == null ? 0 : birth.getMonthValue(),
                    "birthDay", birth == null ? 0 : birth.getDayOfMonth()));
        });

        // birthDay: the device's local midnight of the day, in epoch seconds; the nearest UTC midnight gives the day.
        r.add("PUT", "o2ovipV2/user/updateSetting", q -> {
            Account a = q.user();
            if (q.str("username") != null && !q.str("username").isEmpty()) {
                a.name = q.str("username");
            }
            if (q.str("sex") != null) {
                a.sex = q.str("sex");
            }
            if (q.str("birthDay") != null) {
                a.birthday = LocalDate.ofEpochDay(Math.floorDiv(q.body().get("birthDay").getAsLong() + 43200, 86400)).toString();
            }
            return done("保存成功", null);
        });

        // An avatar as Base64: kept among the server's images while it runs.
        r.add("POST", "o2ovipV2/upload/headimg", q -> {
            Account a = q.user();
            File file = new File(s.dir, "images/head" + a.id + "-" + s.nextId() + ".png");
            Files.write(file.toPath(), Base64.getMimeDecoder().decode(q.str("fileData")));
            file.deleteOnExit();
            a.headImg = file.getName();
            return done("上传成功", obj("headImg", s.img(a.headImg)));
        });

        // Drops the login of the token sent, if any; the app takes 1000 for done.
        r.add("PUT", "o2ovipV2/user/logout", q -> {
            s.sessions.remove(q.header("token"));
            return obj("status", 1000, "msg", "退出成功", "data", null);
        });

        r.add("GET", "o2ovipV2/article/faqV2", q -> ok(obj("list", s.faq)));
        r.add("GET", "o2ovipV2/article/vipfaqV2", q -> ok(obj("list", s.vipFaq)));
        r.add("GET", "o2ovipV2/article/userAgreement", q -> ok(obj("content", s.userAgreement.replace("\n", "<br>"))));
        r.add("GET", "o2ovipV2/article/vipAgreement", q -> ok(obj("content", s.vipAgreement.replace("\n", "<br>"))));
    }

    /** A success with its own message. */
    static Map<String, Object> done(String msg, Object data) {
        Map<String, Object> m = ok(data);
        m.put("msg", msg);
        return m;
    }

    /** The account bound to this third-party login, or null. */
    static Account bound(Store s, String type, String openId) {
        for (Account a : s.accounts) {
            if (a.tpType != null && a.tpType.equals(type) && a.tpOpenId.equals(openId)) {
                return a;
            }
        }
        return null;
    }

    /** An invite code: none (0) or the id of a VIP account. */
    static boolean inviter(Store s, int spokeId) {
        for (Account a : s.accounts) {
            if (a.id == spokeId && a.isVip) {
                return true;
            }
        }
        return spokeId == 0;
    }

    static Account newAccount(Store s, String phone, String email, String password, int spokeId) {
        Account a = new Account();
        a.id = s.nextId();
        a.phone = phone;
        a.email = email;
        a.name = phone != null ? phone : email;
        a.password = password;
        a.sex = "保密";
        a.vipCode = "";
        a.spokeId = spokeId;
        s.accounts.add(a);
        return a;
    }

    /** The phone number ("mobile") or e-mail address ("email") that the account gets its codes at, or null. */
    static String identity(Account a, String type) {
        return "mobile".equals(type) ? a.phone : "email".equals(type) ? a.email : null;
    }

    /** Sends a code unless one went to the same address in the last minute (the app counts down a minute). */
    static Map<String, Object> sendCode(Store s, Map<String, Long> sentAt, String to) {
        Long last = sentAt.get(to);
        if (last != null && System.currentTimeMillis() - last < 60_000) {
            return fail(1002, "验证码发送过于频繁");
        }
        sentAt.put(to, System.currentTimeMillis());
        s.sendCode(to);
        return done("验证码已发送", null);
    }

    /** Checks the code sent to the phone or mail (used up when right) and the two passwords. */
    static Map<String, Object> checkCode(Store s, String to, String code, String pwd, String repwd) {
        if (to == null || code == null || !code.equals(s.codes.get(to))) {
            return fail(1001, "验证码错误");
        }
        if (pwd == null || !pwd.equals(repwd) || pwd.length() < 6 || pwd.length() > 20) {
            return fail(1006, "密码须为6-20位，且两次输入一致");
        }
        s.codes.remove(to);
        return null;
    }

    static Map<String, Object> setPassword(Store s, Account a, String to, String code, String pwd, String repwd) {
        Map<String, Object> refused = checkCode(s, to, code, pwd, repwd);
        if (refused != null) {
            return refused;
        }
        a.password = pwd;
        return done("密码修改成功", null);
    }

    /** A registration by phone or mail, with the code sent there, the passwords (encrypted) and an invite code. */
    static Map<String, Object> register(Store s, Req q, String phone, String mail) {
        String to = phone != null ? phone : mail;
        if (to == null || s.accountByName(to) != null) {
            return fail(1004, "该账号已注册");
        }
        int spokeId = q.body().has("spokeId") ? q.body().get("spokeId").getAsInt() : 0;
        if (!inviter(s, spokeId)) {
            return fail(10000, "邀请码无效");
        }
        String pwd = decrypt(q.str("pwd"));
        Map<String, Object> refused = checkCode(s, to, q.str("vercode"), pwd, decrypt(q.str("repwd")));
        if (refused != null) {
            return refused;
        }
        newAccount(s, phone, mail, pwd, spokeId);
        return done("注册成功", null);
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
