/*
 * Integer identifiers for five string resources, consecutive from 2131755008 in alphabetical order
 * of their names.
 */
package app.databinding;

@SuppressWarnings("all")
public final class Strings {

    public static final int stock_remaining = 2131755008;
    public static final int tw__time_hours = 2131755009;
    public static final int tw__time_mins = 2131755010;
    public static final int tw__time_secs = 2131755011;
    public static final int wishlist_no_of_products = 2131755012;

}
