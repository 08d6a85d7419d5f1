/*
 * Robolectric tests that walk the checkout steps: guest details, addresses, shipping method with
 * terms, review, payment, and the result. The helpers create customers, addresses and carts on the
 * test server and in the app's settings, open checkout through the cart's Checkout button, and
 * move the clock on with later before each step tap so the tap is not ignored. Address forms and
 * the payment screen are separate activities, and handBack delivers their result to the checkout
 * screen. Pages for the hosted payment are fetched with Jsoup and reported to the app's
 * WebViewClient, because the WebView itself loads nothing.
 */
package com.lorvilia.prestashop_app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.databinding.ProductNavigator;
import app.databinding.ViewIds;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.CartState;
import standin.server.Orders;
import standin.server.ShopData;
import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A saved address of the customer: in Ireland, or in Texas for Austin. */
    private static ShopData.Address address(ShopData.Customer customer, String city) {
        ShopData data = App.server().data;
        ShopData.Address a = new ShopData.Address();
        // The new id is one above the highest saved address id, or 1 when there is none.
        a.id = data.addresses.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        a.idCustomer = customer.id;
        a.alias = "At " + city;
        a.firstname = customer.firstname;
        a.lastname = customer.lastname;
        a.address1 = "1 Long Road";
        a.city = city;
        // Austin gets the country, state and postcode that make it the Texas address described
        // above. Every other city gets the Ireland country with no state and an empty postcode.
        a.idCountry = city.equals("Austin") ? 21 : 26;
        a.idState = city.equals("Austin") ? 44 : 0;
        a.postcode = city.equals("Austin") ? "73301" : "";
        a.phoneMobile = "0851234567";
        data.addresses.add(a);
        return a;
    }

    /** A new logged-in customer with these addresses and a cart of two notebooks. */
    private static CartState.Cart customerCart(String... cities) {
        ShopData.Customer customer = App.newCustomer();
        App.logIn(customer);
        for (String city : cities) address(customer, city);
        CartState.Cart cart = App.server().data.carts.create(customer.id, "");
        // Two notebooks at 9.90 make 19.80 in products.
        cart.add(8, 0, 0, 2);
        PreferenceHelper.setCartId(app(), cart.id);
        return cart;
    }

    /** A new guest's cart of one shirt, as adding to the cart leaves the app's settings. */
    private static CartState.Cart guestCart() {
        // Clearing the customer settings logs out any customer from an earlier step, and enabling
        // guests makes the Checkout sheet offer the guest choice.
        PreferenceHelper.getEditor(app(), PreferenceHelper.customerDataPrefs).clear().apply();
        PreferenceHelper.setGuestEnabled(app(), true);
        CartState.Cart cart = App.server().data.carts.create(0, "");
        cart.add(1, 1, 0, 1);
        PreferenceHelper.setGuestId(app(), cart.idGuest);
        PreferenceHelper.setCartId(app(), cart.id);
        return cart;
    }

    /** The order placed from the cart, or null. */
    private static Orders.Order order(CartState.Cart cart) {
        // Matches the order by cart id. The result is null when that cart was never ordered.
        return App.server().data.orders.orders.stream().filter(o -> o.idCart == cart.id).findFirst().orElse(null);
    }

    /** The HTML that the web view was given to show. */
    private static String html(View webView) {
        // The shadow records the last HTML passed to loadDataWithBaseURL, which is how these
        // screens fill their web views.
        return shadowOf((WebView) webView).getLastLoadDataWithBaseURL().data;
    }

    private static boolean idle(Activity screen) {
        return screen.findViewById(ViewIds.main_progress_bar).getVisibility() == View.GONE;
    }

    /** Checkout as the cart screen's Checkout button opens it (for a guest, through the sheet's guest
     *  choice), once its first step has loaded. */
    private static CheckoutActivity checkout() {
        CartActivity cart = App.launch(CartActivity.class);
        App.waitUntil(() -> idle(cart));
        App.click(cart, "Checkout");
        // Only a logged-out user gets the choice sheet. A logged-in customer goes straight to
        // checkout.
        if (!PreferenceHelper.isLoggedIn(app()))
            App.tap(App.view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Check out as a guest"));
        CheckoutActivity screen = App.next(cart, CheckoutActivity.class);
        App.waitUntil(() -> idle(screen));
        return screen;
    }

    /** A guest's checkout once the guest's details have taken it to the addresses. */
    private static CheckoutActivity asGuest(String email) {
        CheckoutActivity screen = checkout();
        App.type(screen, "First name", "Ann");
        App.type(screen, "Last name", "Guest");
        App.type(screen, "Email", email);
        tapThenSee(screen, "Continue", "Add a new address");
        return screen;
    }

    /** Lets the device's clock move on: each step ignores a tap that comes within a second or two of
     *  the device's start or of its last tap. */
    private static void later() {
        // Idling the main Looper for two seconds also moves the clock that the steps compare taps
        // against.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Taps the step's button and waits for the next step to show the text. */
    private static void tapThenSee(CheckoutActivity screen, String button, String text) {
        later();
        App.click(screen, button);
        // The step must have finished loading and also show the text, because the old step's texts
        // can still be present while loading.
        App.waitUntil(() -> idle(screen) && App.texts(screen).contains(text));
    }

    /** From the addresses on to the review, with the terms accepted and the comment typed. */
    private static void toReview(CheckoutActivity screen, String comment) {
        tapThenSee(screen, "Continue", "Shipping method");
        // Clicking the label ticks the terms box. Continue from the shipping step is refused
        // without it.
        App.click(screen, "I agree to the");
        App.type(screen, "A comment about your order (optional)", comment);
        tapThenSee(screen, "Continue", "Total");
    }

    /** Hands the result that the screen started from the step set back to the step, as the system
     *  would. */
    private static void handBack(CheckoutActivity screen, Activity done) {
        // Passes the request intent, result code and result data to the screen as a finished
        // activity result would. The Looper is then idled so that the reload it posts runs.
        shadowOf(screen).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds an address in Ireland through the address form that "Add a new address" opens. */
    private static void addAddress(CheckoutActivity screen, String city) {
        App.click(screen, "Add a new address");
        UserDetailsActivity form = App.next(screen, UserDetailsActivity.class);
        // The form is ready once its country field shows Ireland, which is the country this helper
        // relies on.
        App.waitUntil(() -> App.texts(form).contains("Ireland"));
        App.type(form, "First name", "Ann");
        App.type(form, "Last name", "Guest");
        App.type(form, "Address", "2 Quay Street");
        App.type(form, "City", city);
        App.type(form, "Mobile phone", "0851234567");
        App.type(form, "Address title", "Home");
        App.click(form, "Save");
        // Saving finishes the form, and only then are its result code and data set for handBack.
        App.waitUntil(form::isFinishing);
        handBack(screen, form);
        // Addresses are shown with a "- " before the city line, so the new city appears as "-
        // Galway".
        App.waitUntil(() -> idle(screen) && App.texts(screen).contains("- " + city));
    }

    /** Picks the address in that city in the address book that the link opens. */
    private static void pickAddress(CheckoutActivity screen, String link, String city) {
        App.click(screen, link);
        UserDetailsActivity book = App.next(screen, UserDetailsActivity.class);
        App.waitUntil(() -> App.texts(book).contains("At " + city));
        App.click(book, "At " + city);
        handBack(screen, book);
        App.waitUntil(() -> App.texts(screen).contains("- " + city));
    }

    /**
     * Goes to the URL in the payment screen's web view as the WebView would: under Robolectric a
     * WebView loads nothing, so the page is fetched here, and the app's WebViewClient is told that
     * the page starts and finishes, and of the page that a refresh tag sends the browser on to.
     * Returns the page, or null once the screen has closed on the URL.
     */
    private static Document visit(PaymentWebViewActivity web, String url) throws IOException {
        WebView view = App.find(web.getWindow().getDecorView(), WebView.class);
        // The app is told the page is starting before anything is fetched, because the app can
        // close the payment screen on a return URL. In that case there is no page to fetch.
        shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
        if (web.isFinishing())
            return null;
        Document page = Jsoup.connect(url).get();
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        // A meta refresh tag in the page sends the browser on to another URL, so the helper
        // follows it recursively.
        Element refresh = page.selectFirst("meta[http-equiv=refresh]");
        if (refresh == null)
            return page;
        String content = refresh.attr("content");
        return visit(web, content.substring(content.indexOf("url=") + 4));
    }

    /** The payment screen that "Place order" opens for the online payment. */
    private static PaymentWebViewActivity payOnline(CheckoutActivity screen) {
        App.click(screen, "Pay online");
        // The second tap also needs the clock moved on, or "Place order" would be ignored so soon
        // after choosing the method.
        later();
        App.click(screen, "Place order");
        return App.next(screen, PaymentWebViewActivity.class);
    }

    /** Adds a mug to the cart from its product page. */
    private static void addMug() {
        // Opens the app's product screen for product 11, the mug, with the extras that screen
        // reads.
        Activity product = App.start(new Intent(app(), ((ProductNavigator) app()).getProductActivity())
                .putExtra("id_product", "11").putExtra("product_name", "Ceramic Mug"));
        App.waitUntil(() -> App.texts(product).contains("$11.90"));
        App.click(product, "Add to cart");
    }

    /** The page that the payment screen opens first. */
    private static Document firstPage(PaymentWebViewActivity web) throws IOException {
        // The URL that the payment screen itself asked the WebView to load is where the visit
        // starts.
        return visit(web, shadowOf(App.find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void aGuestsDetailsAreCheckedThenMakeAGuestAccount() {
        guestCart();
        CheckoutActivity screen = checkout();
        later();
        // With every field empty, Continue marks the required fields and stays on the details
        // step.
        App.click(screen, "Continue");
        EditText first = App.view(screen, "First name"), email = App.view(screen, "Email");
        assertEquals("This field is required", first.getError().toString());
        assertEquals("This field is required", email.getError().toString());

        App.type(screen, "First name", "Ann");
        App.type(screen, "Last name", "Guest");
        // "ann.guest@example" has no domain ending, so only the email is refused, and no customer
        // is created (id stays 0).
        App.type(screen, "Email", "ann.guest@example");
        later();
        App.click(screen, "Continue");
        assertNull(first.getError());
        assertEquals("Please enter a valid email address", email.getError().toString());
        assertEquals(0, PreferenceHelper.getCustomerId(app()));

        // "Mrs." is stored as gender id 2, as the assertion below checks.
        App.click(screen, "Mrs.");
        App.type(screen, "Email", "ann.guest@example.com");
        tapThenSee(screen, "Continue", "Add a new address");
        ShopData.Customer guest = App.server().data.customer(PreferenceHelper.getCustomerId(app()));
        assertTrue(guest.guest);
        assertEquals(Arrays.asList("Ann", "Guest", "ann.guest@example.com", 2),
                Arrays.asList(guest.firstname, guest.lastname, guest.email, guest.idGender));
        // The details create a guest account on the server, but the app does not count the user as
        // logged in.
        assertFalse(PreferenceHelper.isLoggedIn(app()));
    }

    @Test
    public void theDeliveryAddressIsChangedAndAnotherOneBills() {
        CartState.Cart cart = customerCart("Cork", "Austin");
        CheckoutActivity screen = checkout();
        assertTrue(App.texts(screen).contains("- Cork"));
        // "Change" opens the address book, and picking Austin replaces Cork as the delivery
        // address.
        pickAddress(screen, "Change", "Austin");
        assertTrue(App.texts(screen).contains("- Austin"));
        assertFalse(App.texts(screen).contains("- Cork"));

        // Unticking this shows a separate billing address choice below the delivery address.
        App.click(screen, "Use this address for billing too");
        pickAddress(screen, "Choose a billing address", "Cork");
        List<String> texts = App.texts(screen);
        // The screen order is delivery city, then the billing heading, then the billing city.
        assertTrue(texts.indexOf("- Austin") < texts.indexOf("Billing address")
                && texts.indexOf("Billing address") < texts.indexOf("- Cork"));

        tapThenSee(screen, "Continue", "Express delivery");
        ShopData data = App.server().data;
        // The server's cart now holds different delivery and invoice addresses.
        assertEquals(Arrays.asList("Austin", "Cork"),
                Arrays.asList(data.address(cart.idAddressDelivery).city, data.address(cart.idAddressInvoice).city));
    }

    @Test
    public void withoutAnAddressTheStepAsksForOneFirst() {
        CartState.Cart cart = customerCart();
        CheckoutActivity screen = checkout();
        // The address card is hidden while the customer has no address.
        assertEquals(View.GONE, screen.findViewById(ViewIds.card).getVisibility());
        later();
        App.click(screen, "Continue");
        // One more second lets any step change happen. The step must still be on addresses, with
        // no delivery address set on the cart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(App.texts(screen).contains("Shipping method"));
        assertEquals(0, cart.idAddressDelivery);

        addAddress(screen, "Galway");
        tapThenSee(screen, "Continue", "Shipping method");
        assertEquals("Galway", App.server().data.address(cart.idAddressDelivery).city);
    }

    @Test
    public void theCarrierNeedsTheTermsAndCanBeChanged() {
        CartState.Cart cart = customerCart("Austin");
        CheckoutActivity screen = checkout();
        tapThenSee(screen, "Continue", "Shipping method");
        assertTrue(App.texts(screen).containsAll(Arrays.asList("Standard delivery", "Delivery in 3 to 5 days", "$7.00",
                "Express delivery", "Delivery the next day", "$15.00")));
        // "Pick up in store" is not offered for this Austin address.
        assertFalse(App.texts(screen).contains("Pick up in store"));
        later();
        App.click(screen, "Continue");
        assertEquals("Please accept the terms and conditions", ShadowToast.getTextOfLatestToast());

        App.click(screen, "Terms and conditions");
        // The terms dialog's WebView is added after the dialog opens, so the test waits until it
        // exists.
        App.waitUntil(() -> App.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class) != null);
        WebView terms = App.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class);
        assertTrue(html(terms).contains("Returns are accepted within 14 days."));
        ShadowDialog.getLatestDialog().dismiss();

        // Climbs three parents from the carrier's name to its row, which holds the radio button.
        View express = (View) App.view(screen, "Express delivery").getParent().getParent().getParent();
        App.find(express, RadioButton.class).performClick();
        App.click(screen, "I agree to the");
        tapThenSee(screen, "Continue", "Total");
        assertEquals(2, cart.idCarrier);
        // Express delivery is carrier 2 here, and 19.80 + 15.00 shipping gives 34.80.
        assertTrue(App.texts(screen).containsAll(Arrays.asList("Total shipping (tax incl.)", "$15.00", "Total", "$34.80")));
    }

    @Test
    public void theReviewShowsTheAddressProductsVouchersAndTotals() {
        CartState.Cart cart = customerCart("Cork");
        // Adds one shirt of combination 3, priced at 31.90, to the two notebooks.
        cart.add(1, 3, 0, 1);
        cart.cartRules.add(App.server().data.cartRule("SAVE5").id);
        CheckoutActivity screen = checkout();
        toReview(screen, "");
        List<String> texts = App.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Delivery address", "Test Customer", "1 Long Road", "- Cork",
                "Dotted Notebook", "Quantity: 2", "Subtotal: $19.80", "Linen Shirt", "Quantity: 1", "Subtotal: $31.90",
                "5 dollars off", "-$5.00")));
        // 19.80 + 31.90 = 51.70 in products, plus 7.00 shipping and minus 5.00 voucher, gives
        // 53.70. On this screen the voucher amount has a space, "- $5.00".
        assertEquals(Arrays.asList("Products", "$51.70", "Total shipping (tax incl.)", "$7.00", "Tax", "$8.95",
                "Total vouchers (tax incl.)", "- $5.00", "Total", "$53.70"),
                App.texts((View) screen.findViewById(ViewIds.tax_layout).getParent()));
    }

    @Test
    public void aBankWireOrderIsPlacedAndConfirmed() {
        CartState.Cart cart = customerCart("Cork");
        CheckoutActivity screen = checkout();
        toReview(screen, "Leave it at the door");
        tapThenSee(screen, "Continue", "Place order");
        assertTrue(App.texts(screen).containsAll(Arrays.asList("Pay by bank wire", "Pay by check", "Pay by cash on delivery",
                "Pay online")));
        App.click(screen, "Pay by bank wire");
        later();
        App.click(screen, "Place order");
        // Placing the order finishes asynchronously, so the test waits until the next activity has
        // been started.
        App.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        OrderConfirmationActivity confirmation = App.next(screen, OrderConfirmationActivity.class);

        Orders.Order order = order(cart);
        ViewGroup page = (ViewGroup) App.find(confirmation.getWindow().getDecorView(), WebView.class).getParent();
        // The confirmation page's second and third children are web views with the heading and the
        // payment instructions.
        assertTrue(html(page.getChildAt(1)).contains("Your order " + order.reference + " is confirmed"));
        assertTrue(html(page.getChildAt(2)).contains(
                "a bank wire of $26.80 to the account IE00 TEST 0000 0000 0000 00 with the reference " + order.reference));
        assertTrue(cart.ordered);
        // State 1 and carrier 1 are what this order gets. The invoice address equals the delivery
        // address because billing was never changed.
        assertEquals(Arrays.asList("ps_wirepayment", "Pay by bank wire", "Leave it at the door", 1, 1, cart.idAddressDelivery),
                Arrays.asList(order.module, order.payment, order.message, order.currentState(), order.idCarrier,
                        order.idAddressInvoice));
        Orders.Line line = order.lines.get(0);
        assertEquals(Arrays.asList("Dotted Notebook", 2, 9.9, 19.8), Arrays.asList(line.name, line.quantity, line.unitPrice, line.total));
        assertEquals(Arrays.asList(19.8, 0.0, 7.0, 26.8),
                Arrays.asList(order.totalProducts, order.totalDiscounts, order.totalShipping, order.totalPaid));

        // After the order the stored cart id and item count are reset to 0, while the customer
        // stays logged in.
        assertEquals(Arrays.asList(0, 0), Arrays.asList(PreferenceHelper.getCartId(app()), PreferenceHelper.getItemsCart(app())));
        assertTrue(PreferenceHelper.isLoggedIn(app()));
        addMug();
        App.waitUntil(() -> PreferenceHelper.getItemsCart(app()) == 1);
        // The mug goes into a new open cart of the same customer, and its id is stored in the
        // settings.
        CartState.Cart next = App.server().data.carts.openCart(cart.idCustomer);
        assertEquals(next.id, PreferenceHelper.getCartId(app()));
        assertEquals(11, next.lines.get(0).idProduct);
    }

    @Test
    public void aGuestPaysOnTheHostedPage() throws IOException {
        CartState.Cart cart = guestCart();
        CheckoutActivity screen = asGuest("ann.paying@example.com");
        addAddress(screen, "Galway");
        toReview(screen, "");
        tapThenSee(screen, "Continue", "Place order");

        PaymentWebViewActivity web = payOnline(screen);
        Document page = firstPage(web);
        // 29.90 for the shirt plus 7.00 shipping gives 36.90.
        assertTrue(page.text().contains("Amount to pay: $36.90"));
        // The pay link leads to a URL on which the payment screen finishes, so visit returns null.
        assertNull(visit(web, page.getElementById("pay").absUrl("href")));
        handBack(screen, web);

        Orders.Order order = order(cart);
        // After payment the guest gets a new cart, and the app's stored cart id points to it.
        CartState.Cart next = App.server().data.carts.guestCart(cart.idGuest);
        assertEquals("Your order has been placed successfully.", App.dialogMessage());
        assertEquals(next.id, PreferenceHelper.getCartId(app()));
        // The order belongs to the guest account created in the details step, with the hosted
        // payment module and the accepted state.
        assertEquals(Arrays.asList(PreferenceHelper.getCustomerId(app()), "paypalstandard", "Payment accepted", 36.9),
                Arrays.asList(order.idCustomer, order.module,
                        App.server().data.marketplace.orderState(order.currentState()).name, order.totalPaid));
        assertEquals("Linen Shirt - Size: S, Color: Blue", order.lines.get(0).name);
        // Dismissing the success dialog starts the order details screen for the new order.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(String.valueOf(order.id), details.getStringExtra("id_order"));
    }

    @Test
    public void aGuestsStepIconsGoBackToTheShippingAndAddressSteps() {
        guestCart();
        CheckoutActivity screen = asGuest("ann.back@example.com");
        addAddress(screen, "Sligo");
        toReview(screen, "");
        // The step icons at the top go back to earlier steps. Shipping shows again first, then the
        // address step with the Sligo address and without the shipping list.
        screen.findViewById(ViewIds.checkout_shipping).performClick();
        App.waitUntil(() -> idle(screen) && App.texts(screen).contains("Shipping method"));
        screen.findViewById(ViewIds.checkout_address).performClick();
        App.waitUntil(() -> idle(screen) && App.texts(screen).contains("- Sligo"));
        assertFalse(App.texts(screen).contains("Shipping method"));
    }

    @Test
    public void aPaymentCancelledOnTheHostedPageGoesBackToTheCart() throws IOException {
        CartState.Cart cart = customerCart("Cork");
        CheckoutActivity screen = checkout();
        toReview(screen, "");
        tapThenSee(screen, "Continue", "Place order");
        PaymentWebViewActivity web = payOnline(screen);
        // The cancel link also closes the payment screen, and the result sends the user back to
        // the cart with no order.
        assertNull(visit(web, firstPage(web).getElementById("cancel").absUrl("href")));
        handBack(screen, web);
        assertEquals("The payment was cancelled.", ShadowToast.getTextOfLatestToast());
        assertEquals(CartActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(cart.ordered);
        assertNull(order(cart));
    }

    @Test
    public void aCartChangedAfterTheReviewIsNotOrdered() {
        CartState.Cart cart = customerCart("Cork");
        CheckoutActivity screen = checkout();
        toReview(screen, "");
        tapThenSee(screen, "Continue", "Place order");
        // A notebook is added after the review, so the cart total no longer matches what was shown
        // and the server refuses the order.
        cart.add(8, 0, 0, 1);
        later();
        App.click(screen, "Place order");
        App.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        OrderConfirmationActivity confirmation = App.next(screen, OrderConfirmationActivity.class);
        ViewGroup page = (ViewGroup) App.find(confirmation.getWindow().getDecorView(), WebView.class).getParent();
        assertTrue(html(page.getChildAt(1)).contains("Your order could not be placed"));
        assertTrue(html(page.getChildAt(2)).contains("The total of your cart has changed. Please check your order again."));
        assertFalse(cart.ordered);
        assertNull(order(cart));
    }

    @Test
    public void afterAnOrderTheNextProductGoesIntoANewCart() {
        CartState.Cart ordered = customerCart("Cork");
        // The cart is marked ordered directly on the server. Adding a product must then go into a
        // new cart and leave this one's two notebooks untouched.
        ordered.ordered = true;
        addMug();
        App.waitUntil(() -> PreferenceHelper.getCartId(app()) != ordered.id);
        CartState.Cart cart = App.server().data.carts.openCart(ordered.idCustomer);
        assertEquals(cart.id, PreferenceHelper.getCartId(app()));
        assertEquals(11, cart.lines.get(0).idProduct);
        assertEquals(2, ordered.count());
    }
}
