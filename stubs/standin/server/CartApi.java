// Stand-in for the shop's web API server (not available here): the cart screen and the vouchers.
package standin.server;

import java.net.URLConnection;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * lansalor/getcustomercart, deletecartproduct, deleteproductcustomization, managevoucher and
 * getallvouchers, and the customization pictures that the cart links to. Amounts are computed in the
 * default currency, tax included, and shown in the request's currency. The cart's single values come
 * before its products, whose tags (total, name) the app would otherwise read first.
 */
public class CartApi {
    static final String CUSTOMIZATION_PICTURES = "/customization/picture/";

    public static void register(ShopServer server) {
        ShopData data = server.data;
        server.api("lansalor/getcustomercart", request -> customerCart(new View(data, request)));
        server.api("lansalor/deletecartproduct", request -> deleteProduct(data, request));
        server.api("lansalor/deleteproductcustomization", request -> deleteCustomization(data, request));
        server.api("lansalor/managevoucher", request -> manageVoucher(new View(data, request)));
        server.api("lansalor/getallvouchers", request -> allVouchers(new View(data, request)));
        server.pagesUnder(CUSTOMIZATION_PICTURES, request -> picture(data, request));
    }

    /** A cart's amounts: the products, each voucher's value and the shipping. */
    static class Totals {
        double products;
        double discounts;
        double shipping;
        final Map<ShopData.CartRule, Double> vouchers = new LinkedHashMap<>();

        double total() {
            return products - discounts + shipping;
        }
    }

    static double unitPrice(ShopData data, CartState.Line line) {
        ShopData.Product p = data.product(line.idProduct);
        return ProductPage.salePrice(p, data.page(p.id).combination(line.idProductAttribute));
    }

    static Totals totals(ShopData data, CartState.Cart cart) {
        Totals t = new Totals();
        for (CartState.Line l : cart.lines) t.products += unitPrice(data, l) * l.quantity;
        for (int id : cart.cartRules) {
            ShopData.CartRule rule = data.cartRule(id);
            double value = rule.reductionPercent > 0 ? t.products * rule.reductionPercent / 100 : rule.reductionAmount;
            value = Math.min(Math.round(value * 100) / 100.0, t.products - t.discounts);
            t.vouchers.put(rule, value);
            t.discounts += value;
        }
        ShopData.CartSettings settings = data.cartSettings;
        ShopData.Carrier carrier = data.carrier(cart.idCarrier);
        t.shipping = cart.lines.isEmpty() || t.products >= settings.freeShippingFrom ? 0
                : carrier != null ? carrier.price : settings.shippingCost;
        return t;
    }

    /**
     * The customer's open cart (id_customer), else the guest's (id_guest); an empty carts element
     * when there is none. Vouchers that the cart no longer meets (after a change of its lines) are
     * taken off first.
     */
    static Reply customerCart(View view) {
        ShopData data = view.data;
        int idCustomer = view.request.intParam("id_customer", 0);
        CartState.Cart cart = idCustomer > 0 ? data.carts.openCart(idCustomer) : data.carts.guestCart(view.request.param("id_guest"));
        Xml xml = Xml.ok().open("carts");
        if (cart == null) return xml.reply();
        cart.cartRules.removeIf(id -> refusal(view, cart, data.cartRule(id)) != null);

        xml.open("cart").tag("id_cart", cart.id).tag("nb_total_products", cart.count())
                .tag("id_address_delivery", deliveryAddress(data, cart.idCustomer))
                .tag("voucher_enabled", data.cartSettings.vouchersEnabled ? 1 : 0);
        return details(xml, view, cart).reply();
    }

