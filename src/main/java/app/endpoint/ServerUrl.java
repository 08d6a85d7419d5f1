package app.endpoint;

/**
 * The one setting that points the app at another shop server: the system property "shop.server"
 * holds that server's origin (for example http://127.0.0.1:8080, the stand-in on this machine).
 * The shop's and the chat functions' shipped URLs are then read on that origin. Unset, the shipped
 * URLs stay as they are.
 */
public final class ServerUrl {
    public static final String PROPERTY = "shop.server";

    private ServerUrl() {
    }

    public static String of(String shippedUrl) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty())
            return shippedUrl;
        return shippedUrl.replaceFirst("^https://(shop|chat-functions)\\.example", server);
    }
}
