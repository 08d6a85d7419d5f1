// Stand-in for the shop's web API server (not available here): the marketplace (mpmobikul/*) and
// the seller part of a customer's dashboard.
package standin.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

import standin.server.MarketplaceData.Order;
import standin.server.MarketplaceData.Review;
import standin.server.MarketplaceData.Seller;

/**
 * The seller directory, a seller's collection (paged and sorted), profile and reviews, messages and
 * reviews from customers, the seller request form, and a seller's dashboard, orders and order
 * states. The seller pages of a seller's own account (dashboard, orders) answer only the customer
 * (id_customer) who owns the seller. The data are fixed in time, so a dashboard without dates
 * covers the 30 days up to the seller's latest order.
 */
public class MarketplaceApi {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[][] SORTS = {
            {"Price, low to high", "orderby=price&orderway=asc"}, {"Price, high to low", "orderby=price&orderway=desc"},
            {"Name, A to Z", "orderby=name&orderway=asc"}, {"Name, Z to A", "orderby=name&orderway=desc"}};
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern UNIQUE_NAME = Pattern.compile("[A-Za-z0-9-]+");

    public static void register(ShopServer server) {
        ShopData data = server.data;
        server.api("mpmobikul/getstoreseller", r -> sellers(new View(data, r)));
        server.api("mpmobikul/getsellercollection", r -> collection(new View(data, r)));
        server.api("mpmobikul/getsellerprofile", r -> profile(new View(data, r)));
        server.api("mpmobikul/getsellerreview", r -> reviews(data, r));
        server.api("mpmobikul/addsellerreview", r -> addReview(data, r));
        server.api("mpmobikul/contactseller", r -> contact(data, r));
        server.api("mpmobikul/getsellerrequestinfo", r -> requestInfo(data));
        server.api("mpmobikul/createsellerrequest", r -> createSeller(data, r));
        server.api("mpmobikul/getsellerdashboard", r -> dashboard(new View(data, r)));
        server.api("mpmobikul/getsellerorder", r -> orders(new View(data, r)));
        server.api("mpmobikul/getsellerorderdetails", r -> orderDetails(new View(data, r)));
        server.api("mpmobikul/updatesellerorderstatus", r -> updateOrderState(data, r));
    }

    static Reply sellers(View view) {
        Xml xml = Xml.ok().open("sellers");
        for (Seller s : view.data.marketplace.sellers) {
            xml.open("seller").tag("id_seller", s.id).tag("seller_name", s.name()).tag("shop_name", s.shopName)
                    .tag("shop_img", view.image("m", s.id, 200, 200)).tag("id_customer", s.idCustomer).close();
        }
        return xml.reply();
    }

    static Reply collection(View view) {
        MarketplaceData m = view.data.marketplace;
        Seller s = m.seller(view.request.intParam("id_seller", 0));
        if (s == null) return Xml.fail("Seller not found").reply();
        List<ShopData.Product> products = products(view.data, s);
        Comparator<ShopData.Product> order = null;
        if ("price".equals(view.request.param("orderby"))) {
            order = Comparator.comparingDouble(View::salePrice);
        } else if ("name".equals(view.request.param("orderby"))) {
            order = Comparator.comparing(p -> view.text(p.name).toLowerCase(Locale.ROOT));
        }
        if (order != null) {
            products.sort("desc".equals(view.request.param("orderway")) ? order.reversed() : order);
        }
        int page = Math.max(1, view.request.intParam("pagenumber", 1));
        int from = Math.min(products.size(), (page - 1) * m.pageSize);
        int to = Math.min(products.size(), from + m.pageSize);

        Xml xml = Xml.ok().tag("showingproducts", to - from).tag("totalproducts", products.size())
                .tag("module_blockwishlist", view.data.flags.get("module_blockwishlist"))
                .tag("display_seller_details", m.sellerDetails ? 1 : 0)
                .tag("can_contact_seller", canContact(m, s, view.request) ? 1 : 0);
        xml.open("sort_by");
        for (String[] sort : SORTS) {
            xml.open("sort_data").tag("display_name", sort[0]).tag("value", sort[1]).close();
        }
        xml.close();
        aboutSeller(xml, view, s, true);
        xml.open("allproducts");
        int side = view.screenWidth() / 2;
        for (ShopData.Product p : products.subList(from, to)) {
            xml.open("product").tag("id_ps_product", p.id).tag("product_name", view.text(p.name))
                    .tag("quantity", p.quantity).tag("image_link", view.image("p", p.id, side, side))
                    .tag("price", view.price(View.salePrice(p))).tag("id_product_attribute", 0)
                    .tag("display_addtocart", p.quantity > 0 ? 1 : 0);
            if (p.reduction > 0) {
                xml.tag("old_price", view.price(p.price))
                        .tag("reduction_amount", "-" + new java.text.DecimalFormat("0.##").format(p.reduction) + "%");
            }
            xml.close();
        }
        return xml.reply();
    }

