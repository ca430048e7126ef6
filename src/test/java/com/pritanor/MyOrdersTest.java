/*
 * Drives MyOrderActivity's tabs, the order detail, paying and cancelling, receipt, tracking and
 * reviews against the test server. It checks both the screens and the store's Account.Order
 * records. Helpers find rows by order number rather than position: orders reads every row's number
 * and starts over if the list reloads mid-read, and orderRow waits until a number appears. In the
 * store a cancelled order ends at status 1, a received one at 4 and a reviewed one at 6.
 * reviewsGoodsScrolledOutOfSight adds an order and removes it and its reviews in a finally block.
 */
package com.pritanor;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.borjabravo.simpleratingbar.SimpleRatingBar;
import com.pritanor.view.activity.CommentActivity;
import com.pritanor.view.activity.CommentSucclActivity;
import com.pritanor.view.activity.MoreCommontActivity;
import com.pritanor.view.activity.MyOrderActivity;
import com.pritanor.view.activity.OrderDetailActivity;
import com.pritanor.view.activity.PayActivity;
import com.pritanor.view.activity.WuLiuActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import shop.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The order lists by state, an order's detail, cancelling and paying later, receipt, tracking, reviews. */
public class MyOrdersTest extends ShopTest {

    /** The order numbers that a list shows. */
    static List<String> orders(RecyclerView rows) {
        // Rows are read in adapter order; a null row means the list changed under the read, so the
        // whole read restarts from the first row.
        List<String> sns = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = row(rows, i);
            if (row == null) { // the list was reloaded while it was read
                return orders(rows);
            }
            sns.add(text(row, R.id.tv_order_number));
        }
        return sns;
    }

    /** The row of the order in a list, once the list shows it. */
    static View orderRow(RecyclerView rows, String orderSn) {
        waitFor(() -> orders(rows).contains(orderSn), "the row of " + orderSn);
        // The numbers are read again after the wait because a reload may have moved the row.
        return row(rows, orders(rows).indexOf(orderSn));
    }

    /** My orders, open on a tab as the member centre opens it. */
    static MyOrderActivity myOrders(int tab) {
        // currentItemId chooses the opening tab; the tests use 1 for unpaid, 3 for awaiting
        // receipt and 4 for awaiting review.
        return Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("currentItemId", tab)).setup().get();
    }

    /** A tab's view in the tab strip. */
    static View tab(TabLayout tabs, int index) {
        // The tab views sit in one inner strip, the TabLayout's first child, so they are reached
        // through child 0.
        return ((ViewGroup) tabs.getChildAt(0)).getChildAt(index);
    }

    static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.rv_my_order);
    }

    static Account.Order order(String user, int orderId) {
        // get() throws if the account has no order with that id, failing the test at the lookup.
        return server.store.accountByName(user).orders.stream().filter(o -> o.orderId == orderId).findFirst().get();
    }

    @Test
    public void listsOrdersByState() {
        loginAs("13800000000", "123456");
        MyOrderActivity screen = myOrders(3);
        RecyclerView toReceive = list(screen.getMyOrderFragmentReciver());
        assertEquals("待收货", text(orderRow(toReceive, "20261105091503"), R.id.tv_order_state));
        // This account has exactly one order awaiting receipt.
        assertEquals(1, toReceive.getAdapter().getItemCount());

        TabLayout tabs = screen.findViewById(R.id.tablayout_my_order);
        tab(tabs, 4).performClick();
        RecyclerView toReview = list(screen.getMyOrderFragmentComment());
        View row = orderRow(toReview, "20261015201504");
        assertEquals("待评价", text(row, R.id.tv_order_state));
        assertEquals("共3件商品", text(row, R.id.tv_goods_count2));
        assertEquals("￥1819.0", text(row, R.id.tv_goods_total_money));
        assertEquals(1, toReview.getAdapter().getItemCount());

        tab(tabs, 0).performClick();
        RecyclerView all = list(screen.getMyOrderFragmentAll());
        orderRow(all, "20260810083006");
        List<String> sns = orders(all);
        // The all tab must list the six seeded orders with these states in descending order
        // number; only their relative positions are compared, so other rows between them would not
        // fail the check.
        String[] seed = {"20261201100001", "20261120143002", "20261105091503", "20261015201504", "20260920110005", "20260810083006"};
        String[] states = {"待付款", "待发货", "待收货", "待评价", "交易完成", "交易完成"};
        for (int i = 0; i < seed.length; i++) {
            assertEquals(states[i], text(row(all, sns.indexOf(seed[i])), R.id.tv_order_state));
            assertTrue(i == 0 || sns.indexOf(seed[i]) > sns.indexOf(seed[i - 1]));
        }
    }

    @Test
    public void showsAnOrdersDetailWithRecommendations() {
        loginAs("13800000000", "123456");
        MyOrderActivity screen = myOrders(3);
        orderRow(list(screen.getMyOrderFragmentReciver()), "20261105091503").performClick();
        OrderDetailActivity detail = open(OrderDetailActivity.class);
        // The detail prefixes the order number with other text, so only its end is matched.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_order_number).endsWith("20261105091503"), "the detail");
        View page = detail.getWindow().getDecorView();
        assertEquals("待收货", text(page, R.id.tv_ordermsg));
        assertEquals("物流单号：SF1000000003", text(page, R.id.tv_wuliu_stata));
        assertEquals("林小姐", text(page, R.id.tv_shouhuoren));
        assertEquals("上海市 上海市 徐汇区 漕溪北路88号5楼", text(page, R.id.tv_shouhuodizhi));
        assertEquals("￥1380.0", text(page, R.id.tv_shiji_amount));
        // For an order awaiting receipt, the receipt panel shows and the pay panel is gone.
        assertEquals(View.VISIBLE, page.findViewById(R.id.daishouhuo).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.daifukuan).getVisibility());
        View item = row(detail.findViewById(R.id.order_item), 0);
        assertEquals("德比皮鞋", text(item, R.id.tv_goods_name));
        assertEquals("颜色:黑色 尺码:42", text(item, R.id.tv_goods_spec));
        assertEquals("申请售后", text(item, R.id.text_after_sale));
        RecyclerView recommended = detail.findViewById(R.id.rv_tuijian);
        // The six recommended goods load separately after the detail itself.
        waitFor(() -> recommended.getAdapter().getItemCount() == 6, "the recommended goods");
    }

    @Test
    public void paysLaterOrCancelsAnUnpaidOrder() {
        loginAs("13900000000", "123456");
        ActivityController<MyOrderActivity> screen = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent().putExtra("currentItemId", 1)).setup();
        RecyclerView unpaid = list(screen.get().getMyOrderFragmentPay());
        orderRow(unpaid, "20261210100901").findViewById(R.id.tv_go_to_pay).performClick();
        Intent pay = next(PayActivity.class);
        assertEquals("20261210100901", pay.getStringExtra("orderSn"));
        // The amount travels under the extra key momey; 396.0 is this order's total.
        assertEquals(396.0, pay.getDoubleExtra("momey", 0), 0);

        orderRow(unpaid, "20261210100901").performClick();
        // The list screen is paused while the detail is on top and resumed later, so its resume
        // path gets the chance to refresh the unpaid list.
        screen.pause();
        OrderDetailActivity detail = open(OrderDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        waitFor(() -> page.findViewById(R.id.daifukuan).getVisibility() == View.VISIBLE, "the pay panel");
        page.findViewById(R.id.tv_cancer_pay).performClick();
        waitFor(() -> "已取消".equals(text(page, R.id.tv_ordermsg)), "the cancelled order");
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.findViewById(R.id.daifukuan).getVisibility());
        // In the store a cancelled order has status 1.
        assertEquals(1, order("13900000000", 901).status);

        screen.resume();
        View none = screen.get().getMyOrderFragmentPay().getView().findViewById(R.id.ll_no_goods);
        // Either outcome passes: the empty view when no unpaid orders remain, or a list without
        // the cancelled number.
        waitFor(() -> none.getVisibility() == View.VISIBLE || !orders(unpaid).contains("20261210100901"), "the list without it");
    }

    @Test
    public void confirmsReceipt() {
        loginAs("13900000000", "123456");
        MyOrderActivity screen = myOrders(3);
        RecyclerView toReceive = list(screen.getMyOrderFragmentReciver());
        // On a row awaiting receipt, tv_go_to_pay confirms receipt; the store's status reaching 4
        // and the list emptying show the whole chain ran.
        orderRow(toReceive, "20261128100902").findViewById(R.id.tv_go_to_pay).performClick();
        waitFor(() -> order("13900000000", 902).status == 4, "the receipt");
        View none = screen.getMyOrderFragmentReciver().getView().findViewById(R.id.ll_no_goods);
        waitFor(() -> none.getVisibility() == View.VISIBLE, "the emptied list");
        assertEquals("已确认收货", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tracksAShipment() {
        loginAs("13800000000", "123456");
        MyOrderActivity screen = myOrders(3);
        // On that row tv_cancer_pay opens tracking, passing the waybill number as trackNum.
        orderRow(list(screen.getMyOrderFragmentReciver()), "20261105091503").findViewById(R.id.tv_cancer_pay).performClick();
        Intent track = next(WuLiuActivity.class);
        assertEquals("SF1000000003", track.getStringExtra("trackNum"));
        WuLiuActivity route = Robolectric.buildActivity(WuLiuActivity.class, track).setup().get();
        View page = route.getWindow().getDecorView();
        waitFor(() -> "运输中".equals(text(page, R.id.tv_status)), "the route");
        assertEquals("运单编号 SF1000000003", text(page, R.id.trackNum));
        RecyclerView steps = route.findViewById(R.id.rv_data);
        // The route has three steps, and rows 0 and 2 are checked against its first and last
        // entries as the server returns them.
        assertEquals(3, steps.getAdapter().getItemCount());
        assertEquals("【杭州】快件正在派送中", text(row(steps, 0), R.id.tv_detail));
        assertEquals("【上海】顺丰速运 已收取快件", text(row(steps, 2), R.id.tv_detail));
    }

    @Test
    public void reviewsTheGoods() {
        loginAs("13900000000", "123456");
        MyOrderActivity screen = myOrders(4);
        orderRow(list(screen.getMyOrderFragmentComment()), "20261101100903").findViewById(R.id.tv_go_to_comment).performClick();
        CommentActivity form = open(CommentActivity.class);
        RecyclerView goods = form.findViewById(R.id.rv_comments);
        waitFor(() -> goods.getAdapter().getItemCount() == 1, "the goods to review");
        View item = row(goods, 0);
        assertEquals("玫瑰护手霜礼盒", text(item, R.id.tv_goods_name));

        // no stars given: the server refuses
        form.findViewById(R.id.txt_submit).performClick();
        waitFor(() -> "评论失败".equals(ShadowToast.getTextOfLatestToast()), "the refusal");
        // A refused review leaves the order at status 4.
        assertEquals(4, order("13900000000", 903).status);

        ((SimpleRatingBar) item.findViewById(R.id.simple_rating_bar)).setRating(4);
        // Setting four stars updates the rating label on the same row.
        assertEquals("好", text(item, R.id.txt_rating));
        ((EditText) item.findViewById(R.id.edt_comment)).setText("香味淡雅，包装精致。");
        ((CheckBox) item.findViewById(R.id.check_name)).performClick();
        form.findViewById(R.id.txt_submit).performClick();
        waitFor(form::isFinishing, "the review sent");
        // The success screen is built from the intent the form started, completing the flow before
        // the store's status is read as 6.
        Robolectric.buildActivity(CommentSucclActivity.class, next(CommentSucclActivity.class)).setup();
        assertEquals(6, order("13900000000", 903).status);

        // the goods' reviews show it
        MoreCommontActivity reviews = Robolectric.buildActivity(MoreCommontActivity.class, new Intent().putExtra("id", 25)).setup().get();
        RecyclerView list = reviews.findViewById(R.id.rv_more_comments);
        waitFor(() -> list.getAdapter().getItemCount() == 1, "the goods' reviews");
        View review = row(list, 0);
        assertEquals("匿名用户", text(review, R.id.user_name));
        assertEquals("香味淡雅，包装精致。", text(review, R.id.tv_commonts_content));
        assertEquals("颜色:白色", text(review, R.id.tv_specs));
    }

    @Test
    public void reviewsGoodsScrolledOutOfSight() {
        loginAs("13900000000", "123456");
        Account zhou = server.store.accountByName("13900000000");
        // Builds a four-item order of product 25 with item ids 9051 to 9054 at status 4, so the
        // form has more rows than are in view at once.
        Account.Order order = new Account.Order();
        order.orderId = 905;
        order.status = 4;
        for (int i = 1; i <= 4; i++) {
            Account.OrderItem item = new Account.OrderItem();
            item.itemId = 9050 + i;
            item.prodId = 25;
            item.name = "玫瑰护手霜礼盒";
            item.img = "goods-1.png";
            item.num = 1;
            // Empty size and color leave the item's spec blank.
            item.size = item.color = "";
            order.items.add(item);
        }
        zhou.orders.add(order);
        try {
            CommentActivity form = Robolectric.buildActivity(CommentActivity.class, new Intent().putExtra("orderId", 905)).setup().get();
            RecyclerView goods = form.findViewById(R.id.rv_comments);
            waitFor(() -> goods.getAdapter().getItemCount() == 4, "the goods to review");
            for (int i = 0; i < 4; i++) {
                ((SimpleRatingBar) row(goods, i).findViewById(R.id.simple_rating_bar)).setRating(i + 2);
                ((EditText) row(goods, i).findViewById(R.id.edt_comment)).setText("评价" + i);
            }
            // Returning to row 0 before submitting puts the later rows out of sight; their ratings
            // and texts must still reach the server.
            row(goods, 0);
            form.findViewById(R.id.txt_submit).performClick();
            waitFor(form::isFinishing, "the reviews sent");
            for (int i = 0; i < 4; i++) {
                // Reviews are expected in item order at the start of the account's review list,
                // which holds only if the account had no reviews before.
                Account.Review review = zhou.reviews.get(i);
                assertEquals(9051 + i, review.itemId);
                assertEquals(i + 2, review.rank);
                assertEquals("评价" + i, review.content);
            }
        } finally {
            // Removes the added order and the reviews for items 9051 to 9054 so other tests see
            // the seed data.
            zhou.orders.remove(order);
            zhou.reviews.removeIf(r -> r.itemId > 9050 && r.itemId <= 9054);
        }
    }
}
