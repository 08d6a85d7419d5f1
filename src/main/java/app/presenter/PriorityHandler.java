/*
 * Handles actions on the products of one wishlist: moving a product to another wishlist chosen
 * from a popup, removing it, updating its quantity and priority, and opening its details screen.
 * Move, remove and update each show the loading dialog and build a parameter map holding an
 * operation name and the customer, wishlist and product ids. sendWishlistRequest posts that map as
 * XML to the manage-wishlist endpoint. When a response arrives, it toasts the caller's message,
 * reloads the WishlistFragment tagged "viewWishlist" if present, and closes the dialog; the
 * context must be a UserDetailsActivity for this step.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;

import com.lorvilia.prestashop_app.activity.UserDetailsActivity;
import com.lorvilia.prestashop_app.fragment.WishlistFragment;
import com.lorvilia.prestashop_app.model.Product;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.databinding.ProductNavigator;
import app.databinding.StringIds;
import app.endpoint.ApiEndpoints;
import app.key.IntentKeys;
import app.request.LoadingDialog;
import app.request.ApiRequest;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PriorityHandler {
    private final Context context;
    /**
     * Id of the wishlist that this handler's products belong to, sent as id_wishlist.
     */
    private String wishlistId;
    /**
     * Other wishlists offered as move targets, keyed by numeric wishlist id with the display name
     * as the value.
     */
    private HashMap<String, String> otherWishlists;
    /**
     * Elapsed-realtime of the last accepted move tap, used to debounce moveProduct.
     */
    private long lastClickTime = 0;

    public PriorityHandler(Context context, String wishlistId, HashMap<String, String> mWishlists) {
        this.context = context;
        this.wishlistId = wishlistId;
        otherWishlists = mWishlists;
    }

    /**
     * Turns each parameter into a child element named by its key under prestashop/managewishlist
     * and serializes it without an XML declaration. The response body is not inspected, so the
     * same message is toasted for any reply. An exception while building the XML is printed, and
     * no request is sent.
     */
    private void sendWishlistRequest(final HashMap<String, String> wishlistParams, final String message) {
        try {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            documentBuilderFactory.setNamespaceAware(true);
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            DOMImplementation domImplementation = documentBuilder.getDOMImplementation();
            Document doc = domImplementation.createDocument("http://www.w3.org/1999/xlink", "prestashop", null);
            doc.setXmlVersion("1.0");
            doc.setXmlStandalone(true);
            Element rootElement = doc.getDocumentElement();
            Element itemElement = doc.createElement("managewishlist");
            rootElement.appendChild(itemElement);
            for (Map.Entry<String, String> entry : wishlistParams.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                Element element = doc.createElement(key);
                element.appendChild(doc.createTextNode(value));
                itemElement.appendChild(element);
            }
            // serialize the DOM object to a string
            Transformer trans;
            trans = TransformerFactory.newInstance().newTransformer();
            trans.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            trans.setOutputProperty(OutputKeys.INDENT, "yes");
            StringWriter sw = new StringWriter();
            StreamResult streamResult = new StreamResult(sw);
            DOMSource source = new DOMSource(doc);
            trans.transform(source, streamResult);
            String xmlString = sw.toString();

            ApiRequest wishlistManager = new ApiRequest(context, getClass().getName());
            wishlistManager.setMethod(ApiRequest.METHOD_POST);
            wishlistManager.setUrl(ApiEndpoints.manageWishlist);
            wishlistManager.setBody(xmlString);
            wishlistManager.setListener(response -> {
                // The open wishlist screen is found by its "viewWishlist" tag and reloaded so it
                // reflects the change.
                Fragment fragment = ((UserDetailsActivity) context).getSupportFragmentManager().findFragmentByTag("viewWishlist");
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                if (fragment instanceof WishlistFragment) {
                    ((WishlistFragment) fragment).loadWishlist();
                }
                LoadingDialog.dismiss();
            });
            wishlistManager.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void moveProduct(View view, Product mProduct) {
        // ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        // elapsedRealtime is used rather than wall-clock time, so a change to the device clock
        // does not shift the one-second window.
        lastClickTime = SystemClock.elapsedRealtime();

        if (otherWishlists.size() > 0) {
            // Product fields map onto the request as follows: getMinQuantity for priority,
            // getTotalStock for quantity, getShopName for id_product and getSku for
            // id_product_attribute.
            final String priority = String.valueOf(mProduct.getMinQuantity());
            final String quantity = mProduct.getTotalStock();

            final PopupMenu popupMenu = new PopupMenu(context, view);
            final Menu menu = popupMenu.getMenu();
            for (Map.Entry<String, String> entry : otherWishlists.entrySet()) {
                // Each menu item's id is the target wishlist id parsed from the map key, and the
                // click listener reads it back. Key "7" gives item id 7 and id_new_wishlist "7".
                // Keys must be integers, or Integer.valueOf throws.
                int wishId = Integer.valueOf(entry.getKey());
                menu.add(Menu.NONE, wishId, Menu.NONE, entry.getValue());
            }
            popupMenu.setOnMenuItemClickListener(item -> {
                // The loading dialog opens only once a target is picked; closing the popup without
                // a choice sends nothing.
                LoadingDialog.show(context);
                String message = context.getString(StringIds.product_moved_successfully);

                String newWishlistId = String.valueOf(item.getItemId());

                HashMap<String, String> wishlistParams = new HashMap<>();
                wishlistParams.put("operation", "move");
                wishlistParams.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(context)));
                wishlistParams.put("id_wishlist", wishlistId);
                wishlistParams.put("id_product", mProduct.getShopName());
                wishlistParams.put("id_product_attribute", mProduct.getSku());
                wishlistParams.put("id_new_wishlist", newWishlistId);
                wishlistParams.put("quantity", quantity);
                wishlistParams.put("priority", priority);

                sendWishlistRequest(wishlistParams, message);
                return true;
            });
            popupMenu.show();

        } else {
            // With no other wishlists there is nothing to move to, so only a toast is shown.
            Toast.makeText(context, StringIds.no_other_wishlists_available, 0).show();
        }
    }

    /**
     * Sends only the ids needed to identify the entry, with no quantity or priority.
     */
    public void removeProduct(Product mProduct) {
        LoadingDialog.show(context);
        String message = context.getString(StringIds.product_delete);

        HashMap<String, String> wishlistParams = new HashMap<>();
        wishlistParams.put("operation", "remove");
        wishlistParams.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(context)));
        wishlistParams.put("id_wishlist", wishlistId);
        wishlistParams.put("id_product", mProduct.getShopName());
        wishlistParams.put("id_product_attribute", mProduct.getSku());

        sendWishlistRequest(wishlistParams, message);
    }

    /**
     * Sends the product's current quantity and priority, then hides the keyboard using the window
     * of the tapped view.
     */
    public void updateProduct(View view, Product mProduct) {
        LoadingDialog.show(context);
        String message = context.getString(StringIds.product_saved);
        final String quantity = mProduct.getTotalStock();
        final String priority = String.valueOf(mProduct.getMinQuantity());

        HashMap<String, String> wishlistParams = new HashMap<>();
        wishlistParams.put("operation", "update");
        wishlistParams.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(context)));
        wishlistParams.put("id_wishlist", wishlistId);
        wishlistParams.put("id_product", mProduct.getShopName());
        wishlistParams.put("id_product_attribute", mProduct.getSku());
        wishlistParams.put("quantity", quantity);
        wishlistParams.put("priority", priority);

        sendWishlistRequest(wishlistParams, message);

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void openProductDetails(Product mProduct) {
        // The product activity class comes from the application object, which must implement
        // ProductNavigator. The product is identified by getShopName.
        Intent productIntent = new Intent(context, ((ProductNavigator) context.getApplicationContext()).getProductActivity());
        productIntent.putExtra(IntentKeys.productId, mProduct.getShopName());
        productIntent.putExtra(IntentKeys.productName, mProduct.getTitle());
        context.startActivity(productIntent);

    }
}