    static Reply profile(View view) {
        MarketplaceData m = view.data.marketplace;
        Seller s = m.seller(view.request.intParam("id_seller", 0));
        if (s == null) return Xml.fail("Seller not found").reply();
        Xml xml = Xml.ok().tag("can_contact_seller", canContact(m, s, view.request) ? 1 : 0);
        aboutSeller(xml, view, s, false);
        xml.open("recent_products");
        List<ShopData.Product> products = products(view.data, s);
        int side = view.screenWidth() / 3;
        for (int i = products.size() - 1; i >= Math.max(0, products.size() - 4); i--) {
            ShopData.Product p = products.get(i);
            xml.open("product").tag("id_ps_product", p.id).tag("name", view.text(p.name))
                    .tag("price", view.price(View.salePrice(p)))
                    .tag("image_link", view.image("p", p.id, side, side)).close();
        }
        xml.close().open("reviews");
        List<Review> reviews = newestFirst(s.reviews);
        for (Review r : reviews.subList(0, Math.min(2, reviews.size()))) {
            xml.open("review").tag("customer_name", r.customerName).tag("review_content", r.comment)
                    .tag("date_upd", r.date).tag("rating", r.rating).tag("id_customer", r.idCustomer).close();
        }
        return xml.reply();
    }

    static Reply reviews(ShopData data, Request request) {
        Seller s = data.marketplace.seller(request.intParam("id_seller", 0));
        if (s == null) return Xml.fail("Seller not found").reply();
        Xml xml = Xml.ok().open("reviews");
        for (Review r : newestFirst(s.reviews)) {
            xml.open("review").tag("customer_name", r.customerName).tag("review_content", r.comment)
                    .tag("date_upd", r.date).tag("customer_email", r.customerEmail).tag("rating", r.rating).close();
        }
        return xml.reply();
    }

    static Reply addReview(ShopData data, Request request) {
        int customer = request.intField("id_customer", 0);
        Seller s = data.marketplace.seller(request.intField("id_seller", 0));
        double rating;
        try {
            rating = Double.parseDouble(request.field("rate"));
        } catch (NumberFormatException e) {
            rating = 0;
        }
        if (customer <= 0) return Xml.fail("Please log in to write a review").reply();
        if (s == null) return Xml.fail("Seller not found").reply();
        if (s.idCustomer == customer) return Xml.fail("You cannot review your own shop").reply();
        if (rating < 1 || rating > 5) return Xml.fail("Choose a rating from 1 to 5").reply();
        if (request.field("comment").isEmpty()) return Xml.fail("Please write a comment").reply();
        for (Review r : s.reviews) {
            if (r.idCustomer == customer) return Xml.fail("You have already reviewed this seller").reply();
        }
        Review review = new Review();
        review.idCustomer = customer;
        String[] person = person(data, customer);
        review.customerName = person[0];
        review.customerEmail = person[1];
        review.rating = rating;
        review.comment = request.field("comment");
        review.date = LocalDateTime.now().format(TIME);
        s.reviews.add(review);
        return Xml.ok("Thank you for your review").reply();
    }

