/*
 * Declares named int constants, one per drawable name, on a class that holds no state and offers
 * no methods. Nothing is computed or looked up at run time: a caller reads a field and gets its
 * literal value. Because each field is a constant variable, Java copies that literal into the
 * caller's own class when the caller is compiled. Fields appear in lexical order of their names,
 * and read from top to bottom every value is larger than the one above it. There is no call order,
 * shared state or setup step; the only contract is the pairing of each name with its number.
 */
package com.belmenix.international;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated from outside. It acts purely as a namespace for the constants below. Reading a
 * field here does not trigger initialisation of the class, because Java resolves a constant
 * variable's value without running any static initialiser. The dollar sign is part of the
 * identifier as written, so code in this package refers to the class as R$drawable.
 */
public final class R$drawable {
  /**
   * Private and empty, because every member is static and no instance is ever needed. Even without
   * the final modifier, a subclass elsewhere could not be written, since its constructor would
   * have no accessible super constructor to call.
   */
  private R$drawable() {}

  /**
   * Lowest value in the file, 2131230745. Like every field below, this is a compile-time constant.
   * A class that reads R$drawable.abc_ab_share_pack_mtrl_alpha stores 2131230745 itself, so
   * editing the number here changes nothing in already-compiled callers until they are rebuilt
   * too. The same rule lets these fields serve as case labels in a switch statement, which accepts
   * only constant expressions. Two labels with equal values would fail to compile, but no two
   * fields here share a value, since each value is strictly larger than the one before.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230745;

  /**
   * Holds 2131230746, one above the previous field. Because the type is primitive int, a field can
   * never be null, and comparing an id with one of these constants is a plain == test. An int
   * holding 0 or any negative number matches none of them, since the smallest value here is
   * 2131230745.
   */
  public static final int abc_action_bar_item_background_material = 2131230746;

  public static final int abc_btn_borderless_material = 2131230747;

  /**
   * Holds 2131230748, and the _anim field that follows holds 2131230749. They are separate values:
   * the shared stem in their names does not make them interchangeable. Code that tests an id
   * against one of them will not match the other.
   */
  public static final int abc_btn_check_material = 2131230748;

  public static final int abc_btn_check_material_anim = 2131230749;

  /**
   * abc_btn_check_to_on_mtrl_000 is 2131230750 and abc_btn_check_to_on_mtrl_015 is 2131230751. The
   * suffixes differ by fifteen while the values differ by one. A suffix is plain text that only
   * affects where the name sorts, so no value here can be worked out from the digits in a name.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230750;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230751;

  public static final int abc_btn_colored_material = 2131230752;

  public static final int abc_btn_default_mtrl_shape = 2131230753;

  public static final int abc_btn_radio_material = 2131230754;

  public static final int abc_btn_radio_material_anim = 2131230755;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230756;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230757;

  /**
   * Same pattern with longer suffixes: _00001 holds 2131230758 and _00012 holds 2131230759. Values
   * follow the lexical position of the whole name, so a suffix gap of eleven still lands on
   * adjacent ints.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230758;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230759;

  /**
   * abc_cab_background_internal_bg, _top_material and _top_mtrl_alpha hold 2131230760, 2131230761
   * and 2131230762. "internal" sorts before "top", so it comes first. Callers keep their own copy
   * of each number, so any change to values in this class means every caller must be rebuilt with
   * it. Otherwise an old caller keeps using, say, 2131230760 after this field has changed.
   */
  public static final int abc_cab_background_internal_bg = 2131230760;

  public static final int abc_cab_background_top_material = 2131230761;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230762;

  public static final int abc_control_background_material = 2131230763;

  public static final int abc_dialog_material_background = 2131230764;

  public static final int abc_edit_text_material = 2131230765;

  /**
   * Holds 2131230766. Code that looks a field up by name at run time, for example with
   * Class.getField, needs the exact identifier. getField throws NoSuchFieldException for any name
   * not declared here, and Field.getInt on this one returns 2131230766. Such lookups skip the
   * compile-time copy, so they see whatever value this class holds when it is loaded.
   */
  public static final int abc_ic_ab_back_material = 2131230766;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230767;

  public static final int abc_ic_clear_material = 2131230768;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230769;

  public static final int abc_ic_go_search_api_material = 2131230770;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230771;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230772;

  public static final int abc_ic_menu_overflow_material = 2131230773;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230774;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230775;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230776;

  public static final int abc_ic_search_api_material = 2131230777;

  public static final int abc_ic_voice_search_api_material = 2131230778;

  /**
   * abc_item_background_holo_dark (2131230779) sorts before its _light partner (2131230780)
   * because "d" precedes "l". The same dark-before-light order repeats, one apart each time, for
   * the pressed pair (2131230785/86), the transition pair (87/88), the disabled pair (89/90) and
   * the selector pair (91/92).
   */
  public static final int abc_item_background_holo_dark = 2131230779;

  public static final int abc_item_background_holo_light = 2131230780;

  public static final int abc_list_divider_material = 2131230781;

  public static final int abc_list_divider_mtrl_alpha = 2131230782;

  public static final int abc_list_focused_holo = 2131230783;

  public static final int abc_list_longpressed_holo = 2131230784;

  public static final int abc_list_pressed_holo_dark = 2131230785;

  public static final int abc_list_pressed_holo_light = 2131230786;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230787;

  public static final int abc_list_selector_background_transition_holo_light = 2131230788;

  public static final int abc_list_selector_disabled_holo_dark = 2131230789;

  public static final int abc_list_selector_disabled_holo_light = 2131230790;

  public static final int abc_list_selector_holo_dark = 2131230791;

  public static final int abc_list_selector_holo_light = 2131230792;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230793;

  public static final int abc_popup_background_mtrl_mult = 2131230794;

  /**
   * abc_ratingbar_indicator_material, abc_ratingbar_material and abc_ratingbar_small_material hold
   * 2131230795, 2131230796 and 2131230797. The short name sits between the two longer ones because
   * comparison goes character by character after the shared "abc_ratingbar_": "i" precedes "m",
   * which precedes "s".
   */
  public static final int abc_ratingbar_indicator_material = 2131230795;

  public static final int abc_ratingbar_material = 2131230796;

  public static final int abc_ratingbar_small_material = 2131230797;

  /**
   * abc_scrubber_control_off_mtrl_alpha holds 2131230798. It is followed by _to_pressed_mtrl_000
   * at 2131230799 and _to_pressed_mtrl_005 at 2131230800, where a suffix step of five again maps
   * to a value step of one. The primary and track fields continue at 2131230801 and 2131230802.
   */
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230798;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230799;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230800;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230801;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230802;

  public static final int abc_seekbar_thumb_material = 2131230803;

  public static final int abc_seekbar_tick_mark_material = 2131230804;

  public static final int abc_seekbar_track_material = 2131230805;

  public static final int abc_spinner_mtrl_am_alpha = 2131230806;

  public static final int abc_spinner_textfield_background_material = 2131230807;

  /**
   * abc_star_black_48dp (2131230808) and abc_star_half_black_48dp (2131230809) share a size-like
   * suffix but hold different values. The "48dp" text is only part of the identifier and supplies
   * no number that any code here uses.
   */
  public static final int abc_star_black_48dp = 2131230808;

  public static final int abc_star_half_black_48dp = 2131230809;

  public static final int abc_switch_thumb_material = 2131230810;

  public static final int abc_switch_track_mtrl_alpha = 2131230811;

  public static final int abc_tab_indicator_material = 2131230812;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230813;

  public static final int abc_text_cursor_material = 2131230814;

  /**
   * The left, middle and right handle fields hold 2131230815, 2131230816 and 2131230817. Their
   * order is alphabetical rather than positional, and it happens to match left to right here.
   * Nothing in this class promises that for other groups of names.
   */
  public static final int abc_text_select_handle_left_mtrl = 2131230815;

  public static final int abc_text_select_handle_middle_mtrl = 2131230816;

  public static final int abc_text_select_handle_right_mtrl = 2131230817;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230818;

  public static final int abc_textfield_default_mtrl_alpha = 2131230819;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230820;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230821;

  public static final int abc_textfield_search_material = 2131230822;

  /**
   * Last field of the first unbroken run. From 2131230745 at the top to 2131230823 here, each
   * value rises by exactly one, across 79 fields. The next field jumps to 2131231036, a step of
   * 213. The ids in this class are therefore not contiguous, and no code should find one field by
   * adding an offset to another.
   */
  public static final int abc_vector_test = 2131230823;

  public static final int avd_hide_password = 2131231036;

  public static final int avd_show_password = 2131231037;

  /**
   * btn_checkbox_checked_mtrl through btn_checkbox_unchecked_to_checked_mtrl_animation hold
   * 2131231038 to 2131231041. A state and its transition are distinct constants: checked is
   * 2131231038 and checked_to_unchecked is 2131231039. This class stores only numbers, so choosing
   * between them is left entirely to the calling code.
   */
  public static final int btn_checkbox_checked_mtrl = 2131231038;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231039;

  public static final int btn_checkbox_unchecked_mtrl = 2131231040;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231041;

  /**
   * The four radio fields hold 2131231042 to 2131231045, in the order off, off_to_on, on,
   * on_to_off. "off" sorts before "on" because "f" precedes "n". Each state name is directly
   * followed by its own transition field.
   */
  public static final int btn_radio_off_mtrl = 2131231042;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131231043;

  public static final int btn_radio_on_mtrl = 2131231044;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131231045;

  /**
   * Another break. btn_radio_on_to_off_mtrl_animation ends at 2131231045, and
   * design_fab_background starts at 2131231089, 44 higher. The design_ fields then climb by one
   * through design_snackbar_background at 2131231093.
   */
  public static final int design_fab_background = 2131231089;

  /**
   * design_ic_visibility (2131231090) and design_ic_visibility_off (2131231091) are adjacent
   * because a name always sorts directly before any name it is a prefix of, unless a third name
   * falls between them alphabetically.
   */
  public static final int design_ic_visibility = 2131231090;

