// Stand-in for the shop's web API server (not available here): the customers' accounts.
package standin.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

/**
 * Log in and out, password reset, push-token registration, sign-up (also as a guest at checkout),
 * the personal-information form and its saving, the profile's tabs and the avatar upload.
 * Passwords are kept as salted SHA-256 hashes. The app knows a logged-in customer by the
 * id_customer that every request carries; a push token belongs to the customer who registered it
 * last and is dropped on logout.
 */
public class AccountApi {
    /** Where the avatars are uploaded (mydashboard's file_upload_url) and served. */
    static final String AVATAR_UPLOAD = "/upload/avatar";
    static final String AVATARS = "/avatar/";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static void register(ShopServer server) {
        ShopData data = server.data;
        server.api("lansalor/login", request -> login(new View(data, request)));
        server.api("lansalor/logout", request -> logout(data, request));
        server.api("lansalor/forgotpassword", request -> forgotPassword(data, request));
        server.api("lansalor/registergcmuser", request -> registerPushToken(data, request));
        server.api("lansalor/getcustomerform", request -> customerForm(new View(data, request)));
        server.api("lansalor/savecustomer", request -> saveCustomer(data, request));
        server.api("lansalor/mydashboard", request -> dashboard(new View(data, request)));
        server.page(AVATAR_UPLOAD, request -> uploadAvatar(new View(data, request)));
        server.pagesUnder(AVATARS, request -> avatar(data, request));
    }

    static Reply login(View view) {
        Request request = view.request;
        String email = request.field("email");
        if (!isEmail(email)) {
            return Xml.fail("Invalid email address.").reply();
        }
        ShopData.Customer admin = view.data.admin.email.equalsIgnoreCase(email) ? view.data.admin : null;
        ShopData.Customer customer = admin != null ? admin : registered(view.data, email);
        if (customer == null || !customer.active || !passwordMatches(customer, request.field("password"))) {
            return Xml.fail("Authentication failed.").reply();
        }
        if (admin != null) {
            return Xml.ok().tag("id_customer", 0).tag("id_admin", admin.id).tag("firstname", admin.firstname)
                    .tag("lastname", admin.lastname).tag("email", admin.email).reply();
        }
        Xml xml = Xml.ok().tag("id_customer", customer.id).tag("firstname", customer.firstname)
                .tag("lastname", customer.lastname).tag("customer_profile_image", avatarUrl(view, customer));
        // The guest's cart that the app sends goes to the customer, merged into the customer's open cart.
        CartState.Cart cart = view.data.carts.handOver(request.intField("id_cart", 0), customer.id);
        if (cart != null) {
            xml.tag("id_cart", cart.id).tag("nb_products", cart.count());
        }
        return xml.reply();
    }

    static Reply logout(ShopData data, Request request) {
        String token = request.param("token");
        for (ShopData.Customer c : data.customers) {
            c.pushTokens.remove(token);
        }
        return Xml.ok().reply();
    }

    static Reply forgotPassword(ShopData data, Request request) {
        String email = request.param("email");
        if (!isEmail(email)) {
            return Xml.fail("Invalid email address.").reply();
        }
        ShopData.Customer customer = registered(data, email);
        if (customer == null) {
            return Xml.fail("There is no account registered for this email address.").reply();
        }
        customer.resetToken = HexFormat.of().formatHex(randomBytes(16));
        return Xml.ok("A link to reset your password has been sent to " + email + ".").reply();
    }

    static Reply registerPushToken(ShopData data, Request request) {
        String token = request.field("id_registration");
        ShopData.Customer customer = data.customer(request.intField("id_customer", 0));
        if (customer == null || token.isEmpty()) {
            return Xml.fail("Unknown customer or token.").reply();
        }
        for (ShopData.Customer c : data.customers) {
            c.pushTokens.remove(token);
        }
        customer.pushTokens.add(token);
        return Xml.ok().reply();
    }

    static Reply customerForm(View view) {
        ShopData.AccountSettings settings = view.data.account;
        Xml xml = Xml.ok().open("genders");
        for (ShopData.Gender g : settings.genders) {
            xml.open("gender").tag("id", g.id).tag("name", view.text(g.name)).close();
        }
        xml.close().tag("display_dob_field", settings.displayDobField ? 1 : 0)
                .tag("display_optin_field", settings.displayOptinField ? 1 : 0)
                .tag("display_newsletter_field", settings.displayNewsletterField ? 1 : 0);
        ShopData.Customer c = view.data.customer(view.request.intParam("id_customer", 0));
        if (c != null) {
            String[] date = c.birthday.isEmpty() ? new String[] {"0000", "00", "00"} : c.birthday.split("-");
            xml.open("customer_details").tag("firstname", c.firstname).tag("lastname", c.lastname)
                    .tag("email", c.email).tag("newsletter", c.newsletter ? 1 : 0).tag("optin", c.optin ? 1 : 0)
                    .tag("id_gender", c.idGender).tag("years", date[0]).tag("months", date[1]).tag("days", date[2])
                    .close();
        }
        return xml.reply();
    }