    static Reply contact(ShopData data, Request request) {
        MarketplaceData m = data.marketplace;
        Seller s = m.sellerOfCustomer(request.intField("seller_customer_id", 0));
        if (!m.contactSeller) return Xml.fail("Sellers cannot be contacted").reply();
        if (s == null) return Xml.fail("Seller not found").reply();
        if (!EMAIL.matcher(request.field("email")).matches()) return Xml.fail("Enter a valid email").reply();
        if (request.field("subject").isEmpty() || request.field("description").isEmpty())
            return Xml.fail("Please fill in the subject and the message").reply();
        MarketplaceData.Message message = new MarketplaceData.Message();
        message.idCustomer = request.intField("id_customer", 0);
        message.email = request.field("email");
        message.subject = request.field("subject");
        message.description = request.field("description");
        message.date = LocalDateTime.now().format(TIME);
        s.messages.add(message);
        return Xml.ok("Your message has been sent to the seller").reply();
    }

    static Reply requestInfo(ShopData data) {
        MarketplaceData m = data.marketplace;
        Xml xml = Xml.ok().tag("countryrequired", m.countryRequired ? 1 : 0).tag("allowmultilang", m.multiLanguage ? 1 : 0)
                .tag("termandconditionrequired", m.termsRequired ? 1 : 0).tag("display_phone_field", m.phoneField ? 1 : 0);
        xml.open("countries");
        for (MarketplaceData.Country c : m.countries) {
            xml.open("country").tag("country_name", c.name).tag("id_country", c.id)
                    .tag("contains_states", c.states.isEmpty() ? 0 : 1).tag("iso_code", c.iso)
                    .tag("need_zip_code", c.zipFormat.isEmpty() ? 0 : 1).tag("zip_code_format", c.zipFormat)
                    .tag("is_default", c.isDefault ? 1 : 0);
            if (!c.states.isEmpty()) {
                xml.open("states");
                for (MarketplaceData.State state : c.states) {
                    xml.open("state").tag("name", state.name).tag("id_state", state.id).close();
                }
                xml.close();
            }
            xml.close();
        }
        xml.close().open("languages");
        for (ShopData.Language l : data.languages) {
            xml.open("language").tag("name", l.name).tag("id_lang", l.id).close();
        }
        return xml.reply();
    }

