/*
 * A table of 511 named int constants whose declaration order is at once the ASCII order of their
 * names and the strictly ascending order of their values, from DOB at 2131820544 to zip at
 * 2131821121. In ASCII order upper-case letters and digits come before the underscore, and the
 * underscore comes before lower-case letters. The file holds no methods, no mutable state and no
 * startup work. Each field is a compile-time constant, so javac copies its number into every class
 * that reads it, and reading one never loads this class. Values mostly rise by one. Within the
 * range, 67 numbers belong to no field, and no two names share a value.
 */
package app.databinding;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies the
 * default public one, and an instance holds nothing of its own; members are reached only as static
 * names such as StringIds.DOB. Because every field is a constant variable, a class compiled
 * against an old value keeps that old number until it is itself recompiled. Every value differs
 * from every other, so any set of these names can serve together as case labels in one switch
 * without a duplicate-label compile error.
 */
public final class StringIds {
  /**
   * The four names that start with a capital come first because upper-case letters sort below
   * lower-case ones in ASCII. DOB, Password_sent, Search and Voucher_title take 2131820544 through
   * 2131820547, one apart, and the first lower-case name, abc_action_bar_home_description,
   * continues the run at 2131820548.
   */
  public static final int DOB = 2131820544;

  public static final int Password_sent = 2131820545;

  public static final int Search = 2131820546;

  public static final int Voucher_title = 2131820547;

  /**
   * The abc_ prefix run is contiguous, from 2131820548 here to 2131820586 at
   * abc_toolbar_collapse_description. Within it, abc_activity_chooser_view_see_all precedes
   * abc_activitychooserview_choose_application because the underscore (0x5F) sorts below 'c'
   * (0x63), and the order of the values follows that of the names.
   */
  public static final int abc_action_bar_home_description = 2131820548;

  public static final int abc_action_bar_up_description = 2131820549;

  public static final int abc_action_menu_overflow_description = 2131820550;

  public static final int abc_action_mode_done = 2131820551;

  public static final int abc_activity_chooser_view_see_all = 2131820552;

  public static final int abc_activitychooserview_choose_application = 2131820553;

  public static final int abc_capital_off = 2131820554;

  public static final int abc_capital_on = 2131820555;

  public static final int abc_font_family_body_1_material = 2131820556;

  public static final int abc_font_family_body_2_material = 2131820557;

  public static final int abc_font_family_button_material = 2131820558;

  public static final int abc_font_family_caption_material = 2131820559;

  public static final int abc_font_family_display_1_material = 2131820560;

  public static final int abc_font_family_display_2_material = 2131820561;

  public static final int abc_font_family_display_3_material = 2131820562;

  public static final int abc_font_family_display_4_material = 2131820563;

  public static final int abc_font_family_headline_material = 2131820564;

  public static final int abc_font_family_menu_material = 2131820565;

  public static final int abc_font_family_subhead_material = 2131820566;

  public static final int abc_font_family_title_material = 2131820567;

  public static final int abc_menu_alt_shortcut_label = 2131820568;

  public static final int abc_menu_ctrl_shortcut_label = 2131820569;

  public static final int abc_menu_delete_shortcut_label = 2131820570;

  public static final int abc_menu_enter_shortcut_label = 2131820571;

  public static final int abc_menu_function_shortcut_label = 2131820572;

  public static final int abc_menu_meta_shortcut_label = 2131820573;

  public static final int abc_menu_shift_shortcut_label = 2131820574;

  public static final int abc_menu_space_shortcut_label = 2131820575;

  public static final int abc_menu_sym_shortcut_label = 2131820576;

  public static final int abc_prepend_shortcut_label = 2131820577;

  public static final int abc_search_hint = 2131820578;

  public static final int abc_searchview_description_clear = 2131820579;

  public static final int abc_searchview_description_query = 2131820580;

  public static final int abc_searchview_description_search = 2131820581;

  public static final int abc_searchview_description_submit = 2131820582;

  public static final int abc_searchview_description_voice = 2131820583;

  public static final int abc_shareactionprovider_share_with = 2131820584;

