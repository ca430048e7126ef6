/*
 * Drives the home tab of MainActivity under Robolectric against the shared test server and checks
 * the adapter's rows against server.store. The test first waits for eight rows. It then reads the
 * banner row, a topic row, a hot-sale row and the goods page at position 7. Next it scrolls to the
 * end to get a ninth row, then drags down from the top and expects the feed rebuilt to eight rows.
 * The expected goods order is computed from the store rather than written out, so the test follows
 * whatever data the store holds.
 */
package com.pritanor;

import android.support.v7.widget.RecyclerView;

import com.pritanor.model.bean.AdBean;
import com.pritanor.model.bean.HomeContentBean;
import com.pritanor.model.bean.MainAdBean;
import com.pritanor.model.bean.ProductsListBean;
import com.pritanor.view.activity.MainActivity;
import com.pritanor.view.adapter.HomeAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import shop.Store;

import static org.junit.Assert.assertEquals;

/** The home tab shows the server's banners, content blocks and goods, loads the next page on pull-up and all again on pull-down. */
public class HomeFeedTest extends ShopTest {

    /**
     * Casts the adapter row to ProductsListBean and collects product ids in list order, so a whole
     * page compares with a sublist of expected ids; a row of another type fails with
     * ClassCastException.
     */
    private static List<Integer> ids(Object page) {
        List<Integer> ids = new ArrayList<>();
        for (ProductsListBean.DataBean.ListBean item : ((ProductsListBean) page).getData().getList()) {
            ids.add(item.getProdId());
        }
        return ids;
    }

    @Test
    public void showsTheFeedAndLoadsTheNextPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rv_fragment_home);
        HomeAdapter adapter = (HomeAdapter) list.getAdapter();
        // banner, six content blocks, first page of goods
        waitFor(() -> adapter.getItemCount() == 8, "the feed");

        // Row 0 holds the banner bean; each image must be the store's file name prefixed with the
        // server URL and "images/", so relative names must come back absolute.
        List<AdBean> banners = ((MainAdBean) adapter.getItem(0)).getData().getList();
        assertEquals(server.store.home.mainAd.size(), banners.size());
        assertEquals(server.url() + "images/" + server.store.home.mainAd.get(0).img, banners.get(0).getImg());
        List<?> hotSale = (List<?>) adapter.getItem(6);
        assertEquals(server.store.home.hotSaleAds.get(0).name, ((HomeContentBean.DataBean.HotSaleAdsBean) hotSale.get(0)).getName());
        List<?> topics = (List<?>) adapter.getItem(4);
        assertEquals(server.store.topics.get(0).title, ((HomeContentBean.DataBean.TopicListBean) topics.get(0)).getTame());

        // Expected order: goods with no crowd value, newest added first, ties broken by larger
        // prodId first, because reversed() flips the whole combined comparator. Two goods added at
        // the same moment with ids 3 and 7 come out as 7, 3.
        List<Integer> newest = server.store.goods.stream().filter(g -> g.crowd == null)
                .sorted(Comparator.comparing((Store.Goods g) -> g.added).thenComparingInt(g -> g.prodId).reversed())
                .map(g -> g.prodId).collect(Collectors.toList());
        assertEquals(newest.subList(0, 10), ids(adapter.getItem(7)));

        // Scrolling far past the end triggers the next-page load, which appends the following ten
        // ids as one new row at position 8.
        list.scrollBy(0, 100_000);
        waitFor(() -> adapter.getItemCount() == 9, "page 2");
        assertEquals(newest.subList(10, 20), ids(adapter.getItem(8)));

        // pulled down at the top: the whole chain loads again, from the first page
        list.scrollToPosition(0);
        waitFor(() -> !list.canScrollVertically(-1), "the top");
        // The drag only pulls to refresh once the list can no longer scroll up, hence the wait
        // above; afterwards the appended page must be gone and row 7 must hold the first page
        // again.
        drag(list, 100, 500);
        waitFor(() -> adapter.getItemCount() == 8, "the refreshed feed");
        assertEquals(newest.subList(0, 10), ids(adapter.getItem(7)));
    }
}
