// Stand-in for the shop's web API server (not available here): the product page, its reviews,
// attachments and customization, and adding to the cart.
package standin.server;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * lansalor/getproductpage, downloadproductattachment, postreview and addproducttocart, and the
 * customization upload at the controller_url that the page gives. The page's product element
 * comes first, then the sections that the app hands to its fragments (features, reviews,
 * attachments, customizable_field) and seller_details.
 */
public class ProductApi {
    public static final String CUSTOMIZATION_UPLOAD = "/customization/upload";
    /** The product's page on the shop's site, the link that the app shares. */
    public static final String PRODUCT_LINK = "/product/";

    public static void register(ShopServer server) {
        ShopData data = server.data;
        server.api("lansalor/getproductpage", request -> productPage(new View(data, request)));
        server.api("lansalor/downloadproductattachment", request -> attachment(data, request));
        server.api("lansalor/postreview", request -> postReview(new View(data, request)));
        server.api("lansalor/addproducttocart", request -> addToCart(new View(data, request)));
        server.page(CUSTOMIZATION_UPLOAD, request -> customize(data, request));
        server.pagesUnder(PRODUCT_LINK, request -> productLink(new View(data, request)));
    }

    /** The name the shop shows for a customer. */
    static String customerName(ShopData data, int idCustomer) {
        ShopData.Customer c = data.customer(idCustomer);
        return c == null ? "Customer " + idCustomer : c.firstname + " " + c.lastname;
    }

    static Reply productPage(View view) {
        ShopData.Product p = view.data.product(view.request.intParam("id_product", 0));
        if (p == null) return Xml.fail("This product does not exist.").reply();
        ProductPage page = view.data.page(p.id);
        ProductPage.Combination first = page.combinations.isEmpty() ? null : page.combinations.get(0);
        int stock = p.quantity;
        if (first != null) {
            stock = 0;
            for (ProductPage.Combination c : page.combinations) stock += c.quantity;
        }
        int width = view.screenWidth();

        Xml xml = Xml.ok().tag("module_blockwishlist", view.data.flags.get("module_blockwishlist"));
        xml.open("product").tag("id_product", p.id).tag("name", view.text(p.name))
                .tag("price", view.price(ProductPage.salePrice(p, first))).tag("show_price", 1);
        if (p.reduction > 0) {
            xml.tag("old_price", view.price(p.price + (first != null ? first.priceImpact : 0)))
                    .tag("reduction_amount", "-" + new java.text.DecimalFormat("0.##").format(p.reduction) + "%");
        }
        xml.tag("quantity", stock).tag("minimal_quantity", page.minimalQuantity)
                .tag("availability", stock > 0 ? "In stock" : "Out of stock").tag("condition", page.condition)
                .tag("display_addtocart", page.auction == null ? 1 : 0)
                .tag("added_in_wishlist", view.data.wishlists.contains(view.request.intParam("id_customer", 0), p.id) ? 1 : 0);
        if (!page.reviews.isEmpty()) {
            double sum = 0;
            for (ProductPage.Review r : page.reviews) sum += r.grade;
            xml.tag("avg_rating", String.format(Locale.ROOT, "%.1f", sum / page.reviews.size()));
        }
        xml.cdata("description", view.text(p.description)).tag("product_url", view.url(PRODUCT_LINK + p.id));
        if (!page.customization.isEmpty()) xml.tag("controller_url", view.url(CUSTOMIZATION_UPLOAD));

        xml.open("images");
        for (int i = 0; i < page.images; i++) {
            xml.tag("image_link", view.image("p", p.id, width, width) + (i > 0 ? "&n=" + i : ""));
        }
        xml.close();
        combinations(xml, view, page);
        if (page.auction != null) {
            AuctionApi.biddingDetails(xml, view, page.auction, view.request.intParam("id_customer", 0));
        }
        xml.open("pack_products");
        for (ProductPage.PackItem item : page.pack) {
            ShopData.Product packed = view.data.product(item.product);
            xml.open("product").tag("id_product", packed.id).tag("name", view.text(packed.name))
                    .tag("price", view.price(View.salePrice(packed)))
                    .tag("image_link", view.image("p", packed.id, width / 4, width / 4))
                    .tag("quantity", item.quantity).close();
        }
        xml.close().close();

        xml.open("features");
        for (ProductPage.Feature f : page.features) {
            xml.open("feature").tag("name", view.text(f.name)).tag("value", view.text(f.value)).close();
        }
        xml.close().open("reviews");
        for (ProductPage.Review r : page.reviews) {
            xml.open("review").tag("customer_name", r.customerName).tag("title", r.title).tag("content", r.content)
                    .tag("grade", r.grade).tag("date_add", r.date).close();
        }
        xml.close().open("attachments");
        for (ProductPage.Attachment a : page.attachments) {
            xml.open("attachment").tag("id_attachment", a.id).tag("name", view.text(a.name))
                    .tag("file_size", fileSize(a.content.getBytes(StandardCharsets.UTF_8).length))
                    .tag("description", view.text(a.description)).close();
        }
        xml.close().open("customizable_field");
        for (ProductPage.CustomizationField f : page.customization) {
            xml.open("fields").tag("id_customization_field", f.id).tag("type", f.type)
                    .tag("required", f.required ? 1 : 0).tag("name", view.text(f.name)).close();
        }
        xml.close();
        MarketplaceData.Seller seller = view.data.marketplace.sellerOfProduct(p.id);
        if (seller != null) {
            xml.open("seller_details").tag("id_seller", seller.id).tag("seller_name", seller.name())
                    .tag("shop_name", seller.shopName).tag("seller_customer_id", seller.idCustomer)
                    .tag("can_contact_seller", view.data.marketplace.contactSeller ? 1 : 0).close();
        }
        return xml.reply();
    }

