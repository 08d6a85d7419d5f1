/*
 * Holds string resource ids as int constants, one per string name, for code that needs a string
 * id. The names are in alphabetical order and the values rise in the same order, so empty_wishlist
 * (2131820752) comes before grid_width (2131820796).
 */
package app.core;

/**
 * Table of string ids used by the core helpers. Each name has the value that
 * app.databinding.StringIds gives it.
 */
public final class StringIds {
  public static final int add_products_to_your_cart_first = 2131820601;
  public static final int empty_wishlist = 2131820752;
  public static final int grid_width = 2131820796;
  /**
   * A short message and its longer form get consecutive ids: no_auction_product is 2131820862 and
   * no_auction_product_available is 2131820863.
   */
  public static final int no_auction_product = 2131820862;
  public static final int no_auction_product_available = 2131820863;
  public static final int no_bids = 2131820864;
  public static final int no_bids_available = 2131820865;
  public static final int no_notification = 2131820869;
  public static final int no_order_placed = 2131820872;
  public static final int no_products = 2131820876;
  public static final int no_products_available_yet = 2131820877;
  public static final int no_recent_notifications = 2131820879;
  public static final int no_voucher = 2131820882;
  public static final int no_vouchers_available = 2131820883;
  public static final int please_wait = 2131820940;
  public static final int processing_request_response = 2131820947;
  public static final int shop_first_to_see_your_orders_here = 2131821019;
  public static final int you_do_not_have_any_wishlist_yet = 2131821116;
  public static final int your_bag_is_empty = 2131821119;
}
