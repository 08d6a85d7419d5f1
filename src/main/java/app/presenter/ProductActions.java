/*
 * Drives the user actions of a product detail screen: adding to cart, wishlists, reviews, auction
 * bids, sharing, moving to a neighbouring product, and opening detail fragments. Each network
 * action packs a HashMap of string parameters into a small XML body under a root element and one
 * action element. It then sends that body through ApiRequest and handles the reply in a listener,
 * which reads tags such as status and message through the hosting BaseActivity's parseDocument and
 * getDocumentTagValue. All actions share the product, the screen binding, the combinations list
 * and the lastClickTime throttle. The context must be a BaseActivity, and several methods also
 * cast it to ProductActivity. submitReview works only after openReviewDialog has built the review
 * form and sheet.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorvilia.prestashop_app.activity.CartActivity;
import com.lorvilia.prestashop_app.activity.ProductActivity;
import com.lorvilia.prestashop_app.fragment.AttachmentsFragment;
import com.lorvilia.prestashop_app.fragment.CustomizationFragment;
import com.lorvilia.prestashop_app.fragment.ProductDescriptionFragment;
import com.lorvilia.prestashop_app.fragment.ReviewsFragment;
import com.lorvilia.prestashop_app.fragment.SpecificationFragment;
import com.lorvilia.prestashop_app.model.ProductFilter;
import com.lorvilia.prestashop_app.model.Wishlist;
import com.lorvilia.prestashop_app.model.Product;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.shop.main.AnimResources;
import app.databinding.DrawableResources;
import app.databinding.Flags;
import app.databinding.ProductNavigator;
import app.databinding.StringIds;
import app.databinding.ViewIds;
import app.databinding2.ProductDetailBinding;
import app.databinding2.ReviewFormBinding;
import app.endpoint.ApiEndpoints;
import app.key.IntentKeys;
import app.base.BaseActivity;
import app.request.ApiRequest;
import app.request.LoadingDialog;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One instance serves one product screen: it holds that product, its bindings and the neighbour
 * list, and the layout or activity calls its public methods in response to taps.
 */
public class ProductActions {
    private Product product;
    private ProductDetailBinding productBinding;
    /**
     * Stays null until openReviewDialog runs; submitReview does nothing while it is null.
     */
    private ReviewFormBinding reviewBinding;
    private BaseActivity activity;
    private Context context;
    /**
     * Bottom sheet created by openReviewDialog; submitReview dismisses it before posting a valid
     * review.
     */
    private BottomSheetDialog reviewDialog;
    /**
     * Attribute selector entries; the first one whose code matches ProductActivity.productCombo
     * supplies the product attribute id through getHint.
     */
    private List<ProductFilter> combinations;
    /**
     * Product list the screen was opened with, handed on to neighbour product screens; may be
     * null, in which case navigation intents carry no extras.
     */
    private ArrayList<Product> products;
    /**
     * Index in products of the entry whose getShopName equals this product's; stays 0 when the
     * list is null or nothing matches.
     */
    private int position = 0;
    /**
     * Passed only to the customization fragment as its controller_url argument.
     */
    private String controllerUrl;
    /**
     * Elapsed-realtime stamp of the last accepted review or share tap. Both methods share it, so a
     * review tap also blocks a share for 2000 ms, and a share blocks a review for 1000 ms.
     */
    private long lastClickTime = 0;

    /**
     * The context must be a BaseActivity, and products must be an ArrayList or null. The cast
     * keeps the list usable later as a parcelable ArrayList extra.
     */
    public ProductActions(Context context, Product product, ProductDetailBinding productBinding, List<ProductFilter> combinations, List<Product> products, String controllerUrl) {
        this.context = context;
        this.product = product;
        this.productBinding = productBinding;
        this.activity = (BaseActivity) context;
        this.combinations = combinations;
        this.products = (ArrayList<Product>) products;
        this.controllerUrl = controllerUrl;

        // Linear search for this product in the list, stopping at the first match; for entries
        // with getShopName values A, B, C and a product B, position becomes 1.
        if (products != null) {
            for (int i = 0; i < products.size(); i++) {
                if (product.getShopName().equals(products.get(i).getShopName())) {
                    this.position = i;
                    break;
                }
            }
        }
    }