  public static final int design_ic_visibility_off = 2131231091;

  public static final int design_password_eye = 2131231092;

  public static final int design_snackbar_background = 2131231093;

  /**
   * An isolated value. 2131232219 follows 2131231093 and is followed by 2131232222, so neither
   * neighbour is one away. Any table that maps ids back to names must store each pair explicitly
   * rather than work out names from their position.
   */
  public static final int h5_auv_back_icon = 2131232219;

  /**
   * Holds 2131232222. ic_keyboard_black_24dp below holds 2131232225, and ic_mtrl_checked_circle
   * holds 2131232227. Steps of three and two separate these neighbours, unlike the runs of one
   * elsewhere.
   */
  public static final int ic_clock_black_24dp = 2131232222;

  public static final int ic_keyboard_black_24dp = 2131232225;

  /**
   * Starts a run of four fields: ic_mtrl_checked_circle, ic_mtrl_chip_checked_black,
   * ic_mtrl_chip_checked_circle and ic_mtrl_chip_close_circle hold 2131232227 to 2131232230.
   * "checked_circle" sorts before "chip" because "e" precedes "i".
   */
  public static final int ic_mtrl_checked_circle = 2131232227;

  public static final int ic_mtrl_chip_checked_black = 2131232228;

  public static final int ic_mtrl_chip_checked_circle = 2131232229;

  public static final int ic_mtrl_chip_close_circle = 2131232230;

  /**
   * Ten material_ fields hold 2131232280 to 2131232289 without a break. Among the keyboard arrows,
   * alphabetical order places _left (2131232284), _next (2131232285), _previous (2131232286) and
   * _right (2131232287) in that sequence. Their order has nothing to do with direction.
   */
  public static final int material_cursor_drawable = 2131232280;

  public static final int material_ic_calendar_black_24dp = 2131232281;

  public static final int material_ic_clear_black_24dp = 2131232282;

  public static final int material_ic_edit_black_24dp = 2131232283;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232284;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232285;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232286;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232287;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131232288;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131232289;

  /**
   * Opens a run of 23 fields from 2131232439 here to notify_panel_notification_icon_bg at
   * 2131232461. It covers the mtrl_, navigation_, notification_ and notify_ names. The previous
   * field, material_ic_menu_arrow_up_black_24dp, holds 2131232289, a step of 150.
   */
  public static final int mtrl_dialog_background = 2131232439;

  public static final int mtrl_dropdown_arrow = 2131232440;

  public static final int mtrl_ic_arrow_drop_down = 2131232441;

  public static final int mtrl_ic_arrow_drop_up = 2131232442;

  public static final int mtrl_ic_cancel = 2131232443;

  public static final int mtrl_ic_error = 2131232444;

  public static final int mtrl_navigation_bar_item_background = 2131232445;

  /**
   * mtrl_popupmenu_background (2131232446) and mtrl_popupmenu_background_dark (2131232447) are
   * separate ints. Choosing the dark one means naming that field; no flag or offset in this class
   * switches between them.
   */
  public static final int mtrl_popupmenu_background = 2131232446;

  public static final int mtrl_popupmenu_background_dark = 2131232447;

  public static final int mtrl_tabs_default_indicator = 2131232448;

  public static final int navigation_empty_icon = 2131232449;

  public static final int notification_action_background = 2131232450;

  /**
   * notification_bg holds 2131232451. The longer names built on it follow: _low at 2131232452,
   * _low_normal at 2131232453, _low_pressed at 2131232454, _normal at 2131232455 and
   * _normal_pressed at 2131232456. Each name sorts ahead of every longer name that starts with it,
   * which gives this nesting order.
   */
  public static final int notification_bg = 2131232451;

  public static final int notification_bg_low = 2131232452;

  public static final int notification_bg_low_normal = 2131232453;

  public static final int notification_bg_low_pressed = 2131232454;

  public static final int notification_bg_normal = 2131232455;

  public static final int notification_bg_normal_pressed = 2131232456;

  public static final int notification_icon_background = 2131232457;

  public static final int notification_template_icon_bg = 2131232458;

  public static final int notification_template_icon_low_bg = 2131232459;

  public static final int notification_tile_bg = 2131232460;

  public static final int notify_panel_notification_icon_bg = 2131232461;

  /**
   * Start of the longest unbroken run. From 2131232482 here to summa_svg_popup_bottom_arrow at
   * 2131233247, values rise by one per field: 766 fields across the summa_dra_, summa_drawable_
   * and summa_svg_ prefixes. The step into this run from 2131232461 is 21.
   */
  public static final int summa_dra_award_progress = 2131232482;

  public static final int summa_dra_award_progress_bar = 2131232483;

  public static final int summa_dra_bg_alertbutton_bottom = 2131232484;

  public static final int summa_dra_bg_alertbutton_left = 2131232485;

  public static final int summa_dra_bg_alertbutton_none = 2131232486;

  public static final int summa_dra_bg_alertbutton_right = 2131232487;

  public static final int summa_dra_bg_alertview_alert = 2131232488;

  public static final int summa_dra_bg_anchor = 2131232489;

  /**
   * Text such as 884dff_20p is only part of the identifier. This class stores no colour or
   * opacity, and this field's value, 2131232490, has no link to that text.
   */
  public static final int summa_dra_bg_circle_884dff_20p = 2131232490;

  public static final int summa_dra_bg_circle_black_40p = 2131232491;

  public static final int summa_dra_bg_circle_ff008e = 2131232492;

  public static final int summa_dra_bg_circle_ff4d4d = 2131232493;

  public static final int summa_dra_bg_circle_white = 2131232494;

  public static final int summa_dra_bg_circle_white_10p = 2131232495;

  public static final int summa_dra_bg_circle_white_20p = 2131232496;

  public static final int summa_dra_bg_circle_white_40p = 2131232497;

  public static final int summa_dra_bg_video_play_btm = 2131232498;

  public static final int summa_dra_bg_video_play_top = 2131232499;

  public static final int summa_dra_btm_btn_bg = 2131232500;

  public static final int summa_dra_btn_disable_select = 2131232501;

  public static final int summa_dra_btn_enable_select = 2131232502;

  public static final int summa_dra_btn_lottery_start = 2131232503;

  public static final int summa_dra_btn_select = 2131232504;

  public static final int summa_dra_btn_send_msg = 2131232505;

  /**
   * Holds 2131232506. It is a different constant from the summa_drawable_pick_up_ fields further
   * down, which start at 2131233099. A similar word in two names gives no link between their
   * values.
   */
  public static final int summa_dra_chat_call_pick_up_animation = 2131232506;

  /**
   * summa_dra_chat_emoji_icon holds 2131232507, while summa_drawable_chat_emoji_icon, further
   * down, holds 2131232802. The two prefixes mark distinct fields with different numbers. Mixing
   * them up compiles fine but yields a different id.
   */
  public static final int summa_dra_chat_emoji_icon = 2131232507;

  public static final int summa_dra_chat_play_voice_animation = 2131232508;

  public static final int summa_dra_chat_play_voice_animation_other = 2131232509;

  public static final int summa_dra_check_box_pay = 2131232510;

  public static final int summa_dra_check_box_remind = 2131232511;

  public static final int summa_dra_circle_progressbar = 2131232512;

  public static final int summa_dra_coin_best_value_bg = 2131232513;

  public static final int summa_dra_common_btn = 2131232514;

  /**
   * summa_dra_common_btn (2131232514) is followed by its _disablel, _normal and _selected fields
   * at 2131232515 to 2131232517. All four are independent constants, and this class does not group
   * them in any structure.
   */
  public static final int summa_dra_common_btn_disablel = 2131232515;

  public static final int summa_dra_common_btn_normal = 2131232516;

  public static final int summa_dra_common_btn_selected = 2131232517;

  public static final int summa_dra_common_button_effect = 2131232518;

  /**
   * The corners fields begin here at 2131232519. They are ordered by text, not by the size number
   * in the name. corners10dp comes first because "1" sorts before "2", "3" and the others. For the
   * same reason, corners12dp through corners18dp follow before corners20dp.
   */
  public static final int summa_dra_corners10dp_3aebff_00ccff = 2131232519;

  public static final int summa_dra_corners10dp_f6f6fa = 2131232520;

  public static final int summa_dra_corners10dp_ff4d4d = 2131232521;

  public static final int summa_dra_corners10dp_graditen_ff4d4d_ff4dfb = 2131232522;

  public static final int summa_dra_corners10dp_white = 2131232523;

  public static final int summa_dra_corners12dp_0dcc85 = 2131232524;

  public static final int summa_dra_corners12dp_303035 = 2131232525;

  public static final int summa_dra_corners12dp_3e3e4a_bottom = 2131232526;

  public static final int summa_dra_corners12dp_3f3f4b = 2131232527;

  public static final int summa_dra_corners12dp_5a5ada = 2131232528;

  public static final int summa_dra_corners12dp_5a5ada_bottom = 2131232529;

  public static final int summa_dra_corners12dp_8266f4 = 2131232530;

  public static final int summa_dra_corners12dp_884dff = 2131232531;

  public static final int summa_dra_corners12dp_884dff_bottom = 2131232532;

  public static final int summa_dra_corners12dp_black40 = 2131232533;

  public static final int summa_dra_corners12dp_black80p = 2131232534;

  public static final int summa_dra_corners12dp_e8148b = 2131232535;

  public static final int summa_dra_corners12dp_f4b53f = 2131232536;

  public static final int summa_dra_corners12dp_f6f6f6_bottom = 2131232537;

  public static final int summa_dra_corners12dp_f6f6fa_bottom = 2131232538;

  public static final int summa_dra_corners12dp_ff4dfb_bottom = 2131232539;

  public static final int summa_dra_corners12dp_ffa900 = 2131232540;

  public static final int summa_dra_corners12dp_fff4dc = 2131232541;

  public static final int summa_dra_corners12dp_graded_de3ef7_0e74ef = 2131232542;

