/*
 * Covers product search from both ends: suggestions while typing in the home toolbar, and the
 * catalog's results for a submitted query. A picked suggestion must open its product with the
 * product id and name as extras. A submitted query must list only the products whose names hold
 * all of its words, and a query with no match must show the empty state.
 */
package com.lorvilia.prestashop_app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import app.databinding.ViewIds;
import app.key.IntentKeys;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** The intent that the toolbar's search box sends to its searchable activity on submit. */
    static Intent submitted(String query) {
        // Setting the class sends the search straight to the catalog screen, without any lookup of
        // searchable activities.
        return new Intent(Intent.ACTION_SEARCH).setClass(RuntimeEnvironment.getApplication(), CatalogActivity.class)
                .putExtra(SearchManager.QUERY, query);
    }

    @Test
    public void typingSuggestsMatchingProductsAndASuggestionOpensItsProduct() {
        HomeActivity home = App.home();
        // The search box has to be expanded with a tap before home.searchView takes a query.
        App.tap(App.find(home.getWindow().getDecorView(), "Search"));
        SearchView search = home.searchView;
        search.setQuery("cotton", false);
        // The query is set without submitting, so only the suggestion list changes. Two matching
        // products are expected for "cotton".
        App.waitUntil(() -> search.getSuggestionsAdapter().getCount() == 2);

        // Robolectric's windows have no focus, so the box shows its drop-down only when asked.
        AutoCompleteTextView box = search.findViewById(androidx.appcompat.R.id.search_src_text);
        box.showDropDown();
        App.pick("Cotton Throw");
        Intent product = shadowOf(home).getNextStartedActivity();
        // The pick should start the product page with the suggestion's own id and name, read
        // through the app's intent keys.
        assertEquals("19", product.getStringExtra(IntentKeys.productId));
        assertEquals("Cotton Throw", product.getStringExtra(IntentKeys.productName));
    }

    @Test
    public void aSubmittedSearchListsTheProductsNamedByAllItsWords() {
        CatalogActivity catalog = App.launch(CatalogActivity.class, submitted("cotton throw"));
        View list = catalog.findViewById(ViewIds.products_recycler_view);
        App.waitUntil(() -> !App.texts(list).isEmpty());

        // The exact list of one name and one price shows that a product matching only "cotton" is
        // left out.
        assertEquals(Arrays.asList("Cotton Throw", "$42.00"), App.texts(list));
        // The query itself should stay visible on the catalog screen.
        assertTrue(App.texts(catalog).contains("cotton throw"));
    }

    @Test
    public void aSearchWithoutMatchShowsTheEmptyState() {
        CatalogActivity catalog = App.launch(CatalogActivity.class, submitted("umbrella"));
        App.waitUntil(() -> App.texts(catalog).contains("No products"));

        assertTrue(App.texts(catalog).contains("No products are available yet"));
        // With no results the main layout is hidden, so only the empty-state message is left on
        // screen.
        assertEquals(View.GONE, catalog.findViewById(ViewIds.main_layout).getVisibility());
    }
}