  public static final int abc_shareactionprovider_share_with_application = 2131820585;

  public static final int abc_toolbar_collapse_description = 2131820586;

  /**
   * The value 2131820589 sits three above abc_toolbar_collapse_description at 2131820586, so
   * 2131820587 and 2131820588 match no name in this table. The name falls after the abc_ run
   * because "abo" sorts after "abc" on the third letter.
   */
  public static final int about_us = 2131820589;

  public static final int accept_terms = 2131820590;

  public static final int account = 2131820591;

  public static final int account_info = 2131820592;

  public static final int action_cart = 2131820593;

  public static final int action_sign_in = 2131820594;

  public static final int action_sign_in_short = 2131820595;

  public static final int add_address = 2131820596;

  public static final int add_address_first = 2131820597;

  public static final int add_billing_address = 2131820598;

  public static final int add_line2 = 2131820599;

  public static final int add_new_address = 2131820600;

  public static final int add_products_to_your_cart_first = 2131820601;

  public static final int add_profile_image = 2131820602;

  public static final int add_to_bag = 2131820603;

  public static final int add_to_cart = 2131820604;

  public static final int add_to_wishlist = 2131820605;

  public static final int additional_info = 2131820606;

  public static final int address = 2131820607;

  public static final int address_desc = 2131820608;

  public static final int address_title_reference = 2131820609;

  /**
   * addresses (2131820611) follows address_title_reference (2131820609), leaving 2131820610
   * unassigned. address_desc and address_title_reference come before addresses because the
   * underscore (0x5F) sorts below 'e' (0x65) at the eighth character.
   */
  public static final int addresses = 2131820611;

  public static final int alert_password_length = 2131820612;

  public static final int already_registered = 2131820613;

  public static final int app_id = 2131820614;

  public static final int app_name = 2131820615;

  public static final int appbar_scrolling_view_behavior = 2131820616;

  public static final int apply = 2131820617;

  public static final int apply_filters = 2131820618;

  public static final int apply_voucher = 2131820619;

  public static final int attach_file = 2131820620;

  /**
   * The nine auction_details_ names take the unbroken run 2131820621 to 2131820629, one value each
   * in name order, and auction_products continues at 2131820630.
   */
  public static final int auction_details_auction_id = 2131820621;

  public static final int auction_details_bid_status = 2131820622;

  public static final int auction_details_current_highest_bid = 2131820623;

  public static final int auction_details_my_automatic_bid = 2131820624;

  public static final int auction_details_my_last_bid = 2131820625;

  public static final int auction_details_product_name = 2131820626;

  public static final int auction_details_starting_price = 2131820627;

  public static final int auction_details_status = 2131820628;

  public static final int auction_details_winning_bid = 2131820629;

  public static final int auction_products = 2131820630;

  public static final int become_a_seller = 2131820631;

  public static final int best_sellers_label = 2131820632;

  public static final int bid_now = 2131820633;

  public static final int bidder_name_string = 2131820634;

  public static final int billing_address = 2131820635;

  public static final int billing_amp_shipping_address = 2131820636;

  public static final int bottom_sheet_behavior = 2131820637;

  public static final int buy_now = 2131820640;

  public static final int camera_pick = 2131820641;

  public static final int cancel = 2131820642;

  public static final int categories = 2131820643;

  /**
   * This run begins at 2131820645, two above categories at 2131820643, so 2131820644 belongs to no
   * name. character_counter_content_description precedes character_counter_pattern because 'c'
   * sorts before 'p'.
   */
  public static final int character_counter_content_description = 2131820645;

  public static final int character_counter_pattern = 2131820646;

  public static final int chat_with_admin = 2131820647;

  public static final int chat_with_seller = 2131820648;

  public static final int checkout = 2131820649;

  public static final int checkout_as = 2131820650;

  public static final int choose = 2131820651;

  public static final int choose_account = 2131820652;

  public static final int choose_billing_address = 2131820653;

  public static final int choose_delivery_address = 2131820654;

  public static final int choose_file = 2131820655;

  public static final int choose_from_library = 2131820656;

