/*
 * Maps each layout resource name to a fixed int id as compile-time constants with no behaviour;
 * values lie between 2131296256 and 2131296323, and no two fields share one.
 */
package app.resources;

/**
 * Layout resource ids.
 */
public final class LayoutIds {

    /**
     * The abc_ names fill one unbroken run from 2131296256 to 2131296283, one value per field in
     * alphabetical order.
     */
    public static final int abc_action_bar_title_item = 2131296256;
    public static final int abc_action_bar_up_container = 2131296257;
    public static final int abc_action_menu_item_layout = 2131296258;
    public static final int abc_action_menu_layout = 2131296259;
    public static final int abc_action_mode_bar = 2131296260;
    public static final int abc_action_mode_close_item_material = 2131296261;
    public static final int abc_activity_chooser_view = 2131296262;
    public static final int abc_activity_chooser_view_list_item = 2131296263;
    public static final int abc_alert_dialog_button_bar_material = 2131296264;
    public static final int abc_alert_dialog_material = 2131296265;
    public static final int abc_alert_dialog_title_material = 2131296266;
    public static final int abc_cascading_menu_item_layout = 2131296267;
    public static final int abc_dialog_title_material = 2131296268;
    public static final int abc_expanded_menu_layout = 2131296269;
    public static final int abc_list_menu_item_checkbox = 2131296270;
    public static final int abc_list_menu_item_icon = 2131296271;
    public static final int abc_list_menu_item_layout = 2131296272;
    public static final int abc_list_menu_item_radio = 2131296273;
    public static final int abc_popup_menu_header_item_layout = 2131296274;
    public static final int abc_popup_menu_item_layout = 2131296275;
    public static final int abc_screen_content_include = 2131296276;
    public static final int abc_screen_simple = 2131296277;
    public static final int abc_screen_simple_overlay_action_mode = 2131296278;
    public static final int abc_screen_toolbar = 2131296279;
    public static final int abc_search_dropdown_item_icons_2line = 2131296280;
    public static final int abc_search_view = 2131296281;
    public static final int abc_select_dialog_material = 2131296282;
    public static final int abc_tooltip = 2131296283;

    /**
     * The names from here start at 2131296288, five above abc_tooltip, and values jump between
     * fields, for example from 2131296288 to 2131296297, so no id follows from its neighbour by a
     * fixed step.
     */
    public static final int activity_gif_sleep = 2131296288;
    public static final int activity_think_sleep = 2131296297;
    public static final int dialog_skill_sleep = 2131296303;
    public static final int dialog_think_sleep = 2131296305;
    public static final int fragment_sleep = 2131296309;
    public static final int notification_action = 2131296314;
    public static final int notification_action_tombstone = 2131296315;
    public static final int notification_template_custom_big = 2131296316;
    public static final int notification_template_icon_group = 2131296317;
    public static final int notification_template_part_chronometer = 2131296318;
    public static final int notification_template_part_time = 2131296319;
    public static final int select_dialog_item_material = 2131296320;
    public static final int select_dialog_multichoice_material = 2131296321;
    public static final int select_dialog_singlechoice_material = 2131296322;
    public static final int support_simple_spinner_dropdown_item = 2131296323;

    /**
     * Declaration order is not value order here. These two ids, 2131296312 and 2131296313, fall
     * between fragment_sleep (2131296309) and notification_action (2131296314), so reading the
     * fields in the order written does not give rising ids.
     */
    public static final int music_think_item = 2131296312;
    public static final int nature_sound_item = 2131296313;
}
