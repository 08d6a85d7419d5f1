/*
 * Holds integer ids for views as public static final int fields, one per name. Values rise
 * strictly in declaration order, so each id appears once, but they come in runs with gaps between
 * them. All fields except text are compile-time constants and are inlined into the classes that
 * read them. text is a blank final set in the static block, so it is read from this class at run
 * time and cannot serve as a switch case label while the others can.
 */
package app.core;

/**
 * Final and holding only static fields, it is used as ViewIds.name with no instance.
 */
public final class ViewIds {
  /**
   * Ids start here at 2131361808 and rise by one through action_bar_title at 2131361815.
   */
  public static final int action0 = 2131361808;

  public static final int action_bar = 2131361809;

  public static final int action_bar_activity_content = 2131361810;

  public static final int action_bar_container = 2131361811;

  public static final int action_bar_root = 2131361812;

  public static final int action_bar_spinner = 2131361813;

  public static final int action_bar_subtitle = 2131361814;

  public static final int action_bar_title = 2131361815;

  /**
   * 2131361816 is skipped; the run resumes at 2131361817 and goes by one through add at
   * 2131361829.
   */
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

  public static final int actions = 2131361827;

  public static final int activity_chooser_view_content = 2131361828;

  public static final int add = 2131361829;

  /**
   * The values jump from 2131361829 to 2131361843; neighbouring names give no clue to neighbouring
   * values, so never derive an id arithmetically.
   */
  public static final int adjust_height = 2131361843;

  public static final int adjust_width = 2131361844;

  /**
   * alertTitle skips 2131361845, and async, auto, blocking and bottom are spread out at
   * 2131361852, 2131361860, 2131361873 and 2131361874.
   */
  public static final int alertTitle = 2131361846;

  public static final int async = 2131361852;

  public static final int auto = 2131361860;

  public static final int blocking = 2131361873;

  public static final int bottom = 2131361874;

  public static final int button = 2131361886;

  public static final int buttonPanel = 2131361889;

  public static final int cancel_action = 2131361891;

  public static final int center = 2131361906;

  public static final int checkbox = 2131361913;

  public static final int chronometer = 2131361922;

  public static final int contact = 2131361949;

  public static final int container = 2131361951;

  public static final int content = 2131361952;

  public static final int contentPanel = 2131361953;

  public static final int coordinator = 2131361956;

  public static final int crash_reporting_present = 2131361959;

  public static final int custom = 2131361962;

  public static final int customPanel = 2131361963;

  public static final int dark = 2131361974;

  public static final int dataBinding = 2131361977;

  public static final int decor_content_parent = 2131361980;

  public static final int default_activity_button = 2131361981;

  /**
   * The five design_ ids run by one, 2131361991 to 2131361995.
   */
  public static final int design_bottom_sheet = 2131361991;

  public static final int design_menu_item_action_area = 2131361992;

  public static final int design_menu_item_action_area_stub = 2131361993;

  public static final int design_menu_item_text = 2131361994;

  public static final int design_navigation_view = 2131361995;

  /**
   * The values jump from 2131361995 to 2131362008 at edit_query.
   */
  public static final int edit_query = 2131362008;

  public static final int email = 2131362009;

  public static final int end = 2131362015;

  public static final int end_padder = 2131362016;

  public static final int expand_activities_button = 2131362025;

  public static final int expanded_menu = 2131362026;

  public static final int fill = 2131362036;

  public static final int filled = 2131362039;

  public static final int fixed = 2131362042;

  public static final int forever = 2131362047;

  public static final int ghost_view = 2131362052;

  public static final int group_divider = 2131362056;

  public static final int home = 2131362063;

  /**
   * icon, icon_group and icon_only run by one, 2131362068 to 2131362070.
   */
  public static final int icon = 2131362068;

  public static final int icon_group = 2131362069;

  public static final int icon_only = 2131362070;

  public static final int image = 2131362073;

  public static final int info = 2131362077;

  public static final int italic = 2131362084;

  public static final int item_touch_helper_previous_elevation = 2131362089;

  public static final int labeled = 2131362092;

  public static final int largeLabel = 2131362095;

  public static final int left = 2131362098;

  public static final int light = 2131362099;

  /**
   * line1 and line3 take adjacent ids 2131362100 and 2131362101, so a gap in the name suffix does
   * not mean a gap in value.
   */
  public static final int line1 = 2131362100;

  public static final int line3 = 2131362101;

  public static final int listMode = 2131362103;

  public static final int list_item = 2131362104;

  public static final int masked = 2131362115;

  public static final int media_actions = 2131362116;

  public static final int message = 2131362119;

  public static final int mini = 2131362127;

  /**
   * The mtrl_ pair and multiply run by one, 2131362130 to 2131362132.
   */
  public static final int mtrl_child_content_container = 2131362130;

  public static final int mtrl_internal_children_alpha_tag = 2131362131;

  public static final int multiply = 2131362132;

  public static final int navigation_header_container = 2131362136;

