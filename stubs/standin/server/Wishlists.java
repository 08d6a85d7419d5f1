// Stand-in for the shop's web API server (not available here): the customers' wishlists.
package standin.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Each customer's wishlists, held in memory. The list heart toggles a product in the customer's
 * default wishlist, which is made ("My wishlist") the first time it is needed. A customer who has
 * lists always has one default: the first list made, or the first left when the default goes.
 */
public class Wishlists {
    public final List<Wishlist> lists = new ArrayList<>();
    private int nextId = 1;

    public static class Wishlist {
        public int id;
        public int customer;
        public String name;
        public boolean isDefault;
        public String dateAdd;
        /** The key of the list's shared link. */
        public String token;
        public final List<Item> products = new ArrayList<>();

        /** The product in that combination on this list, or null. */
        public Item item(int product, int attribute) {
            for (Item item : products) {
                if (item.product == product && item.attribute == attribute) return item;
            }
            return null;
        }
    }

    /** A product, with its combination (0 for none), in a wishlist: how many are wished, and the
     *  priority (0 high, 1 medium, 2 low). */
    public static class Item {
        public int product;
        public int attribute;
        public int quantity = 1;
        public int priority = 1;

        public Item(int product, int attribute) {
            this.product = product;
            this.attribute = attribute;
        }
    }

    /** The customer's lists, oldest first. */
    public List<Wishlist> of(int customer) {
        List<Wishlist> own = new ArrayList<>();
        for (Wishlist w : lists) {
            if (w.customer == customer) own.add(w);
        }
        return own;
    }

    /** The customer's list with that id, or null when there is none of theirs. */
    public Wishlist find(int customer, int id) {
        for (Wishlist w : of(customer)) {
            if (w.id == id) return w;
        }
        return null;
    }

    /** Makes a list for the customer, the default when it is their first. */
    public Wishlist create(int customer, String name) {
        Wishlist w = new Wishlist();
        w.id = nextId++;
        w.customer = customer;
        w.name = name;
        w.isDefault = defaultOf(customer) == null;
        w.dateAdd = LocalDate.now().toString();
        w.token = UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase();
        lists.add(w);
        return w;
    }

    /** Deletes the list; when it was the default, the customer's oldest list left becomes it. */
    public void delete(Wishlist w) {
        lists.remove(w);
        List<Wishlist> left = of(w.customer);
        if (w.isDefault && !left.isEmpty()) left.get(0).isDefault = true;
    }

    public void setDefault(Wishlist w) {
        for (Wishlist other : of(w.customer)) other.isDefault = other == w;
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
        if (w == null) w = create(customer, "My wishlist");
        Item item = w.item(product, attribute);
        if (item != null) {
            w.products.remove(item);
            return false;
        }
        w.products.add(new Item(product, attribute));
        return true;
    }
}
