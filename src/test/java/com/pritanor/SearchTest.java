/*
 * Checks the search screen against server.store: typing a keyword lists suggestions, entering it
 * or picking a suggestion starts SearchGoodsActivity with that keyword, and each keyword searched
 * shows in the history when a search screen opens again. The expected suggestions and results are
 * rebuilt from the store inside the test, so the checks follow whatever goods the server holds.
 * The history outlives each screen, so the test clears it first and checks its order after every
 * search.
 */
package com.pritanor;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pritanor.view.activity.SearchActivity;
import com.pritanor.view.activity.SearchGoodsActivity;
import com.pritanor.view.fragment.SearchJiaGeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import shop.Store;

import static com.pritanor.BrowseTest.NEWEST;
import static com.pritanor.BrowseTest.findText;
import static com.pritanor.BrowseTest.names;
import static com.pritanor.BrowseTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search suggests keywords as one types, lists the goods that match and keeps the keywords searched. */
public class SearchTest extends ShopTest {

    /**
     * open() checks that the intent's component is SearchActivity before setting it up.
     */
    private static SearchActivity search() {
        return open(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
    }

    /**
     * Reads each child of the flow layout as a TextView, in the order shown; an empty list means
     * no history.
     */
    private static List<String> history(SearchActivity search) {
        ViewGroup tags = search.findViewById(R.id.id_flowlayout);
        List<String> keywords = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            keywords.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        return keywords;
    }

    private static void type(SearchActivity search, String text, boolean enter) {
        EditText edit = search.findViewById(R.id.edit_search);
        edit.setText(text);
        if (enter) {
            // Only the key-down event is sent; without enter, setting the text just loads
            // suggestions.
            edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        }
    }

    @Test
    public void suggestsKeywordsFindsGoodsAndKeepsTheHistory() {
        SearchActivity search = search();
        search.findViewById(R.id.tv_clear).performClick();
        assertEquals(Arrays.asList(), history(search));
        type(search, "  ", true);
        // Blank text entered starts no screen and leaves the search open, so a whitespace-only
        // keyword is not searched.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(search.isFinishing());

        String k = "衬衫";
        // Category names, then designer names, then names of goods with no crowd, kept if they
        // contain k, with duplicates dropped and at most 10 in that order; the rows must show
        // exactly this list.
        List<String> suggested = Stream.of(server.store.categories.stream().map(c -> c.catName),
                server.store.designers.stream().map(d -> d.name),
                server.store.goods.stream().filter(g -> g.crowd == null).map(g -> g.name))
                .flatMap(s -> s).filter(name -> name.contains(k)).distinct().limit(10).collect(Collectors.toList());
        type(search, k, false);
        RecyclerView suggestions = search.findViewById(R.id.rv_search);
        waitFor(() -> shown(suggestions, R.id.tv_result).equals(suggested), "the suggestions");
        ((View) findText(suggestions, "牛津纺衬衫").getParent()).performClick();
        // Picking a suggestion searches its full name, not the typed k, and finishes the search
        // screen.
        assertEquals("牛津纺衬衫", open(SearchGoodsActivity.class).getIntent().getStringExtra("keyword"));
        assertTrue(search.isFinishing());

        search = search();
        assertEquals(Arrays.asList("牛津纺衬衫"), history(search));
        type(search, k, true);
        SearchGoodsActivity results = open(SearchGoodsActivity.class);
        assertEquals(k, results.getIntent().getStringExtra("keyword"));
        View newest = null;
        for (Fragment f : results.getSupportFragmentManager().getFragments()) {
            // The SearchJiaGeFragment at position 1 holds the list compared with NEWEST order.
            if (f instanceof SearchJiaGeFragment && ((SearchJiaGeFragment) f).position == 1) {
                newest = f.getView().findViewById(R.id.rv_jiage);
            }
        }
        // Goods match by name or by category: a goods item without k in its name still matches if
        // its category's name contains k.
        List<Integer> shirtCategories = server.store.categories.stream().filter(c -> c.catName.contains(k)).map(c -> c.catId)
                .collect(Collectors.toList());
        List<Store.Goods> matches = server.store.goods.stream()
                .filter(g -> g.crowd == null && (g.name.contains(k) || shirtCategories.contains(g.catId))).collect(Collectors.toList());
        View list = newest;
        waitFor(() -> names(list).equals(names(matches, NEWEST)), "the goods found");

        search = search();
        // The newest keyword comes first, ahead of the suggestion picked earlier.
        assertEquals(Arrays.asList(k, "牛津纺衬衫"), history(search));
        search.findViewById(R.id.tv_clear).performClick();
        assertEquals(Arrays.asList(), history(search));
    }
}