    /** The cart's amounts, then its products and vouchers, as the cart and the checkout's review
     *  (which reads price, the unit price) read them. */
    static Xml details(Xml xml, View view, CartState.Cart cart) {
        ShopData data = view.data;
        ShopData.CartSettings settings = data.cartSettings;
        Totals t = totals(data, cart);
        double withoutTax = 100 / (100 + settings.taxRate);
        double shown = settings.priceDisplayExclusive ? withoutTax : 1;
        xml.tag("price_display_exclusive", settings.priceDisplayExclusive ? 1 : 0).tag("show_tax", settings.showTax ? 1 : 0)
                .tag("total_tax", view.price(t.total() * (1 - withoutTax))).tag("total", view.price(t.total()))
                .tag("cart_total_order", String.format(Locale.ROOT, "%.2f", t.total() * view.currency.rate))
                .tag("product_total", view.price(t.products * shown))
                .tag("total_value_real_with_currency", view.price(t.discounts * shown))
                .tag("shipping_cost", view.price(t.shipping * shown));

        xml.open("products");
        int width = view.screenWidth();
        List<CartState.Line> done = new ArrayList<>();
        for (CartState.Line line : cart.lines) {
            if (done.contains(line)) continue;
            // One product element per product and combination; its customized lines are listed in it.
            List<CartState.Line> same = new ArrayList<>();
            for (CartState.Line l : cart.lines) {
                if (l.idProduct == line.idProduct && l.idProductAttribute == line.idProductAttribute) same.add(l);
            }
            done.addAll(same);
            ShopData.Product p = data.product(line.idProduct);
            ProductPage page = data.page(p.id);
            ProductPage.Combination combination = page.combination(line.idProductAttribute);
            int quantity = cart.quantityOf(p.id, line.idProductAttribute);
            double price = unitPrice(data, line);
            xml.open("product").tag("id_product", p.id).tag("name", view.text(p.name)).tag("cart_quantity", quantity)
                    .tag("image_link", view.image("p", p.id, width / 4, width / 4))
                    .tag("price_with_reduction", view.price(price * shown)).tag("price", view.price(price * shown))
                    .tag("id_product_attribute", line.idProductAttribute)
                    .tag("attributes", attributes(view, combination));
            if (p.reduction > 0) {
                xml.tag("price_without_reduction", view.price((p.price + (combination != null ? combination.priceImpact : 0)) * shown))
                        .tag("reduction_amount", "-" + new java.text.DecimalFormat("0.##").format(p.reduction) + "%");
            }
            xml.tag("total", view.price(price * quantity * shown));
            xml.open("customizations");
            for (CartState.Line l : same) {
                CartState.Customization c = cart.customization(l.idCustomization);
                if (c == null) continue;
                xml.open("customization").tag("id_customization", c.id).tag("quantity", l.quantity);
                for (int field : c.pictures.keySet()) xml.tag("picture", view.url(CUSTOMIZATION_PICTURES + c.id + "/" + field));
                for (ProductPage.CustomizationField field : page.customization) {
                    String text = c.texts.get(field.id);
                    if (text != null) xml.tag("text_label", view.text(field.name) + ": " + text);
                }
                xml.close();
            }
            xml.close().close();
        }
        xml.close().open("vouchers");
        for (Map.Entry<ShopData.CartRule, Double> v : t.vouchers.entrySet()) {
            xml.open("voucher_row").tag("name", view.text(v.getKey().name)).tag("code", v.getKey().code).tag("quantity", 1)
                    .tag("value_real", "-" + view.price(v.getValue() * shown)).tag("id_cart_rule", v.getKey().id).close();
        }
        return xml;
    }

    /** "Size: M, Color: Blue", in the order of the attribute groups; "" without a combination. */
    static String attributes(View view, ProductPage.Combination combination) {
        StringBuilder text = new StringBuilder();
        for (ShopData.AttributeGroup group : view.data.attributeGroups) {
            for (ShopData.AttributeValue a : group.values) {
                if (combination != null && combination.attributes.contains(a.id)) {
                    text.append(text.length() > 0 ? ", " : "").append(view.text(group.name)).append(": ").append(view.text(a.name));
                }
            }
        }
        return text.toString();
    }

    /** The customer's first address that is still listed, 0 for none. */
    private static int deliveryAddress(ShopData data, int idCustomer) {
        for (ShopData.Address a : data.addresses) {
            if (idCustomer > 0 && a.idCustomer == idCustomer && !a.deleted) return a.id;
        }
        return 0;
    }

    /** Takes the product (and combination) out of the cart, with its customizations. */
    static Reply deleteProduct(ShopData data, Request request) {
        CartState.Cart cart = data.carts.cart(request.intField("id_cart", 0));
        if (cart == null) return Xml.fail("Your cart is empty.").reply();
        int product = request.intField("id_product", 0);
        int attribute = request.intField("id_product_attribute", 0);
        for (CartState.Line l : new ArrayList<>(cart.lines)) {
            if (l.idProduct == product && l.idProductAttribute == attribute) cart.remove(l);
        }
        return Xml.ok("The product has been removed from your cart.").tag("nbProducts", cart.count()).reply();
    }

    static Reply deleteCustomization(ShopData data, Request request) {
        CartState.Cart cart = data.carts.cart(request.intField("id_cart", 0));
        CartState.Line line = cart == null ? null : cart.line(request.intField("id_product", 0),
                request.intField("id_product_attribute", 0), request.intField("id_customization", 0));
        if (line == null || line.idCustomization == 0) return Xml.fail("This customization is not in your cart.").reply();
        cart.remove(line);
        return Xml.ok("The customization has been removed from your cart.").tag("nbProducts", cart.count()).reply();
    }

