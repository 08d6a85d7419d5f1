// Stand-in for the shop's web API server (not available here): the orders placed, kept in memory.
package standin.server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * The orders by id, oldest first. An order copies what its cart held when it was placed: the lines
 * with their names and prices, the vouchers with their values and the totals (all in the default
 * currency, tax included), and names its addresses, carrier and cart by id. Its states are those of
 * the marketplace's order_states in the data (MarketplaceData.orderState). The data file's "orders"
 * section seeds the customers' past orders and their credit slips, the return states, the order
 * states that allow a return and the products' downloadable files; the orders placed, their messages
 * and returns are then kept in memory.
 */
public class Orders {
    public final List<Order> orders = new ArrayList<>();
    public final List<Return> returns = new ArrayList<>();
    public final List<Slip> creditSlips = new ArrayList<>();
    /** The first one is the state of a new return; a return in the last one is completed. */
    public final List<ReturnState> returnStates = new ArrayList<>();
    /** A customer may ask to return products while the order's current state is one of these. */
    public final List<Integer> returnableStates = new ArrayList<>();
    public final List<VirtualFile> virtualFiles = new ArrayList<>();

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
        /** The messages about the order that its customer sent, oldest first. */
        public final List<Message> messages = new ArrayList<>();

        public int currentState() {
            return history.get(history.size() - 1).state;
        }

        /** The line that id_order_detail names: its position in the order, from 1; null for none. */
        public Line line(int idOrderDetail) {
            return idOrderDetail >= 1 && idOrderDetail <= lines.size() ? lines.get(idOrderDetail - 1) : null;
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

    public static class Message {
        /** 0 when the message is about the whole order. */
        public int idProduct;
        public String text;
        /** yyyy-MM-dd HH:mm:ss */
        public String date;
    }

    /** A line of a return or credit slip: the order's line (id_order_detail) and how many of it. */
    public static class Item {
        public int idOrderDetail;
        public int quantity;
    }

    /** A customer's request to send products of an order back, for the reason they gave. */
    public static class Return {
        public int id;
        public int idOrder;
        public int state;
        public String explanation;
        /** yyyy-MM-dd HH:mm:ss */
        public String dateAdd;
        public final List<Item> items = new ArrayList<>();
    }

    /** A credit slip: the order's products refunded, and the shipping refunded (default currency). */
    public static class Slip {
        public int id;
        public int idOrder;
        /** yyyy-MM-dd HH:mm:ss */
        public String dateAdd;
        public final List<Item> items = new ArrayList<>();
        public double shipping;
    }

    public static class ReturnState {
        public int id;
        public String name;
        public String color;
    }

    /** The file that a customer who paid for the (virtual) product may download. */
    public static class VirtualFile {
        public int product;
        public String fileName;
        /** The file's text. */
        public String content;
    }

    /** The units of the order's line that its returns already take back. */
    public int returned(Order order, int idOrderDetail) {
        int n = 0;
        for (Return r : returns) {
            for (Item item : r.items) {
                if (r.idOrder == order.id && item.idOrderDetail == idOrderDetail) n += item.quantity;
            }
        }
        return n;
    }

    /** Adds the return under the next id, in the first return state, dated now. */
    public Return add(Return r) {
        r.id = returns.isEmpty() ? 1 : returns.get(returns.size() - 1).id + 1;
        r.state = returnStates.get(0).id;
        r.dateAdd = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        returns.add(r);
        return r;
    }

    public Return orderReturn(int id) {
        for (Return r : returns) {
            if (r.id == id) return r;
        }
        return null;
    }

    public Slip creditSlip(int id) {
        for (Slip s : creditSlips) {
            if (s.id == id) return s;
        }
        return null;
    }

    public ReturnState returnState(int id) {
        for (ReturnState s : returnStates) {
            if (s.id == id) return s;
        }
        return null;
    }

    /** The product's downloadable file, or null when it has none. */
    public VirtualFile virtualFile(int product) {
        for (VirtualFile f : virtualFiles) {
            if (f.product == product) return f;
        }
        return null;
    }

    /**
     * Places the cart as an order paid with the module (its name in the data), the way createorder
     * does: for callers that need an order without going through checkout. The cart must have its
     * addresses and carrier.
     */
    public static Order place(ShopData data, CartState.Cart cart, String module, String message) {
        return CheckoutApi.place(new View(data), cart, data.paymentModule(module), message);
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
