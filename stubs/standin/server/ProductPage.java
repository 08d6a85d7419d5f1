// Stand-in for the shop's web API server (not available here): what a product's page shows beyond
// its catalogue entry.
package standin.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One entry of product_pages in the data file: the product's images, combinations, features,
 * reviews, attachments, customization fields, auction, pack content. Reviews
 * that customers post are added to the list in memory. Products without an entry have one image and
 * nothing else.
 */
public class ProductPage {
    public int product;
    public int images = 1;
    public String condition = "new";
    public int minimalQuantity = 1;
    /** The first one is the default combination, whose price the page shows. */
    public List<Combination> combinations = new ArrayList<>();
    public List<Feature> features = new ArrayList<>();
    public List<Review> reviews = new ArrayList<>();
    public List<Attachment> attachments = new ArrayList<>();
    public List<CustomizationField> customization = new ArrayList<>();
    public Auction auction;
    public List<PackItem> pack = new ArrayList<>();

    public static class Combination {
        public int id;
        /** Attribute ids, one per group. */
        public List<Integer> attributes;
        public int quantity;
        /** Added to the product's price before its reduction, in the default currency. */
        public double priceImpact;

        /** The code the app matches: the attribute ids in ascending order joined by "_". */
        public String code() {
            List<Integer> ids = new ArrayList<>(attributes);
            ids.sort(null);
            StringBuilder code = new StringBuilder();
            for (int id : ids) code.append(code.length() > 0 ? "_" : "").append(id);
            return code.toString();
        }
    }

    public static class Feature {
        public Map<String, String> name;
        public Map<String, String> value;
    }

    public static class Review {
        public int idCustomer;
        public String customerName;
        public double grade;
        public String title;
        public String content;
        /** yyyy-MM-dd */
        public String date;
    }

    public static class Attachment {
        public int id;
        public Map<String, String> name;
        public Map<String, String> description;
        public String fileName;
        /** The file's text. */
        public String content;
    }

    public static class CustomizationField {
        public int id;
        /** 1 = text, 0 = picture. */
        public int type;
        public boolean required;
        public Map<String, String> name;
    }

    public static class PackItem {
        public int product;
        public int quantity;
    }

    public Combination combination(int id) {
        for (Combination c : combinations) {
            if (c.id == id) return c;
        }
        return null;
    }

    /** The units that can be sold of the product or, when given, of its combination. */
    public static int stock(ShopData.Product p, Combination c) {
        return c != null ? c.quantity : p.quantity;
    }

    /** The price the product sells at with the combination (null for none), in the default currency. */
    public static double salePrice(ShopData.Product p, Combination c) {
        double base = p.price + (c != null ? c.priceImpact : 0);
        return Math.round(base * (100 - p.reduction)) / 100.0;
    }
}