  public static final int choose_your_file = 2131820657;

  public static final int city = 2131820658;

  public static final int clear_all = 2131820659;

  public static final int colon = 2131820660;

  /**
   * The 23 names with the com_facebook_ prefix fill 2131820661 through 2131820683 without a gap.
   * Then comma_space takes 2131820684, because "com_" sorts below "comm" (the underscore is below
   * 'm').
   */
  public static final int com_facebook_device_auth_instructions = 2131820661;

  public static final int com_facebook_image_download_unknown_error = 2131820662;

  public static final int com_facebook_internet_permission_error_message = 2131820663;

  public static final int com_facebook_internet_permission_error_title = 2131820664;

  public static final int com_facebook_like_button_liked = 2131820665;

  public static final int com_facebook_like_button_not_liked = 2131820666;

  public static final int com_facebook_loading = 2131820667;

  public static final int com_facebook_loginview_cancel_action = 2131820668;

  public static final int com_facebook_loginview_log_in_button = 2131820669;

  public static final int com_facebook_loginview_log_in_button_continue = 2131820670;

  public static final int com_facebook_loginview_log_in_button_long = 2131820671;

  public static final int com_facebook_loginview_log_out_action = 2131820672;

  public static final int com_facebook_loginview_log_out_button = 2131820673;

  public static final int com_facebook_loginview_logged_in_as = 2131820674;

  public static final int com_facebook_loginview_logged_in_using_facebook = 2131820675;

  public static final int com_facebook_send_button_text = 2131820676;

  public static final int com_facebook_share_button_text = 2131820677;

  public static final int com_facebook_smart_device_instructions = 2131820678;

  public static final int com_facebook_smart_device_instructions_or = 2131820679;

  public static final int com_facebook_smart_login_confirmation_cancel = 2131820680;

  public static final int com_facebook_smart_login_confirmation_continue_as = 2131820681;

  public static final int com_facebook_smart_login_confirmation_title = 2131820682;

  public static final int com_facebook_tooltip_default = 2131820683;

  public static final int comma_space = 2131820684;

  /**
   * The common_google_play_services_ names run contiguously from 2131820685 to 2131820699, fifteen
   * values for fifteen names. Within the run, update_title precedes updating_text because at the
   * sixth letter of that word 'e' sorts before 'i'.
   */
  public static final int common_google_play_services_enable_button = 2131820685;

  public static final int common_google_play_services_enable_text = 2131820686;

  public static final int common_google_play_services_enable_title = 2131820687;

  public static final int common_google_play_services_install_button = 2131820688;

  public static final int common_google_play_services_install_text = 2131820689;

  public static final int common_google_play_services_install_title = 2131820690;

  public static final int common_google_play_services_notification_channel_name = 2131820691;

  public static final int common_google_play_services_notification_ticker = 2131820692;

  public static final int common_google_play_services_unknown_issue = 2131820693;

  public static final int common_google_play_services_unsupported_text = 2131820694;

  public static final int common_google_play_services_update_button = 2131820695;

  public static final int common_google_play_services_update_text = 2131820696;

  public static final int common_google_play_services_update_title = 2131820697;

  public static final int common_google_play_services_updating_text = 2131820698;

  public static final int common_google_play_services_wear_update_text = 2131820699;

  public static final int common_open_on_phone = 2131820700;

  public static final int common_signin_button_text = 2131820701;

  public static final int common_signin_button_text_long = 2131820702;

  public static final int company = 2131820703;

  public static final int confirm = 2131820704;

  public static final int confirm_deletion = 2131820705;

  public static final int confirm_signout = 2131820706;

  public static final int confirm_update_default_wishlist = 2131820707;

  public static final int contact_message = 2131820708;

  public static final int contact_seller = 2131820709;

  public static final int contact_us = 2131820710;

  /**
   * The digit '1' (0x31) sorts below the underscore, so continue1 at 2131820711 comes before
   * continue_as_a_guest at 2131820712.
   */
  public static final int continue1 = 2131820711;

  public static final int continue_as_a_guest = 2131820712;

