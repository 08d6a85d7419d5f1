/*
 * Tests the address book that the account page opens as option 1, working through its form and the
 * server's address records. One test adds two addresses, edits the first and deletes the second,
 * checking the list and the stored fields after each step. The other test checks that a country
 * needing a state and zip shows those fields and refuses a save with missing or bad values. The
 * helpers wait on visible text, and after a selection they drain the main looper so the page has
 * reacted before the next step.
 */
package com.lorvilia.prestashop_app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorvilia.prestashop_app.activity.UserDetailsActivity;

import app.databinding.ViewIds;
import app.key.IntentKeys;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.ShopData;
import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class AddressesTest {
    /** The address book as the profile's "My addresses" opens it, once loaded. */
    private static UserDetailsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailsActivity.class)
                .putExtra(IntentKeys.optionExtra, 1);
        // setup() runs the activity through create, start and resume, so the page loads just as
        // when it is opened normally.
        UserDetailsActivity page = Robolectric.buildActivity(UserDetailsActivity.class, intent).setup().get();
        // The add button shows only once the list has loaded, which makes it the signal that the
        // page is ready.
        App.waitUntil(() -> page.findViewById(ViewIds.fab).getVisibility() == View.VISIBLE);
        return page;
    }

    /** Opens the form from the add button and waits for its countries. */
    private static void add(UserDetailsActivity page) {
        App.click(page, "Add a new address");
        // "Ireland" appearing means the country spinner has been filled from the server.
        App.waitUntil(() -> App.texts(page).contains("Ireland"));
    }

    /** Whether the address book (not the form, which shows the alias too) lists the alias. */
    private static boolean listed(UserDetailsActivity page, String alias) {
        // The add button exists only on the list and not on the form, so the test can tell that
        // the list, not the form, is on screen.
        return page.findViewById(ViewIds.fab) != null && App.texts(page).contains(alias);
    }

    private static void fill(UserDetailsActivity page, String alias, String city) {
        App.type(page, "First name", "Test");
        App.type(page, "Last name", "Customer");
        App.type(page, "Address", "1 Long Road");
        App.type(page, "City", city);
        App.type(page, "Mobile phone", "0851234567");
        App.type(page, "Address title", alias);
    }

    /**
     * The spinner is searched by item text. If no item matches, the selection stays as it was.
     */
    private static void choose(UserDetailsActivity page, int spinner, String item) {
        Spinner view = page.findViewById(spinner);
        for (int i = 0; i < view.getCount(); i++) {
            if (item.equals(view.getItemAtPosition(i))) view.setSelection(i);
        }
        // Selection callbacks are posted to the main looper. Idling it lets the form react first,
        // for example by showing state and zip or filling the state list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an entry of the address card's menu. */
    private static void menu(UserDetailsActivity page, String alias, String entry) {
        // The alias text's parent view is taken as the address card, and the card's own "Update"
        // button opens the menu.
        View card = (View) App.<View>view(page, alias).getParent();
        App.<View>view(card, "Update").performClick();
        // The menu opens as a popup whose content is a ListView of MenuItems, so the entry is
        // found by its title and clicked there.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (entry.contentEquals(((MenuItem) list.getAdapter().getItem(i)).getTitle()))
                list.performItemClick(null, i, i);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<ShopData.Address> saved(ShopData.Customer customer) {
        // Deleted addresses stay in the server list with a flag set, so they are filtered out. The
        // rest keep the order they were saved in, which is why index 0 and index 1 below are the
        // first and second addresses.
        return App.server().data.addresses.stream().filter(a -> a.idCustomer == customer.id && !a.deleted)
                .collect(Collectors.toList());
    }

    @Test
    public void addTwoEditOneAndDeleteOne() {
        ShopData.Customer customer = App.newCustomer();
        App.logIn(customer);
        UserDetailsActivity page = open();
        assertTrue(App.texts(page).contains("No addresses saved yet"));

        add(page);
        // With the default country the state and zip fields are hidden, so the first address is
        // saved without them.
        assertEquals(View.GONE, page.findViewById(ViewIds.state_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(ViewIds.zip_layout).getVisibility());
        fill(page, "Home", "Cork");
        App.click(page, "Save");
        App.waitUntil(() -> listed(page, "Home"));

        add(page);
        choose(page, ViewIds.country, "United States");
        choose(page, ViewIds.state, "California");
        fill(page, "Office", "Los Angeles");
        App.type(page, "Zip/Postal code", "90210");
        App.click(page, "Save");
        App.waitUntil(() -> listed(page, "Office"));
        assertTrue(App.texts(page).contains("Home"));
        // The second saved address should hold the server ids for the chosen country and state,
        // along with the zip typed in.
        ShopData.Address office = saved(customer).get(1);
        assertEquals(21, office.idCountry);
        assertEquals(5, office.idState);
        assertEquals("90210", office.postcode);

        menu(page, "Home", "Update");
        // "Cork" appearing shows the form has opened already filled with the saved address.
        App.waitUntil(() -> App.texts(page).contains("Cork"));
        App.type(page, "City", "Galway");
        App.click(page, "Save");
        // Waiting for "Office" to be listed means the save has finished and the list is showing
        // again.
        App.waitUntil(() -> listed(page, "Office"));
        assertEquals("Galway", saved(customer).get(0).city);

        menu(page, "Office", "Delete");
        // The list must drop the deleted address while the first address stays on it.
        App.waitUntil(() -> !App.texts(page).contains("Office"));
        assertEquals("Address successfully deleted.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, saved(customer).size());
        assertTrue(App.texts(page).contains("Home"));
    }

    @Test
    public void stateAndZipAreAskedWhereTheCountryNeedsThemAndEmptyRequiredFieldsRefused() {
        ShopData.Customer customer = App.newCustomer();
        App.logIn(customer);
        UserDetailsActivity page = open();
        add(page);
        choose(page, ViewIds.country, "United States");
        assertEquals(View.VISIBLE, page.findViewById(ViewIds.state_layout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(ViewIds.zip_layout).getVisibility());
        // The city is left empty and no state is chosen, so the save below fails in more than one
        // way at once.
        fill(page, "Office", "");
        // A four-digit zip is refused for this country.
        App.type(page, "Zip/Postal code", "9021");
        App.click(page, "Save");

        // The missing state is reported in a dialog, while the zip and city get errors on their
        // own fields.
        AlertDialog state = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please select a state", ((TextView) state.findViewById(android.R.id.message)).getText().toString());
        state.dismiss();
        assertEquals("Incorrect zip/postal code", App.<EditText>view(page, "Zip/Postal code").getError().toString());
        assertNotNull(App.<EditText>view(page, "City").getError());
        // Because the save was refused, the form stays open and the empty-list message is not
        // shown, and the server holds no address for this customer.
        assertFalse(App.texts(page).contains("No addresses saved yet"));
        assertTrue(saved(customer).isEmpty());
    }
}
