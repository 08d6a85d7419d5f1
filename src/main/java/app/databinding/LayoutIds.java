/*
 * Maps layout names to the resource ids a layout inflater or binding mapper uses to pick a layout.
 * The ids follow the Android packed form 0xPPTTEEEE: package 0x7f, type 0x0d for layouts, and a
 * 16-bit entry index. For example 2131558400 is 0x7F0D0000, entry 0.
 */
package app.databinding;

@SuppressWarnings("all")
public final class LayoutIds {

    /**
     * Consecutive values from 2131558400 (type 0x7f0d), one per name in alphabetical order.
     */
    public static final int activity_auction_products_list = 2131558400;
    /**
     * Entry index 1 (0x7F0D0001): each later name in the run adds one to the previous value.
     */
    public static final int activity_cart = 2131558401;
    public static final int activity_checkout = 2131558402;
    public static final int activity_cms = 2131558403;
    /**
     * Its value, 2131558479, is 0x7F0D004F, entry 79. That places it after wishlist_item (entry
     * 78) rather than between the names around it.
     */
    public static final int activity_contact_us = 2131558479;
    public static final int activity_customer_auction_details = 2131558404;
    public static final int activity_customer_profile = 2131558405;
    public static final int activity_home = 2131558406;
    public static final int activity_login = 2131558407;
    public static final int activity_main = 2131558408;
    public static final int activity_notification = 2131558409;
    public static final int activity_order_confirmation = 2131558410;
    public static final int activity_order_details = 2131558411;
    public static final int activity_payment_web_view = 2131558412;
    public static final int activity_register = 2131558413;
    public static final int activity_splashscreen = 2131558414;
    public static final int activity_subcategory = 2131558415;
    public static final int add_address_layout = 2131558416;
    public static final int address_item = 2131558417;
    public static final int address_sub_item = 2131558418;
    public static final int billing_layout = 2131558419;
    public static final int cart_customization = 2131558420;
    public static final int cart_product = 2131558421;
    public static final int category_item_block = 2131558422;
    public static final int creditslip_item = 2131558423;
    public static final int customization_layout = 2131558424;
    public static final int description_layout = 2131558425;
    /**
     * A shared layout for empty states: entry 26, 0x7F0D001A.
     */
    public static final int empty_layout = 2131558426;
    public static final int filter_layout = 2131558427;
    public static final int filter_range = 2131558428;
    public static final int forgot_password_dialog_layout = 2131558429;
    public static final int fragment_catalog = 2131558430;
    public static final int fragment_downloads = 2131558431;
    public static final int fragment_item_detail = 2131558432;
    public static final int fragment_order_list = 2131558433;
    public static final int fragment_order_summary = 2131558434;
    public static final int fragment_vouchers = 2131558435;
    public static final int guest_account_activity = 2131558436;
    public static final int guest_apply_voucher = 2131558437;
    /**
     * The name is used exactly as spelled; the id belongs to that resource name, so renaming it
     * here alone would point at nothing.
     */
    public static final int guest_dailog = 2131558438;
    public static final int home_page_extra_banner = 2131558439;
    public static final int home_pager_banner = 2131558440;
    public static final int home_product_item = 2131558441;
    public static final int item_auction_product_grid = 2131558442;
    public static final int item_auction_product_list = 2131558443;
    public static final int item_catalog_grid = 2131558444;
    public static final int item_catalog_list = 2131558445;
    public static final int item_catalog_page_category = 2131558446;
    public static final int item_customer_auction_details = 2131558447;
    public static final int item_downloads = 2131558448;
    public static final int item_extra_home_slider = 2131558449;
    public static final int item_filter_list_view = 2131558450;
    public static final int item_home_default_product_carousals = 2131558451;
    public static final int item_home_featured_category = 2131558452;
    public static final int item_home_page_view_all = 2131558453;
    public static final int item_order_message = 2131558454;
    public static final int item_orders_list = 2131558455;
    public static final int merchandise_item = 2131558456;
    public static final int merchandise_item_details = 2131558457;
    public static final int my_addresses = 2131558458;
    public static final int notify = 2131558459;
    public static final int order_product = 2131558460;
    public static final int order_voucher = 2131558461;
    /**
     * The pack_products layout that PackProductsBinding inflates for PackProductAdapter rows:
     * entry 62, 0x7F0D003E.
     */
    public static final int pack_products = 2131558462;
    public static final int personal_info_edit = 2131558463;
    public static final int reason_dialogbox = 2131558464;
    public static final int recycleview_activity = 2131558465;
    public static final int review_form = 2131558466;
    public static final int review_fragment_layout = 2131558467;
    public static final int review_layout = 2131558468;
    public static final int rma_product_item = 2131558469;
    public static final int see_image_fullscreen = 2131558470;
    public static final int sort_layout = 2131558471;
    public static final int specification_layout = 2131558472;
    public static final int suggestion_list = 2131558473;
    public static final int user_details_activity = 2131558474;
    public static final int view_wishlist = 2131558475;
    public static final int voucher_item = 2131558476;
    public static final int wishlist_fragment = 2131558477;
    /**
     * Entry 78, 0x7F0D004E, the highest in the alphabetical run that starts at 2131558400.
     */
    public static final int wishlist_item = 2131558478;
}