    /**
     * Three forms post here: the sign-up form, the personal information form (with id_customer and
     * the current password passwd, and new_passwd with confirm_passwd to change it) and the guest
     * form of checkout (is_guest 1, passwd optional: with one the guest gets an account).
     */
    static Reply saveCustomer(ShopData data, Request request) {
        boolean guest = "1".equals(request.field("is_guest"));
        int id = guest ? 0 : request.intField("id_customer", 0);
        ShopData.Customer customer = id == 0 ? null : data.customer(id);
        if (id != 0 && (customer == null || customer.guest)) {
            return Xml.fail("Customer not found.").reply();
        }
        String error = checkPerson(data, request);
        String email = request.field("email");
        String password = request.field("passwd");
        ShopData.Customer owner = registered(data, email);
        if (error == null && owner != null && owner != customer && (!guest || !password.isEmpty())) {
            error = "An account using this email address has already been registered.";
        }
        if (error == null && guest && !"1".equals(data.flags.get("guest_checkout"))) {
            error = "Guest checkout is disabled.";
        }
        if (error == null && customer != null) {
            error = changePassword(customer, request);
        } else if (error == null && (!guest || !password.isEmpty()) && password.length() < 5) {
            error = "The password must have at least 5 characters.";
        }
        if (error != null) {
            return Xml.fail(error).reply();
        }

        if (customer == null) {
            customer = guest ? guestAccount(data, email) : null;
            if (customer == null) {
                customer = add(data);
            }
            customer.guest = password.isEmpty();
            customer.passwordHash = password.isEmpty() ? "" : hash(password);
            if (!guest) {
                data.carts.handOver(request.intField("id_cart", 0), customer.id);
            }
        }
        customer.firstname = request.field("firstname");
        customer.lastname = request.field("lastname");
        customer.email = email;
        customer.idGender = request.intField("id_gender", 0);
        customer.newsletter = "1".equals(request.field("newsletter"));
        customer.optin = "1".equals(request.field("optin"));
        if (!request.field("years").isEmpty()) {
            customer.birthday = birthday(request).toString();
        }
        return Xml.ok().tag("id_customer", customer.id).reply();
    }

    /** The names, email, gender and birth date of a customer form: the error to show, or null. */
    private static String checkPerson(ShopData data, Request request) {
        if (!isName(request.field("firstname")) || !isName(request.field("lastname"))) {
            return "Invalid name.";
        }
        if (!isEmail(request.field("email"))) {
            return "Invalid email address.";
        }
        int gender = request.intField("id_gender", 0);
        if (gender != 0 && data.account.genders.stream().noneMatch(g -> g.id == gender)) {
            return "Invalid social title.";
        }
        if (!request.field("years").isEmpty()) {
            try {
                if (birthday(request).isAfter(LocalDate.now())) {
                    return "Invalid date of birth.";
                }
            } catch (DateTimeException | NumberFormatException e) {
                return "Invalid date of birth.";
            }
        }
        return null;
    }

    /** Checks the current password and sets the new one when asked: the error to show, or null. */
    private static String changePassword(ShopData.Customer customer, Request request) {
        if (!passwordMatches(customer, request.field("passwd"))) {
            return "The password you entered is incorrect.";
        }
        String password = request.field("new_passwd");
        if (password.isEmpty()) {
            return null;
        }
        if (!password.equals(request.field("confirm_passwd"))) {
            return "The password and its confirmation do not match.";
        }
        if (password.length() < 5) {
            return "The password must have at least 5 characters.";
        }
        customer.passwordHash = hash(password);
        return null;
    }

    private static LocalDate birthday(Request request) {
        return LocalDate.of(Integer.parseInt(request.field("years")), Integer.parseInt(request.field("months")),
                Integer.parseInt(request.field("days")));
    }

    static Reply dashboard(View view) {
        ShopData.Customer c = view.data.customer(view.request.intParam("id_customer", 0));
        if (c == null || c.guest) {
            return Xml.fail("Customer not found.").reply();
        }
        MarketplaceData.Seller seller = view.data.marketplace.sellerOfCustomer(c.id);
        Xml xml = Xml.ok().tag("file_upload_url", view.url(AVATAR_UPLOAD)).open("ps_tabs");
        for (ShopData.Tab tab : view.data.account.tabs) {
            if (tab.forSeller == null || (!tab.forSeller && seller == null)) {
                xml.open("tab_row").tag("code", tab.code).tag("name", view.text(tab.name)).close();
            }
        }
        xml.close();
        if (seller != null) {
            xml.open("mp_tabs");
            for (ShopData.Tab tab : view.data.account.tabs) {
                if (Boolean.TRUE.equals(tab.forSeller)) {
                    xml.open("tab_row").tag("code", tab.code).tag("name", view.text(tab.name)).close();
                }
            }
            xml.close().tag("id_seller", seller.id);
        }
        return xml.reply();
    }

