// Stand-in for the shop's web API server (not available here): categories, product listings,
// search and the wishlist heart.
package standin.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * lansalor/getcategories (a category's subtree), the listings getcategorypage, getsearchdetails and
 * getmoreproduct (10 a page), getsuggestion, and addremovewishlistproduct.
 * <p>
 * Category and search listings offer the sort values in sort_by (sent back as a raw query
 * fragment: orderby=price&amp;orderway=asc) and the filters in navigation_details: a price range in
 * the request's currency and each attribute group's values found among the listed products. The
 * app sends the chosen filters back as selected_filters: groups joined by "/", each its rewrite
 * followed by either [-unit]-min-max (the price) or its chosen value rewrites run together, e.g.
 * {@code price-$-10.0-50.0/colorredblue}. Values of one group match any; groups must all match.
 */
public class CatalogApi {
    static final int PAGE_SIZE = 10;
    static final String PRICE = "price";
    /** The offered sorts: value (orderby, orderway), label. */
    static final String[][] SORTS = {
            {"orderby=price&orderway=asc", "Price, low to high"},
            {"orderby=price&orderway=desc", "Price, high to low"},
            {"orderby=name&orderway=asc", "Name, A to Z"},
            {"orderby=name&orderway=desc", "Name, Z to A"},
    };

    public static void register(ShopServer server) {
        ShopData data = server.data;
        server.api("lansalor/getcategories", request -> categories(new View(data, request)));
        server.api("lansalor/getcategorypage", request -> categoryPage(new View(data, request)));
        server.api("lansalor/getsearchdetails", request -> searchPage(new View(data, request)));
        server.api("lansalor/getmoreproduct", request -> morePage(new View(data, request)));
        server.api("lansalor/getsuggestion", request -> suggestions(new View(data, request)));
        server.api("lansalor/addremovewishlistproduct", request -> toggleWishlist(data, request));
    }

    /** The category's header, then each subcategory as a root_category with its own subtree. */
    static Reply categories(View view) {
        int id = view.request.intParam("id_category", 0);
        ShopData.Category category = view.data.category(id);
        if (category == null) return Xml.fail("This category does not exist.").reply();
        int width = view.screenWidth();
        Xml xml = Xml.ok().tag("banner_image", view.image("c", id, width, width / 3))
                .tag("category_name", view.text(category.name));
        for (ShopData.Category child : view.data.children(id)) {
            HomeApi.category(xml, view, "root_category", child);
        }
        return xml.reply();
    }

    static Reply categoryPage(View view) {
        int id = view.request.intParam("id_category", 0);
        List<ShopData.Product> products = new ArrayList<>();
        for (ShopData.Product p : view.data.products) {
            if (p.categories.contains(id)) products.add(p);
        }
        if (view.data.category(id) == null) return listing(Xml.fail("This category does not exist."), view, products, 1, false);
        return listing(Xml.ok(), view, products, view.request.intParam("p", 1), true);
    }

    static Reply searchPage(View view) {
        return listing(Xml.ok(), view, matching(view), view.request.intParam("pagenumber", 1), true);
    }

    /** A home product slider (object = its link_rewrite) or block (object=block_product, id_product_block). */
    static Reply morePage(View view) {
        String object = view.request.param("object");
        List<Integer> ids = null;
        if ("block_product".equals(object)) {
            int id = view.request.intParam("id_product_block", 0);
            for (ShopData.Block b : view.data.blocks) {
                if (b.id == id) ids = b.products;
            }
        } else {
            for (ShopData.Slider s : view.data.sliders) {
                if (s.linkRewrite.equals(object)) ids = s.products;
            }
        }
        List<ShopData.Product> products = new ArrayList<>();
        if (ids == null) return listing(Xml.fail("This product list does not exist."), view, products, 1, false);
        for (int id : ids) {
            ShopData.Product p = view.data.product(id);
            if (p != null) products.add(p);
        }
        return listing(Xml.ok(), view, products, view.request.intParam("p", 1), false);
    }

    static Reply suggestions(View view) {
        Xml xml = Xml.ok().open("suggestions");
        List<ShopData.Product> found = matching(view);
        for (ShopData.Product p : found.subList(0, Math.min(PAGE_SIZE, found.size()))) {
            xml.open("suggestion").tag("id_product", p.id).tag("name", view.text(p.name)).close();
        }
        return xml.close().reply();
    }

    static Reply toggleWishlist(ShopData data, Request request) {
        int customer = request.intField("id_customer", 0);
        ShopData.Product product = data.product(request.intField("id_product", 0));
        if (customer <= 0) return Xml.fail("Please log in first.").reply();
        if (product == null) return Xml.fail("This product does not exist.").reply();
        boolean added = data.wishlists.toggle(customer, product.id, request.intField("id_product_attribute", 0));
        return Xml.ok(added ? "The product was added to your wishlist." : "The product was removed from your wishlist.")
                .reply();
    }

    /** The products whose name, in the request's language, holds every word of the key. */
    static List<ShopData.Product> matching(View view) {
        String[] words = view.request.decodedParam("key").trim().toLowerCase(Locale.ROOT).split("\\s+");
        List<ShopData.Product> found = new ArrayList<>();
        if (words[0].isEmpty()) return found;
        for (ShopData.Product p : view.data.products) {
            String name = view.text(p.name).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                all &= name.contains(word);
            }
            if (all) found.add(p);
        }
        return found;
    }

    /**
     * One page of the products, filtered and sorted as the request asks when refine is set (then
     * the filters and sorts are offered too). Counts come before the lists, as the app reads the
     * first of each tag.
     */
    static Reply listing(Xml xml, View view, List<ShopData.Product> products, int page, boolean refine) {
        List<ShopData.Product> chosen = new ArrayList<>(products);
        if (refine) {
            chosen.removeIf(p -> !selected(view, p));
            sort(view, chosen);
        }
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        List<ShopData.Product> shown = from >= chosen.size() ? new ArrayList<>()
                : chosen.subList(from, Math.min(chosen.size(), from + PAGE_SIZE));
        xml.tag("showingproducts", shown.size()).tag("totalproducts", chosen.size())
                .tag("module_blockwishlist", view.data.flags.get("module_blockwishlist"));
        if (refine) {
            filters(xml, view, products);
            xml.open("sort_by");
            for (String[] sort : SORTS) {
                xml.open("sort_data").tag("display_name", sort[1]).tag("value", sort[0]).close();
            }
            xml.close();
        }
        int customer = view.request.intParam("id_customer", 0);
        xml.open("allproducts");
        for (ShopData.Product p : shown) {
            xml.open("product");
            HomeApi.productFields(xml, view, p);
            xml.tag("quantity", p.quantity).tag("display_addtocart", p.quantity > 0 ? 1 : 0)
                    .tag("added_in_wishlist", view.data.wishlists.contains(customer, p.id) ? 1 : 0)
                    .close();
        }
        return xml.close().reply();
    }

    /** The price range and the attribute values of the listed products, with their counts. */
    static void filters(Xml xml, View view, List<ShopData.Product> products) {
        if (products.isEmpty()) return;
        xml.open("navigation_details");
        double min = Double.MAX_VALUE, max = 0;
        for (ShopData.Product p : products) {
            min = Math.min(min, price(view, p));
            max = Math.max(max, price(view, p));
        }
        xml.open("filters").tag("attribute_group_name", "Price").tag("attribute_group_rewrite", PRICE)
                .tag("slider", 1).tag("min", (int) Math.floor(min)).tag("max", (int) Math.ceil(max))
                .tag("unit", view.currency.sign).close();
        for (ShopData.AttributeGroup group : view.data.attributeGroups) {
            boolean open = false;
            for (ShopData.AttributeValue value : group.values) {
                int count = 0;
                for (ShopData.Product p : products) {
                    if (values(p, group.rewrite).contains(value.rewrite)) count++;
                }
                if (count == 0) continue;
                if (!open) {
                    xml.open("filters").tag("attribute_group_name", view.text(group.name))
                            .tag("attribute_group_rewrite", group.rewrite).open("values");
                    open = true;
                }
                xml.open("value").tag("name", view.text(value.name)).tag("nbr", count)
                        .tag("name_rewrite", value.rewrite).close();
            }
            if (open) xml.close().close();
        }
        xml.close();
    }

    /** Whether the product passes the request's selected_filters (see the class comment). */
    static boolean selected(View view, ShopData.Product p) {
        String filters = view.request.param("selected_filters");
        if (filters.isEmpty()) return true;
        Map<String, Set<String>> chosen = new HashMap<>();
        for (String part : filters.split("/")) {
            if (part.startsWith(PRICE)) {
                String[] bounds = part.substring(PRICE.length()).split("-");
                try {
                    double low = Double.parseDouble(bounds[bounds.length - 2]);
                    double high = Double.parseDouble(bounds[bounds.length - 1]);
                    if (price(view, p) < low || price(view, p) > high) return false;
                } catch (RuntimeException e) {
                    // Not a range: the part filters nothing.
                }
                continue;
            }
            ShopData.AttributeGroup group = null;
            for (ShopData.AttributeGroup g : view.data.attributeGroups) {
                if (part.startsWith(g.rewrite) && (group == null || g.rewrite.length() > group.rewrite.length())) {
                    group = g;
                }
            }
            Set<String> values = new HashSet<>();
            String rest = group == null ? "" : part.substring(group.rewrite.length());
            if (!rest.isEmpty() && split(rest, group, values)) {
                chosen.computeIfAbsent(group.rewrite, k -> new HashSet<>()).addAll(values);
            }
        }
        for (Map.Entry<String, Set<String>> e : chosen.entrySet()) {
            if (values(p, e.getKey()).stream().noneMatch(e.getValue()::contains)) return false;
        }
        return true;
    }

    /** Splits run-together value rewrites of the group ("redblue") into values; false when they don't split. */
    static boolean split(String rest, ShopData.AttributeGroup group, Set<String> into) {
        if (rest.isEmpty()) return true;
        for (ShopData.AttributeValue v : group.values) {
            if (rest.startsWith(v.rewrite) && split(rest.substring(v.rewrite.length()), group, into)) {
                into.add(v.rewrite);
                return true;
            }
        }
        return false;
    }

    static List<String> values(ShopData.Product p, String group) {
        List<String> values = p.attributes == null ? null : p.attributes.get(group);
        return values == null ? new ArrayList<>() : values;
    }

    /** The product's sale price as the request's currency shows it. */
    static double price(View view, ShopData.Product p) {
        return Math.round(View.salePrice(p) * view.currency.rate * 100) / 100.0;
    }

    static void sort(View view, List<ShopData.Product> products) {
        Comparator<ShopData.Product> order;
        switch (view.request.param("orderby")) {
            case "price": order = Comparator.comparingDouble(p -> price(view, p)); break;
            case "name": order = Comparator.comparing(p -> view.text(p.name).toLowerCase(Locale.ROOT)); break;
            default: return;
        }
        products.sort("desc".equals(view.request.param("orderway")) ? order.reversed() : order);
    }
}
