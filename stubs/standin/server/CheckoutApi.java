// Stand-in for the shop's web API server (not available here): checkout, from the cart to the order.
// Payment is a stand-in too: no money moves anywhere. A module "paid on the spot" (bank wire,
// check, cash on delivery) only places the order awaiting its payment, and the hosted module's
// payment page is a plain page of this server whose Pay link places the order as paid.
package standin.server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * lansalor/updatecartaddress, getcarriers, updatecartcarrier, getcartdetails, getpaymentmethods and
 * createorder, and the hosted payment page: /payment/&lt;module&gt; with its Pay link
 * (/payment/&lt;module&gt;/pay, a page that sends the browser on to /order-confirmation?id_order=..)
 * and its Cancel link (/payment/&lt;module&gt;/cancel?error_message=..), the URLs that the app's
 * payment screen watches for. A customer's cart takes the customer's addresses; a guest's cart
 * takes the addresses of one customer, the one logged in or else a guest account (checkout as a
 * guest), who is then the customer of its order. A carrier delivers to the countries it lists. An
 * order copies the cart (see Orders); the cart is then ordered, and a guest gets a new cart.
 */
public class CheckoutApi {
    static final String PAYMENT_PAGES = "/payment/";
    static final String CONFIRMATION = "/order-confirmation";
    private static final Random RANDOM = new Random();

    public static void register(ShopServer server) {
        ShopData data = server.data;
        server.api("lansalor/updatecartaddress", request -> updateAddresses(data, request));
        server.api("lansalor/getcarriers", request -> carriers(new View(data, request)));
        server.api("lansalor/updatecartcarrier", request -> updateCarrier(data, request));
        server.api("lansalor/getcartdetails", request -> cartDetails(new View(data, request)));
        server.api("lansalor/getpaymentmethods", request -> paymentMethods(new View(data, request)));
        server.api("lansalor/createorder", request -> createOrder(new View(data, request)));
        server.pagesUnder(PAYMENT_PAGES, request -> paymentPage(new View(data, request)));
        server.page(CONFIRMATION, request -> confirmationPage(data, request));
    }

    /** The cart that id_cart names while it can still be checked out, or null. */
    private static CartState.Cart openCart(ShopData data, int idCart) {
        CartState.Cart cart = data.carts.cart(idCart);
        return cart == null || cart.ordered || cart.lines.isEmpty() ? null : cart;
    }

    /** The customer whose order the cart becomes: its own, or for a guest's cart the owner of the
     *  delivery address chosen (0 before one is). */
    static int customerOf(ShopData data, CartState.Cart cart) {
        ShopData.Address a = data.address(cart.idAddressDelivery);
        return cart.idCustomer != 0 ? cart.idCustomer : a == null ? 0 : a.idCustomer;
    }

    /** Whether the address can go on the cart for the customer that the request names (0 for none). */
    private static boolean usable(ShopData data, CartState.Cart cart, ShopData.Address a, int idCustomer) {
        if (a == null || a.deleted) return false;
        int owner = cart.idCustomer != 0 ? cart.idCustomer : idCustomer;
        ShopData.Customer customer = data.customer(a.idCustomer);
        return owner != 0 ? a.idCustomer == owner : customer != null && customer.guest;
    }

    static Reply updateAddresses(ShopData data, Request request) {
        CartState.Cart cart = openCart(data, request.intParam("id_cart", 0));
        if (cart == null) return Xml.fail("Your cart is empty.").reply();
        int idCustomer = request.intParam("id_customer", 0);
        ShopData.Address delivery = data.address(request.intParam("id_address", 0));
        ShopData.Address invoice = data.address(request.intParam("id_address_invoice", 0));
        if (!usable(data, cart, delivery, idCustomer) || !usable(data, cart, invoice, idCustomer)
                || delivery.idCustomer != invoice.idCustomer) {
            return Xml.fail("Please choose one of your addresses.").reply();
        }
        if (cart.idAddressDelivery != delivery.id) cart.idCarrier = 0;
        cart.idAddressDelivery = delivery.id;
        cart.idAddressInvoice = invoice.id;
        return Xml.ok().reply();
    }

