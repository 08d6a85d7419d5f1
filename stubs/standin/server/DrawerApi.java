// Stand-in for the shop's web API server (not available here): the drawer's pages, the contact
// form and the sent notifications.
package standin.server;

import java.util.Base64;
import java.util.regex.Pattern;

/**
 * The CMS pages (lansalor/getaboutuspage, getcustomerservicepage, gettermsandcondition,
 * getprivacypolicypage: the page whose tab the path names, content "0" when the shop has none),
 * the contact form (lansalor/getcontactuspage, lansalor/submitcontactus, which keeps each message
 * it accepts in ShopData.contactMessages) and lansalor/getsentnotification, all in the language of
 * the request.
 */
public class DrawerApi {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    public static void register(ShopServer server) {
        cmsPage(server, "lansalor/getaboutuspage", "About Us");
        cmsPage(server, "lansalor/getcustomerservicepage", "Customer Service");
        cmsPage(server, "lansalor/gettermsandcondition", "Terms and Conditions");
        cmsPage(server, "lansalor/getprivacypolicypage", "Privacy Policy");
        server.api("lansalor/getcontactuspage", request -> contactPage(new View(server.data, request)));
        server.api("lansalor/submitcontactus", request -> submitContact(new View(server.data, request)));
        server.api("lansalor/getsentnotification", request -> notifications(new View(server.data, request)));
    }

    private static void cmsPage(ShopServer server, String path, String tab) {
        server.api(path, request -> {
            View view = new View(server.data, request);
            for (ShopData.CmsPage page : server.data.cmsPages) {
                if (page.tab.equals(tab)) {
                    return Xml.ok().tag("id_cms", page.id).tag("title", view.text(page.title))
                            .cdata("content", view.text(page.content)).reply();
                }
            }
            return Xml.ok().tag("content", "0").reply();
        });
    }

    /** The contacts, and for a customer (id_customer) the orders, newest first, with their products. */
    static Reply contactPage(View view) {
        Xml xml = Xml.ok().open("contacts");
        for (ShopData.Contact c : view.data.contacts) {
            xml.open("contact").tag("id_contact", c.id).tag("name", view.text(c.name)).close();
        }
        xml.close();
        if (view.request.hasParam("id_customer")) {
            xml.open("orders");
            for (Orders.Order o : OrdersApi.ordersOf(view.data, view.request.intParam("id_customer", 0))) {
                xml.open("order").tag("id_order", o.id).tag("reference", o.reference).open("products");
                for (Orders.Line line : o.lines) {
                    xml.open("product").tag("id_product", line.idProduct).tag("product_name", line.name).close();
                }
                xml.close().close();
            }
            xml.close();
        }
        return xml.reply();
    }

    static Reply submitContact(View view) {
        Request r = view.request;
        ShopData.ContactMessage m = new ShopData.ContactMessage();
        m.idContact = r.intField("id_contact", 0);
        m.email = r.field("email");
        m.message = r.field("message");
        if (view.data.contact(m.idContact) == null) return Xml.fail(text(view, "unknown_contact")).reply();
        if (!EMAIL.matcher(m.email).matches()) return Xml.fail(text(view, "bad_email")).reply();
        if (m.message.isEmpty()) return Xml.fail(text(view, "empty_message")).reply();
        m.idCustomer = r.intParam("id_customer", 0);
        m.idOrder = r.intField("id_order", 0);
        m.idProduct = r.intField("id_product", 0);
        m.orderReference = r.field("order_reference");
        m.fileName = r.field("file_name");
        m.file = Base64.getDecoder().decode(r.field("file_content"));
        view.data.contactMessages.add(m);
        return Xml.ok(text(view, "sent")).reply();
    }

    static Reply notifications(View view) {
        int width = view.screenWidth();
        Xml xml = Xml.ok().open("notifications");
        for (ShopData.Notification n : view.data.notifications) {
            xml.open("notification").tag("title", view.text(n.title)).tag("description", view.text(n.description))
                    .tag("type", n.type).tag("id_page", n.idPage)
                    .tag("image_link", view.image("n", n.id, width / 4, width / 4)).close();
        }
        return xml.close().reply();
    }

    private static String text(View view, String key) {
        return view.text(view.data.contactTexts.get(key));
    }
}
