// Stand-in for the shop's web API server (not available here): the orders placed, kept in memory.
package standin.server;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders by id, oldest first. An order copies what its cart held when it was placed: the lines
 * with their names and prices, the vouchers with their values and the totals (all in the default
 * currency, tax included), and names its addresses, carrier and cart by id. Its states are those of
 * the marketplace's order_states in the data (MarketplaceData.orderState).
 */
public class Orders {
    public final List<Order> orders = new ArrayList<>();

    public static class Order {
        public int id;
        /** Nine capital letters. */
        public String reference;
        public int idCustomer;
        public int idCart;
        public int idAddressDelivery;
        public int idAddressInvoice;
        public int idCarrier;
        /** The currency that the customer paid in and the language of the order. */
        public int idCurrency;
        public int idLang;
        /** The payment module's name, and the payment's label as the customer saw it. */
        public String module;
        public String payment;
        /** The customer's order comment, "" for none. */
        public String message = "";
        public final List<Line> lines = new ArrayList<>();
        public final List<Voucher> vouchers = new ArrayList<>();
        public double totalProducts;
        public double totalDiscounts;
        public double totalShipping;
        public double totalPaid;
        /** Oldest first; the last entry is the current state. */
        public final List<History> history = new ArrayList<>();
        /** yyyy-MM-dd HH:mm:ss */
        public String dateAdd;

        public int currentState() {
            return history.get(history.size() - 1).state;
        }
    }

    public static class Line {
        public int idProduct;
        public int idProductAttribute;
        /** The cart's customization that the line holds, null for none. */
        public CartState.Customization customization;
        public String name;
        public int quantity;
        public double unitPrice;
        public double total;
    }

    public static class Voucher {
        public int idCartRule;
        public String name;
        public double value;
    }

    public static class History {
        public int state;
        /** yyyy-MM-dd HH:mm:ss */
        public String date;
    }

    public Order order(int id) {
        for (Order o : orders) {
            if (o.id == id) return o;
        }
        return null;
    }

    /** Adds the order under the next id. */
    public Order add(Order order) {
        order.id = orders.isEmpty() ? 1 : orders.get(orders.size() - 1).id + 1;
        orders.add(order);
        return order;
    }
}
