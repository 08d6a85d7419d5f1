/*
 * Shows the shopping cart for a logged-in customer or a guest, and posts cart changes back to the
 * server as XML. loadCart fetches the cart. parseCart turns the XML reply into Product and Contact
 * lists plus the totals kept in fields, and renderCart binds them to the screen. Quantity changes,
 * item and customization deletions and voucher add or remove calls each build a small XML body
 * under a prestashop root and post it; on success most of them call recreate(), which rebuilds the
 * screen and loads the cart again. Cart id, item count, customer and guest ids are shared through
 * PreferenceHelper, and requests tagged with this class name are cancelled in onStop.
 */
package com.lorvilia.prestashop_app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorvilia.prestashop_app.model.Banner;
import com.lorvilia.prestashop_app.model.Contact;
import com.lorvilia.prestashop_app.model.Product;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.base.BaseActivity;
import app.request.ApiRequest;
import app.request.LoadingDialog;
import app.databinding.LayoutIds;
import app.databinding.ProductNavigator;
import app.databinding.StringIds;
import app.databinding.ViewIds;
import app.adapter.CartAdapter;
import app.adapter.VisibilityAdapter;
import app.endpoint.ApiEndpoints;
import app.databinding2.GuestDialogBinding;
import app.key.IntentKeys;
import app.navigation.Navigator;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
import org.w3c.dom.NodeList;

/**
 * Cart screen whose state lives in the fields below, refilled on every loadCart/parseCart pass and
 * then drawn by renderCart.
 */
public class CartActivity extends BaseActivity {

    /**
     * Checkout-as bottom sheet created in onClickCheckoutBtn; onClickCheckoutAsGuest,
     * onClickSignIn and onClickSignUp dismiss this stored instance after navigating.
     */
    Dialog guestDialog;
    /**
     * Guest voucher entry sheet created in onClickApplyVoucher and read back by
     * onClickApplyDiscountCode.
     */
    BottomSheetDialog voucherDialog;
    /**
     * Starts true, and parseCart only overwrites it when the reply has a voucher_enabled tag, so
     * the apply-voucher button shows unless the server sends something other than "1".
     */
    boolean voucherEnabled = true;