  public static final int continue_shopping_btn = 2131820713;

  public static final int copy = 2131820714;

  public static final int country = 2131820715;

  public static final int create_account = 2131820716;

  public static final int cumulative = 2131820717;

  public static final int cust_service = 2131820718;

  /**
   * cust_service is 2131820718 and this name is 2131820721, so the two values between them match
   * no field here. cust_service sorts first because its underscore comes before the 'o' of
   * "custo".
   */
  public static final int customization_description = 2131820721;

  public static final int customizations = 2131820722;

  public static final int customizations_added = 2131820723;

  public static final int dashboard = 2131820724;

  /**
   * dashboard (2131820724) and default_wishlist (2131820729) leave four numbers between them with
   * no name. This is the widest single gap so far in the table.
   */
  public static final int default_wishlist = 2131820729;

  public static final int delete = 2131820730;

  public static final int delete_successful = 2131820731;

  public static final int deletion_failed = 2131820732;

  public static final int delivery_method = 2131820733;

  public static final int desc = 2131820734;

  public static final int deteled_successfully = 2131820736;

  public static final int discount_code = 2131820737;

  public static final int discount_codes = 2131820738;

  public static final int download = 2131820739;

  public static final int download_failed = 2131820740;

  public static final int download_started = 2131820741;

  public static final int downloading = 2131820742;

  public static final int drawer_close = 2131820743;

  public static final int drawer_open = 2131820744;

  public static final int dwnld_invoice = 2131820745;

  public static final int edit_change_address = 2131820746;

  public static final int edit_profile = 2131820747;

  public static final int edit_update = 2131820748;

  /**
   * edit_change_address, edit_profile and edit_update all precede editaction2, because at the
   * fifth character the underscore (0x5F) sorts just below 'a' (0x61).
   */
  public static final int editaction2 = 2131820749;

  public static final int email = 2131820750;

  public static final int empty_cart = 2131820751;

  public static final int empty_wishlist = 2131820752;

  public static final int enter_bid_amount_error = 2131820753;

  public static final int enter_comments = 2131820754;

  public static final int enter_coupon_code = 2131820755;

  public static final int enter_coupon_code_you_have = 2131820756;

  public static final int enter_title = 2131820757;

  public static final int enter_valid_email = 2131820758;

  public static final int enter_valid_name = 2131820759;

  public static final int enter_valid_phone_number = 2131820760;

  public static final int enter_your_coupon_code_if_you_have_one = 2131820761;

  public static final int error = 2131820762;

  public static final int error_field_required = 2131820763;

  public static final int error_home_page = 2131820764;

  public static final int error_incorrect_password = 2131820765;

  public static final int error_invalid_email = 2131820766;

  public static final int error_invalid_password = 2131820767;

  public static final int error_message = 2131820768;

  public static final int error_please_try_again = 2131820769;

  public static final int error_while_pacing_order = 2131820770;

  public static final int fab_transformation_scrim_behavior = 2131820771;

  public static final int fab_transformation_sheet_behavior = 2131820772;

  public static final int facebook = 2131820773;

  public static final int facebook_app_id = 2131820774;

  public static final int facebook_id = 2131820775;

  public static final int facebook_scheme = 2131820776;

  /**
   * facebook_scheme ends at 2131820776, and this name resumes at 2131820779, two numbers later.
   * The name sits after the facebook entries because "fc" sorts after "fa".
   */
  public static final int fcm_fallback_notification_channel_label = 2131820779;

  public static final int file_name_text = 2131820780;

  public static final int filemodifydate = 2131820781;

  public static final int filesize = 2131820782;

  public static final int filter = 2131820783;

  public static final int firstname = 2131820785;

  public static final int follow_your_order = 2131820786;

  public static final int forgot_your_password_ = 2131820787;

  public static final int get_a_fresh_start_with_us = 2131820790;

  public static final int google = 2131820791;

  /**
   * google is 2131820791 and grid_width is 2131820796, so four numbers in between carry no name.
   * The ascending order still holds across the jump.
   */
  public static final int grid_width = 2131820796;