  public static final int summa_dra_corners12dp_graditen_3dffa2_ffed4d = 2131232543;

  public static final int summa_dra_corners12dp_stroke_1dp_5a5ada = 2131232544;

  public static final int summa_dra_corners12dp_stroke_1dp_f6f6fa = 2131232545;

  public static final int summa_dra_corners12dp_stroke_3dp_09d2d3 = 2131232546;

  public static final int summa_dra_corners12dp_stroke_4dp_3e3e4a = 2131232547;

  public static final int summa_dra_corners12dp_stroke_4dp_884dff = 2131232548;

  public static final int summa_dra_corners12dp_stroke_4dp_f6f6fa = 2131232549;

  public static final int summa_dra_corners12dp_stroke_4dp_f6f6fa_white = 2131232550;

  public static final int summa_dra_corners12dp_stroke_4dp_ff4d5b = 2131232551;

  public static final int summa_dra_corners12dp_top_white = 2131232552;

  public static final int summa_dra_corners12dp_white = 2131232553;

  public static final int summa_dra_corners12dp_white10p = 2131232554;

  public static final int summa_dra_corners13dp_0dcc85 = 2131232555;

  public static final int summa_dra_corners13dp_back_40p = 2131232556;

  public static final int summa_dra_corners13dp_ffa900 = 2131232557;

  public static final int summa_dra_corners14dp_0dcccc = 2131232558;

  public static final int summa_dra_corners14dp_141419_40p = 2131232559;

  public static final int summa_dra_corners14dp_f1f1f7 = 2131232560;

  public static final int summa_dra_corners14dp_ffa900 = 2131232561;

  public static final int summa_dra_corners14dp_graditen_f527e9_ff9700 = 2131232562;

  public static final int summa_dra_corners14dp_white = 2131232563;

  public static final int summa_dra_corners14dp_white_20p = 2131232564;

  public static final int summa_dra_corners15dp_black80 = 2131232565;

  public static final int summa_dra_corners16dp_161419 = 2131232566;

  public static final int summa_dra_corners16dp_1f1f24 = 2131232567;

  public static final int summa_dra_corners16dp_200030_80p = 2131232568;

  public static final int summa_dra_corners16dp_220534_80p = 2131232569;

  public static final int summa_dra_corners16dp_29292f = 2131232570;

  public static final int summa_dra_corners16dp_3f3f48 = 2131232571;

  public static final int summa_dra_corners16dp_884dff_60p = 2131232572;

  public static final int summa_dra_corners16dp_black20p = 2131232573;

  public static final int summa_dra_corners16dp_black60p = 2131232574;

  public static final int summa_dra_corners16dp_black80p = 2131232575;

  public static final int summa_dra_corners16dp_e0fc61 = 2131232576;

  public static final int summa_dra_corners16dp_ef255f_bottom = 2131232577;

  public static final int summa_dra_corners16dp_f2f2f2 = 2131232578;

  public static final int summa_dra_corners16dp_f6f6f6 = 2131232579;

  public static final int summa_dra_corners16dp_ff3b7d = 2131232580;

  public static final int summa_dra_corners16dp_ff4d4d = 2131232581;

  public static final int summa_dra_corners16dp_ff4d80_bottom = 2131232582;

  public static final int summa_dra_corners16dp_graded_e4274e_df27e4 = 2131232583;

  public static final int summa_dra_corners16dp_graded_ff4d4d_ff4dfb = 2131232584;

  public static final int summa_dra_corners16dp_graditen_884dff = 2131232585;

  public static final int summa_dra_corners16dp_stroke_1dp_f2ecff = 2131232586;

  public static final int summa_dra_corners16dp_stroke_2dp_f6f6fa = 2131232587;

  public static final int summa_dra_corners16dp_stroke_2dp_ff4d5b = 2131232588;

  public static final int summa_dra_corners16dp_stroke_2dp_white = 2131232589;

  public static final int summa_dra_corners16dp_stroke_4dp_f6f6fa = 2131232590;

  public static final int summa_dra_corners16dp_stroke_4dp_ff4d5b = 2131232591;

  public static final int summa_dra_corners16dp_white = 2131232592;

  public static final int summa_dra_corners16dp_white15p = 2131232593;

  public static final int summa_dra_corners16dp_white_20p = 2131232594;

  public static final int summa_dra_corners18dp_111120_20p = 2131232595;

  public static final int summa_dra_corners18dp_5050d5 = 2131232596;

  public static final int summa_dra_corners18dp_884dff = 2131232597;

  public static final int summa_dra_corners18dp_black20p = 2131232598;

  public static final int summa_dra_corners18dp_black40p = 2131232599;

  public static final int summa_dra_corners18dp_black60p = 2131232600;

  public static final int summa_dra_corners18dp_e0fc61 = 2131232601;

  public static final int summa_dra_corners18dp_f6f6f6 = 2131232602;

  public static final int summa_dra_corners18dp_f6f6fa = 2131232603;

  public static final int summa_dra_corners18dp_f7f7fa10p = 2131232604;

  public static final int summa_dra_corners18dp_stroke_1dp_c7c7c7 = 2131232605;

  /**
   * _stroke_half1dp_c7c7c7 (2131232606) comes right after _stroke_1dp_c7c7c7 (2131232605) because
   * the digit "1" sorts before the letter "h".
   */
  public static final int summa_dra_corners18dp_stroke_half1dp_c7c7c7 = 2131232606;

  public static final int summa_dra_corners20dp_00ccff_left = 2131232607;

  public static final int summa_dra_corners20dp_00ccff_right = 2131232608;

  public static final int summa_dra_corners20dp_220534 = 2131232609;

  public static final int summa_dra_corners20dp_f6_except_left_bottom = 2131232610;

  public static final int summa_dra_corners20dp_f6_except_left_top = 2131232611;

  public static final int summa_dra_corners20dp_ffcf23_except_right_bottom = 2131232612;

  public static final int summa_dra_corners20dp_white = 2131232613;

  public static final int summa_dra_corners20dp_white10p = 2131232614;

  public static final int summa_dra_corners20dp_white15p = 2131232615;

  public static final int summa_dra_corners20dp_white_except_left_bottom_stroke_6d = 2131232616;

  public static final int summa_dra_corners20dp_white_except_right_bottom_stroke_6d = 2131232617;

  public static final int summa_dra_corners22dp_220534 = 2131232618;

  public static final int summa_dra_corners22dp_884dff = 2131232619;

  public static final int summa_dra_corners22dp_black20p = 2131232620;

  public static final int summa_dra_corners22dp_discover_left_bg = 2131232621;

  public static final int summa_dra_corners22dp_discover_right_bg = 2131232622;

  public static final int summa_dra_corners22dp_stroke_2dp_72efe2 = 2131232623;

  public static final int summa_dra_corners22dp_white = 2131232624;

  public static final int summa_dra_corners22dp_white10p = 2131232625;

  public static final int summa_dra_corners22dp_white15p = 2131232626;

  public static final int summa_dra_corners24dp_220534 = 2131232627;

  public static final int summa_dra_corners24dp_29292f = 2131232628;

  public static final int summa_dra_corners24dp_5a5ada = 2131232629;

  public static final int summa_dra_corners24dp_60cfd1 = 2131232630;

  public static final int summa_dra_corners24dp_884dff = 2131232631;

  public static final int summa_dra_corners24dp_black20p = 2131232632;

  public static final int summa_dra_corners24dp_black40p = 2131232633;

  public static final int summa_dra_corners24dp_black_stoke = 2131232634;

  public static final int summa_dra_corners24dp_f6f6fa = 2131232635;

  public static final int summa_dra_corners24dp_f7fafa = 2131232636;

  public static final int summa_dra_corners24dp_ffd422_ff9b12 = 2131232637;

  public static final int summa_dra_corners24dp_ffe1a3 = 2131232638;

  public static final int summa_dra_corners24dp_graditen_5affdf_ff94f3 = 2131232639;

  public static final int summa_dra_corners24dp_graditen_7a5ada_5a5da = 2131232640;

  public static final int summa_dra_corners24dp_graditen_ff4d4d_ff4dfb = 2131232641;

  public static final int summa_dra_corners24dp_graditen_ff5bfe_e42247 = 2131232642;

  public static final int summa_dra_corners24dp_graditen_ffe6c1_fdc47d = 2131232643;

  public static final int summa_dra_corners24dp_top_220534 = 2131232644;

  public static final int summa_dra_corners24dp_white = 2131232645;

  public static final int summa_dra_corners24dp_white_10p = 2131232646;

  public static final int summa_dra_corners24dp_white_40p = 2131232647;

  public static final int summa_dra_corners25dp_6c = 2131232648;

  public static final int summa_dra_corners28dp_00ccff = 2131232649;

  public static final int summa_dra_corners28dp_5a5ada = 2131232650;

  public static final int summa_dra_corners28dp_7a5ada_5a5ada = 2131232651;

  public static final int summa_dra_corners28dp_e0fc61 = 2131232652;

  public static final int summa_dra_corners28dp_ff4d4d = 2131232653;

  public static final int summa_dra_corners28dp_ff4d80 = 2131232654;

  public static final int summa_dra_corners28dp_ffe1a3 = 2131232655;

  public static final int summa_dra_corners28dp_ffed80 = 2131232656;

  public static final int summa_dra_corners28dp_white = 2131232657;

  public static final int summa_dra_corners30dp_5a5ada = 2131232658;

  public static final int summa_dra_corners30dp_5a5ada10_stroke_1dp_5a5ada = 2131232659;

  public static final int summa_dra_corners30dp_stroke_1dp_5a5ada = 2131232660;

  public static final int summa_dra_corners32dp_462f51 = 2131232661;

  public static final int summa_dra_corners32dp_884dff = 2131232662;

  public static final int summa_dra_corners32dp_black60 = 2131232663;

  public static final int summa_dra_corners32dp_f6f6fa = 2131232664;

