/*
 * Holds 233 static final int identifiers for color resources, with names in alphabetical order and
 * values running up by one from 2131099648 to 2131099880 in that same order. As compile-time
 * constants they are inlined into every class that reads them, so a changed value reaches a caller
 * only after that caller is recompiled. Their range does not overlap the identifiers in Attrs,
 * Menus, Mipmaps or Strings, so a value alone shows which of these classes it came from.
 */
package app.databinding;

@SuppressWarnings("all")
public final class Colors {

    /**
     * The 24 abc_ entries, from here through abc_tint_switch_track, take 2131099648 to 2131099671,
     * the lowest values in the class.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static final int abc_background_cache_hint_selector_material_light = 2131099649;
    public static final int abc_btn_colored_borderless_text_material = 2131099650;
    public static final int abc_btn_colored_text_material = 2131099651;
    public static final int abc_color_highlight_material = 2131099652;
    public static final int abc_hint_foreground_material_dark = 2131099653;
    public static final int abc_hint_foreground_material_light = 2131099654;
    /**
     * abc_input_method_navigation_guard is the eighth abc_ entry, so its value is 2131099648 plus
     * 7, giving 2131099655.
     */
    public static final int abc_input_method_navigation_guard = 2131099655;
    public static final int abc_primary_text_disable_only_material_dark = 2131099656;
    public static final int abc_primary_text_disable_only_material_light = 2131099657;
    public static final int abc_primary_text_material_dark = 2131099658;
    public static final int abc_primary_text_material_light = 2131099659;
    public static final int abc_search_url_text = 2131099660;
    public static final int abc_search_url_text_normal = 2131099661;
    public static final int abc_search_url_text_pressed = 2131099662;
    public static final int abc_search_url_text_selected = 2131099663;
    public static final int abc_secondary_text_material_dark = 2131099664;
    public static final int abc_secondary_text_material_light = 2131099665;
    public static final int abc_tint_btn_checkable = 2131099666;
    public static final int abc_tint_default = 2131099667;
    public static final int abc_tint_edittext = 2131099668;
    public static final int abc_tint_seek_thumb = 2131099669;
    public static final int abc_tint_spinner = 2131099670;
    public static final int abc_tint_switch_track = 2131099671;
    /**
     * accent_color is the first name past the abc_ block and takes 2131099672, one above
     * abc_tint_switch_track.
     */
    public static final int accent_color = 2131099672;
    /**
     * Wherever a name ending _material_dark has a matching _material_light name in this class, the
     * two sit side by side and the dark one is lower by exactly one.
     */
    public static final int accent_material_dark = 2131099673;
    public static final int accent_material_light = 2131099674;
    public static final int background_floating_material_dark = 2131099675;
    public static final int background_floating_material_light = 2131099676;
    public static final int background_material_dark = 2131099677;
    public static final int background_material_light = 2131099678;
    /**
     * black is 2131099679, 31 above the first value, because it is the 32nd name in alphabetical
     * order.
     */
    public static final int black = 2131099679;
    public static final int black_line = 2131099680;
    /**
     * blue_ opens the first of five colour families (blue, light_blue, orange, purple, teal), each
     * with the same five suffixes in the same order: accent, dark_primary, light_primary,
     * light_primary_with_alpha, primary.
     */
    public static final int blue_accent = 2131099681;
    public static final int blue_dark_primary = 2131099682;
    public static final int blue_light_primary = 2131099683;
    public static final int blue_light_primary_with_alpha = 2131099684;
    public static final int blue_primary = 2131099685;
    /**
     * The six bright_foreground_ entries, 2131099686 to 2131099691, form three material dark/light
     * pairs.
     */
    public static final int bright_foreground_disabled_material_dark = 2131099686;
    public static final int bright_foreground_disabled_material_light = 2131099687;
    public static final int bright_foreground_inverse_material_dark = 2131099688;
    public static final int bright_foreground_inverse_material_light = 2131099689;
    public static final int bright_foreground_material_dark = 2131099690;
    public static final int bright_foreground_material_light = 2131099691;
    /**
     * Four browser_actions_ entries, 2131099692 to 2131099695.
     */
    public static final int browser_actions_bg_grey = 2131099692;
    public static final int browser_actions_divider_color = 2131099693;
    public static final int browser_actions_text_color = 2131099694;
    public static final int browser_actions_title_color = 2131099695;
    public static final int button_material_dark = 2131099696;
    public static final int button_material_light = 2131099697;
    /**
     * The cardview_ names sort as dark_background, light_background, shadow_end_color,
     * shadow_start_color, so end comes before start here.
     */
    public static final int cardview_dark_background = 2131099698;
    public static final int cardview_light_background = 2131099699;
    public static final int cardview_shadow_end_color = 2131099700;
    public static final int cardview_shadow_start_color = 2131099701;
    /**
     * checkout_color takes 2131099702, the value just before the com_facebook_ block.
     */
    public static final int checkout_color = 2131099702;
    /**
     * The 20 com_facebook_ entries span 2131099703 to 2131099722; blue and the button_ names come
     * first because they begin with 'b'.
     */
    public static final int com_facebook_blue = 2131099703;
    public static final int com_facebook_button_background_color = 2131099704;
    public static final int com_facebook_button_background_color_disabled = 2131099705;
    public static final int com_facebook_button_background_color_focused = 2131099706;
    public static final int com_facebook_button_background_color_focused_disabled = 2131099707;
    public static final int com_facebook_button_background_color_pressed = 2131099708;
    public static final int com_facebook_button_background_color_selected = 2131099709;
    public static final int com_facebook_button_border_color_focused = 2131099710;
    public static final int com_facebook_button_login_background_color = 2131099711;
    public static final int com_facebook_button_login_silver_background_color = 2131099712;
    public static final int com_facebook_button_login_silver_background_color_pressed = 2131099713;
    public static final int com_facebook_button_send_background_color = 2131099714;
    public static final int com_facebook_button_send_background_color_pressed = 2131099715;
    public static final int com_facebook_button_text_color = 2131099716;
    public static final int com_facebook_device_auth_text = 2131099717;
    public static final int com_facebook_likeboxcountview_border_color = 2131099718;
    public static final int com_facebook_likeboxcountview_text_color = 2131099719;
    public static final int com_facebook_likeview_text_color = 2131099720;
    public static final int com_facebook_messenger_blue = 2131099721;
    public static final int com_facebook_send_button_text_color = 2131099722;
    /**
     * com_smart_login_code sorts after the com_facebook_ block, since 's' follows 'f', but before
     * common_, since the underscore of com_ compares lower than the 'm' of common.
     */
    public static final int com_smart_login_code = 2131099723;
    /**
     * The 11 common_google_signin_btn_ entries take 2131099724 to 2131099734; text_dark and
     * text_light each precede their own _default, _disabled, _focused and _pressed variants, so
     * these two are five apart rather than one.
     */
    public static final int common_google_signin_btn_text_dark = 2131099724;
    public static final int common_google_signin_btn_text_dark_default = 2131099725;
    public static final int common_google_signin_btn_text_dark_disabled = 2131099726;
    public static final int common_google_signin_btn_text_dark_focused = 2131099727;
    public static final int common_google_signin_btn_text_dark_pressed = 2131099728;
    public static final int common_google_signin_btn_text_light = 2131099729;
    public static final int common_google_signin_btn_text_light_default = 2131099730;
    public static final int common_google_signin_btn_text_light_disabled = 2131099731;
    public static final int common_google_signin_btn_text_light_focused = 2131099732;
    public static final int common_google_signin_btn_text_light_pressed = 2131099733;
    public static final int common_google_signin_btn_tint = 2131099734;
    /**
     * dark_grey, 2131099735, sits between the common_ and design_ blocks.
     */
    public static final int dark_grey = 2131099735;
    /**
     * Thirteen design_ entries, 2131099736 to 2131099748.
     */
    public static final int design_bottom_navigation_shadow_color = 2131099736;
    public static final int design_default_color_primary = 2131099737;
    public static final int design_default_color_primary_dark = 2131099738;
    public static final int design_error = 2131099739;
    public static final int design_fab_shadow_end_color = 2131099740;
    public static final int design_fab_shadow_mid_color = 2131099741;
    public static final int design_fab_shadow_start_color = 2131099742;
    public static final int design_fab_stroke_end_inner_color = 2131099743;
    public static final int design_fab_stroke_end_outer_color = 2131099744;
    public static final int design_fab_stroke_top_inner_color = 2131099745;
    public static final int design_fab_stroke_top_outer_color = 2131099746;
    public static final int design_snackbar_background_color = 2131099747;
    public static final int design_tint_password_toggle = 2131099748;
    /**
     * Four dim_foreground_ entries, 2131099749 to 2131099752, in two material dark/light pairs.
     */
    public static final int dim_foreground_disabled_material_dark = 2131099749;
    public static final int dim_foreground_disabled_material_light = 2131099750;
    public static final int dim_foreground_material_dark = 2131099751;
    public static final int dim_foreground_material_light = 2131099752;
    public static final int drawer_scrim = 2131099753;
    public static final int error_color_material_dark = 2131099754;
    public static final int error_color_material_light = 2131099755;
    public static final int foreground_material_dark = 2131099756;
    public static final int foreground_material_light = 2131099757;
    /**
     * grey and grey_ivory2 are adjacent, 2131099758 and 2131099759, because grey is a prefix of
     * the other name.
     */
    public static final int grey = 2131099758;
    public static final int grey_ivory2 = 2131099759;
    public static final int highlighted_text_material_dark = 2131099760;
    public static final int highlighted_text_material_light = 2131099761;
    /**
     * ic_launcher_background is a color identifier; the ic_launcher names in Mipmaps are a
     * separate set with their own values.
     */
    public static final int ic_launcher_background = 2131099762;
    /**
     * light_blue_ repeats the blue_ family's five suffixes in the same order, at 2131099763 to
     * 2131099767.
     */
    public static final int light_blue_accent = 2131099763;
    public static final int light_blue_dark_primary = 2131099764;
    public static final int light_blue_light_primary = 2131099765;
    public static final int light_blue_light_primary_with_alpha = 2131099766;
    public static final int light_blue_primary = 2131099767;
    public static final int light_grey = 2131099768;
    /**
     * light_primary_color and light_primary_color_with_alpha are adjacent, the shorter name one
     * lower.
     */
    public static final int light_primary_color = 2131099769;
    public static final int light_primary_color_with_alpha = 2131099770;
    /**
     * Twelve material_ entries follow; names compare as text, so material_grey_50 (2131099778)
     * comes after material_grey_300 (2131099777) and before material_grey_600.
     */
    public static final int material_blue_grey_800 = 2131099771;
    public static final int material_blue_grey_900 = 2131099772;
    public static final int material_blue_grey_950 = 2131099773;
    public static final int material_deep_teal_200 = 2131099774;
    public static final int material_deep_teal_500 = 2131099775;
    public static final int material_grey_100 = 2131099776;
    public static final int material_grey_300 = 2131099777;
    public static final int material_grey_50 = 2131099778;
    public static final int material_grey_600 = 2131099779;
    public static final int material_grey_800 = 2131099780;
    public static final int material_grey_850 = 2131099781;
    public static final int material_grey_900 = 2131099782;
    /**
     * menu_selector, 2131099783, comes just before the mtrl_ block.
     */
    public static final int menu_selector = 2131099783;
    /**
     * The 26 mtrl_ entries take 2131099784 to 2131099809, grouped by their second word:
     * bottom_nav, btn, chip, fab, scrim, tabs, text_btn, textinput.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 2131099784;
    public static final int mtrl_bottom_nav_item_tint = 2131099785;
    public static final int mtrl_btn_bg_color_disabled = 2131099786;
    public static final int mtrl_btn_bg_color_selector = 2131099787;
    public static final int mtrl_btn_ripple_color = 2131099788;
    public static final int mtrl_btn_stroke_color_selector = 2131099789;
    public static final int mtrl_btn_text_btn_ripple_color = 2131099790;
    public static final int mtrl_btn_text_color_disabled = 2131099791;
    public static final int mtrl_btn_text_color_selector = 2131099792;
    public static final int mtrl_btn_transparent_bg_color = 2131099793;
    public static final int mtrl_chip_background_color = 2131099794;
    public static final int mtrl_chip_close_icon_tint = 2131099795;
    public static final int mtrl_chip_ripple_color = 2131099796;
    public static final int mtrl_chip_text_color = 2131099797;
    public static final int mtrl_fab_ripple_color = 2131099798;
    public static final int mtrl_scrim_color = 2131099799;
    public static final int mtrl_tabs_colored_ripple_color = 2131099800;
    public static final int mtrl_tabs_icon_color_selector = 2131099801;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131099802;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131099803;
    public static final int mtrl_tabs_ripple_color = 2131099804;
    public static final int mtrl_text_btn_text_color_selector = 2131099805;
    public static final int mtrl_textinput_default_box_stroke_color = 2131099806;
    public static final int mtrl_textinput_disabled_color = 2131099807;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131099808;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131099809;
    /**
     * Three notification_ entries, 2131099810 to 2131099812.
     */
    public static final int notification_action_color_filter = 2131099810;
    public static final int notification_icon_bg_color = 2131099811;
    public static final int notification_material_background_media_default_color = 2131099812;
    /**
     * orange_ is the third five-member family, 2131099813 to 2131099817.
     */
    public static final int orange_accent = 2131099813;
    public static final int orange_dark_primary = 2131099814;
    public static final int orange_light_primary = 2131099815;
    public static final int orange_light_primary_with_alpha = 2131099816;
    public static final int orange_primary = 2131099817;
    /**
     * primary_color sorts ahead of the other primary_ names because 'c' comes before 'd', 'm' and
     * 't'.
     */
    public static final int primary_color = 2131099818;
    public static final int primary_dark_material_dark = 2131099819;
    public static final int primary_dark_material_light = 2131099820;
    public static final int primary_material_dark = 2131099821;
    public static final int primary_material_light = 2131099822;
    /**
     * primary_text (2131099823) precedes the four primary_text_default and primary_text_disabled
     * material entries because it is their prefix.
     */
    public static final int primary_text = 2131099823;
    public static final int primary_text_default_material_dark = 2131099824;
    public static final int primary_text_default_material_light = 2131099825;
    public static final int primary_text_disabled_material_dark = 2131099826;
    public static final int primary_text_disabled_material_light = 2131099827;
    /**
     * The purple_ family, 2131099828 to 2131099832.
     */
    public static final int purple_accent = 2131099828;
    public static final int purple_dark_primary = 2131099829;
    public static final int purple_light_primary = 2131099830;
    public static final int purple_light_primary_with_alpha = 2131099831;
    public static final int purple_primary = 2131099832;
    /**
     * ribble_color sorts before ripple_material_dark since 'b' comes before 'p' at the third
     * letter.
     */
    public static final int ribble_color = 2131099833;
    public static final int ripple_material_dark = 2131099834;
    public static final int ripple_material_light = 2131099835;
    /**
     * secondary_color and secondary_text mirror primary_color and primary_text, each ahead of its
     * own material variants.
     */
    public static final int secondary_color = 2131099836;
    public static final int secondary_text = 2131099837;
    public static final int secondary_text_default_material_dark = 2131099838;
    public static final int secondary_text_default_material_light = 2131099839;
    public static final int secondary_text_disabled_material_dark = 2131099840;
    public static final int secondary_text_disabled_material_light = 2131099841;
    /**
     * shadow, 2131099842, lies between the secondary_ and switch_thumb_ blocks.
     */
    public static final int shadow = 2131099842;
    /**
     * Six switch_thumb_ entries, 2131099843 to 2131099848, form three dark/light pairs in the
     * order disabled, plain material, normal.
     */
    public static final int switch_thumb_disabled_material_dark = 2131099843;
    public static final int switch_thumb_disabled_material_light = 2131099844;
    public static final int switch_thumb_material_dark = 2131099845;
    public static final int switch_thumb_material_light = 2131099846;
    public static final int switch_thumb_normal_material_dark = 2131099847;
    public static final int switch_thumb_normal_material_light = 2131099848;
    /**
     * teal_ is the last five-member family, 2131099849 to 2131099853.
     */
    public static final int teal_accent = 2131099849;
    public static final int teal_dark_primary = 2131099850;
    public static final int teal_light_primary = 2131099851;
    public static final int teal_light_primary_with_alpha = 2131099852;
    public static final int teal_primary = 2131099853;
    /**
     * tooltip_background_dark and tooltip_background_light take 2131099854 and 2131099855.
     */
    public static final int tooltip_background_dark = 2131099854;
    public static final int tooltip_background_light = 2131099855;
    /**
     * The 23 tw__ entries, written with a double underscore, run 2131099856 to 2131099878; the
     * composer_ names sit together at 2131099859 to 2131099865.
     */
    public static final int tw__black_opacity_10 = 2131099856;
    public static final int tw__blue_default = 2131099857;
    public static final int tw__blue_pressed = 2131099858;
    public static final int tw__composer_black = 2131099859;
    public static final int tw__composer_blue = 2131099860;
    public static final int tw__composer_blue_text = 2131099861;
    public static final int tw__composer_deep_gray = 2131099862;
    public static final int tw__composer_light_gray = 2131099863;
    public static final int tw__composer_red = 2131099864;
    public static final int tw__composer_white = 2131099865;
    public static final int tw__cta_border_color = 2131099866;
    public static final int tw__cta_text_color = 2131099867;
    public static final int tw__light_gray = 2131099868;
    public static final int tw__seekbar_thumb_inner_color = 2131099869;
    public static final int tw__seekbar_thumb_outer_color = 2131099870;
    public static final int tw__solid_white = 2131099871;
    public static final int tw__tweet_action_color = 2131099872;
    public static final int tw__tweet_action_dark_highlight_color = 2131099873;
    public static final int tw__tweet_action_light_highlight_color = 2131099874;
    public static final int tw__tweet_dark_container_bg_color = 2131099875;
    public static final int tw__tweet_dark_primary_text_color = 2131099876;
    public static final int tw__tweet_light_container_bg_color = 2131099877;
    public static final int tw__tweet_light_primary_text_color = 2131099878;
    /**
     * white is 2131099879, 231 above the first value.
     */
    public static final int white = 2131099879;
    /**
     * white_smoke is the last entry and holds the highest value, 2131099880, which is 232 above
     * the first, matching the 233 names.
     */
    public static final int white_smoke = 2131099880;

}