  public static final int guest_checkout = 2131820797;

  public static final int have_a_voucher_code = 2131820798;

  public static final int hide_bottom_view_on_scroll_behavior = 2131820800;

  public static final int highest_bid = 2131820801;

  public static final int highest_bid_string = 2131820802;

  public static final int hint = 2131820803;

  public static final int home = 2131820804;

  public static final int home_ph = 2131820805;

  public static final int hyphen_space = 2131820806;

  public static final int i_agree_to_the_terms = 2131820807;

  public static final int in_stock = 2131820808;

  public static final int incorrect_zip = 2131820809;

  public static final int info_updated = 2131820810;

  public static final int instagram = 2131820811;

  public static final int instant_checkout = 2131820812;

  public static final int instead_of = 2131820813;

  public static final int invoice = 2131820814;

  public static final int is_require_text = 2131820816;

  public static final int items_found = 2131820817;

  public static final int just_now = 2131820818;

  public static final int lastname = 2131820819;

  public static final int leave_a_message = 2131820820;

  public static final int less_bid_amount_entered_error = 2131820821;

  public static final int limit_for_return_quantity = 2131820822;

  public static final int log_out = 2131820823;

  /**
   * log_out (2131820823) precedes loginFormSignInButton (2131820824) because the underscore sorts
   * below 'i'. In loginFormSignInButton versus loginFormSubHeading, the 'i' of "Sign" sorts below
   * the 'u' of "Sub".
   */
  public static final int loginFormSignInButton = 2131820824;

  public static final int loginFormSubHeading = 2131820825;

  public static final int make_your_bid_now = 2131820826;

  public static final int marketplace = 2131820827;

  public static final int merchandise_returns = 2131820830;

  public static final int message = 2131820831;

  public static final int messages = 2131820832;

  public static final int messenger_send_button_text = 2131820833;

  public static final int minimum_purchase = 2131820834;

  public static final int minus = 2131820835;

  public static final int miss = 2131820836;

  public static final int mobile_phn = 2131820837;

  public static final int more = 2131820838;

  public static final int move = 2131820839;

  public static final int mr = 2131820840;

  public static final int mtrl_chip_close_icon_content_description = 2131820841;

  public static final int my_addresses = 2131820842;

  public static final int my_credit_slips = 2131820843;

  public static final int my_merchandise_returns = 2131820844;

  public static final int my_orders = 2131820845;

  public static final int my_personal_information = 2131820846;

  public static final int my_wishlists = 2131820847;

  public static final int new_password = 2131820848;

  public static final int new_products = 2131820849;

  public static final int new_user_signup = 2131820850;

  public static final int new_version_available = 2131820851;

  public static final int new_wishlist = 2131820852;

  public static final int newsletter = 2131820853;

  public static final int newsletter_label = 2131820854;

  public static final int next_minimum_bid_string = 2131820855;

  /**
   * Capital letters sort below the underscore, so noProduct, noProductExp, noReview and noSpec
   * (2131820856 to 2131820859) come before no_Product at 2131820860. noProduct, no_Product and
   * no_products (2131820876) are three separate constants, and nothing in the code relates them,
   * so changing which one a caller names changes the number it gets.
   */
  public static final int noProduct = 2131820856;

  public static final int noProductExp = 2131820857;

  public static final int noReview = 2131820858;

  public static final int noSpec = 2131820859;

  public static final int no_Product = 2131820860;

  public static final int no_address_available = 2131820861;

  public static final int no_auction_product = 2131820862;

  public static final int no_auction_product_available = 2131820863;

  public static final int no_bids = 2131820864;

  public static final int no_bids_available = 2131820865;

  public static final int no_content = 2131820866;

  public static final int no_filters = 2131820867;

  public static final int no_internet_connection = 2131820868;

  public static final int no_notification = 2131820869;

  public static final int no_of_items = 2131820870;

  public static final int no_of_voucher = 2131820871;

  public static final int no_order_placed = 2131820872;

  public static final int no_other_wishlists_available = 2131820873;

  public static final int no_payment_method_selected = 2131820874;

