/*
 * Drives the checkout screens under Robolectric against the test server's store, using the helpers
 * inherited from ShopTest. Each test signs in through zhou() and reaches the order screen in one
 * of two ways: from a goods page's spec sheet built by sheet(), or from the bag tab of the main
 * screen. submit() then checks the shown total, taps submit and returns the intent that would open
 * the payment screen. The orderSn extra of that intent is looked up in the server account's
 * orders, so the stored order can be compared with what the screens showed. The last test instead
 * creates an order straight through the Retrofit service and checks that failed payment attempts
 * leave it unpaid.
 */
package com.pritanor;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.pritanor.model.protocal.RetrofitManager;
import com.pritanor.view.activity.AddressManagerActivity;
import com.pritanor.common.ui.TabBar;
import com.pritanor.view.activity.GoodsDetailActivity;
import com.pritanor.view.activity.MainActivity;
import com.pritanor.view.activity.OrderActivity;
import com.pritanor.view.activity.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import shop.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buy now or support a crowdfunding goods from its page, order the bag's items, pay. */
public class CheckoutTest extends ShopTest {

    private static final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    /**
     * Clearing the started-activity queue after login keeps activities launched by the login flow
     * from being taken for the ones the test's own taps start.
     */
    private static Account zhou() {
        loginAs("13900000000", "123456");
        app.clearNextStartedActivities();
        return server.store.accountByName("13900000000");
    }

    /**
     * get() throws NoSuchElementException when no order has that number, so a missing order fails
     * the test instead of yielding null.
     */
    private static Account.Order order(Account a, String orderSn) {
        return a.orders.stream().filter(o -> o.orderSn.equals(orderSn)).findFirst().get();
    }

    /**
     * Throws when no address is marked default; if several are, the first in the list is used.
     */
    private static Account.Address defaultAddress(Account a) {
        return a.addresses.stream().filter(ad -> ad.isDefault).findFirst().get();
    }