  public static final int summa_dra_corners32dp_graditen_7a5ada_5a5da = 2131232665;

  public static final int summa_dra_corners32dp_graditen_fd2bc1_fdd72d = 2131232666;

  public static final int summa_dra_corners32dp_graditen_ffd84d_ff5391 = 2131232667;

  public static final int summa_dra_corners34dp_black20p = 2131232668;

  public static final int summa_dra_corners36dp_graditen_ffd422_ff9b12 = 2131232669;

  public static final int summa_dra_corners36dp_white = 2131232670;

  /**
   * Holds 2131232671, one above corners36dp_white at 2131232670. Character order puts "36" ahead
   * of "3d" because "6" precedes "d". So in this file the 3dp name comes after the 36dp names, not
   * before the 10dp ones.
   */
  public static final int summa_dra_corners3dp_black20 = 2131232671;

  /**
   * The corners4dp fields follow at 2131232672 to 2131232675, then corners6dp at 2131232676 and
   * 2131232677, then corners8dp from 2131232678 to 2131232683. Together they show again that the
   * size in a name never sets its position among the values.
   */
  public static final int summa_dra_corners4dp_5a5ada = 2131232672;

  public static final int summa_dra_corners4dp_black40p = 2131232673;

  public static final int summa_dra_corners4dp_e4_stroke = 2131232674;

  public static final int summa_dra_corners4dp_end_white_20p = 2131232675;

  public static final int summa_dra_corners6dp_f6f6f6 = 2131232676;

  public static final int summa_dra_corners6dp_stroke_1dp_f1c893 = 2131232677;

  public static final int summa_dra_corners8dp_black40p = 2131232678;

  public static final int summa_dra_corners8dp_black80p = 2131232679;

  public static final int summa_dra_corners8dp_f6f6f6 = 2131232680;

  public static final int summa_dra_corners8dp_f6f6fa = 2131232681;

  public static final int summa_dra_corners8dp_white10p = 2131232682;

  public static final int summa_dra_corners8dp_white80p = 2131232683;

  public static final int summa_dra_cursor_primary_color = 2131232684;

  public static final int summa_dra_dialog_vip_price_bg_selector = 2131232685;

  public static final int summa_dra_divider_4dp = 2131232686;

  public static final int summa_dra_divider_5dp = 2131232687;

  public static final int summa_dra_dot_white = 2131232688;

  public static final int summa_dra_feed_video_player_bottom_progress = 2131232689;

  public static final int summa_dra_fill_gender_female_background_seletor = 2131232690;

  public static final int summa_dra_fill_gender_female_seletor = 2131232691;

  public static final int summa_dra_fill_gender_male_background_seletor = 2131232692;

  public static final int summa_dra_fill_gender_male_seletor = 2131232693;

  public static final int summa_dra_getmembers_dialog_main_round_selector = 2131232694;

  public static final int summa_dra_getmembers_dialog_super_round_selector = 2131232695;

  public static final int summa_dra_getmembers_main_round_selector = 2131232696;

  public static final int summa_dra_getmembers_round_bottom_selector = 2131232697;

  public static final int summa_dra_getmembers_round_selector = 2131232698;

  public static final int summa_dra_getmembers_super_round_selector = 2131232699;

  public static final int summa_dra_getmembers_title_round_selector = 2131232700;

  public static final int summa_dra_gradient_can_vip_shape = 2131232701;

  public static final int summa_dra_gradient_conners16dp_dc31ff_6510ff = 2131232702;

  public static final int summa_dra_gradient_conners18dp_ff4d4d_ff4dfb = 2131232703;

  public static final int summa_dra_gradient_conners24dp_ce66ff_4e52ff = 2131232704;

  public static final int summa_dra_gradient_conners28dp_dc31ff_6510ff = 2131232705;

  public static final int summa_dra_gradient_conners28dp_ff4d4d_ff4dfb = 2131232706;

  public static final int summa_dra_gradient_conners28dp_ffc091_ffe9d9 = 2131232707;

  public static final int summa_dra_gradient_conners28dp_ffdd8b_fff1bf = 2131232708;

  public static final int summa_dra_gradient_conners32dp_ff4d4d_ff4dfb = 2131232709;

  public static final int summa_dra_gradient_ff4d4d_ff4dfb = 2131232710;

  public static final int summa_dra_gradient_gender_female = 2131232711;

  public static final int summa_dra_gradient_gender_male = 2131232712;

  /**
   * summa_dra_gradient_vip_bg1 holds 2131232713, bg1_c12dp holds 2131232714, and bg2 holds
   * 2131232715. Stepping from bg1 to bg2 is a step of two, not one, because the _c12dp variant
   * sorts in between. The same holds for bg2 to bg3 and bg3 to bg4.
   */
  public static final int summa_dra_gradient_vip_bg1 = 2131232713;

  public static final int summa_dra_gradient_vip_bg1_c12dp = 2131232714;

  public static final int summa_dra_gradient_vip_bg2 = 2131232715;

  public static final int summa_dra_gradient_vip_bg2_c12dp = 2131232716;

  public static final int summa_dra_gradient_vip_bg3 = 2131232717;

  public static final int summa_dra_gradient_vip_bg3_c12dp = 2131232718;

  public static final int summa_dra_gradient_vip_bg4 = 2131232719;

  public static final int summa_dra_gradient_vip_bg4_c12dp = 2131232720;

  public static final int summa_dra_home_bar_selector = 2131232721;

  /**
   * summa_dra_ic_camera_flash holds 2131232722. The similarly named
   * summa_drawable_ic_camera_flash_closed and _opened hold 2131232966 and 2131232967. These are
   * three unrelated constants as far as this class is concerned.
   */
  public static final int summa_dra_ic_camera_flash = 2131232722;

  public static final int summa_dra_ic_phone_call_interval = 2131232723;

  /**
   * Holds 2131232724, followed by _connecting at 2131232725 and _disconnected at 2131232726.
   * "connected" sorts ahead of "connecting" because "e" precedes "i" at the first differing
   * character.
   */
  public static final int summa_dra_icon_socket_connected = 2131232724;

  public static final int summa_dra_icon_socket_connecting = 2131232725;

  public static final int summa_dra_icon_socket_disconnected = 2131232726;

  public static final int summa_dra_image_preview_selected = 2131232727;

  public static final int summa_dra_indicator_shape_bg = 2131232728;

  public static final int summa_dra_layer_list_rating_bar = 2131232729;

  public static final int summa_dra_match_bar_selector = 2131232730;

  public static final int summa_dra_msg_bar_selector = 2131232731;

  public static final int summa_dra_next_seletor = 2131232732;

  public static final int summa_dra_panel_bg_white = 2131232733;

  public static final int summa_dra_panel_gift_bg = 2131232734;

  public static final int summa_dra_profile_bar_selector = 2131232735;

  public static final int summa_dra_profile_tips_bg = 2131232736;

  public static final int summa_dra_quick_login_view_bg = 2131232737;

  /**
   * The three radial gradient fields hold 2131232738, 2131232739 and 2131232740. The 20p_ and 40p_
   * names sort before the plain oval_ name because the digits "2" and "4" precede "o". The dp
   * figures inside the names do not affect the order.
   */
  public static final int summa_dra_radial_gradient_trn_e0fc61_20p_oval_2168dp = 2131232738;

  public static final int summa_dra_radial_gradient_trn_e0fc61_40p_oval_1970dp = 2131232739;

  public static final int summa_dra_radial_gradient_trn_e0fc61_oval_1702dp = 2131232740;

  /**
   * summa_dra_recharge_first_bg holds 2131232741. A summa_drawable_recharge_first_bg further down
   * holds 2131233172. The names differ only in prefix, and the values differ by 431, so these
   * constants are not interchangeable.
   */
  public static final int summa_dra_recharge_first_bg = 2131232741;

  public static final int summa_dra_ripple_bg_white = 2131232742;

  public static final int summa_dra_selector_call_notify_pick_up = 2131232743;

  public static final int summa_dra_selector_checkbox = 2131232744;

  public static final int summa_dra_send_msg_selector = 2131232745;

  public static final int summa_dra_start_bg_match_animation = 2131232746;

  public static final int summa_dra_top_roundcorner_page_bg = 2131232747;

  public static final int summa_dra_video_player_bottom_progress = 2131232748;

  public static final int summa_dra_video_player_bottom_seek_progress = 2131232749;

  public static final int summa_dra_video_player_bottom_seek_thumb = 2131232750;

  public static final int summa_dra_vip_lifetime_bg_selector = 2131232751;

  /**
   * Last summa_dra_ field, at 2131232752. The next field, summa_drawable_adapter_busy_icon, is
   * 2131232753. The prefix change does not break the run, because "summa_dra_" sorts before
   * "summa_drawable_" ("_" precedes "w").
   */
  public static final int summa_dra_vip_price_bg_selector = 2131232752;

  /**
   * The adapter status trio, busy, offline and online, holds 2131232753, 2131232754 and
   * 2131232755. Each status is its own constant, so code mapping a status to one of them must name
   * each field explicitly.
   */
  public static final int summa_drawable_adapter_busy_icon = 2131232753;

  public static final int summa_drawable_adapter_offline_icon = 2131232754;

  public static final int summa_drawable_adapter_online_icon = 2131232755;

  public static final int summa_drawable_ads_award_bg = 2131232756;

  public static final int summa_drawable_ads_content_icon = 2131232757;

  public static final int summa_drawable_ads_logo = 2131232758;

  public static final int summa_drawable_anchor_bg = 2131232759;

  public static final int summa_drawable_anchor_vip_icon = 2131232760;

  public static final int summa_drawable_app_unit_icon = 2131232761;

  public static final int summa_drawable_appbar_video_icon = 2131232762;

  /**
   * summa_drawable_arrow_down holds 2131232763. summa_drawable_ic_arrow_down, further down, holds
   * 2131232959. The names are close but the values are separate.
   */
  public static final int summa_drawable_arrow_down = 2131232763;

