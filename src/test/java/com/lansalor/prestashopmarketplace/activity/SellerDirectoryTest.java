/*
 * Starts the app from the splash screen and opens the seller directory from the home drawer's
 * marketplace item. It checks that each directory row names a shop and its owner, that tapping a
 * row opens that seller's collection, and that a row's profile button opens the seller profile
 * with its reviews. Each step waits on visible text because the screens load asynchronously.
 */
package com.lansalor.prestashopmarketplace.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.lorvilia.prestashop_app.activity.HomeActivity;
import com.lorvilia.prestashop_app.activity.SplashScreenActivity;
import com.lorvilia.prestashop_app.activity.UserDetailsActivity;
import com.tenngah.android.R;

import app.key.IntentKeys;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class SellerDirectoryTest {
    @Test
    public void drawerOpensTheSellerDirectoryWhoseRowsOpenACollectionOrAProfile() {
        SplashScreenActivity splash = App.launch(SplashScreenActivity.class);
        App.waitUntil(splash::isFinishing);
        HomeActivity home = App.next(splash, HomeActivity.class);
        NavigationView drawer = home.findViewById(R.id.navigation_view_left);
        // The drawer's marketplace action is run directly, without opening the drawer first.
        drawer.getMenu().performIdentifierAction(R.id.marketplace, 0);

        MarketplaceLandingActivity directory = App.next(home, MarketplaceLandingActivity.class);
        RecyclerView list = directory.findViewById(R.id.recycler_view);
        App.waitUntil(() -> App.texts(directory).contains("Berg Paper"));
        assertTrue(App.texts(directory).toString(), App.texts(directory).containsAll(Arrays.asList(
                "Roe Atelier", "Jane Roe", "Dupont Maison", "Marc Dupont", "Berg Paper", "Lena Berg")));

        // The row at index 1 belongs to seller 2, so the collection receives seller id 2 and shows
        // that seller's product.
        list.getChildAt(1).performClick();
        SellerCollectionActivity collection = App.next(directory, SellerCollectionActivity.class);
        assertEquals(2, collection.getIntent().getIntExtra(IntentKeys.sellerId, 0));
        App.waitUntil(() -> App.texts(collection).contains("Scented Candle"));

        // The directory's list is used again because the directory stays under the collection that
        // was started from it.
        App.find(list.getChildAt(0), "Seller profile").performClick();
        UserDetailsActivity profile = App.next(directory, UserDetailsActivity.class);
        App.waitUntil(() -> App.texts(profile).contains("The sweater fits well."));
        assertEquals(1, profile.getIntent().getIntExtra(IntentKeys.sellerId, 0));
    }
}
