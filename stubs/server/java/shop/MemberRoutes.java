// Stand-in for the shop server (not the app's code): the member's routes (VIP, wallet, withdrawals, bank cards, rewards,
// app version). The wallet's amounts are worked out from its records; a withdrawal is a record of minus its money.
package shop;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

import static shop.Router.fail;
import static shop.Router.obj;
import static shop.Router.ok;

class MemberRoutes {

    /** The price of a year of VIP membership. */
    static final double VIP_PRICE = 199;
    /** The VIP page warns of the end of a membership this many days ahead. */
    static final int VIP_WARN_DAYS = 30;
    static final String SHARE_URL = "https://www.shop.example/app_share.php?spo_id=";

    static void register(Router r, Store s) {
        r.add("GET", "o2ovipV2/uservip/vipInfoV2", q -> {
            Account a = q.user();
            if (!a.isVip) {
                return fail(1004, "您还不是VIP会员");
            }
            boolean ending = a.vipDeadline != null
                    && !LocalDate.parse(a.vipDeadline).isAfter(LocalDate.now().plusDays(VIP_WARN_DAYS));
            return ok(obj("headImg", s.img(a.headImg), "username", a.name, "userMoney", balance(a), "payPoints", a.payPoints,
                    "shareCount", a.rewards.size(), "vipCode", a.vipCode, "vipUrl", SHARE_URL + a.vipCode,
                    "deadline", ending ? a.vipDeadline : null));
        });

        // The inviting VIP of an invite link (SHARE_URL + their VIP code), for the registration form.
        r.add("GET", "o2ovipV2/uservip/getVipCode", q -> {
            String url = q.query("vipUrl");
            String code = url == null || !url.contains("spo_id=") ? "" : url.substring(url.indexOf("spo_id=") + 7).split("&")[0];
            for (Account a : s.accounts) {
                if (a.isVip && code.equals(a.vipCode)) {
                    return ok(obj("spokeId", a.id));
                }
            }
            return fail(10000, "无效的会员码");
        });

        // Makes an order for a year of membership and answers what the chosen payment app needs to pay it.
        r.add("POST", "o2ovipV2/uservip/becomeAndroidV2", q -> {
            Account a = q.user();
            String payType = q.str("payType");
            if (!"alipay".equals(payType) && !"wechatpay".equals(payType)) {
                return fail(1005, "不支持的支付方式");
            }
            Account.VipOrder o = new Account.VipOrder();
            o.orderSn = "VIP" + s.nextId();
            o.payType = payType;
            o.money = VIP_PRICE;
            o.createTime = System.currentTimeMillis() / 1000;
            a.vipOrders.add(o);
            if (payType.equals("alipay")) {
                // Alipay's app payment takes an order string that carries the merchant's app id
                // and a signature; this one holds only the order number, subject and amount, with
                // no app id and no signature.
                return ok(obj("resultData", "out_trade_no=" + o.orderSn + "&subject=VIP会员&total_amount=" + money(o.money)));
            }
            // WeChat Pay's app payment needs the app's registered id, the merchant's partner id, a
            // prepay id returned by WeChat's own order API and a signature over these fields; here
            // the app id is a fixed placeholder, the partner id is 0, the prepay id is the shop's
            // own order number and the signature is empty.
            return ok(obj("appid", "YOUR_WECHAT_APP_ID", "noncestr", UUID.randomUUID().toString().replace("-", ""),
                    "package", "Sign=WXPay", "partnerid", "0", "prepayid", o.orderSn, "sign", "", "timestamp", "" + o.createTime));
        });

        // No membership card can be had here: every card is refused.
        r.add("POST", "o2ovipV2/uservip/useCard", q -> {
            q.user();
            return fail(1006, "卡号或密码错误");
        });

        r.add("GET", "pritanorV2/uservip/rewardRecord/{type}/{pageNo}/{pageSize}", q -> {
            List<Object> list = new ArrayList<>();
            for (Account.Reward w : newest(q.user().rewards, w -> w.tier == q.pathInt("type"), w -> w.date)) {
                list.add(obj("vipId", w.vipId, "userMoeny", w.money, "payPoints", w.points, "date", w.date));
            }
            return ok(obj("list", Router.page(list, q.pathInt("pageNo"), q.pathInt("pageSize"))));
        });

        r.add("GET", "o2ovipV2/user/myWalletV2", q -> {
            Account a = q.user();
            double waiting = 0, cashedOut = 0, cashingOut = 0;
            int points = 0, backCount = 0;
            for (Account.WalletRecord w : a.wallet) {
                points += w.points;
                if (w.pending) {
                    waiting += w.amount;
                    backCount++;
                }
            }
            for (Account.Withdrawal w : a.withdrawals) {
                cashedOut += w.status == 1 ? w.money : 0;
                cashingOut += w.status == 0 ? w.money : 0;
            }
            return ok(obj("availCashOutAmount", balance(a), "waitBackAmount", money(waiting), "historyBackPoints", points,
                    "backCount", backCount, "cashOutAmount", money(cashedOut), "cashOutingAmount", money(cashingOut)));
        });

        r.add("GET", "pritanorV2/user/transitionRecords/{pageNo}/{pageSize}", q -> records(q, w -> true,
                w -> obj("type", TYPE_NAMES.get(w.type), "name", w.name, "amount", w.amount, "date", w.date)));
        r.add("GET", "pritanorV2/user/prodIncomeRecords/{pageNo}/{pageSize}", q -> records(q, w -> w.type.equals("income"),
                w -> obj("name", w.name, "amount", w.amount, "ratio", w.ratio, "date", w.date)));
        r.add("GET", "pritanorV2/user/shareRewardRecords/{pageNo}/{pageSize}", q -> records(q, w -> w.type.equals("share"),
                w -> obj("shareUserId", w.shareUserId, "userMoeny", w.amount, "payPoints", w.points, "date", w.date)));

        r.add("GET", "o2ovipV2/user/bankCards", q -> {
            List<Object> list = new ArrayList<>();
            for (Account.BankCard c : q.user().bankCards) {
                String color = "blue";
                for (Store.Bank b : s.banks) {
                    color = b.bankName.equals(c.bankName) ? b.color : color;
                }
                list.add(obj("ubId", c.ubId, "bankId", c.bankId, "bankName", c.bankName,
                        "bankNo", "**** **** **** " + tail(c.bankNo), "color", color));
            }
            return ok(obj("list", list));
        });

        r.add("GET", "o2ovipV2/user/bankList", q -> {
            List<Object> list = new ArrayList<>();
            for (Account.BankCard c : q.user().bankCards) {
                list.add(obj("ubankId", c.ubId, "bankName", c.bankName + "(" + tail(c.bankNo) + ")", "isSelected", false));
            }
            return ok(obj("list", list));
        });

        r.add("GET", "pritanorV2/user/bankDetail/{userBankId}", q -> {
            Account.BankCard c = card(q.user(), q.pathInt("userBankId"));
            return c == null ? fail(1007, "银行卡不存在")
                    : ok(obj("payee", c.payee, "bankName", c.bankName, "bankNo", c.bankNo, "bankAddr", c.bankAddr));
        });

        r.add("POST", "o2ovipV2/user/bindCard", q -> {
            Account a = q.user();
            String bankNo = q.str("bankNo");
            if (bankNo == null || !bankNo.matches("\\d{12,19}")) {
                return fail(1008, "银行卡号不正确");
            }
            if (empty(q.str("bankId")) || empty(q.str("bankName")) || empty(q.str("payee")) || empty(q.str("bankAddr"))) {
                return fail(1008, "请填写完整的银行卡信息");
            }
            for (Account.BankCard c : a.bankCards) {
                if (c.bankNo.equals(bankNo)) {
                    return fail(20, "该银行卡已绑定");
                }
            }
            Account.BankCard c = new Account.BankCard();
            c.ubId = s.nextId();
            c.bankId = q.str("bankId");
            c.bankName = q.str("bankName");
            c.bankNo = bankNo;
            c.payee = q.str("payee");
            c.bankAddr = q.str("bankAddr");
            a.bankCards.add(c);
            return done("绑定成功");
        });

        r.add("DELETE", "o2ovipV2/user/unBindCard", q -> {
            Account a = q.user();
            Account.BankCard c = card(a, q.body().has("ubId") ? q.body().get("ubId").getAsInt() : 0);
            if (c == null) {
                return fail(1007, "银行卡不存在");
            }
            a.bankCards.remove(c);
            return done("解绑成功");
        });

        // A withdrawal takes its money from the balance at once; cancelling it gives the money back.
        r.add("POST", "o2ovipV2/user/enchashmentV2", q -> {
            Account a = q.user();
            JsonObject b = q.body();
            double m = b.has("money") ? b.get("money").getAsDouble() : 0;
            if (card(a, b.has("ubId") ? b.get("ubId").getAsInt() : 0) == null) {
                return fail(1007, "请选择银行卡");
            }
            if (m <= 0) {
                return fail(1009, "请输入提现金额");
            }
            if (money(m) > balance(a)) {
                return fail(1009, "提现金额超过可提现云币");
            }
            Account.Withdrawal w = new Account.Withdrawal();
            w.recordId = s.nextId();
            w.ubId = b.get("ubId").getAsInt();
            w.money = money(m);
            w.date = LocalDate.now().toString();
            a.withdrawals.add(w);
            walletRecord(a, "提现", -w.money);
            return done("提现申请已提交");
        });

        r.add("GET", "pritanorV2/user/enchashmentRecords/{pageNo}/{pageSize}", q -> {
            List<Object> list = new ArrayList<>();
            for (Account.Withdrawal w : newest(q.user().withdrawals, w -> w.status != 2, w -> w.date)) {
                list.add(obj("recordId", w.recordId, "money", w.money, "date", w.date, "statusStr", w.status == 1 ? "提现完成" : "审核中"));
            }
            return ok(obj("list", Router.page(list, q.pathInt("pageNo"), q.pathInt("pageSize"))));
        });

        r.add("DELETE", "o2ovipV2/user/cancleEnchashment", q -> {
            Account a = q.user();
            int id = q.body().has("recordId") ? q.body().get("recordId").getAsInt() : 0;
            for (Account.Withdrawal w : a.withdrawals) {
                if (w.recordId == id && w.status == 0) {
                    w.status = 2;
                    walletRecord(a, "取消提现", w.money);
                    return done("已取消提现");
                }
            }
            return fail(1010, "该提现申请不能取消");
        });

        r.add("GET", "o2ovipV2/update/androidCheck", q -> {
            JsonObject v = s.appVersion.deepCopy();
            String url = v.get("downloadUrl").getAsString();
            v.addProperty("downloadUrl", url.startsWith("http") ? url : s.url + url);
            return ok(v);
        });
    }

