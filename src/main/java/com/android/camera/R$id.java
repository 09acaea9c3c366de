/*
 * Holds int ids for views declared in layouts, passed to calls such as findViewById. The 90 values
 * span 2131624027 to 2131624171 and are listed by name, so declaration order says nothing about
 * value order. The same word can name handles in several classes with different numbers.
 * R$id.focus_indicator is 2131624070 while R$layout.focus_indicator is 2130968618, and passing one
 * where the other is expected finds a wrong resource or none.
 */
package com.android.camera;

public final class R$id {
    /**
     * By value, app_root (2131624032) sits between the bg_replace ids (2131624029 to 2131624031)
     * and control_panel (2131624033).
     */
    public static final int app_root = 2131624032;
    public static final int back_to_first_level = 2131624084;
    public static final int bg_replace_cancel_button = 2131624031;
    public static final int bg_replace_message = 2131624030;
    public static final int bg_replace_message_frame = 2131624029;
    public static final int btn_cancel = 2131624156;
    public static final int btn_done = 2131624154;
    public static final int btn_play = 2131624146;
    public static final int btn_retake = 2131624155;
    public static final int camera_preview = 2131624141;
    public static final int clear_effects = 2131624063;
    public static final int control_bars = 2131624077;
    public static final int control_panel = 2131624033;
    public static final int current_mode = 2131624109;
    public static final int current_mode_bar = 2131624117;
    public static final int current_setting = 2131624074;
    /**
     * setting_item is 2131624072, and below it by one each are decrement (2131624073),
     * current_setting (2131624074) and increment (2131624075), which are consecutive.
     */
    public static final int decrement = 2131624073;
    public static final int divider = 2131624082;
    public static final int effect_background = 2131624068;
    public static final int effect_background_separator = 2131624066;
    public static final int effect_background_title = 2131624067;
    public static final int effect_silly_faces = 2131624065;
    public static final int effect_silly_faces_title = 2131624064;
    public static final int face_view = 2131624142;
    public static final int focus_indicator = 2131624070;
    public static final int focus_indicator_rotate_layout = 2131624069;
    public static final int frame = 2131624140;
    public static final int frame_layout = 2131624123;
    public static final int goto_gallery_button = 2131624165;
    public static final int goto_gallery_button_rotate = 2131624164;
    public static final int icon = 2131624159;
    public static final int image = 2131624061;
    public static final int increment = 2131624075;
    public static final int indicator_bar = 2131624079;
    public static final int indicator_control = 2131624035;
    public static final int indicator_control_wheel = 2131624036;
    public static final int indicator_highlight = 2131624083;
    public static final int labels = 2131624144;
    public static final int labels_w1024 = 2131624147;
    public static final int message = 2131624121;
    /**
     * mode_0 to mode_2 hold the consecutive values 2131624111 to 2131624113. The named modes
     * follow as camera 2131624114, video 2131624115 and panorama 2131624116, so by value video
     * comes before panorama, although the list shows them the other way.
     */
    public static final int mode_0 = 2131624111;
    public static final int mode_1 = 2131624112;
    public static final int mode_2 = 2131624113;
    public static final int mode_camera = 2131624114;
    public static final int mode_panorama = 2131624116;
    public static final int mode_picker = 2131624108;
    public static final int mode_selection = 2131624110;
    public static final int mode_video = 2131624115;
    public static final int onscreen_exposure_indicator = 2131624150;
    public static final int onscreen_gps_indicator_no_signal = 2131624148;
    public static final int onscreen_gps_indicator_on = 2131624149;
    /**
     * The pano_ ids span 2131624122 (pano_capture_layout) to 2131624139. pano_layout holds the
     * highest of them even though it is listed in the middle.
     */
    public static final int pano_capture_indicator = 2131624126;
    public static final int pano_capture_indicator_layout = 2131624125;
    public static final int pano_capture_layout = 2131624122;
    public static final int pano_capture_preview = 2131624124;
    public static final int pano_capture_too_fast_textview = 2131624132;
    public static final int pano_layout = 2131624139;
    public static final int pano_pan_left_indicator = 2131624130;
    public static final int pano_pan_progress_bar = 2131624129;
    public static final int pano_pan_right_indicator = 2131624131;
    public static final int pano_renderer = 2131624127;
    public static final int pano_review_cancel_button = 2131624135;
    public static final int pano_review_control = 2131624134;
    public static final int pano_review_layout = 2131624133;
    public static final int pano_review_saving_indication = 2131624137;
    public static final int pano_reviewarea = 2131624136;
    public static final int pano_saving_progress_bar = 2131624138;
    public static final int pano_speed_indication_border = 2131624128;
    public static final int play = 2131624163;
    public static final int recording_time = 2131624170;
    public static final int recording_time_rect = 2131624143;
    public static final int review_control = 2131624153;
    public static final int review_image = 2131624145;
    public static final int root = 2131624160;
    public static final int second_level_indicator_bar = 2131624081;
    public static final int second_level_indicator_bar_icon = 2131624080;
    /**
     * settingList (2131624028) and title (2131624027) hold the two lowest values in the class.
     */
    public static final int settingList = 2131624028;
    public static final int setting_item = 2131624072;
    public static final int setting_switch = 2131624076;
    public static final int share_icon_rotate_layout = 2131624158;
    public static final int share_list = 2131624166;
    public static final int share_view = 2131624161;
    public static final int shutter_button = 2131624034;
    public static final int tap_to_focus_prompt = 2131624169;
    public static final int text = 2131624062;
    public static final int thumbnail = 2131624157;
    public static final int thumbnail_rotate_layout = 2131624162;
    /**
     * time_lapse_label holds the highest value, 2131624171, one above recording_time at
     * 2131624170.
     */
    public static final int time_lapse_label = 2131624171;
    /**
     * R$id.title (2131624027) and R$attr.title (2130771968) share a name but not a value; a view
     * lookup needs this one.
     */
    public static final int title = 2131624027;
    public static final int zoom_control = 2131624037;
    public static final int zoom_index_bar = 2131624078;
}
