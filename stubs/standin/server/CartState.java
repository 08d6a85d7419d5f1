// Stand-in for the shop's web API server (not available here): the carts, kept in memory.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The carts by id_cart. A cart belongs to a customer (idCustomer) or else to a guest (idGuest);
 * its lines are products with a combination (0 for none), a quantity and a customization (0 for
 * none). Customizations are saved in the cart before the product is added with them.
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

    public Customization newCustomization(Cart cart, int idProduct) {
        Customization c = new Customization();
        c.id = ++lastCustomization;
        c.idProduct = idProduct;
        cart.customizations.add(c);
        return c;
    }
}