    static Reply createSeller(ShopData data, Request request) {
        MarketplaceData m = data.marketplace;
        int customer = request.intField("id_customer", 0);
        if (customer <= 0) return Xml.fail("Please log in").reply();
        for (String field : new String[] {"seller_firstname", "seller_lastname", "shop_name", "shop_name_unique"}) {
            if (request.field(field).isEmpty()) return Xml.fail("Please fill in all the required fields").reply();
        }
        if (!EMAIL.matcher(request.field("business_email")).matches())
            return Xml.fail("Enter a valid business email").reply();
        String unique = request.field("shop_name_unique");
        if (!UNIQUE_NAME.matcher(unique).matches())
            return Xml.fail("Use only letters, digits and hyphens in the unique shop name").reply();
        for (Seller other : m.sellers) {
            if (other.shopNameUnique.equalsIgnoreCase(unique))
                return Xml.fail("This unique shop name is already taken").reply();
        }
        if (m.sellerOfCustomer(customer) != null) return Xml.fail("You are already a seller").reply();
        Seller s = new Seller();
        if (m.countryRequired) {
            MarketplaceData.Country country = m.country(request.intField("id_country", 0));
            if (country == null) return Xml.fail("Choose a country").reply();
            if (request.field("city").isEmpty()) return Xml.fail("Please fill in the city").reply();
            s.idState = request.intField("id_state", 0);
            boolean stateFound = false;
            for (MarketplaceData.State state : country.states) stateFound |= state.id == s.idState;
            if (!country.states.isEmpty() && !stateFound) return Xml.fail("Choose a state").reply();
            if (!country.zipFormat.isEmpty() && !AddressApi.zipPattern(country.zipFormat, country.iso).matcher(request.field("postcode")).matches())
                return Xml.fail("The zip code should look like " + country.zipFormat.replace("C", country.iso)).reply();
            s.idCountry = country.id;
            s.city = request.field("city");
            s.postcode = request.field("postcode");
        }
        if (m.phoneField && !request.field("phone_number").matches("\\+?[0-9 .()-]{5,}"))
            return Xml.fail("Enter a valid phone number").reply();
        if (m.multiLanguage && data.language(request.intField("lang_selected", 0)) == null)
            return Xml.fail("Choose a language").reply();
        int id = 0;
        for (Seller other : m.sellers) id = Math.max(id, other.id);
        s.id = id + 1;
        s.idCustomer = customer;
        s.firstname = request.field("seller_firstname");
        s.lastname = request.field("seller_lastname");
        s.shopName = request.field("shop_name");
        s.shopNameUnique = unique;
        s.email = request.field("business_email");
        s.phone = request.field("phone_number");
        s.idLang = m.multiLanguage ? request.intField("lang_selected", data.defaultLanguage) : data.defaultLanguage;
        s.color = "#607D8B";
        s.bannerColor = "#B0BEC5";
        m.sellers.add(s);
        return Xml.ok("Your seller account is ready").reply();
    }

    static Reply dashboard(View view) {
        Seller s = ownSeller(view);
        if (s == null) return Xml.fail("Seller not found").reply();
        LocalDate from;
        LocalDate to;
        if (view.request.hasParam("from") && view.request.hasParam("to")) {
            try {
                from = LocalDate.parse(view.request.param("from"));
                to = LocalDate.parse(view.request.param("to"));
            } catch (DateTimeParseException e) {
                return Xml.fail("Dates are written yyyy-MM-dd").reply();
            }
            if (from.isAfter(to)) return Xml.fail("The start date comes after the end date").reply();
        } else {
            to = LocalDate.now();
            if (!s.orders.isEmpty()) to = day(newestFirst(s).get(0));
            from = to.minusDays(29);
        }
        Xml xml = Xml.ok().open("orders");
        TreeMap<LocalDate, Double> sales = new TreeMap<>();
        for (Order o : newestFirst(s)) {
            LocalDate day = day(o);
            if (day.isBefore(from) || day.isAfter(to)) continue;
            MarketplaceData.OrderState state = view.data.marketplace.orderState(o.currentState());
            xml.open("order").tag("id_order", o.id).tag("reference", o.reference).tag("date_add", o.dateAdd)
                    .tag("order_status", state.name).tag("total_paid", view.price(o.totalPaid()))
                    .tag("payment_mode", o.payment).tag("customer_name", o.buyerName())
                    .tag("order_status_color", state.color).close();
            if (state.valid) sales.merge(day, o.totalPaid(), Double::sum);
        }
        xml.close().open("graph_data").tag("from", from).tag("to", to);
        for (Map.Entry<LocalDate, Double> day : sales.entrySet()) {
            xml.open("data").tag("date_add", day.getKey())
                    .tag("total_paid", String.format(Locale.ROOT, "%.2f", day.getValue() * view.currency.rate)).close();
        }
        return xml.reply();
    }

    static Reply orders(View view) {
        Seller s = ownSeller(view);
        if (s == null) return Xml.fail("Seller not found").reply();
        Xml xml = Xml.ok().open("mp_orders");
        for (Order o : newestFirst(s)) {
            MarketplaceData.OrderState state = view.data.marketplace.orderState(o.currentState());
            xml.open("order").tag("id_order", o.id).tag("reference", o.reference).tag("date_add", o.dateAdd)
                    .tag("order_status", state.name).tag("total_paid", view.price(o.totalPaid()))
                    .tag("payment_mode", o.payment).tag("buyer_name", o.buyerName())
                    .tag("status_color", state.color).close();
        }
        return xml.reply();
    }