    /** The goods' page, its spec sheet opened by 立即购买 (crowdfunding goods: 支持) and the first spec in stock chosen. */
    private static GoodsDetailActivity sheet(int prodId) {
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("prodId", prodId)).setup().get();
        RecyclerView rows = detail.findViewById(R.id.rc_detail);
        // At least six rows in the detail list means the page's sections have come back from the
        // server, so the buy buttons act on loaded goods.
        waitFor(() -> rows.getAdapter().getItemCount() >= 6, "the goods' page");
        // The store's crowd field picks the button: null means ordinary goods, opened with tv_buy.
        if (server.store.goods(prodId).crowd == null) {
            detail.findViewById(R.id.tv_buy).performClick();
        } else { // the bottom bar's, beside its lin_kefu2 (the page's list has one too)
            ((View) detail.findViewById(R.id.lin_kefu2).getParent()).findViewById(R.id.txt_crowd_support).performClick();
        }
        // The sheet is drawn in the window's decor view, so the label is searched there; its stock
        // prefix appears only once a spec is chosen and its stock loaded.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_stock).startsWith("库存："), "the spec's stock");
        return detail;
    }

    /** Submits the order screen; the payment screen opens with the order's number and the amount shown. */
    private static Intent submit(OrderActivity order, String total) {
        // total is the amount as the screen prints it after the sign, for example "998.0"; it is
        // parsed to a double to match the momey extra exactly.
        assertEquals("￥" + total, text(order.getWindow().getDecorView(), R.id.tv_total_amount_tijiao));
        order.findViewById(R.id.rll_tijiaodingdan).performClick();
        Intent pay = next(PayActivity.class);
        assertEquals(Double.parseDouble(total), pay.getDoubleExtra("momey", 0), 0);
        assertTrue(order.isFinishing());
        return pay;
    }

    @Test
    public void buysNowFromTheGoodsPage() {
        Account zhou = zhou();
        GoodsDetailActivity detail = sheet(10); // 条纹亚麻衬衫, on sale at 499; 白色 M
        // Raises the quantity from 1 to 2, which is why the goods amount is ￥998.0, that is 2 ×
        // 499.
        detail.findViewById(R.id.plus).performClick();
        detail.findViewById(R.id.tv_ensure).performClick();
        Intent checkout = next(OrderActivity.class);
        assertTrue(checkout.getBooleanExtra("isBuyNow", false));
        // Robolectric records started activities without running them, so the captured intent is
        // used to build the order screen by hand.
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, checkout).setup().get();
        Account.Address ad = defaultAddress(zhou);
        assertEquals(ad.consignee, text(order.getWindow().getDecorView(), R.id.tv_user));
        assertEquals("￥998.0", text(order.getWindow().getDecorView(), R.id.tv_goods_amount));

        Intent pay = submit(order, "998.0");
        Account.Order made = order(zhou, pay.getStringExtra("orderSn"));
        assertEquals(0, made.status);
        // The stored order keeps the default address's parts joined by single spaces.
        assertEquals(ad.province + " " + ad.city + " " + ad.district + " " + ad.address, made.address);
        Account.OrderItem item = made.items.get(0);
        assertEquals(10, item.prodId);
        // The stored price is per unit, 499.0, while num carries the quantity 2.
        assertEquals("白色 M 2 499.0", item.color + " " + item.size + " " + item.num + " " + item.price);
    }

    @Test
    public void supportsACrowdfundingGoods() {
        Account zhou = zhou();
        GoodsDetailActivity detail = sheet(28); // 定制真丝睡袍, 1680; 酒红 S
        // With no plus tap the quantity stays 1, so the expected total is exactly the goods'
        // price, 1680.0.
        detail.findViewById(R.id.tv_ensure).performClick();
        Intent checkout = next(OrderActivity.class);
        assertTrue(checkout.getBooleanExtra("isCrowd", false));
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, checkout).setup().get();
        // A crowdfunding order shows its tip and hides the lin_yundou row.
        assertEquals(View.VISIBLE, order.findViewById(R.id.txt_crowd_tip).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.lin_yundou).getVisibility());

        Account.Order made = order(zhou, submit(order, "1680.0").getStringExtra("orderSn"));
        assertTrue(made.crowd);
        assertEquals(28, made.items.get(0).prodId);
        assertEquals("酒红 S 1", made.items.get(0).color + " " + made.items.get(0).size + " " + made.items.get(0).num);
    }

    @Test
    public void ordersTheBagsItemsWithACoupon() {
        Account zhou = zhou();
        // the bag's lines, as adding to the bag leaves them: 条纹亚麻衬衫 499 and 珍珠耳环 420 x2
        zhou.cart.clear();
        Account.CartItem shirt = line(zhou, 10, "白色", "L", 1);
        Account.CartItem earrings = line(zhou, 22, "白色", "", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabBar) main.findViewById(R.id.tab_main)).getChildAt(3).performClick();
        // 1339.0 is 499 for the shirt plus 420 × 2 for the earrings.
        waitFor(() -> "合计：￥1339.0".equals(text(main.getWindow().getDecorView(), R.id.tv_total_money)), "the bag");
        main.findViewById(R.id.ll_go_to_pay).performClick();
        OrderActivity order = open(OrderActivity.class);
        View screen = order.getWindow().getDecorView();
        waitFor(() -> "￥1339.0".equals(text(screen, R.id.tv_total_amount_tijiao)), "the checked order");

        // the address row opens the address list to pick from
        order.findViewById(R.id.ll_show_adress).performClick();
        Intent pick = next(AddressManagerActivity.class);
        AddressManagerActivity addresses = Robolectric.buildActivity(AddressManagerActivity.class, pick).setup().get();
        RecyclerView rows = addresses.findViewById(R.id.rv_adress_item);
        waitFor(() -> rows.getAdapter().getItemCount() == zhou.addresses.size(), "the addresses");
        // Running the main looper's pending work lays the rows out, so findViewByPosition does not
        // return null.
        shadowOf(Looper.getMainLooper()).idle();
        rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.lin_address_select).performClick();
        assertTrue(addresses.isFinishing());
        // Results are not passed between hand-built activities, so the address list's result is
        // fed to the order screen together with the intent that requested it.
        shadowOf(order).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        Account.Address ad = zhou.addresses.get(0);
        // The order screen joins the address parts with no separator, unlike the stored order's
        // address.
        assertEquals(ad.province + ad.city + ad.district + ad.address, text(screen, R.id.tv_detail_adress));

        // the coupons: 满300减30 applies
        order.findViewById(R.id.rll_select_youhuijuan).performClick();
        // The coupon list is added to the order screen's own views only after the tap, so the test
        // waits for it to exist.
        waitFor(() -> order.findViewById(R.id.rv_bottom_list) != null, "the coupons");
        RecyclerView coupons = order.findViewById(R.id.rv_bottom_list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, coupons.getAdapter().getItemCount());
        assertEquals("满300减30:30.0元  满300.0元使用", text(coupons.getLayoutManager().findViewByPosition(0), R.id.tv_coupons));
        View coupon = coupons.getLayoutManager().findViewByPosition(0).findViewById(R.id.check_all_selected_edit);
        // The first tap checks the coupon and the second unchecks it, which brings the total back
        // to 1339.0. The third tap checks it again, so the submitted total is 1339 − 30 = 1309.0.
        coupon.performClick();
        coupon.performClick();
        assertEquals("￥1339.0", text(screen, R.id.tv_total_amount_tijiao));
        coupon.performClick();

        Intent pay = submit(order, "1309.0");
        Account.Order made = order(zhou, pay.getStringExtra("orderSn"));
        assertEquals(30, made.discount, 0);
        assertEquals(2, made.items.size());
        assertTrue(zhou.coupons.get(0).used);
        // Once ordered, neither bag line stays in the account's bag.
        assertFalse(zhou.cart.contains(shirt) || zhou.cart.contains(earrings));
    }

    /** A line of the account's bag, as adding to the bag leaves it. */
    static Account.CartItem line(Account a, int prodId, String color, String size, int num) {
        Account.CartItem c = new Account.CartItem();
        c.recId = server.store.nextId();
        c.prodId = prodId;
        c.color = color;
        c.size = size;
        c.num = num;
        a.cart.add(c);
        return c;
    }

    @Test
    public void paysWithAlipayOrWeChatAndTheOrderStaysUnpaid() throws Exception {
        Account zhou = zhou();
        // an order made as the goods page's buy-now makes it
        JsonObject body = new JsonObject();
        body.addProperty("addressId", defaultAddress(zhou).addressId);
        body.addProperty("prodId", "22");
        body.addProperty("color", "白色");
        body.addProperty("size", "");
        body.addProperty("num", 1);
        // execute() runs the call synchronously on the test thread, so the order exists in the
        // store before the payment screen is built.
        String orderSn = RetrofitManager.getCaiRetrofit().createBuyNowOrder(RetrofitManager.getSignHead(), body)
                .execute().body().getData().getOrderSn();

        PayActivity pay = Robolectric.buildActivity(PayActivity.class,
                new Intent().putExtra("orderSn", orderSn).putExtra("momey", 420.0)).setup().get();
        assertEquals("420.0", text(pay.getWindow().getDecorView(), R.id.tv_total_amount));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5)); // the payment SDK refuses calls in the first seconds
        pay.findViewById(R.id.tv_goto_zhifu).performClick();
        // The payment method selected by default answers with a failure toast, and the screen
        // stays open for another try.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), "Alipay's answer");
        assertFalse(pay.isFinishing());
        assertEquals(0, order(zhou, orderSn).status);

        // rll_weixin switches the payment method; its refusal toast is shown within the click, so
        // no wait is needed.
        pay.findViewById(R.id.rll_weixin).performClick();
        pay.findViewById(R.id.tv_goto_zhifu).performClick();
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());
        assertEquals(0, order(zhou, orderSn).status);
    }
}