  public static final int summa_drawable_award_bt_bg = 2131232764;

  public static final int summa_drawable_award_call_icon = 2131232765;

  public static final int summa_drawable_award_info_oncall_icon = 2131232766;

  public static final int summa_drawable_award_main_pg_icon = 2131232767;

  public static final int summa_drawable_award_recharge_icon = 2131232768;

  public static final int summa_drawable_balance_best_bg = 2131232769;

  public static final int summa_drawable_balance_bt_bg = 2131232770;

  public static final int summa_drawable_balance_first_price_bg = 2131232771;

  public static final int summa_drawable_balance_first_recharge_bg = 2131232772;

  public static final int summa_drawable_balance_me_bg = 2131232773;

  public static final int summa_drawable_bg_experience_card = 2131232774;

  public static final int summa_drawable_bg_gift_item_big = 2131232775;

  public static final int summa_drawable_bg_gift_item_middle = 2131232776;

  public static final int summa_drawable_bg_gift_item_normal = 2131232777;

  public static final int summa_drawable_bg_gift_selected = 2131232778;

  public static final int summa_drawable_bg_hangup_confirm = 2131232779;

  public static final int summa_drawable_bg_match_btn = 2131232780;

  public static final int summa_drawable_bg_page_common_fuzzy = 2131232781;

  public static final int summa_drawable_bg_page_match = 2131232782;

  public static final int summa_drawable_bg_page_match_circle = 2131232783;

  public static final int summa_drawable_bg_splash = 2131232784;

  public static final int summa_drawable_bg_start_match = 2131232785;

  public static final int summa_drawable_bottom_background = 2131232786;

  public static final int summa_drawable_bottom_top_bg = 2131232787;

  public static final int summa_drawable_btn_selected = 2131232788;

  public static final int summa_drawable_btn_unselected = 2131232789;

  public static final int summa_drawable_call_vip_call_bg = 2131232790;

  public static final int summa_drawable_charge_best_coins_icon = 2131232791;

  public static final int summa_drawable_charge_coin_discount_bg = 2131232792;

  /**
   * summa_drawable_charge_coins_icon holds 2131232793. The numbered fields follow in order: icon1
   * at 2131232794 through icon5 at 2131232798. With single-digit suffixes from one to five, value
   * minus 2131232793 equals the suffix here. That holds only for this group.
   */
  public static final int summa_drawable_charge_coins_icon = 2131232793;

  public static final int summa_drawable_charge_coins_icon1 = 2131232794;

  public static final int summa_drawable_charge_coins_icon2 = 2131232795;

  public static final int summa_drawable_charge_coins_icon3 = 2131232796;

  public static final int summa_drawable_charge_coins_icon4 = 2131232797;

  public static final int summa_drawable_charge_coins_icon5 = 2131232798;

  public static final int summa_drawable_charge_discount_bg = 2131232799;

  public static final int summa_drawable_chat_btn_play = 2131232800;

  public static final int summa_drawable_chat_call_icon = 2131232801;

  public static final int summa_drawable_chat_emoji_icon = 2131232802;

  public static final int summa_drawable_chat_emoji_on_icon = 2131232803;

  public static final int summa_drawable_chat_lock = 2131232804;

  public static final int summa_drawable_chat_user_vip_icon = 2131232805;

  public static final int summa_drawable_checkbox_checked = 2131232806;

  public static final int summa_drawable_checkbox_normal = 2131232807;

  public static final int summa_drawable_closed_x_icon = 2131232808;

  public static final int summa_drawable_common_back_icon = 2131232809;

  public static final int summa_drawable_common_closed_circle_icon = 2131232810;

  public static final int summa_drawable_common_price_btn_bg = 2131232811;

  public static final int summa_drawable_connecting_info_bg = 2131232812;

  public static final int summa_drawable_cover_vip_collect_bg = 2131232813;

  public static final int summa_drawable_curve_indictor_icon = 2131232814;

  public static final int summa_drawable_custom_service_icon = 2131232815;

  public static final int summa_drawable_defalut_user_icon = 2131232816;

  public static final int summa_drawable_default_check = 2131232817;

  public static final int summa_drawable_default_error = 2131232818;

  public static final int summa_drawable_dialog_closed_icon = 2131232819;

  public static final int summa_drawable_dialog_super_vip__lifttime_icon = 2131232820;

  public static final int summa_drawable_dialog_super_vip_icon = 2131232821;

  public static final int summa_drawable_dialog_vip_bg = 2131232822;

  public static final int summa_drawable_disturb_icon = 2131232823;

  public static final int summa_drawable_drawer_shadow = 2131232824;

  public static final int summa_drawable_edit_head_icon = 2131232825;

  public static final int summa_drawable_empty_photo = 2131232826;

  public static final int summa_drawable_error_tips_icon = 2131232827;

  public static final int summa_drawable_experience_card_stamp = 2131232828;

  public static final int summa_drawable_facebook_login_icon = 2131232829;

  public static final int summa_drawable_feed_bg_preview = 2131232830;

  public static final int summa_drawable_feed_close = 2131232831;

  public static final int summa_drawable_feed_coin = 2131232832;

  public static final int summa_drawable_feed_confirm_pay_coin = 2131232833;

  public static final int summa_drawable_feed_flag_video = 2131232834;

  public static final int summa_drawable_feed_gift = 2131232835;

  public static final int summa_drawable_feed_gift_btm = 2131232836;

  public static final int summa_drawable_feed_lock_img = 2131232837;

  public static final int summa_drawable_feed_lock_video = 2131232838;

  public static final int summa_drawable_feed_media_lock = 2131232839;

  public static final int summa_drawable_feed_msg = 2131232840;

  public static final int summa_drawable_feed_msg_btm = 2131232841;

  public static final int summa_drawable_feed_phone_call = 2131232842;

  public static final int summa_drawable_feed_phone_call_btm = 2131232843;

  public static final int summa_drawable_feed_sent_gift_bg = 2131232844;

  public static final int summa_drawable_feed_video_flag = 2131232845;

  public static final int summa_drawable_feed_video_pause = 2131232846;

  public static final int summa_drawable_feed_video_play = 2131232847;

  public static final int summa_drawable_feed_video_seek_handle = 2131232848;

  public static final int summa_drawable_fill_camera_icon = 2131232849;

  public static final int summa_drawable_fill_gender_female_icon = 2131232850;

  public static final int summa_drawable_fill_gender_female_unseleted_icon = 2131232851;

  public static final int summa_drawable_fill_gender_male_icon = 2131232852;

  public static final int summa_drawable_fill_gender_male_unseleted_icon = 2131232853;

  public static final int summa_drawable_fill_gender_tips_icon = 2131232854;

  public static final int summa_drawable_first_charge_float_content_bg = 2131232855;

  public static final int summa_drawable_first_charge_float_count_down_bg = 2131232856;

  public static final int summa_drawable_first_charge_float_img = 2131232857;

  public static final int summa_drawable_first_charge_float_option_bg = 2131232858;

  public static final int summa_drawable_first_price_bg = 2131232859;

  public static final int summa_drawable_first_recharge_get_gifts_bg = 2131232860;

  public static final int summa_drawable_first_tips_bg = 2131232861;

  public static final int summa_drawable_free_video_card_dialog_bg = 2131232862;

  public static final int summa_drawable_get_award_detail_bg = 2131232863;

  public static final int summa_drawable_get_award_detail_main_bg = 2131232864;

  public static final int summa_drawable_get_vip_bg = 2131232865;

  public static final int summa_drawable_get_vip_item_bg = 2131232866;

  public static final int summa_drawable_get_vip_super_bg = 2131232867;

  public static final int summa_drawable_get_vip_top_bg = 2131232868;

  public static final int summa_drawable_golbal_icon = 2131232869;

  public static final int summa_drawable_gold_award_bg = 2131232870;

  public static final int summa_drawable_gold_award_icon = 2131232871;

  public static final int summa_drawable_google_login_icon = 2131232872;

  public static final int summa_drawable_green_dialog_bg = 2131232873;

  public static final int summa_drawable_green_dialog_item = 2131232874;

  /**
   * The header_drag_anim frames are sorted as text. _1 holds 2131232875, _10 holds 2131232876, and
   * _19 holds 2131232885. Only after those does _2 hold 2131232886, then _20 2131232887, _3
   * 2131232888, and so on to _9 at 2131232894. Stepping through them by adding one to _1 gives the
   * order 1, 10, 11 and onward, not 1, 2, 3.
   */
  public static final int summa_drawable_header_drag_anim_1 = 2131232875;

  public static final int summa_drawable_header_drag_anim_10 = 2131232876;

  public static final int summa_drawable_header_drag_anim_11 = 2131232877;

  public static final int summa_drawable_header_drag_anim_12 = 2131232878;

  public static final int summa_drawable_header_drag_anim_13 = 2131232879;

  public static final int summa_drawable_header_drag_anim_14 = 2131232880;

  public static final int summa_drawable_header_drag_anim_15 = 2131232881;

  public static final int summa_drawable_header_drag_anim_16 = 2131232882;

  public static final int summa_drawable_header_drag_anim_17 = 2131232883;

  public static final int summa_drawable_header_drag_anim_18 = 2131232884;

  public static final int summa_drawable_header_drag_anim_19 = 2131232885;

  /**
   * Holds 2131232886, one above _19 at 2131232885 and one below _20 at 2131232887. This is why
   * code that needs the frames in numeric order must list each field by name.
   */
  public static final int summa_drawable_header_drag_anim_2 = 2131232886;

  public static final int summa_drawable_header_drag_anim_20 = 2131232887;

  public static final int summa_drawable_header_drag_anim_3 = 2131232888;

  public static final int summa_drawable_header_drag_anim_4 = 2131232889;

  public static final int summa_drawable_header_drag_anim_5 = 2131232890;

  public static final int summa_drawable_header_drag_anim_6 = 2131232891;

  public static final int summa_drawable_header_drag_anim_7 = 2131232892;