  public static final int no_product_in_wishlist = 2131820875;

  public static final int no_products = 2131820876;

  public static final int no_products_available_yet = 2131820877;

  public static final int no_recent_notifications = 2131820879;

  public static final int no_voucher = 2131820882;

  public static final int no_vouchers_available = 2131820883;

  public static final int notification = 2131820884;

  public static final int notify1 = 2131820885;

  /**
   * num1 to num5 hold the consecutive values 2131820886 to 2131820890, which follows only from
   * their adjacent places in name order. The next name, number_required, takes 2131820891 because
   * "num1" sorts before "numb" ('1' is below 'b').
   */
  public static final int num1 = 2131820886;

  public static final int num2 = 2131820887;

  public static final int num3 = 2131820888;

  public static final int num4 = 2131820889;

  public static final int num5 = 2131820890;

  public static final int number_required = 2131820891;

  public static final int of_toast_for_no_of_item = 2131820892;

  public static final int ok = 2131820893;

  public static final int on_sale = 2131820894;

  public static final int or_continue_with = 2131820895;

  public static final int or_use_email = 2131820896;

  public static final int order_confirmation = 2131820897;

  public static final int order_detailbutton = 2131820898;

  public static final int order_details = 2131820899;

  public static final int order_id = 2131820900;

  public static final int order_label = 2131820901;

  public static final int order_paced = 2131820902;

  public static final int order_payment_method = 2131820903;

  public static final int order_placed_message = 2131820904;

  public static final int order_placed_message_without_refrence = 2131820905;

  public static final int order_reorder = 2131820906;

  public static final int order_summary = 2131820907;

  public static final int order_total = 2131820908;

  public static final int order_x = 2131820909;

  /**
   * orderref follows every order_ name because the underscore sorts below 'r'. The next name,
   * out_of_stock, skips to 2131820912, leaving 2131820911 without a field.
   */
  public static final int orderref = 2131820910;

  public static final int out_of_stock = 2131820912;

  public static final int overFlowMenu = 2131820913;

  public static final int pack_content = 2131820914;

  public static final int password = 2131820915;

  public static final int password_confirmation = 2131820916;

  public static final int password_toggle_content_description = 2131820917;

  public static final int path_password_eye = 2131820918;

  public static final int path_password_eye_mask_strike_through = 2131820919;

  public static final int path_password_eye_mask_visible = 2131820920;

  public static final int path_password_strike_through = 2131820921;

  public static final int payment_detail = 2131820922;

  public static final int payment_failed = 2131820923;

  public static final int payment_information = 2131820924;

  public static final int payment_method = 2131820925;

  public static final int permission_rationale = 2131820927;

  public static final int pictures = 2131820930;

  public static final int place_bid_as_automatic = 2131820931;

  public static final int place_order = 2131820932;

  /**
   * placed_on at 2131820933 and please_add_data_before_saving at 2131820937 leave three numbers
   * between them with no name. place_bid_as_automatic and place_order sort before placed_on
   * because the underscore comes before 'd'.
   */
  public static final int placed_on = 2131820933;

  public static final int please_add_data_before_saving = 2131820937;

  public static final int please_enter_valid_dob = 2131820938;

  public static final int please_login_first = 2131820939;

  public static final int please_wait = 2131820940;

  public static final int popular_label = 2131820941;

  public static final int press_back_to_exit = 2131820942;

  public static final int print_out = 2131820943;

  public static final int priority = 2131820944;

  public static final int privacy_policy = 2131820945;

  public static final int proceed_to_checkout = 2131820946;

  public static final int processing_request_response = 2131820947;

  public static final int product_added = 2131820948;

  public static final int product_added_to_wishlist = 2131820949;

  public static final int product_customization = 2131820950;

  public static final int product_delete = 2131820951;

  public static final int product_desc = 2131820952;

  public static final int product_moved_successfully = 2131820953;

  public static final int product_review = 2131820954;

  public static final int product_saved = 2131820955;

  public static final int product_spec = 2131820956;

  public static final int products = 2131820957;

  public static final int prompt_email = 2131820959;

