/*
 * Defines a table of named int constants and nothing else: no methods, no instance state, no
 * logic. Other code reads a value as ViewIds.NAME. Each field is a static final int set from a
 * literal, so it is a compile-time constant that the Java compiler copies into every class that
 * uses it; a changed value reaches a caller only after that caller is recompiled. Names run
 * roughly in ASCII order with capitalised names first, and the values mostly climb with that
 * order, with gaps and at least one entry out of place.
 */
package app.databinding;

/**
 * Every member is a public static final int, so values are read through the class name and no
 * instance is ever needed. The final modifier stops subclassing, so no other type can add to or
 * shadow this set of names through inheritance.
 */
public final class ViewIds {
    /**
     * ALT starts the table at 2131361792, the lowest value listed. ASCII ordering puts every
     * uppercase letter before every lowercase one, so the capitalised names from here through SYM
     * come first and take the smallest values.
     */
    public static final int ALT = 2131361792;
    public static final int CTRL = 2131361793;
    /**
     * Customizations_button is a different field from anything spelled with a lowercase c. Java
     * names are case-sensitive, so an identifier that differs only in case refers to another
     * field, or fails to compile if no such field exists.
     */
    public static final int Customizations_button = 2131361794;
    public static final int FUNCTION = 2131361795;
    /**
     * Fname (2131361796) and fname further down (2131362046) are separate fields with different
     * values. Using the wrong capitalisation still compiles, but any comparison against the other
     * value fails silently.
     */
    public static final int Fname = 2131361796;
    public static final int Indicator = 2131361797;
    /**
     * LName (2131361798), Lname (2131361799) and lname further down (2131362105) differ only in
     * letter case. They are three distinct values, so matching against one never matches the other
     * two.
     */
    public static final int LName = 2131361798;
    /**
     * Lname sits directly after LName because uppercase N sorts before lowercase n in ASCII, and
     * its value is one higher, 2131361799 against 2131361798.
     */
    public static final int Lname = 2131361799;
    public static final int META = 2131361800;
    public static final int QuantityLayout = 2131361801;
    /**
     * RequestRMAButton (2131361802) and Request_RMA (2131361803) are adjacent but unrelated
     * constants. The underscore and the suffix both change the name, so each must be referenced
     * exactly as spelled.
     */
    public static final int RequestRMAButton = 2131361802;
    public static final int Request_RMA = 2131361803;
    public static final int SHIFT = 2131361804;
    public static final int SYM = 2131361805;
    /**
     * The lowercase-initial names begin here at 2131361806, one above SYM's 2131361805, and their
     * values keep rising with the names from this point on.
     */
    public static final int about_us = 2131361806;
    public static final int account = 2131361807;
    public static final int action0 = 2131361808;
    public static final int action_bar = 2131361809;
    public static final int action_bar_activity_content = 2131361810;
    public static final int action_bar_container = 2131361811;
    public static final int action_bar_root = 2131361812;
    public static final int action_bar_spinner = 2131361813;
    public static final int action_bar_subtitle = 2131361814;
    public static final int action_bar_title = 2131361815;
    public static final int action_cart = 2131361816;
    public static final int action_container = 2131361817;
    public static final int action_context_bar = 2131361818;
    public static final int action_divider = 2131361819;
    public static final int action_image = 2131361820;
    public static final int action_menu_divider = 2131361821;
    public static final int action_menu_presenter = 2131361822;
    public static final int action_mode_bar = 2131361823;
    public static final int action_mode_bar_stub = 2131361824;
    public static final int action_mode_close_button = 2131361825;
    public static final int action_text = 2131361826;
    /**
     * Because these fields are constant expressions, they can be used as case labels in a switch.
     * Two labels with equal values in the same switch are a compile error, which is one way an
     * accidental duplicate value would show up.
     */
    public static final int actions = 2131361827;
    public static final int activity_chooser_view_content = 2131361828;
    public static final int add = 2131361829;
    public static final int add_invoice_address = 2131361830;
    public static final int add_message_layout = 2131361831;
    public static final int add_new_Address_button = 2131361832;
    public static final int add_voucher_layout = 2131361833;
    public static final int additional = 2131361834;
    public static final int address = 2131361835;
    public static final int address1 = 2131361836;
    public static final int address2 = 2131361837;
    public static final int address_continue = 2131361838;
    public static final int address_delivery = 2131361839;
    public static final int address_layout = 2131361840;
    public static final int address_main = 2131361841;
    public static final int address_shipping = 2131361842;
    public static final int adjust_height = 2131361843;
    public static final int adjust_width = 2131361844;
    public static final int adminChatList = 2131361845;
    public static final int alertTitle = 2131361846;
    public static final int alias = 2131361847;
    /**
     * No field here holds 2131361848, the value between alias (2131361847) and always
     * (2131361849). Gaps like this recur through the table, so a value cannot be worked out by
     * counting entries from ALT.
     */
    public static final int always = 2131361849;
    public static final int apply_button = 2131361850;
    public static final int apply_voucher = 2131361851;
    public static final int async = 2131361852;
    public static final int attach = 2131361853;
    public static final int attachUploadFile = 2131361854;
    public static final int attachment_recycler_view = 2131361855;
    public static final int attributes_layout = 2131361856;
    public static final int auction = 2131361857;
    public static final int auction_details = 2131361858;
    public static final int auction_layout = 2131361859;
    public static final int auto = 2131361860;
    public static final int automatic = 2131361861;
    public static final int automatic_bid_checkbox = 2131361862;
    /**
     * banner_pager jumps to 2131361864 from automatic_bid_checkbox's 2131361862, skipping
     * 2131361863. Its neighbours' values give no way to predict a new constant's value.
     */
    public static final int banner_pager = 2131361864;
    public static final int baseline = 2131361867;
    public static final int become_seller = 2131361868;
    public static final int beginning = 2131361869;
    public static final int bid_status = 2131361870;
    public static final int bidding_price_edittext = 2131361871;
    public static final int bids_recycler_view = 2131361872;
    public static final int blocking = 2131361873;
    public static final int bottom = 2131361874;
    public static final int bottomBar = 2131361875;
    public static final int bottom_buttons = 2131361876;
    public static final int bottom_separator = 2131361877;
    public static final int box_count = 2131361878;
    public static final int browser_actions_header_text = 2131361879;
    public static final int browser_actions_menu_item_icon = 2131361880;
    public static final int browser_actions_menu_item_text = 2131361881;
    public static final int browser_actions_menu_items = 2131361882;
    public static final int browser_actions_menu_view = 2131361883;
    public static final int btnLayout = 2131361884;
    /**
     * button (2131361886) and button1 (2131361887) are consecutive, while btnLayout above is
     * 2131361884. The missing 2131361885 is another gap, not an error in ordering.
     */
    public static final int button = 2131361886;
    public static final int button1 = 2131361887;
    public static final int buttonPanel = 2131361889;
    public static final int call_to_action_view = 2131361890;
    public static final int cancel_action = 2131361891;
    public static final int cancel_button = 2131361892;
    public static final int card = 2131361893;
    public static final int card_layout = 2131361894;
    public static final int card_view = 2131361895;
    public static final int cardview = 2131361896;
    public static final int cart_buttons = 2131361897;
    public static final int cart_products = 2131361898;
    public static final int cart_total = 2131361899;
    public static final int categories = 2131361900;
    public static final int category_image = 2131361901;
    public static final int category_item_list = 2131361902;
    public static final int category_menu = 2131361903;
    public static final int category_name = 2131361904;
    public static final int category_view_pager = 2131361905;
    public static final int center = 2131361906;
    public static final int chat = 2131361910;
    /**
     * checkBox (2131361912) and checkbox (2131361913) differ only in the case of one letter and
     * hold different values. Code that compares an id against one of them treats the other as a
     * different id.
     */
    public static final int checkBox = 2131361912;
    public static final int checkbox = 2131361913;
    public static final int checkedTextView1 = 2131361914;
    public static final int checkedTextView2 = 2131361915;
    public static final int checkout_address = 2131361916;
    public static final int checkout_btn = 2131361917;
    public static final int checkout_order = 2131361918;
    public static final int checkout_payment = 2131361919;
    public static final int checkout_shipping = 2131361920;
    public static final int choose = 2131361921;
    public static final int chronometer = 2131361922;
    public static final int city = 2131361923;
    public static final int cms = 2131361926;
    public static final int collapseActionView = 2131361927;
    public static final int collapsing_toolbar = 2131361928;
    public static final int collection_rv = 2131361929;
    public static final int column = 2131361930;
    public static final int column_reverse = 2131361931;
    /**
     * The names with the com_facebook_ prefix form one unbroken run of ten values, 2131361932
     * through 2131361941. Renaming or removing any of them breaks every caller that references the
     * name, at compile time.
     */
    public static final int com_facebook_body_frame = 2131361932;
    public static final int com_facebook_button_xout = 2131361933;
    public static final int com_facebook_device_auth_instructions = 2131361934;
    public static final int com_facebook_fragment_container = 2131361935;
    public static final int com_facebook_login_fragment_progress_bar = 2131361936;
    public static final int com_facebook_smart_instructions_0 = 2131361937;
    public static final int com_facebook_smart_instructions_or = 2131361938;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131361939;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131361940;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131361941;
    public static final int combination_unavialable = 2131361942;
    public static final int comment = 2131361943;
    public static final int company = 2131361944;
    public static final int company_layout = 2131361945;
    public static final int condition = 2131361946;
    public static final int confirm_pswd = 2131361947;
    public static final int confirmation_code = 2131361948;
    public static final int contact = 2131361949;
    public static final int contact_seller = 2131361950;
    /**
     * container, content, contentPanel and content_frame hold consecutive values 2131361951
     * through 2131361954. A shared stem in a name says nothing about how its value relates to the
     * others.
     */
    public static final int container = 2131361951;
    public static final int content = 2131361952;
    public static final int contentPanel = 2131361953;
    public static final int content_frame = 2131361954;
    public static final int content_viewpager = 2131361955;
    public static final int coordinator = 2131361956;
    public static final int countdown_view = 2131361957;
    public static final int country = 2131361958;
    public static final int crash_reporting_present = 2131361959;
    public static final int credit_slips = 2131361960;
    public static final int cust_service = 2131361961;
    public static final int custom = 2131361962;
    public static final int customPanel = 2131361963;
    public static final int customer_auction_details = 2131361964;
    public static final int customization = 2131361969;
    public static final int customizations_view = 2131361970;
    public static final int customize_picture = 2131361971;
    public static final int customize_quantity_edittext = 2131361972;
    public static final int customize_text = 2131361973;
    public static final int dark = 2131361974;
    public static final int dashboard = 2131361975;
    public static final int data = 2131361976;
    /**
     * dataBinding (2131361977) sits between data (2131361976) and dataView (2131361978) because
     * ASCII puts uppercase B before uppercase V. The order follows character codes, not word
     * meaning.
     */
    public static final int dataBinding = 2131361977;
    public static final int dataView = 2131361978;
    public static final int date_editText = 2131361979;
    public static final int decor_content_parent = 2131361980;
    public static final int default_activity_button = 2131361981;
    public static final int default_product_list = 2131361982;
    public static final int delete = 2131361983;
    public static final int deleteBtn = 2131361984;
    public static final int deleteCustomizationBtn = 2131361985;
    public static final int delivery_main = 2131361986;
    public static final int desc = 2131361987;
    public static final int desc_data = 2131361988;
    public static final int description = 2131361989;
    public static final int description_container = 2131361990;
    public static final int design_bottom_sheet = 2131361991;
    public static final int design_menu_item_action_area = 2131361992;
    public static final int design_menu_item_action_area_stub = 2131361993;
    public static final int design_menu_item_text = 2131361994;
    public static final int design_navigation_view = 2131361995;
    public static final int details = 2131361996;
    public static final int differentAddress = 2131361997;
    /**
     * dir_path is 2131361999 and disableHome is 2131362001. The value between them, 2131362000,
     * has no field in this table.
     */
    public static final int dir_path = 2131361999;
    public static final int disableHome = 2131362001;
    public static final int discount_code = 2131362002;
    public static final int display_always = 2131362003;
    public static final int dob = 2131362004;
    public static final int downloads = 2131362005;
    public static final int drawer = 2131362006;
    public static final int editText1 = 2131362007;
    public static final int edit_query = 2131362008;
    public static final int email = 2131362009;
    public static final int emailAddress = 2131362010;
    public static final int email_field = 2131362011;
    public static final int email_id = 2131362012;
    public static final int empty_text = 2131362013;
    public static final int empty_view = 2131362014;
    public static final int end = 2131362015;
    public static final int end_padder = 2131362016;
    /**
     * errorTv is 2131362020, three above end_padder's 2131362016. Values 2131362017 through
     * 2131362019 are unassigned here.
     */
    public static final int errorTv = 2131362020;
    public static final int error_comment = 2131362021;
    public static final int error_text = 2131362022;
    public static final int error_title = 2131362023;
    /**
     * ic_badge is listed among the e names but holds 2131362067, which falls between home_ph
     * (2131362066) and icon (2131362068) further down. Because of entries like this one, the list
     * cannot be assumed sorted by value when searching for a number or inserting a new name.
     */
    public static final int ic_badge = 2131362067;
    /**
     * expand_activities_button resumes the rising sequence at 2131362025. 2131362024 has no field,
     * and ic_badge's value belongs much further on.
     */
    public static final int expand_activities_button = 2131362025;
    public static final int expanded_menu = 2131362026;
    public static final int extra_banners = 2131362027;
    public static final int extra_products_slider = 2131362028;
    public static final int fab = 2131362029;
    public static final int facebook_login = 2131362030;
    public static final int featuredCategoryRecy = 2131362031;
    public static final int filemodifydate = 2131362032;
    public static final int filename = 2131362033;
    public static final int filesize = 2131362034;
    public static final int filetype = 2131362035;
    public static final int fill = 2131362036;
    public static final int filled = 2131362039;
    public static final int filter_category = 2131362040;
    public static final int firstname = 2131362041;
    public static final int fixed = 2131362042;
    public static final int flex_end = 2131362043;
    public static final int flex_start = 2131362044;
    /**
     * fname is the lowercase partner of Fname near the top. The two are 250 apart (2131362046
     * against 2131361796) because lowercase f sorts after every capitalised name.
     */
    public static final int fname = 2131362046;
    public static final int forever = 2131362047;
    public static final int forgot_password = 2131362048;
    public static final int frame_layout = 2131362049;
    public static final int full_container = 2131362051;
    public static final int ghost_view = 2131362052;
    public static final int go_to_address = 2131362053;
    public static final int go_to_address_bil = 2131362054;
    public static final int gone = 2131362055;
    public static final int group_divider = 2131362056;
    public static final int header = 2131362058;
    public static final int heading = 2131362059;
    public static final int heart_off = 2131362060;
    public static final int heart_on = 2131362061;
    public static final int height = 2131362062;
    public static final int home = 2131362063;
    public static final int homeAsUp = 2131362064;
    public static final int home_page_product = 2131362065;
    public static final int home_ph = 2131362066;
    /**
     * icon is 2131362068, one above the out-of-place ic_badge's 2131362067 declared among the e
     * names. A text search by value finds ic_badge far from here.
     */
    public static final int icon = 2131362068;
    public static final int icon_group = 2131362069;
    public static final int icon_only = 2131362070;
    public static final int icons = 2131362071;
    public static final int ifRoom = 2131362072;
    public static final int image = 2131362073;
    public static final int imageView2 = 2131362075;
    public static final int image_layout = 2131362076;
    public static final int info = 2131362077;
    public static final int inline = 2131362078;
    public static final int insta_email_id = 2131362079;
    public static final int invisible = 2131362080;
    public static final int invoice = 2131362081;
    public static final int invoice_address = 2131362082;
    public static final int invoice_layout = 2131362083;
    public static final int italic = 2131362084;
    public static final int item_detail_container = 2131362085;
    public static final int item_detail_layout = 2131362086;
    public static final int item_label = 2131362087;
    public static final int item_list = 2131362088;
    public static final int item_touch_helper_previous_elevation = 2131362089;
    public static final int items = 2131362090;
    public static final int label = 2131362091;
    public static final int labeled = 2131362092;
    public static final int large = 2131362094;
    public static final int largeLabel = 2131362095;
    public static final int last_name = 2131362096;
    public static final int layout = 2131362097;
    public static final int left = 2131362098;
    public static final int light = 2131362099;
    public static final int line1 = 2131362100;
    public static final int line3 = 2131362101;
    public static final int list = 2131362102;
    public static final int listMode = 2131362103;
    public static final int list_item = 2131362104;
    /**
     * lname (2131362105) is the third case variant alongside LName and Lname at the top. Each
     * refers to its own value.
     */
    public static final int lname = 2131362105;
    public static final int load_more_progress_bar = 2131362106;
    public static final int login = 2131362107;
    public static final int loginClick = 2131362108;
    public static final int logout = 2131362109;
    public static final int mainLayout = 2131362110;
    public static final int main_category_tabs = 2131362111;
    public static final int main_layout = 2131362112;
    public static final int main_progress_bar = 2131362113;
    public static final int marketplace = 2131362114;
    public static final int masked = 2131362115;
    public static final int media_actions = 2131362116;
    public static final int menu_button = 2131362117;
    public static final int merchandise = 2131362118;
    public static final int message = 2131362119;
    public static final int message_field = 2131362120;
    /**
     * message_recycler_view is 2131362122 while message_field above is 2131362120, so 2131362121
     * is another unassigned value.
     */
    public static final int message_recycler_view = 2131362122;
    public static final int messenger_send_button = 2131362124;
    public static final int method_available = 2131362125;
    public static final int middle = 2131362126;
    public static final int mini = 2131362127;
    public static final int mobile_ph = 2131362128;
    public static final int move_button = 2131362129;
    public static final int mtrl_child_content_container = 2131362130;
    public static final int mtrl_internal_children_alpha_tag = 2131362131;
    public static final int multiply = 2131362132;
    public static final int myaddressLayout = 2131362133;
    public static final int myprogressbar = 2131362134;
    public static final int name = 2131362135;
    public static final int navigation_header_container = 2131362136;
    public static final int navigation_view_left = 2131362137;
    public static final int never = 2131362138;
    public static final int never_display = 2131362139;
    public static final int new_password = 2131362140;
    public static final int newsletter = 2131362141;
    public static final int nextArrow = 2131362142;
    public static final int no_notification = 2131362144;
    public static final int no_product = 2131362146;
    public static final int none = 2131362148;
    public static final int normal = 2131362149;
    public static final int notification = 2131362150;
    public static final int notification_background = 2131362151;
    public static final int notification_main_column = 2131362152;
    public static final int notification_main_column_container = 2131362153;
    public static final int notification_present = 2131362154;
    public static final int notifications = 2131362155;
    public static final int nowrap = 2131362156;
    public static final int oldPrice = 2131362157;
    public static final int onAttachStateChangeListener = 2131362158;
    public static final int onDateChanged = 2131362159;
    public static final int open_graph = 2131362160;
    public static final int optin = 2131362161;
    public static final int order = 2131362162;
    public static final int orderReference = 2131362164;
    public static final int order_card = 2131362166;
    public static final int order_continue = 2131362167;
    public static final int order_details = 2131362168;
    public static final int order_main = 2131362170;
    public static final int order_menu = 2131362171;
    public static final int order_reference_spinner = 2131362172;
    public static final int outline = 2131362174;
    public static final int pack_product_layout = 2131362175;
    public static final int pack_product_recyclerView = 2131362176;
    public static final int packed = 2131362177;
    public static final int page = 2131362178;
    public static final int pagerLayout = 2131362179;
    public static final int parallax = 2131362180;
    public static final int parent = 2131362181;
    public static final int parentPanel = 2131362182;
    public static final int parent_matrix = 2131362183;
    public static final int password = 2131362184;
    public static final int password_field = 2131362185;
    public static final int payment_continue = 2131362186;
    public static final int payment_main = 2131362187;
    public static final int payment_webview = 2131362188;
    public static final int percent = 2131362189;
    public static final int personal_info = 2131362190;
    public static final int picture_layout = 2131362192;
    public static final int pictures_attached = 2131362193;
    public static final int pin = 2131362194;
    public static final int privacy = 2131362195;
    public static final int priviousArrow = 2131362196;
    public static final int productImage = 2131362197;
    public static final int productImageLayout = 2131362198;
    public static final int product_images = 2131362201;
    public static final int product_list = 2131362203;
    public static final int product_name = 2131362204;
    public static final int product_price = 2131362205;
    public static final int product_recycler = 2131362206;
    public static final int product_review_layout = 2131362207;
    public static final int product_spinner = 2131362208;
    public static final int product_total = 2131362209;
    public static final int product_tv = 2131362210;
    public static final int products_recycler_view = 2131362211;
    public static final int profile_image = 2131362212;
    public static final int progress = 2131362213;
    /**
     * progressBar, progressBar1, progress_bar, progressbar and progressbar1 are five separate
     * fields with five different values, 2131362214 through 2131362220 with other names in
     * between. Pick the spelling that matches the intended entry exactly.
     */
    public static final int progressBar = 2131362214;
    public static final int progressBar1 = 2131362215;
    public static final int progress_bar = 2131362216;
    public static final int progress_circular = 2131362217;
    public static final int progress_horizontal = 2131362218;
    /**
     * progressbar (2131362219) is not progressBar (2131362214). Only the capital B tells them
     * apart, and that single letter makes them different fields.
     */
    public static final int progressbar = 2131362219;
    public static final int progressbar1 = 2131362220;
    public static final int quantity = 2131362221;
    public static final int quantity_editText = 2131362222;
    public static final int quantity_field = 2131362223;
    public static final int quote_tweet_holder = 2131362224;
    public static final int radio = 2131362225;
    public static final int radio0 = 2131362226;
    public static final int radio1 = 2131362227;
    /**
     * radioGroup (2131362228), radioGroup1 (2131362229) and radiogroup (2131362231) are distinct.
     * radio_button at 2131362230 sorts between them because the underscore's character code falls
     * between uppercase and lowercase letters.
     */
    public static final int radioGroup = 2131362228;
    public static final int radioGroup1 = 2131362229;
    public static final int radio_button = 2131362230;
    public static final int radiogroup = 2131362231;
    public static final int ratingBar1 = 2131362232;
    public static final int reasonText = 2131362233;
    public static final int recycler_view = 2131362234;
    public static final int register = 2131362235;
    public static final int reorder = 2131362237;
    public static final int reorder_button = 2131362238;
    public static final int returnQuntityText = 2131362240;
    public static final int returnedQuantity = 2131362241;
    public static final int review = 2131362242;
    public static final int review_payment = 2131362246;
    public static final int right = 2131362247;
    public static final int right_icon = 2131362248;
    public static final int right_side = 2131362249;
    public static final int row = 2131362250;
    public static final int row_reverse = 2131362251;
    /**
     * saveButton (2131362252) and save_button (2131362253) are adjacent but separate values. Code
     * written against one does not see the other.
     */
    public static final int saveButton = 2131362252;
    public static final int save_button = 2131362253;
    public static final int save_comment = 2131362254;
    public static final int save_customization = 2131362255;
    public static final int save_image_matrix = 2131362256;
    public static final int save_non_transition_alpha = 2131362257;
    public static final int save_scale_type = 2131362258;
    public static final int screen = 2131362259;
    public static final int scrollIndicatorDown = 2131362261;
    public static final int scrollIndicatorUp = 2131362262;
    /**
     * scrollView (2131362263) and scroll_view (2131362264) differ only in style of spelling and
     * carry different values, the same pattern as saveButton and save_button.
     */
    public static final int scrollView = 2131362263;
    public static final int scroll_view = 2131362264;
    public static final int scrollable = 2131362265;
    public static final int search = 2131362266;
    public static final int search_badge = 2131362267;
    public static final int search_bar = 2131362268;
    public static final int search_button = 2131362269;
    public static final int search_close_btn = 2131362270;
    public static final int search_edit_frame = 2131362271;
    public static final int search_go_btn = 2131362272;
    public static final int search_mag_icon = 2131362273;
    public static final int search_plate = 2131362274;
    public static final int search_src_text = 2131362275;
    public static final int search_voice_btn = 2131362276;
    public static final int select_dialog_listview = 2131362277;
    public static final int selected = 2131362278;
    public static final int sellerName = 2131362279;
    public static final int seller_collection = 2131362281;
    public static final int seller_details = 2131362282;
    public static final int seller_order = 2131362286;
    public static final int seller_product = 2131362287;
    public static final int seller_profile = 2131362288;
    public static final int share_icon = 2131362291;
    public static final int shipping_address_layout = 2131362292;
    public static final int shipping_continue = 2131362293;
    public static final int shipping_details = 2131362294;
    public static final int shipping_label = 2131362295;
    public static final int shipping_review = 2131362296;
    public static final int shipping_total = 2131362297;
    public static final int shippings = 2131362298;
    public static final int shopName = 2131362299;
    public static final int shortcut = 2131362302;
    public static final int showCustom = 2131362303;
    public static final int showHome = 2131362304;
    public static final int showTitle = 2131362305;
    public static final int signupClick = 2131362306;
    public static final int size_and_color = 2131362307;
    public static final int small = 2131362308;
    public static final int smallLabel = 2131362309;
    public static final int snackbar_action = 2131362310;
    public static final int snackbar_text = 2131362311;
    public static final int social_login_heading = 2131362314;
    public static final int space_around = 2131362315;
    public static final int space_between = 2131362316;
    public static final int spacer = 2131362317;
    public static final int specification = 2131362318;
    public static final int specification_container = 2131362319;
    public static final int spinner = 2131362320;
    public static final int spinner_layout = 2131362322;
    public static final int split_action_bar = 2131362323;
    public static final int spread = 2131362324;
    public static final int spread_inside = 2131362325;
    public static final int src_atop = 2131362326;
    public static final int src_in = 2131362327;
    public static final int src_over = 2131362328;
    public static final int standard = 2131362329;
    public static final int start = 2131362330;
    public static final int state = 2131362331;
    public static final int state_layout = 2131362332;
    public static final int status = 2131362333;
    public static final int status_bar_latest_event_content = 2131362334;
    public static final int stock = 2131362336;
    public static final int stretch = 2131362337;
    public static final int sub_categories_recycler = 2131362338;
    public static final int sub_category = 2131362339;
    public static final int sub_category_layout = 2131362340;
    public static final int sub_total = 2131362341;
    public static final int submenuarrow = 2131362343;
    public static final int submit = 2131362344;
    public static final int submit_area = 2131362345;
    public static final int summary_main = 2131362346;
    public static final int swipe_refresh_layout = 2131362347;
    public static final int tabMode = 2131362348;
    public static final int table_layout = 2131362349;
    public static final int tabs = 2131362350;
    public static final int tag_transition_group = 2131362351;
    public static final int tag_unhandled_key_event_manager = 2131362352;
    public static final int tag_unhandled_key_listeners = 2131362353;
    public static final int tax_layout = 2131362354;
    public static final int tax_total = 2131362355;
    public static final int terms_cond = 2131362356;
    public static final int text = 2131362358;
    public static final int text2 = 2131362359;
    public static final int textAttached = 2131362360;
    public static final int textSpacerNoButtons = 2131362361;
    public static final int textSpacerNoTitle = 2131362362;
    /**
     * textView (2131362364) and the numbered textView fields are sorted as strings, not numbers.
     * textView10, textView13 and textView14 come before textView2, so a numeric suffix is no guide
     * to position or value.
     */
    public static final int textView = 2131362364;
    public static final int textView1 = 2131362365;
    public static final int textView10 = 2131362366;
    public static final int textView13 = 2131362367;
    public static final int textView14 = 2131362368;
    public static final int textView2 = 2131362369;
    public static final int textView4 = 2131362370;
    public static final int textView5 = 2131362371;
    public static final int textView6 = 2131362372;
    public static final int textView8 = 2131362373;
    public static final int textView9 = 2131362374;
    public static final int textWatcher = 2131362375;
    public static final int text_input_password_toggle = 2131362376;
    public static final int text_layout = 2131362377;
    public static final int textinput_counter = 2131362379;
    public static final int textinput_error = 2131362380;
    public static final int textinput_helper_text = 2131362381;
    /**
     * textview1 (2131362382) with a lowercase v is a different field from textView1 (2131362365).
     * textview3 has no capitalised counterpart in this table.
     */
    public static final int textview1 = 2131362382;
    public static final int textview3 = 2131362383;
    public static final int time = 2131362384;
    public static final int title = 2131362386;
    public static final int titleDividerNoCustom = 2131362387;
    public static final int title_template = 2131362388;
    public static final int toolbar = 2131362391;
    public static final int top = 2131362392;
    public static final int topPanel = 2131362393;
    public static final int total_cart = 2131362394;
    public static final int total_tax = 2131362395;
    public static final int totals_layout = 2131362396;
    public static final int touch_outside = 2131362397;
    public static final int transition_current_scene = 2131362398;
    public static final int transition_layout_save = 2131362399;
    public static final int transition_position = 2131362400;
    public static final int transition_scene_layoutid_cache = 2131362401;
    public static final int transition_transform = 2131362402;
    public static final int tv = 2131362403;
    public static final int tv1 = 2131362404;
    public static final int tv2 = 2131362405;
    public static final int tv3 = 2131362406;
    /**
     * The names with the tw__ prefix form an unbroken run of thirty-five values, 2131362407
     * through 2131362441. tweet_media_view directly after them continues at 2131362442 but is
     * outside the prefix group.
     */
    public static final int tw__aspect_ratio_media_container = 2131362407;
    public static final int tw__author_attribution = 2131362408;
    public static final int tw__author_avatar = 2131362409;
    public static final int tw__char_count = 2131362410;
    public static final int tw__composer_close = 2131362411;
    public static final int tw__composer_header = 2131362412;
    public static final int tw__composer_profile_divider = 2131362413;
    public static final int tw__composer_scroll_view = 2131362414;
    public static final int tw__composer_toolbar = 2131362415;
    public static final int tw__composer_toolbar_divider = 2131362416;
    public static final int tw__composer_view = 2131362417;
    public static final int tw__current_time = 2131362418;
    public static final int tw__duration = 2131362419;
    public static final int tw__edit_tweet = 2131362420;
    public static final int tw__entity_index = 2131362421;
    public static final int tw__gif_badge = 2131362422;
    public static final int tw__image_view = 2131362423;
    public static final int tw__post_tweet = 2131362424;
    public static final int tw__progress = 2131362425;
    public static final int tw__spinner = 2131362426;
    public static final int tw__state_control = 2131362427;
    public static final int tw__tweet_action_bar = 2131362428;
    public static final int tw__tweet_author_avatar = 2131362429;
    public static final int tw__tweet_author_full_name = 2131362430;
    public static final int tw__tweet_author_screen_name = 2131362431;
    public static final int tw__tweet_like_button = 2131362432;
    public static final int tw__tweet_media_badge = 2131362433;
    public static final int tw__tweet_retweeted_by = 2131362434;
    public static final int tw__tweet_share_button = 2131362435;
    public static final int tw__tweet_text = 2131362436;
    public static final int tw__tweet_timestamp = 2131362437;
    public static final int tw__twitter_logo = 2131362438;
    public static final int tw__video_duration = 2131362439;
    public static final int tw__view_pager = 2131362440;
    public static final int tw__web_view = 2131362441;
    public static final int tweet_media_view = 2131362442;
    public static final int uniform = 2131362443;
    public static final int unit_price = 2131362444;
    public static final int unknown = 2131362445;
    /**
     * up is 2131362447 after unknown's 2131362445, leaving 2131362446 unassigned.
     */
    public static final int up = 2131362447;
    public static final int update = 2131362448;
    public static final int useLogo = 2131362449;
    public static final int video_control_view = 2131362450;
    public static final int video_progress_view = 2131362451;
    public static final int video_view = 2131362452;
    public static final int view = 2131362453;
    public static final int view1 = 2131362454;
    public static final int view2 = 2131362455;
    public static final int viewPagerCountDots = 2131362456;
    public static final int viewPagerIndicator = 2131362457;
    public static final int view_offset_helper = 2131362458;
    /**
     * view_pager is 2131362460, two above view_offset_helper's 2131362458, so 2131362459 has no
     * field here.
     */
    public static final int view_pager = 2131362460;
    public static final int visible = 2131362461;
    public static final int visiblity_checkbox = 2131362462;
    public static final int voucher_add_layout = 2131362463;
    public static final int voucher_code_field = 2131362464;
    public static final int voucher_label = 2131362465;
    public static final int voucher_layout = 2131362466;
    public static final int voucher_recycler = 2131362467;
    public static final int voucher_recyclerview = 2131362468;
    /**
     * voucher_total jumps to 2131362470 from voucher_recyclerview's 2131362468, skipping
     * 2131362469.
     */
    public static final int voucher_total = 2131362470;
    public static final int voucher_view = 2131362471;
    public static final int vouchers = 2131362472;
    public static final int webview1 = 2131362473;
    public static final int wide = 2131362474;
    public static final int width = 2131362475;
    public static final int wishlist = 2131362476;
    public static final int wishlist_card = 2131362477;
    public static final int wishlist_icon = 2131362478;
    public static final int wishlist_name_text = 2131362479;
    public static final int wishlist_not_exist = 2131362480;
    public static final int withText = 2131362481;
    public static final int wrap = 2131362482;
    /**
     * wrap_content is 2131362483. It is a plain field of this class like every other entry and
     * carries no meaning beyond its value.
     */
    public static final int wrap_content = 2131362483;
    public static final int wrap_reverse = 2131362484;
    public static final int write_review = 2131362485;
    public static final int zip = 2131362486;
    /**
     * zip_layout closes the table with its highest value, 2131362487. The listed values therefore
     * span from ALT's 2131361792 to here, a difference of 695, all well below the int maximum of
     * 2147483647.
     */
    public static final int zip_layout = 2131362487;

}
