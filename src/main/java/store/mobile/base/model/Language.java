package store.mobile.base.model;

/**
 * A language the shop offers: its name, its id in the shop, and its ISO code, which the app
 * uses as the locale code.
 */
public class Language {
    private final String name;
    private final String id;
    private final String localeCode;

    public Language(String name, String id, String localeCode) {
        this.name = name;
        this.id = id;
        this.localeCode = localeCode;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getLocaleCode() {
        return localeCode;
    }
}
