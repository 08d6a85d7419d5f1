/*
 * Launches the app from the splash screen, waits for the splash to finish and for home to show a
 * product, then checks that home lists categories, product sections with a price, and a visible
 * slider whose pager has 3 pages.
 */
package com.lorvilia.prestashop_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.lorvilia.prestashop_app.activity.HomeActivity;
import com.lorvilia.prestashop_app.activity.SplashScreenActivity;

import app.databinding.ViewIds;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensHomeBuiltFromTheShopsData() {
        SplashScreenActivity splash = App.launch(SplashScreenActivity.class);
        // The splash must finish before home can be taken as the next started activity.
        App.waitUntil(splash::isFinishing);
        HomeActivity home = App.next(splash, HomeActivity.class);
        App.waitUntil(() -> App.texts(home).contains("Linen Shirt"));

        List<String> texts = App.texts(home);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                "Clothes", "Accessories", "Popular products", "Linen Shirt", "$29.90", "New products")));
        ViewGroup sliderLayout = home.findViewById(ViewIds.pagerLayout);
        assertEquals(View.VISIBLE, sliderLayout.getVisibility());
        // The pager is the first child of the slider layout.
        ViewPager slider = (ViewPager) sliderLayout.getChildAt(0);
        assertEquals(3, slider.getAdapter().getCount());
    }
}
