/*
 * Integer identifiers for six menu resources, numbered consecutively from 2131623936 in
 * alphabetical order of their names.
 */
package app.databinding;

@SuppressWarnings("all")
public final class Menus {

    public static final int address_menu = 2131623936;
    public static final int bottom_bar_menu = 2131623937;
    public static final int drawer = 2131623938;
    public static final int home = 2131623939;
    public static final int order_menu = 2131623940;
    public static final int returns_menu = 2131623941;

}
