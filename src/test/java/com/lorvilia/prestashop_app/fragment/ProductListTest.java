/*
 * Drives a category's catalog screen against the test server: open() builds the category intent
 * with the app's Navigator and waits for products, products() returns the list, and option() picks
 * from the floating options button. The cases cover paging on scroll, sorting by price, the filter
 * panel with a dragged price range and a colour, switching between list and grid rows, and the
 * wishlist heart for a customer, on a refused request and for a guest. The wishlist cases read the
 * starting server state first or put removed data back in finally.
 */
package com.lorvilia.prestashop_app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appyvet.rangebar.RangeBar;
import com.lorvilia.prestashop_app.activity.CatalogActivity;
import com.lorvilia.prestashop_app.model.Category;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.core.DrawableIds;
import app.databinding.DrawableResources;
import app.databinding.StringIds;
import app.databinding.ViewIds;
import app.databinding2.CatalogGridItemBase;
import app.databinding2.ProductItemLayoutBinding;
import app.navigation.Navigator;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.ShopData;
import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class ProductListTest {
    /**
     * The application context, used for preferences and strings.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The catalog screen of a category without children, as the app opens it, once it lists products. */
    CatalogActivity open(String id, String name) {
        // Only the link, set to the category id, and the name are filled in before the intent is
        // built.
        Category category = new Category();
        category.setLink(id);
        category.setName(name);
        CatalogActivity catalog = App.launch(CatalogActivity.class, Navigator.createCategoryIntent(context, category));
        // Waits until the recycler shows any text, meaning the first page has loaded.
        App.waitUntil(() -> !App.texts(products(catalog)).isEmpty());
        return catalog;
    }

    static RecyclerView products(CatalogActivity catalog) {
        return catalog.findViewById(ViewIds.products_recycler_view);
    }

    /** Opens the options of the list (its floating button) and picks one. */
    static void option(CatalogActivity catalog, String option) {
        // The floating button is found by its "Filter" text anywhere in the window; App.pick then
        // picks the option, which may itself be named "Filter".
        App.tap(App.find(catalog.getWindow().getDecorView(), "Filter"));
        App.pick(option);
    }

    @Test
    public void scrollingToTheLastRowLoadsTheNextPage() {
        CatalogActivity catalog = open("8", "Home Accessories");
        RecyclerView list = products(catalog);
        // The first page holds 10 products.
        assertEquals(10, list.getAdapter().getItemCount());

        // Reaching position 9, the last row of the first page, loads the next page: 2 more
        // products, for 12.
        list.scrollToPosition(9);
        App.waitUntil(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        App.waitUntil(() -> App.texts(list).contains("Coaster Set"));
    }

    @Test
    public void sortingByPriceReordersTheList() {
        CatalogActivity catalog = open("8", "Home Accessories");
        assertEquals("Ceramic Mug", App.texts(products(catalog)).get(0));

        option(catalog, "Sort");
        App.tap(App.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Price, low to high"));
        // Texts alternate name and price, so the first six entries below are three products,
        // cheapest first.
        App.waitUntil(() -> App.texts(products(catalog)).get(0).equals("Coaster Set"));
        assertEquals(Arrays.asList("Coaster Set", "$8.50", "Ceramic Mug", "$11.90", "Plant Pot", "$12.50"),
                App.texts(products(catalog)).subList(0, 6));
    }

    @Test
    public void filteringByAPriceRangeAndAColourListsOnlyTheMatchingProductsUntilCleared() {
        // The version flag is set before the catalog opens, and the filter panel below is checked
        // with it on.
        PreferenceHelper.setPrestashopVersion17(context, true);
        CatalogActivity catalog = open("8", "Home Accessories");
        View bottomBar = catalog.findViewById(ViewIds.bottomBar);

        option(catalog, "Filter");
        View panel = catalog.findViewById(ViewIds.container);
        // The range starts at $8.0 to $59.0, and the bottom bar is hidden while the panel is open.
        assertEquals(Arrays.asList("Clear all", "Apply", "Price", "Color", "$ 8.0-59.0"), App.texts(panel));
        assertEquals(View.GONE, bottomBar.getVisibility());
        // The upper price pin dragged to about a quarter of the bar: $8 to $18.
        RangeBar bar = rangeBar(panel);
        // The drag starts at the bar's last pixel, width - 1, and ends at 12/51 of its width; the
        // label then reads "$ 8-18".
        drag(bar, bar.getWidth() - 1, bar.getWidth() * 12 / 51f);
        assertEquals("$ 8-18", App.texts(panel).get(4));
        App.tap(App.find(panel, "Color"));
        // The colour entry counts four green products, yet three are expected after Apply, each
        // priced within $8 to $18.
        App.tap(App.find(panel, "Green(4 results)"));
        App.tap(App.find(panel, "Apply"));

        App.waitUntil(() -> !App.texts(products(catalog)).contains("Ceramic Mug"));
        assertEquals(Arrays.asList("Throw Cushion", "$16.50", "Plant Pot", "$12.50", "Coaster Set", "$8.50"),
                App.texts(products(catalog)));
        // The bottom bar shows again once the filter is applied.
        assertEquals(View.VISIBLE, bottomBar.getVisibility());

        option(catalog, "Filter");
        // Clear all brings back the unfiltered first page of 10.
        App.tap(App.find(panel, "Clear all"));
        App.waitUntil(() -> App.texts(products(catalog)).contains("Ceramic Mug"));
        assertEquals(10, products(catalog).getAdapter().getItemCount());
    }

    @Test
    public void theOptionsSwitchTheListToAGridAndBack() {
        CatalogActivity catalog = open("9", "Art");
        RecyclerView list = products(catalog);
        // Art starts in list rows, bound with ProductItemLayoutBinding.
        assertTrue(DataBindingUtil.getBinding(list.getChildAt(0)) instanceof ProductItemLayoutBinding);

        option(catalog, "Grid");
        // Switching rebinds rows with the grid binding, swaps in a GridLayoutManager and stores
        // the choice in preferences.
        App.waitUntil(() -> DataBindingUtil.getBinding(list.getChildAt(0)) instanceof CatalogGridItemBase);
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(PreferenceHelper.isGridView(context));
        assertEquals(Arrays.asList("Mountain Poster", "$19.90", "Ocean Print", "$26.10", "Forest Canvas", "$65.00"),
                App.texts(list));
        // Walks two levels down the first cell to its image; the wait ends once its drawable is no
        // longer the placeholder.
        ImageView image = (ImageView) ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildAt(0);
        App.waitUntil(() -> shadowOf(image.getDrawable()).getCreatedFromResId() != DrawableIds.placeholder);

        option(catalog, "List");
        App.waitUntil(() -> DataBindingUtil.getBinding(list.getChildAt(0)) instanceof ProductItemLayoutBinding);
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        assertFalse(PreferenceHelper.isGridView(context));
    }

    @Test
    public void theHeartAddsTheProductToTheCustomersWishlistAndTakesItOut() {
        // Logged in as customer 1 through preferences alone, without App.logIn.
        PreferenceHelper.setLoggedIn(context, true);
        PreferenceHelper.setCustomerId(context, 1);
        ShopData data = App.server().data;
        // Product 24 may already be on customer 1's wishlist, so the starting state is read and
        // each tap is expected to flip it.
        boolean before = data.wishlists.contains(1, 24);
        CatalogActivity catalog = open("9", "Art");
        ProductItemLayoutBinding row = (ProductItemLayoutBinding) DataBindingUtil.getBinding(products(catalog).getChildAt(1));
        // Row 1 must be Ocean Print, the product whose id 24 is checked on the server.
        assertEquals("Ocean Print", App.texts(row.getRoot()).get(0));

        App.tap(row.wishlistButton);
        App.waitUntil(() -> data.wishlists.contains(1, 24) != before);
        // The heart's icon follows the new state: the added icon if it was off before, the plain
        // icon if it was on.
        App.waitUntil(() -> shadowOf(row.wishlistButton.getDrawable()).getCreatedFromResId()
                == (before ? DrawableResources.ic_vector_wishlist : DrawableResources.ic_vector_wishlist_added));
        assertEquals(before ? "The product was removed from your wishlist." : "The product was added to your wishlist.",
                ShadowToast.getTextOfLatestToast());

        // A second tap restores the starting state, leaving the server data as found.
        App.tap(row.wishlistButton);
        App.waitUntil(() -> data.wishlists.contains(1, 24) == before);
    }

    @Test
    public void theHeartStaysAsItWasWhenTheShopRefuses() {
        App.logIn(App.newCustomer());
        CatalogActivity catalog = open("9", "Art");
        ProductItemLayoutBinding row = (ProductItemLayoutBinding) DataBindingUtil.getBinding(products(catalog).getChildAt(1));
        ShopData data = App.server().data;
        ShopData.Product withdrawn = data.product(24);
        int index = data.products.indexOf(withdrawn);
        // Removing product 24 from the server's list makes the wishlist request fail; its index is
        // kept to put it back.
        data.products.remove(index);
        try {
            App.tap(row.wishlistButton);
            // Waits for the loading dialog to close after the refusal, then expects the heart's
            // plain icon.
            App.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(DrawableResources.ic_vector_wishlist, shadowOf(row.wishlistButton.getDrawable()).getCreatedFromResId());
        } finally {
            // Restored in finally so a failed assertion does not leave the product missing.
            data.products.add(index, withdrawn);
        }
    }

    @Test
    public void theHeartAsksAGuestToLogInAndSendsNothing() {
        CatalogActivity catalog = open("9", "Art");
        // The lists are counted before the tap to check that the guest's tap adds none.
        int lists = App.server().data.wishlists.lists.size();
        ProductItemLayoutBinding row = (ProductItemLayoutBinding) DataBindingUtil.getBinding(products(catalog).getChildAt(0));

        App.tap(row.wishlistButton);
        // No one is logged in, so the tap only shows the login prompt.
        assertEquals(context.getString(StringIds.please_login_first), ShadowToast.getTextOfLatestToast());
        assertEquals(lists, App.server().data.wishlists.lists.size());
    }

    /**
     * Depth-first search for the first RangeBar under view, view itself included; returns null
     * when there is none.
     */
    static RangeBar rangeBar(View view) {
        if (view instanceof RangeBar)
            return (RangeBar) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RangeBar bar = rangeBar(((ViewGroup) view).getChildAt(i));
                if (bar != null)
                    return bar;
            }
        return null;
    }

    /** A finger's drag along the view's middle line. */
    static void drag(View view, float fromX, float toX) {
        // Events run along the vertical middle; down, move and up share one downTime and are 50 ms
        // apart, so the view sees one gesture.
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
    }
}
