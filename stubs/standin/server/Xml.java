// Stand-in for the shop's web API server (not available here): builds its XML answers.
package standin.server;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Builds an answer as the app reads it: {@code <prestashop><status>..</status><message>..</message>
 * ...payload...</prestashop>}. Status and message come first, so that the app's first-match reads of
 * them find these. Text is escaped; HTML goes in CDATA.
 */
public class Xml {
    private final StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><prestashop>");
    private final Deque<String> open = new ArrayDeque<>();

    private Xml(String status, String message) {
        tag("status", status);
        if (message != null) tag("message", message);
    }

    /** A success answer without a message, for the answers whose every message element is data. */
    public static Xml okWithoutMessage() {
        return new Xml("1", null);
    }

    /** A success answer: status "1" and an empty message. */
    public static Xml ok() {
        return new Xml("1", "");
    }

    public static Xml ok(String message) {
        return new Xml("1", message);
    }

    /** A business error: HTTP 200 still, status "0" and the message the app shows. */
    public static Xml fail(String message) {
        return new Xml("0", message);
    }

    public Xml open(String name) {
        out.append('<').append(name).append('>');
        open.push(name);
        return this;
    }

    public Xml close() {
        out.append("</").append(open.pop()).append('>');
        return this;
    }

    public Xml tag(String name, Object value) {
        String text = value == null ? "" : String.valueOf(value);
        if (text.isEmpty()) {
            out.append('<').append(name).append("/>");
        } else {
            out.append('<').append(name).append('>').append(escape(text)).append("</").append(name).append('>');
        }
        return this;
    }

    /** HTML content, kept unescaped inside CDATA. */
    public Xml cdata(String name, String html) {
        String text = html == null ? "" : html.replace("]]>", "]]]]><![CDATA[>");
        out.append('<').append(name).append("><![CDATA[").append(text).append("]]></").append(name).append('>');
        return this;
    }

    public static String escape(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public Reply reply() {
        while (!open.isEmpty()) {
            close();
        }
        return Reply.text(200, "application/xml", out + "</prestashop>");
    }
}
