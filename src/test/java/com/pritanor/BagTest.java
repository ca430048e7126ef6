/*
 * Robolectric tests of the bag tab against the shop server's data for one account. Before each
 * test, the account logs in, three cart lines are added and its favourites are copied. After each
 * test, those lines are removed and the favourites restored, because the store objects are shared
 * by every test. Each test opens the main screen on the bag tab and waits for the lines. It then
 * clicks rows, checkboxes or the spec sheet and compares the shown texts, toasts and the store's
 * own objects. total recomputes the expected total label from the store's prices.
 */
package com.pritanor;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.pritanor.common.ui.TabBar;
import com.pritanor.view.activity.GoodsDetailActivity;
import com.pritanor.view.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shop.Account;
import shop.Store;

import static com.pritanor.CheckoutTest.line;
import static com.pritanor.GoodsDetailTest.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The shopping bag tab on the server's bag of 13900000000, filled here with three lines of its own. */
public class BagTest extends ShopTest {

    /**
     * The store's own account object: the app's changes to its cart, follows and favourites show
     * up here directly.
     */
    private Account zhou;
    /**
     * The very CartItem objects added for this test, so their fields reflect edits the app makes
     * through the server.
     */
    private List<Account.CartItem> lines;
    private List<Integer> favourites;

    @Before
    public void fillTheBag() {
        loginAs("13900000000", "123456");
        zhou = server.store.accountByName("13900000000");
        // 羊毛A字短裙 780 on sale at 590 (灰色 M: 3 left), 牛津纺衬衫 599 x2 (白色 L: 6 left), 银质细手链 380 (one size)
        lines = Arrays.asList(line(zhou, 4, "灰色", "M", 1), line(zhou, 9, "白色", "L", 2), line(zhou, 23, "灰色", "", 1));
        // Copied before any test runs, so the teardown can put back exactly this content.
        favourites = new ArrayList<>(zhou.favourites);
    }

    @After
    public void emptyTheBag() {
        // Removes only the three added lines (matched by equality), leaving any other lines of the
        // account in place.
        zhou.cart.removeAll(lines);
        zhou.favourites.clear();
        zhou.favourites.addAll(favourites);
    }

    /** The main screen on its bag tab, once the bag's lines are listed. */
    private static MainActivity bag(int rows) {
        // Tab index 3 is the bag; waitFor then polls until the list exists, has an adapter and
        // holds exactly rows items.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabBar) main.findViewById(R.id.tab_main)).getChildAt(3).performClick();
        waitFor(() -> main.findViewById(R.id.rv_show_goods) != null
                && ((RecyclerView) main.findViewById(R.id.rv_show_goods)).getAdapter() != null
                && ((RecyclerView) main.findViewById(R.id.rv_show_goods)).getAdapter().getItemCount() == rows, "the bag's lines");
        return main;
    }

    /** The row of the (edit or normal) list at this position. */
    private static View row(MainActivity main, int list, int position) {
        RecyclerView rows = main.findViewById(list);
        // Waits for a bound holder and no pending layout, so the returned row shows the adapter's
        // current data.
        waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null && !rows.isLayoutRequested(), "row " + position);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A text of the bag's row at this position as the list shows it now; "" while it is not laid out. */
    private static String shown(MainActivity main, int position, int id) {
        RecyclerView rows = main.findViewById(R.id.rv_show_goods);
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(position);
        // Returning "" instead of failing lets a waitFor condition simply stay false until the row
        // is laid out.
        return row == null || rows.isLayoutRequested() ? "" : text(row.itemView, id);
    }

    /** "合计：￥" the lines' quantity times their price paid (the sale price if any). */
    private static String total(Account.CartItem... lines) {
        // Sums quantity × paid price as a double: 1×590 + 2×599 + 1×380 gives "合计：￥2168.0", since
        // a double always prints with a decimal part.
        double sum = 0;
        for (Account.CartItem c : lines) {
            Store.Goods g = server.store.goods(c.prodId);
            sum += c.num * (g.salePrice != null ? g.salePrice : g.price);
        }
        return "合计：￥" + sum;
    }