    private static boolean delivers(ShopData.Carrier carrier, ShopData.Address address) {
        return carrier.countries.isEmpty() || carrier.countries.contains(address.idCountry);
    }

    /** The carriers that deliver to the cart's address, the cart's own (else the first) selected. */
    static Reply carriers(View view) {
        ShopData data = view.data;
        CartState.Cart cart = openCart(data, view.request.intParam("id_cart", 0));
        ShopData.Address address = cart == null ? null : data.address(cart.idAddressDelivery);
        if (address == null) return Xml.fail("Please choose a delivery address first.").reply();
        ShopData.Carrier selected = null;
        for (ShopData.Carrier c : data.carriers) {
            if (delivers(c, address) && (selected == null || c.id == cart.idCarrier)) selected = c;
        }
        if (selected == null) return Xml.fail("No carrier delivers to this address.").reply();

        boolean free = CartApi.totals(data, cart).products >= data.cartSettings.freeShippingFrom;
        Xml xml = Xml.ok().open("address_row").open("carriers");
        for (ShopData.Carrier c : data.carriers) {
            if (!delivers(c, address)) continue;
            xml.open("carrier_row").tag("id_carrier", c.id).tag("name", c.name).tag("logo", "")
                    .tag("delay", view.text(c.delay)).tag("shipping_price", view.price(free ? 0 : c.price))
                    .tag("display_message", "").tag("selected", c == selected ? 1 : 0).close();
        }
        return xml.reply();
    }

    /** id_cart and id_carrier; the carrier must deliver to the cart's address. */
    static Reply updateCarrier(ShopData data, Request request) {
        CartState.Cart cart = openCart(data, request.intField("id_cart", 0));
        ShopData.Carrier carrier = data.carrier(request.intField("id_carrier", 0));
        ShopData.Address address = cart == null ? null : data.address(cart.idAddressDelivery);
        if (address == null) return Xml.fail("Please choose a delivery address first.").reply();
        if (carrier == null || !delivers(carrier, address)) return Xml.fail("This carrier does not deliver to your address.").reply();
        cart.idCarrier = carrier.id;
        return Xml.ok().reply();
    }

    /** Why the cart (id_cart) can't be paid for by the customer (id_customer) now, or null. Vouchers
     *  that it no longer meets are taken off first. */
    private static String refusal(View view, CartState.Cart cart, int idCustomer) {
        if (cart == null) return "Your cart is empty.";
        if (cart.idAddressDelivery == 0) return "Please choose a delivery address first.";
        if (cart.idCarrier == 0) return "Please choose a carrier first.";
        if (idCustomer != customerOf(view.data, cart)) return "This cart is not yours.";
        cart.cartRules.removeIf(id -> CartApi.refusal(view, cart, view.data.cartRule(id)) != null);
        return null;
    }

    /** The delivery address, then the cart's amounts, products and vouchers as the review reads them. */
    static Reply cartDetails(View view) {
        CartState.Cart cart = openCart(view.data, view.request.intParam("id_cart", 0));
        String refusal = refusal(view, cart, view.request.intParam("id_customer", 0));
        if (refusal != null) return Xml.fail(refusal).reply();
        Xml xml = AddressApi.fields(Xml.ok().open("address"), view, view.data.address(cart.idAddressDelivery)).close();
        return CartApi.details(xml.open("cart"), view, cart).reply();
    }

    /** The modules, each with the order state it places; the hosted one links to its payment page. */
    static Reply paymentMethods(View view) {
        Request request = view.request;
        CartState.Cart cart = openCart(view.data, request.intParam("id_cart", 0));
        String refusal = refusal(view, cart, request.intParam("id_customer", 0));
        if (refusal != null) return Xml.fail(refusal).reply();
        Xml xml = Xml.ok().open("payment_methods");
        for (ShopData.PaymentModule m : view.data.paymentModules) {
            xml.open("payment").tag("name", m.name).tag("display_name", view.text(m.displayName))
                    .tag("id_order_state", m.idOrderState);
            if (m.hosted) xml.tag("payment_redirect_link", paymentLink(view, m, "", cart));
            xml.close();
        }
        return xml.reply();
    }