    static Reply orderDetails(View view) {
        Seller s = ownSeller(view);
        Order o = s == null ? null : order(s, view.request.intParam("id_order", 0));
        if (o == null) return Xml.fail("Order not found").reply();
        MarketplaceData m = view.data.marketplace;
        Xml xml = Xml.ok().open("order").tag("id_order", o.id).tag("reference", o.reference)
                .tag("current_state", o.currentState()).tag("date_add", o.dateAdd).tag("payment", o.payment)
                .tag("total_products_wt", view.price(o.productsTotal()));
        if (!o.discounts.isEmpty()) xml.tag("total_discounts", view.price(o.discountsTotal()));
        xml.tag("total_shipping", view.price(o.shipping)).tag("total_paid", view.price(o.totalPaid())).close();
        address(xml, "delivery_address", o.address);
        address(xml, "invoice_address", o.address);
        xml.open("order_rows");
        for (MarketplaceData.Row row : o.rows) {
            ShopData.Product p = view.data.product(row.product);
            xml.open("order_row").tag("product_id", row.product).tag("product_name", p == null ? "" : view.text(p.name))
                    .tag("product_quantity", row.quantity).tag("image_link", view.image("p", row.product, 200, 200))
                    .tag("unit_price_tax_incl", view.price(row.unitPrice))
                    .tag("total_price_tax_incl", view.price(row.quantity * row.unitPrice)).close();
        }
        xml.close().open("discounts");
        for (MarketplaceData.Discount d : o.discounts) {
            xml.open("discount").tag("name", d.name).tag("quantity", 1)
                    .tag("total_price", "-" + view.price(d.amount)).close();
        }
        xml.close().open("history");
        for (int i = o.history.size() - 1; i >= 0; i--) {
            MarketplaceData.OrderState state = m.orderState(o.history.get(i).state);
            xml.open("state").tag("name", state.name).tag("date_add", o.history.get(i).date)
                    .tag("color", state.color).close();
        }
        xml.close().open("order_states");
        for (MarketplaceData.OrderState state : m.orderStates) {
            xml.open("order_state").tag("id_order_state", state.id).tag("name", state.name).close();
        }
        return xml.reply();
    }

    static Reply updateOrderState(ShopData data, Request request) {
        MarketplaceData m = data.marketplace;
        Seller s = m.seller(request.intField("id_seller", 0));
        if (s == null || s.idCustomer != request.intParam("id_customer", 0)) return Xml.fail("Seller not found").reply();
        Order o = order(s, request.intField("id_order", 0));
        if (o == null) return Xml.fail("Order not found").reply();
        MarketplaceData.OrderState state = m.orderState(request.intField("id_order_state", 0));
        if (state == null) return Xml.fail("Choose an order status").reply();
        if (state.id == o.currentState()) return Xml.fail("The order is already " + state.name).reply();
        MarketplaceData.History entry = new MarketplaceData.History();
        entry.state = state.id;
        entry.date = LocalDateTime.now().format(TIME);
        o.history.add(entry);
        return Xml.ok("Order status changed to " + state.name).reply();
    }

    private static void address(Xml xml, String tag, MarketplaceData.Address a) {
        xml.open(tag).tag("alias", a.alias).tag("firstname", a.firstname).tag("lastname", a.lastname)
                .tag("company", a.company).tag("address1", a.address1).tag("address2", a.address2)
                .tag("city", a.city).tag("state", a.state).tag("postcode", a.postcode).tag("country", a.country)
                .tag("phone", a.phone).tag("phone_mobile", a.phoneMobile).close();
    }