    static Reply productLink(View view) {
        ShopData.Product p = view.data.product(Request.toInt(view.request.path.substring(PRODUCT_LINK.length()), 0));
        if (p == null) return Reply.text(404, "text/plain", "Not found: " + view.request.path);
        String name = Xml.escape(view.text(p.name));
        return Reply.text(200, "text/html", "<!DOCTYPE html><html><head><title>" + name + "</title></head><body><h1>"
                + name + "</h1><p>" + view.price(View.salePrice(p)) + "</p>" + view.text(p.description) + "</body></html>");
    }

    /** The attribute groups that the product's combinations use, each with the attributes used. */
    private static void combinations(Xml xml, View view, ProductPage page) {
        xml.open("attribute_groups");
        for (ShopData.AttributeGroup group : view.data.attributeGroups) {
            boolean opened = false;
            for (ShopData.AttributeValue a : group.values) {
                boolean used = false;
                for (ProductPage.Combination c : page.combinations) used |= c.attributes.contains(a.id);
                if (!used) continue;
                if (!opened) {
                    xml.open("attribute_group").tag("id_attribute_group", group.id).tag("name", view.text(group.name));
                    opened = true;
                }
                xml.open("attribute").tag("id_attribute", a.id).tag("name", view.text(a.name)).close();
            }
            if (opened) xml.close();
        }
        xml.close().open("combinations");
        for (ProductPage.Combination c : page.combinations) {
            xml.open("combination").tag("id_product_attribute", c.id).tag("code", c.code()).close();
        }
        xml.close();
    }

    private static String fileSize(int bytes) {
        return bytes < 1024 ? bytes + " B" : String.format(Locale.ROOT, "%.1f KB", bytes / 1024.0);
    }