    /**
     * Builds a postreview body holding the customer id, grade, product id, title and content, and
     * POSTs it. The rating goes in as a float string, so 4 stars are sent as "4.0".
     */
    private void postReview(final float rating, final String comment, final String title) {
        HashMap<String, String> params = new HashMap<>();
        int customerId = PreferenceHelper.getCustomerId(context);
        params.put("id_customer", String.valueOf(customerId));
        params.put("grade", String.valueOf(rating));
        params.put("id_product", product.getShopName());
        params.put("title", title);
        params.put("content", comment);

        String xmlData;

        try {
            DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();
            // Namespace awareness is set on the factory; the child elements below are still made
            // with createElement, so they carry no namespace of their own.
            documentFactory.setNamespaceAware(true);
            DocumentBuilder documentBuilder = documentFactory.newDocumentBuilder();
            Document document = documentBuilder.getDOMImplementation().createDocument("http://www.w3.org/1999/xlink", "prestashop", null);
            document.setXmlVersion("1.0");
            document.setXmlStandalone(true);

            Element rootElement = document.getDocumentElement();
            // Every parameter becomes a direct child of this element, with the key as the tag name
            // and the value as its text.
            Element postreviewElement = document.createElement("postreview");
            rootElement.appendChild(postreviewElement);

            // A HashMap gives no fixed order, so the child elements follow the map's iteration
            // order, not the order of the put calls.
            Set set = params.entrySet();
            Iterator iterator = set.iterator();

            while (iterator.hasNext()) {
                Map.Entry mapEntry = (Map.Entry) iterator.next();
                Element element = document.createElement((String) mapEntry.getKey());
                element.appendChild(document.createTextNode((String) mapEntry.getValue()));
                postreviewElement.appendChild(element);
            }

            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // The XML declaration is left out, so the body starts directly with the root element;
            // indentation only adds whitespace between tags.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            StringWriter sw = new StringWriter();
            StreamResult result = new StreamResult(sw);
            DOMSource source = new DOMSource(document);

            transformer.transform(source, result);
            xmlData = sw.toString();
        } catch (Exception ex) {
            // When building or transforming the XML fails, the body is set to an empty string and
            // the request below is still sent.
            xmlData = "";
            ex.printStackTrace();
        }

        ApiRequest apiRequest = new ApiRequest(context, ProductActions.class.getName());
        apiRequest.setMethod(ApiRequest.METHOD_POST);
        apiRequest.setUrl(ApiEndpoints.postReview);
        apiRequest.setBody(xmlData);
        // A response that does not parse only dismisses the loading dialog. On status "1", the
        // product screen is started again for the same product id and title.
        apiRequest.setListener(response -> {
            Document newDocument = activity.parseDocument(response);

            if (newDocument != null) {
                String status = activity.getDocumentTagValue(newDocument, "status");
                String message = activity.getDocumentTagValue(newDocument, "message");
                // The server message is shown as a toast for both success and failure replies,
                // before the status is checked.
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                LoadingDialog.dismiss();
                if (status.equals("1")) {
                    // The product activity class comes from the application object, which must
                    // implement ProductNavigator.
                    Intent reviewIntent = new Intent(context, ((ProductNavigator)context.getApplicationContext()).getProductActivity());
                    reviewIntent.putExtra(IntentKeys.productId, product.getShopName());
                    reviewIntent.putExtra(IntentKeys.productName, product.getTitle());
                    context.startActivity(reviewIntent);
                }
            } else {
                LoadingDialog.dismiss();
            }
        });
        apiRequest.execute();
    }