    /** multipart/form-data with the fields id_customer and profile (the image file). */
    static Reply uploadAvatar(View view) {
        Map<String, byte[]> parts = multipart(view.request);
        byte[] id = parts.get("id_customer");
        ShopData.Customer customer = id == null ? null
                : view.data.customer(Request.toInt(new String(id, StandardCharsets.UTF_8), 0));
        byte[] image = parts.get("profile");
        if (customer == null || image == null || image.length == 0) {
            return Xml.fail("No image for a known customer.").reply();
        }
        customer.avatar = image;
        return Xml.ok().tag("file_name", avatarUrl(view, customer)).reply();
    }

    static Reply avatar(ShopData data, Request request) {
        String name = request.path.substring(AVATARS.length());
        ShopData.Customer customer = name.endsWith(".jpg")
                ? data.customer(Request.toInt(name.substring(0, name.length() - 4), 0)) : null;
        if (customer == null || customer.avatar == null) {
            return Reply.text(404, "text/plain", "Not found: " + request.path);
        }
        return new Reply(200, "image/jpeg", customer.avatar);
    }

    private static String avatarUrl(View view, ShopData.Customer customer) {
        return customer.avatar == null ? "" : view.url(AVATARS + customer.id + ".jpg");
    }

    /** The parts of a multipart/form-data body by name, as the bytes between their headers and the
     *  CRLF before the next boundary. */
    static Map<String, byte[]> multipart(Request request) {
        Map<String, byte[]> parts = new HashMap<>();
        int at = request.contentType.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        byte[] body = request.body;
        byte[] delimiter = ("--" + request.contentType.substring(at + 9).trim()).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headers = start + delimiter.length + 2;
            int content = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headers);
            int next = indexOf(body, delimiter, headers);
            if (content < 0 || next < 0 || content > next) {
                break;
            }
            String head = new String(body, headers, content - headers, StandardCharsets.ISO_8859_1);
            int name = head.indexOf("name=\"");
            if (name >= 0) {
                byte[] value = new byte[Math.max(0, next - 2 - (content + 4))];
                System.arraycopy(body, content + 4, value, 0, value.length);
                parts.put(head.substring(name + 6, head.indexOf('"', name + 6)), value);
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** The customer with an account (not a guest) under this email, or null. */
    static ShopData.Customer registered(ShopData data, String email) {
        for (ShopData.Customer c : data.customers) {
            if (!c.guest && c.email.equalsIgnoreCase(email)) return c;
        }
        return null;
    }

    private static ShopData.Customer guestAccount(ShopData data, String email) {
        for (ShopData.Customer c : data.customers) {
            if (c.guest && c.email.equalsIgnoreCase(email)) return c;
        }
        return null;
    }

    /** A customer with an account, as sign-up makes one (for tests and tools that need one). */
    public static ShopData.Customer create(ShopData data, String firstname, String lastname, String email,
                                           String password) {
        ShopData.Customer c = add(data);
        c.firstname = firstname;
        c.lastname = lastname;
        c.email = email;
        c.passwordHash = hash(password);
        return c;
    }

    private static ShopData.Customer add(ShopData data) {
        ShopData.Customer c = new ShopData.Customer();
        c.id = data.customers.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        data.customers.add(c);
        return c;
    }

    static String hash(String password) {
        String salt = HexFormat.of().formatHex(randomBytes(8));
        return salt + ":" + sha256(salt + password);
    }

    public static boolean passwordMatches(ShopData.Customer customer, String password) {
        int colon = customer.passwordHash.indexOf(':');
        return colon > 0 && MessageDigest.isEqual(
                sha256(customer.passwordHash.substring(0, colon) + password).getBytes(StandardCharsets.US_ASCII),
                customer.passwordHash.substring(colon + 1).getBytes(StandardCharsets.US_ASCII));
    }

    private static String sha256(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] randomBytes(int n) {
        byte[] bytes = new byte[n];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    /** PrestaShop's name rule: not empty, no digits and none of !<>,;?=+()@#"°{}_$%: */
    static boolean isName(String name) {
        return !name.isEmpty() && name.matches("[^0-9!<>,;?=+()@#\"°{}_$%:]+");
    }

    static boolean isEmail(String email) {
        return email.matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
    }
}
