// Stand-in for the shop's web API server (not available here): the images and the app store page
// that its answers link to.
package standin.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/**
 * /img/&lt;kind&gt;/&lt;id&gt;.png?w=..&amp;h=.. is a plain solid-colour PNG in the colour the data
 * gives that product, category, slide or banner. /store/app is the app's store page, whose
 * softwareVersion the app's version check reads.
 */
public class SiteApi {
    public static final String STORE_PAGE = "/store/app";
    private static final int MAX_SIDE = 1200;

    public static void register(ShopServer server) {
        server.pagesUnder("/img/", request -> image(server.data, request));
        server.page(STORE_PAGE, request -> storePage(server.data));
    }

    static Reply image(ShopData data, Request request) throws Exception {
        String[] parts = request.path.split("/");
        // "", "img", kind, "<id>.png"
        if (parts.length != 4 || !parts[3].endsWith(".png")) {
            return Reply.text(404, "text/plain", "Not found: " + request.path);
        }
        String color = data.imageColor(parts[2], Request.toInt(parts[3].substring(0, parts[3].length() - 4), -1));
        if (color == null) {
            return Reply.text(404, "text/plain", "Not found: " + request.path);
        }
        int width = Math.max(1, Math.min(MAX_SIDE, request.intParam("w", 64)));
        int height = Math.max(1, Math.min(MAX_SIDE, request.intParam("h", width)));
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Reply(200, "image/png", png.toByteArray());
    }

    static Reply storePage(ShopData data) {
        return Reply.text(200, "text/html", "<!DOCTYPE html><html><head><title>Shop app</title></head><body>"
                + "<h1>Shop app</h1><p>Current version</p><div itemprop=\"softwareVersion\">"
                + Xml.escape(data.appVersion) + "</div></body></html>");
    }
}