    /**
     * Display strings copied from the cart reply in parseCart and loadCart; renderCart and the
     * checkout handlers read them without further formatting.
     */
    String voucherTotal, total, productTotal, shippingCost, addressDeliveryId, totalTax;
    /**
     * Rows for the product list, cleared at the start of each parseCart so a reload does not
     * append duplicates.
     */
    List<Product> products = new ArrayList<>();
    /**
     * Applied cart rules built in parseCart; an empty list hides the voucher list in renderCart.
     */
    List<Contact> vouchers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView holds the layout setup and the cart request, so onNewIntent can reuse it.
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent must replace the old one before initView runs, so anything that later
        // reads getIntent() sees the latest extras.
        setIntent(intent);
        // Rebuilds the layout and requests the cart again for the reused activity instance.
        initView();
    }

    public void initView() {
        setContentView(LayoutIds.activity_cart);
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        setActionBarTitle(getSupportActionBar(), StringIds.shopping_cart);

        // Loads the cart after setContentView, because the response handlers look up views from
        // this layout.
        loadCart();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Returning true keeps whatever menu the base class set up visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves like the back button; every other item is left unhandled
        // by returning false.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    /*-----------------------------------------------------Requests----------------------------------------------------*/
    public void loadCart() {
        // Query parameters for the cart fetch; width carries the screen width in pixels.
        HashMap<String, String> params = new HashMap<>();
        params.put("width", String.valueOf(getScreenWidth()));
        // Identifies the shopper: a logged-in customer id wins, then a stored guest id, and with
        // neither there is no cart to fetch.
        if (PreferenceHelper.isLoggedIn(this)) {
            params.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(this)));
        } else if (!PreferenceHelper.getGuestId(this).isEmpty()) {
            params.put("id_guest", PreferenceHelper.getGuestId(this));
        } else {
            // No customer and no guest: shows the empty state without a request and resets the
            // stored cart id and item count to 0, so other screens show an empty cart.
            findViewById(ViewIds.main_progress_bar).setVisibility(View.GONE);
            findViewById(ViewIds.empty_text).setVisibility(View.VISIBLE);
            PreferenceHelper.setCartId(this, 0);
            PreferenceHelper.setItemsCart(this, 0);
            return;
        }
        // Tagged with this class name so onStop can cancel it through ApiRequest.cancelRequests.
        ApiRequest apiRequest = new ApiRequest(this, CartActivity.class.getName());
        apiRequest.setUrl(ApiEndpoints.customerCart);
        apiRequest.setParams(params);
        apiRequest.setListener(response -> {
            // A reply that cannot be parsed (null document) falls to the else branch and shows the
            // empty text.
            Document doc = parseDocument(response);
            if (doc != null) {

                //If there is no cart
                if (getDocumentTagValue(doc, "carts").equals("")) {
                    findViewById(ViewIds.empty_text).setVisibility(View.VISIBLE);
                    // Clearing the stored cart id and count keeps later quantity or voucher
                    // requests from pointing at an old cart.
                    PreferenceHelper.setCartId(this, 0);
                    PreferenceHelper.setItemsCart(this, 0);
                } else {
                    // Stores the server's cart id and total product count for other screens and
                    // for the requests built later on this screen.
                    PreferenceHelper.setCartId(this, Integer.parseInt(getDocumentTagValue(doc, "id_cart")));
                    PreferenceHelper.setItemsCart(this, Integer.parseInt(getDocumentTagValue(doc, "nb_total_products")));
                    // Kept so checkout, login and register can be opened with the delivery address
                    // the cart already uses.
                    addressDeliveryId = getDocumentTagValue(doc, "id_address_delivery");
                    // A cart can exist with no products; in that case only the empty text is shown
                    // and parseCart is skipped.
                    if (!getDocumentTagValue(doc, "products").equals("")) {
                        parseCart(doc);
                    } else {
                        findViewById(ViewIds.empty_text).setVisibility(View.VISIBLE);
                    }
                }
            } else {
                findViewById(ViewIds.empty_text).setVisibility(View.VISIBLE);
            }
            // Runs for every branch of the reply, so the spinner is hidden whether the cart
            // rendered or not.
            findViewById(ViewIds.main_progress_bar).setVisibility(View.GONE);
        });
        apiRequest.execute();
    }

    /**
     * Walks cart elements, then their products and product elements, then any customizations,
     * collecting Product and Banner objects and the voucher rows. It then fills the total fields
     * and calls renderCart. getElementsByTagName searches all descendants, so item(0) picks the
     * first matching tag anywhere under that element. Any exception stops the method before
     * renderCart, leaving the screen unrendered and the error printed.
     */
    public void parseCart(Document cart) {
        // Both lists are emptied first because this method is called again on every reload.
        products.clear();
        vouchers.clear();
        try {
            //Get cart Node
            NodeList cartNode = cart.getElementsByTagName("cart");
            for (int temp_cart = 0; temp_cart < cartNode.getLength(); temp_cart++) {
                Element cartElement = (Element) cartNode.item(temp_cart);
                NodeList voucherEnabledNode = cartElement.getElementsByTagName("voucher_enabled");
                if (voucherEnabledNode.getLength() > 0) {
                    // Only the exact text "1" enables vouchers; "0", "true" or an empty value
                    // disables the button.
                    voucherEnabled = voucherEnabledNode.item(0).getTextContent().equals("1");
                }

                //Get products Node
                NodeList productsNode = cartElement.getElementsByTagName("products");
                for (int temp = 0; temp < productsNode.getLength(); temp++) {

                    Element productsElement = (Element) productsNode.item(temp);

                    //Get product Node
                    NodeList productNode = productsElement.getElementsByTagName("product");
                    for (int temp_prod = 0; temp_prod < productNode.getLength(); temp_prod++) {
                        Element productElement = (Element) productNode.item(temp_prod);


                        // image_link is optional in the reply; an empty string is passed when it
                        // is absent.
                        String imageUrl;
                        if (productElement.getElementsByTagName("image_link").getLength() > 0) {
                            imageUrl = productElement.getElementsByTagName("image_link").item(0).getTextContent();
                        } else {
                            imageUrl = "";
                        }
                        // id_product, name, cart_quantity, price_with_reduction and
                        // id_product_attribute are read without a presence check, so a product
                        // element missing one of them throws and ends parsing.
                        Product product = new Product(productElement.getElementsByTagName("id_product").item(0).getTextContent(),
                                productElement.getElementsByTagName("name").item(0).getTextContent(),
                                productElement.getElementsByTagName("cart_quantity").item(0).getTextContent(),
                                null,
                                imageUrl,
                                productElement.getElementsByTagName("price_with_reduction").item(0).getTextContent(),
                                productElement.getElementsByTagName("id_product_attribute").item(0).getTextContent(),
                                null, null);

                        // Optional tags are read only when present; otherwise the Product keeps
                        // whatever its constructor set.
                        if (productElement.getElementsByTagName("attributes").getLength() > 0) {
                            product.setSummary(productElement.getElementsByTagName("attributes").item(0).getTextContent());
                        }
                        if (productElement.getElementsByTagName("reduction_amount").getLength() > 0) {
                            // reduction_amount is stored through setSelectQuant.
                            product.setSelectQuant(productElement.getElementsByTagName("reduction_amount").item(0).getTextContent());
                        }
                        if (productElement.getElementsByTagName("price_without_reduction").getLength() > 0) {
                            product.setUnitPrice(productElement.getElementsByTagName("price_without_reduction").item(0).getTextContent());
                        }
                        // The product line total is kept through setSourceUrl.
                        product.setSourceUrl(productElement.getElementsByTagName("total").item(0).getTextContent());
                        //Product customizations if any
                        if (productElement.getElementsByTagName("customizations").getLength() > 0) {
                            // One Banner per customization entry, each a separately deletable and
                            // quantity-editable line under the product.
                            List<Banner> options = new ArrayList<>();
                            NodeList customizations = ((Element) productElement.getElementsByTagName("customizations").item(0)).getElementsByTagName("customization");
                            for (int i = 0; i < customizations.getLength(); i++) {
                                Banner option = new Banner();
                                Element customization = (Element) customizations.item(i);
                                // Each customization carries its parent's id_product (in url) and
                                // id_product_attribute (in imageUrl), plus its own id (title) and
                                // quantity (subtitle). updateQuantity and
                                // onClickDeleteCustomization read these four fields back.
                                option.setUrl(productElement.getElementsByTagName("id_product").item(0).getTextContent());
                                option.setImageUrl(productElement.getElementsByTagName("id_product_attribute").item(0).getTextContent());
                                option.setTitle(customization.getElementsByTagName("id_customization").item(0).getTextContent());
                                option.setSubtitle(customization.getElementsByTagName("quantity").item(0).getTextContent());
                                // Every picture and text_label under the customization is
                                // collected in document order; with none, setImages or setTags is
                                // not called.
                                NodeList images = customization.getElementsByTagName("picture");
                                if (images.getLength() > 0) {
                                    List<String> imgArray = new ArrayList<>();
                                    for (int j = 0; j < images.getLength(); j++) {
                                        imgArray.add(images.item(j).getTextContent());
                                    }
                                    option.setImages(imgArray);
                                }
                                NodeList tags = customization.getElementsByTagName("text_label");
                                if (tags.getLength() > 0) {
                                    List<String> tagsArray = new ArrayList<>();
                                    for (int j = 0; j < tags.getLength(); j++) {
                                        tagsArray.add(tags.item(j).getTextContent());
                                    }
                                    option.setTags(tagsArray);
                                }
                                options.add(option);
                            }
                            product.setOptions(options);
                        }
                        products.add(product);
                    }
                }

                //Check if vouchers available
                NodeList vouchersNode = cartElement.getElementsByTagName("vouchers");
                if (vouchersNode.getLength() > 0) {
                    for (int temp_voucher = 0; temp_voucher < vouchersNode.getLength(); temp_voucher++) {
                        // Each voucher_row becomes a Contact of name, code, quantity, value_real
                        // and id_cart_rule, in that constructor order.
                        NodeList voucherDetails = ((Element) vouchersNode.item(temp_voucher)).getElementsByTagName("voucher_row");
                        for (int x = 0; x < voucherDetails.getLength(); x++) {
                            Element voucherElement = (Element) voucherDetails.item(x);
                            vouchers.add(new Contact(
                                    voucherElement.getElementsByTagName("name").item(0).getTextContent(),
                                    voucherElement.getElementsByTagName("code").item(0).getTextContent(),
                                    voucherElement.getElementsByTagName("quantity").item(0).getTextContent(),
                                    voucherElement.getElementsByTagName("value_real").item(0).getTextContent(),
                                    voucherElement.getElementsByTagName("id_cart_rule").item(0).getTextContent()));
                        }
                    }
                }
            }

            // Chooses tax-exclusive or tax-inclusive wording for the shipping and voucher labels;
            // only "1" selects the exclusive wording.
            if (getDocumentTagValue(cart, "price_display_exclusive").equals("1")) {
                ((TextView) findViewById(ViewIds.shipping_label)).setText(StringIds.total_shipping);
                ((TextView) findViewById(ViewIds.voucher_label)).setText(StringIds.total_vouchers);
            } else {
                ((TextView) findViewById(ViewIds.shipping_label)).setText(StringIds.total_shipping_tax_inclusive);
                ((TextView) findViewById(ViewIds.voucher_label)).setText(StringIds.total_vouchers_tax_inclusive);
            }
            // The tax row is shown only when show_tax is exactly "1".
            if (getDocumentTagValue(cart, "show_tax").equals("1")) {
                findViewById(ViewIds.tax_layout).setVisibility(View.VISIBLE);
            } else {
                findViewById(ViewIds.tax_layout).setVisibility(View.GONE);
            }
            totalTax = getDocumentTagValue(cart, "total_tax");
            total = getDocumentTagValue(cart, "total");
            getDocumentTagValue(cart, "cart_total_order");
            productTotal = getDocumentTagValue(cart, "product_total");
            // The voucher total is shown as a deduction by prefixing a minus sign, e.g. "5.00"
            // becomes "-5.00"; an empty value gives just "-".
            voucherTotal = "-" + getDocumentTagValue(cart, "total_value_real_with_currency");
            shippingCost = getDocumentTagValue(cart, "shipping_cost");
            // Drawn only after all fields above are filled, since renderCart reads them directly.
            renderCart();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds the parsed lists and total strings to the views and reveals the scroll view, checkout
     * button and voucher button once data is ready.
     */
    public void renderCart() {
        RecyclerView recyclerView = findViewById(ViewIds.cart_products);
        // Nested scrolling is turned off so the list scrolls with the surrounding scroll_view
        // instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A fresh adapter is made on every render, so it always reflects the lists just rebuilt by
        // parseCart.
        CartAdapter cartAdapter = new CartAdapter(this, products);
        recyclerView.setAdapter(cartAdapter);

        // With no applied vouchers, the voucher list is hidden instead of showing an empty list.
        if (vouchers.size() == 0) {
            findViewById(ViewIds.voucher_recyclerview).setVisibility(View.GONE);
        } else {
            RecyclerView vouchers_recycler = findViewById(ViewIds.voucher_recyclerview);
            vouchers_recycler.setLayoutManager(new LinearLayoutManager(this));
            // The third argument, 1, is passed to VisibilityAdapter as given.
            VisibilityAdapter voucherSummaryAdapter = new VisibilityAdapter(this, vouchers, 1);
            vouchers_recycler.setAdapter(voucherSummaryAdapter);
            vouchers_recycler.setNestedScrollingEnabled(false);
        }

        ((TextView) findViewById(ViewIds.items)).setText(getString(StringIds.no_of_items, products.size()));
        ((TextView) findViewById(ViewIds.total_cart)).setText(total);
        ((TextView) findViewById(ViewIds.product_total)).setText(productTotal);
        ((TextView) findViewById(ViewIds.voucher_total)).setText(voucherTotal);
        ((TextView) findViewById(ViewIds.shipping_total)).setText(shippingCost);
        ((TextView) findViewById(ViewIds.cart_total)).setText(total);
        ((TextView) findViewById(ViewIds.tax_total)).setText(totalTax);

        // The apply-voucher button follows the flag parseCart read from the reply.
        if (voucherEnabled) {
            findViewById(ViewIds.apply_voucher).setVisibility(View.VISIBLE);
        } else {
            findViewById(ViewIds.apply_voucher).setVisibility(View.GONE);
        }
        findViewById(ViewIds.checkout_btn).setVisibility(View.VISIBLE);
        findViewById(ViewIds.main_progress_bar).setVisibility(View.GONE);
        findViewById(ViewIds.scroll_view).setVisibility(View.VISIBLE);
    }

    /**
     * Sends a cart change as a difference from the quantity shown. For a customization line, the
     * old quantity and ids come from the Banner fields set in parseCart; otherwise they come from
     * the Product. The body is built as XML and handed to submitCartUpdate.
     */
    public void updateQuantity(int newQuantity, Product product, Banner customization) {
        int oldQuantity, deltaQuantity;
        String operator;
        HashMap<String, String> params = new HashMap<>();
        params.put("id_cart", String.valueOf(PreferenceHelper.getCartId(CartActivity.this)));
        params.put("id_currency", PreferenceHelper.getCurrencyId(CartActivity.this));

        // A customer id of 0 or an empty guest id is sent as an empty element rather than left
        // out, so both tags are always present in the body.
        if (PreferenceHelper.getCustomerId(CartActivity.this) == 0) {
            params.put("id_customer", "");
        } else {
            params.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(CartActivity.this)));
        }

        if (PreferenceHelper.getGuestId(CartActivity.this).isEmpty()) {
            params.put("id_guest", "");
        } else {
            params.put("id_guest", PreferenceHelper.getGuestId(CartActivity.this));
        }
        if (customization != null) {
            // Integer.valueOf on the stored quantity text throws NumberFormatException if it is
            // not a whole number, and nothing here catches that.
            oldQuantity = Integer.valueOf(customization.getSubtitle());
            params.put("id_product", customization.getUrl());
            params.put("id_product_attribute", customization.getImageUrl());
            params.put("id_customization", customization.getTitle());
        } else {
            // For a plain product, getTotalStock supplies the old quantity, getShopName the
            // product id and getSku the attribute id, and id_customization is sent empty.
            oldQuantity = Integer.valueOf(product.getTotalStock());
            params.put("id_product", product.getShopName());
            params.put("id_product_attribute", product.getSku());
            params.put("id_customization", "");
        }

        //Update product quantity only when it differs from the quantity stored locally
        if (oldQuantity < newQuantity) {
            deltaQuantity = newQuantity - oldQuantity;
            operator = "up";
        } else {
            if (oldQuantity > newQuantity) {
                deltaQuantity = oldQuantity - newQuantity;
                operator = "down";
            } else {
                // Equal quantities send nothing, so the loading dialog is dismissed here because
                // no response listener will run to dismiss it.
                LoadingDialog.dismiss();
                return;
            }
        }

        params.put("operator", operator);
        params.put("quantity", String.valueOf(deltaQuantity));
        // Delivery address is always sent as "0" on quantity changes.
        params.put("id_address_delivery", "0");

        try {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            DOMImplementation implementation = documentBuilder.getDOMImplementation();
            // Builds a document with a prestashop root element, an addproducttocart child and one
            // child element per parameter. Because params is a HashMap, the child order follows
            // hash order, not the order of the put calls.
            Document document = implementation.createDocument("http://www.w3.org/1999/xlink", "prestashop", null);
            document.setXmlVersion("1.0");
            document.setXmlStandalone(true);
            Element root = document.getDocumentElement();
            Element brand = document.createElement("addproducttocart");
            root.appendChild(brand);
            for (Map.Entry<String, String> param : params.entrySet()) {
                Element ele = document.createElement(param.getKey());
                ele.appendChild(document.createTextNode(param.getValue()));
                brand.appendChild(ele);
            }
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            // Output omits the <?xml?> declaration and is indented; the string is the request body
            // as is.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            StringWriter stringWriter = new StringWriter();
            StreamResult streamResult = new StreamResult(stringWriter);
            DOMSource source = new DOMSource(document);
            transformer.transform(source, streamResult);
            String xmlString = stringWriter.toString();
            submitCartUpdate(xmlString);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the quantity-change XML and acts on status: "1" is success, any other value shows the
     * server's message in an alert. An unparseable reply shows a generic retry toast. The loading
     * dialog is dismissed on every path.
     */
    public void submitCartUpdate(String xmlString) {
        ApiRequest apiRequest = new ApiRequest(CartActivity.this, CartActivity.class.getName());
        apiRequest.setMethod(ApiRequest.METHOD_POST);
        apiRequest.setUrl(ApiEndpoints.addProductToCart);
        apiRequest.setBody(xmlString);
        apiRequest.setListener(response -> {
            Document document = parseDocument(response);
            if (document != null) {
                if (getDocumentTagValue(document, "status").equals("1")) {
                    String items = getDocumentTagValue(document, "nbProducts");
                    // On success with a count, the new item count is stored, the menu is redrawn,
                    // and recreate() reloads the cart; without nbProducts the screen is left as
                    // is.
                    if (!items.equals("")) {
                        PreferenceHelper.setItemsCart(this, Integer.valueOf(items));
                        invalidateOptionsMenu();
                        recreate();
                    }
                    LoadingDialog.dismiss();
                } else {
                    LoadingDialog.dismiss();
                    // The server's message text is shown in a plain alert with no buttons, so the
                    // user closes it by tapping outside or pressing back.
                    String message = getDocumentTagValue(document, "message");
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                    alertDialogBuilder.setMessage(message);
                    alertDialogBuilder.show();
                }

            } else {
                LoadingDialog.dismiss();
                Toast.makeText(this, getString(StringIds.error_please_try_again), Toast.LENGTH_SHORT).show();
            }
        });
        apiRequest.execute();
    }


    /**
     * Wraps the given parameters in a managevoucher element under a prestashop root and posts
     * them. It is shared by applyVoucherCode (operation add) and onClickRemoveVoucher (operation
     * remove). The body's children follow HashMap order.
     */
    public void postVoucherAction(HashMap<String, String> params) {
        //Forming XML
        try {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            documentBuilderFactory.setNamespaceAware(true);
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            DOMImplementation implementation = documentBuilder.getDOMImplementation();
            Document document = implementation.createDocument("http://www.w3.org/1999/xlink", "prestashop", null);
            document.setXmlVersion("1.0");
            document.setXmlStandalone(true);
            Element root = document.getDocumentElement();
            Element brand = document.createElement("managevoucher");
            root.appendChild(brand);
            for (Map.Entry<String, String> param : params.entrySet()) {
                Element ele = document.createElement(param.getKey());
                ele.appendChild(document.createTextNode(param.getValue()));
                brand.appendChild(ele);
            }
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            StringWriter stringWriter = new StringWriter();
            StreamResult streamResult = new StreamResult(stringWriter);
            DOMSource source = new DOMSource(document);
            transformer.transform(source, streamResult);
            String xmlString = stringWriter.toString();


            ApiRequest apiRequest = new ApiRequest(this, getClass().getName());
            apiRequest.setMethod(ApiRequest.METHOD_POST);
            apiRequest.setUrl(ApiEndpoints.manageVoucher);
            apiRequest.setBody(xmlString);
            apiRequest.setListener(response -> {
                // Dismisses the loading dialog before anything else, so it closes even when the
                // reply cannot be parsed.
                LoadingDialog.dismiss();
                Document doc = parseDocument(response);
                if (doc != null) {
                    String status = getDocumentTagValue(doc, "status");
                    String message = getDocumentTagValue(doc, "message");
                    // The server's message is shown whatever the status, e.g. a rejection reason
                    // for a bad code; only status "1" reloads the cart.
                    Toast.makeText(CartActivity.this, message, Toast.LENGTH_LONG).show();
                    if (status.equals("1")) {
                        recreate();
                    }
                }
            });
            apiRequest.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*------------------------------------------END REQUESTS--------------------------------------------*/

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen after it was stopped rebuilds it, which fetches the cart
        // again and picks up changes made on other screens.
        recreate();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops requests still in flight under this class's tag, so their listeners do not touch a
        // screen that is no longer visible.
        ApiRequest.cancelRequests(this, CartActivity.class.getName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; the only result started here is the voucher picker from
        // onClickApplyVoucher, which returns the chosen code in the "code" extra.
        if (resultCode == Activity.RESULT_OK) {
            if (data.getExtras() != null) {
                String couponCode = data.getExtras().getString("code");
                applyVoucherCode(couponCode);
            }
        }
    }

    /**
     * Shows the loading dialog, then builds an "add" voucher request for the stored cart.
     * postVoucherAction's listener dismisses the dialog.
     */
    public void applyVoucherCode(String code) {
        LoadingDialog.show(CartActivity.this);
        HashMap<String, String> params = new HashMap<>();
        // A non-zero customer id sends id_customer; otherwise the stored guest id is sent, even if
        // empty.
        if (PreferenceHelper.getCustomerId(this) != 0) {
            params.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(this)));
        } else {
            params.put("id_guest", PreferenceHelper.getGuestId(this));
        }
        params.put("id_cart", String.valueOf(PreferenceHelper.getCartId(CartActivity.this)));
        params.put("code", code);
        params.put("operation", "add");
        postVoucherAction(params);
    }

    /*----------------------------------------------EVENT LISTENER-----------------------------------------*/
    //onClick of product image in Cart
    public void onClickProductImage(View view) {
        // The clicked view's tag must hold the Product bound to that row; getShopName is the value
        // sent as the product id here and in updateQuantity.
        Product product = (Product) view.getTag();
        // The product screen class comes from the Application, which is cast to ProductNavigator.
        Intent intent = new Intent(CartActivity.this, ((ProductNavigator) getApplication()).getProductActivity());
        intent.putExtra(IntentKeys.productId, product.getShopName());
        intent.putExtra(IntentKeys.productName, product.getTitle());
        startActivity(intent);
    }

    //onClick on img View to delete the product from cart
    public void onClickDeleteItem(View v) {
        LoadingDialog.show(CartActivity.this);
        String[] productIds = v.getTag().toString().split("#");
        HashMap<String, String> params = new HashMap<>();
        params.put("id_product", productIds[0]);
        params.put("id_product_attribute", productIds[1]);
        params.put("id_cart", String.valueOf(PreferenceHelper.getCartId(CartActivity.this)));
        params.put("id_address_delivery", "0");
        // Customization id is sent empty, so this path targets the plain product line; customized
        // lines use onClickDeleteCustomization.
        params.put("id_customization", "");

        //Forming XML
        try {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            documentBuilderFactory.setNamespaceAware(true);
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            DOMImplementation implementation = documentBuilder.getDOMImplementation();
            Document document = implementation.createDocument("http://www.w3.org/1999/xlink", "prestashop", null);
            document.setXmlVersion("1.0");
            document.setXmlStandalone(true);
            Element root = document.getDocumentElement();
            Element brand = document.createElement("deletecartproduct");
            root.appendChild(brand);
            for (Map.Entry<String, String> param : params.entrySet()) {
                Element ele = document.createElement(param.getKey());
                ele.appendChild(document.createTextNode(param.getValue()));
                brand.appendChild(ele);
            }
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            StringWriter stringWriter = new StringWriter();
            StreamResult streamResult = new StreamResult(stringWriter);
            DOMSource source = new DOMSource(document);
            transformer.transform(source, streamResult);
            String xmlString = stringWriter.toString();

            ApiRequest apiRequest = new ApiRequest(this, getClass().getName());
            apiRequest.setMethod(ApiRequest.METHOD_POST);
            apiRequest.setUrl(ApiEndpoints.deleteCartProduct);
            apiRequest.setBody(xmlString);
            // The reply is not inspected: every completed request logs the removal, shows the
            // success toast and reloads the cart.
            apiRequest.setListener(response -> {
                logRemoveFromCart(CartActivity.this, productIds[0]);
                LoadingDialog.dismiss();
                Toast.makeText(CartActivity.this, getString(StringIds.delete_successful), Toast.LENGTH_LONG).show();
                recreate();
            });
            apiRequest.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes one customization using the Banner stored as the view's tag. Its title, url and
     * imageUrl carry the customization, product and attribute ids set in parseCart. The reply is
     * not read: the dialog is dismissed and the cart reloaded.
     */
    public void onClickDeleteCustomization(View view) {
        LoadingDialog.show(this);
        Banner customization = (Banner) view.getTag();
        HashMap<String, String> params = new HashMap<>();
        params.put("id_customization", customization.getTitle());
        params.put("id_product", customization.getUrl());
        params.put("id_product_attribute", customization.getImageUrl());
        params.put("id_cart", String.valueOf(PreferenceHelper.getCartId(CartActivity.this)));
        params.put("id_address_delivery", "0");

        try {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            DOMImplementation implementation = documentBuilder.getDOMImplementation();
            Document document = implementation.createDocument("http://www.w3.org/1999/xlink", "prestashop", null);
            document.setXmlVersion("1.0");
            document.setXmlStandalone(true);
            Element root = document.getDocumentElement();
            Element brand = document.createElement("deleteproductcustomization");
            root.appendChild(brand);
            for (Map.Entry<String, String> param : params.entrySet()) {
                Element ele = document.createElement(param.getKey());
                ele.appendChild(document.createTextNode(param.getValue()));
                brand.appendChild(ele);
            }
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            StringWriter stringWriter = new StringWriter();
            StreamResult streamResult = new StreamResult(stringWriter);
            DOMSource source = new DOMSource(document);
            transformer.transform(source, streamResult);
            String xmlString = stringWriter.toString();

            ApiRequest apiRequest = new ApiRequest(this, getClass().getName());
            apiRequest.setMethod(ApiRequest.METHOD_POST);
            apiRequest.setUrl(ApiEndpoints.deleteProductCustomization);
            apiRequest.setBody(xmlString);
            apiRequest.setListener(response -> {
                LoadingDialog.dismiss();
                recreate();
            });
            apiRequest.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //onClick action in the checkout Btn in cart
    public void onClickCheckoutBtn(View view) {
        // The checkout event is logged with the total display string before any branching, so it
        // fires even if the user then cancels the guest sheet.
        logBeginCheckout(CartActivity.this, total);
        // Logged-in users go straight to checkout with the cart's delivery address; others first
        // choose guest checkout, sign-in or sign-up in a bottom sheet.
        if (PreferenceHelper.isLoggedIn(CartActivity.this)) {
            //Go to the Checkout Activity
            Intent intent = new Intent(CartActivity.this, CheckoutActivity.class);
            intent.putExtra("id_address_delivery", addressDeliveryId);
            startActivity(intent);
        } else {
            GuestDialogBinding guestDialogBinding = GuestDialogBinding.inflate(getLayoutInflater(), null);
            // Guest mode in the sheet's binding follows the stored guest-enabled setting.
            guestDialogBinding.setGuestMode(PreferenceHelper.isGuestEnabled(this));
            guestDialog = new BottomSheetDialog(CartActivity.this);
            guestDialog.setContentView(guestDialogBinding.getRoot());
            guestDialog.setTitle("CHECKOUT AS");
            guestDialog.setCancelable(true);
            guestDialog.show();
        }
    }

    public void onClickContinueShopBtn(View view) {
        // CLEAR_TOP returns to an existing home screen by removing the screens above it, and
        // finish() closes the cart.
        startActivity(new Intent(this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    public void onClickCheckoutAsGuest(View view) {
        Intent intent = new Intent(CartActivity.this, CheckoutActivity.class);
        intent.putExtra("id_address_delivery", addressDeliveryId);
        // CLEAR_TOP reuses an existing CheckoutActivity in the back stack instead of stacking
        // another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        guestDialog.dismiss();
    }

    public void onClickSignIn(View view) {
        // The delivery address id is forwarded so login can resume checkout with the same cart
        // address.
        startActivity(Navigator.createLoginIntent(CartActivity.this, addressDeliveryId));
        guestDialog.dismiss();
    }

    public void onClickSignUp(View view) {
        startActivity(Navigator.createRegisterIntent(CartActivity.this, addressDeliveryId));
        guestDialog.dismiss();
    }

    /**
     * Logged-in users pick a voucher in UserDetailsActivity, started with option 8 and request
     * code 1; the chosen code comes back through onActivityResult. Guests type a code in a bottom
     * sheet handled by onClickApplyDiscountCode.
     */
    public void onClickApplyVoucher(View view) {
        if (PreferenceHelper.isLoggedIn(CartActivity.this)) {
            Intent intent = new Intent(CartActivity.this, UserDetailsActivity.class);
            intent.putExtra(IntentKeys.optionExtra, 8);
            intent.putExtra(IntentKeys.tag, true);
            startActivityForResult(intent, 1);
        } else {
            voucherDialog = new BottomSheetDialog(CartActivity.this);
            voucherDialog.setContentView(LayoutIds.guest_apply_voucher);
            voucherDialog.setCancelable(true);
            voucherDialog.show();
        }
    }

    /**
     * Reads the code from the guest voucher sheet. Each view lookup is null-checked, and nothing
     * happens if the sheet or its fields are absent.
     */
    public void onClickApplyDiscountCode(View view) {
        if (voucherDialog != null && voucherDialog.findViewById(ViewIds.discount_code) != null) {
            EditText couponCode = voucherDialog.findViewById(ViewIds.discount_code);
            TextView error_title = voucherDialog.findViewById(ViewIds.error_title);
            if (error_title != null) {
                // The previous error is cleared first, so a stale message does not stay after a
                // new attempt.
                error_title.setText(null);
                if (couponCode != null) {
                    String code = couponCode.getText().toString().trim();
                    // A blank or whitespace-only entry shows an error and keeps the sheet open; a
                    // non-empty code is applied and the sheet closed.
                    if (code.equals("")) {
                        error_title.setText(getString(StringIds.enter_coupon_code));
                    } else {
                        applyVoucherCode(code);
                        voucherDialog.dismiss();
                    }
                }
            }
        }
    }

    /**
     * Removes an applied voucher: the view's tag string is sent as id_cart_rule with operation
     * "remove". Unlike applyVoucherCode, only id_customer is sent, with no id_guest.
     */
    public void onClickRemoveVoucher(View view) {
        LoadingDialog.show(this);
        String id_cart_rule = view.getTag().toString();
        HashMap<String, String> params = new HashMap<>();
        params.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(this)));
        params.put("id_cart", String.valueOf(PreferenceHelper.getCartId(CartActivity.this)));
        params.put("id_cart_rule", id_cart_rule);
        params.put("operation", "remove");
        postVoucherAction(params);
    }
}