    /**
     * module, payment, total_paid (the total the review showed), id_customer, id_cart, message and
     * current_state. The order takes the state of the module in the data. The app opens its
     * confirmation screen whatever the answer, so a refusal also says so in confirm_message.
     */
    static Reply createOrder(View view) {
        Request request = view.request;
        CartState.Cart cart = openCart(view.data, request.intField("id_cart", 0));
        ShopData.PaymentModule module = view.data.paymentModule(request.field("module"));
        String refusal = refusal(view, cart, request.intField("id_customer", 0));
        if (refusal == null && (module == null || module.hosted)) refusal = "This payment method is not available.";
        if (refusal == null && !request.field("total_paid").equals(amount(view, CartApi.totals(view.data, cart).total()))) {
            refusal = "The total of your cart has changed. Please check your order again.";
        }
        if (refusal != null) {
            return Xml.fail(refusal).tag("confirm_message", "Your order could not be placed").tag("order_message", refusal).reply();
        }
        Orders.Order order = place(view, cart, module, request.field("message"));
        CartState.Cart next = nextCart(view.data, cart);
        String instructions = view.text(module.instructions).replace("{total}", view.price(order.totalPaid))
                .replace("{reference}", order.reference);
        return Xml.ok("Your order has been placed.").tag("id_order", order.id).tag("reference", order.reference)
                .tag("confirm_message", "Your order " + order.reference + " is confirmed").tag("order_message", instructions)
                .tag("next_id_cart", next == null ? "" : next.id).reply();
    }

