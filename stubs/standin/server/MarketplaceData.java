// Stand-in for the shop's web API server (not available here): the marketplace's state, held in
// memory, loaded from the "marketplace" section of the data file.
package standin.server;

import java.util.ArrayList;
import java.util.List;

/**
 * The marketplace's settings, the sellers with their products, reviews, messages and orders, and
 * the countries and order states that its forms and orders use. Prices are in the default currency.
 */
public class MarketplaceData {
    /** Products per page of a seller's collection. */
    public int pageSize;
    /** Customers may write to sellers; collections show their seller's details. */
    public boolean contactSeller;
    public boolean sellerDetails;
    /** The parts the seller request form asks for. */
    public boolean countryRequired;
    public boolean multiLanguage;
    public boolean termsRequired;
    public boolean phoneField;
    public List<Country> countries;
    public List<OrderState> orderStates;
    public List<Seller> sellers;

    public static class Country {
        public int id;
        public String name;
        public String iso;
        public boolean isDefault;
        /** PrestaShop's zip format (N digit, L letter, C iso code); "" when no zip is needed. */
        public String zipFormat;
        public List<State> states = new ArrayList<>();
    }

    public static class State {
        public int id;
        public String name;
    }

    public static class OrderState {
        public int id;
        public String name;
        public String color;
        /** Counted in the seller's sales. */
        public boolean valid;
    }

    public static class Seller {
        public int id;
        public int idCustomer;
        public String firstname;
        public String lastname;
        public String shopName;
        public String shopNameUnique;
        public String email;
        public String phone;
        /** The street part of the address; "" for none. */
        public String address = "";
        public String city = "";
        public String postcode = "";
        public int idCountry;
        public int idState;
        public int idLang;
        /** HTML. */
        public String about = "";
        /** Placeholder image colours: the shop's image and its banner. */
        public String color;
        public String bannerColor;
        public String facebookId;
        public String twitterId;
        public String instagramId;
        public String googleId;
        public List<Integer> products = new ArrayList<>();
        public List<Review> reviews = new ArrayList<>();
        public List<Message> messages = new ArrayList<>();
        public List<Order> orders = new ArrayList<>();

        public String name() {
            return firstname + " " + lastname;
        }
    }

    public static class Review {
        public int idCustomer;
        public String customerName;
        public String customerEmail;
        public double rating;
        public String comment;
        /** yyyy-MM-dd HH:mm:ss */
        public String date;
    }

    /** A customer's message to a seller. */
    public static class Message {
        public int idCustomer;
        public String email;
        public String subject;
        public String description;
        public String date;
    }

    public static class Order {
        public int id;
        public String reference;
        public int idCustomer;
        public String email;
        public String payment;
        /** yyyy-MM-dd HH:mm:ss */
        public String dateAdd;
        public double shipping;
        /** Delivery and invoice address. */
        public Address address;
        public List<Row> rows = new ArrayList<>();
        public List<Discount> discounts = new ArrayList<>();
        /** Oldest first; the last entry is the current state. */
        public List<History> history = new ArrayList<>();

        public String buyerName() {
            return address.firstname + " " + address.lastname;
        }

        public int currentState() {
            return history.get(history.size() - 1).state;
        }

        public double productsTotal() {
            double total = 0;
            for (Row row : rows) total += row.quantity * row.unitPrice;
            return total;
        }

        public double discountsTotal() {
            double total = 0;
            for (Discount d : discounts) total += d.amount;
            return total;
        }

        public double totalPaid() {
            return Math.round((productsTotal() - discountsTotal() + shipping) * 100) / 100.0;
        }
    }

    public static class Address {
        public String alias;
        public String firstname;
        public String lastname;
        public String company = "";
        public String address1;
        public String address2 = "";
        public String city;
        public String state = "";
        public String postcode;
        public String country;
        public String phone = "";
        public String phoneMobile = "";
    }

    public static class Row {
        public int product;
        public int quantity;
        /** Tax included, as sold. */
        public double unitPrice;
    }

    public static class Discount {
        public String name;
        public double amount;
    }

    public static class History {
        public int state;
        public String date;
    }

    public Seller seller(int id) {
        for (Seller s : sellers) {
            if (s.id == id) return s;
        }
        return null;
    }

    /** The seller whose shop sells the product, or null for the shop's own products. */
    public Seller sellerOfProduct(int idProduct) {
        for (Seller s : sellers) {
            if (s.products.contains(idProduct)) return s;
        }
        return null;
    }

    /** The seller account of a customer, or null. */
    public Seller sellerOfCustomer(int idCustomer) {
        for (Seller s : sellers) {
            if (idCustomer > 0 && s.idCustomer == idCustomer) return s;
        }
        return null;
    }

    public Country country(int id) {
        for (Country c : countries) {
            if (c.id == id) return c;
        }
        return null;
    }

    public OrderState orderState(int id) {
        for (OrderState s : orderStates) {
            if (s.id == id) return s;
        }
        return null;
    }

    /** m = a seller's shop image, mb = its banner. */
    public String imageColor(String kind, int id) {
        Seller s = seller(id);
        return s == null ? null : "m".equals(kind) ? s.color : s.bannerColor;
    }
}
