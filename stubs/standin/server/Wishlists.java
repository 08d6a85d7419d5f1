// Stand-in for the shop's web API server (not available here): the customers' wishlists.
package standin.server;

import java.util.ArrayList;
import java.util.List;

/**
 * Each customer's wishlists, held in memory. The list heart toggles a product in the customer's
 * default wishlist, which is made ("My wishlist") the first time it is needed.
 */
public class Wishlists {
    public final List<Wishlist> lists = new ArrayList<>();
    private int nextId = 1;

    public static class Wishlist {
        public int id;
        public int customer;
        public String name;
        public boolean isDefault;
        public final List<Item> products = new ArrayList<>();
    }

    /** A product, with its combination (0 for none), in a wishlist. */
    public static class Item {
        public int product;
        public int attribute;

        public Item(int product, int attribute) {
            this.product = product;
            this.attribute = attribute;
        }
    }

    /** The customer's default wishlist, or null when the customer has none. */
    public Wishlist defaultOf(int customer) {
        for (Wishlist w : lists) {
            if (w.customer == customer && w.isDefault) return w;
        }
        return null;
    }

    /** Whether the product, in any combination, is in the customer's default wishlist. */
    public boolean contains(int customer, int product) {
        Wishlist w = defaultOf(customer);
        if (w != null) {
            for (Item item : w.products) {
                if (item.product == product) return true;
            }
        }
        return false;
    }

    /** Adds the product to the customer's default wishlist, or takes it out when there; true when added. */
    public boolean toggle(int customer, int product, int attribute) {
        Wishlist w = defaultOf(customer);
        if (w == null) {
            w = new Wishlist();
            w.id = nextId++;
            w.customer = customer;
            w.name = "My wishlist";
            w.isDefault = true;
            lists.add(w);
        }
        for (Item item : w.products) {
            if (item.product == product && item.attribute == attribute) {
                w.products.remove(item);
                return false;
            }
        }
        w.products.add(new Item(product, attribute));
        return true;
    }
}
