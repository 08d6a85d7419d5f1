package com.lorvilia.prestashop_app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.lorvilia.prestashop_app.activity.UserDetailsActivity;

import app.databinding.ViewIds;
import app.key.IntentKeys;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.ShopData;
import standin.server.Wishlists;
import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class WishlistsTest {
    /** The wishlists page as the profile's "My wishlists" opens it, once loaded. */
    static UserDetailsActivity open() {
        // The option extra selects which page UserDetailsActivity shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailsActivity.class)
                .putExtra(IntentKeys.optionExtra, 0);
        UserDetailsActivity page = Robolectric.buildActivity(UserDetailsActivity.class, intent).setup().get();
        // "Not visible" covers both INVISIBLE and GONE, whichever the page uses once its list has
        // loaded.
        App.waitUntil(() -> page.findViewById(ViewIds.progressbar).getVisibility() != View.VISIBLE);
        return page;
    }

    /** A new customer, logged in, with lists of these names made on the server (the first the default). */
    static ShopData.Customer customerWith(String... lists) {
        ShopData.Customer customer = App.newCustomer();
        App.logIn(customer);
        // Lists are created in argument order, so get(0) is the first name given.
        for (String name : lists) App.server().data.wishlists.create(customer.id, name);
        return customer;
    }

    /** The card of the list or product that shows that name, or null while none does. */
    static View card(UserDetailsActivity page, String name) {
        View view = App.find(page.getWindow().getDecorView(), name);
        while (view != null && !(view instanceof CardView)) view = (View) view.getParent();
        return view;
    }

    /** The texts of the card that shows that name; none while there is no such card. */
    static List<String> texts(UserDetailsActivity page, String name) {
        // When card returns null, App.texts collects nothing and gives an empty list.
        return App.texts(card(page, name));
    }

    /** Fills the new-wishlist sheet with the name and submits it; returns the sheet. */
    private static Dialog create(UserDetailsActivity page, String name) {
        App.click(page, "New wishlist");
        // The sheet that the "New wishlist" tap just opened is the latest dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        View content = sheet.getWindow().getDecorView();
        // The name field is found by its hint text.
        App.<TextView>view(content, "Wishlist name").setText(name);
        App.tap(App.view(content, "Submit"));
        return sheet;
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void listsShowTheirNameDateCountAndWhichIsTheDefault() {
        ShopData.Customer customer = customerWith("Birthday", "Christmas");
        Wishlists.Wishlist birthday = App.server().data.wishlists.of(customer.id).get(0);
        birthday.products.add(new Wishlists.Item(1, 2));
        birthday.products.add(new Wishlists.Item(3, 0));

        UserDetailsActivity page = open();
        // Both rows are checked against Birthday's dateAdd, so this relies on both lists showing
        // the same creation date.
        String created = "Created on " + birthday.dateAdd;
        // Only the default list shows "Default"; the others show a "Set as default" action in that
        // place. The product count comes from the two items added above.
        assertEquals(Arrays.asList("Birthday", "Default", created, "2 products"), texts(page, "Birthday"));
        assertEquals(Arrays.asList("Christmas", "Set as default", created, "0 products"), texts(page, "Christmas"));
    }

    @Test
    public void newListIsMadeFromTheSheetAndAnEmptyNameRefused() {
        ShopData.Customer customer = customerWith();
        UserDetailsActivity page = open();
        assertTrue(App.texts(page).contains("You don't have any wishlist yet"));

        Dialog sheet = create(page, "");
        // An empty name keeps the sheet open with a field error and sends nothing. The sheet is
        // dismissed so the next create opens a fresh one.
        assertTrue(sheet.isShowing());
        assertTrue(App.texts(sheet.getWindow().getDecorView()).contains("This field is required"));
        sheet.dismiss();
        // blank: the app sends it, the shop refuses it
        create(page, "   ");
        App.waitUntil(() -> "The wishlist name is required.".equals(ShadowToast.getTextOfLatestToast()));
        // The server refused the blank name, so the customer still has no list.
        assertTrue(App.server().data.wishlists.of(customer.id).isEmpty());

        create(page, "Birthday");
        App.waitUntil(() -> App.texts(page).contains("Birthday"));
        assertEquals("The wishlist was created.", ShadowToast.getTextOfLatestToast());
        assertFalse(App.texts(page).contains("You don't have any wishlist yet"));
        // As the customer's only list, the new one becomes the default, both on the page and on
        // the server.
        assertTrue(texts(page, "Birthday").contains("Default"));
        List<Wishlists.Wishlist> lists = App.server().data.wishlists.of(customer.id);
        assertEquals("Birthday", lists.get(0).name);
        assertTrue(lists.get(0).isDefault);
    }

    @Test
    public void anotherListMadeTheDefaultAndOnDeletingItTheOtherIsAgain() {
        ShopData.Customer customer = customerWith("Birthday", "Christmas");
        UserDetailsActivity page = open();

        App.tap(App.view(card(page, "Christmas"), "Set as default"));
        assertEquals("Make this your default wishlist?", App.dialogMessage());
        // The change is sent only once the dialog is confirmed. The page then re-renders, and the
        // default flag moves on the server from list 0 to list 1.
        confirm();
        App.waitUntil(() -> texts(page, "Christmas").contains("Default"));
        assertTrue(texts(page, "Birthday").contains("Set as default"));
        List<Wishlists.Wishlist> lists = App.server().data.wishlists.of(customer.id);
        assertFalse(lists.get(0).isDefault);
        assertTrue(lists.get(1).isDefault);

        App.tap(App.view(card(page, "Christmas"), "Delete"));
        assertEquals("Delete this wishlist?", App.dialogMessage());
        confirm();
        // Deleting the default list leaves Birthday as the only list, and it is the default again
        // on the server and on the page.
        App.waitUntil(() -> texts(page, "Birthday").contains("Default"));
        assertFalse(App.texts(page).contains("Christmas"));
        lists = App.server().data.wishlists.of(customer.id);
        assertEquals(1, lists.size());
        assertTrue(lists.get(0).isDefault);
    }
}