  public static final int prompt_password = 2131820960;

  public static final int qnty = 2131820961;

  public static final int quant = 2131820962;

  public static final int quantity = 2131820963;

  public static final int rate = 2131820964;

  public static final int refreshing_profile_image = 2131820967;

  public static final int register = 2131820968;

  public static final int remind_later = 2131820969;

  public static final int reorder = 2131820970;

  public static final int request = 2131820971;

  /**
   * request_RMA (2131820972) follows request (2131820971) because a name that is a prefix of
   * another sorts first. The value after it, 2131820974, belongs to no field, since required_field
   * jumps from required at 2131820973 to 2131820975.
   */
  public static final int request_RMA = 2131820972;

  public static final int required = 2131820973;

  public static final int required_field = 2131820975;

  public static final int required_state = 2131820976;

  public static final int results = 2131820977;

  public static final int retry = 2131820978;

  public static final int returnedquantity = 2131820979;

  public static final int returnquantity = 2131820980;

  public static final int review_comment = 2131820981;

  public static final int review_title = 2131820982;

  public static final int review_your_order = 2131820983;

  public static final int same_address = 2131820985;

  public static final int save = 2131820986;

  public static final int search_hint = 2131820987;

  public static final int search_menu_title = 2131820988;

  public static final int security_string = 2131820989;

  public static final int select_color = 2131820990;

  public static final int select_currency = 2131820991;

  public static final int select_item = 2131820993;

  public static final int select_language = 2131820994;

  public static final int select_product = 2131820995;

  public static final int select_reason = 2131820996;

  public static final int select_shipping_method = 2131820997;

  public static final int seller_collection = 2131820998;

  public static final int seller_details = 2131820999;

  /**
   * seller_orders at 2131821003 is four above seller_details at 2131820999, so three values in
   * between carry no name. The seller_ entries come after every select_ entry because 'c' sorts
   * before 'l' at the fourth letter.
   */
  public static final int seller_orders = 2131821003;

  public static final int seller_product = 2131821004;

  public static final int seller_profile = 2131821005;

  public static final int seller_shop = 2131821007;

  public static final int send = 2131821008;

  public static final int send_message = 2131821009;

  public static final int server_error = 2131821010;

  public static final int set_default_wishlist = 2131821011;

  public static final int ship_to_this_address = 2131821012;

  public static final int shipping_address = 2131821013;

  public static final int shipping_method = 2131821015;

  /**
   * shipping_method is 2131821015 and this is 2131821019, leaving three numbers unassigned.
   * ship_to_this_address sorts before shipping_address, and shop_for before shopping_cart, because
   * in each pair the underscore comes before 'p'.
   */
  public static final int shop_first_to_see_your_orders_here = 2131821019;

  public static final int shop_for = 2131821020;

  public static final int shopping_cart = 2131821022;

  public static final int show_password = 2131821023;

  public static final int sign_in_your_account_to_start = 2131821024;

  public static final int signin = 2131821025;

  public static final int signout = 2131821026;

  public static final int signup = 2131821027;

  public static final int social_title = 2131821029;

  public static final int sort = 2131821031;

  public static final int sort_by = 2131821032;

  public static final int special_offers = 2131821033;

  public static final int specials_label = 2131821034;

  public static final int starting_bid_price_string = 2131821035;

  public static final int state = 2131821036;

  public static final int status_bar_notification_info_overflow = 2131821037;

  public static final int sub_categories = 2131821039;

  public static final int sub_category = 2131821040;

  public static final int sub_heading = 2131821041;

  public static final int submit = 2131821043;

  public static final int subscribe_button_label = 2131821044;

  public static final int subscribe_edittext_hint = 2131821045;

  public static final int subtotal = 2131821046;

  public static final int subtotal_with_string = 2131821047;

  public static final int terms_cond = 2131821048;

  public static final int text = 2131821049;

  /**
   * A name's length has no effect on its value: this long name takes 2131821050 and the next takes
   * 2131821051, one step as usual.
   */
  public static final int the_combination_selected_is_not_available_for_this_product = 2131821050;

