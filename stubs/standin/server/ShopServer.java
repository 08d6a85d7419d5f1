// Stand-in for the shop's web API server, which can't be had here: a small HTTP server on this
// machine (127.0.0.1 only) that keeps the shop's state in memory, loaded from one data file, and
// computes each answer from it. Each domain class (HomeApi, ...) registers its own paths.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves /api/&lt;path&gt; for the app and the images and pages its answers link to. Requests are
 * handled one at a time, so endpoints change the state without locks. The data file is
 * stubs/standin/server/shop-data.json, relative to the working directory (the project root), or the
 * file that the system property standin.data names.
 */
public class ShopServer {
    public static final String DATA_PROPERTY = "standin.data";
    public static final String DEFAULT_DATA = "stubs/standin/server/shop-data.json";

    public final ShopData data;
    private final HttpServer server;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Map<String, Endpoint> prefixRoutes = new HashMap<>();

    private ShopServer(ShopData data, HttpServer server) {
        this.data = data;
        this.server = server;
    }

    /** Loads the data file and starts listening on 127.0.0.1; port 0 takes any free port. */
    public static ShopServer start(int port) throws IOException {
        ShopData data = ShopData.load(Path.of(System.getProperty(DATA_PROPERTY, DEFAULT_DATA)));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ShopServer shop = new ShopServer(data, http);
        SiteApi.register(shop);
        HomeApi.register(shop);
        MarketplaceApi.register(shop);
        CatalogApi.register(shop);
        ProductApi.register(shop);
        AuctionApi.register(shop);
        AuctionListApi.register(shop);
        DrawerApi.register(shop);
        ChatApi.register(shop);
        AccountApi.register(shop);
        AddressApi.register(shop);
        WishlistApi.register(shop);
        CartApi.register(shop);
        CheckoutApi.register(shop);
        OrdersApi.register(shop);
        http.createContext("/", shop::dispatch);
        http.start();
        return shop;
    }

    /** Registers an API path such as "lansalor/gethomepage", served at /api/lansalor/gethomepage. */
    public void api(String path, Endpoint endpoint) {
        routes.put("/api/" + path, endpoint);
    }

    /** Registers an exact path outside /api/, such as "/store/app". */
    public void page(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /** Registers every path that starts with prefix, such as "/img/". */
    public void pagesUnder(String prefix, Endpoint endpoint) {
        prefixRoutes.put(prefix, endpoint);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The value for the app's base-URL setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange, getPort());
            Endpoint endpoint = routes.get(request.path);
            if (endpoint == null) {
                for (Map.Entry<String, Endpoint> e : prefixRoutes.entrySet()) {
                    if (request.path.startsWith(e.getKey())) endpoint = e.getValue();
                }
            }
            reply = endpoint == null ? Reply.text(404, "text/plain", "Not found: " + request.path)
                    : endpoint.handle(request);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.text(500, "text/plain", String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** Runs the server until killed: port from args[0], 8080 by default. */
    public static void main(String[] args) throws IOException {
        ShopServer shop = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(shop.baseUrl());
    }
}
