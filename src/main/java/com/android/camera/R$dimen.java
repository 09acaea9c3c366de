/*
 * Holds int handles for dimension resources, read through Resources calls such as
 * getDimensionPixelSize. The 41 values fill 2131427328 to 2131427368 with no gap. They are listed
 * by name, not by value, so a neighbour in the list is not a neighbour in number. Each is a
 * compile-time constant copied into the classes that read it.
 */
package com.android.camera;

public final class R$dimen {
    public static final int big_setting_popup_window_width = 2131427352;
    public static final int camera_switcher_margin_bottom = 2131427365;
    public static final int camera_switcher_margin_right = 2131427364;
    public static final int effect_setting_clear_text_min_height = 2131427359;
    public static final int effect_setting_clear_text_size = 2131427358;
    public static final int effect_setting_item_icon_width = 2131427354;
    public static final int effect_setting_item_text_size = 2131427355;
    public static final int effect_setting_type_text_left_padding = 2131427360;
    public static final int effect_setting_type_text_min_height = 2131427357;
    public static final int effect_setting_type_text_size = 2131427356;
    /**
     * hint_y_offset holds the lowest value, 2131427328, though it is declared in the middle of the
     * list.
     */
    public static final int hint_y_offset = 2131427328;
    public static final int indicator_bar_width = 2131427349;
    public static final int mode_switcher_inner_margin = 2131427363;
    public static final int mode_switcher_inner_padding = 2131427368;
    public static final int mode_switcher_margin_bottom = 2131427362;
    public static final int mode_switcher_margin_right = 2131427361;
    /**
     * The pano_ dimensions occupy 2131427332 to 2131427340, and pano_control_layout_min_width is
     * the first of them by value.
     */
    public static final int pano_capture_too_fast_text_height = 2131427338;
    public static final int pano_control_layout_min_width = 2131427332;
    public static final int pano_control_start_button_size = 2131427333;
    public static final int pano_indication_height = 2131427340;
    public static final int pano_indication_width = 2131427339;
    public static final int pano_mosaic_surface_height = 2131427334;
    public static final int pano_review_button_height = 2131427336;
    public static final int pano_review_button_width = 2131427335;
    public static final int pano_review_saving_indication_size = 2131427337;
    public static final int popup_title_frame_min_height = 2131427351;
    public static final int popup_title_text_size = 2131427350;
    public static final int setting_item_icon_width = 2131427353;
    public static final int setting_item_list_margin = 2131427348;
    /**
     * The setting_ dimensions are spread out by value. setting_popup_right_margin is 2131427341
     * and setting_item_icon_width is 2131427353, with indicator_bar_width, the popup_title_ values
     * and big_setting_popup_window_width in between.
     */
    public static final int setting_item_text_size = 2131427343;
    public static final int setting_item_text_width = 2131427346;
    public static final int setting_knob_text_size = 2131427345;
    public static final int setting_knob_width = 2131427344;
    public static final int setting_popup_right_margin = 2131427341;
    public static final int setting_popup_window_width = 2131427347;
    public static final int setting_row_height = 2131427342;
    public static final int share_icon_length = 2131427329;
    public static final int share_item_height = 2131427331;
    public static final int share_item_width = 2131427330;
    /**
     * By value, thumbnail_margin_top (2131427366) comes before thumbnail_margin_right
     * (2131427367), the reverse of their order here; mode_switcher_inner_padding holds the highest
     * value, 2131427368.
     */
    public static final int thumbnail_margin_right = 2131427367;
    public static final int thumbnail_margin_top = 2131427366;
}
