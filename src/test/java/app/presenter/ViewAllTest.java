/*
 * Checks that View all beside a home section's title opens the catalog list holding that section's
 * products. viewAll finds the title's view and then the View all view inside the same parent. It
 * taps that view and returns the products list of the catalog activity started next.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvilia.prestashop_app.activity.CatalogActivity;
import com.lorvilia.prestashop_app.activity.HomeActivity;

import app.databinding.ViewIds;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class ViewAllTest {

    /** Taps "View all" beside a home section's title and returns the product list it opens, once it shows. */
    static RecyclerView viewAll(HomeActivity home, String section) {
        View title = App.find(home.getWindow().getDecorView(), section);
        // Searching within the title's parent picks the View all of this section, not another
        // section's.
        App.tap(App.find((View) title.getParent(), "View all"));
        RecyclerView list = App.next(home, CatalogActivity.class).findViewById(ViewIds.products_recycler_view);
        // Returns only once the list shows text, so the caller can count and read its items.
        App.waitUntil(() -> !App.texts(list).isEmpty());
        return list;
    }

    @Test
    public void viewAllOnAHomeBlockOrSliderListsAllItsProducts() {
        HomeActivity home = App.home();

        RecyclerView block = viewAll(home, "Popular products");
        // The block lists 8 products; the first two name and price pairs fix their order.
        assertEquals(8, block.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Linen Shirt", "$29.90", "Summer Dress", "$35.91"), App.texts(block).subList(0, 4));

        RecyclerView slider = viewAll(home, "New products");
        // A slider's View all works the same way, here with 6 products.
        assertEquals(6, slider.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Forest Canvas", "$65.00", "Coaster Set", "$8.50"), App.texts(slider).subList(0, 4));
    }
}
