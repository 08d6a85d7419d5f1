/*
 * Robolectric tests of category browsing. A category with children opens the subcategory screen,
 * whose list starts with a "View all" entry before the children. A child category, or a top
 * category without children, opens the catalog screen with that category's products. Each step
 * waits for its list to fill, because the lists load after the screen starts.
 */
package com.lorvilia.prestashop_app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.databinding.ViewIds;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class BrowseCategoriesTest {

    @Test
    public void aHomeCategoryWithChildrenListsThemAndAChildListsItsProducts() {
        HomeActivity home = App.home();
        // The category tile is searched for across the whole window, because it is not inside one
        // known view.
        App.tap(App.find(home.getWindow().getDecorView(), "Clothes"));
        SubCategoryActivity sub = App.next(home, SubCategoryActivity.class);
        View subcategories = sub.findViewById(ViewIds.recycler_view);
        App.waitUntil(() -> App.texts(subcategories).contains("Women"));
        // The "View all" entry comes before the child categories, which appear in the server's
        // order.
        assertEquals(Arrays.asList("View all Clothes", "Men", "Women"), App.texts(subcategories));

        App.tap(App.find(subcategories, "Men"));
        CatalogActivity catalog = App.next(sub, CatalogActivity.class);
        // Products arrive after the catalog screen starts, so the test waits for a non-empty list
        // before comparing it.
        App.waitUntil(() -> !App.texts(catalog.findViewById(ViewIds.products_recycler_view)).isEmpty());
        // The product list's texts alternate between a name and its price.
        assertEquals(Arrays.asList("Linen Shirt", "$29.90", "Denim Jacket", "$63.20", "Wool Sweater", "$49.50"),
                App.texts(catalog.findViewById(ViewIds.products_recycler_view)));
        // The catalog also shows the chosen category's name outside the product list.
        assertTrue(App.texts(catalog).contains("Men"));
    }

    @Test
    public void theCategoriesTabListsTheTopCategoriesAndOneWithoutChildrenOpensItsProducts() {
        HomeActivity home = App.home();
        App.tap(home.findViewById(ViewIds.categories));
        SubCategoryActivity sub = App.next(home, SubCategoryActivity.class);
        View categories = sub.findViewById(ViewIds.recycler_view);
        App.waitUntil(() -> !App.texts(categories).isEmpty());
        assertEquals(Arrays.asList("Clothes", "Accessories", "Art"), App.texts(categories));

        // "Art" has no children, so it opens the catalog directly and not another subcategory
        // screen.
        App.tap(App.find(categories, "Art"));
        CatalogActivity catalog = App.next(sub, CatalogActivity.class);
        App.waitUntil(() -> !App.texts(catalog.findViewById(ViewIds.products_recycler_view)).isEmpty());
        assertEquals(Arrays.asList("Mountain Poster", "$19.90", "Ocean Print", "$26.10", "Forest Canvas", "$65.00"),
                App.texts(catalog.findViewById(ViewIds.products_recycler_view)));
    }
}
