/*
 * Maps drawable names to fixed integer IDs, one public constant per name, so other code can pass a
 * name's ID wherever an int resource ID is expected. The class has no behavior and no mutable
 * state: callers only read constants, and nothing here depends on call order. All values share the
 * upper bits 0x7f08. The IDs rise strictly down the file in the same order as the alphabetically
 * sorted names, so no two names share a value.
 */
package com.belmenix.pictureservice;

/**
 * Declared final with a private constructor, so the type only holds constants: it cannot be
 * subclassed or instantiated. Each field is a static final int with a literal initializer, which
 * makes it a compile-time constant. The Java compiler copies such values into every class that
 * reads them. If a value here changes, any caller compiled against the old value keeps using it
 * until it is recompiled as well.
 */
public final class R$drawable {
  /**
   * Because each value is a constant expression and all values are distinct, these fields can
   * serve as case labels in one switch statement without a duplicate-label error. The first entry
   * starts at 0x7f080019 rather than at the bottom of the 0x7f08 range, so code must not assume
   * that IDs start at zero or at any fixed base.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080019;

  public static final int abc_action_bar_item_background_material = 0x7f08001a;

  public static final int abc_btn_borderless_material = 0x7f08001b;

  public static final int abc_btn_check_material = 0x7f08001c;

  public static final int abc_btn_check_material_anim = 0x7f08001d;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08001e;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08001f;

  public static final int abc_btn_colored_material = 0x7f080020;

  public static final int abc_btn_default_mtrl_shape = 0x7f080021;

  public static final int abc_btn_radio_material = 0x7f080022;

  public static final int abc_btn_radio_material_anim = 0x7f080023;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080024;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080025;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080026;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080027;

  public static final int abc_cab_background_internal_bg = 0x7f080028;

  public static final int abc_cab_background_top_material = 0x7f080029;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f08002a;

  public static final int abc_control_background_material = 0x7f08002b;

  public static final int abc_dialog_material_background = 0x7f08002c;

  public static final int abc_edit_text_material = 0x7f08002d;

  public static final int abc_ic_ab_back_material = 0x7f08002e;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08002f;

  public static final int abc_ic_clear_material = 0x7f080030;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080031;

  public static final int abc_ic_go_search_api_material = 0x7f080032;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080033;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080034;

  public static final int abc_ic_menu_overflow_material = 0x7f080035;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080036;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080037;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080038;

  public static final int abc_ic_search_api_material = 0x7f080039;

  public static final int abc_ic_voice_search_api_material = 0x7f08003a;

  public static final int abc_item_background_holo_dark = 0x7f08003b;

  public static final int abc_item_background_holo_light = 0x7f08003c;

  public static final int abc_list_divider_material = 0x7f08003d;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08003e;

  public static final int abc_list_focused_holo = 0x7f08003f;

  public static final int abc_list_longpressed_holo = 0x7f080040;

  public static final int abc_list_pressed_holo_dark = 0x7f080041;

  public static final int abc_list_pressed_holo_light = 0x7f080042;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080043;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080044;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080045;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080046;

  public static final int abc_list_selector_holo_dark = 0x7f080047;

  public static final int abc_list_selector_holo_light = 0x7f080048;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080049;

  public static final int abc_popup_background_mtrl_mult = 0x7f08004a;

  public static final int abc_ratingbar_indicator_material = 0x7f08004b;

  public static final int abc_ratingbar_material = 0x7f08004c;

  public static final int abc_ratingbar_small_material = 0x7f08004d;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08004e;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08004f;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080050;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080051;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080052;

  public static final int abc_seekbar_thumb_material = 0x7f080053;

  public static final int abc_seekbar_tick_mark_material = 0x7f080054;

  public static final int abc_seekbar_track_material = 0x7f080055;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080056;

  public static final int abc_spinner_textfield_background_material = 0x7f080057;

  public static final int abc_star_black_48dp = 0x7f080058;

  public static final int abc_star_half_black_48dp = 0x7f080059;

  public static final int abc_switch_thumb_material = 0x7f08005a;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08005b;

  public static final int abc_tab_indicator_material = 0x7f08005c;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08005d;

  public static final int abc_text_cursor_material = 0x7f08005e;

  public static final int abc_text_select_handle_left_mtrl = 0x7f08005f;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f080060;

  public static final int abc_text_select_handle_right_mtrl = 0x7f080061;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080062;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080063;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080064;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080065;

  public static final int abc_textfield_search_material = 0x7f080066;

  public static final int abc_vector_test = 0x7f080067;

  /**
   * The value jumps from 0x7f080067 on the previous line to 0x7f08013b here, so the IDs are not
   * contiguous. Code must never derive one drawable's ID from another by adding an offset or
   * indexing by position. Always refer to the named constant.
   */
  public static final int app_dialog_loading_bg = 0x7f08013b;

