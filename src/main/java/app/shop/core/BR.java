package app.shop.core;

/**
 * Data binding property ids (BR). _all (0) stands for every property of an object. A name has
 * the same value in app.databinding.BindingIds, app.BR and app.shop.core.BR, so that models and
 * bindings that use different ones still agree.
 */
@SuppressWarnings("all")
public final class BR {

    public static final int _all = 0;
    public static final int checked = 14;
    public static final int formattedPrice = 29;
    public static final int handler = 31;
    public static final int inWishlist = 37;
    public static final int message = 47;
    public static final int notification = 50;
    public static final int price = 55;
    public static final int product = 56;
    public static final int subtitle = 68;
    public static final int title = 69;
}
