/*
 * Holds int handles for string resources, passed to calls such as getString or setText. The 137
 * values span 2131230722 to 2131230858 with no gap and are listed by name, not by value. For each
 * preference, the _entry_ handles hold consecutive values in an order of their own, given in the
 * comments below. That order does not follow the alphabetical order of this list and must not be
 * confused with it.
 */
package com.android.camera;

public final class R$string {
    /**
     * access_sd_fail is 2131230733. Just below it, wait, no_storage, not_enough_space and
     * preparing_sd hold 2131230729 to 2131230732.
     */
    public static final int access_sd_fail = 2131230733;
    /**
     * The ten accessibility_ strings fill 2131230848 to 2131230857 in an order unlike their names,
     * with shutter_button first and switch last. empty follows at 2131230858, the highest value in
     * the class.
     */
    public static final int accessibility_back_to_first_level = 2131230853;
    public static final int accessibility_camera_picker = 2131230850;
    public static final int accessibility_decrement = 2131230855;
    public static final int accessibility_increment = 2131230856;
    public static final int accessibility_mode_picker = 2131230851;
    public static final int accessibility_review_thumbnail = 2131230849;
    public static final int accessibility_second_level_indicators = 2131230852;
    public static final int accessibility_shutter_button = 2131230848;
    public static final int accessibility_switch = 2131230857;
    public static final int accessibility_zoom_control = 2131230854;
    public static final int bg_replacement_message = 2131230841;
    public static final int camera_disabled = 2131230724;
    /**
     * camera_error_title at 2131230722 is the lowest string value, and cannot_connect_camera
     * follows at 2131230723.
     */
    public static final int camera_error_title = 2131230722;
    public static final int camera_gallery_photos_text = 2131230740;
    public static final int camera_label = 2131230725;
    public static final int cannot_connect_camera = 2131230723;
    public static final int clear_effects = 2131230845;
    public static final int confirm_restore_message = 2131230735;
    public static final int confirm_restore_title = 2131230734;
    public static final int dialog_ok = 2131230806;
    public static final int disable_video_snapshot_hint = 2131230844;
    public static final int effect_backdropper_disco = 2131230839;
    public static final int effect_backdropper_gallery = 2131230840;
    public static final int effect_backdropper_space = 2131230837;
    public static final int effect_backdropper_sunset = 2131230838;
    public static final int effect_background = 2131230847;
    /**
     * The effect strings run from 2131230830 to 2131230840. By value the order is effect_none
     * first, then squeeze, big_eyes, big_mouth, small_mouth, big_nose and small_eyes, then the
     * backdropper space, sunset, disco and gallery. An offset added to effect_none follows this
     * value order, not the order shown here.
     */
    public static final int effect_goofy_face_big_eyes = 2131230832;
    public static final int effect_goofy_face_big_mouth = 2131230833;
    public static final int effect_goofy_face_big_nose = 2131230835;
    public static final int effect_goofy_face_small_eyes = 2131230836;
    public static final int effect_goofy_face_small_mouth = 2131230834;
    public static final int effect_goofy_face_squeeze = 2131230831;
    public static final int effect_none = 2131230830;
    public static final int effect_silly_faces = 2131230846;
    public static final int empty = 2131230858;
    public static final int gallery_camera_bucket_name = 2131230727;
    public static final int gallery_camera_videos_bucket_name = 2131230728;
    /**
     * The three file-name format strings are consecutive: image is 2131230808, video 2131230809
     * and pano 2131230810.
     */
    public static final int image_file_name_format = 2131230808;
    public static final int no_picture_to_share = 2131230819;
    public static final int no_storage = 2131230730;
    public static final int no_video_to_share = 2131230820;
    public static final int not_enough_space = 2131230731;
    public static final int not_selectable_in_effect = 2131230842;
    public static final int not_selectable_in_scene_mode = 2131230801;
    /**
     * Apart from pano_file_name_format, the pano_ strings hold 2131230821 to 2131230826, starting
     * with pano_too_fast_prompt.
     */
    public static final int pano_capture_indication = 2131230825;
    public static final int pano_dialog_panorama_failed = 2131230823;
    public static final int pano_dialog_prepare_preview = 2131230822;
    public static final int pano_dialog_title = 2131230824;
    public static final int pano_file_name_format = 2131230810;
    public static final int pano_review_saving_indication_str = 2131230826;
    public static final int pano_too_fast_prompt = 2131230821;
    public static final int pref_camcorder_settings_category = 2131230766;
    public static final int pref_camera_flashmode_default = 2131230780;
    /**
     * Flash entries by value are auto 2131230783, on 2131230784 and off 2131230785. They come
     * directly after the default, no_flash and title strings at 2131230780 to 2131230782.
     */
    public static final int pref_camera_flashmode_entry_auto = 2131230783;
    public static final int pref_camera_flashmode_entry_off = 2131230785;
    public static final int pref_camera_flashmode_entry_on = 2131230784;
    public static final int pref_camera_flashmode_no_flash = 2131230781;
    public static final int pref_camera_flashmode_title = 2131230782;
    public static final int pref_camera_focusmode_default = 2131230775;
    /**
     * Focus entries by value are auto 2131230777, infinity 2131230778 and macro 2131230779, after
     * the default at 2131230775 and the title at 2131230776.
     */
    public static final int pref_camera_focusmode_entry_auto = 2131230777;
    public static final int pref_camera_focusmode_entry_infinity = 2131230778;
    public static final int pref_camera_focusmode_entry_macro = 2131230779;
    public static final int pref_camera_focusmode_title = 2131230776;
    public static final int pref_camera_id_default = 2131230744;
    /**
     * For camera id, the title (2131230743) comes before the default (2131230744), then back
     * (2131230745) and front (2131230746).
     */
    public static final int pref_camera_id_entry_back = 2131230745;
    public static final int pref_camera_id_entry_front = 2131230746;
    public static final int pref_camera_id_title = 2131230743;
    /**
     * Picture-size entries descend in size as their values rise: 2592x1936 is 2131230768 and
     * 320x240 is 2131230774. The name-sorted list instead begins with 1024x768, which is
     * 2131230772.
     */
    public static final int pref_camera_picturesize_entry_1024x768 = 2131230772;
    public static final int pref_camera_picturesize_entry_1280x960 = 2131230771;
    public static final int pref_camera_picturesize_entry_1600x1200 = 2131230770;
    public static final int pref_camera_picturesize_entry_2048x1536 = 2131230769;
    public static final int pref_camera_picturesize_entry_2592x1936 = 2131230768;
    public static final int pref_camera_picturesize_entry_320x240 = 2131230774;
    public static final int pref_camera_picturesize_entry_640x480 = 2131230773;
    public static final int pref_camera_picturesize_title = 2131230767;
    /**
     * Record location by value: title 2131230747, default 2131230748, off 2131230749, on
     * 2131230750.
     */
    public static final int pref_camera_recordlocation_default = 2131230748;
    public static final int pref_camera_recordlocation_entry_off = 2131230749;
    public static final int pref_camera_recordlocation_entry_on = 2131230750;
    public static final int pref_camera_recordlocation_title = 2131230747;
    public static final int pref_camera_scenemode_default = 2131230794;
    /**
     * Scene-mode entries by value are auto 2131230796, action 2131230797, night 2131230798, sunset
     * 2131230799 and party 2131230800. The default (2131230794) and title (2131230795) sit below
     * them.
     */
    public static final int pref_camera_scenemode_entry_action = 2131230797;
    public static final int pref_camera_scenemode_entry_auto = 2131230796;
    public static final int pref_camera_scenemode_entry_night = 2131230798;
    public static final int pref_camera_scenemode_entry_party = 2131230800;
    public static final int pref_camera_scenemode_entry_sunset = 2131230799;
    public static final int pref_camera_scenemode_title = 2131230795;
    public static final int pref_camera_settings_category = 2131230765;
    public static final int pref_camera_video_flashmode_default = 2131230786;
    public static final int pref_camera_whitebalance_default = 2131230787;
    /**
     * White-balance entries by value are auto 2131230789, incandescent 2131230790, daylight
     * 2131230791, fluorescent 2131230792 and cloudy 2131230793. The title is 2131230788 and the
     * default is 2131230787.
     */
    public static final int pref_camera_whitebalance_entry_auto = 2131230789;
    public static final int pref_camera_whitebalance_entry_cloudy = 2131230793;
    public static final int pref_camera_whitebalance_entry_daylight = 2131230791;
    public static final int pref_camera_whitebalance_entry_fluorescent = 2131230792;
    public static final int pref_camera_whitebalance_entry_incandescent = 2131230790;
    public static final int pref_camera_whitebalance_title = 2131230788;
    public static final int pref_exposure_default = 2131230805;
    public static final int pref_exposure_title = 2131230804;
    public static final int pref_restore_detail = 2131230803;
    public static final int pref_restore_title = 2131230802;
    public static final int pref_video_effect_default = 2131230828;
    public static final int pref_video_effect_title = 2131230829;
    public static final int pref_video_quality_default = 2131230752;
    /**
     * Video-quality entries by value run 1080p 2131230753, 720p 2131230754 and 480p 2131230755,
     * while the name-sorted list puts 480p before 720p.
     */
    public static final int pref_video_quality_entry_1080p = 2131230753;
    public static final int pref_video_quality_entry_480p = 2131230755;
    public static final int pref_video_quality_entry_720p = 2131230754;
    public static final int pref_video_quality_title = 2131230751;
    public static final int pref_video_time_lapse_frame_interval_default = 2131230757;
    /**
     * Time-lapse interval entries hold 2131230758 to 2131230764 in the numeric order of their
     * suffixes, 1000 through 10000, though the name-sorted list shows 10000 second. The title
     * (2131230756) and default (2131230757) come before them.
     */
    public static final int pref_video_time_lapse_frame_interval_entry_1000 = 2131230758;
    public static final int pref_video_time_lapse_frame_interval_entry_10000 = 2131230764;
    public static final int pref_video_time_lapse_frame_interval_entry_1500 = 2131230759;
    public static final int pref_video_time_lapse_frame_interval_entry_2000 = 2131230760;
    public static final int pref_video_time_lapse_frame_interval_entry_2500 = 2131230761;
    public static final int pref_video_time_lapse_frame_interval_entry_3000 = 2131230762;
    public static final int pref_video_time_lapse_frame_interval_entry_5000 = 2131230763;
    public static final int pref_video_time_lapse_frame_interval_title = 2131230756;
    public static final int preparing_sd = 2131230732;
    public static final int review_cancel = 2131230737;
    public static final int review_ok = 2131230738;
    public static final int review_play = 2131230736;
    public static final int review_retake = 2131230739;
    /**
     * setting_increment (2131230815) is one below setting_decrement (2131230816), the reverse of
     * their order here.
     */
    public static final int setting_decrement = 2131230816;
    public static final int setting_increment = 2131230815;
    public static final int share_picture_via = 2131230817;
    public static final int share_video_via = 2131230818;
    public static final int spaceIsLow_content = 2131230807;
    public static final int switch_camera_id = 2131230741;
    /**
     * The three switch_to_ labels are consecutive: camera is 2131230812, video 2131230813 and
     * panorama 2131230814.
     */
    public static final int switch_to_camera_label = 2131230812;
    public static final int switch_to_panorama_label = 2131230814;
    public static final int switch_to_video_label = 2131230813;
    public static final int tap_to_focus = 2131230827;
    public static final int time_lapse_title = 2131230742;
    public static final int video_camera_label = 2131230726;
    public static final int video_file_name_format = 2131230809;
    public static final int video_reach_size_limit = 2131230811;
    public static final int video_snapshot_hint = 2131230843;
    public static final int wait = 2131230729;
}
