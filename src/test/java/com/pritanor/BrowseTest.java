/*
 * Robolectric tests of the shop's browsing screens: home ads and landing pages, category lists
 * with sort tabs and a filter, the category tree, designers with a letter bar, new arrivals, a
 * topic and crowdfunding lists. Each expected list is computed from the server's store with the
 * rules the screen is checked against: newest first, paid price, goods of a root's child
 * categories, with crowdfunding left out. Shown texts are read by binding every adapter position
 * afresh, so rows that are off screen count too. Taps are followed by waits on the screen, on
 * toasts, or on the started activity popped from the application's queue.
 */
package com.pritanor;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pritanor.common.ui.TabBar;
import com.pritanor.view.activity.CategoryActivity;
import com.pritanor.view.activity.ChildCategoryActivity;
import com.pritanor.view.activity.CrowdFundingListActivity;
import com.pritanor.view.activity.FilterGoodsActivity;
import com.pritanor.view.activity.GoodsDetailActivity;
import com.pritanor.view.activity.MainActivity;
import com.pritanor.view.activity.RecommendeBrandActivity;
import com.pritanor.view.activity.SelectedTopicListActivity;
import com.pritanor.view.activity.TopActivity;
import com.pritanor.view.fragment.ChildCategoryJiaGeFragment;
import com.pritanor.view.widget.ExpandListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import mapp.MApp;
import shop.Account;
import shop.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's ads, category tree and lists, designers, new arrivals, topics and crowdfunding. */
public class BrowseTest extends ShopTest {