    /** A success that the app shows: status 10 with its message. */
    static Map<String, Object> done(String msg) {
        return AccountRoutes.done(msg, null);
    }

    private static final Map<String, Object> TYPE_NAMES = obj("income", "商品收益", "share", "分享奖励", "cashout", "提现");

    /** What can be drawn: all that the wallet's records have credited, less what was drawn. */
    static double balance(Account a) {
        double sum = 0;
        for (Account.WalletRecord w : a.wallet) {
            sum += w.pending ? 0 : w.amount;
        }
        return money(sum);
    }

    private static void walletRecord(Account a, String name, double amount) {
        Account.WalletRecord r = new Account.WalletRecord();
        r.type = "cashout";
        r.name = name;
        r.amount = amount;
        r.date = LocalDate.now().toString();
        a.wallet.add(r);
        a.userMoney = balance(a);
    }

    private static Object records(Req q, Predicate<Account.WalletRecord> which, Function<Account.WalletRecord, Object> item) {
        List<Object> list = new ArrayList<>();
        for (Account.WalletRecord w : newest(q.user().wallet, which, w -> w.date)) {
            list.add(item.apply(w));
        }
        return ok(obj("list", Router.page(list, q.pathInt("pageNo"), q.pathInt("pageSize"))));
    }

    /** The items that match, latest date first (of one date, the latest added first). */
    static <T> List<T> newest(List<T> items, Predicate<T> which, Function<T, String> date) {
        List<T> list = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0; i--) {
            if (which.test(items.get(i))) {
                list.add(items.get(i));
            }
        }
        list.sort(Comparator.comparing(date).reversed());
        return list;
    }

    private static Account.BankCard card(Account a, int ubId) {
        for (Account.BankCard c : a.bankCards) {
            if (c.ubId == ubId) {
                return c;
            }
        }
        return null;
    }

    private static String tail(String bankNo) {
        return bankNo.substring(Math.max(0, bankNo.length() - 4));
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static double money(double m) {
        return Math.round(m * 100) / 100.0;
    }
}