    /** The seller's details as collection and profile carry them. */
    private static void aboutSeller(Xml xml, View view, Seller s, boolean shopImage) {
        MarketplaceData m = view.data.marketplace;
        double rating = 0;
        for (Review r : s.reviews) rating += r.rating / s.reviews.size();
        MarketplaceData.Country country = m.country(s.idCountry);
        List<String> address = new ArrayList<>();
        String[] parts = {s.address, (s.postcode + " " + s.city).trim(), country == null ? "" : country.name};
        for (String part : parts) {
            if (!part.isEmpty()) address.add(part);
        }
        xml.open("about_seller").tag("id_seller", s.id).tag("seller_name", s.name()).tag("business_email", s.email);
        if (s.phone != null && !s.phone.isEmpty()) xml.tag("phone", s.phone);
        if (!address.isEmpty()) xml.tag("address", String.join(", ", address));
        xml.tag("seller_customer_id", s.idCustomer)
                .tag("avg_rating", s.reviews.isEmpty() ? "" : String.format(Locale.ROOT, "%.1f", rating));
        String[][] social = {{"facebook_id", s.facebookId}, {"google_id", s.googleId},
                {"instagram_id", s.instagramId}, {"twitter_id", s.twitterId}};
        for (String[] link : social) {
            if (link[1] != null) xml.tag(link[0], link[1]);
        }
        int width = view.screenWidth();
        xml.tag("seller_image", view.image("m", s.id, 200, 200))
                .tag("profile_banner", view.image("mb", s.id, width, width / 3))
                .tag("shop_banner", view.image("mb", s.id, width, width / 3));
        if (shopImage) xml.tag("shop_image", view.image("m", s.id, 200, 200));
        xml.cdata("about_shop", s.about).close();
    }

    /** Open to the shop's customers, except the seller himself. */
    private static boolean canContact(MarketplaceData m, Seller s, Request request) {
        return m.contactSeller && s.idCustomer != request.intParam("id_customer", 0);
    }

    /** The seller that id_seller names, if the requesting customer owns it. */
    private static Seller ownSeller(View view) {
        Seller s = view.data.marketplace.seller(view.request.intParam("id_seller", 0));
        return s != null && s.idCustomer == view.request.intParam("id_customer", 0) ? s : null;
    }

    private static Order order(Seller s, int id) {
        for (Order o : s.orders) {
            if (o.id == id) return o;
        }
        return null;
    }

    private static List<ShopData.Product> products(ShopData data, Seller s) {
        List<ShopData.Product> products = new ArrayList<>();
        for (int id : s.products) {
            if (data.product(id) != null) products.add(data.product(id));
        }
        return products;
    }

    private static List<Order> newestFirst(Seller s) {
        List<Order> orders = new ArrayList<>(s.orders);
        orders.sort(Comparator.comparing((Order o) -> o.dateAdd).reversed());
        return orders;
    }

    private static List<Review> newestFirst(List<Review> reviews) {
        List<Review> sorted = new ArrayList<>(reviews);
        sorted.sort(Comparator.comparing((Review r) -> r.date).reversed());
        return sorted;
    }

    private static LocalDate day(Order o) {
        return LocalDate.parse(o.dateAdd.substring(0, 10));
    }

    /** A customer's name and email: from the shop's customers, else from their seller account or
     *  their orders; customers it doesn't know are named by their id. */
    private static String[] person(ShopData data, int customer) {
        ShopData.Customer c = data.customer(customer);
        if (c != null) return new String[] {c.firstname + " " + c.lastname, c.email};
        for (Seller s : data.marketplace.sellers) {
            if (s.idCustomer == customer) return new String[] {s.name(), s.email};
            for (Order o : s.orders) {
                if (o.idCustomer == customer) return new String[] {o.buyerName(), o.email};
            }
        }
        return new String[] {"Customer " + customer, ""};
    }
}
