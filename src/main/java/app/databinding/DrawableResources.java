/*
 * Maps names to fixed int constants, one public static final field per name, so other code can
 * refer to a value by name instead of by number. Nothing runs beyond assigning constants, and no
 * field can change afterward, so there is no mutable state and no call order to respect. Names are
 * sorted in character order and their values rise strictly with them, from 2131230726 to
 * 2131231158. Some numbers in that span are skipped, and no two fields share a value, so any
 * number maps back to at most one name here.
 */
package app.databinding;

/**
 * The class is final and has only static members, so it is read through the class name and never
 * needs an instance. Each field is a compile-time constant, so Java copies its number into every
 * class that reads it. After changing a value here, recompile every class that uses it; a class
 * that is not recompiled keeps the old number. The 403 fields span 433 numbers, so 30 numbers in
 * that span belong to no name.
 */
public final class DrawableResources {
    /**
     * This lowest value, 2131230726, leaves 2147483647 - 2131230726 = 16252921 before
     * Integer.MAX_VALUE. The highest value, 2131231158, leaves 16252489. Int arithmetic that adds
     * more than that to a value here overflows and turns negative.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
    public static final int abc_action_bar_item_background_material = 2131230727;
    public static final int abc_btn_borderless_material = 2131230728;
    public static final int abc_btn_check_material = 2131230729;
    /**
     * The _000 and _015 suffixes are part of the names and are not offsets. This value is
     * 2131230730 and the _015 value is 2131230731, one apart and not fifteen. Code must not
     * compute one of these values from the other by adding the suffix.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
    public static final int abc_btn_colored_material = 2131230732;
    public static final int abc_btn_default_mtrl_shape = 2131230733;
    public static final int abc_btn_radio_material = 2131230734;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
    /**
     * The same rule holds for the _00001 and _00012 suffixes. Their values are 2131230737 and
     * 2131230738, one apart, so the suffix says nothing about the numeric distance.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
    public static final int abc_cab_background_internal_bg = 2131230739;
    public static final int abc_cab_background_top_material = 2131230740;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
    public static final int abc_control_background_material = 2131230742;
    public static final int abc_dialog_material_background = 2131230743;
    public static final int abc_edit_text_material = 2131230744;
    public static final int abc_ic_ab_back_material = 2131230745;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
    public static final int abc_ic_clear_material = 2131230747;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
    public static final int abc_ic_go_search_api_material = 2131230749;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
    public static final int abc_ic_menu_overflow_material = 2131230752;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
    public static final int abc_ic_search_api_material = 2131230756;
    public static final int abc_ic_star_black_16dp = 2131230757;
    public static final int abc_ic_star_black_36dp = 2131230758;
    public static final int abc_ic_star_black_48dp = 2131230759;
    public static final int abc_ic_star_half_black_16dp = 2131230760;
    public static final int abc_ic_star_half_black_36dp = 2131230761;
    public static final int abc_ic_star_half_black_48dp = 2131230762;
    public static final int abc_ic_voice_search_api_material = 2131230763;
    /**
     * Each _dark and _light pair is two separate constants with neighbouring values, for example
     * 2131230764 and 2131230765 here. Choosing between them means choosing a field by name; one
     * cannot be derived from the other.
     */
    public static final int abc_item_background_holo_dark = 2131230764;
    public static final int abc_item_background_holo_light = 2131230765;
    public static final int abc_list_divider_material = 2131230766;
    public static final int abc_list_divider_mtrl_alpha = 2131230767;
    public static final int abc_list_focused_holo = 2131230768;
    public static final int abc_list_longpressed_holo = 2131230769;
    public static final int abc_list_pressed_holo_dark = 2131230770;
    public static final int abc_list_pressed_holo_light = 2131230771;
    /**
     * The six abc_list_selector_ names take the consecutive values 2131230772 to 2131230777,
     * following the name order: background_transition, then disabled, then the plain holo names,
     * each as a dark and light pair.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 2131230772;
    public static final int abc_list_selector_background_transition_holo_light = 2131230773;
    public static final int abc_list_selector_disabled_holo_dark = 2131230774;
    public static final int abc_list_selector_disabled_holo_light = 2131230775;
    public static final int abc_list_selector_holo_dark = 2131230776;
    public static final int abc_list_selector_holo_light = 2131230777;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;
    public static final int abc_popup_background_mtrl_mult = 2131230779;
    public static final int abc_ratingbar_indicator_material = 2131230780;
    public static final int abc_ratingbar_material = 2131230781;
    public static final int abc_ratingbar_small_material = 2131230782;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230787;
    public static final int abc_seekbar_thumb_material = 2131230788;
    public static final int abc_seekbar_tick_mark_material = 2131230789;
    public static final int abc_seekbar_track_material = 2131230790;
    public static final int abc_spinner_mtrl_am_alpha = 2131230791;
    public static final int abc_spinner_textfield_background_material = 2131230792;
    public static final int abc_switch_thumb_material = 2131230793;
    public static final int abc_switch_track_mtrl_alpha = 2131230794;
    public static final int abc_tab_indicator_material = 2131230795;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
    public static final int abc_text_cursor_material = 2131230797;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230799;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230803;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230804;
    public static final int abc_textfield_default_mtrl_alpha = 2131230805;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;
    public static final int abc_textfield_search_material = 2131230808;
    /**
     * The value follows the same ascending pattern as its neighbours. Keep the name exactly as
     * written when referring to it, because a reference is resolved by the exact field name.
     */
    public static final int abc_vector_test = 2131230809;
    public static final int avd_hide_password = 2131230810;
    public static final int avd_show_password = 2131230811;
    /**
     * A gap follows this field. bottom_navigation_selector is 2131230812 and the next field is
     * 2131230815, so 2131230813 and 2131230814 belong to no field. A reverse lookup by either
     * number finds no name in this class.
     */
    public static final int bottom_navigation_selector = 2131230812;
    public static final int button_state_background = 2131230815;
    public static final int button_state_textcolor = 2131230816;
    public static final int circular_grey_stroke_transparent_filled = 2131230817;
    public static final int circular_grey_stroke_white_filled = 2131230818;
    public static final int color_radio_button = 2131230819;
    /**
     * The com_facebook_ block has 28 names with no gaps, running from 2131230820 to 2131230847.
     * Within the block, the value order follows the name order, so button_like_background
     * (2131230827) comes before button_like_icon_selected (2131230828).
     */
    public static final int com_facebook_auth_dialog_background = 2131230820;
    public static final int com_facebook_auth_dialog_cancel_background = 2131230821;
    public static final int com_facebook_auth_dialog_header_background = 2131230822;
    public static final int com_facebook_button_background = 2131230823;
    public static final int com_facebook_button_icon = 2131230824;
    public static final int com_facebook_button_icon_blue = 2131230825;
    public static final int com_facebook_button_icon_white = 2131230826;
    public static final int com_facebook_button_like_background = 2131230827;
    public static final int com_facebook_button_like_icon_selected = 2131230828;
    public static final int com_facebook_button_login_background = 2131230829;
    public static final int com_facebook_button_login_logo = 2131230830;
    public static final int com_facebook_button_login_silver_background = 2131230831;
    public static final int com_facebook_button_send_background = 2131230832;
    public static final int com_facebook_button_send_icon_blue = 2131230833;
    public static final int com_facebook_button_send_icon_white = 2131230834;
    public static final int com_facebook_close = 2131230835;
    public static final int com_facebook_favicon_blue = 2131230836;
    public static final int com_facebook_profile_picture_blank_portrait = 2131230837;
    public static final int com_facebook_profile_picture_blank_square = 2131230838;
    public static final int com_facebook_send_button_icon = 2131230839;
    public static final int com_facebook_tooltip_black_background = 2131230840;
    public static final int com_facebook_tooltip_black_bottomnub = 2131230841;
    public static final int com_facebook_tooltip_black_topnub = 2131230842;
    public static final int com_facebook_tooltip_black_xout = 2131230843;
    public static final int com_facebook_tooltip_blue_background = 2131230844;
    public static final int com_facebook_tooltip_blue_bottomnub = 2131230845;
    public static final int com_facebook_tooltip_blue_topnub = 2131230846;
    public static final int com_facebook_tooltip_blue_xout = 2131230847;
    public static final int common_full_open_on_phone = 2131230848;
    /**
     * The common_google_signin_btn_ block has 18 names with no gaps, from 2131230849 to
     * 2131230866. Icon names come before text names. Inside each group the order is dark,
     * dark_focused, dark_normal, dark_normal_background, disabled, then the same four light names,
     * which matches the sorted name order.
     */
    public static final int common_google_signin_btn_icon_dark = 2131230849;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230850;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230851;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230852;
    public static final int common_google_signin_btn_icon_disabled = 2131230853;
    public static final int common_google_signin_btn_icon_light = 2131230854;
    public static final int common_google_signin_btn_icon_light_focused = 2131230855;
    public static final int common_google_signin_btn_icon_light_normal = 2131230856;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230857;
    public static final int common_google_signin_btn_text_dark = 2131230858;
    public static final int common_google_signin_btn_text_dark_focused = 2131230859;
    public static final int common_google_signin_btn_text_dark_normal = 2131230860;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230861;
    public static final int common_google_signin_btn_text_disabled = 2131230862;
    public static final int common_google_signin_btn_text_light = 2131230863;
    public static final int common_google_signin_btn_text_light_focused = 2131230864;
    public static final int common_google_signin_btn_text_light_normal = 2131230865;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230866;
    public static final int design_bottom_navigation_item_background = 2131230867;
    public static final int design_fab_background = 2131230868;
    public static final int design_ic_visibility = 2131230869;
    public static final int design_ic_visibility_off = 2131230870;
    public static final int design_password_eye = 2131230871;
    public static final int design_snackbar_background = 2131230872;
    public static final int dot_icon_focused = 2131230873;
    public static final int dot_icon_unfocused = 2131230874;
    public static final int drawer_background = 2131230875;
    public static final int drawer_icon_drawable = 2131230876;
    public static final int edittext_required = 2131230877;
    /**
     * Another single gap: edittext_required is 2131230877 and file_icon_default is 2131230879, so
     * 2131230878 is unused. Gaps like this one are why counting from a field's position in the
     * list does not give its value.
     */
    public static final int file_icon_default = 2131230879;
    public static final int folder = 2131230880;
    public static final int googleg_disabled_color_18 = 2131230881;
    public static final int googleg_standard_color_18 = 2131230882;
    public static final int ic_add = 2131230883;
    public static final int ic_address_dashbord = 2131230885;
    public static final int ic_bag = 2131230886;
    public static final int ic_black_overflow = 2131230887;
    /**
     * ic_black_overflow is 2131230887 and ic_compare is 2131230889. The next field, ic_delete, is
     * 2131230892, so 2131230888, 2131230890 and 2131230891 belong to no name.
     */
    public static final int ic_compare = 2131230889;
    public static final int ic_delete = 2131230892;
    public static final int ic_doc = 2131230893;
    public static final int ic_down_arrow = 2131230894;
    public static final int ic_download = 2131230895;
    public static final int ic_drawer = 2131230896;
    /**
     * The constants ic_empty, ic_empty_bag and ic_empty_wishlist are separate from the
     * ic_vector_empty_ names further down. For example, ic_empty_wishlist is 2131230900 and
     * ic_vector_empty_wishlist is 2131230952. Replacing one name with the other passes a different
     * number.
     */
    public static final int ic_empty = 2131230898;
    public static final int ic_empty_bag = 2131230899;
    public static final int ic_empty_wishlist = 2131230900;
    public static final int ic_facebook = 2131230901;
    public static final int ic_filter = 2131230902;
    public static final int ic_google = 2131230903;
    public static final int ic_grid = 2131230904;
    public static final int ic_icon_placeholder = 2131230905;
    public static final int ic_list = 2131230906;
    public static final int ic_logout = 2131230907;
    public static final int ic_menu_cart = 2131230909;
    public static final int ic_mtrl_chip_checked_black = 2131230910;
    public static final int ic_mtrl_chip_checked_circle = 2131230911;
    public static final int ic_mtrl_chip_close_circle = 2131230912;
    public static final int ic_notification = 2131230913;
    public static final int ic_order_dashboard = 2131230914;
    public static final int ic_overflow = 2131230916;
    /**
     * This is the widest gap in the class. ic_search is 2131230921 and ic_sort is 2131230928, so
     * the six numbers 2131230922 to 2131230927 are unused. ic_overflow, just before, is
     * 2131230916, which leaves four more numbers unused below this field.
     */
    public static final int ic_search = 2131230921;
    public static final int ic_sort = 2131230928;
    public static final int ic_status = 2131230929;
    public static final int ic_trash = 2131230930;
    public static final int ic_twitter = 2131230931;
    public static final int ic_vector_about_us = 2131230932;
    public static final int ic_vector_about_us_24dp = 2131230933;
    /**
     * Every _wrapper name is its own field with its own value. Here ic_vector_about_us_24dp is
     * 2131230933 and ic_vector_about_us_24dp_wrapper is 2131230934. Swapping one for the other in
     * a call changes the number passed, even though the names share a stem.
     */
    public static final int ic_vector_about_us_24dp_wrapper = 2131230934;
    public static final int ic_vector_address_activated = 2131230935;
    public static final int ic_vector_camera_primary = 2131230937;
    public static final int ic_vector_categories = 2131230938;
    public static final int ic_vector_categories_wrapper = 2131230939;
    public static final int ic_vector_contact_us = 2131230940;
    public static final int ic_vector_coupon = 2131230941;
    public static final int ic_vector_coupon_applied = 2131230942;
    public static final int ic_vector_coupon_wrapper = 2131230943;
    public static final int ic_vector_cross = 2131230944;
    public static final int ic_vector_customer_service = 2131230945;
    public static final int ic_vector_empty_cart = 2131230947;
    public static final int ic_vector_empty_notification = 2131230948;
    public static final int ic_vector_empty_order = 2131230949;
    public static final int ic_vector_empty_product = 2131230950;
    public static final int ic_vector_empty_voucher = 2131230951;
    public static final int ic_vector_empty_wishlist = 2131230952;
    public static final int ic_vector_facebook = 2131230953;
    public static final int ic_vector_filter_sort = 2131230956;
    public static final int ic_vector_google_plus = 2131230957;
    public static final int ic_vector_home = 2131230959;
    public static final int ic_vector_home_view_all = 2131230960;
    public static final int ic_vector_home_wrapper = 2131230961;
    public static final int ic_vector_instagram = 2131230962;
    public static final int ic_vector_left_arrow = 2131230964;
    public static final int ic_vector_left_arrow_wrapper = 2131230965;
    public static final int ic_vector_map_marker_white = 2131230968;
    public static final int ic_vector_map_marker_white_wrapper = 2131230969;
    public static final int ic_vector_marketplace = 2131230970;
    public static final int ic_vector_notification = 2131230971;
    public static final int ic_vector_notification_wrapper = 2131230972;
    /**
     * Each _activated and _deactivated pair sits one apart, the activated name first because it
     * sorts first. For example, ic_vector_order_review_activated is 2131230973 and _deactivated is
     * 2131230974; the payment pair is 2131230975 and 2131230976.
     */
    public static final int ic_vector_order_review_activated = 2131230973;
    public static final int ic_vector_order_review_deactivated = 2131230974;
    public static final int ic_vector_payment_activated = 2131230975;
    public static final int ic_vector_payment_deactivated = 2131230976;
    public static final int ic_vector_privacy = 2131230978;
    public static final int ic_vector_profile = 2131230979;
    public static final int ic_vector_profile_accent_color = 2131230980;
    public static final int ic_vector_profile_wrapper = 2131230981;
    public static final int ic_vector_right_accent_arrow = 2131230982;
    public static final int ic_vector_right_accent_arrow_wrapper = 2131230983;
    public static final int ic_vector_right_arrow = 2131230984;
    public static final int ic_vector_right_arrow_wrapper = 2131230985;
    public static final int ic_vector_share = 2131230986;
    public static final int ic_vector_shipping_activated = 2131230987;
    public static final int ic_vector_shipping_deactivated = 2131230988;
    public static final int ic_vector_terms_conditions = 2131230989;
    public static final int ic_vector_twitter = 2131230990;
    /**
     * Use the name spelled as it stands. A reference with any other spelling does not compile. The
     * name sorts before ic_vector_wishlist because h comes before t, which is why its value,
     * 2131230992, is lower than 2131230993.
     */
    public static final int ic_vector_wishlish_grey = 2131230992;
    public static final int ic_vector_wishlist = 2131230993;
    public static final int ic_vector_wishlist_added = 2131230994;
    public static final int ic_wishlist_dashboard = 2131230995;
    public static final int img_right_drawer = 2131230996;
    public static final int img_view_all = 2131230997;
    /**
     * line is 2131230998 and line_enabled is 2131230999. A name that is a prefix of another sorts
     * first, so it gets the lower value, as with ic_vector_home (2131230959) and
     * ic_vector_home_view_all (2131230960).
     */
    public static final int line = 2131230998;
    public static final int line_enabled = 2131230999;
    public static final int messenger_bubble_large_blue = 2131231000;
    public static final int messenger_bubble_large_white = 2131231001;
    public static final int messenger_bubble_small_blue = 2131231002;
    public static final int messenger_bubble_small_white = 2131231003;
    public static final int messenger_button_blue_bg_round = 2131231004;
    public static final int messenger_button_blue_bg_selector = 2131231005;
    public static final int messenger_button_send_round_shadow = 2131231006;
    public static final int messenger_button_white_bg_round = 2131231007;
    public static final int messenger_button_white_bg_selector = 2131231008;
    public static final int mtrl_snackbar_background = 2131231009;
    public static final int mtrl_tabs_default_indicator = 2131231010;
    public static final int navigation_empty_icon = 2131231011;
    public static final int no_notification_present = 2131231012;
    public static final int nonselecteditem_dot = 2131231013;
    /**
     * The eleven notification_ names run with no gaps from 2131231014 to 2131231024.
     * notify_panel_notification_icon_bg comes next at 2131231025, because notify sorts after
     * notification.
     */
    public static final int notification_action_background = 2131231014;
    public static final int notification_bg = 2131231015;
    public static final int notification_bg_low = 2131231016;
    public static final int notification_bg_low_normal = 2131231017;
    public static final int notification_bg_low_pressed = 2131231018;
    public static final int notification_bg_normal = 2131231019;
    public static final int notification_bg_normal_pressed = 2131231020;
    public static final int notification_icon_background = 2131231021;
    public static final int notification_template_icon_bg = 2131231022;
    public static final int notification_template_icon_low_bg = 2131231023;
    public static final int notification_tile_bg = 2131231024;
    public static final int notify_panel_notification_icon_bg = 2131231025;
    public static final int pdf = 2131231026;
    public static final int placeholder = 2131231027;
    public static final int product_attribute_layered_drawable = 2131231028;
    public static final int product_attributes_radio = 2131231029;
    public static final int product_attributes_radio_selected = 2131231030;
    public static final int product_attributes_radio_unselected = 2131231031;
    public static final int rect_stroke_accent = 2131231032;
    public static final int rect_stroke_black = 2131231033;
    public static final int rect_stroke_grey = 2131231034;
    public static final int rect_stroke_spinner = 2131231035;
    public static final int right_drawer = 2131231036;
    public static final int right_icon = 2131231037;
    public static final int rotate = 2131231038;
    public static final int rounded_corner_accent = 2131231039;
    public static final int rounded_dotted_stroke_accent = 2131231040;
    public static final int rounded_rectangle_grey = 2131231041;
    public static final int rounded_shape = 2131231042;
    public static final int rounded_stroke_accent = 2131231043;
    public static final int rounder_corners_primary_filled = 2131231044;
    public static final int roundrect = 2131231045;
    public static final int search_icon = 2131231046;
    public static final int selecteditem_dot = 2131231047;
    public static final int selector_dots_tab_layout = 2131231048;
    public static final int spinner_required = 2131231049;
    public static final int splash_screen = 2131231050;
    public static final int strike_through = 2131231051;
    public static final int tooltip_frame_dark = 2131231052;
    public static final int tooltip_frame_light = 2131231053;
    /**
     * The tw__ block starts here at 2131231054 and runs with no gaps to 2131231158, the last and
     * highest value in the class. Its names sort after tooltip_frame_light (2131231053) because tw
     * comes after to.
     */
    public static final int tw__action_heart_off_default = 2131231054;
    public static final int tw__action_heart_on_default = 2131231055;
    public static final int tw__bg_media_badge = 2131231056;
    public static final int tw__btn_composer_tweet = 2131231057;
    public static final int tw__call_to_action = 2131231058;
    public static final int tw__composer_close = 2131231059;
    public static final int tw__composer_logo_blue = 2131231060;
    public static final int tw__composer_logo_white = 2131231061;
    public static final int tw__gif_badge = 2131231062;
    /**
     * The sixty frame names, 00000 through 00059, take the consecutive values 2131231063 through
     * 2131231122. Frame n therefore equals 2131231063 + n; for example, frame 00030 is 2131231093.
     * The numbering holds only while no field in this run is added, removed or renamed.
     */
    public static final int tw__heart_animation_detail_60fps_00000 = 2131231063;
    public static final int tw__heart_animation_detail_60fps_00001 = 2131231064;
    public static final int tw__heart_animation_detail_60fps_00002 = 2131231065;
    public static final int tw__heart_animation_detail_60fps_00003 = 2131231066;
    public static final int tw__heart_animation_detail_60fps_00004 = 2131231067;
    public static final int tw__heart_animation_detail_60fps_00005 = 2131231068;
    public static final int tw__heart_animation_detail_60fps_00006 = 2131231069;
    public static final int tw__heart_animation_detail_60fps_00007 = 2131231070;
    public static final int tw__heart_animation_detail_60fps_00008 = 2131231071;
    public static final int tw__heart_animation_detail_60fps_00009 = 2131231072;
    public static final int tw__heart_animation_detail_60fps_00010 = 2131231073;
    public static final int tw__heart_animation_detail_60fps_00011 = 2131231074;
    public static final int tw__heart_animation_detail_60fps_00012 = 2131231075;
    public static final int tw__heart_animation_detail_60fps_00013 = 2131231076;
    public static final int tw__heart_animation_detail_60fps_00014 = 2131231077;
    public static final int tw__heart_animation_detail_60fps_00015 = 2131231078;
    public static final int tw__heart_animation_detail_60fps_00016 = 2131231079;
    public static final int tw__heart_animation_detail_60fps_00017 = 2131231080;
    public static final int tw__heart_animation_detail_60fps_00018 = 2131231081;
    public static final int tw__heart_animation_detail_60fps_00019 = 2131231082;
    public static final int tw__heart_animation_detail_60fps_00020 = 2131231083;
    public static final int tw__heart_animation_detail_60fps_00021 = 2131231084;
    public static final int tw__heart_animation_detail_60fps_00022 = 2131231085;
    public static final int tw__heart_animation_detail_60fps_00023 = 2131231086;
    public static final int tw__heart_animation_detail_60fps_00024 = 2131231087;
    public static final int tw__heart_animation_detail_60fps_00025 = 2131231088;
    public static final int tw__heart_animation_detail_60fps_00026 = 2131231089;
    public static final int tw__heart_animation_detail_60fps_00027 = 2131231090;
    public static final int tw__heart_animation_detail_60fps_00028 = 2131231091;
    public static final int tw__heart_animation_detail_60fps_00029 = 2131231092;
    public static final int tw__heart_animation_detail_60fps_00030 = 2131231093;
    public static final int tw__heart_animation_detail_60fps_00031 = 2131231094;
    public static final int tw__heart_animation_detail_60fps_00032 = 2131231095;
    public static final int tw__heart_animation_detail_60fps_00033 = 2131231096;
    public static final int tw__heart_animation_detail_60fps_00034 = 2131231097;
    public static final int tw__heart_animation_detail_60fps_00035 = 2131231098;
    public static final int tw__heart_animation_detail_60fps_00036 = 2131231099;
    public static final int tw__heart_animation_detail_60fps_00037 = 2131231100;
    public static final int tw__heart_animation_detail_60fps_00038 = 2131231101;
    public static final int tw__heart_animation_detail_60fps_00039 = 2131231102;
    public static final int tw__heart_animation_detail_60fps_00040 = 2131231103;
    public static final int tw__heart_animation_detail_60fps_00041 = 2131231104;
    public static final int tw__heart_animation_detail_60fps_00042 = 2131231105;
    public static final int tw__heart_animation_detail_60fps_00043 = 2131231106;
    public static final int tw__heart_animation_detail_60fps_00044 = 2131231107;
    public static final int tw__heart_animation_detail_60fps_00045 = 2131231108;
    public static final int tw__heart_animation_detail_60fps_00046 = 2131231109;
    public static final int tw__heart_animation_detail_60fps_00047 = 2131231110;
    public static final int tw__heart_animation_detail_60fps_00048 = 2131231111;
    public static final int tw__heart_animation_detail_60fps_00049 = 2131231112;
    public static final int tw__heart_animation_detail_60fps_00050 = 2131231113;
    public static final int tw__heart_animation_detail_60fps_00051 = 2131231114;
    public static final int tw__heart_animation_detail_60fps_00052 = 2131231115;
    public static final int tw__heart_animation_detail_60fps_00053 = 2131231116;
    public static final int tw__heart_animation_detail_60fps_00054 = 2131231117;
    public static final int tw__heart_animation_detail_60fps_00055 = 2131231118;
    public static final int tw__heart_animation_detail_60fps_00056 = 2131231119;
    public static final int tw__heart_animation_detail_60fps_00057 = 2131231120;
    public static final int tw__heart_animation_detail_60fps_00058 = 2131231121;
    public static final int tw__heart_animation_detail_60fps_00059 = 2131231122;
    /**
     * tw__ic_gif_badge (2131231123) follows the last animation frame directly. tw__gif_badge
     * (2131231062) is a different field, placed before the frames by sort order, so the two badge
     * names carry different numbers.
     */
    public static final int tw__ic_gif_badge = 2131231123;
    public static final int tw__ic_inline_share = 2131231124;
    public static final int tw__ic_logo_blue = 2131231125;
    public static final int tw__ic_logo_default = 2131231126;
    public static final int tw__ic_logo_white = 2131231127;
    public static final int tw__ic_play_default = 2131231128;
    public static final int tw__ic_play_pressed = 2131231129;
    public static final int tw__ic_retweet_dark = 2131231130;
    public static final int tw__ic_retweet_light = 2131231131;
    public static final int tw__ic_seekbar_bg = 2131231132;
    public static final int tw__ic_seekbar_progress_bg = 2131231133;
    public static final int tw__ic_seekbar_secondary_bg = 2131231134;
    public static final int tw__ic_tweet_photo_error_dark = 2131231135;
    public static final int tw__ic_tweet_photo_error_light = 2131231136;
    /**
     * The tw__ic_video_ names come in pairs, with the plain name one below its _pressed name.
     * pause is 2131231138 and pause_pressed is 2131231139, and the play and replay pairs follow in
     * the same way.
     */
    public static final int tw__ic_tweet_verified = 2131231137;
    public static final int tw__ic_video_pause = 2131231138;
    public static final int tw__ic_video_pause_pressed = 2131231139;
    public static final int tw__ic_video_play = 2131231140;
    public static final int tw__ic_video_play_pressed = 2131231141;
    public static final int tw__ic_video_replay = 2131231142;
    public static final int tw__ic_video_replay_pressed = 2131231143;
    public static final int tw__ic_vine_badge = 2131231144;
    public static final int tw__like_action = 2131231145;
    public static final int tw__login_btn = 2131231146;
    public static final int tw__login_btn_default = 2131231147;
    public static final int tw__login_btn_disabled = 2131231148;
    public static final int tw__login_btn_pressed = 2131231149;
    public static final int tw__player_overlay = 2131231150;
    public static final int tw__quote_tweet_border = 2131231151;
    public static final int tw__seekbar_thumb = 2131231152;
    public static final int tw__share_action = 2131231153;
    public static final int tw__video_pause_btn = 2131231154;
    public static final int tw__video_play_btn = 2131231155;
    public static final int tw__video_replay_btn = 2131231156;
    public static final int tw__video_seekbar = 2131231157;
    /**
     * Last and highest value, 2131231158. Since values rise with name order, a new name added
     * later in sort order would need a value above this one to keep that ordering.
     */
    public static final int tw__vine_badge = 2131231158;
}
