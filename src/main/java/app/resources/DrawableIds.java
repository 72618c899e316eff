/*
 * Maps each drawable resource name to a fixed int id, with no state and no methods, so other code
 * reads these fields by name. Every field is a compile-time constant, so Java copies its value
 * into each class that uses it, and a changed value reaches those classes only when they are
 * recompiled. Values rise strictly from 2131099648 at the top to 2131099981 at the bottom,
 * following the names' alphabetical order, so no two fields share a value.
 */
package app.resources;

/**
 * Drawable resource ids.
 */
public final class DrawableIds {
    /**
     * Fields from here through abc_vector_test hold one unbroken run of values, each one above the
     * last: 2131099731 minus 2131099648 is 83 steps, which gives 84 fields.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131099648;
    public static final int abc_action_bar_item_background_material = 2131099649;
    public static final int abc_btn_borderless_material = 2131099650;
    public static final int abc_btn_check_material = 2131099651;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131099652;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131099653;
    public static final int abc_btn_colored_material = 2131099654;
    public static final int abc_btn_default_mtrl_shape = 2131099655;
    public static final int abc_btn_radio_material = 2131099656;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131099657;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131099658;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131099659;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131099660;
    public static final int abc_cab_background_internal_bg = 2131099661;
    public static final int abc_cab_background_top_material = 2131099662;
    public static final int abc_cab_background_top_mtrl_alpha = 2131099663;
    public static final int abc_control_background_material = 2131099664;
    public static final int abc_dialog_material_background = 2131099665;
    public static final int abc_edit_text_material = 2131099666;
    public static final int abc_ic_ab_back_material = 2131099667;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131099668;
    public static final int abc_ic_clear_material = 2131099669;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131099670;
    public static final int abc_ic_go_search_api_material = 2131099671;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131099672;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131099673;
    public static final int abc_ic_menu_overflow_material = 2131099674;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131099675;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131099676;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131099677;
    public static final int abc_ic_search_api_material = 2131099678;
    public static final int abc_ic_star_black_16dp = 2131099679;
    public static final int abc_ic_star_black_36dp = 2131099680;
    public static final int abc_ic_star_black_48dp = 2131099681;
    public static final int abc_ic_star_half_black_16dp = 2131099682;
    public static final int abc_ic_star_half_black_36dp = 2131099683;
    public static final int abc_ic_star_half_black_48dp = 2131099684;
    public static final int abc_ic_voice_search_api_material = 2131099685;
    /**
     * Dark and light variants sort next to each other, so each pair differs by one, as with
     * 2131099686 for dark and 2131099687 for light here; the list_pressed,
     * selector_background_transition, selector_disabled and selector pairs below follow the same
     * pattern.
     */
    public static final int abc_item_background_holo_dark = 2131099686;
    public static final int abc_item_background_holo_light = 2131099687;
    public static final int abc_list_divider_material = 2131099688;
    public static final int abc_list_divider_mtrl_alpha = 2131099689;
    public static final int abc_list_focused_holo = 2131099690;
    public static final int abc_list_longpressed_holo = 2131099691;
    public static final int abc_list_pressed_holo_dark = 2131099692;
    public static final int abc_list_pressed_holo_light = 2131099693;
    public static final int abc_list_selector_background_transition_holo_dark = 2131099694;
    public static final int abc_list_selector_background_transition_holo_light = 2131099695;
    public static final int abc_list_selector_disabled_holo_dark = 2131099696;
    public static final int abc_list_selector_disabled_holo_light = 2131099697;
    public static final int abc_list_selector_holo_dark = 2131099698;
    public static final int abc_list_selector_holo_light = 2131099699;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131099700;
    public static final int abc_popup_background_mtrl_mult = 2131099701;
    public static final int abc_ratingbar_indicator_material = 2131099702;
    public static final int abc_ratingbar_material = 2131099703;
    public static final int abc_ratingbar_small_material = 2131099704;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131099705;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131099706;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131099707;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131099708;
    public static final int abc_scrubber_track_mtrl_alpha = 2131099709;
    public static final int abc_seekbar_thumb_material = 2131099710;
    public static final int abc_seekbar_tick_mark_material = 2131099711;
    public static final int abc_seekbar_track_material = 2131099712;
    public static final int abc_spinner_mtrl_am_alpha = 2131099713;
    public static final int abc_spinner_textfield_background_material = 2131099714;
    public static final int abc_switch_thumb_material = 2131099715;
    public static final int abc_switch_track_mtrl_alpha = 2131099716;
    public static final int abc_tab_indicator_material = 2131099717;
    public static final int abc_tab_indicator_mtrl_alpha = 2131099718;
    public static final int abc_text_cursor_material = 2131099719;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131099720;
    public static final int abc_text_select_handle_left_mtrl_light = 2131099721;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131099722;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131099723;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131099724;
    public static final int abc_text_select_handle_right_mtrl_light = 2131099725;
    public static final int abc_textfield_activated_mtrl_alpha = 2131099726;
    public static final int abc_textfield_default_mtrl_alpha = 2131099727;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131099728;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131099729;
    public static final int abc_textfield_search_material = 2131099730;
    public static final int abc_vector_test = 2131099731;
    /**
     * From here on, values are no longer consecutive: back is 2131099741, ten above
     * abc_vector_test at 2131099731, so one id cannot be reached from another by adding a fixed
     * step.
     */
    public static final int back = 2131099741;
    /**
     * The suffixes sort by spelling, not by count: bg_adjust_last is 2131099753, then _one
     * 2131099754, _two 2131099755 and _zero 2131099756, so zero holds the highest value of the
     * four.
     */
    public static final int bg_adjust_last = 2131099753;
    public static final int bg_adjust_last_one = 2131099754;
    public static final int bg_adjust_last_two = 2131099755;
    public static final int bg_adjust_last_zero = 2131099756;
    public static final int bg_color_test = 2131099758;
    public static final int boat_one = 2131099764;
    public static final int boat_two = 2131099765;
    public static final int func_gif = 2131099804;
    public static final int func_think = 2131099807;
    public static final int func_tip = 2131099809;
    /**
     * These five ids run in spelling order, five, four, one, three, two, from 2131099831 to
     * 2131099835; adding 1 to gif_one (2131099833) gives 2131099834, which is gif_three, not
     * gif_two.
     */
    public static final int gif_five = 2131099831;
    public static final int gif_four = 2131099832;
    public static final int gif_one = 2131099833;
    public static final int gif_three = 2131099834;
    public static final int gif_two = 2131099835;
    public static final int girl_bg = 2131099836;
    public static final int ic_close = 2131099844;
    public static final int ic_close_white = 2131099845;
    public static final int ic_pause = 2131099856;
    public static final int ic_play = 2131099857;
    public static final int ic_right_arrow_gray = 2131099860;
    /**
     * The numbered names run 1, 2, 3, 4, 6, and leisurely_music_6 (2131099881) sits one above
     * leisurely_music_4 (2131099880); RawIds also declares a leisurely_music_5, so drawables and
     * raw files of this name do not pair one to one by number.
     */
    public static final int leisurely_music_1 = 2131099877;
    public static final int leisurely_music_2 = 2131099878;
    public static final int leisurely_music_3 = 2131099879;
    public static final int leisurely_music_4 = 2131099880;
    public static final int leisurely_music_6 = 2131099881;
    public static final int music = 2131099892;
    public static final int music_anim_bg = 2131099893;
    public static final int music_time_bg = 2131099894;
    public static final int nature_sound_checked_bg = 2131099895;
    /**
     * The twelve ids 2131099896 to 2131099907 are consecutive but sorted by spelling, so pic_10,
     * pic_11 and pic_12 come first and pic_1_summer_worm is 2131099899. In some entries the word
     * after the number differs from the RawIds sound names, such as pic_11_sun against
     * nature_sound_11_cloud_and_sun and pic_6_thunder against nature_sound_6_thunderstorm, so the
     * leading number is what both sets share in every entry.
     */
    public static final int nature_sound_pic_10_train = 2131099896;
    public static final int nature_sound_pic_11_sun = 2131099897;
    public static final int nature_sound_pic_12_stream = 2131099898;
    public static final int nature_sound_pic_1_summer_worm = 2131099899;
    public static final int nature_sound_pic_2_rain = 2131099900;
    public static final int nature_sound_pic_3_cicada = 2131099901;
    public static final int nature_sound_pic_4_sea = 2131099902;
    public static final int nature_sound_pic_5_bird = 2131099903;
    public static final int nature_sound_pic_6_thunder = 2131099904;
    public static final int nature_sound_pic_7_frog = 2131099905;
    public static final int nature_sound_pic_8_fire = 2131099906;
    public static final int nature_sound_pic_9_universe = 2131099907;
    /**
     * Twelve consecutive ids, 2131099908 to 2131099919, cover the notification names through
     * notify_panel_notification_icon_bg, which sorts last because notify comes after notification.
     */
    public static final int notification_action_background = 2131099908;
    public static final int notification_bg = 2131099909;
    public static final int notification_bg_low = 2131099910;
    public static final int notification_bg_low_normal = 2131099911;
    public static final int notification_bg_low_pressed = 2131099912;
    public static final int notification_bg_normal = 2131099913;
    public static final int notification_bg_normal_pressed = 2131099914;
    public static final int notification_icon_background = 2131099915;
    public static final int notification_template_icon_bg = 2131099916;
    public static final int notification_template_icon_low_bg = 2131099917;
    public static final int notification_tile_bg = 2131099918;
    public static final int notify_panel_notification_icon_bg = 2131099919;
    public static final int part_bg_right = 2131099926;
    /**
     * There are two separate pause and play pairs: ic_pause and ic_play at 2131099856 and
     * 2131099857, and pause and play here at 2131099927 and 2131099928. Using one name in place of
     * its look-alike selects a different drawable.
     */
    public static final int pause = 2131099927;
    public static final int play = 2131099928;
    /**
     * These follow the same spelling order as the gif ids: skill_sleep_five is 2131099947,
     * skill_sleep_one is 2131099949 and skill_sleep_two is 2131099951.
     */
    public static final int skill_sleep_five = 2131099947;
    public static final int skill_sleep_four = 2131099948;
    public static final int skill_sleep_one = 2131099949;
    public static final int skill_sleep_three = 2131099950;
    public static final int skill_sleep_two = 2131099951;
    /**
     * Each think_pic name is followed at the next value by its _small_square partner, for example
     * think_pic_two_hill at 2131099972 and think_pic_two_hill_small_square at 2131099973. The
     * one_iland entries carry an extra _new that RawIds.think_pic_one_iland lacks, so those names
     * do not match the raw ones exactly.
     */
    public static final int think_pic_five_universe = 2131099963;
    public static final int think_pic_five_universe_small_square = 2131099964;
    public static final int think_pic_four_snow = 2131099965;
    public static final int think_pic_four_snow_small_square = 2131099966;
    public static final int think_pic_one_iland_new = 2131099968;
    public static final int think_pic_one_iland_new_small_square = 2131099969;
    public static final int think_pic_three_house = 2131099970;
    public static final int think_pic_three_house_small_square = 2131099971;
    public static final int think_pic_two_hill = 2131099972;
    public static final int think_pic_two_hill_small_square = 2131099973;
    public static final int tooltip_frame_dark = 2131099974;
    public static final int tooltip_frame_light = 2131099975;
    /**
     * This is the last run, again in spelling order, from wake_up_five at 2131099976 to
     * wake_up_two at 2131099980; white_line_bg below holds 2131099981, the highest value in this
     * class.
     */
    public static final int wake_up_five = 2131099976;
    public static final int wake_up_four = 2131099977;
    public static final int wake_up_one = 2131099978;
    public static final int wake_up_three = 2131099979;
    public static final int wake_up_two = 2131099980;
    public static final int white_line_bg = 2131099981;
}
