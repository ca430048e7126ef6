/*
 * Exercises AttentionActivity, whose pos extra picks the tab: 1 lists favourite goods and 0 lists
 * followed designers, each shown by a fragment placed in fl_shoucang. Each test signs in as the
 * seed account and reads its favourites or follows from the server store. Because that store is
 * shared with later tests, each test restores those lists in a finally block.
 * pullsTwiceForTheSecondPage pads a list past one page of 20 to check paging. The other two tests
 * check rows against store data, then tap rows and buttons and verify both the toast and the
 * change in the store.
 */
package com.pritanor;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.model.bean.BaobeiBean;
import com.pritanor.model.bean.CollectDesigsBean;
import com.pritanor.view.activity.AttentionActivity;
import com.pritanor.view.activity.RecommendeBrandActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import shop.Account;
import shop.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The seed VIP's favourite goods and followed designers; what a test removes it puts back. */
public class FavouritesTest extends ShopTest {

    /**
     * The list belongs to whichever fragment currently occupies fl_shoucang; getView() is non-null
     * only once the activity has been set up.
     */
    private static RecyclerView list(AttentionActivity attention) {
        Fragment shown = attention.getSupportFragmentManager().findFragmentById(R.id.fl_shoucang);
        return shown.getView().findViewById(R.id.rc_baobei);
    }

    /** Load-more pulled twice before the second page comes: the second page is shown, the pull waits for it. */
    private static void pullsTwiceForTheSecondPage(int pos, List<Integer> ids) {
        // ids is the account's own list in the store, so its original contents are copied to be
        // put back afterwards.
        List<Integer> saved = new ArrayList<>(ids);
        // Repeats the original ids until there are more than 20, for example 6 become 24, so the
        // server has a second page. The list needs at least one id to grow, and ids may then
        // repeat.
        while (ids.size() <= 20) {
            ids.addAll(saved);
        }
        // all is the padded size the list must reach once the second page has arrived.
        int all = ids.size();
        try {
            AttentionActivity attention = Robolectric.buildActivity(AttentionActivity.class,
                    new Intent().putExtra("pos", pos)).setup().get();
            RecyclerView list = list(attention);
            waitFor(() -> list.getAdapter().getItemCount() == 20, "the first page");
            row(list, 19);
            // The list's parent is the pull-to-load container that the drags act on.
            View spring = (View) list.getParent();
            // pullUp starts loading the second page and the extra drag pulls again while it is
            // pending. The list must then reach exactly all; a second load started by the extra
            // pull would push the count past it, and the wait would not be met.
            GoodsDetailTest.pullUp(spring);
            drag(spring, 400, -800);
            waitFor(() -> list.getAdapter().getItemCount() == all, "the second page");
        } finally {
            ids.clear();
            ids.addAll(saved);
        }
    }

    @Test
    public void pullsTwiceForTheSecondPageOfGoodsAndOfDesigners() {
        loginAs("13800000000", "123456");
        Account lin = server.store.accountByName("13800000000");
        // pos 1 pages through the favourite goods, pos 0 through the followed designers.
        pullsTwiceForTheSecondPage(1, lin.favourites);
        pullsTwiceForTheSecondPage(0, lin.follows);
    }

