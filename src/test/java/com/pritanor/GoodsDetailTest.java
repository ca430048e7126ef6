/*
 * Opens GoodsDetailActivity for goods in the test server's catalogue and checks its behaviour
 * against the store. Covered are its sections, spec sheet, reviews, sharing, customer service, and
 * its bag and favourite actions. detail() builds the page and waits for its seven-section list,
 * section() scrolls one section into view and returns its view, and chip() taps a colour or size
 * chip in section 1. Tests that change the store (reviews, stock, bag, favourites) restore it in
 * finally blocks, since the store outlives each test. pullUp and comment are also called from
 * other tests in the package.
 */
package com.pritanor;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meiqia.meiqiasdk.activity.ChatUnavailableActivity;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.model.bean.CommentItemBean;
import com.pritanor.model.bean.GoodsdetailBean;
import com.pritanor.model.bean.RecommendedProductBean;
import com.pritanor.view.activity.GoodsDetailActivity;
import com.pritanor.view.activity.LoginActivity;
import com.pritanor.view.activity.MoreCommontActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shop.Account;
import shop.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods detail page against the server's catalogue. */
public class GoodsDetailTest extends ShopTest {

    /** Each test has an application of its own: a static one would be the first test's. */
    static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** The detail page of a goods, as a goods cell opens it, once its sections (and recommendations) are shown. */
    static GoodsDetailActivity detail(int prodId) {
        // Clearing the queue makes getNextStartedActivity after a tap return the activity that tap
        // started.
        app().clearNextStartedActivities();
        // touch mode, as on a phone used by hand: else the list's first section holds the focus, and the list may
        // scroll back to it when a reply redraws the list, undoing section()'s scrolling
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("prodId", prodId);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        RecyclerView list = detail.findViewById(R.id.rc_detail);
        // Seven adapter items means every section, including the recommendations, has been filled
        // from the server's replies.
        waitFor(() -> list.getAdapter().getItemCount() == 7, "the detail of goods " + prodId);
        return detail;
    }

    /** The view of the detail list's section at this position, scrolled into view. */
    static View section(GoodsDetailActivity detail, int position) {
        RecyclerView list = detail.findViewById(R.id.rc_detail);
        // scrollToPosition takes effect only on the next layout, and the holder for the position
        // is null until then, hence the wait.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, "section " + position);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Account zhou() {
        loginAs("13900000000", "123456");
        return server.store.accountByName("13900000000");
    }

    /** Taps the colour (rv_color) or size (rv_siez) chip at this index of the page's colour and size section. */
    static void chip(GoodsDetailActivity detail, int list, int index) {
        ((RecyclerView) section(detail, 1).findViewById(list)).getChildAt(index).performClick();
        // Waits for the chip list's relayout after the tap, so a following section() or chip()
        // sees the redrawn chips.
        waitFor(() -> !((RecyclerView) section(detail, 1).findViewById(list)).isLayoutRequested(), "the chips");
    }

