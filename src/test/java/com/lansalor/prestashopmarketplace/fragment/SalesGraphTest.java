/*
 * Checks the seller dashboard's order list and sales chart. openJanesDashboard logs in customer 2,
 * opens the profile, clicks its seller dashboard entry and waits for an order reference, and other
 * test classes reuse it to reach the same dashboard. The test reads the chart's axis limits before
 * and after a date filter applied through the floating button's dialog.
 */
package com.lansalor.prestashopmarketplace.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorvilia.prestashop_app.activity.ProfileActivity;
import com.lorvilia.prestashop_app.activity.UserDetailsActivity;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;
import com.tenngah.android.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class SalesGraphTest {
    /** Jane (customer 2, seller 1) opens her dashboard from her profile's seller tabs. */
    public static UserDetailsActivity openJanesDashboard() {
        App.server();
        Context app = RuntimeEnvironment.getApplication();
        PreferenceHelper.setLoggedIn(app, true);
        PreferenceHelper.setCustomerId(app, 2);
        ProfileActivity profile = App.launch(ProfileActivity.class);
        // The dashboard entry appears only after the profile has loaded, so the test waits for it
        // before clicking.
        App.waitUntil(() -> App.texts(profile).contains("Seller dashboard"));
        App.find(profile.getWindow().getDecorView(), "Seller dashboard").performClick();
        UserDetailsActivity dashboard = App.next(profile, UserDetailsActivity.class);
        // Returns once the first order's reference is on screen, so callers can find that row
        // right away.
        App.waitUntil(() -> App.texts(dashboard).contains("RFVTGBYHN"));
        return dashboard;
    }

    @Test
    public void theDashboardShowsTheMonthUpToTheLatestOrderAndFiltersByDates() {
        UserDetailsActivity dashboard = openJanesDashboard();
        // The first dashboard fragment is registered under the tag "start".
        SalesGraphFragment graph = (SalesGraphFragment) dashboard.getSupportFragmentManager().findFragmentByTag("start");
        assertTrue(App.texts(dashboard).containsAll(List.of("RFVTGBYHN", "QAZWSXEDC", "PLMNBVCXZ", "KXJTRAQWE",
                "Customer: John Doe", "Payment method: Bank wire", "$66.80", "Awaiting payment")));
        // The x-axis maximum follows the period shown: 29 here, and 10 after the filter below.
        assertEquals(29, graph.binding.chart.getXChartMax(), 0);
        // The y axis must reach at least the 66.80 order total shown in the list.
        assertTrue(graph.binding.chart.getYChartMax() >= 66.8f);

        App.find(dashboard.getWindow().getDecorView(), FloatingActionButton.class).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        ((EditText) filter.findViewById(R.id.from)).setText("2026-11-10");
        ((EditText) filter.findViewById(R.id.to)).setText("2026-11-20");
        // button2 applies the filter and closes the dialog, as the last check confirms.
        filter.findViewById(R.id.button2).performClick();
        // Waiting until an order outside the range disappears shows that the list has reloaded.
        App.waitUntil(() -> !App.texts(dashboard).contains("RFVTGBYHN"));
        List<String> texts = App.texts(dashboard);
        assertTrue(texts.toString(), texts.containsAll(List.of("QAZWSXEDC", "PLMNBVCXZ")));
        // Orders outside the range are gone while the two inside it remain.
        assertFalse(texts.contains("KXJTRAQWE"));
        assertEquals(10, graph.binding.chart.getXChartMax(), 0);
        assertFalse(filter.isShowing());
    }
}
