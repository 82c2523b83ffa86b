/*
 * Holds a fixed table of int identifiers, one public constant per named entry, with no behaviour
 * of its own. Every field is a static final int set from a literal, so it is a compile-time
 * constant and Java copies its value into any class that reads it; a changed value here therefore
 * reaches callers only after they are recompiled.
 */
package com.belmenix.international;

public final class R$anim {
    /**
     * The private constructor, together with the final class, keeps the type from being
     * instantiated or extended, so it serves only as a namespace for the constants.
     */
    private R$anim() {
    }

    /**
     * Values rise by one in declaration order within each run and all stay distinct, so no two
     * names here share an identifier.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    /**
     * The sequence jumps here: abc_tooltip_exit ends at 2130771979 and this entry starts at
     * 2130771998, so the 18 values from 2130771980 to 2130771997 belong to no constant in this
     * class.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771998;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771999;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130772000;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130772001;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130772002;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130772003;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130772004;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130772005;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772006;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772007;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772008;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772009;
    public static final int design_bottom_sheet_slide_in = 2130772010;
    public static final int design_bottom_sheet_slide_out = 2130772011;
    public static final int design_snackbar_in = 2130772012;
    public static final int design_snackbar_out = 2130772013;
    public static final int fragment_fast_out_extra_slow_in = 2130772014;
    public static final int mtrl_bottom_sheet_slide_in = 2130772019;
    public static final int mtrl_bottom_sheet_slide_out = 2130772020;
    public static final int mtrl_card_lowers_interpolator = 2130772021;
    public static final int summa_anim_fade_in_center = 2130772035;
    public static final int summa_anim_fade_out_center = 2130772036;
    public static final int summa_anim_loading_progressbar = 2130772037;
    public static final int summa_anim_slide_in_bottom = 2130772038;
    public static final int summa_anim_slide_in_bottom_right = 2130772039;
    public static final int summa_anim_slide_in_right = 2130772040;
    public static final int summa_anim_slide_out_bottom = 2130772041;
    public static final int summa_anim_slide_out_bottom_right = 2130772042;
    public static final int summa_anim_slide_out_right = 2130772043;
}