    /** An amount in the request's currency, unformatted, as cart_total_order gives it. */
    private static String amount(View view, double amount) {
        return String.format(Locale.ROOT, "%.2f", amount * view.currency.rate);
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /** Turns the cart into an order in the module's state; the cart is then ordered. */
    static Orders.Order place(View view, CartState.Cart cart, ShopData.PaymentModule module, String message) {
        ShopData data = view.data;
        CartApi.Totals t = CartApi.totals(data, cart);
        Orders.Order order = new Orders.Order();
        do {
            StringBuilder reference = new StringBuilder();
            for (int i = 0; i < 9; i++) reference.append((char) ('A' + RANDOM.nextInt(26)));
            order.reference = reference.toString();
        } while (data.orders.orders.stream().anyMatch(o -> o.reference.equals(order.reference)));
        order.idCustomer = customerOf(data, cart);
        order.idCart = cart.id;
        order.idAddressDelivery = cart.idAddressDelivery;
        order.idAddressInvoice = cart.idAddressInvoice;
        order.idCarrier = cart.idCarrier;
        order.idCurrency = view.currency.id;
        order.idLang = view.language.id;
        order.module = module.name;
        order.payment = view.text(module.displayName);
        order.message = message;
        for (CartState.Line l : cart.lines) {
            Orders.Line line = new Orders.Line();
            ShopData.Product p = data.product(l.idProduct);
            String attributes = CartApi.attributes(view, data.page(p.id).combination(l.idProductAttribute));
            line.idProduct = l.idProduct;
            line.idProductAttribute = l.idProductAttribute;
            line.customization = cart.customization(l.idCustomization);
            line.name = view.text(p.name) + (attributes.isEmpty() ? "" : " - " + attributes);
            line.quantity = l.quantity;
            line.unitPrice = CartApi.unitPrice(data, l);
            line.total = round(line.unitPrice * l.quantity);
            order.lines.add(line);
        }
        for (Map.Entry<ShopData.CartRule, Double> v : t.vouchers.entrySet()) {
            Orders.Voucher voucher = new Orders.Voucher();
            voucher.idCartRule = v.getKey().id;
            voucher.name = view.text(v.getKey().name);
            voucher.value = v.getValue();
            order.vouchers.add(voucher);
        }
        order.totalProducts = round(t.products);
        order.totalDiscounts = round(t.discounts);
        order.totalShipping = round(t.shipping);
        order.totalPaid = round(t.total());
        order.dateAdd = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        Orders.History state = new Orders.History();
        state.state = module.idOrderState;
        state.date = order.dateAdd;
        order.history.add(state);
        cart.ordered = true;
        return data.orders.add(order);
    }

    /** A guest's new cart once the cart is ordered; null for a customer, whose next product starts
     *  one (ProductApi.addToCart). */
    private static CartState.Cart nextCart(ShopData data, CartState.Cart ordered) {
        return ordered.idCustomer == 0 ? data.carts.create(0, ordered.idGuest) : null;
    }

    /** The URL of the hosted module's page for the cart, or of its pay or cancel action. */
    private static String paymentLink(View view, ShopData.PaymentModule module, String action, CartState.Cart cart) {
        return view.url(PAYMENT_PAGES + module.name + action + "?id_cart=" + cart.id + "&id_customer="
                + customerOf(view.data, cart) + "&id_lang=" + view.language.id + "&id_currency=" + view.currency.id);
    }

    /**
     * /payment/&lt;module&gt;?id_cart&amp;id_customer: the total, and Pay and Cancel links;
     * /payment/&lt;module&gt;/pay places the order as paid and sends the browser on to the
     * confirmation URL (with next_id_cart, a guest's new cart), or to the cancel URL with the
     * refusal; /payment/&lt;module&gt;/cancel shows its error_message.
     */
    static Reply paymentPage(View view) {
        Request request = view.request;
        String[] path = request.path.substring(PAYMENT_PAGES.length()).split("/");
        ShopData.PaymentModule module = view.data.paymentModule(path[0]);
        String action = path.length > 1 ? path[1] : "";
        if (module == null || !module.hosted) return Reply.text(404, "text/plain", "Not found: " + request.path);
        String title = view.text(module.displayName);
        if (action.equals("cancel")) return page(title, "", "<p>" + Xml.escape(request.decodedParam("error_message")) + "</p>");

        CartState.Cart cart = openCart(view.data, request.intParam("id_cart", 0));
        String refusal = refusal(view, cart, request.intParam("id_customer", 0));
        String cancel = view.url(PAYMENT_PAGES + module.name + "/cancel?error_message=");
        if (action.equals("pay")) {
            String next = cancel + URLEncoder.encode(refusal == null ? "" : refusal, StandardCharsets.UTF_8).replace("+", "%20");
            if (refusal == null) {
                Orders.Order order = place(view, cart, module, "");
                CartState.Cart guestCart = nextCart(view.data, cart);
                next = view.url(CONFIRMATION + "?id_order=" + order.id + (guestCart == null ? "" : "&next_id_cart=" + guestCart.id));
            }
            return page(title, "<meta http-equiv=\"refresh\" content=\"0; url=" + Xml.escape(next) + "\">", "");
        }
        String body = refusal != null ? "<p>" + Xml.escape(refusal) + "</p>"
                : "<p>Stand-in payment page: no money moves.</p><p>Amount to pay: "
                + Xml.escape(view.price(CartApi.totals(view.data, cart).total())) + "</p>"
                + "<p><a id=\"pay\" href=\"" + Xml.escape(paymentLink(view, module, "/pay", cart)) + "\">Pay</a></p>";
        return page(title, "", body + "<p><a id=\"cancel\" href=\"" + Xml.escape(cancel + "The%20payment%20was%20cancelled.")
                + "\">Cancel</a></p>");
    }

    /** The page that the hosted payment ends on; the app closes its web view on this URL. */
    static Reply confirmationPage(ShopData data, Request request) {
        Orders.Order order = data.orders.order(request.intParam("id_order", 0));
        return order == null ? Reply.text(404, "text/plain", "Not found: " + request.path)
                : page("Order confirmation", "", "<p>Your order " + order.reference + " is confirmed.</p>");
    }

    private static Reply page(String title, String head, String body) {
        String name = Xml.escape(title);
        return Reply.text(200, "text/html", "<!DOCTYPE html><html><head><title>" + name + "</title>" + head
                + "</head><body><h1>" + name + "</h1>" + body + "</body></html>");
    }
}