    /** operation add (code) or remove (id_cart_rule) on the cart that id_cart names. */
    static Reply manageVoucher(View view) {
        Request request = view.request;
        CartState.Cart cart = view.data.carts.cart(request.intField("id_cart", 0));
        if (cart == null) return Xml.fail("Your cart is empty.").reply();
        if ("remove".equals(request.field("operation"))) {
            if (!cart.cartRules.remove(Integer.valueOf(request.intField("id_cart_rule", 0)))) {
                return Xml.fail("This voucher is not in your cart.").reply();
            }
            return Xml.ok("The voucher has been removed from your cart.").reply();
        }
        ShopData.CartRule rule = view.data.cartRule(request.field("code"));
        if (rule == null) return Xml.fail("This voucher does not exist.").reply();
        String refusal = cart.cartRules.contains(rule.id) ? "This voucher is already in your cart." : refusal(view, cart, rule);
        for (int id : cart.cartRules) {
            if (refusal == null && !(rule.cumulable && view.data.cartRule(id).cumulable)) {
                refusal = "This voucher can't be combined with the other voucher in your cart.";
            }
        }
        if (refusal != null) return Xml.fail(refusal).reply();
        cart.cartRules.add(rule.id);
        return Xml.ok("The voucher has been added to your cart.").reply();
    }

    /** Why the rule can't be used in the cart now, or null when it can. */
    static String refusal(View view, CartState.Cart cart, ShopData.CartRule rule) {
        String refusal = unavailable(view.data, rule, cart.idCustomer);
        if (refusal == null && totals(view.data, cart).products < rule.minimumAmount) {
            refusal = "The minimum amount to benefit from this voucher is " + view.price(rule.minimumAmount) + ".";
        }
        return refusal;
    }

    /** Why the rule can't be used by the customer (0 for a guest) whatever the cart, or null. */
    static String unavailable(ShopData data, ShopData.CartRule rule, int idCustomer) {
        LocalDateTime now = LocalDateTime.now();
        if (rule.dateFrom != null && now.isBefore(LocalDateTime.parse(rule.dateFrom.replace(' ', 'T')))) {
            return "This voucher is not valid yet.";
        }
        if (rule.dateTo != null && now.isAfter(LocalDateTime.parse(rule.dateTo.replace(' ', 'T')))) {
            return "This voucher has expired.";
        }
        if (rule.idCustomer != 0 && rule.idCustomer != idCustomer) return "You cannot use this voucher.";
        if (uses(data, rule, 0) >= rule.quantity) return "This voucher has already been used.";
        if (idCustomer != 0 && uses(data, rule, idCustomer) >= rule.quantityPerUser) {
            return "You have already used this voucher as many times as allowed.";
        }
        return null;
    }

    /** The ordered carts with the rule: all of them, or the customer's when idCustomer is not 0. */
    static int uses(ShopData data, ShopData.CartRule rule, int idCustomer) {
        int n = 0;
        for (CartState.Cart c : data.carts.carts.values()) {
            if (c.ordered && c.cartRules.contains(rule.id) && (idCustomer == 0 || c.idCustomer == idCustomer)) n++;
        }
        return n;
    }

    /** The vouchers that the customer (id_customer) can use now; none is a status 0. */
    static Reply allVouchers(View view) {
        ShopData data = view.data;
        int idCustomer = view.request.intParam("id_customer", 0);
        if (data.customer(idCustomer) == null) return Xml.fail("Please log in to see your vouchers.").reply();
        Xml xml = Xml.ok().open("myVouchers");
        boolean any = false;
        for (ShopData.CartRule rule : data.cartRules) {
            if (unavailable(data, rule, idCustomer) != null) continue;
            any = true;
            int left = Math.min(rule.quantityPerUser - uses(data, rule, idCustomer), rule.quantity - uses(data, rule, 0));
            xml.open("voucher").tag("name", view.text(rule.name)).tag("code", rule.code).tag("quantity_for_user", left)
                    .tag("value", rule.reductionPercent > 0
                            ? new java.text.DecimalFormat("0.##").format(rule.reductionPercent) + "%" : view.price(rule.reductionAmount))
                    .tag("cumulable", rule.cumulable ? 1 : 0).tag("date_to", rule.dateTo)
                    .tag("minimal", view.price(rule.minimumAmount)).close();
        }
        return any ? xml.reply() : Xml.fail("You do not have any vouchers.").reply();
    }

    /** A customization's picture: /customization/picture/<id_customization>/<field id>. */
    static Reply picture(ShopData data, Request request) {
        String[] ids = request.path.substring(CUSTOMIZATION_PICTURES.length()).split("/");
        for (CartState.Cart cart : data.carts.carts.values()) {
            CartState.Customization c = cart.customization(Request.toInt(ids[0], 0));
            int field = ids.length < 2 ? 0 : Request.toInt(ids[1], 0);
            if (c != null && c.pictures.containsKey(field)) {
                String type = URLConnection.guessContentTypeFromName(c.pictureNames.get(field));
                return new Reply(200, type != null ? type : "application/octet-stream", c.pictures.get(field));
            }
        }
        return Reply.text(404, "text/plain", "Not found: " + request.path);
    }
}