    /** The texts with this id in the rows of a list, each row bound as the list binds it (nested lists too). */
    static List<String> shown(RecyclerView list, int id) {
        // Builds and binds a new holder for each position straight through the adapter, so all
        // items are read, not just the laid-out children.
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
            adapter.onBindViewHolder(row, i);
            collect(row.itemView, id, texts);
        }
        return texts;
    }

    /**
     * Depth-first: a TextView with the id is taken, a nested RecyclerView is read through its
     * adapter by shown, and other groups are searched child by child.
     */
    static void collect(View view, int id, List<String> texts) {
        if (view.getId() == id && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof RecyclerView) {
            texts.addAll(shown((RecyclerView) view, id));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }

    /** The names of goods shown in a goods list. */
    static List<String> names(View list) {
        return shown((RecyclerView) list, R.id.tv_pic_info_hot_goods);
    }

    /** The names of the goods, in the order given. */
    static List<String> names(List<Store.Goods> goods, Comparator<Store.Goods> order) {
        // Sorts a copy in a stream; the given list keeps its order.
        return goods.stream().sorted(order).map(g -> g.name).collect(Collectors.toList());
    }

    /**
     * Ascending by added date, then by prodId, then reversed: newest first, and on the same date
     * the higher prodId first (7 before 5).
     */
    static final Comparator<Store.Goods> NEWEST =
            Comparator.comparing((Store.Goods g) -> g.added).thenComparingInt(g -> g.prodId).reversed();

    static double paid(Store.Goods g) {
        // The sale price when there is one, else the list price; the sort and filter expectations
        // all use it.
        return g.salePrice != null ? g.salePrice : g.price;
    }

    /** The goods on sale (not crowdfunding) of a root category. */
    static List<Store.Goods> ofRoot(int catId) {
        // Only goods filed directly under a child of the root count; goods whose catId is the root
        // itself are left out.
        List<Integer> children = server.store.categories.stream().filter(c -> c.parentId == catId).map(c -> c.catId)
                .collect(Collectors.toList());
        return server.store.goods.stream().filter(g -> g.crowd == null && children.contains(g.catId)).collect(Collectors.toList());
    }

    static MainActivity mainOnTab(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabBar) main.findViewById(R.id.tab_main)).getChildAt(tab).performClick();
        waitFor(() -> true, "the tab");
        return main;
    }

    @Test
    public void adsOpenTheirContentAndALandingPageShowsItsTopic() {
        MainActivity main = mainOnTab(0);
        RecyclerView feed = main.findViewById(R.id.rv_fragment_home);
        // Waits until the home feed's adapter holds its 8 items.
        waitFor(() -> feed.getAdapter().getItemCount() == 8, "the feed");
        // The ad pager's first child holds the page views; each is clicked and the started intent
        // is stored by activity class name.
        ViewGroup pages = (ViewGroup) ((ViewGroup) feed.findViewById(R.id.ad_home_viewpager)).getChildAt(0);
        Map<String, Intent> opened = new HashMap<>();
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            opened.put(intent.getComponent().getClassName(), intent);
        }
        // ad type: the screen it opens and the extra that gets the ad's contentId
        Map<String, String[]> routes = new HashMap<>();
        routes.put("goods", new String[]{GoodsDetailActivity.class.getName(), "prodId"});
        routes.put("designer", new String[]{RecommendeBrandActivity.class.getName(), "designerId"});
        routes.put("topic", new String[]{SelectedTopicListActivity.class.getName(), "topicId"});
        routes.put("category", new String[]{ChildCategoryActivity.class.getName(), "catId"});
        routes.put("activity", new String[]{TopActivity.class.getName(), "contentId"});
        // Because the map is keyed by screen, equal sizes mean each main ad opened a different
        // screen.
        assertEquals(server.store.home.mainAd.size(), opened.size());
        for (Store.Ad ad : server.store.home.mainAd) {
            String[] route = routes.get(ad.type);
            // The -1 default makes a missing extra fail rather than pass as 0.
            assertEquals(ad.contentId, opened.get(route[0]).getIntExtra(route[1], -1));
        }
        // The weekly-best ad at position 5 is the one behind iv_fashion_accessories.
        Store.Ad weekly = server.store.home.weeklyBestAd.stream().filter(ad -> ad.posit == 5).findFirst().get();
        main.findViewById(R.id.iv_fashion_accessories).performClick();
        Intent category = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(routes.get(weekly.type)[0], category.getComponent().getClassName());
        assertEquals(weekly.contentId, category.getIntExtra(routes.get(weekly.type)[1], -1));
        TextView categoryTitle = open(ChildCategoryActivity.class, category).findViewById(R.id.tv_title);
        assertEquals(weekly.name, categoryTitle.getText().toString());

        // the landing page: the topic's picture on top (opens nothing), then its goods
        Intent landing = opened.get(TopActivity.class.getName());
        TopActivity top = open(TopActivity.class, landing);
        Store.Topic topic = server.store.topics.stream().filter(x -> x.topicId == landing.getIntExtra("contentId", 0)).findFirst().get();
        TextView title = top.findViewById(R.id.tv_title);
        waitFor(() -> topic.title.equals(title.getText().toString()), "the topic's name");
        ViewGroup areas = top.findViewById(R.id.rl_content);
        // One area for the topic's picture, then one per product.
        assertEquals(1 + topic.prodIds.size(), areas.getChildCount());
        areas.getChildAt(0).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Area 2 is the second product, so the detail must get prodIds.get(1).
        areas.getChildAt(2).performClick();
        assertEquals((int) topic.prodIds.get(1), open(GoodsDetailActivity.class).getIntent().getIntExtra("prodId", 0));
    }

    @Test
    public void listsACategoryInTheSortAskedAndNarrowsItByTheFilter() {
        MainActivity main = mainOnTab(0);
        ((TabLayout) main.findViewById(R.id.tablayout_home_fragment)).getTabAt(0).select();
        ChildCategoryActivity screen = open(ChildCategoryActivity.class);
        List<ChildCategoryJiaGeFragment> pages = new ArrayList<>();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChildCategoryJiaGeFragment) {
                pages.add((ChildCategoryJiaGeFragment) f);
            }
        }
        // The fragment manager's order is not page order, so the pages are sorted by their
        // position field.
        pages.sort(Comparator.comparingInt(f -> f.position));
        View newest = pages.get(0).getView().findViewById(R.id.rv_jiage);
        View byPrice = pages.get(3).getView().findViewById(R.id.rv_jiage);
        List<Store.Goods> women = ofRoot(1);
        waitFor(() -> names(newest).equals(names(women, NEWEST)), "the newest first");
        View hot = pages.get(1).getView().findViewById(R.id.rv_jiage);
        // Best-selling first: negated sales sort descending.
        waitFor(() -> names(hot).equals(names(women, Comparator.comparingInt(g -> -g.sales))), "the best-selling first");

        List<String> dearest = names(women, Comparator.comparingDouble(g -> -paid(g)));
        waitFor(() -> names(byPrice).equals(dearest), "the price page's first list");
        // selecting the tab asks for the list again: toggled before that reply is in, the late reply would undo the toggle
        int[] lists = {0};
        ((RecyclerView) byPrice).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                lists[0]++;
            }
        });
        TabLayout tabs = screen.findViewById(R.id.tablayout_new_goods);
        tabs.getTabAt(3).select();
        waitFor(() -> lists[0] > 0 && names(byPrice).equals(dearest), "the dearest first");
        // Selecting the same tab again flips the price order to cheapest first.
        tabs.getTabAt(3).select();
        waitFor(() -> names(byPrice).equals(names(women, Comparator.comparingDouble(BrowseTest::paid))), "the cheapest first");

        // filter: camel, up to 1000
        screen.findViewById(R.id.imageButton_search).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        // The filter is started for a result and given the category shown, 1.
        assertEquals(1, asked.intent.getIntExtra("catId", 0));
        FilterGoodsActivity filter = open(FilterGoodsActivity.class, asked.intent);
        RecyclerView colours = filter.findViewById(R.id.recycle_color);
        waitFor(() -> colours.getChildCount() > 0, "the colours offered");
        // Clicks only the laid-out colour rows, picking the one whose text is 驼色.
        for (int i = 0; i < colours.getChildCount(); i++) {
            TextView colour = colours.getChildAt(i).findViewById(R.id.txt_filter_name);
            if (colour.getText().toString().equals("驼色")) {
                colour.performClick();
            }
        }
        ((EditText) filter.findViewById(R.id.edt_max_price)).setText("1000");
        filter.findViewById(R.id.txt_confirm).performClick();
        assertTrue(filter.isFinishing());
        // Hands the result to the category screen as if the filter had returned OK, with no data.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, null);
        // Paid price up to 1000 and a 驼色 colour, cheapest first since the price page was left
        // ascending.
        List<String> camel = women.stream().filter(g -> paid(g) <= 1000 && g.colors.stream().anyMatch(c -> c.value.equals("驼色")))
                .sorted(Comparator.comparingDouble(BrowseTest::paid)).map(g -> g.name).collect(Collectors.toList());
        // Guards against passing on an empty list that an empty screen would also match.
        assertFalse(camel.isEmpty());
        waitFor(() -> names(byPrice).equals(camel), "the goods that the filter leaves");
        screen.onBackPressed();
        // Leaving the screen must leave MApp.map empty.
        assertTrue(MApp.map.isEmpty());
    }

    @Test
    public void showsTheCategoryTreeAndAChildsGoods() {
        MainActivity main = mainOnTab(1);
        View left = main.getCategoryFragment().getCategoryFragmentLeft().getView();
        RecyclerView roots = left.findViewById(R.id.rv_left);
        ExpandListView children = left.findViewById(R.id.rv_right);
        // Six roots, with the first root's two children listed until another root is tapped.
        waitFor(() -> roots.getChildCount() == 6 && children.getAdapter().getCount() == 2, "the roots and 女装's children");
        // Root position 1 is the root with catId 2.
        roots.getChildAt(1).performClick();
        List<Store.Category> children2 = server.store.categories.stream().filter(c -> c.parentId == 2).collect(Collectors.toList());
        List<String> menswear = children2.stream().map(c -> c.catName).collect(Collectors.toList());
        waitFor(() -> {
            List<String> shown = new ArrayList<>();
            collect(children, R.id.tv_des, shown);
            return shown.equals(menswear);
        }, "男装's children");

        left.findViewById(R.id.iv_fragment_category_view01).performClick();
        CategoryActivity category = open(CategoryActivity.class);
        assertEquals("男装", ((TextView) category.findViewById(R.id.tv_title)).getText().toString());
        TabLayout tabs = category.findViewById(R.id.tablayout_new_goods);
        // The category screen's first three tabs must be the children's names in store order.
        assertEquals(menswear, Arrays.asList(tabs.getTabAt(0).getText(), tabs.getTabAt(1).getText(), tabs.getTabAt(2).getText())
                .stream().map(String::valueOf).collect(Collectors.toList()));
        Store.Category first = children2.get(0);
        // getInt gives 0 for a missing key, so only the fragment for the first child's catId
        // matches.
        View firstGoods = category.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments() != null && f.getArguments().getInt("catid") == first.catId).findFirst().get()
                .getView().findViewById(R.id.rv_products_list);
        List<String> ofFirst = server.store.goods.stream().filter(g -> g.catId == first.catId && g.crowd == null).map(g -> g.name)
                .collect(Collectors.toList());
        waitFor(() -> names(firstGoods).equals(ofFirst), "the goods of " + first.catName);

        Store.Category last = children2.get(children2.size() - 1);
        ((View) findText(children, last.catName).getParent()).performClick();
        Intent child = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChildCategoryActivity.class.getName(), child.getComponent().getClassName());
        assertEquals(last.catId, child.getIntExtra("catId", 0));
        assertEquals(last.catName, child.getStringExtra("childCategory"));
    }

    @Test
    public void listsDesignersByLetterAndTheLetterBarJumps() {
        MainActivity main = mainOnTab(1);
        ((ViewPager) main.findViewById(R.id.vp_fragment_category)).setCurrentItem(1);
        waitFor(() -> main.findViewById(R.id.letterbar) != null, "the designers' page");
        RecyclerView top = main.findViewById(R.id.rv_top);
        ListView letters = main.findViewById(R.id.listview_bottom);
        List<String> recommended = server.store.designers.stream().filter(d -> d.recommended).map(d -> d.name)
                .collect(Collectors.toList());
        // One entry per distinct first letter, upper-cased and sorted, matching the letter list's
        // rows.
        List<String> initials = server.store.designers.stream().map(d -> d.name.substring(0, 1).toUpperCase()).distinct()
                .sorted().collect(Collectors.toList());
        waitFor(() -> shown(top, R.id.tv_name).equals(recommended) && letters.getCount() == initials.size(), "the designers");

        View bar = main.findViewById(R.id.letterbar);
        long now = SystemClock.uptimeMillis();
        // Touches the middle of slot 12 (from 0) when the bar's height is split into 27 equal
        // slots; the test expects that slot to jump to M.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 12.5f / 27, 0));
        // The jump scrolls the letter list so the M group is the first visible row.
        waitFor(() -> letters.getFirstVisiblePosition() == initials.indexOf("M"), "the jump to M");
        View m = letters.getChildAt(0);
        assertEquals("M", ((TextView) m.findViewById(R.id.tv_name)).getText().toString());
        List<Store.Designer> ms = server.store.designers.stream().filter(d -> d.name.startsWith("M"))
                .sorted(Comparator.comparing(d -> d.name)).collect(Collectors.toList());
        List<String> names = new ArrayList<>();
        collect(m.findViewById(R.id.rv_brand_bottom), R.id.tv_name, names);
        assertEquals(ms.stream().map(d -> d.name).collect(Collectors.toList()), names);
        ((RecyclerView) m.findViewById(R.id.rv_brand_bottom)).getChildAt(1).performClick();
        // The second M designer by name opens its page with its desigId.
        assertEquals(ms.get(1).desigId, open(RecommendeBrandActivity.class).getIntent().getIntExtra("designerId", 0));
    }

    @Test
    public void showsADesignerAndFollowsHimOnlyAfterALogin() {
        Store.Designer designer = server.store.designer(12);
        Account zhou = server.store.accountByName("13900000000");
        // a fresh install: no token was ever kept
        RecommendeBrandActivity page = open(RecommendeBrandActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecommendeBrandActivity.class).putExtra("designerId", 12));
        RecyclerView list = page.findViewById(R.id.rv_recommended_brand);
        List<String> goods = server.store.goods.stream().filter(g -> g.desigId == 12 && g.crowd == null).map(g -> g.name)
                .collect(Collectors.toList());
        waitFor(() -> names(list).equals(goods), "the designer's goods");
        assertEquals(Arrays.asList(designer.name), shown(list, R.id.tv_designer_name));
        assertEquals(Arrays.asList(designer.desc), shown(list, R.id.tv_designer_desc));

        View follow = page.findViewById(R.id.iv_guanzu);
        follow.performClick();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()), "the refusal");
        loginAs("13900000000", "123456");
        try {
            follow.performClick();
            waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()), "the follow");
            // follows.get(0) assumes the account followed no one before this test.
            assertEquals(12, (int) zhou.follows.get(0));
            follow.performClick();
            waitFor(() -> "你已关注此设计师".equals(ShadowToast.getTextOfLatestToast()), "the second follow's answer");
            // A second follow is answered as already done and adds no duplicate.
            assertEquals(1, zhou.follows.stream().filter(id -> id == 12).count());
        } finally {
            // Removes the value 12, not index 12, so the account is restored for later tests.
            zhou.follows.remove(Integer.valueOf(12));
        }
    }

    @Test
    public void listsNewArrivalsPerRootCategory() {
        MainActivity main = mainOnTab(2);
        View list = main.findViewById(R.id.xr_new_goods);
        waitFor(() -> names(list).equals(names(ofRoot(1), NEWEST)), "女装's new arrivals");
        TabLayout tabs = main.findViewById(R.id.tablayout_new_goods);
        // Tab 2 is 鞋履, the root with catId 3.
        assertEquals("鞋履", String.valueOf(tabs.getTabAt(2).getText()));
        tabs.getTabAt(2).select();
        waitFor(() -> names(list).equals(names(ofRoot(3), NEWEST)), "鞋履's new arrivals");
    }

    @Test
    public void showsACuratedTopicsGoods() {
        Store.Topic topic = server.store.topics.get(0);
        // Builds the intent a caller would, with the topic's id, titles and image URL as extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectedTopicListActivity.class)
                .putExtra("topicId", topic.topicId).putExtra("des", topic.title).putExtra("timage", server.store.img(topic.image))
                .putExtra("tame", topic.title);
        SelectedTopicListActivity screen = open(SelectedTopicListActivity.class, intent);
        TextView title = screen.findViewById(R.id.tv_title);
        View list = screen.findViewById(R.id.rv_zuixin);
        List<Store.Goods> goods = topic.prodIds.stream().map(server.store::goods).collect(Collectors.toList());
        waitFor(() -> topic.title.equals(title.getText().toString()) && names(list).equals(names(goods, NEWEST)), "the topic");
        // The description is shown after two ideographic spaces (U+3000).
        assertEquals("\u3000\u3000" + topic.desc, ((TextView) screen.findViewById(R.id.text_content)).getText().toString());
    }

    @Test
    public void listsCrowdfundingByTypeWithEachProjectsProgress() {
        CrowdFundingListActivity screen = open(CrowdFundingListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CrowdFundingListActivity.class));
        RecyclerView list = screen.findViewById(R.id.xr_content);
        // Type 1 are the current projects, ending soonest first; a zero comparator keeps that
        // order, as the stream sort is stable.
        List<Store.Goods> current = crowds(1, Comparator.comparing(g -> g.crowd.endDate));
        waitFor(() -> shown(list, R.id.tv_name).equals(names(current, (a, b) -> 0)), "the current projects");
        // One decimal of actual/expect: actual 37 of expect 120 gives 30.8333, shown as "30.8%".
        assertEquals(current.stream().map(g -> new DecimalFormat("0.0").format(g.crowd.actual * 100.0 / g.crowd.expect) + "%")
                .collect(Collectors.toList()), shown(list, R.id.tv_percent));

        ((TabLayout) screen.findViewById(R.id.tab_category)).getTabAt(2).select();
        // Tab 2 lists type 3, the past projects, latest end first.
        List<Store.Goods> past = crowds(3, Comparator.comparing((Store.Goods g) -> g.crowd.endDate).reversed());
        waitFor(() -> shown(list, R.id.tv_name).equals(names(past, (a, b) -> 0)), "the past projects");
        // 已完成 when the goal was met (actual ≥ expect), else 已结束.
        assertEquals(past.stream().map(g -> g.crowd.actual >= g.crowd.expect ? "已完成" : "已结束").collect(Collectors.toList()),
                shown(list, R.id.txt_complete));
        assertEquals(past.stream().map(g -> g.crowd.actual + "人参与支持").collect(Collectors.toList()), shown(list, R.id.tv_sure));
    }

    private static List<Store.Goods> crowds(int type, Comparator<Store.Goods> order) {
        // Only crowdfunding goods of the given type, in the given order.
        return server.store.goods.stream().filter(g -> g.crowd != null && g.crowd.type == type).sorted(order)
                .collect(Collectors.toList());
    }

    /**
     * Depth-first; returns the first view whose text matches exactly, or null when none does.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
