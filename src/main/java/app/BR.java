package app;

/**
 * Data binding property ids (BR). _all (0) stands for every property of an object. A name has
 * the same value in app.databinding.BindingIds, app.BR and app.shop.core.BR, so that models and
 * bindings that use different ones still agree.
 */
@SuppressWarnings("all")
public final class BR {

    public static final int _all = 0;
    public static final int auction = 3;
    public static final int autoBidAllowed = 5;
    public static final int automaticBid = 6;
    public static final int bidCount = 7;
    public static final int biddingAllowed = 8;
    public static final int currentBid = 18;
    public static final int description = 22;
    public static final int handler = 31;
    public static final int isSelected = 39;
    public static final int price = 55;
    public static final int product = 56;
    public static final int quantity = 57;
    public static final int specialPrice = 64;
    public static final int startPrice = 65;
    public static final int unitPrice = 70;
}
