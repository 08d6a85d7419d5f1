// Stand-in for the shop's web API server (not available here): the customers' wishlists.
package standin.server;

import java.util.ArrayList;
import java.util.List;

/**
 * lansalor/getwishlist, addwishlist, setwishlistdefault, managewishlist (operation add, update,
 * move, remove or delete_wishlist) and getwishlistproducts, on the lists that Wishlists keeps. Each
 * acts on the lists of the customer that id_customer names; another customer's list is not found.
 */
public class WishlistApi {

    public static void register(ShopServer server) {
        ShopData data = server.data;
        server.api("lansalor/getwishlist", request -> wishlists(data, request));
        server.api("lansalor/addwishlist", request -> addWishlist(data, request));
        server.api("lansalor/setwishlistdefault", request -> setDefault(data, request));
        server.api("lansalor/managewishlist", request -> manage(data, request));
        server.api("lansalor/getwishlistproducts", request -> products(new View(data, request)));
    }

    static Reply wishlists(ShopData data, Request request) {
        Xml xml = Xml.ok().open("wishlists");
        for (Wishlists.Wishlist w : data.wishlists.of(request.intParam("id_customer", 0))) {
            int counter = 0;
            for (Wishlists.Item item : w.products) counter += item.quantity;
            xml.open("wishlist").tag("id_wishlist", w.id).tag("name", w.name).tag("nbProducts", w.products.size())
                    .tag("counter", counter).tag("date_add", w.dateAdd).tag("default", w.isDefault ? 1 : 0)
                    .tag("token", w.token).close();
        }
        return xml.reply();
    }

    static Reply addWishlist(ShopData data, Request request) {
        int customer = request.intField("id_customer", 0);
        String name = request.field("name");
        if (customer <= 0) return Xml.fail("Please log in first.").reply();
        if (name.isEmpty()) return Xml.fail("The wishlist name is required.").reply();
        data.wishlists.create(customer, name);
        return Xml.ok("The wishlist was created.").reply();
    }

    static Reply setDefault(ShopData data, Request request) {
        Wishlists.Wishlist w = data.wishlists.find(request.intParam("id_customer", 0), request.intParam("id_wishlist", 0));
        if (w == null) return Xml.fail("This wishlist does not exist.").reply();
        data.wishlists.setDefault(w);
        return Xml.ok("Your default wishlist was changed.").reply();
    }

    static Reply manage(ShopData data, Request request) {
        int customer = request.intField("id_customer", 0);
        String operation = request.field("operation");
        if (customer <= 0) return Xml.fail("Please log in first.").reply();
        Wishlists.Wishlist w = data.wishlists.find(customer, request.intField("id_wishlist", 0));
        if (operation.equals("add") && request.field("id_wishlist").isEmpty()) {
            w = data.wishlists.defaultOf(customer);
            if (w == null) w = data.wishlists.create(customer, "My wishlist");
        }
        if (w == null) return Xml.fail("This wishlist does not exist.").reply();
        if (operation.equals("delete_wishlist")) {
            data.wishlists.delete(w);
            return Xml.ok("The wishlist was deleted.").reply();
        }

        int product = request.intField("id_product", 0);
        int attribute = request.intField("id_product_attribute", 0);
        int quantity = request.intField("quantity", 0);
        int priority = request.intField("priority", 1);
        Wishlists.Item item = w.item(product, attribute);
        if (operation.equals("add")) {
            if (data.product(product) == null) return Xml.fail("This product does not exist.").reply();
            if (quantity < 1) return Xml.fail("The quantity is not valid.").reply();
            if (item == null) {
                item = new Wishlists.Item(product, attribute);
                item.quantity = 0;
                w.products.add(item);
            }
            item.quantity += quantity;
            return Xml.ok("The product was added to your wishlist.").reply();
        }
        if (item == null) return Xml.fail("This product is not in the wishlist.").reply();
        switch (operation) {
            case "remove":
                w.products.remove(item);
                return Xml.ok("The product was removed from the wishlist.").reply();
            case "update":
            case "move":
                if (quantity < 1) return Xml.fail("The quantity is not valid.").reply();
                if (priority < 0 || priority > 2) return Xml.fail("The priority is not valid.").reply();
                Wishlists.Wishlist to = w;
                if (operation.equals("move")) {
                    to = data.wishlists.find(customer, request.intField("id_new_wishlist", 0));
                    if (to == null) return Xml.fail("This wishlist does not exist.").reply();
                    w.products.remove(item);
                    Wishlists.Item there = to.item(product, attribute);
                    if (there != null) to.products.remove(there);
                    to.products.add(item);
                }
                item.quantity = quantity;
                item.priority = priority;
                return Xml.ok(operation.equals("move") ? "The product was moved." : "The product was saved.").reply();
            default:
                return Xml.fail("Unknown operation.").reply();
        }
    }

    /** The list's products, or status "0" when it has none. */
    static Reply products(View view) {
        Wishlists.Wishlist w = view.data.wishlists.find(view.request.intParam("id_customer", 0),
                view.request.intParam("id_wishlist", 0));
        if (w == null) return Xml.fail("This wishlist does not exist.").reply();
        if (w.products.isEmpty()) return Xml.fail("This wishlist is empty.").reply();
        int size = view.screenWidth() / 5;
        Xml xml = Xml.ok().open("wishlistproduct");
        for (Wishlists.Item item : w.products) {
            ShopData.Product p = view.data.product(item.product);
            xml.open("product").tag("id_product", p.id).tag("id_product_attribute", item.attribute)
                    .tag("name", view.text(p.name)).tag("image_link", view.image("p", p.id, size, size))
                    .tag("quantity", item.quantity).tag("priority", item.priority)
                    .tag("attributes_small", attributes(view, item)).close();
        }
        return xml.reply();
    }

    /** The combination's attributes, e.g. "Color: Red, Size: M"; "" for none. */
    static String attributes(View view, Wishlists.Item item) {
        List<String> parts = new ArrayList<>();
        for (ProductPage.Combination c : view.data.page(item.product).combinations) {
            if (c.id != item.attribute) continue;
            for (ShopData.AttributeGroup group : view.data.attributeGroups) {
                for (ShopData.AttributeValue a : group.values) {
                    if (c.attributes.contains(a.id)) parts.add(view.text(group.name) + ": " + view.text(a.name));
                }
            }
        }
        return String.join(", ", parts);
    }
}