    @Test
    public void showsTheGoodsAndItsStockByColourAndSize() {
        Store.Goods g = server.store.goods(1); // 真丝印花连衣裙: 酒红 S/M/L 5/8/3, 藏青 2/0/4
        GoodsDetailActivity detail = detail(1);
        View head = section(detail, 0);
        assertEquals(g.name, text(head, R.id.tv_des));
        // The price is shown with a space after the sign.
        assertEquals("￥ " + g.price, text(head, R.id.tv_price));
        assertEquals(server.store.designer(g.desigId).name, text(section(detail, 2), R.id.tv_design_name));
        BaseAdapterRV<?> sections = (BaseAdapterRV<?>) ((RecyclerView) detail.findViewById(R.id.rc_detail)).getAdapter();
        // goods of its category first
        int first = ((RecommendedProductBean) sections.getItem(6)).getData().getList().get(0).getProdId();
        assertEquals(g.catId, server.store.goods(first).catId);

        chip(detail, R.id.rv_color, 1);
        // Choosing colour 1 must mark size index 1 as out of stock, matching 藏青's 0 stock in M.
        waitFor(() -> detail.getColorAndSizeBean().getSizesBeanList().get(1).isIsStockOut(), "the sizes of 藏青");
        // the pictures come in a reply of their own, which may come after the sizes' one
        List<String> pictures = Arrays.asList(server.url() + "images/goods-2.png", server.url() + "images/goods-1.png");
        waitFor(() -> pictures.equals(((GoodsdetailBean) sections.getItem(0)).getData().getImages()), "the pictures of 藏青");
        detail.findViewById(R.id.tv_buy).performClick();
        // The sheet opens on the first size in stock, S, whose stock is 2.
        waitFor(() -> "库存：2".equals(text(detail.getWindow().getDecorView(), R.id.tv_stock)), "the stock of 藏青 S");
        // The first plus raises the quantity to 2. The second would exceed the stock of 2, so the
        // count stays 2 and the range toast is shown.
        detail.findViewById(R.id.plus).performClick();
        detail.findViewById(R.id.plus).performClick();
        assertEquals("2", text(detail.getWindow().getDecorView(), R.id.tv_count_edit));
        assertEquals("数量超过范围", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readsAllReviewsPageByPage() {
        Account zhou = zhou();
        // Counts the existing reviews of goods 12 across every account, so the shown total and the
        // page sizes can be derived.
        int before = (int) server.store.accounts.stream().flatMap(a -> a.reviews.stream()).filter(v -> v.prodId == 12).count();
        List<Account.Review> mine = new ArrayList<>();
        // The twelve reviews get successive contents and dates, so the newest, 评价12, is listed
        // first.
        for (int i = 1; i <= 12; i++) {
            Account.Review v = new Account.Review();
            v.prodId = 12; // 羊毛西装外套
            v.rank = 5;
            v.content = "评价" + i;
            v.specs = "颜色:藏青 尺码:L";
            v.date = String.format("2027-01-%02d", i); // the latest
            mine.add(v);
        }
        zhou.reviews.addAll(mine);
        try {
            View reviews = section(detail(12), 5);
            // The shown count includes the existing reviews plus the twelve added ones, in
            // parentheses.
            assertEquals("(" + (before + 12) + ")", text(reviews, R.id.tv_ommonts_count));
            reviews.findViewById(R.id.tv_ommonts_more).performClick();
            MoreCommontActivity more = Robolectric.buildActivity(MoreCommontActivity.class, app().getNextStartedActivity()).setup().get();
            RecyclerView list = more.findViewById(R.id.rv_more_comments);
            // Reviews come 10 per page.
            waitFor(() -> list.getAdapter().getItemCount() == 10, "the first page");
            assertEquals("评价12", comment(list, 0));

            list.scrollToPosition(9);
            pullUp(more.findViewById(R.id.springview));
            // The second page may be partial: the total after two pages is 20 or everything there
            // is, whichever is smaller.
            waitFor(() -> list.getAdapter().getItemCount() == Math.min(20, before + 12), "the second page");
            // Newest first, positions 0 to 11 hold 评价12 down to 评价1.
            assertEquals("评价1", comment(list, 11));
        } finally {
            zhou.reviews.removeAll(mine);
        }
    }

    static String comment(RecyclerView list, int position) {
        // Reads the bean behind the row rather than the drawn text, so the row need not be laid
        // out.
        return ((CommentItemBean) ((BaseAdapterRV<?>) list.getAdapter()).getItem(position)).getContent();
    }

    /** Drags the view's content up, past its footer, and lets go. */
    static void pullUp(View spring) {
        // The drag needs measured views, so it waits for any pending layout.
        waitFor(() -> !spring.isLayoutRequested(), "the list's layout");
        drag(spring, 400, -800);
    }

    @Test
    public void sharingIsCancelledByTheShareService() {
        GoodsDetailActivity detail = detail(5);
        detail.findViewById(R.id.imagebutton_share).performClick();
        // The share dialog is the latest dialog shown after the tap.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.text_weixin).performClick();
        // The toast is shown within the click, so no wait is needed.
        assertEquals("取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerServiceOpensTheChatAndThePhoneRowDials() {
        GoodsDetailActivity detail = detail(5);
        // lin_kefu starts the chat library's unavailable-chat screen in the test environment.
        detail.findViewById(R.id.lin_kefu).performClick();
        Intent chat = app().getNextStartedActivity();
        assertEquals(ChatUnavailableActivity.class.getName(), chat.getComponent().getClassName());

        // The phone row sits in section 2 and starts ACTION_DIAL, which only fills in the dialler,
        // with a fixed tel: number.
        section(detail, 2).findViewById(R.id.rll_dianhuakefu).performClick();
        Intent dial = app().getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void addsTheChosenColourSizeAndQuantityToTheBag() {
        Store.Goods g = server.store.goods(13); // 直筒羊毛西裤: 黑色 M/L/XL 4/4/4, 灰色 2/0/2
        GoodsDetailActivity detail = detail(13);
        // While logged out, both adding to the bag and confirming the spec sheet start
        // LoginActivity instead.
        detail.findViewById(R.id.tv_add_to_bags).performClick();
        assertEquals(LoginActivity.class.getName(), app().getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.tv_buy).performClick();
        detail.findViewById(R.id.tv_ensure).performClick();
        assertEquals(LoginActivity.class.getName(), app().getNextStartedActivity().getComponent().getClassName());

        Account zhou = zhou();
        // The bag's lines and the goods' stock array are kept so the finally block can restore
        // both.
        List<Account.CartItem> bag = new ArrayList<>(zhou.cart);
        int[][] stock = g.stock;
        try {
            chip(detail, R.id.rv_color, 1);
            chip(detail, R.id.rv_siez, 2);
            detail.findViewById(R.id.tv_buy).performClick();
            View sheet = detail.getWindow().getDecorView();
            waitFor(() -> "库存：2".equals(text(sheet, R.id.tv_stock)), "the stock of 灰色 XL");
            // Raises the quantity to 2, within 灰色 XL's stock of 2.
            detail.findViewById(R.id.plus).performClick();
            // Closing the sheet keeps the chosen spec and quantity, so the page's own add-to-bag
            // button adds 灰色 XL × 2.
            detail.findViewById(R.id.iv_guanbi).performClick();
            detail.findViewById(R.id.tv_add_to_bags).performClick();
            waitFor(() -> "已加入购物袋".equals(ShadowToast.getTextOfLatestToast()), "the bag's answer");
            // The new line is expected first in the account's bag.
            Account.CartItem line = zhou.cart.get(0);
            assertEquals("13 灰色 XL 2", line.prodId + " " + line.color + " " + line.size + " " + line.num);
            // The bag badge shows the sum of every line's quantity, not the number of lines.
            int count = zhou.cart.stream().mapToInt(c -> c.num).sum();
            waitFor(() -> (count + "").equals(text(detail.getWindow().getDecorView(), R.id.tv_bags_count)), "the bag's count");

            // sold out: no colour nor size is chosen, and the bag refuses the goods
            g.stock = new int[][]{{0, 0, 0}, {0, 0, 0}};
            // With nothing in stock the fresh page chooses no spec, so adding is refused with the
            // size prompt.
            detail(13).findViewById(R.id.tv_add_to_bags).performClick();
            waitFor(() -> "请选择尺码".equals(ShadowToast.getTextOfLatestToast()), "the refusal");
        } finally {
            g.stock = stock;
            // retainAll drops the lines that were not in the saved copy.
            zhou.cart.retainAll(bag);
        }
    }

    @Test
    public void favouritesTheGoodsOnce() {
        Account zhou = zhou();
        GoodsDetailActivity detail = detail(24);
        try {
            detail.findViewById(R.id.lin_collect).performClick();
            waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), "the favourite");
            // The new favourite is expected at the head of the account's list.
            assertEquals(24, (int) zhou.favourites.get(0));
            detail.findViewById(R.id.lin_collect).performClick();
            waitFor(() -> "你已收藏".equals(ShadowToast.getTextOfLatestToast()), "the second favourite");
        } finally {
            // The cast makes remove take the value 24 rather than the index 24.
            zhou.favourites.remove((Integer) 24);
        }
    }
}