  public static final int summa_drawable_header_drag_anim_8 = 2131232893;

  public static final int summa_drawable_header_drag_anim_9 = 2131232894;

  /**
   * The refresh frames follow the same text order over sixty names. _1 is 2131232895 and _10
   * through _19 fill 2131232896 to 2131232905. _2 is 2131232906, eleven above _1, while _3 is
   * 2131232917 and _6 is 2131232950. No single offset turns a frame number into its value.
   */
  public static final int summa_drawable_header_refresh_anim_1 = 2131232895;

  public static final int summa_drawable_header_refresh_anim_10 = 2131232896;

  public static final int summa_drawable_header_refresh_anim_11 = 2131232897;

  public static final int summa_drawable_header_refresh_anim_12 = 2131232898;

  public static final int summa_drawable_header_refresh_anim_13 = 2131232899;

  public static final int summa_drawable_header_refresh_anim_14 = 2131232900;

  public static final int summa_drawable_header_refresh_anim_15 = 2131232901;

  public static final int summa_drawable_header_refresh_anim_16 = 2131232902;

  public static final int summa_drawable_header_refresh_anim_17 = 2131232903;

  public static final int summa_drawable_header_refresh_anim_18 = 2131232904;

  public static final int summa_drawable_header_refresh_anim_19 = 2131232905;

  /**
   * Holds 2131232906. From here _20 to _29 run 2131232907 to 2131232916. Each single-digit frame
   * is followed by its ten two-digit frames, except _6, which is followed only by _60.
   */
  public static final int summa_drawable_header_refresh_anim_2 = 2131232906;

  public static final int summa_drawable_header_refresh_anim_20 = 2131232907;

  public static final int summa_drawable_header_refresh_anim_21 = 2131232908;

  public static final int summa_drawable_header_refresh_anim_22 = 2131232909;

  public static final int summa_drawable_header_refresh_anim_23 = 2131232910;

  public static final int summa_drawable_header_refresh_anim_24 = 2131232911;

  public static final int summa_drawable_header_refresh_anim_25 = 2131232912;

  public static final int summa_drawable_header_refresh_anim_26 = 2131232913;

  public static final int summa_drawable_header_refresh_anim_27 = 2131232914;

  public static final int summa_drawable_header_refresh_anim_28 = 2131232915;

  public static final int summa_drawable_header_refresh_anim_29 = 2131232916;

  public static final int summa_drawable_header_refresh_anim_3 = 2131232917;

  public static final int summa_drawable_header_refresh_anim_30 = 2131232918;

  public static final int summa_drawable_header_refresh_anim_31 = 2131232919;

  public static final int summa_drawable_header_refresh_anim_32 = 2131232920;

  public static final int summa_drawable_header_refresh_anim_33 = 2131232921;

  public static final int summa_drawable_header_refresh_anim_34 = 2131232922;

  public static final int summa_drawable_header_refresh_anim_35 = 2131232923;

  public static final int summa_drawable_header_refresh_anim_36 = 2131232924;

  public static final int summa_drawable_header_refresh_anim_37 = 2131232925;

  public static final int summa_drawable_header_refresh_anim_38 = 2131232926;

  public static final int summa_drawable_header_refresh_anim_39 = 2131232927;

  public static final int summa_drawable_header_refresh_anim_4 = 2131232928;

  public static final int summa_drawable_header_refresh_anim_40 = 2131232929;

  public static final int summa_drawable_header_refresh_anim_41 = 2131232930;

  public static final int summa_drawable_header_refresh_anim_42 = 2131232931;

  public static final int summa_drawable_header_refresh_anim_43 = 2131232932;

  public static final int summa_drawable_header_refresh_anim_44 = 2131232933;

  public static final int summa_drawable_header_refresh_anim_45 = 2131232934;

  public static final int summa_drawable_header_refresh_anim_46 = 2131232935;

  public static final int summa_drawable_header_refresh_anim_47 = 2131232936;

  public static final int summa_drawable_header_refresh_anim_48 = 2131232937;

  public static final int summa_drawable_header_refresh_anim_49 = 2131232938;

  public static final int summa_drawable_header_refresh_anim_5 = 2131232939;

  public static final int summa_drawable_header_refresh_anim_50 = 2131232940;

  public static final int summa_drawable_header_refresh_anim_51 = 2131232941;

  public static final int summa_drawable_header_refresh_anim_52 = 2131232942;

  public static final int summa_drawable_header_refresh_anim_53 = 2131232943;

  public static final int summa_drawable_header_refresh_anim_54 = 2131232944;

  public static final int summa_drawable_header_refresh_anim_55 = 2131232945;

  public static final int summa_drawable_header_refresh_anim_56 = 2131232946;

  public static final int summa_drawable_header_refresh_anim_57 = 2131232947;

  public static final int summa_drawable_header_refresh_anim_58 = 2131232948;

  public static final int summa_drawable_header_refresh_anim_59 = 2131232949;

  public static final int summa_drawable_header_refresh_anim_6 = 2131232950;

  public static final int summa_drawable_header_refresh_anim_60 = 2131232951;

  public static final int summa_drawable_header_refresh_anim_7 = 2131232952;

  public static final int summa_drawable_header_refresh_anim_8 = 2131232953;

  /**
   * Last refresh frame at 2131232954, following _8 at 2131232953. _60 sits earlier at 2131232951,
   * just after _6 at 2131232950, which shows again that the highest frame number is not the
   * highest value.
   */
  public static final int summa_drawable_header_refresh_anim_9 = 2131232954;

  public static final int summa_drawable_home_bar_tips_icon = 2131232955;

  public static final int summa_drawable_host_main_bg = 2131232956;

  public static final int summa_drawable_host_top_right_arrow_icon = 2131232957;

  public static final int summa_drawable_ic_alert_view_title = 2131232958;

  public static final int summa_drawable_ic_arrow_down = 2131232959;

  public static final int summa_drawable_ic_arrow_right = 2131232960;

  public static final int summa_drawable_ic_at_user_selector_handle = 2131232961;

  public static final int summa_drawable_ic_attention = 2131232962;

  public static final int summa_drawable_ic_audio_open = 2131232963;

  public static final int summa_drawable_ic_btn_retake = 2131232964;

  public static final int summa_drawable_ic_btn_save = 2131232965;

  public static final int summa_drawable_ic_camera_flash_closed = 2131232966;

  public static final int summa_drawable_ic_camera_flash_opened = 2131232967;

  public static final int summa_drawable_ic_camera_record_play = 2131232968;

  public static final int summa_drawable_ic_camera_switch = 2131232969;

  public static final int summa_drawable_ic_chat_detail_back = 2131232970;

  public static final int summa_drawable_ic_chat_detail_call_oppize = 2131232971;

  public static final int summa_drawable_ic_chat_detail_call_self = 2131232972;

  public static final int summa_drawable_ic_chat_detail_fan_count = 2131232973;

  public static final int summa_drawable_ic_chat_detail_more = 2131232974;

  public static final int summa_drawable_ic_chat_detail_status_busy = 2131232975;

  public static final int summa_drawable_ic_chat_detail_status_offline = 2131232976;

  public static final int summa_drawable_ic_chat_detail_status_online = 2131232977;

  public static final int summa_drawable_ic_chat_detail_tool_call_video = 2131232978;

  public static final int summa_drawable_ic_chat_detail_tool_call_voice = 2131232979;

  public static final int summa_drawable_ic_chat_detail_tool_camera = 2131232980;

  public static final int summa_drawable_ic_chat_detail_tool_gallery = 2131232981;

  public static final int summa_drawable_ic_chat_detail_tool_gift = 2131232982;

  public static final int summa_drawable_ic_chat_detail_vip = 2131232983;

  /**
   * The four heart fields hold 2131232984 to 2131232987 in suffix order. A single digit per suffix
   * keeps text order and numeric order the same for this small group.
   */
  public static final int summa_drawable_ic_chat_gift_float_heart_1 = 2131232984;

  public static final int summa_drawable_ic_chat_gift_float_heart_2 = 2131232985;

  public static final int summa_drawable_ic_chat_gift_float_heart_3 = 2131232986;

  public static final int summa_drawable_ic_chat_gift_float_heart_4 = 2131232987;

  public static final int summa_drawable_ic_close_image_picker = 2131232988;

  public static final int summa_drawable_ic_close_page_white = 2131232989;

  public static final int summa_drawable_ic_close_video_camera = 2131232990;

  public static final int summa_drawable_ic_close_video_preview = 2131232991;

  public static final int summa_drawable_ic_close_voice_room_setting = 2131232992;

  public static final int summa_drawable_ic_coin_lightning_icon = 2131232993;

  public static final int summa_drawable_ic_confirm_media = 2131232994;

  public static final int summa_drawable_ic_custom_services = 2131232995;

  public static final int summa_drawable_ic_earnings_bg = 2131232996;

  public static final int summa_drawable_ic_edit_password_hidden = 2131232997;

  public static final int summa_drawable_ic_empty_common = 2131232998;

  public static final int summa_drawable_ic_empty_network = 2131232999;

  public static final int summa_drawable_ic_feed_sel_camera = 2131233000;

  public static final int summa_drawable_ic_feed_sel_no_permission = 2131233001;

  public static final int summa_drawable_ic_gender_female_white = 2131233002;

  public static final int summa_drawable_ic_gender_male_white = 2131233003;

  public static final int summa_drawable_ic_gift_64_64 = 2131233004;

  public static final int summa_drawable_ic_gift_panel_gold_coin = 2131233005;

  public static final int summa_drawable_ic_gift_panel_item_coin = 2131233006;

  public static final int summa_drawable_ic_induce_video_charge = 2131233007;

  public static final int summa_drawable_ic_logo = 2131233008;

  public static final int summa_drawable_ic_match = 2131233009;

  public static final int summa_drawable_ic_notification = 2131233010;

  public static final int summa_drawable_ic_page_back = 2131233011;

  public static final int summa_drawable_ic_page_back_image_preview = 2131233012;

