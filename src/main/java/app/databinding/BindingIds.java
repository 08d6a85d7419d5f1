/*
 * Lists the integer ids that name binding variables and observable properties. A binding's
 * setVariable compares the id it is given against these. AddressSubItemBindingImpl, for example,
 * accepts only address (1) and calls setAddress, and it answers false for any other id. Observers
 * use the same numbers for the property ids sent by notifyPropertyChanged.
 */
package app.databinding;

/**
 * Data binding property ids (BR). _all (0) stands for every property of an object. A name has
 * the same value in app.databinding.BindingIds, app.BR and app.shop.core.BR, so that models and
 * bindings that use different ones still agree.
 */
@SuppressWarnings("all")
public final class BindingIds {

    /**
     * Sending 0 as the property id means every property of the object may have changed, not one
     * named property.
     */
    public static final int _all = 0;
    /**
     * setVariable in AddressSubItemBindingImpl matches this id to call setAddress, and setAddress
     * sends it to notifyPropertyChanged.
     */
    public static final int address = 1;
    public static final int attributes = 2;
    /**
     * Shares its value 3 with auction in app.BR, so a model that notifies with one class's id
     * reaches a binding that listens with the other's.
     */
    public static final int auction = 3;
    public static final int auctionDetails = 4;
    /**
     * The numbers skip some values, such as 5 to 8 and 18. app.BR defines some of them
     * (autoBidAllowed is 5, currentBid is 18), so those names are simply not listed here.
     */
    public static final int billingAddress = 9;
    public static final int body = 10;
    public static final int busy = 11;
    public static final int carrier = 12;
    public static final int category = 13;
    public static final int checked = 14;
    public static final int city = 15;
    public static final int company = 16;
    public static final int country = 17;
    public static final int currentPage = 19;
    public static final int customer = 20;
    public static final int desc = 21;
    /**
     * description is 22 here and in app.BR, one of the names both classes define with the same
     * value.
     */
    public static final int description = 22;
    public static final int details = 23;
    public static final int download = 24;
    public static final int email = 25;
    public static final int extras = 26;
    public static final int favorite = 27;
    public static final int fax = 28;
    public static final int guestMode = 30;
    public static final int handler = 31;
    public static final int hasTabs = 32;
    public static final int highestBid = 33;
    public static final int hint = 34;
    public static final int image = 35;
    public static final int imageType = 36;
    public static final int isLoading = 38;
    public static final int isSelected = 39;
    public static final int item = 40;
    public static final int items = 41;
    public static final int label = 42;
    public static final int layoutType = 43;
    public static final int listener = 44;
    public static final int loading = 45;
    public static final int merchandise = 46;
    public static final int message = 47;
    public static final int mobile = 48;
    public static final int name = 49;
    public static final int order = 51;
    public static final int pack = 52;
    public static final int phone = 53;
    public static final int position = 54;
    public static final int price = 55;
    public static final int product = 56;
    public static final int quantity = 57;
    public static final int query = 58;
    public static final int review = 59;
    /**
     * Listed out of alphabetical order: its value 78 is above zip's 77 although it sits between
     * the "s" names.
     */
    public static final int secondaryAddress = 78;
    public static final int section = 60;
    public static final int selected = 61;
    public static final int shippingAddress = 62;
    public static final int showEmpty = 63;
    public static final int state = 66;
    public static final int street = 67;
    public static final int title = 69;
    public static final int unitPrice = 70;
    public static final int viewModel = 71;
    public static final int voucher = 72;
    public static final int website = 73;
    public static final int wishlist = 74;
    public static final int wishlistEnabled = 75;
    public static final int wishlistName = 76;
    public static final int zip = 77;
}
