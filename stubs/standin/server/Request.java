// Stand-in for the shop's web API server (not available here): one request as the app sends it.
package standin.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A request parsed leniently. Query values arrive raw (the app does not URL-encode them), and
 * {@code =&}-style empty keys occur. A POST body is {@code <prestashop xmlns=...><action><k>v</k>...
 * </action></prestashop>}, read by local name whatever the namespaces, with the values trimmed.
 */
public class Request {
    public final String method;
    public final String path;
    /** http://host:port of this server as the client reached it, for absolute URLs in answers. */
    public final String origin;
    /** The raw body and its Content-Type header ("" when absent), for multipart uploads. */
    public final byte[] body;
    public final String contentType;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> fields = new LinkedHashMap<>();
    private Element action;

    Request(HttpExchange exchange, int port) throws IOException {
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getRawPath();
        String host = exchange.getRequestHeaders().getFirst("Host");
        origin = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port : host);

        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                if (!key.isEmpty()) {
                    params.put(key, eq < 0 ? "" : pair.substring(eq + 1));
                }
            }
        }

        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        contentType = type == null ? "" : type;
        body = exchange.getRequestBody().readAllBytes();
        if (body.length > 0) {
            readBody(body);
        }
    }

    private void readBody(byte[] body) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
            action = firstChild(root);
            if (action != null) {
                for (Node n = action.getFirstChild(); n != null; n = n.getNextSibling()) {
                    if (n instanceof Element) {
                        fields.put(localName(n), n.getTextContent().trim());
                    }
                }
            }
        } catch (Exception e) {
            // Not XML: the request has no fields, and each endpoint answers as for missing ones.
        }
    }

    static Element firstChild(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    static String localName(Node node) {
        return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
    }

    /** A raw query value, or "" when absent. */
    public String param(String name) {
        return params.getOrDefault(name, "");
    }

    /** A query value that the app URL-encodes (search keys); a raw value that does not decode is kept. */
    public String decodedParam(String name) {
        try {
            return URLDecoder.decode(param(name), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return param(name);
        }
    }

    public int intParam(String name, int fallback) {
        return toInt(param(name), fallback);
    }

    public boolean hasParam(String name) {
        return params.containsKey(name);
    }

    /** The local name of the body's action element, e.g. "login", or "" without a body. */
    public String actionName() {
        return action == null ? "" : localName(action);
    }

    /** The body's action element, for the few bodies with nested lists; null without a body. */
    public Element action() {
        return action;
    }

    /** A trimmed child value of the body's action element, or "" when absent. */
    public String field(String name) {
        return fields.getOrDefault(name, "");
    }

    public int intField(String name, int fallback) {
        return toInt(field(name), fallback);
    }

    public static int toInt(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
