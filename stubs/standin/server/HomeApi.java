// Stand-in for the shop's web API server (not available here): the home page and app settings.
package standin.server;

import java.util.List;

/**
 * lansalor/gethomepage: the shop's settings (default language and currency, flags, store page) and
 * the home sections, in the language and currency of the request. Element order follows the app's
 * first-match reads: settings first, then languages, currencies, slider, menu_category, banners,
 * product_block, mod_product_sliders and cms_tabs. A category's own id_category, name and img_icon
 * come before its children.
 */
public class HomeApi {

    public static void register(ShopServer server) {
        server.api("lansalor/gethomepage", request -> homePage(new View(server.data, request)));
    }

    static Reply homePage(View view) {
        ShopData data = view.data;
        int width = view.screenWidth();
        Xml xml = Xml.ok();
        xml.tag("id_lang_default", data.defaultLanguage)
                .tag("id_currency_default", data.defaultCurrency)
                .tag("iso_lang_default", data.language(data.defaultLanguage).iso)
                .tag("play_store_url", view.url(SiteApi.STORE_PAGE));
        for (String flag : new String[] {"guest_checkout", "theme_color", "module_blockwishlist", "is_ps17"}) {
            xml.tag(flag, data.flags.get(flag));
        }

        xml.open("languages");
        for (ShopData.Language l : data.languages) {
            xml.open("language").tag("id_lang", l.id).tag("name", l.name).tag("iso_code", l.iso).close();
        }
        xml.close().open("currencies");
        for (ShopData.Currency c : data.currencies) {
            xml.open("currency").tag("id_currency", c.id).tag("name", c.name).tag("iso_code", c.iso)
                    .tag("sign", c.sign).close();
        }
        xml.close();

        xml.open("slider");
        links(xml, view, "slide", "s", data.slides, width, (int) (width / 1.8));
        xml.close().open("menu_category");
        for (ShopData.Category c : data.children(0)) {
            category(xml, view, "root_category", c);
        }
        xml.close().open("banners");
        links(xml, view, "banner", "b", data.banners, width, width / 3);
        xml.close();

        xml.open("product_block");
        for (ShopData.Block b : data.blocks) {
            xml.open("block").tag("id_product_block", b.id).tag("title", view.text(b.title));
            products(xml, view, "product", b.products);
            xml.close();
        }
        xml.close().open("mod_product_sliders");
        for (ShopData.Slider s : data.sliders) {
            xml.open("mod_product_slider").tag("title", view.text(s.title)).tag("link_rewrite", s.linkRewrite);
            products(xml, view, "mod_product", s.products);
            xml.close();
        }
        xml.close().open("cms_tabs");
        for (ShopData.CmsPage page : data.cmsPages) {
            xml.tag("tab", page.tab);
        }
        return xml.close().reply();
    }

    /** A category with its whole subtree: each subcategory is one nested children element. */
    static void category(Xml xml, View view, String tag, ShopData.Category c) {
        xml.open(tag).tag("id_category", c.id).tag("name", view.text(c.name))
                .tag("img_icon", view.image("c", c.id, 128, 128));
        for (ShopData.Category child : view.data.children(c.id)) {
            category(xml, view, "children", child);
        }
        xml.close();
    }

    private static void links(Xml xml, View view, String tag, String kind, List<ShopData.Link> links,
                              int width, int height) {
        for (ShopData.Link link : links) {
            xml.open(tag).tag("image_link", view.image(kind, link.id, width, height)).tag("page", link.page);
            if ("product".equals(link.page)) {
                ShopData.Product p = view.data.product(link.target);
                xml.tag("id_page", link.target).tag("product_name", p == null ? "" : view.text(p.name));
            } else if ("category".equals(link.page)) {
                ShopData.Category c = view.data.category(link.target);
                xml.tag("id_page", link.target).tag("category_name", c == null ? "" : view.text(c.name));
            } else {
                xml.tag("url", link.url == null ? "" : view.url(link.url));
            }
            xml.close();
        }
    }

    private static void products(Xml xml, View view, String tag, List<Integer> ids) {
        for (int id : ids) {
            ShopData.Product p = view.data.product(id);
            if (p != null) {
                xml.open(tag);
                productFields(xml, view, p);
                xml.close();
            }
        }
    }

    /** The fields of a product as home and listing items carry them. */
    static void productFields(Xml xml, View view, ShopData.Product p) {
        xml.tag("id_product", p.id).tag("name", view.text(p.name))
                .tag("image_link", view.image("p", p.id, view.screenWidth() / 2, view.screenWidth() / 2))
                .tag("price", view.price(View.salePrice(p)))
                .tag("id_product_attribute", 0)
                .tag("show_price", 1);
        if (p.reduction > 0) {
            xml.tag("old_price", view.price(p.price))
                    .tag("reduction_amount", "-" + (p.reduction == Math.rint(p.reduction)
                            ? String.valueOf((int) p.reduction) : String.valueOf(p.reduction)) + "%");
        }
    }
}
