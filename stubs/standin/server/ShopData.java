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

    /** The colour of a placeholder image: p = product, c = category, s = slide, b = banner. */
    public String imageColor(String kind, int id) {
        switch (kind) {
            case "p": Product p = product(id); return p == null ? null : p.color;
            case "c": Category c = category(id); return c == null ? null : c.color;
            case "s": return linkColor(slides, id);
            case "b": return linkColor(banners, id);
            case "m": case "mb": return marketplace.imageColor(kind, id);
            default: return null;
        }
    }

    private static String linkColor(List<Link> links, int id) {
        for (Link l : links) {
            if (l.id == id) return l.color;
        }
        return null;
    }
}
