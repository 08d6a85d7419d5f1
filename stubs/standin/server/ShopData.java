// Stand-in for the shop's web API server (not available here): the shop's state, held in memory.
package standin.server;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The shop's catalogue and settings, loaded at start from one JSON data file (keys in snake_case)
 * and then kept in memory. Texts that differ by language are maps from a language's iso code.
 */
public class ShopData {
    public String appVersion;
    public int defaultLanguage;
    public int defaultCurrency;
    /** module_blockwishlist, is_ps17, guest_checkout ("1"/"0") and theme_color. */
    public Map<String, String> flags;
    public List<Language> languages;
    public List<Currency> currencies;
    public List<Category> categories;
    public List<Product> products;
    public List<Block> blocks;
    public List<Slider> sliders;
    public List<Link> slides;
    public List<Link> banners;
    public List<CmsPage> cmsPages;
    public MarketplaceData marketplace;
    public List<ProductPage> productPages;
    public transient CartState carts = new CartState();
    public List<Customer> customers;
    /** The shop's admin (an employee), who logs in to answer the customers' chats. */
    public Customer admin;
    public List<Address> addresses;
    public List<Country> countries;
    public AccountSettings account;

    public static class Language {
        public int id;
        public String iso;
        public String name;
    }

    public static class Currency {
        public int id;
        public String iso;
        public String name;
        public String sign;
        public double rate;
    }

    public static class Category {
        public int id;
        /** 0 for a top-level category. */
        public int parent;
        public Map<String, String> name;
        public String color;
    }

    public static class Product {
        public int id;
        public Map<String, String> name;
        /** Price before any reduction, in the default currency. */
        public double price;
        /** Percent off, 0 for none. */
        public double reduction;
        public int quantity;
        public List<Integer> categories;
        public String color;
        public Map<String, String> description;
        /** Attribute values to filter by: group rewrite -> value rewrites, e.g. color -> [red, blue]. */
        public Map<String, List<String>> attributes;
    }

    /** A home product block. */
    public static class Block {
        public int id;
        public Map<String, String> title;
        public List<Integer> products;
    }

    /** A home product slider (mod_product_sliders). */
    public static class Slider {
        public String linkRewrite;
        public Map<String, String> title;
        public List<Integer> products;
    }

    /** A slide or banner: page "product" or "category" with target = its id, or "custom_url" with url. */
    public static class Link {
        public int id;
        public String page;
        public int target;
        /** An absolute URL, or a path on this server starting with "/". */
        public String url;
        public String color;
    }

    public static class CmsPage {
        public int id;
        /** The drawer key the app matches: "About Us", "Customer Service", ... */
        public String tab;
        public Map<String, String> title;
        public Map<String, String> content;
    }