  public static final int the_minimum_purchase_order_quantity_for_the_product_is_x = 2131821051;

  public static final int there_is_no_items_in_your_wishlist = 2131821053;

  public static final int timeout = 2131821054;

  public static final int title = 2131821055;

  public static final int title_activity_login = 2131821056;

  public static final int title_contact_us = 2131821057;

  public static final int title_update_app = 2131821058;

  public static final int title_your_address = 2131821059;

  public static final int total = 2131821061;

  public static final int total_product = 2131821063;

  public static final int total_shipping = 2131821064;

  public static final int total_shipping_tax_inclusive = 2131821065;

  public static final int total_tax = 2131821066;

  public static final int total_vouchers = 2131821067;

  public static final int total_vouchers_tax_inclusive = 2131821068;

  public static final int total_x = 2131821069;

  /**
   * The 18 names with the tw__ prefix fill 2131821070 through 2131821087, and twitter follows at
   * 2131821088. The double underscore sorts below the 'i' of twitter, which places the whole
   * prefix run first.
   */
  public static final int tw__composer_hint = 2131821070;

  public static final int tw__like_tweet = 2131821071;

  public static final int tw__liked_tweet = 2131821072;

  public static final int tw__loading_tweet = 2131821073;

  public static final int tw__login_btn_txt = 2131821074;

  public static final int tw__max_tweet_chars = 2131821075;

  public static final int tw__pause = 2131821076;

  public static final int tw__play = 2131821077;

  public static final int tw__post_tweet = 2131821078;

  public static final int tw__relative_date_format_long = 2131821079;

  public static final int tw__relative_date_format_short = 2131821080;

  public static final int tw__replay = 2131821081;

  public static final int tw__retweeted_by_format = 2131821082;

  public static final int tw__share_content_format = 2131821083;

  public static final int tw__share_subject_format = 2131821084;

  public static final int tw__share_tweet = 2131821085;

  public static final int tw__tweet_content_description = 2131821086;

  public static final int tw__tweet_media = 2131821087;

  public static final int twitter = 2131821088;

  /**
   * twitter at 2131821088 and unitprice at 2131821092 leave three numbers with no name, the last
   * gap of that size in the table.
   */
  public static final int unitprice = 2131821092;

  public static final int update = 2131821093;

  public static final int update_cart = 2131821094;

  public static final int upload = 2131821095;

  public static final int upload_picture_from_device = 2131821096;

  public static final int valid_till = 2131821099;

  public static final int view = 2131821100;

  public static final int view_all = 2131821101;

  public static final int view_all_products = 2131821102;

  /**
   * view_all, view_all_products and view_all_x (2131821101 to 2131821103) stay in
   * prefix-then-suffix order, and view_terms_and_conditions jumps to 2131821106.
   */
  public static final int view_all_x = 2131821103;

  public static final int view_terms_and_conditions = 2131821106;

  public static final int voucher_value = 2131821107;

  public static final int want_to_proceed = 2131821108;

  public static final int welcome_to_lansalor = 2131821109;

  public static final int wishlist_created = 2131821110;

  public static final int wishlist_name = 2131821111;

  public static final int write_a_review = 2131821112;

  public static final int x_out_of_5 = 2131821114;

  /**
   * you_ names come before your_ names because the underscore sorts below 'r'. After this field
   * the values skip from 2131821115 to 2131821116, then run one apart through your_bag_is_empty.
   */
  public static final int you_are_already_logged_in_with_admin_account_do_you_want_to_logout = 2131821115;

  public static final int you_do_not_have_any_wishlist_yet = 2131821116;

  public static final int you_must_wait_for_confirmation_message = 2131821117;

  public static final int your_automatic_bid = 2131821118;

  public static final int your_bag_is_empty = 2131821119;

  /**
   * This is the last and largest value, 2131821121. It lies 15662526 below Integer.MAX_VALUE
   * (2147483647), so int arithmetic that starts from it wraps negative only when more than that
   * amount is added. Its span from DOB is 577, which covers 578 numbers for 511 names.
   */
  public static final int zip = 2131821121;
}
