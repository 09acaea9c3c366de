/*
 * Holds int handles for drawable resources, passed to calls such as Resources.getDrawable or
 * ImageView.setImageResource. Values rise in declaration order from 2130837513 to 2130837875 but
 * leave gaps: 148 constants are spread over a span of 363 values, so no handle may be found by
 * adding an offset to another. Each is a compile-time constant that javac copies into the classes
 * that read it, so a changed value takes effect there only after they are recompiled.
 */
package com.android.camera;

public final class R$drawable {
    /**
     * bg_camera_pattern holds the lowest value, 2130837513. The eight bg_ and border_ entries run
     * without a gap up to border_preview at 2130837520.
     */
    public static final int bg_camera_pattern = 2130837513;
    public static final int bg_mode_picker = 2130837514;
    public static final int bg_pressed = 2130837515;
    public static final int bg_switcher = 2130837516;
    public static final int bg_text_on_preview = 2130837517;
    public static final int bg_text_on_preview_transparent = 2130837518;
    public static final int border_last_picture = 2130837519;
    public static final int border_preview = 2130837520;
    /**
     * Three values lie unused before this one: border_preview is 2130837520 and
     * btn_camera_shutter_holo is 2130837524.
     */
    public static final int btn_camera_shutter_holo = 2130837524;
    public static final int btn_camera_shutter_pressed_holo = 2130837525;
    public static final int btn_close_settings = 2130837526;
    public static final int btn_ic_camera = 2130837527;
    public static final int btn_ic_camera_shutter = 2130837528;
    /**
     * Each mode-switch icon has a checked and a normal variant at consecutive values. Camera is at
     * 2130837529, its checked variant at 2130837530 and its normal variant at 2130837531, and the
     * video set repeats the pattern at 2130837532 to 2130837534.
     */
    public static final int btn_ic_mode_switch_camera = 2130837529;
    public static final int btn_ic_mode_switch_camera_checked = 2130837530;
    public static final int btn_ic_mode_switch_camera_normal = 2130837531;
    public static final int btn_ic_mode_switch_video = 2130837532;
    public static final int btn_ic_mode_switch_video_checked = 2130837533;
    public static final int btn_ic_mode_switch_video_normal = 2130837534;
    public static final int btn_ic_panorama = 2130837535;
    public static final int btn_ic_video = 2130837536;
    public static final int btn_mode_background = 2130837537;
    public static final int btn_mode_switch_knob = 2130837538;
    public static final int btn_mode_switch_knob_normal = 2130837539;
    public static final int btn_mode_switch_knob_pressed = 2130837540;
    /**
     * The pan and video shutter sets each hold four values in a row: plain, pressed, recording and
     * recording-pressed. For example, btn_pan_shutter_holo is 2130837541 and
     * btn_pan_shutter_recording_pressed_holo is 2130837544.
     */
    public static final int btn_pan_shutter_holo = 2130837541;
    public static final int btn_pan_shutter_pressed_holo = 2130837542;
    public static final int btn_pan_shutter_recording_holo = 2130837543;
    public static final int btn_pan_shutter_recording_pressed_holo = 2130837544;
    public static final int btn_retake_shutter_holo = 2130837545;
    public static final int btn_retake_shutter_pressed_holo = 2130837546;
    public static final int btn_setting_picker = 2130837547;
    /**
     * The btn_shutter values 2130837548 to 2130837553 follow name order. So btn_shutter_pan
     * (2130837549) sits between btn_shutter and btn_shutter_pan_recording, not next to the pan
     * holo set above.
     */
    public static final int btn_shutter = 2130837548;
    public static final int btn_shutter_pan = 2130837549;
    public static final int btn_shutter_pan_recording = 2130837550;
    public static final int btn_shutter_retake = 2130837551;
    public static final int btn_shutter_video = 2130837552;
    public static final int btn_shutter_video_recording = 2130837553;
    public static final int btn_video_shutter_holo = 2130837554;
    public static final int btn_video_shutter_pressed_holo = 2130837555;
    public static final int btn_video_shutter_recording_holo = 2130837556;
    public static final int btn_video_shutter_recording_pressed_holo = 2130837557;
    public static final int btn_wheel_close_settings = 2130837558;
    public static final int btn_zoom_control = 2130837559;
    public static final int btn_zoom_slider = 2130837560;
    public static final int button_ic_camera_shutter = 2130837561;
    public static final int button_ic_camera_shutter_pressed = 2130837562;
    /**
     * camera_toggle is 2130837567, five above button_ic_camera_shutter_pressed at 2130837562, and
     * dialog_full_holo_dark then jumps to 2130837613.
     */
    public static final int camera_toggle = 2130837567;
    public static final int camera_toggle_video = 2130837568;
    public static final int dialog_full_holo_dark = 2130837613;
    /**
     * From ic_effects_holo_light at 2130837644 up to ic_zoom_slider_pressed at 2130837736, the 91
     * ic_ entries are consecutive. The only gap is two unused values between ic_highlight
     * (2130837655) and ic_menu_camera_video_view (2130837658).
     */
    public static final int ic_effects_holo_light = 2130837644;
    public static final int ic_exposure_holo_light = 2130837645;
    public static final int ic_flash_auto_holo_light = 2130837646;
    public static final int ic_flash_off_holo_light = 2130837647;
    public static final int ic_flash_on_holo_light = 2130837648;
    public static final int ic_focus_face_focused = 2130837649;
    public static final int ic_focus_failed = 2130837650;
    public static final int ic_focus_focused = 2130837651;
    public static final int ic_focus_focusing = 2130837652;
    public static final int ic_gallery = 2130837653;
    public static final int ic_gallery_play = 2130837654;
    public static final int ic_highlight = 2130837655;
    public static final int ic_menu_camera_video_view = 2130837658;
    public static final int ic_menu_cancel_holo_light = 2130837659;
    public static final int ic_menu_divider = 2130837660;
    public static final int ic_menu_done_holo_light = 2130837661;
    public static final int ic_menu_gallery = 2130837662;
    public static final int ic_menu_overflow = 2130837663;
    public static final int ic_menuselect_camera_facing_back = 2130837664;
    public static final int ic_menuselect_camera_facing_front = 2130837665;
    public static final int ic_menuselect_gps_off = 2130837666;
    public static final int ic_menuselect_gps_on = 2130837667;
    public static final int ic_pan_border_fast = 2130837668;
    public static final int ic_pan_left_indicator = 2130837669;
    public static final int ic_pan_left_indicator_fast = 2130837670;
    public static final int ic_pan_progression = 2130837671;
    public static final int ic_pan_recording_indicator = 2130837672;
    public static final int ic_pan_right_indicator = 2130837673;
    public static final int ic_pan_right_indicator_fast = 2130837674;
    public static final int ic_recording_indicator = 2130837675;
    public static final int ic_rotate_camera_disabled_holo_dark = 2130837676;
    public static final int ic_rotate_camera_holo_dark = 2130837677;
    public static final int ic_rotate_camera_pressed_holo_dark = 2130837678;
    public static final int ic_rotate_video_disabled_holo_dark = 2130837679;
    public static final int ic_rotate_video_holo_dark = 2130837680;
    public static final int ic_rotate_video_pressed_holo_dark = 2130837681;
    public static final int ic_settings_holo_light = 2130837682;
    public static final int ic_snapshot_border = 2130837683;
    public static final int ic_switch_arrow = 2130837684;
    public static final int ic_switch_camera_holo_dark = 2130837685;
    public static final int ic_switch_camera_holo_light = 2130837686;
    public static final int ic_switch_camera_selected_holo_dark = 2130837687;
    public static final int ic_switch_pan_holo_light = 2130837688;
    public static final int ic_switch_photo_facing_holo_light = 2130837689;
    public static final int ic_switch_video_facing_holo_light = 2130837690;
    public static final int ic_switch_video_holo_dark = 2130837691;
    public static final int ic_switch_video_holo_light = 2130837692;
    public static final int ic_switch_video_selected_holo_dark = 2130837693;
    /**
     * Time-lapse icons follow the string order of their suffixes, not numeric order.
     * ic_timelapse_10 (2130837695) falls between ic_timelapse_1 (2130837694) and ic_timelapse_1_5
     * (2130837696), and ic_timelapse_none ends the run at 2130837701. Code that maps an interval
     * to an icon must name each handle rather than step through values.
     */
    public static final int ic_timelapse_1 = 2130837694;
    public static final int ic_timelapse_10 = 2130837695;
    public static final int ic_timelapse_1_5 = 2130837696;
    public static final int ic_timelapse_2 = 2130837697;
    public static final int ic_timelapse_2_5 = 2130837698;
    public static final int ic_timelapse_3 = 2130837699;
    public static final int ic_timelapse_5 = 2130837700;
    public static final int ic_timelapse_none = 2130837701;
    /**
     * The ten video-effect icons occupy 2130837702 to 2130837711, with the four background ones
     * first and then the six faces ones.
     */
    public static final int ic_video_effects_background_disco_holo = 2130837702;
    public static final int ic_video_effects_background_fields_of_wheat_holo = 2130837703;
    public static final int ic_video_effects_background_intergalactic_holo = 2130837704;
    public static final int ic_video_effects_background_normal_holo_dark = 2130837705;
    public static final int ic_video_effects_faces_big_eyes_holo_dark = 2130837706;
    public static final int ic_video_effects_faces_big_mouth_holo_dark = 2130837707;
    public static final int ic_video_effects_faces_big_nose_holo_dark = 2130837708;
    public static final int ic_video_effects_faces_small_eyes_holo_dark = 2130837709;
    public static final int ic_video_effects_faces_small_mouth_holo_dark = 2130837710;
    public static final int ic_video_effects_faces_squeeze_holo_dark = 2130837711;
    public static final int ic_viewfinder_camera_facing_back = 2130837712;
    public static final int ic_viewfinder_camera_facing_front = 2130837713;
    public static final int ic_viewfinder_gps_no_signal = 2130837714;
    public static final int ic_viewfinder_gps_off = 2130837715;
    public static final int ic_viewfinder_gps_on = 2130837716;
    public static final int ic_viewfinder_scene_mode = 2130837717;
    /**
     * Video-quality icons also follow string order: 1080p is 2130837718, 480p is 2130837719 and
     * 720p is 2130837720. Their value order therefore does not match resolution order.
     */
    public static final int ic_viewfinder_video_quality_1080p = 2130837718;
    public static final int ic_viewfinder_video_quality_480p = 2130837719;
    public static final int ic_viewfinder_video_quality_720p = 2130837720;
    /**
     * The five white-balance icons are consecutive, from auto at 2130837721 to sunlight at
     * 2130837725.
     */
    public static final int ic_white_balance_auto_holo_light = 2130837721;
    public static final int ic_white_balance_cloudy_holo_light = 2130837722;
    public static final int ic_white_balance_fluorescent_holo_light = 2130837723;
    public static final int ic_white_balance_incandescent_holo_light = 2130837724;
    public static final int ic_white_balance_sunlight_holo_light = 2130837725;
    /**
     * The eleven zoom icons fill 2130837726 to 2130837736 with no gap.
     */
    public static final int ic_zoom_big = 2130837726;
    public static final int ic_zoom_big_dark = 2130837727;
    public static final int ic_zoom_holo_light = 2130837728;
    public static final int ic_zoom_in = 2130837729;
    public static final int ic_zoom_in_holo_dark = 2130837730;
    public static final int ic_zoom_in_holo_light = 2130837731;
    public static final int ic_zoom_out = 2130837732;
    public static final int ic_zoom_out_holo_dark = 2130837733;
    public static final int ic_zoom_out_holo_light = 2130837734;
    public static final int ic_zoom_slider = 2130837735;
    public static final int ic_zoom_slider_pressed = 2130837736;
    /**
     * list_pressed_holo_light is 2130837738, two above the end of the zoom run. After it the gaps
     * widen: on_screen_hint_frame is 2130837811 and setting_picker is 2130837836.
     */
    public static final int list_pressed_holo_light = 2130837738;
    public static final int on_screen_hint_frame = 2130837811;
    public static final int pano_direction_left_indicator = 2130837815;
    public static final int pano_direction_right_indicator = 2130837816;
    public static final int setting_picker = 2130837836;
    /**
     * zoom_slider and zoom_slider_bar end the class with the highest values, 2130837874 and
     * 2130837875. btn_zoom_slider (2130837560) and ic_zoom_slider (2130837735) are separate
     * handles despite the shared word.
     */
    public static final int zoom_slider = 2130837874;
    public static final int zoom_slider_bar = 2130837875;
}