  public static final int avd_hide_password = 0x7f08013c;

  public static final int avd_show_password = 0x7f08013d;

  public static final int btn_checkbox_checked_mtrl = 0x7f08013e;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08013f;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080140;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080141;

  public static final int btn_radio_off_mtrl = 0x7f080142;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080143;

  public static final int btn_radio_on_mtrl = 0x7f080144;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080145;

  /**
   * Another jump in value, from 0x7f080145 to 0x7f080171. The numeric order still follows the
   * alphabetical order of the names.
   */
  public static final int design_fab_background = 0x7f080171;

  public static final int design_ic_visibility = 0x7f080172;

  public static final int design_ic_visibility_off = 0x7f080173;

  public static final int design_password_eye = 0x7f080174;

  public static final int design_snackbar_background = 0x7f080175;

  public static final int home_top_bar_out_icon = 0x7f0805dd;

  public static final int ic_clock_black_24dp = 0x7f0805de;

  /**
   * The value skips from 0x7f0805de to 0x7f0805e1, and the next two entries skip again. Adjacent
   * names are therefore not guaranteed to have adjacent IDs, even inside one name prefix.
   */
  public static final int ic_keyboard_black_24dp = 0x7f0805e1;

  public static final int ic_mtrl_checked_circle = 0x7f0805e3;

  public static final int ic_mtrl_chip_checked_black = 0x7f0805e4;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0805e5;

  public static final int ic_mtrl_chip_close_circle = 0x7f0805e6;

  /**
   * The name keeps its spelling as written. Any code that refers to it must use exactly this
   * identifier, and its value is 0x7f0805e9, three above the previous entry.
   */
  public static final int ic_user_avata_default = 0x7f0805e9;

  /**
   * The jz_ entries run from 0x7f0805ea to 0x7f080616 with no gaps, so within this block each ID
   * is exactly one more than the one above. That only holds for this block and should not be
   * relied on when the set of names changes.
   */
  public static final int jz_add_volume = 0x7f0805ea;

  public static final int jz_back_normal = 0x7f0805eb;

  public static final int jz_back_pressed = 0x7f0805ec;

  public static final int jz_back_tiny_normal = 0x7f0805ed;

  public static final int jz_back_tiny_pressed = 0x7f0805ee;

  public static final int jz_backward_icon = 0x7f0805ef;

  /**
   * The numeric suffixes are ordered as text, not as numbers: 10, 100, 30, 50, 70, 90 get
   * 0x7f0805f0 through 0x7f0805f5. For example, level 100 has the second-smallest ID, not the
   * largest. Code that picks one of these by battery percentage must map each range to its named
   * constant, not compute an ID from the number.
   */
  public static final int jz_battery_level_10 = 0x7f0805f0;

  public static final int jz_battery_level_100 = 0x7f0805f1;

  public static final int jz_battery_level_30 = 0x7f0805f2;

  public static final int jz_battery_level_50 = 0x7f0805f3;

  public static final int jz_battery_level_70 = 0x7f0805f4;

  public static final int jz_battery_level_90 = 0x7f0805f5;

  public static final int jz_bottom_bg = 0x7f0805f6;

  public static final int jz_bottom_progress = 0x7f0805f7;

  public static final int jz_bottom_seek_progress = 0x7f0805f8;

  public static final int jz_bottom_seek_thumb = 0x7f0805f9;

  public static final int jz_brightness_video = 0x7f0805fa;

  public static final int jz_clarity_popwindow_bg = 0x7f0805fb;

  public static final int jz_click_back_selector = 0x7f0805fc;

  public static final int jz_click_back_tiny_selector = 0x7f0805fd;

  public static final int jz_click_pause_selector = 0x7f0805fe;

  public static final int jz_click_play_selector = 0x7f0805ff;

  public static final int jz_click_replay_selector = 0x7f080600;

  public static final int jz_click_share_selector = 0x7f080601;

  public static final int jz_close_volume = 0x7f080602;

