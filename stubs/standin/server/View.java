// Stand-in for the shop's web API server (not available here): what one request sees of the state.
package standin.server;

import java.util.Locale;
import java.util.Map;

/**
 * The language and currency that a request's id_lang and id_currency name (the shop's defaults when
 * unknown), with the texts, prices and URLs of the answer computed in them.
 */
public class View {
    public final ShopData data;
    public final Request request;
    public final ShopData.Language language;
    public final ShopData.Currency currency;

    public View(ShopData data, Request request) {
        this.data = data;
        this.request = request;
        ShopData.Language l = data.language(request.intParam("id_lang", data.defaultLanguage));
        ShopData.Currency c = data.currency(request.intParam("id_currency", data.defaultCurrency));
        language = l != null ? l : data.language(data.defaultLanguage);
        currency = c != null ? c : data.currency(data.defaultCurrency);
    }

    /** What a request without parameters sees: the shop's default language and currency. */
    public View(ShopData data) {
        this.data = data;
        this.request = null;
        language = data.language(data.defaultLanguage);
        currency = data.currency(data.defaultCurrency);
    }

    /** The text in the request's language, else in the default language, else any. */
    public String text(Map<String, String> texts) {
        if (texts == null || texts.isEmpty()) return "";
        String text = texts.get(language.iso);
        if (text == null) text = texts.get(data.language(data.defaultLanguage).iso);
        return text != null ? text : texts.values().iterator().next();
    }

    /** An amount in the default currency, converted and formatted in the request's currency. */
    public String price(double amount) {
        return currency.sign + String.format(Locale.ROOT, "%.2f", amount * currency.rate);
    }

    /** The price a product sells at, after its reduction, in the default currency. */
    public static double salePrice(ShopData.Product p) {
        return Math.round(p.price * (100 - p.reduction)) / 100.0;
    }

    /** An absolute URL on this server for a path starting with "/"; other URLs are kept. */
    public String url(String path) {
        return path.startsWith("/") ? request.origin + path : path;
    }

    /** The URL of a placeholder image (see ShopData.imageColor for the kinds) sized for the screen. */
    public String image(String kind, int id, int width, int height) {
        return url("/img/" + kind + "/" + id + ".png?w=" + width + "&h=" + height);
    }

    /** The screen width that the request's width parameter gives, 1080 when absent. */
    public int screenWidth() {
        int w = request.intParam("width", 1080);
        return w > 0 ? w : 1080;
    }
}
