// Stand-in for the shop's web API server (not available here): the carts, kept in memory.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The carts by id_cart. A cart belongs to a customer (idCustomer) or else to a guest (idGuest);
 * its lines are products with a combination (0 for none), a quantity and a customization (0 for
 * none). Customizations are saved in the cart before the product is added with them. Vouchers (cart
 * rules) are applied to a cart; an ordered cart is no longer anyone's open cart.
 */
public class CartState {
    public final Map<Integer, Cart> carts = new LinkedHashMap<>();
    private int lastCart, lastGuest, lastCustomization;

    public static class Cart {
        public int id;
        public int idCustomer;
        public String idGuest = "";
        public final List<Line> lines = new ArrayList<>();
        public final List<Customization> customizations = new ArrayList<>();
        /** The ids of the cart rules (vouchers) applied, in order. */
        public final List<Integer> cartRules = new ArrayList<>();
        /** Set when the cart became an order: no longer the customer's open cart. */
        public boolean ordered;
        /** The checkout's choices (0 until made): the addresses and the carrier. */
        public int idAddressDelivery, idAddressInvoice, idCarrier;

        public Line line(int idProduct, int idProductAttribute, int idCustomization) {
            for (Line l : lines) {
                if (l.idProduct == idProduct && l.idProductAttribute == idProductAttribute
                        && l.idCustomization == idCustomization) return l;
            }
            return null;
        }

        /** Adds quantity to the line, made when missing, and returns it. */
        public Line add(int idProduct, int idProductAttribute, int idCustomization, int quantity) {
            Line line = line(idProduct, idProductAttribute, idCustomization);
            if (line == null) {
                line = new Line();
                line.idProduct = idProduct;
                line.idProductAttribute = idProductAttribute;
                line.idCustomization = idCustomization;
                lines.add(line);
            }
            line.quantity += quantity;
            return line;
        }

        /** Sets the line's quantity; a quantity of 0 or less removes the line. */
        public void setQuantity(Line line, int quantity) {
            line.quantity = quantity;
            if (quantity <= 0) lines.remove(line);
        }

        /** Removes the line, with the customization it holds. */
        public void remove(Line line) {
            lines.remove(line);
            customizations.removeIf(c -> c.id == line.idCustomization);
        }

        /** The units of the product (and combination) in the cart, over all its lines. */
        public int quantityOf(int idProduct, int idProductAttribute) {
            int n = 0;
            for (Line l : lines) {
                if (l.idProduct == idProduct && l.idProductAttribute == idProductAttribute) n += l.quantity;
            }
            return n;
        }

        /** nbProducts: the units in the cart. */
        public int count() {
            int n = 0;
            for (Line l : lines) n += l.quantity;
            return n;
        }

        /** The cart's customization with that id, or null. */
        public Customization customization(int id) {
            for (Customization c : customizations) {
                if (id != 0 && c.id == id) return c;
            }
            return null;
        }

        /** The customization saved for the product that no line holds yet, or null. */
        public Customization pendingCustomization(int idProduct) {
            for (Customization c : customizations) {
                boolean inLine = false;
                for (Line l : lines) inLine |= l.idCustomization == c.id;
                if (c.idProduct == idProduct && !inLine) return c;
            }
            return null;
        }
    }

    public static class Line {
        public int idProduct;
        public int idProductAttribute;
        public int quantity;
        public int idCustomization;
    }

    public static class Customization {
        public int id;
        public int idProduct;
        /** Text per customization field id. */
        public final Map<Integer, String> texts = new LinkedHashMap<>();
        /** Picture file name and bytes per customization field id. */
        public final Map<Integer, String> pictureNames = new LinkedHashMap<>();
        public final Map<Integer, byte[]> pictures = new LinkedHashMap<>();
    }

    public Cart cart(int id) {
        return carts.get(id);
    }

    /** A new cart for the customer, or with idCustomer 0 for the guest (a new guest when ""). */
    public Cart create(int idCustomer, String idGuest) {
        Cart cart = new Cart();
        cart.id = ++lastCart;
        cart.idCustomer = idCustomer;
        cart.idGuest = idCustomer == 0 && (idGuest == null || idGuest.isEmpty()) ? String.valueOf(++lastGuest) : idGuest;
        carts.put(cart.id, cart);
        return cart;
    }

    /** The cart that id_cart names, else a new one for the customer or guest. */
    public Cart cartFor(int idCart, int idCustomer, String idGuest) {
        Cart cart = cart(idCart);
        return cart != null ? cart : create(idCustomer, idGuest);
    }

    /** The customer's open cart: the last one made that is not ordered, or null. */
    public Cart openCart(int idCustomer) {
        Cart open = null;
        for (Cart c : carts.values()) {
            if (idCustomer > 0 && c.idCustomer == idCustomer && !c.ordered) open = c;
        }
        return open;
    }

    /** The guest's open cart (one that no customer has taken), or null. */
    public Cart guestCart(String idGuest) {
        Cart open = null;
        for (Cart c : carts.values()) {
            if (c.idCustomer == 0 && !c.idGuest.isEmpty() && c.idGuest.equals(idGuest) && !c.ordered) open = c;
        }
        return open;
    }

    /**
     * At log in or sign-up: the guest's cart that id_cart names goes to the customer, or is merged
     * into the customer's open cart (its lines, customizations and vouchers) and dropped. Returns the
     * customer's open cart after that, or null when there is none.
     */
    public Cart handOver(int idCart, int idCustomer) {
        Cart guest = cart(idCart);
        Cart open = openCart(idCustomer);
        if (guest == null || guest == open || guest.ordered || guest.idCustomer != 0 && guest.idCustomer != idCustomer) {
            return open;
        }
        if (open == null) {
            guest.idCustomer = idCustomer;
            return guest;
        }
        for (Line l : guest.lines) open.add(l.idProduct, l.idProductAttribute, l.idCustomization, l.quantity);
        open.customizations.addAll(guest.customizations);
        for (int rule : guest.cartRules) {
            if (!open.cartRules.contains(rule)) open.cartRules.add(rule);
        }
        carts.remove(guest.id);
        return open;
    }

    public Customization newCustomization(Cart cart, int idProduct) {
        Customization c = new Customization();
        c.id = ++lastCustomization;
        c.idProduct = idProduct;
        cart.customizations.add(c);
        return c;
    }
}
