/*
 * Holds int handles for layout resources, passed to calls such as setContentView or
 * LayoutInflater.inflate. The 28 values rise in declaration order from 2130968596 to 2130968647,
 * with gaps between some neighbours. For example, camera_control is 2130968599 and
 * effect_setting_item is 2130968615, so handles cannot be derived from one another.
 */
package com.android.camera;

public final class R$layout {
    public static final int basic_setting_popup = 2130968596;
    public static final int bg_replacement_training_message = 2130968597;
    public static final int camera = 2130968598;
    public static final int camera_control = 2130968599;
    public static final int effect_setting_item = 2130968615;
    public static final int effect_setting_popup = 2130968616;
    public static final int focus_indicator = 2130968618;
    public static final int in_line_setting_knob = 2130968620;
    public static final int in_line_setting_restore = 2130968621;
    public static final int in_line_setting_switch = 2130968622;
    public static final int indicator_bar = 2130968623;
    public static final int mode_picker = 2130968626;
    public static final int on_screen_hint = 2130968628;
    public static final int other_setting_popup = 2130968629;
    public static final int pano_capture = 2130968631;
    public static final int pano_review = 2130968632;
    public static final int panorama = 2130968633;
    /**
     * preview_frame and preview_frame_video are separate handles at 2130968634 and 2130968635, and
     * passing the wrong one inflates the other layout.
     */
    public static final int preview_frame = 2130968634;
    public static final int preview_frame_video = 2130968635;
    public static final int priority_indicators = 2130968636;
    public static final int review_control = 2130968638;
    public static final int review_thumbnail = 2130968639;
    public static final int setting_item = 2130968640;
    public static final int share_icon = 2130968641;
    public static final int share_popup = 2130968642;
    public static final int tap_to_focus_toast = 2130968644;
    public static final int video_camera = 2130968646;
    public static final int viewfinder_labels_video = 2130968647;
}