    static Reply attachment(ShopData data, Request request) {
        int id = request.intParam("id_attachment", 0);
        for (ProductPage page : data.productPages) {
            for (ProductPage.Attachment a : page.attachments) {
                if (a.id == id) {
                    String type = URLConnection.guessContentTypeFromName(a.fileName);
                    return new Reply(200, type != null ? type : "application/octet-stream",
                            a.content.getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        return Reply.text(404, "text/plain", "No attachment " + id);
    }

    static Reply postReview(View view) {
        Request request = view.request;
        int idCustomer = request.intField("id_customer", 0);
        ShopData.Product p = view.data.product(request.intField("id_product", 0));
        if (idCustomer <= 0) return Xml.fail("Please log in to write a review.").reply();
        if (p == null) return Xml.fail("This product does not exist.").reply();
        if (request.field("title").isEmpty() || request.field("content").isEmpty()) {
            return Xml.fail("Please fill in the title and the comment.").reply();
        }
        ProductPage.Review review = new ProductPage.Review();
        review.idCustomer = idCustomer;
        review.customerName = customerName(view.data, idCustomer);
        try {
            review.grade = Math.max(0, Math.min(5, Double.parseDouble(request.field("grade"))));
        } catch (NumberFormatException e) {
            review.grade = 0;
        }
        review.title = request.field("title");
        review.content = request.field("content");
        review.date = LocalDate.now().toString();
        view.data.page(p.id).reviews.add(review);
        return Xml.ok("Thank you for your review.").reply();
    }

    /**
     * Adds quantity units (operator up) or takes them off (down). The cart that id_cart names is
     * used unless ordered, else a new one is made for the customer, or for the guest (a new guest
     * when id_guest is empty). A product with combinations needs one of them; a new line needs the
     * minimal quantity, a line kept in the cart too; no more than the stock goes in; required
     * customization fields must be saved first. The customization saved for the product comes into
     * its new line; a customized line's own customization stays with it.
     */
    static Reply addToCart(View view) {
        Request request = view.request;
        CartState carts = view.data.carts;
        ShopData.Product p = view.data.product(request.intField("id_product", 0));
        int attribute = request.intField("id_product_attribute", 0);
        int quantity = request.intField("quantity", 0);
        if (p == null) return Xml.fail("This product does not exist.").reply();
        if (quantity <= 0) return Xml.fail("Please enter a valid quantity.").reply();
        ProductPage page = view.data.page(p.id);
        ProductPage.Combination combination = page.combination(attribute);
        if (!page.combinations.isEmpty() ? combination == null : attribute != 0) {
            return Xml.fail("This combination is not available.").reply();
        }
        String minimum = String.format("The minimum purchase order quantity for the product %s is %d.",
                view.text(p.name), page.minimalQuantity);
        CartState.Cart cart = carts.cart(request.intField("id_cart", 0));
        if (cart != null && cart.ordered) cart = null;
        int customization = request.intField("id_customization", 0);

        if ("down".equals(request.field("operator"))) {
            CartState.Line line = cart == null ? null : cart.line(p.id, attribute, customization);
            if (line == null) return Xml.fail("This product is not in your cart.").reply();
            int left = line.quantity - quantity;
            if (left > 0 && left < page.minimalQuantity) return Xml.fail(minimum).reply();
            cart.setQuantity(line, left);
            return cartReply(Xml.ok("Your cart has been updated."), cart);
        }

        CartState.Customization saved = cart == null ? null
                : customization != 0 ? cart.customization(customization) : cart.pendingCustomization(p.id);
        if (customization == 0 && saved != null) customization = saved.id;
        for (ProductPage.CustomizationField field : page.customization) {
            boolean filled = saved != null && customization == saved.id
                    && (saved.texts.containsKey(field.id) || saved.pictures.containsKey(field.id));
            if (field.required && !filled) {
                return Xml.fail("Please save the customization of this product before adding it to the cart.").reply();
            }
        }
        int inCart = cart == null ? 0 : cart.quantityOf(p.id, attribute);
        if (inCart == 0 && quantity < page.minimalQuantity) return Xml.fail(minimum).reply();
        if (inCart + quantity > ProductPage.stock(p, combination)) {
            return Xml.fail("There are not enough products in stock.").reply();
        }
        if (cart == null) cart = carts.create(request.intField("id_customer", 0), request.field("id_guest"));
        cart.add(p.id, attribute, customization, quantity);
        return cartReply(Xml.ok("The product has been added to your cart."), cart);
    }

    private static Reply cartReply(Xml xml, CartState.Cart cart) {
        return xml.tag("id_cart", cart.id).tag("id_guest", cart.idGuest).tag("nbProducts", cart.count()).reply();
    }

    /**
     * The customization form's upload (multipart: id_product, id_cart, id_customer, textField<id>,
     * file<id>), saved in the cart for the product until it is added with it. Without a cart, one
     * is made, for a new guest when there is no customer.
     */
    static Reply customize(ShopData data, Request request) {
        Map<String, Multipart.Part> parts = Multipart.parts(request);
        ShopData.Product p = data.product(Request.toInt(text(parts, "id_product"), 0));
        if (p == null) return Xml.fail("This product does not exist.").reply();
        List<ProductPage.CustomizationField> fields = data.page(p.id).customization;
        CartState.Cart cart = data.carts.cart(Request.toInt(text(parts, "id_cart"), 0));
        if (cart != null && cart.ordered) cart = null;
        CartState.Customization saved = cart == null ? null : cart.pendingCustomization(p.id);
        CartState.Customization values = new CartState.Customization();
        for (ProductPage.CustomizationField field : fields) {
            Multipart.Part part = parts.get((field.type == 1 ? "textField" : "file") + field.id);
            if (part == null || part.content.length == 0) continue;
            if (field.type == 1) {
                values.texts.put(field.id, part.text());
            } else {
                values.pictureNames.put(field.id, part.fileName);
                values.pictures.put(field.id, part.content);
            }
        }
        if (values.texts.isEmpty() && values.pictures.isEmpty()) {
            return Xml.fail("Please add data before saving.").reply();
        }
        if (cart == null) cart = data.carts.create(Request.toInt(text(parts, "id_customer"), 0), "");
        if (saved == null) saved = data.carts.newCustomization(cart, p.id);
        saved.texts.putAll(values.texts);
        saved.pictureNames.putAll(values.pictureNames);
        saved.pictures.putAll(values.pictures);
        return Xml.ok("Your customization has been saved.").tag("id_cart", cart.id).tag("id_guest", cart.idGuest).reply();
    }

    private static String text(Map<String, Multipart.Part> parts, String name) {
        Multipart.Part part = parts.get(name);
        return part == null ? "" : part.text();
    }
}
