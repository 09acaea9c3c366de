/*
 * Holds int handles for color resources, read through calls such as Resources.getColor. The 19
 * values cover 2131361792 to 2131361810 with no gap. Declaration order is alphabetical while value
 * order is not: recording_time_elapsed_text holds the lowest value and mode_selection_border the
 * highest.
 */
package com.android.camera;

public final class R$color {
    public static final int dark_gray = 2131361798;
    public static final int icon_disabled_color = 2131361796;
    public static final int indicator_background = 2131361802;
    public static final int mode_selection_border = 2131361810;
    public static final int on_viewfinder_label_background_color = 2131361794;
    public static final int pano_custom_dialog_background = 2131361805;
    /**
     * The pano_progress values do not follow this list: empty is 2131361806 and done is
     * 2131361807.
     */
    public static final int pano_progress_done = 2131361807;
    public static final int pano_progress_empty = 2131361806;
    public static final int pano_progress_indication = 2131361808;
    public static final int pano_progress_indication_fast = 2131361809;
    public static final int popup_background = 2131361804;
    public static final int popup_title_color = 2131361803;
    public static final int recording_time_elapsed_text = 2131361792;
    public static final int recording_time_remaining_text = 2131361793;
    public static final int review_control_pressed_color = 2131361795;
    public static final int share_icon_background = 2131361801;
    public static final int share_popup_background = 2131361799;
    public static final int share_popup_blackout = 2131361800;
    public static final int time_lapse_arc = 2131361797;
}
