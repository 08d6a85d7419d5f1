/*
 * Walks a product that needs a customization from being refused in the cart, through typing an
 * engraving and picking a picture from a gallery, to submitting it and adding it to the cart. The
 * gallery is faked by registering a one-row cursor for a content URI with Robolectric's content
 * resolver, so the app's pick result resolves to a real temporary file. After Submit the test
 * reads the server's cart and checks the saved text and the picture bytes, then that the cart line
 * refers to the saved customization.
 */
package com.lorvilia.prestashop_app.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.databinding.ProductNavigator;
import app.databinding.ViewIds;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;

import standin.server.CartState;
import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class CustomizationTest {

    /** A gallery's answer for a picked image: its file path. */
    private static class PickedImage extends BaseCursor {
        private final String path;

        PickedImage(String path) {
            this.path = path;
        }

        /**
         * Reports a row as present, so code that reads after moveToFirst goes on to the single
         * row.
         */
        @Override
        public boolean moveToFirst() {
            return true;
        }

        @Override
        public int getColumnIndexOrThrow(String column) {
            return 0;
        }

        @Override
        public String getString(int column) {
            return path;
        }

        @Override
        public int getCount() {
            return 1;
        }

        /**
         * Registering an observer and closing are empty, so the app can do either on this cursor
         * without effect.
         */
        @Override
        public void registerContentObserver(android.database.ContentObserver observer) {
        }

        @Override
        public void close() {
        }
    }

    @Test
    public void savedTextAndPictureGoWithTheProductIntoTheCart() throws Exception {
        ProductNavigator app = (ProductNavigator) RuntimeEnvironment.getApplication();
        Activity product = App.start(new Intent(app, app.getProductActivity())
                .putExtra("id_product", "9").putExtra("product_name", "Fountain Pen"));
        App.waitUntil(() -> App.texts(product).contains("$19.00"));
        App.click(product, "Add to cart");
        // Adding to the cart before any customization is saved is answered by this dialog.
        App.waitUntil(() -> App.dialogMessage().equals("Please save the customization of this product before adding it to the cart."));

        App.click(product, "Customize");
        App.waitUntil(() -> App.texts(product).contains("Engraving *"));
        // The engraving field is the child tagged 1 in the text container; the server stores the
        // text under that same key, read back below as texts.get(1).
        LinearLayout texts = product.findViewById(ViewIds.customize_text);
        ((EditText) texts.findViewWithTag(1)).setText("For Zoë");

        // a picture picked from the device's images
        File picture = File.createTempFile("logo", ".png");
        // Arbitrary bytes; only their exact copy on the server is checked later.
        Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2});
        Uri picked = Uri.parse("content://gallery.example/images/7");
        // Queries on this URI now return the one-row cursor holding the temporary file's path.
        shadowOf(app.getContentResolver()).setCursor(picked, new PickedImage(picture.getPath()));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        App.click(product, "Upload");
        // Upload starts a pick for a result; the intent is taken from the shadow and its action
        // checked.
        Intent pick = shadowOf(product).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(product).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // Runs the queued main-thread work so the result is handled before the picture field is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout pictures = product.findViewById(ViewIds.customize_picture);
        // The picture field, tagged 2, shows just the file name, not its full path.
        assertEquals(picture.getName(), ((EditText) pictures.findViewWithTag(2)).getText().toString());

        App.click(product, "Submit");
        // Saving the customization creates a cart whose id lands in preferences; 0 means none yet.
        App.waitUntil(() -> PreferenceHelper.getCartId(product) != 0);
        assertEquals("Your customization has been saved.", ShadowToast.getTextOfLatestToast());
        CartState.Cart cart = App.server().data.carts.cart(PreferenceHelper.getCartId(product));
        // No one is logged in, so the cart belongs to the guest id the app stored.
        assertEquals(cart.idGuest, PreferenceHelper.getGuestId(product));
        CartState.Customization saved = cart.customizations.get(0);
        assertEquals("For Zoë", saved.texts.get(1));
        // The uploaded picture must match the file byte for byte.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), saved.pictures.get(2));

        product.onBackPressed();
        // Back on the product, Add to cart now goes through, and the wait ends when the cart holds
        // one item.
        App.click(product, "Add to cart");
        App.waitUntil(() -> PreferenceHelper.getItemsCart(product) == 1);
        // The cart line carries the id of the customization saved above.
        assertEquals(saved.id, cart.lines.get(0).idCustomization);
    }
}