  public static final int jz_dialog_progress = 0x7f080603;

  public static final int jz_dialog_progress_bg = 0x7f080604;

  public static final int jz_enlarge = 0x7f080605;

  public static final int jz_forward_icon = 0x7f080606;

  public static final int jz_loading = 0x7f080607;

  public static final int jz_loading_bg = 0x7f080608;

  public static final int jz_pause_normal = 0x7f080609;

  public static final int jz_pause_pressed = 0x7f08060a;

  public static final int jz_play_normal = 0x7f08060b;

  public static final int jz_play_pressed = 0x7f08060c;

  public static final int jz_restart_normal = 0x7f08060d;

  public static final int jz_restart_pressed = 0x7f08060e;

  public static final int jz_seek_thumb_normal = 0x7f08060f;

  public static final int jz_seek_thumb_pressed = 0x7f080610;

  public static final int jz_share_normal = 0x7f080611;

  public static final int jz_share_pressed = 0x7f080612;

  public static final int jz_shrink = 0x7f080613;

  public static final int jz_title_bg = 0x7f080614;

  public static final int jz_volume_icon = 0x7f080615;

  public static final int jz_volume_progress_bg = 0x7f080616;

  /**
   * The value skips 0x7f080617 and goes straight from 0x7f080616 to 0x7f080618. This follows the
   * same rule as the other gaps: use names, not arithmetic.
   */
  public static final int material_cursor_drawable = 0x7f080618;

  public static final int material_ic_calendar_black_24dp = 0x7f080619;

  public static final int material_ic_clear_black_24dp = 0x7f08061a;

  public static final int material_ic_edit_black_24dp = 0x7f08061b;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08061c;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08061d;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08061e;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08061f;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080620;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080621;

  /**
   * The IDs jump from 0x7f080621 to 0x7f0806b7 between the material_ and mtrl_ names. The sorted
   * order still holds, because "material" sorts before "mtrl".
   */
  public static final int mtrl_dialog_background = 0x7f0806b7;

  public static final int mtrl_dropdown_arrow = 0x7f0806b8;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0806b9;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0806ba;

  public static final int mtrl_ic_cancel = 0x7f0806bb;

  public static final int mtrl_ic_error = 0x7f0806bc;

  public static final int mtrl_navigation_bar_item_background = 0x7f0806bd;

  public static final int mtrl_popupmenu_background = 0x7f0806be;

  public static final int mtrl_popupmenu_background_dark = 0x7f0806bf;

  public static final int mtrl_tabs_default_indicator = 0x7f0806c0;

  public static final int navigation_empty_icon = 0x7f0806c1;

  /**
   * The notification_ names sort before notify_ because 'i' comes before 'y' after the shared
   * "notif" prefix. This matches 0x7f0806cb being below 0x7f0806cd.
   */
  public static final int notification_action_background = 0x7f0806c2;

  public static final int notification_bg = 0x7f0806c3;

  public static final int notification_bg_low = 0x7f0806c4;

  public static final int notification_bg_low_normal = 0x7f0806c5;

  public static final int notification_bg_low_pressed = 0x7f0806c6;

  public static final int notification_bg_normal = 0x7f0806c7;

  public static final int notification_bg_normal_pressed = 0x7f0806c8;

  public static final int notification_icon_background = 0x7f0806c9;

  public static final int notification_template_icon_bg = 0x7f0806ca;

  public static final int notification_template_icon_low_bg = 0x7f0806cb;

  public static final int notification_tile_bg = 0x7f0806cc;

  public static final int notify_panel_notification_icon_bg = 0x7f0806cd;

  public static final int notify_tips_bg = 0x7f0806ce;

  public static final int retry_bg = 0x7f0806cf;

  public static final int shadow_left = 0x7f0806d1;

  /**
   * This is the largest jump in the file, from 0x7f0806d1 to 0x7f0809e1. The last four IDs sit
   * well above the rest, so any range check that assumes all drawable IDs fall between two nearby
   * bounds would wrongly reject them.
   */
  public static final int test_custom_background = 0x7f0809e1;

  public static final int test_level_drawable = 0x7f0809e2;

  public static final int tooltip_frame_dark = 0x7f0809e3;

  public static final int tooltip_frame_light = 0x7f0809e4;

  /**
   * This empty private constructor is the only one, so no code outside the class can create an
   * instance. All access goes through the static fields.
   */
  private R$drawable() {}
}
