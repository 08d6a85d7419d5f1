// Stand-in for the shop's web API server (not available here): a customer's orders after checkout,
// their messages, returns and credit slips, and the documents and files that go with them.
package standin.server;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * lansalor/getcustomerorder, getorder, createreorder, addordermessage, creatermaslip,
 * getordersreturn, getorderreturndetails, getordersslip, getpdf (object invoice, rma or
 * credit_slips) and getvirtualitem, each for the customer that id_customer names: another customer's
 * order, return or slip is not found. Amounts are shown in the currency the order was paid in.
 * An order has an invoice (numbered as the order) and its virtual products can be downloaded once
 * it has been paid (reached a valid state); products can be returned while its state is one of
 * Orders.returnableStates, each up to the quantity ordered less what its returns already take back.
 */
public class OrdersApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static void register(ShopServer server) {
        ShopData data = server.data;
        server.api("lansalor/getcustomerorder", request -> customerOrders(new View(data, request)));
        server.api("lansalor/getorder", request -> order(new View(data, request)));
        server.api("lansalor/createreorder", request -> reorder(data, request));
        server.api("lansalor/addordermessage", request -> addMessage(data, request));
        server.api("lansalor/creatermaslip", request -> createReturn(data, request));
        server.api("lansalor/getordersreturn", request -> returns(data, request));
        server.api("lansalor/getorderreturndetails", request -> returnDetails(new View(data, request)));
        server.api("lansalor/getordersslip", request -> creditSlips(data, request));
        server.api("lansalor/getpdf", request -> pdf(data, request));
        server.api("lansalor/getvirtualitem", request -> virtualItem(data, request));
    }

    /** The order that id names if it is the customer's, else null. */
    static Orders.Order order(ShopData data, int id, int idCustomer) {
        Orders.Order o = data.orders.order(id);
        return o != null && idCustomer > 0 && o.idCustomer == idCustomer ? o : null;
    }

    /** The customer's orders, newest first. */
    static List<Orders.Order> ordersOf(ShopData data, int idCustomer) {
        List<Orders.Order> list = new ArrayList<>();
        for (Orders.Order o : data.orders.orders) {
            if (idCustomer > 0 && o.idCustomer == idCustomer) list.add(0, o);
        }
        return list;
    }

    /** An amount (default currency) in the order's currency, e.g. "$12.50". */
    static String money(ShopData data, Orders.Order o, double amount) {
        ShopData.Currency c = data.currency(o.idCurrency);
        if (c == null) c = data.currency(data.defaultCurrency);
        return c.sign + String.format(Locale.ROOT, "%.2f", amount * c.rate);
    }

    static boolean paid(ShopData data, Orders.Order o) {
        for (Orders.History h : o.history) {
            MarketplaceData.OrderState state = data.marketplace.orderState(h.state);
            if (state != null && state.valid) return true;
        }
        return false;
    }

    /** The line's file to download: the product's when the order is paid, else null. */
    static Orders.VirtualFile download(ShopData data, Orders.Order o, Orders.Line line) {
        return paid(data, o) ? data.orders.virtualFile(line.idProduct) : null;
    }

    static Reply customerOrders(View view) {
        ShopData data = view.data;
        Xml xml = Xml.ok().open("orders");
        for (Orders.Order o : ordersOf(data, view.request.intParam("id_customer", 0))) {
            MarketplaceData.OrderState state = data.marketplace.orderState(o.currentState());
            boolean downloads = false;
            for (Orders.Line line : o.lines) downloads |= download(data, o, line) != null;
            xml.open("order").tag("id", o.id).tag("reference", o.reference).tag("date_add", o.dateAdd)
                    .tag("current_state_name", state.name).tag("current_state_color", state.color)
                    .tag("total_paid", money(data, o, o.totalPaid)).tag("payment", o.payment)
                    .tag("invoice_number", paid(data, o) ? o.id : 0).tag("is_downloadable_item", downloads ? 1 : 0).close();
        }
        return xml.reply();
    }

    /**
     * The order's fields, addresses, lines (with their customizations and files), vouchers and the
     * messages: the customer's order comment first, then the messages sent since. The answer has no
     * status message: the app takes each message element for one of the order's.
     */
    static Reply order(View view) {
        ShopData data = view.data;
        Orders.Order o = order(data, view.request.intParam("id_order", 0), view.request.intParam("id_customer", 0));
        if (o == null) return Xml.fail("Order not found").reply();
        MarketplaceData.OrderState state = data.marketplace.orderState(o.currentState());
        ShopData.Carrier carrier = data.carrier(o.idCarrier);
        Xml xml = Xml.okWithoutMessage().open("order").tag("id", o.id).tag("reference", o.reference)
                .tag("date_add", o.dateAdd).tag("total_paid", money(data, o, o.totalPaid)).tag("payment", o.payment)
                .tag("invoice_number", paid(data, o) ? o.id : 0).tag("carrier_name", carrier == null ? "" : carrier.name)
                .tag("total_products", money(data, o, o.totalProducts * 100 / (100 + data.cartSettings.taxRate)))
                .tag("total_products_wt", money(data, o, o.totalProducts)).tag("total_shipping", money(data, o, o.totalShipping))
                .tag("current_state_name", state.name).tag("current_state_color", state.color)
                .tag("return_allowed", data.orders.returnableStates.contains(o.currentState()) ? 1 : 0)
                .tag("total_discounts", money(data, o, o.totalDiscounts)).close();
        AddressApi.fields(xml.open("delivery_address"), view, data.address(o.idAddressDelivery)).close();
        AddressApi.fields(xml.open("invoice_address"), view, data.address(o.idAddressInvoice)).close();

        int width = view.screenWidth();
        xml.open("order_rows");
        for (int i = 1; i <= o.lines.size(); i++) {
            Orders.Line line = o.line(i);
            Orders.VirtualFile file = download(data, o, line);
            xml.open("order_row").tag("id_order_detail", i).tag("product_id", line.idProduct).tag("product_name", line.name)
                    .tag("product_quantity", line.quantity).tag("image_link", view.image("p", line.idProduct, width / 4, width / 4))
                    .tag("unit_price_tax_incl", money(data, o, line.unitPrice)).tag("total_price_tax_incl", money(data, o, line.total))
                    .tag("product_reference", "P" + line.idProduct).tag("qty_returned", data.orders.returned(o, i))
                    .tag("is_download_item", file != null ? 1 : 0);
            if (file != null) xml.tag("display_filename", file.fileName);
            xml.open("customizations");
            CartState.Customization c = line.customization;
            if (c != null) {
                xml.open("customization").tag("quantity", line.quantity);
                for (int field : c.pictures.keySet()) xml.tag("picture", view.url(CartApi.CUSTOMIZATION_PICTURES + c.id + "/" + field));
                for (ProductPage.CustomizationField field : data.page(line.idProduct).customization) {
                    String text = c.texts.get(field.id);
                    if (text != null) xml.tag("text", view.text(field.name) + ": " + text);
                }
                xml.close();
            }
            xml.close().close();
        }
        xml.close();
        if (!o.vouchers.isEmpty()) {
            xml.open("discounts");
            for (Orders.Voucher v : o.vouchers) {
                xml.open("discount").tag("name", v.name).tag("quantity", 1).tag("total_price", "-" + money(data, o, v.value)).close();
            }
            xml.close();
        }
        ShopData.Customer customer = data.customer(o.idCustomer);
        String from = customer.firstname + " " + customer.lastname;
        if (!o.message.isEmpty()) message(xml, from, o.dateAdd, o.message);
        for (Orders.Message m : o.messages) message(xml, from, m.date, m.text);
        return xml.reply();
    }

    private static void message(Xml xml, String from, String date, String text) {
        xml.open("message").tag("from", from).tag("comment_date", date).tag("comment", text).close();
    }

    /** A new cart of the customer with the order's products, combinations, quantities and
     *  customizations; it becomes the customer's open cart. */
    static Reply reorder(ShopData data, Request request) {
        Orders.Order o = order(data, request.intParam("id_order", 0), request.intParam("id_customer", 0));
        if (o == null) return Xml.fail("Order not found").reply();
        CartState.Cart cart = data.carts.create(o.idCustomer, "");
        for (Orders.Line line : o.lines) {
            int idCustomization = 0;
            if (line.customization != null) {
                CartState.Customization c = data.carts.newCustomization(cart, line.idProduct);
                c.texts.putAll(line.customization.texts);
                c.pictureNames.putAll(line.customization.pictureNames);
                c.pictures.putAll(line.customization.pictures);
                idCustomization = c.id;
            }
            cart.add(line.idProduct, line.idProductAttribute, idCustomization, line.quantity);
        }
        return Xml.ok().tag("id_cart", cart.id).reply();
    }

    /** id_customer, id_order, message and id_product (0 or absent: about the whole order). */
    static Reply addMessage(ShopData data, Request request) {
        Orders.Order o = order(data, request.intField("id_order", 0), request.intField("id_customer", 0));
        if (o == null) return Xml.fail("Order not found").reply();
        Orders.Message m = new Orders.Message();
        m.text = request.field("message");
        m.idProduct = request.intField("id_product", 0);
        if (m.text.isEmpty()) return Xml.fail("The message cannot be blank.").reply();
        if (m.idProduct != 0 && o.lines.stream().noneMatch(l -> l.idProduct == m.idProduct)) {
            return Xml.fail("This product is not in the order.").reply();
        }
        m.date = LocalDateTime.now().format(TIME);
        o.messages.add(m);
        return Xml.ok("Your message has been sent.").reply();
    }

    /**
     * id_order, id_customer, return_explanation and classic_product_details/product (id_order_detail,
     * qty): a return in the first return state, or the reason it is refused.
     */
    static Reply createReturn(ShopData data, Request request) {
        Orders.Order o = order(data, request.intField("id_order", 0), request.intField("id_customer", 0));
        if (o == null) return Xml.fail("Order not found").reply();
        if (!data.orders.returnableStates.contains(o.currentState())) return Xml.fail("This order can't be returned.").reply();
        Orders.Return r = new Orders.Return();
        r.idOrder = o.id;
        r.explanation = request.field("return_explanation");
        if (r.explanation.isEmpty()) return Xml.fail("Please give the reason for your return.").reply();
        for (Node n = request.action().getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element) || !Request.localName(n).equals("classic_product_details")) continue;
            for (Node p = n.getFirstChild(); p != null; p = p.getNextSibling()) {
                if (!(p instanceof Element)) continue;
                Orders.Item item = new Orders.Item();
                item.idOrderDetail = Request.toInt(child((Element) p, "id_order_detail"), 0);
                item.quantity = Request.toInt(child((Element) p, "qty"), 0);
                Orders.Line line = o.line(item.idOrderDetail);
                if (line == null) return Xml.fail("This product is not in the order.").reply();
                int left = line.quantity - data.orders.returned(o, item.idOrderDetail);
                if (item.quantity < 1 || item.quantity > left) {
                    return Xml.fail("You can return from 1 to " + left + " of " + line.name + ".").reply();
                }
                r.items.add(item);
            }
        }
        if (r.items.isEmpty()) return Xml.fail("Please choose the products to return.").reply();
        data.orders.add(r);
        return Xml.ok("Your return request has been sent.").tag("id_order_return", r.id).reply();
    }

    /** The trimmed text of the element's first child of that local name, "" when absent. */
    private static String child(Element parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && Request.localName(n).equals(name)) return n.getTextContent().trim();
        }
        return "";
    }

    /** "RE000012": how a return is named to the customer. */
    static String returnReference(Orders.Return r) {
        return String.format("RE%06d", r.id);
    }

    static Reply returns(ShopData data, Request request) {
        Xml xml = Xml.ok().open("rma_returns");
        int idCustomer = request.intParam("id_customer", 0);
        for (int i = data.orders.returns.size() - 1; i >= 0; i--) {
            Orders.Return r = data.orders.returns.get(i);
            Orders.Order o = order(data, r.idOrder, idCustomer);
            if (o == null) continue;
            Orders.ReturnState state = data.orders.returnState(r.state);
            xml.open("rma_return").tag("id_order_return", r.id).tag("reference", returnReference(r))
                    .tag("state_name", state.name).tag("date_add", r.dateAdd).tag("id_order", o.id)
                    .tag("state", state.id).tag("state_color", state.color).close();
        }
        return xml.reply();
    }

    /** The return that id_order_return names if its order is the customer's, else null. */
    static Orders.Return orderReturn(ShopData data, Request request) {
        Orders.Return r = data.orders.orderReturn(request.intParam("id_order_return", 0));
        return r != null && order(data, r.idOrder, request.intParam("id_customer", 0)) != null ? r : null;
    }

    static Reply returnDetails(View view) {
        ShopData data = view.data;
        Orders.Return r = orderReturn(data, view.request);
        if (r == null) return Xml.fail("Return not found").reply();
        Orders.Order o = data.orders.order(r.idOrder);
        int width = view.screenWidth();
        Xml xml = Xml.ok().open("return_details").tag("return_reference", returnReference(r)).tag("order_date", o.dateAdd)
                .tag("state", r.state).open("notes").tag("note", r.explanation).close().close().open("products");
        for (Orders.Item item : r.items) {
            Orders.Line line = o.line(item.idOrderDetail);
            xml.open("product").tag("product_name", line.name).tag("qty", item.quantity)
                    .tag("image_link", view.image("p", line.idProduct, width / 4, width / 4))
                    .tag("reference", "P" + line.idProduct).tag("id_order_detail", item.idOrderDetail).close();
        }
        return xml.reply();
    }

    static Reply creditSlips(ShopData data, Request request) {
        Xml xml = Xml.ok().open("credit_slips");
        int idCustomer = request.intParam("id_customer", 0);
        for (int i = data.orders.creditSlips.size() - 1; i >= 0; i--) {
            Orders.Slip s = data.orders.creditSlips.get(i);
            if (order(data, s.idOrder, idCustomer) == null) continue;
            xml.open("credit_slip").tag("id_order_slip", s.id).tag("id_order", s.idOrder).tag("date_add", s.dateAdd).close();
        }
        return xml.reply();
    }

    /** object=invoice (id_order), rma (id_order_return) or credit_slips (id_order_slip), of the
     *  customer (id_customer): a PDF made from the order's data. */
    static Reply pdf(ShopData data, Request request) {
        int idCustomer = request.intParam("id_customer", 0);
        List<String> lines = new ArrayList<>();
        switch (request.param("object")) {
            case "invoice": {
                Orders.Order o = order(data, request.intParam("id_order", 0), idCustomer);
                if (o == null || !paid(data, o)) break;
                lines.add("Order " + o.reference + " of " + o.dateAdd + ", paid: " + o.payment);
                address(data, lines, "Delivery address: ", o.idAddressDelivery);
                address(data, lines, "Invoice address: ", o.idAddressInvoice);
                lines.add("");
                for (Orders.Line line : o.lines) {
                    lines.add(line.name + "  x" + line.quantity + "  " + money(data, o, line.unitPrice) + "  " + money(data, o, line.total));
                }
                lines.add("");
                lines.add("Total products: " + money(data, o, o.totalProducts));
                for (Orders.Voucher v : o.vouchers) lines.add(v.name + ": -" + money(data, o, v.value));
                lines.add("Shipping: " + money(data, o, o.totalShipping));
                lines.add("Total paid (tax included): " + money(data, o, o.totalPaid));
                return Pdf.reply(String.format("Invoice #IN%06d", o.id), lines);
            }
            case "rma": {
                Orders.Return r = orderReturn(data, request);
                if (r == null) break;
                Orders.Order o = data.orders.order(r.idOrder);
                lines.add("Order " + o.reference + " of " + o.dateAdd + ", return asked on " + r.dateAdd);
                lines.add("Reason: " + r.explanation);
                lines.add("");
                for (Orders.Item item : r.items) lines.add(o.line(item.idOrderDetail).name + "  x" + item.quantity);
                return Pdf.reply("Return " + returnReference(r), lines);
            }
            case "credit_slips": {
                Orders.Slip s = data.orders.creditSlip(request.intParam("id_order_slip", 0));
                Orders.Order o = s == null ? null : order(data, s.idOrder, idCustomer);
                if (o == null) break;
                lines.add("Order " + o.reference + " of " + o.dateAdd + ", refunded on " + s.dateAdd);
                lines.add("");
                double total = s.shipping;
                for (Orders.Item item : s.items) {
                    Orders.Line line = o.line(item.idOrderDetail);
                    total += line.unitPrice * item.quantity;
                    lines.add(line.name + "  x" + item.quantity + "  " + money(data, o, line.unitPrice * item.quantity));
                }
                lines.add("Shipping: " + money(data, o, s.shipping));
                lines.add("Total refunded: " + money(data, o, total));
                return Pdf.reply(String.format("Credit slip #%06d", s.id), lines);
            }
            default:
        }
        return Reply.text(404, "text/plain", "Not found");
    }

    private static void address(ShopData data, List<String> lines, String label, int id) {
        ShopData.Address a = data.address(id);
        ShopData.Country country = data.country(a.idCountry);
        lines.add(label + a.firstname + " " + a.lastname + ", " + a.address1 + ", " + (a.postcode.isEmpty() ? "" : a.postcode + " ") + a.city
                + (country == null ? "" : ", " + new View(data).text(country.name)));
    }

    /** id_product, id_customer and id_order: the product's file, for a paid order of the customer. */
    static Reply virtualItem(ShopData data, Request request) {
        Orders.Order o = order(data, request.intParam("id_order", 0), request.intParam("id_customer", 0));
        int idProduct = request.intParam("id_product", 0);
        if (o != null) {
            for (Orders.Line line : o.lines) {
                Orders.VirtualFile file = line.idProduct == idProduct ? download(data, o, line) : null;
                if (file == null) continue;
                String type = URLConnection.guessContentTypeFromName(file.fileName);
                return new Reply(200, type != null ? type : "application/octet-stream", file.content.getBytes(StandardCharsets.UTF_8));
            }
        }
        return Reply.text(404, "text/plain", "Not found");
    }
}