    @Test
    public void showsTheLinesAndTotalsTheSelectedOnes() {
        MainActivity main = bag(3);
        View dress = row(main, R.id.rv_show_goods, 0);
        assertEquals("羊毛A字短裙", text(dress, R.id.tv_goods_name));
        assertEquals("颜色:灰色 尺码:M", text(dress, R.id.tv_goods_spec));
        assertEquals("￥590", text(dress, R.id.tv_realprice));
        // The list price shows as the raw double (780.0), while the paid price has a ￥ sign and no
        // decimals.
        assertEquals("780.0", text(dress, R.id.tv_price));
        // Every line starts selected, so the count is 1 + 2 + 1 = 4.
        assertEquals("(4)", text(main.getWindow().getDecorView(), R.id.tv_total_count));

        // Tapping the shirt's image deselects it: the total becomes 590 + 380 = "合计：￥970.0" and
        // the count drops to 2.
        row(main, R.id.rv_show_goods, 1).findViewById(R.id.layout_image).performClick();
        assertEquals(total(lines.get(0), lines.get(2)), text(main.getWindow().getDecorView(), R.id.tv_total_money));
        assertEquals("(2)", text(main.getWindow().getDecorView(), R.id.tv_total_count));
        CheckBox all = main.findViewById(R.id.check_all_selected);
        assertFalse(all.isChecked());
        // Select-all, unchecked since one line was off, reselects all three, giving 2168.0 again.
        all.performClick();
        assertEquals(total(lines.get(0), lines.get(1), lines.get(2)), text(main.getWindow().getDecorView(), R.id.tv_total_money));

        // The content area, unlike the image, opens the goods' detail with the dress's prodId 4.
        row(main, R.id.rv_show_goods, 0).findViewById(R.id.layout_content).performClick();
        Intent detail = app().getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4, detail.getIntExtra("prodId", 0));
    }

    @Test
    public void totalsPricesWithAFraction() {
        Store.Goods bracelet = server.store.goods(23);
        double price = bracelet.price;
        // With 380.5 the expected label is "合计：￥2168.5", so the shown total must keep the fraction
        // rather than round it.
        bracelet.price = 380.5;
        try {
            MainActivity main = bag(3);
            assertEquals(total(lines.get(0), lines.get(1), lines.get(2)), text(main.getWindow().getDecorView(), R.id.tv_total_money));
        } finally {
            // Restored in finally because the store is shared with the other tests.
            bracelet.price = price;
        }
    }

    @Test
    public void changesQuantityColourAndSizeInEditMode() {
        Store.Goods dress = server.store.goods(4);
        // Keeps the original array to put back in finally, since the test swaps the field below.
        int[][] stock = dress.stock;
        MainActivity main = bag(3);
        // Edit mode shows the lines in a separate list, rv_show_goods_edit.
        main.findViewById(R.id.tv_edit_or_finish).performClick();
        try {
            // the dress: up to its stock of 3
            View first = row(main, R.id.rv_show_goods_edit, 0);
            // From quantity 1, two clicks reach 3; the third is refused with the out-of-range
            // toast.
            for (int i = 0; i < 3; i++) {
                first.findViewById(R.id.plus).performClick();
            }
            assertEquals("3", text(first, R.id.tv_count_edit));
            assertEquals("数量超过范围", ShadowToast.getTextOfLatestToast());

            // the shirt (M, L, XL): 藏青 M (4 left), the quantity back to 1
            row(main, R.id.rv_show_goods_edit, 1).findViewById(R.id.rll_spec).performClick();
            waitFor(() -> main.findViewById(R.id.tv_ensure) != null, "the spec sheet");
            RecyclerView colours = main.findViewById(R.id.rv_color);
            waitFor(() -> colours.getChildCount() == 2, "the colours");
            // a size alone asks the stock of the line's colour
            ((RecyclerView) main.findViewById(R.id.rv_size)).getChildAt(0).findViewById(R.id.ll_size).performClick();
            waitFor(() -> "1".equals(text(row(main, R.id.rv_show_goods_edit, 1), R.id.tv_count_edit)), "the stock of 白色 M");
            // Colour position 1 is 藏青; its size list is laid out again with three entries before
            // one is picked.
            colours.getChildAt(1).performClick();
            RecyclerView sizes = main.findViewById(R.id.rv_size);
            waitFor(() -> !sizes.isLayoutRequested() && sizes.getChildCount() == 3, "the sizes of 藏青");
            sizes.getChildAt(0).findViewById(R.id.ll_size).performClick();
            waitFor(() -> "库存：4".equals(text(main.getWindow().getDecorView(), R.id.tv_stock)), "the stock of 藏青 M");
            main.findViewById(R.id.tv_ensure).performClick();
            // The store's line object itself must change, so this waits on lines.get(1) rather
            // than on the screen.
            waitFor(() -> "藏青".equals(lines.get(1).color), "the change of spec");

            // 白色 tapped and the sheet closed: the sheet opened again confirms 藏青
            row(main, R.id.rv_show_goods_edit, 1).findViewById(R.id.rll_spec).performClick();
            waitFor(() -> main.findViewById(R.id.tv_ensure) != null, "the spec sheet");
            RecyclerView again = main.findViewById(R.id.rv_color);
            waitFor(() -> again.getChildCount() == 2, "the colours");
            // Taps 白色 and closes the sheet with iv_guanbi; reopening and confirming must still
            // give 藏青, so closing discards the tap.
            again.getChildAt(0).performClick();
            main.findViewById(R.id.iv_guanbi).performClick();
            row(main, R.id.rv_show_goods_edit, 1).findViewById(R.id.rll_spec).performClick();
            waitFor(() -> main.findViewById(R.id.tv_ensure) != null, "the spec sheet");
            main.findViewById(R.id.tv_ensure).performClick();
            assertEquals("颜色：藏青 尺寸：M", text(row(main, R.id.rv_show_goods_edit, 1), R.id.tv_goods_spec));

            // meanwhile the dress sells down to 2: its quantity of 3 is refused and stays 1
            dress.stock = new int[][]{{3, 2, 3}};
            // Finishing edit mode sends the edits; the refused quantity leaves the dress at X1 in
            // the normal list.
            main.findViewById(R.id.tv_edit_or_finish).performClick();
            waitFor(() -> "颜色:藏青 尺码:M X1".equals(shown(main, 1, R.id.tv_goods_spec) + " " + shown(main, 1, R.id.tv_goods_count))
                    && "X1".equals(shown(main, 0, R.id.tv_goods_count)), "the bag's new lines");
            // One joined string checks the dress's quantity and the shirt's new colour, size and
            // quantity in the store together.
            assertEquals("1 藏青 M 1", lines.get(0).num + " " + lines.get(1).color + " " + lines.get(1).size + " " + lines.get(1).num);
        } finally {
            dress.stock = stock;
        }
    }

    @Test
    public void removesTheSelectedLines() {
        MainActivity main = bag(3);
        main.findViewById(R.id.tv_edit_or_finish).performClick();
        ((CheckBox) main.findViewById(R.id.check_all_selected_edit)).performClick();
        // Lines start selected in edit mode and the select-all click clears them, so the delete is
        // refused with the please-select toast.
        main.findViewById(R.id.rll_delete_edit).performClick();
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());

        // With nothing selected, tapping the shirt's image selects only it, so only that line is
        // removed.
        row(main, R.id.rv_show_goods_edit, 1).findViewById(R.id.layout_image).performClick();
        main.findViewById(R.id.rll_delete_edit).performClick();
        waitFor(() -> "商品已移除".equals(ShadowToast.getTextOfLatestToast()), "the removal");
        assertFalse(zhou.cart.contains(lines.get(1)));
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.rv_show_goods)).getAdapter().getItemCount() == 2, "the bag's lines");
        // After the removal the bracelet moves up to position 1.
        assertEquals("银质细手链", text(row(main, R.id.rv_show_goods, 1), R.id.tv_goods_name));
    }

    @Test
    public void movesTheSelectedLinesToTheFavourites() {
        MainActivity main = bag(3);
        main.findViewById(R.id.tv_edit_or_finish).performClick();
        // Here the lines are still all selected, so tapping the shirt deselects it and only the
        // dress (4) and bracelet (23) move.
        row(main, R.id.rv_show_goods_edit, 1).findViewById(R.id.layout_image).performClick();
        main.findViewById(R.id.rll_shouchang_edit).performClick();
        waitFor(() -> "商品已加入收藏".equals(ShadowToast.getTextOfLatestToast()), "the favourites' answer");
        assertTrue(zhou.favourites.containsAll(Arrays.asList(4, 23)));
        // The shirt's favourite status must be exactly what it was before the test.
        assertEquals(favourites.contains(9), zhou.favourites.contains(9));
        // Moving to the favourites leaves every line in the cart.
        assertTrue(zhou.cart.containsAll(lines));
    }
}