    public static ShopData load(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create()
                    .fromJson(reader, ShopData.class);
        }
    }

    public Language language(int id) {
        for (Language l : languages) {
            if (l.id == id) return l;
        }
        return null;
    }

    public Currency currency(int id) {
        for (Currency c : currencies) {
            if (c.id == id) return c;
        }
        return null;
    }

    public Category category(int id) {
        for (Category c : categories) {
            if (c.id == id) return c;
        }
        return null;
    }

    public Product product(int id) {
        for (Product p : products) {
            if (p.id == id) return p;
        }
        return null;
    }

    /** The categories directly under parent (0 = the top-level ones), in data order. */
    public List<Category> children(int parent) {
        List<Category> list = new ArrayList<>();
        for (Category c : categories) {
            if (c.parent == parent) list.add(c);
        }
        return list;
    }

    /** The colour of a placeholder image: p = product, c = category, s = slide, b = banner, n = notification. */
    public String imageColor(String kind, int id) {
        switch (kind) {
            case "p": Product p = product(id); return p == null ? null : p.color;
            case "c": Category c = category(id); return c == null ? null : c.color;
            case "s": return linkColor(slides, id);
            case "b": return linkColor(banners, id);
            case "m": case "mb": return marketplace.imageColor(kind, id);
            case "n":
                for (Notification n : notifications) {
                    if (n.id == id) return n.color;
                }
                return null;
            default: return null;
        }
    }

    private static String linkColor(List<Link> links, int id) {
        for (Link l : links) {
            if (l.id == id) return l.color;
        }
        return null;
    }

    // The drawer's contact form and sent notifications (DrawerApi).
    public List<Contact> contacts;
    /** The contact form's answers by key ("sent", "bad_email", ...), each per language. */
    public Map<String, Map<String, String>> contactTexts;
    public List<Notification> notifications;
    /** The messages that the contact form sent, in order; not in the data file. */
    public final List<ContactMessage> contactMessages = new ArrayList<>();

    public static class Contact {
        public int id;
        public Map<String, String> name;
    }

    /** A sent notification: type "product" or "category" with idPage its id, or another page. */
    public static class Notification {
        public int id;
        public Map<String, String> title;
        public Map<String, String> description;
        public String type;
        public int idPage;
        public String color;
    }

    public static class ContactMessage {
        public int idContact;
        public String email;
        public String message;
        public int idCustomer;
        public int idOrder;
        public int idProduct;
        public String orderReference;
        public String fileName;
        public byte[] file;
    }

    public Contact contact(int id) {
        for (Contact c : contacts) {
            if (c.id == id) return c;
        }
        return null;
    }

    /** A customer account; a guest (from guest checkout) has no password and can't log in. */
    public static class Customer {
        public int id;
        public int idGender;
        public String firstname;
        public String lastname;
        public String email;
        /** "salt:hex(sha256(salt + password))", both hex; "" for a guest without password. */
        public String passwordHash = "";
        /** yyyy-MM-dd, or "" when not given. */
        public String birthday = "";
        public boolean newsletter;
        public boolean optin;
        public boolean guest;
        public boolean active = true;
        /** The avatar's bytes (JPEG) once uploaded. */
        public transient byte[] avatar;
        /** Push tokens registered for this customer (registergcmuser), removed on logout. */
        public transient List<String> pushTokens = new ArrayList<>();
        /** The last password reset asked for (forgotpassword), null for none. */
        public transient String resetToken;
    }

    public static class Address {
        public int id;
        public int idCustomer;
        public String alias;
        public String firstname;
        public String lastname;
        public String company = "";
        public String address1;
        public String address2 = "";
        public String city;
        public int idState;
        public String postcode = "";
        public int idCountry;
        public String phone = "";
        public String phoneMobile = "";
        public String other = "";
        /** A deleted address stays for the orders that name it but is no longer listed. */
        public boolean deleted;
    }

    public static class Country {
        public int id;
        public String iso;
        public Map<String, String> name;
        public boolean needZipCode;
        /** PrestaShop's zip mask: N a digit, L a letter, C the iso code; "" for any. */
        public String zipCodeFormat = "";
        public boolean isDefault;
        /** The address form shows the company field. */
        public boolean isCompany;
        /** Empty when the country has no states. */
        public List<State> states = new ArrayList<>();
    }

    public static class State {
        public int id;
        public String name;
    }

    /** The account forms' settings and the profile's tabs. */
    public static class AccountSettings {
        public List<Gender> genders;
        public boolean displayDobField;
        public boolean displayOptinField;
        public boolean displayNewsletterField;
        /** required_fields of the address form: company, address2, other, phone, phone_mobile and
         *  phone_config (at least one phone), each "1" or "0". */
        public Map<String, String> addressFields;
        /** The profile's tabs, in order. */
        public List<Tab> tabs;
    }

    public static class Gender {
        public int id;
        public Map<String, String> name;
    }

    public static class Tab {
        public String code;
        public Map<String, String> name;
        /** null: every customer's tab (ps_tabs); true: a seller's tab (mp_tabs); false: only for
         *  customers who are not sellers (ps_tabs). */
        public Boolean forSeller;
    }

    public Customer customer(int id) {
        for (Customer c : customers) {
            if (c.id == id) return c;
        }
        return null;
    }

    public Address address(int id) {
        for (Address a : addresses) {
            if (a.id == id) return a;
        }
        return null;
    }

    public Country country(int id) {
        for (Country c : countries) {
            if (c.id == id) return c;
        }
        return null;
    }

    // The catalogue's filters and the customers' wishlists (CatalogApi).
    public List<AttributeGroup> attributeGroups;
    /** Kept in memory only; not in the data file. */
    public Wishlists wishlists = new Wishlists();

    /** An attribute group with its values: listings filter by them (rewrites are the names in URLs),
     *  and products' combinations are made of them (by id). */
    public static class AttributeGroup {
        public int id;
        public String rewrite;
        public Map<String, String> name;
        public List<AttributeValue> values;
    }

    public static class AttributeValue {
        public int id;
        public String rewrite;
        public Map<String, String> name;
    }

    /** The product's page data; a product without an entry gets an empty one. */
    public ProductPage page(int product) {
        for (ProductPage page : productPages) {
            if (page.product == product) return page;
        }
        ProductPage page = new ProductPage();
        page.product = product;
        productPages.add(page);
        return page;
    }

    // The cart's totals and the cart rules (vouchers) (CartApi).
    public CartSettings cartSettings;
    public List<CartRule> cartRules;

    /** Catalogue prices include the tax at taxRate percent; shipping costs shippingCost below
     *  freeShippingFrom (products total, default currency), or the price of the carrier chosen. */
    public static class CartSettings {
        public double taxRate;
        /** The cart shows amounts without tax (the total to pay still includes it). */
        public boolean priceDisplayExclusive;
        public boolean showTax;
        public boolean vouchersEnabled;
        public double shippingCost;
        public double freeShippingFrom;
    }

    /** A voucher: an amount (default currency) or a percent off the products, from a minimum products
     *  total, valid between its dates ("yyyy-MM-dd HH:mm:ss"), quantity times in all and
     *  quantityPerUser times per customer (ordered carts count as uses), for one customer or, with
     *  idCustomer 0, for anyone; one that is not cumulable can't share a cart with another. */
    public static class CartRule {
        public int id;
        public String code;
        public Map<String, String> name;
        public double reductionAmount;
        public double reductionPercent;
        public double minimumAmount;
        public String dateFrom;
        public String dateTo;
        public int quantity;
        public int quantityPerUser;
        public int idCustomer;
        public boolean cumulable;
    }

    public CartRule cartRule(int id) {
        for (CartRule r : cartRules) {
            if (r.id == id) return r;
        }
        return null;
    }

    public CartRule cartRule(String code) {
        for (CartRule r : cartRules) {
            if (r.code.equalsIgnoreCase(code)) return r;
        }
        return null;
    }

    // The checkout's carriers and payment modules, and the orders placed (CheckoutApi).
    public List<Carrier> carriers;
    public List<PaymentModule> paymentModules;
    /** The data file seeds past orders and what orders use (see Orders); new ones are kept in memory. */
    public Orders orders = new Orders();

    /** A carrier for the countries it lists (all when empty), at price (default currency, tax
     *  included) below cartSettings.freeShippingFrom. */
    public static class Carrier {
        public int id;
        public String name;
        public Map<String, String> delay;
        public double price;
        public List<Integer> countries = new ArrayList<>();
    }

    /** A payment module: paid on the spot (an order in idOrderState at once, with instructions that
     *  name {total} and {reference}), or hosted (paid on the stand-in's payment page). */
    public static class PaymentModule {
        public String name;
        public Map<String, String> displayName;
        public int idOrderState;
        public boolean hosted;
        public Map<String, String> instructions;
    }

    public Carrier carrier(int id) {
        for (Carrier c : carriers) {
            if (c.id == id) return c;
        }
        return null;
    }

    public PaymentModule paymentModule(String name) {
        for (PaymentModule m : paymentModules) {
            if (m.name.equals(name)) return m;
        }
        return null;
    }
}