    /**
     * Reads every wishlist element under every wishlists element and takes the first id_wishlist,
     * name and nbProducts text of each. The id_wishlist text is stored through the Wishlist
     * constructor's productId slot.
     */
    private void showWishlistChooser(Document document, String attributeId) {
        List<Wishlist> wishlists = new ArrayList<>();

        try {
            NodeList wishlistParentsList = document.getElementsByTagName("wishlists");

            for (int i = 0; i < wishlistParentsList.getLength(); i++) {
                Node wishlistParent = wishlistParentsList.item(i);
                Element wishlistParentElement = (Element) wishlistParent;
                NodeList wishlistsList = wishlistParentElement.getElementsByTagName("wishlist");

                for (int j = 0; j < wishlistsList.getLength(); j++) {
                    Node wishlistNode = wishlistsList.item(j);
                    Element wishlistElement = (Element) wishlistNode;
                    // Each wishlist element must contain all three child tags; a missing one
                    // throws, and the catch keeps only the lists read before it.
                    String productId = wishlistElement.getElementsByTagName("id_wishlist").item(0).getTextContent();
                    String name = wishlistElement.getElementsByTagName("name").item(0).getTextContent();
                    String nbProducts = wishlistElement.getElementsByTagName("nbProducts").item(0).getTextContent();
                    Wishlist wishlist = new Wishlist(productId, name, nbProducts, null, null, null, null);
                    wishlists.add(wishlist);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // With exactly one list the product goes straight into it. Otherwise a popup anchored to
        // cartFab lists the entries, labelled with getProductId, the id_wishlist text. The chosen
        // entry's getName, the name text, is what goes to addToWishlist.
        if (wishlists.size() == 1) {
            addToWishlist(attributeId, wishlists.get(0).getName());
        } else {
            PopupMenu popup = new PopupMenu(context, productBinding.cartFab);

            for (int i = 0; i < wishlists.size(); i++) {
                Wishlist wishlist = wishlists.get(i);
                // The menu item id is the list index, so the click handler can map an item back to
                // its Wishlist; the second item has id 1 and resolves to wishlists.get(1).
                popup.getMenu().add(0, i, 0, wishlist.getProductId());
            }

            popup.setOnMenuItemClickListener(item -> {
                int menuItemIndex = item.getItemId();
                // The progress bar comes back while the add request runs; the addToWishlist
                // listener hides it again.
                productBinding.progressBar.setVisibility(View.VISIBLE);
                addToWishlist(attributeId, wishlists.get(menuItemIndex).getName());
                return true;
            });
            // The spinners are cleared before the popup opens, because the next step waits on the
            // user's choice.
            productBinding.progressBar.setVisibility(View.GONE);
            LoadingDialog.dismiss();
            popup.show();
        }
    }

    /**
     * POSTs an addproducttocart body made from the parameters addToCart prepared. Any exception
     * while building or sending is only printed, and no request goes out.
     */
    private void sendAddToCart(boolean goToCart, HashMap<String, String> params) {
        try {
            final String xmlData;
            DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();
            // Unlike the review and wishlist builders, this factory is not made namespace aware.
            DocumentBuilder documentBuilder = documentFactory.newDocumentBuilder();
            Document document = documentBuilder.getDOMImplementation().createDocument("http://www.w3.org/1999/xlink", "prestashop", null);
            document.setXmlVersion("1.0");
            document.setXmlStandalone(true);
            Element rootElement = document.getDocumentElement();
            Element addtocartElement = document.createElement("addproducttocart");
            rootElement.appendChild(addtocartElement);
            Set<HashMap.Entry<String, String>> set = params.entrySet();
            Iterator<HashMap.Entry<String, String>> iterator = set.iterator();

            while (iterator.hasNext()) {
                HashMap.Entry<String, String> mapEntry = iterator.next();
                Element element = document.createElement(mapEntry.getKey());
                element.appendChild(document.createTextNode(mapEntry.getValue()));
                addtocartElement.appendChild(element);
            }

            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            StringWriter sw = new StringWriter();
            StreamResult result = new StreamResult(sw);
            DOMSource source = new DOMSource(document);

            transformer.transform(source, result);
            xmlData = sw.toString();

            ApiRequest apiRequest = new ApiRequest(context, context.getClass().getName());
            apiRequest.setMethod(1);
            apiRequest.setUrl(ApiEndpoints.addProductToCart);
            apiRequest.setBody(xmlData);
            apiRequest.setListener(response -> {
                Document newDocument = activity.parseDocument(response);
                // The reply must parse and carry a status tag; everything else in this listener
                // follows from that value.
                final String status = activity.getDocumentTagValue(newDocument, "status");
                String successMessage;
                AlertDialog.Builder builder;

                if (status.equals("1")) {
                    // Guest id, cart id and item count are stored only when the reply holds a
                    // non-empty value, so a missing tag keeps the previously stored value.
                    String idGuest = activity.getDocumentTagValue(newDocument, "id_guest");

                    if (!idGuest.isEmpty()) {
                        PreferenceHelper.setGuestId(context, idGuest);
                    }

                    String idCart = activity.getDocumentTagValue(newDocument, "id_cart");

                    if (!idCart.isEmpty()) {
                        // A cart id that is not a number throws here inside the listener, before
                        // the menu refresh and dialog dismissal below.
                        PreferenceHelper.setCartId(context, Integer.valueOf(idCart));
                    }

                    String nbProducts = activity.getDocumentTagValue(newDocument, "nbProducts");

                    if (!nbProducts.isEmpty()) {
                        PreferenceHelper.setItemsCart(context, Integer.parseInt(nbProducts));
                    }

                    // Asks the activity to rebuild its options menu after the stored cart values
                    // change.
                    activity.invalidateOptionsMenu();
                    LoadingDialog.dismiss();

                    // goToCart chooses between opening the cart screen and staying put with a
                    // "product added" dialog.
                    if (goToCart) {
                        Intent cartIntent = new Intent(context, CartActivity.class);
                        activity.startActivity(cartIntent);
                    } else {
                        builder = new AlertDialog.Builder(context);
                        builder.setMessage(context.getString(StringIds.product_added));
                        builder.show();
                    }
                } else {
                    LoadingDialog.dismiss();
                    // On a non-"1" status the server's message text is shown in a plain dialog.
                    builder = new AlertDialog.Builder(context);
                    successMessage = activity.getDocumentTagValue(newDocument, "message");
                    builder.setMessage(successMessage);
                    builder.show();
                }
            });
            apiRequest.execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * POSTs a managewishlist add of one unit of the product and attribute. A null or empty
     * wishlistName leaves out the id_wishlist element entirely, which is what loadWishlists relies
     * on when the customer has no lists.
     */
    private void addToWishlist(String attributeId, String wishlistName) {
        HashMap<String, String> params = new HashMap<>();

        if (wishlistName != null && !wishlistName.isEmpty()) {
            params.put("id_wishlist", wishlistName);
        }

        int customerId = PreferenceHelper.getCustomerId(context);
        params.put("id_customer", String.valueOf(customerId));
        params.put("operation", "add");
        params.put("id_product", product.getShopName());
        params.put("id_product_attribute", attributeId);
        params.put("quantity", "1");
        String xmlData;

        try {
            DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();
            documentFactory.setNamespaceAware(true);
            DocumentBuilder documentBuilder = documentFactory.newDocumentBuilder();
            Document document = documentBuilder.getDOMImplementation().createDocument("http://www.w3.org/1999/xlink", "prestashop", null);
            document.setXmlVersion("1.0");
            document.setXmlStandalone(true);
            Element rootElement = document.getDocumentElement();
            Element wishlistElement = document.createElement("managewishlist");
            rootElement.appendChild(wishlistElement);
            Set set = params.entrySet();
            Iterator iterator = set.iterator();

            while (iterator.hasNext()) {
                Map.Entry mapEntry = (Map.Entry) iterator.next();
                Element element = document.createElement((String) mapEntry.getKey());
                element.appendChild(document.createTextNode((String) mapEntry.getValue()));
                wishlistElement.appendChild(element);
            }

            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            StringWriter sw = new StringWriter();
            StreamResult result = new StreamResult(sw);
            DOMSource source = new DOMSource(document);
            transformer.transform(source, result);
            xmlData = sw.toString();
        } catch (Exception ex) {
            // As in postReview, a failed XML build sends the request with an empty body.
            xmlData = "";
            ex.printStackTrace();
        }

        ApiRequest apiRequest = new ApiRequest(context, context.getClass().getName());
        apiRequest.setMethod(ApiRequest.METHOD_POST);
        apiRequest.setUrl(ApiEndpoints.manageWishlist);
        apiRequest.setBody(xmlData);
        // The reply is not read: any response hides the progress bar, shows the "added to
        // wishlist" toast and dismisses the loading dialog.
        apiRequest.setListener(response -> {
            productBinding.progressBar.setVisibility(View.GONE);
            Toast.makeText(context, context.getString(StringIds.product_added_to_wishlist), Toast.LENGTH_LONG).show();
            LoadingDialog.dismiss();
        });
        apiRequest.execute();
    }

    /**
     * Fetches the customer's wishlists, passing id_customer through setParams instead of an XML
     * body, and picks the next step from the reply.
     */
    private void loadWishlists(String attributeId) {
        int customerId = PreferenceHelper.getCustomerId(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("id_customer", String.valueOf(customerId));
        ApiRequest apiRequest = new ApiRequest(context,  context.getClass().getName());
        apiRequest.setUrl(ApiEndpoints.wishlist);
        apiRequest.setParams(params);
        apiRequest.setListener(response -> {
            Document document = activity.parseDocument(response);
            String status = activity.getDocumentTagValue(document, "wishlists");

            // matches("") is true only for an empty string, so an empty wishlists value sends a
            // list-less add, and any other value opens the chooser.
            if (status.matches("")) {
                addToWishlist(attributeId, null);
            } else {
                showWishlistChooser(document, attributeId);
            }
        });
        apiRequest.execute();
    }

    /**
     * POSTs an addremovewishlistproduct body with the customer, product and attribute ids. The
     * body carries no add or remove flag, and the listener flips the product's current isChecked.
     */
    private void toggleWishlist(String attributeId) {
        LoadingDialog.show(context);
        HashMap<String, String> params = new HashMap<>();
        int customerId = PreferenceHelper.getCustomerId(context);
        params.put("id_customer", String.valueOf(customerId));
        params.put("id_product", product.getShopName());
        params.put("id_product_attribute", attributeId);

        try {
            final String xmlData;
            DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();
            documentFactory.setNamespaceAware(true);
            DocumentBuilder documentBuilder = documentFactory.newDocumentBuilder();
            Document document = documentBuilder.getDOMImplementation().createDocument("http://www.w3.org/1999/xlink", "prestashop", null);
            document.setXmlVersion("1.0");
            document.setXmlStandalone(true);
            Element rootElement = document.getDocumentElement();
            Element wishlistElement = document.createElement("addremovewishlistproduct");
            rootElement.appendChild(wishlistElement);
            Set set = params.entrySet();
            Iterator iterator = set.iterator();

            while (iterator.hasNext()) {
                Map.Entry mapEntry = (Map.Entry) iterator.next();
                Element element = document.createElement((String) mapEntry.getKey());
                element.appendChild(document.createTextNode((String) mapEntry.getValue()));
                wishlistElement.appendChild(element);
            }

            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            StringWriter sw = new StringWriter();
            StreamResult result = new StreamResult(sw);
            DOMSource source = new DOMSource(document);

            transformer.transform(source, result);
            xmlData = sw.toString();

            ApiRequest apiRequest = new ApiRequest(context, context.getClass().getName());
            apiRequest.setMethod(ApiRequest.METHOD_POST);
            apiRequest.setUrl(ApiEndpoints.addRemoveWishlistProduct);
            apiRequest.setBody(xmlData);
            apiRequest.setListener(response -> {
                // The loading dialog is closed first, so every reply closes it, even one that does
                // not parse.
                LoadingDialog.dismiss();
                Document newDocument = activity.parseDocument(response);

                // Only status "1" flips isChecked and the icon, and shows the toast.
                if (newDocument != null) {
                    String status = activity.getDocumentTagValue(newDocument, "status");

                    if (status.equals("1")) {
                        if (product.isChecked()) {
                            product.setChecked(false);
                            productBinding.cartFab.setImageResource(DrawableResources.ic_vector_wishlist);
                        } else {
                            product.setChecked(true);
                            productBinding.cartFab.setImageResource(DrawableResources.ic_vector_wishlist_added);
                        }
                        Toast.makeText(context, activity.getDocumentTagValue(newDocument, "message"), Toast.LENGTH_LONG).show();
                    }
                }
            });
            apiRequest.execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Collects cart parameters and hands them to sendAddToCart, after showing the loading dialog
     * that the reply listener closes.
     */
    public void addToCart(boolean goToCart) {
        LoadingDialog.show(context);
        String attributeId = "0";
        // The quantity is read from commentInput as raw text.
        String quantity = productBinding.commentInput.getText().toString();

        if (combinations.size() > 0) {
            for (int i = 0; i < combinations.size(); i++) {
                ProductFilter filter = combinations.get(i);

                // matches treats productCombo as a regular expression that must cover the whole
                // code; with no match the attribute id stays "0".
                if (filter.getCode().matches(ProductActivity.productCombo)) {
                    attributeId = filter.getHint();
                    break;
                }
            }
        }

        HashMap<String, String> params = new HashMap<>();
        int cartId = PreferenceHelper.getCartId(context);
        // A stored cart id or customer id of 0 is sent as an empty string; for example, cart 0 and
        // customer 12 give id_cart "" and id_customer "12".
        params.put("id_cart", cartId != 0 ? String.valueOf(cartId) : "");
        int customerId = PreferenceHelper.getCustomerId(context);
        params.put("id_customer", customerId != 0 ? String.valueOf(customerId) : "");
        params.put("id_guest", PreferenceHelper.getGuestId(context));
        params.put("id_currency", PreferenceHelper.getCurrencyId(context));
        params.put("id_product", product.getShopName());

        // Only an empty string and exactly "0" fall back to 1; text such as "00" or "3" is sent
        // unchanged.
        if (quantity.equals("") || quantity.equals("0")) {
            quantity = "1";
        }

        params.put("quantity", quantity);
        params.put("id_product_attribute", attributeId);
        params.put("operator", "up");
        params.put("id_customization", "");
        params.put("id_address_delivery", "0");
        // The add is logged with the same product, quantity and attribute values that are about to
        // be sent.
        BaseActivity.logAddToCart(context, product.getShopName(), quantity, attributeId);
        sendAddToCart(goToCart, params);
    }

    /**
     * Opens the review form for logged-in users and shows a login toast for everyone else.
     */
    public void openReviewDialog() {
        long elapsedRealtime = SystemClock.elapsedRealtime();

        // Taps closer than 1000 ms to the last accepted one are ignored; with a stamp of 5000 ms,
        // a tap at 5600 ms returns early and a tap at 6100 ms goes through.
        if (elapsedRealtime - lastClickTime < 1000) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();
        boolean isLoggedIn = PreferenceHelper.isLoggedIn(context);

        if (isLoggedIn) {
            // A fresh binding and sheet are built on every opening, replacing the ones a previous
            // opening left in the fields.
            reviewBinding = ReviewFormBinding.inflate(LayoutInflater.from(context));
            // Hands this instance to the layout as its review variable.
            reviewBinding.setReview(this);
            reviewDialog = new BottomSheetDialog(context);
            reviewDialog.setContentView(reviewBinding.getRoot());
            reviewDialog.show();
        } else {
            Toast.makeText(context,  context.getString(StringIds.please_login_first), Toast.LENGTH_LONG).show();
        }
    }

    public void onWishlistClick() {
        boolean isLoggedIn = PreferenceHelper.isLoggedIn(context);

        if (!isLoggedIn) {
            Toast.makeText(context,  context.getString(StringIds.please_login_first), Toast.LENGTH_LONG).show();
        } else {
            String attributeId = "0";

            // The same first-match attribute lookup as addToCart, defaulting to "0".
            if (combinations.size() > 0) {
                for (int i = 0; i < combinations.size(); i++) {
                    ProductFilter filter = combinations.get(i);

                    if (filter.getCode().matches(ProductActivity.productCombo)) {
                        attributeId = filter.getHint();
                        break;
                    }
                }
            }

            // The wishlist event is always logged with quantity "1", matching the single unit that
            // is added.
            BaseActivity.logAddToWishlist(context, product.getShopName(), "1", attributeId);

            // either toggle the product directly or let the customer pick one of the wishlists
            if (Flags.TRUE_VALUE) {
                toggleWishlist(attributeId);
            } else {
                loadWishlists(attributeId);
            }
        }
    }

    /**
     * POSTs a managecustomerbidding request with action delete_auto_bid. The auction id comes from
     * product.getDetails().getPhone(), and a customer id of 0 is sent as an empty string.
     */
    public void deleteAutoBid() {
        LoadingDialog.show(context);
        final String xmlData;

        try {
            DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder = documentFactory.newDocumentBuilder();
            Document document = documentBuilder.getDOMImplementation().createDocument("http://www.w3.org/1999/xlink", "prestashop", null);
            document.setXmlVersion("1.0");
            document.setXmlStandalone(true);
            Element rootElement = document.getDocumentElement();
            Element cartRuleElement = document.createElement("managecustomerbidding");
            rootElement.appendChild(cartRuleElement);
            HashMap<String, String> params = new HashMap<>();
            params.put("action", "delete_auto_bid");
            int customerId = PreferenceHelper.getCustomerId(context);
            params.put("id_customer", customerId != 0 ? String.valueOf(customerId) : "");
            params.put("id_auction", product.getDetails().getPhone());
            Set set = params.entrySet();
            Iterator iterator = set.iterator();

            while (iterator.hasNext()) {
                Map.Entry mapEntry = (Map.Entry) iterator.next();
                Element element = document.createElement((String) mapEntry.getKey());
                element.appendChild(document.createTextNode((String) mapEntry.getValue()));
                cartRuleElement.appendChild(element);
            }

            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            StringWriter sw = new StringWriter();
            StreamResult result = new StreamResult(sw);
            DOMSource source = new DOMSource(document);

            transformer.transform(source, result);
            xmlData = sw.toString();

            ApiRequest apiRequest = new ApiRequest(context, context.getClass().getName());
            apiRequest.setMethod(1);
            apiRequest.setUrl(ApiEndpoints.manageCustomerBidding);
            apiRequest.setBody(xmlData);
            apiRequest.setListener(response -> {
                Document newDocument = activity.parseDocument(response);
                AlertDialog.Builder builder;
                String message;

                // Both branches close the loading dialog and show the server message; only success
                // also rebuilds the options menu.
                if (activity.getDocumentTagValue(newDocument, "status").equals("1")) {
                    activity.invalidateOptionsMenu();
                    LoadingDialog.dismiss();
                    message = activity.getDocumentTagValue(newDocument, "message");
                    builder = new AlertDialog.Builder(context);
                } else {
                    LoadingDialog.dismiss();
                    message = activity.getDocumentTagValue(newDocument, "message");
                    builder = new AlertDialog.Builder(context);
                }

                builder.setMessage(message);
                builder.show();
                // The raw reply text is handed to the activity, whatever the status, so it can
                // refresh the auction display.
                reloadProduct(response);
            });
            apiRequest.execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the product screen for the list entry after this one. When products is not null,
     * position + 1 must be below products.size().
     */
    public void showNextProduct() {
        Intent productIntent = new Intent(context, ((ProductNavigator)context.getApplicationContext()).getProductActivity());

        if (products != null) {
            productIntent.putExtra(IntentKeys.productId, products.get(position + 1).getShopName());
            productIntent.putExtra(IntentKeys.productName, products.get(position + 1).getTitle());
            // The same list goes along, so the next screen can keep moving through it.
            productIntent.putParcelableArrayListExtra("productList", products);
        }

        context.startActivity(productIntent);
    }

    public void reloadProduct(String response) {
        ((ProductActivity) context).updateAuction(response);
    }

    /**
     * Validates the bid text and POSTs a managecustomerbidding bidding request. Empty input gets a
     * toast. Both getDetails().getState() and the input must parse as int, and the bid is accepted
     * when it is at least that state value.
     */
    public void placeBid() {
        String errorMessage;

        if (productBinding.quantityInput.getText().toString().isEmpty()) {
            errorMessage = context.getResources().getString(StringIds.enter_bid_amount_error);
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(product.getDetails().getState()) <= Integer.parseInt(productBinding.quantityInput.getText().toString())) {
            LoadingDialog.show(context);
            final String xmlData;

            try {
                DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder documentBuilder = documentFactory.newDocumentBuilder();
                Document document = documentBuilder.getDOMImplementation().createDocument("http://www.w3.org/1999/xlink", "prestashop", null);
                document.setXmlVersion("1.0");
                document.setXmlStandalone(true);
                Element rootElement = document.getDocumentElement();
                Element cartRuleElement = document.createElement("managecustomerbidding");
                rootElement.appendChild(cartRuleElement);
                HashMap<String, String> params = new HashMap<>();
                params.put("action", "bidding");
                int customerId = PreferenceHelper.getCustomerId(context);
                params.put("id_customer", customerId != 0 ? String.valueOf(customerId) : "");
                params.put("id_auction", product.getDetails().getPhone());
                params.put("check_autobid_val", productBinding.selectCheckBox.isChecked() ? "1" : "0"); //autobid checkbox
                // The bid is sent as the raw input text, the same text that passed the int
                // comparison above.
                params.put("bid_price", productBinding.quantityInput.getText().toString());
                Set set = params.entrySet();
                Iterator iterator = set.iterator();

                while (iterator.hasNext()) {
                    Map.Entry mapEntry = (Map.Entry) iterator.next();
                    Element element = document.createElement((String) mapEntry.getKey());
                    element.appendChild(document.createTextNode((String) mapEntry.getValue()));
                    cartRuleElement.appendChild(element);
                }

                Transformer transformer = TransformerFactory.newInstance().newTransformer();
                transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                StringWriter sw = new StringWriter();
                StreamResult result = new StreamResult(sw);
                DOMSource source = new DOMSource(document);

                transformer.transform(source, result);
                xmlData = sw.toString();

                ApiRequest apiRequest = new ApiRequest(context, context.getClass().getName());
                apiRequest.setMethod(1);
                apiRequest.setUrl(ApiEndpoints.manageCustomerBidding);
                apiRequest.setBody(xmlData);
                apiRequest.setListener(response -> {
                    Document newDocument = activity.parseDocument(response);
                    AlertDialog.Builder builder;
                    String message;

                    // Same handling as deleteAutoBid: the message dialog, a menu rebuild on
                    // success, and an auction refresh from the raw reply.
                    if (activity.getDocumentTagValue(newDocument, "status").equals("1")) {
                        activity.invalidateOptionsMenu();
                        LoadingDialog.dismiss();
                        message = activity.getDocumentTagValue(newDocument, "message");
                        builder = new AlertDialog.Builder(context);
                    } else {
                        LoadingDialog.dismiss();
                        message = activity.getDocumentTagValue(newDocument, "message");
                        builder = new AlertDialog.Builder(context);
                    }

                    builder.setMessage(message);
                    builder.show();
                    reloadProduct(response);
                });
                apiRequest.execute();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            errorMessage = String.format(context.getResources().getString(StringIds.less_bid_amount_entered_error), product.getDetails().getState());
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the product screen for the list entry before this one. When products is not null,
     * position must be at least 1.
     */
    public void showPreviousProduct() {
        Intent productIntent = new Intent(context, ((ProductNavigator)context.getApplicationContext()).getProductActivity());

        if (products != null) {
            productIntent.putExtra(IntentKeys.productId, products.get(position - 1).getShopName());
            productIntent.putExtra(IntentKeys.productName, products.get(position - 1).getTitle());
            productIntent.putParcelableArrayListExtra("productList", products);
        }

        context.startActivity(productIntent);
    }

    /**
     * Validates the open review form and posts it. Each call first clears dateView and authorView,
     * which serve as error labels for the title and the comment.
     */
    public void submitReview() {
        if (reviewBinding != null) {
            LoadingDialog.show(context);
            boolean isReviewAllowed = true;
            reviewBinding.dateView.setText("");
            reviewBinding.authorView.setText("");
            float rating = reviewBinding.ratingBar.getRating();
            // The title is read from contentInput and the comment from titleInput; postReview
            // receives them in that pairing.
            String title = reviewBinding.contentInput.getText().toString();
            String comment = reviewBinding.titleInput.getText().toString();

            // Empty and whitespace-only text are both rejected, since trim().length() is 0 for
            // either.
            if (title.matches("") || title.trim().length() == 0) {
                isReviewAllowed = false;
                reviewBinding.dateView.setText(context.getString(StringIds.enter_title));
            }

            // Both fields are always checked, so both error labels can show after one tap.
            if (comment.matches("") || comment.trim().length() == 0) {
                isReviewAllowed = false;
                reviewBinding.authorView.setText(context.getString(StringIds.enter_comments));
            }

            if (isReviewAllowed) {
                // On success the loading dialog stays up; the postReview listener closes it.
                reviewDialog.dismiss();
                postReview(rating, comment, title);
            } else {
                LoadingDialog.dismiss();
            }
        }
    }

    /**
     * Shares the product's getVendor text as plain text, after a 2000 ms throttle on the shared
     * click stamp.
     */
    public void shareProduct() {
        long elapsedRealtime = SystemClock.elapsedRealtime();

        if (elapsedRealtime - lastClickTime < 2000) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();
        String productGuid = product.getVendor();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, productGuid);
        shareIntent.setType("text/plain");

        // From API 19 up the intent goes through a system chooser titled "Choose an Action:";
        // older versions start it directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            context.startActivity(Intent.createChooser(shareIntent, "Choose an Action:"));
        } else {
            context.startActivity(shareIntent);
        }
    }

    /**
     * Adds a ReviewsFragment over the container, filled with the activity's reviews HTML. It
     * slides in from the left with no exit animation and goes on the back stack, so Back removes
     * it; each call adds another instance.
     */
    public void openOverview() {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(AnimResources.slide_left_enter, 0);
        Fragment fragment = new ReviewsFragment();
        Bundle args = new Bundle();
        args.putString("data", ((ProductActivity) context).getReviewsHtml());
        fragment.setArguments(args);
        transaction.add(ViewIds.container, fragment, "start");
        transaction.addToBackStack("stack");
        transaction.commit();
    }

    /**
     * Shows the customization fragment, creating it once with the customizable HTML, the product
     * id and controllerUrl as arguments. Later calls show the tagged instance again. Neither path
     * uses the back stack.
     */
    public void openCustomization() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction;
        Fragment fragment;

        if (fragmentManager.findFragmentByTag("CustomizationFragment") == null) {
            transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(AnimResources.slide_left_enter, 0);
            fragment = new CustomizationFragment();
            Bundle args = new Bundle();
            args.putString("data", ((ProductActivity) context).getCustomizableHtml());
            args.putString("id", product.getShopName());
            args.putString("controller_url", controllerUrl);
            fragment.setArguments(args);
            transaction.add(ViewIds.container, fragment, "CustomizationFragment");
        } else {
            fragment = (CustomizationFragment) fragmentManager.findFragmentByTag("CustomizationFragment");
            transaction = fragmentManager.beginTransaction();
            transaction.show(fragment);
        }

        transaction.commit();
    }

    /**
     * The first call places a "description" fragment in description_container with getWeight as
     * its data. Later calls reuse the tagged fragment, showing it when hidden and hiding it otherwise.
     */
    public void toggleDescription() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag("description");

        if (fragment != null && fragment.isHidden()) {
            transaction.show(fragment);
        } else if (fragment != null && !fragment.isHidden()) {
            transaction.hide(fragment);
        } else {
            fragment = new ProductDescriptionFragment();
            Bundle args = new Bundle();
            args.putString("data", product.getWeight());
            fragment.setArguments(args);
            // replace removes any other fragment in description_container before this one is added
            // under the "description" tag.
            transaction.replace(ViewIds.description_container, fragment, "description");
        }

        transaction.commit();
        // scroll down once the section has been laid out
        productBinding.scrollView.postDelayed(() -> productBinding.scrollView.fullScroll(View.FOCUS_DOWN), 100);
    }

    /**
     * Same as openOverview, but with an AttachmentsFragment filled with the attachments HTML,
     * under the same "start" tag.
     */
    public void openSummary() {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(AnimResources.slide_left_enter, 0);
        Fragment fragment = new AttachmentsFragment();
        Bundle args = new Bundle();
        args.putString("data", ((ProductActivity) context).getAttachmentsHtml());
        fragment.setArguments(args);
        transaction.add(ViewIds.container, fragment, "start");
        transaction.addToBackStack("stack");
        transaction.commit();
    }

    /**
     * Toggles the features section the same way as toggleDescription, but places a
     * SpecificationFragment with add rather than replace.
     */
    public void toggleSpecification() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment fragment = fragmentManager.findFragmentByTag("specification");

        if (fragment != null && fragment.isHidden()) {
            transaction.show(fragment);
        } else if (fragment != null && !fragment.isHidden() && fragment.isAdded()) {
            transaction.hide(fragment);
        } else {
            fragment = new SpecificationFragment();
            Bundle args = new Bundle();
            // The data argument is the activity's features HTML, read at the moment the fragment
            // is first created.
            args.putString("data", ((ProductActivity) context).getFeaturesHtml());
            fragment.setArguments(args);
            transaction.add(ViewIds.specification_container, fragment, "specification");
        }

        transaction.commit();
        // scroll down once the section has been laid out
        productBinding.scrollView.postDelayed(() -> productBinding.scrollView.fullScroll(View.FOCUS_DOWN), 100);
    }
}