  public static final int none = 2131362148;

  public static final int normal = 2131362149;

  /**
   * The three notification_ ids run by one, 2131362151 to 2131362153.
   */
  public static final int notification_background = 2131362151;

  public static final int notification_main_column = 2131362152;

  public static final int notification_main_column_container = 2131362153;

  public static final int onAttachStateChangeListener = 2131362158;

  public static final int onDateChanged = 2131362159;

  public static final int outline = 2131362174;

  public static final int parallax = 2131362180;

  public static final int parentPanel = 2131362182;

  public static final int parent_matrix = 2131362183;

  public static final int pin = 2131362194;

  public static final int progressBar = 2131362214;

  public static final int progress_circular = 2131362217;

  public static final int progress_horizontal = 2131362218;

  public static final int radio = 2131362225;

  public static final int right = 2131362247;

  public static final int right_icon = 2131362248;

  public static final int right_side = 2131362249;

  /**
   * save_ ids 2131362256 to 2131362258 run straight into screen at 2131362259.
   */
  public static final int save_image_matrix = 2131362256;

  public static final int save_non_transition_alpha = 2131362257;

  public static final int save_scale_type = 2131362258;

  public static final int screen = 2131362259;

  public static final int scrollIndicatorDown = 2131362261;

  public static final int scrollIndicatorUp = 2131362262;

  public static final int scrollView = 2131362263;

  public static final int scrollable = 2131362265;

  /**
   * search_ ids run by one from 2131362267 to 2131362276, and select_dialog_listview and selected
   * continue the run to 2131362278.
   */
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

  /**
   * shortcut jumps ahead to 2131362302.
   */
  public static final int shortcut = 2131362302;

  public static final int smallLabel = 2131362309;

  public static final int snackbar_action = 2131362310;

  public static final int snackbar_text = 2131362311;

  public static final int spacer = 2131362317;

  public static final int split_action_bar = 2131362323;

  /**
   * src_atop, src_in, src_over, standard and start take 2131362326 through 2131362330 in that
   * order.
   */
  public static final int src_atop = 2131362326;

  public static final int src_in = 2131362327;

  public static final int src_over = 2131362328;

  public static final int standard = 2131362329;

  public static final int start = 2131362330;

  public static final int status_bar_latest_event_content = 2131362334;

  public static final int stretch = 2131362337;

  public static final int submenuarrow = 2131362343;

  public static final int submit_area = 2131362345;

  public static final int tabMode = 2131362348;

  /**
   * The three tag_ ids run by one, 2131362351 to 2131362353.
   */
  public static final int tag_transition_group = 2131362351;

  public static final int tag_unhandled_key_event_manager = 2131362352;

  public static final int tag_unhandled_key_listeners = 2131362353;

  /**
   * Blank final assigned 2131362358 in the static block; compare view ids with it using if rather
   * than a switch case, since it is not a constant expression.
   */
  public static final int text;

  /**
   * text2 is a constant at 2131362359, one above text, though the two are declared differently.
   */
  public static final int text2 = 2131362359;

  public static final int textSpacerNoButtons = 2131362361;

  public static final int textSpacerNoTitle = 2131362362;

  /**
   * The values jump from 2131362362 to 2131362375 at textWatcher.
   */
  public static final int textWatcher = 2131362375;

  public static final int text_input_password_toggle = 2131362376;

  public static final int textinput_counter = 2131362379;

  public static final int textinput_error = 2131362380;

  public static final int textinput_helper_text = 2131362381;

  /**
   * time, title, titleDividerNoCustom and title_template take 2131362384, then 2131362386 to
   * 2131362388.
   */
  public static final int time = 2131362384;

  public static final int title = 2131362386;

  public static final int titleDividerNoCustom = 2131362387;

  public static final int title_template = 2131362388;

  /**
   * toolbar, top and topPanel run by one, 2131362391 to 2131362393.
   */
  public static final int toolbar = 2131362391;

  public static final int top = 2131362392;

  public static final int topPanel = 2131362393;

  public static final int touch_outside = 2131362397;

  /**
   * transition_ ids run by one, 2131362398 to 2131362402.
   */
  public static final int transition_current_scene = 2131362398;

  public static final int transition_layout_save = 2131362399;

  public static final int transition_position = 2131362400;

  public static final int transition_scene_layoutid_cache = 2131362401;

  public static final int transition_transform = 2131362402;

  /**
   * uniform jumps to 2131362443.
   */
  public static final int uniform = 2131362443;

  public static final int unlabeled = 2131362446;

  public static final int up = 2131362447;

  public static final int view_offset_helper = 2131362458;

  public static final int visible = 2131362461;

  public static final int wide = 2131362474;

  /**
   * wrap_content is the last field and the highest id, 2131362483.
   */
  public static final int wrap_content = 2131362483;

  static {
    // Runs once at class initialization; text must be assigned exactly once here or the class does
    // not compile.
    text = 2131362358;
  }
}
