// Stand-in for the shop's web API server (not available here): the customers' addresses and the
// countries and states they are in.
package standin.server;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * lansalor/getcustomeraddress lists a customer's addresses, lansalor/getcountrieswithstates gives
 * the address form its countries and required fields, lansalor/deleteaddress deletes one (it stays
 * for the orders that name it, but is no longer listed), and the webservice paths addresses (POST,
 * a new address) and addresses/&lt;id&gt; (PUT, a changed one) save them, with the same rules as the
 * form: required fields, a state where the country has states, a zip code in the country's format
 * where it needs one, and at least one phone number where the shop asks for it.
 */
public class AddressApi {
    private static final String PATH = "addresses";

    public static void register(ShopServer server) {
        ShopData data = server.data;
        server.api("lansalor/getcustomeraddress", request -> addresses(new View(data, request)));
        server.api("lansalor/getcountrieswithstates", request -> countries(new View(data, request)));
        server.api("lansalor/deleteaddress", request -> delete(data, request));
        server.api(PATH, request -> save(data, request, null));
        server.pagesUnder("/api/" + PATH + "/", request -> save(data, request,
                data.address(Request.toInt(request.path.substring(PATH.length() + 6), 0))));
    }

    static Reply addresses(View view) {
        int customer = view.request.intParam("id_customer", 0);
        Xml xml = Xml.ok().open("addresses");
        for (ShopData.Address a : view.data.addresses) {
            if (a.idCustomer != customer || a.deleted) continue;
            fields(xml.open("address").tag("id", a.id), view, a).tag("deleted", 0).close();
        }
        return xml.reply();
    }

    /** The address's fields as the app shows an address, with the names of its state and country. */
    static Xml fields(Xml xml, View view, ShopData.Address a) {
        ShopData.Country country = view.data.country(a.idCountry);
        return xml.tag("alias", a.alias).tag("firstname", a.firstname)
                .tag("lastname", a.lastname).tag("company", a.company).tag("address1", a.address1)
                .tag("address2", a.address2).tag("city", a.city).tag("state", stateName(country, a.idState))
                .tag("postcode", a.postcode).tag("country", country == null ? "" : view.text(country.name))
                .tag("phone", a.phone).tag("phone_mobile", a.phoneMobile).tag("other", a.other);
    }

    static Reply countries(View view) {
        Xml xml = Xml.ok().open("required_fields");
        for (Map.Entry<String, String> field : view.data.account.addressFields.entrySet()) {
            xml.tag(field.getKey(), field.getValue());
        }
        xml.close().open("countries");
        for (ShopData.Country c : view.data.countries) {
            xml.open("country").tag("id_country", c.id).tag("country_name", view.text(c.name))
                    .tag("iso_code", c.iso).tag("contains_states", c.states.isEmpty() ? 0 : 1)
                    .tag("need_zip_code", c.needZipCode ? 1 : 0).tag("zip_code_format", c.zipCodeFormat)
                    .tag("is_default", c.isDefault ? 1 : 0).tag("is_company", c.isCompany ? 1 : 0)
                    .open("states");
            for (ShopData.State s : c.states) {
                xml.open("state").tag("id_state", s.id).tag("name", s.name).close();
            }
            xml.close().close();
        }
        return xml.reply();
    }

    static Reply delete(ShopData data, Request request) {
        ShopData.Address a = data.address(request.intParam("id_address", 0));
        if (a == null || a.deleted || a.idCustomer != request.intParam("id_customer", 0)) {
            return Xml.fail("Address not found.").reply();
        }
        a.deleted = true;
        return Xml.ok("Address successfully deleted.").reply();
    }