  public static final int summa_drawable_ic_page_back_white = 2131233013;

  public static final int summa_drawable_ic_page_back_white_page = 2131233014;

  public static final int summa_drawable_ic_pay_checked = 2131233015;

  public static final int summa_drawable_ic_pay_unchecked = 2131233016;

  public static final int summa_drawable_ic_profile_follow = 2131233017;

  public static final int summa_drawable_ic_rating_star_background = 2131233018;

  public static final int summa_drawable_ic_rating_star_progress = 2131233019;

  public static final int summa_drawable_ic_remind_checked = 2131233020;

  public static final int summa_drawable_ic_remind_unchecked = 2131233021;

  public static final int summa_drawable_ic_share_38_38 = 2131233022;

  public static final int summa_drawable_ic_system_notify = 2131233023;

  public static final int summa_drawable_ic_system_notify_dialog = 2131233024;

  public static final int summa_drawable_ic_video_player_btm_pause = 2131233025;

  public static final int summa_drawable_ic_video_player_btm_start = 2131233026;

  public static final int summa_drawable_ic_vip_chat = 2131233027;

  public static final int summa_drawable_ic_vip_crown = 2131233028;

  public static final int summa_drawable_ic_vip_crown_112 = 2131233029;

  public static final int summa_drawable_ic_vip_images = 2131233030;

  public static final int summa_drawable_ic_vip_region = 2131233031;

  public static final int summa_drawable_ic_voice = 2131233032;

  public static final int summa_drawable_ic_voice_room_float_cloase = 2131233033;

  public static final int summa_drawable_ic_voice_room_send_gift = 2131233034;

  public static final int summa_drawable_im_icon = 2131233035;

  public static final int summa_drawable_im_seleted = 2131233036;

  public static final int summa_drawable_indicator_vip_icon = 2131233037;

  public static final int summa_drawable_liked_bg = 2131233038;

  public static final int summa_drawable_login_checked_icon = 2131233039;

  public static final int summa_drawable_login_quick_icon = 2131233040;

  public static final int summa_drawable_lottery_body_bg = 2131233041;

  public static final int summa_drawable_lottery_body_decoration1 = 2131233042;

  public static final int summa_drawable_lottery_body_decoration2 = 2131233043;

  public static final int summa_drawable_lottery_charge_coins = 2131233044;

  public static final int summa_drawable_lottery_charge_lottery = 2131233045;

  public static final int summa_drawable_lottery_charge_plus = 2131233046;

  public static final int summa_drawable_lottery_close = 2131233047;

  public static final int summa_drawable_lottery_content_bg = 2131233048;

  public static final int summa_drawable_lottery_floating_bg = 2131233049;

  /**
   * The lottery floating animation fields run _1 at 2131233050, then _10, _11 and _12 at
   * 2131233051 to 2131233053, then _2 at 2131233054 up to _9 at 2131233061. Frame two is four
   * above frame one, not one, so these values cannot be reached by counting from _1.
   */
  public static final int summa_drawable_lottery_floating_bg_animation_1 = 2131233050;

  public static final int summa_drawable_lottery_floating_bg_animation_10 = 2131233051;

  public static final int summa_drawable_lottery_floating_bg_animation_11 = 2131233052;

  public static final int summa_drawable_lottery_floating_bg_animation_12 = 2131233053;

  public static final int summa_drawable_lottery_floating_bg_animation_2 = 2131233054;

  public static final int summa_drawable_lottery_floating_bg_animation_3 = 2131233055;

  public static final int summa_drawable_lottery_floating_bg_animation_4 = 2131233056;

  public static final int summa_drawable_lottery_floating_bg_animation_5 = 2131233057;

  public static final int summa_drawable_lottery_floating_bg_animation_6 = 2131233058;

  public static final int summa_drawable_lottery_floating_bg_animation_7 = 2131233059;

  public static final int summa_drawable_lottery_floating_bg_animation_8 = 2131233060;

  public static final int summa_drawable_lottery_floating_bg_animation_9 = 2131233061;

  public static final int summa_drawable_lottery_floating_text = 2131233062;

  public static final int summa_drawable_lottery_head = 2131233063;

  public static final int summa_drawable_lottery_head_bg = 2131233064;

  /**
   * star1 to star4 hold 2131233065 to 2131233068. As with the other single-digit groups, the
   * suffix order and the value order agree.
   */
  public static final int summa_drawable_lottery_head_star1 = 2131233065;

  public static final int summa_drawable_lottery_head_star2 = 2131233066;

  public static final int summa_drawable_lottery_head_star3 = 2131233067;

  public static final int summa_drawable_lottery_head_star4 = 2131233068;

  public static final int summa_drawable_lottery_prize_item_bg = 2131233069;

  public static final int summa_drawable_lottery_prize_item_bg_selected = 2131233070;

  public static final int summa_drawable_lottery_prize_phone = 2131233071;

  public static final int summa_drawable_lottery_prize_phone_bg_normle = 2131233072;

  public static final int summa_drawable_lottery_prize_phone_bg_selected = 2131233073;

  public static final int summa_drawable_lottery_result_bg = 2131233074;

  public static final int summa_drawable_lottery_start_normle = 2131233075;

  public static final int summa_drawable_lottery_start_pressed = 2131233076;

  public static final int summa_drawable_main_top_bg = 2131233077;

  public static final int summa_drawable_match_successful = 2131233078;

  public static final int summa_drawable_match_tap_normal_icon = 2131233079;

  public static final int summa_drawable_match_tap_seleted_icon = 2131233080;

  public static final int summa_drawable_mb_msg_icon = 2131233081;

  public static final int summa_drawable_membership_bg = 2131233082;

  public static final int summa_drawable_membership_icon = 2131233083;

  public static final int summa_drawable_membership_top_bg = 2131233084;

  public static final int summa_drawable_message_ads_logo = 2131233085;

  public static final int summa_drawable_more_transactions_icon = 2131233086;

  public static final int summa_drawable_msg_notify_bg = 2131233087;

  public static final int summa_drawable_msg_sendding_icon = 2131233088;

  public static final int summa_drawable_msg_sending_status_failed = 2131233089;

  public static final int summa_drawable_msg_sending_status_icon = 2131233090;

  public static final int summa_drawable_online_call_bg = 2131233091;

  public static final int summa_drawable_online_call_icon = 2131233092;

  public static final int summa_drawable_pay_adapter_item_bg = 2131233093;

  public static final int summa_drawable_pay_btn_bg = 2131233094;

  public static final int summa_drawable_pay_coin_icon = 2131233095;

  public static final int summa_drawable_pay_top_coin_bg = 2131233096;

  public static final int summa_drawable_pay_top_vip_bg = 2131233097;

  public static final int summa_drawable_pay_vip_icon = 2131233098;

  /**
   * The pick_up frames use two-digit, zero-padded suffixes: _01 holds 2131233099 and _10 holds
   * 2131233108. Padding makes text order match numeric order, so here _01 plus sixteen gives _17
   * at 2131233115. Among the numbered frame groups, only the padded names keep this match.
   */
  public static final int summa_drawable_pick_up_01 = 2131233099;

  public static final int summa_drawable_pick_up_02 = 2131233100;

  public static final int summa_drawable_pick_up_03 = 2131233101;

  public static final int summa_drawable_pick_up_04 = 2131233102;

  public static final int summa_drawable_pick_up_05 = 2131233103;

  public static final int summa_drawable_pick_up_06 = 2131233104;

  public static final int summa_drawable_pick_up_07 = 2131233105;

  public static final int summa_drawable_pick_up_08 = 2131233106;

  public static final int summa_drawable_pick_up_09 = 2131233107;

  public static final int summa_drawable_pick_up_10 = 2131233108;

  public static final int summa_drawable_pick_up_11 = 2131233109;

  public static final int summa_drawable_pick_up_12 = 2131233110;

  public static final int summa_drawable_pick_up_13 = 2131233111;

  public static final int summa_drawable_pick_up_14 = 2131233112;

  public static final int summa_drawable_pick_up_15 = 2131233113;

  public static final int summa_drawable_pick_up_16 = 2131233114;

  /**
   * Holds 2131233115, sixteen above _01 at 2131233099. The next field,
   * summa_drawable_profile_ads_arrow_icon, is 2131233116.
   */
  public static final int summa_drawable_pick_up_17 = 2131233115;

  public static final int summa_drawable_profile_ads_arrow_icon = 2131233116;

  public static final int summa_drawable_profile_arrow_right_icon = 2131233117;

  public static final int summa_drawable_profile_balance_bg = 2131233118;

  public static final int summa_drawable_profile_balance_icon = 2131233119;

  public static final int summa_drawable_profile_btm_bg = 2131233120;

  public static final int summa_drawable_profile_call_bg = 2131233121;

  public static final int summa_drawable_profile_call_icon = 2131233122;

  public static final int summa_drawable_profile_camera_icon = 2131233123;

  public static final int summa_drawable_profile_center_bg = 2131233124;

  public static final int summa_drawable_profile_closed_icon = 2131233125;

  public static final int summa_drawable_profile_coins_icon = 2131233126;

  public static final int summa_drawable_profile_defalut_bg = 2131233127;

  public static final int summa_drawable_profile_detail_head_bg = 2131233128;

  public static final int summa_drawable_profile_earning_icon = 2131233129;

  public static final int summa_drawable_profile_edit_icon = 2131233130;

  public static final int summa_drawable_profile_follow_add_icon = 2131233131;

  public static final int summa_drawable_profile_follow_icon = 2131233132;

  public static final int summa_drawable_profile_followed_bg = 2131233133;

  public static final int summa_drawable_profile_fragment_background = 2131233134;

  public static final int summa_drawable_profile_getmembers_icon = 2131233135;

  public static final int summa_drawable_profile_gift_icon = 2131233136;

  public static final int summa_drawable_profile_icon = 2131233137;