    @Test
    public void listsRemovesAndBagsFavouriteGoods() {
        loginAs("13800000000", "123456");
        Account lin = server.store.accountByName("13800000000");
        // The copy serves both as the expected row count and as the contents restored in the
        // finally block.
        List<Integer> favourites = new ArrayList<>(lin.favourites);
        AttentionActivity attention = Robolectric.buildActivity(AttentionActivity.class,
                new Intent().putExtra("pos", 1)).setup().get();
        RecyclerView list = list(attention);
        BaseAdapterRV<BaobeiBean.DataBean.ListBean> adapter = (BaseAdapterRV<BaobeiBean.DataBean.ListBean>) list.getAdapter();
        waitFor(() -> adapter.getItemCount() == favourites.size(), "the favourites");
        Store.Goods bag = server.store.goods(favourites.get(0));
        assertEquals(bag.name, text(row(list, 0), R.id.tv_goods_name));
        row(list, 0).performClick();
        // Tapping a row starts the goods page with that goods' prodId.
        assertEquals(bag.prodId, shadowOf(attention).getNextStartedActivity().getIntExtra("prodId", 0));
        try {
            // to the bag: the sheet of its colours and sizes, the first of each in stock
            row(list, 0).findViewById(R.id.tv_jiarugouwuche).performClick();
            waitFor(() -> attention.findViewById(R.id.tv_ensure) != null, "the sheet");
            // Walks the stock grid for the first non-zero spec. size cycles through the sizes and
            // colour advances when size wraps to 0; Math.max keeps the modulus at least 1 for
            // goods without sizes, so each step then moves to the next colour. For example, with
            // stock {{0,3},…} and two sizes, (0,0) is empty and (0,1) is chosen.
            int color = 0, size = 0;
            while (bag.stock[color][size] == 0) {
                size = (size + 1) % Math.max(1, bag.sizes.size());
                color += size == 0 ? 1 : 0;
            }
            row(attention.findViewById(R.id.rv_color), color).performClick();
            if (!bag.sizes.isEmpty()) {
                row(attention.findViewById(R.id.rv_size), size).performClick();
            }
            String value = bag.colors.get(color).value;
            // Counts what the bag already holds of this goods and colour, so the +1 check holds
            // whether or not a line existed before.
            int before = lin.cart.stream().filter(c -> c.prodId == bag.prodId && c.color.equals(value)).mapToInt(c -> c.num).sum();
            attention.findViewById(R.id.tv_ensure).performClick();
            waitFor(() -> "已加入购物袋".equals(ShadowToast.getTextOfLatestToast()), "the bag's answer");
            Account.CartItem line = lin.cart.stream().filter(c -> c.prodId == bag.prodId && c.color.equals(value)).findFirst().get();
            assertEquals(before + 1, line.num);
            // Undoes the addition, removing the line when it was created by this test.
            if (--line.num == 0) {
                lin.cart.remove(line);
            }

            row(list, 0).findViewById(R.id.tv_shanchu).performClick();
            waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()), "the removal");
            // The removed favourite leaves the adapter, and the next favourite moves up to the
            // first row.
            waitFor(() -> adapter.getItemCount() == favourites.size() - 1, "the list without it");
            assertFalse(lin.favourites.contains(bag.prodId));
            assertEquals(server.store.goods(favourites.get(1)).name, text(row(list, 0), R.id.tv_goods_name));
        } finally {
            lin.favourites.clear();
            lin.favourites.addAll(favourites);
        }
    }

    @Test
    public void listsOpensAndUnfollowsDesigners() {
        loginAs("13800000000", "123456");
        Account lin = server.store.accountByName("13800000000");
        List<Integer> follows = new ArrayList<>(lin.follows);
        AttentionActivity attention = Robolectric.buildActivity(AttentionActivity.class,
                new Intent().putExtra("pos", 0)).setup().get();
        RecyclerView list = list(attention);
        BaseAdapterRV<CollectDesigsBean.DataBean.ListBean> adapter = (BaseAdapterRV<CollectDesigsBean.DataBean.ListBean>) list.getAdapter();
        waitFor(() -> adapter.getItemCount() == follows.size(), "the followed designers");
        Store.Designer first = server.store.designer(follows.get(0));
        assertEquals(first.name, text(row(list, 0), R.id.text_name));
        assertEquals(first.desc, text(row(list, 0), R.id.text_desc));
        row(list, 0).findViewById(R.id.lauout_collect).performClick();
        // The designer page's intent is read from the application-wide queue of started
        // activities.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RecommendeBrandActivity.class.getName(), page.getComponent().getClassName());
        // The designer page receives the designer's desigId under designerId.
        assertEquals(first.desigId, page.getIntExtra("designerId", 0));
        try {
            row(list, 0).findViewById(R.id.text_attention).performClick();
            waitFor(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()), "the unfollow");
            waitFor(() -> adapter.getItemCount() == follows.size() - 1, "the list without them");
            assertFalse(lin.follows.contains(first.desigId));
        } finally {
            lin.follows.clear();
            lin.follows.addAll(follows);
        }
    }
}