    /** A new address (address null, by POST) or a change to one (by PUT to its own path). */
    static Reply save(ShopData data, Request request, ShopData.Address address) {
        boolean create = request.path.equals("/api/" + PATH);
        if (!request.method.equals(create ? "POST" : "PUT")) {
            return Reply.text(405, "text/plain", request.method + " not allowed on " + request.path);
        }
        int customer = request.intField("id_customer", 0);
        if (data.customer(customer) == null
                || (!create && (address == null || address.deleted || address.idCustomer != customer))) {
            return Xml.fail("Address not found.").reply();
        }
        String error = check(data, request);
        if (error != null) {
            return Xml.fail(error).reply();
        }
        if (create) {
            address = new ShopData.Address();
            address.id = data.addresses.stream().mapToInt(a -> a.id).max().orElse(0) + 1;
            address.idCustomer = customer;
            data.addresses.add(address);
        }
        address.alias = request.field("alias");
        address.firstname = request.field("firstname");
        address.lastname = request.field("lastname");
        address.company = request.field("company");
        address.address1 = request.field("address1");
        address.address2 = request.field("address2");
        address.city = request.field("city");
        address.idCountry = request.intField("id_country", 0);
        address.idState = data.country(address.idCountry).states.isEmpty() ? 0 : request.intField("id_state", 0);
        address.postcode = request.field("postcode");
        address.phone = request.field("phone");
        address.phoneMobile = request.field("phone_mobile");
        address.other = request.field("other");
        return Xml.ok().open("address").tag("id", address.id).tag("alias", address.alias).reply();
    }

    /** The first rule the address breaks, as the message to show, or null. */
    private static String check(ShopData data, Request request) {
        Map<String, String> required = data.account.addressFields;
        for (String field : new String[] {"alias", "firstname", "lastname", "address1", "city", "company",
                "address2", "other", "phone", "phone_mobile"}) {
            boolean always = field.equals("alias") || field.equals("firstname") || field.equals("lastname")
                    || field.equals("address1") || field.equals("city");
            if (request.field(field).isEmpty() && (always || "1".equals(required.get(field)))) {
                return "The field " + field + " is required.";
            }
        }
        if (!AccountApi.isName(request.field("firstname")) || !AccountApi.isName(request.field("lastname"))) {
            return "Invalid name.";
        }
        if ("1".equals(required.get("phone_config")) && request.field("phone").isEmpty()
                && request.field("phone_mobile").isEmpty()) {
            return "You must register at least one phone number.";
        }
        if (!(request.field("phone") + request.field("phone_mobile")).matches("[+0-9. ()/-]*")) {
            return "Invalid phone number.";
        }
        ShopData.Country country = data.country(request.intField("id_country", 0));
        if (country == null) {
            return "Invalid country.";
        }
        if (!country.states.isEmpty() && stateName(country, request.intField("id_state", 0)).isEmpty()) {
            return "This country requires you to choose a state.";
        }
        String postcode = request.field("postcode");
        if (country.needZipCode && !zipPattern(country.zipCodeFormat, country.iso).matcher(postcode).matches()) {
            return "Invalid postcode - should look like \"" + country.zipCodeFormat.replace("C", country.iso) + "\".";
        }
        return null;
    }

    /** A zip mask as a pattern: N a digit, L a letter, C the country's iso code, spaces and dashes
     *  optional; any non-empty code when the mask is empty. */
    static Pattern zipPattern(String mask, String iso) {
        if (mask.isEmpty()) {
            return Pattern.compile(".+");
        }
        StringBuilder regex = new StringBuilder();
        for (char c : mask.toCharArray()) {
            switch (c) {
                case 'N': regex.append("[0-9]"); break;
                case 'L': regex.append("[a-zA-Z]"); break;
                case 'C': regex.append(Pattern.quote(iso)); break;
                case ' ': case '-': regex.append(c).append('?'); break;
                default: regex.append(Pattern.quote(String.valueOf(c)));
            }
        }
        return Pattern.compile(regex.toString());
    }

    private static String stateName(ShopData.Country country, int idState) {
        if (country != null) {
            for (ShopData.State s : country.states) {
                if (s.id == idState) return s.name;
            }
        }
        return "";
    }
}