  /**
   * The back, more and share icons each come in a _b and _w pair: 2131233138/39, 2131233140/41 and
   * 2131233142/43. In each pair "b" sorts before "w", so the _b field is always the lower value.
   */
  public static final int summa_drawable_profile_icon_back_b = 2131233138;

  public static final int summa_drawable_profile_icon_back_w = 2131233139;

  public static final int summa_drawable_profile_icon_more_b = 2131233140;

  public static final int summa_drawable_profile_icon_more_w = 2131233141;

  public static final int summa_drawable_profile_icon_share_b = 2131233142;

  public static final int summa_drawable_profile_icon_share_w = 2131233143;

  public static final int summa_drawable_profile_like_icon = 2131233144;

  public static final int summa_drawable_profile_menu_arrow_icon = 2131233145;

  public static final int summa_drawable_profile_msg_icon = 2131233146;

  public static final int summa_drawable_profile_photo_wall_lock_icon = 2131233147;

  public static final int summa_drawable_profile_play_icon = 2131233148;

  public static final int summa_drawable_profile_seleted = 2131233149;

  public static final int summa_drawable_profile_setting_icon = 2131233150;

  public static final int summa_drawable_profile_star_empty_icon = 2131233151;

  public static final int summa_drawable_profile_star_icon = 2131233152;

  public static final int summa_drawable_profile_top_bg = 2131233153;

  public static final int summa_drawable_profile_top_vip_bg = 2131233154;

  public static final int summa_drawable_profile_unlike_icon = 2131233155;

  public static final int summa_drawable_profile_vip_bg = 2131233156;

  public static final int summa_drawable_profile_vip_exp_background = 2131233157;

  public static final int summa_drawable_profile_vip_icon = 2131233158;

  public static final int summa_drawable_profile_vip_logo = 2131233159;

  public static final int summa_drawable_profile_wlm_icon = 2131233160;

  public static final int summa_drawable_profilefragment_vip_icon = 2131233161;

  public static final int summa_drawable_prompt_bg = 2131233162;

  public static final int summa_drawable_prompt_common_bg = 2131233163;

  public static final int summa_drawable_prompt_first_plus_icon = 2131233164;

  public static final int summa_drawable_prompt_recharge_bg = 2131233165;

  public static final int summa_drawable_prompt_recharge_title_icon = 2131233166;

  public static final int summa_drawable_prompt_top_icon = 2131233167;

  public static final int summa_drawable_rate_bg = 2131233168;

  /**
   * summa_drawable_rate_star_normal holds 2131233169 and the following field holds 2131233170.
   * Swapping between the two states means naming the other field, since the class offers no
   * mapping.
   */
  public static final int summa_drawable_rate_star_normal = 2131233169;

  public static final int summa_drawable_rate_star_seleted = 2131233170;

  public static final int summa_drawable_recharge_common_icon = 2131233171;

  /**
   * Holds 2131233172, the summa_drawable_ counterpart of the summa_dra_recharge_first_bg field at
   * 2131232741. They are separate constants despite the shared ending.
   */
  public static final int summa_drawable_recharge_first_bg = 2131233172;

  public static final int summa_drawable_recharge_frist_icon = 2131233173;

  public static final int summa_drawable_recharge_round_icon = 2131233174;

  public static final int summa_drawable_recoder_voice_icon = 2131233175;

  public static final int summa_drawable_red_tips = 2131233176;

  public static final int summa_drawable_search_icon = 2131233177;

  public static final int summa_drawable_select_photo_down = 2131233178;

  public static final int summa_drawable_select_photo_up = 2131233179;

  public static final int summa_drawable_send_msg_normal_icon = 2131233180;

  public static final int summa_drawable_send_msg_seleted_icon = 2131233181;

  public static final int summa_drawable_share_link_default_icon = 2131233182;

  public static final int summa_drawable_super_vip_bg = 2131233183;

  public static final int summa_drawable_super_vip_btn = 2131233184;

  public static final int summa_drawable_super_vip_dialog_bg = 2131233185;

  public static final int summa_drawable_super_vip_extra_bg = 2131233186;

  public static final int summa_drawable_super_vip_icon = 2131233187;

  public static final int summa_drawable_super_vip_lift_icon = 2131233188;

  public static final int summa_drawable_super_vip_seleted_bg = 2131233189;

  public static final int summa_drawable_super_vip_top_icon = 2131233190;

  public static final int summa_drawable_super_vip_top_icon2 = 2131233191;

  public static final int summa_drawable_take_it_bg = 2131233192;

  public static final int summa_drawable_text_indicator_down = 2131233193;

  public static final int summa_drawable_text_indicator_up = 2131233194;

  public static final int summa_drawable_to_buy_bg = 2131233195;

  public static final int summa_drawable_toolbar_back_icon = 2131233196;

  public static final int summa_drawable_toolbar_line = 2131233197;

  public static final int summa_drawable_toolbar_vip_icon = 2131233198;

  public static final int summa_drawable_user_vip_icon = 2131233199;

  public static final int summa_drawable_video_closed_icon = 2131233200;

  public static final int summa_drawable_video_pause_icon = 2131233201;

  public static final int summa_drawable_video_play = 2131233202;

  public static final int summa_drawable_video_play_icon = 2131233203;

  public static final int summa_drawable_videochat_tap_normal_icon = 2131233204;

  public static final int summa_drawable_videochat_tap_seleted_icon = 2131233205;

  public static final int summa_drawable_vip_bg = 2131233206;

  public static final int summa_drawable_vip_bg_anchor = 2131233207;

  public static final int summa_drawable_vip_btn = 2131233208;

  public static final int summa_drawable_vip_confirm_bg = 2131233209;

  public static final int summa_drawable_vip_discount_bg = 2131233210;

  public static final int summa_drawable_vip_dot_normal = 2131233211;

  public static final int summa_drawable_vip_dot_white_seleted = 2131233212;

  /**
   * vip_icon1 to vip_icon4 hold 2131233213 to 2131233216 without a break. The vip_item fields that
   * follow start at 2131233217.
   */
  public static final int summa_drawable_vip_icon1 = 2131233213;

  public static final int summa_drawable_vip_icon2 = 2131233214;

  public static final int summa_drawable_vip_icon3 = 2131233215;

  public static final int summa_drawable_vip_icon4 = 2131233216;

  public static final int summa_drawable_vip_item_bg = 2131233217;

  public static final int summa_drawable_vip_item_normal_bg = 2131233218;

  public static final int summa_drawable_vip_item_seleted_bg = 2131233219;

  public static final int summa_drawable_vip_lifetime_bg = 2131233220;

  public static final int summa_drawable_vip_lifetime_seleted_bg = 2131233221;

  /**
   * vip_logo1 to vip_logo4 hold 2131233222 to 2131233225, one per suffix. The unsuffixed
   * vip_open_more and vip_top_bg fields follow at 2131233226 and 2131233227.
   */
  public static final int summa_drawable_vip_logo1 = 2131233222;

  public static final int summa_drawable_vip_logo2 = 2131233223;

  public static final int summa_drawable_vip_logo3 = 2131233224;

  public static final int summa_drawable_vip_logo4 = 2131233225;

  public static final int summa_drawable_vip_open_more = 2131233226;

  public static final int summa_drawable_vip_top_bg = 2131233227;

  /**
   * The four fields ending 1 to 4 hold 2131233228 to 2131233231. They are the last summa_drawable_
   * names, followed by the summa_svg_ group at 2131233232.
   */
  public static final int summa_drawable_who_lkes_me1 = 2131233228;

  public static final int summa_drawable_who_lkes_me2 = 2131233229;

  public static final int summa_drawable_who_lkes_me3 = 2131233230;

  public static final int summa_drawable_who_lkes_me4 = 2131233231;

  /**
   * The voice-play fields interleave: _1 is 2131233232, _1_other is 2131233233, and _2 is
   * 2131233234. Frame two is therefore two above frame one, and the _3 group adds _normal
   * variants, which widens the spacing further.
   */
  public static final int summa_svg_chat_voice_play_1 = 2131233232;

  public static final int summa_svg_chat_voice_play_1_other = 2131233233;

  public static final int summa_svg_chat_voice_play_2 = 2131233234;

  public static final int summa_svg_chat_voice_play_2_other = 2131233235;

  public static final int summa_svg_chat_voice_play_3 = 2131233236;

  /**
   * Holds 2131233237, between _3 at 2131233236 and _3_other at 2131233238. _3_other_normal follows
   * at 2131233239, because a longer name always sorts after the name it extends.
   */
  public static final int summa_svg_chat_voice_play_3_normal = 2131233237;

  public static final int summa_svg_chat_voice_play_3_other = 2131233238;

  public static final int summa_svg_chat_voice_play_3_other_normal = 2131233239;

  public static final int summa_svg_icon_beauty = 2131233240;

  public static final int summa_svg_icon_chat_default_image = 2131233241;

  public static final int summa_svg_icon_chat_send_error = 2131233242;

  public static final int summa_svg_icon_phone_hang_up = 2131233243;

  public static final int summa_svg_icon_switch_camera = 2131233244;

  public static final int summa_svg_icon_video_camera = 2131233245;

  public static final int summa_svg_icon_voice_1a = 2131233246;

  /**
   * End of the long run at 2131233247, 765 above its start at 2131232482. The next field,
   * test_custom_background, holds 2131233249, so the step here is two.
   */
  public static final int summa_svg_popup_bottom_arrow = 2131233247;

  /**
   * Holds 2131233249. It and the three fields after it run without a break to the highest value in
   * the class.
   */
  public static final int test_custom_background = 2131233249;

  public static final int test_level_drawable = 2131233250;

  public static final int tooltip_frame_dark = 2131233251;

  /**
   * Highest value here, 2131233252, which lies 16250395 below the int maximum of 2147483647.
   * Arithmetic that combines ids overflows quickly. For example, adding the lowest and highest
   * values gives 4262463997, which wraps to a negative int, so ids should only be stored and
   * compared.
   */
  public static final int tooltip_frame_light = 2131233252;
}
