/*
 * Holds integer view ids as static fields. Most are initialized inline, so they are compile-time
 * constants that javac copies into each class that reads them; a changed value reaches those
 * classes only after they are recompiled. The twenty-two entries left blank at their declaration
 * get their values in the static block at the end. That block runs when the class is first
 * initialized, so those fields are read at run time.
 */
package app.ids;

public final class ViewIds {
	/**
	 * Inline entries like this one are constant variables: they may appear as switch case labels,
	 * and callers keep the copied value until they are recompiled.
	 */
	public static final int action_bar = 2131165190;
	public static final int action_bar_activity_content = 2131165191;
	public static final int action_bar_container = 2131165192;
	public static final int action_bar_root = 2131165193;
	public static final int action_bar_spinner = 2131165194;
	public static final int action_bar_subtitle = 2131165195;
	public static final int action_bar_title = 2131165196;
	public static final int action_container = 2131165197;
	public static final int action_context_bar = 2131165198;
	public static final int action_divider = 2131165199;
	public static final int action_image = 2131165200;
	public static final int action_menu_divider = 2131165201;
	public static final int action_menu_presenter = 2131165202;
	public static final int action_mode_bar = 2131165203;
	public static final int action_mode_bar_stub = 2131165204;
	public static final int action_mode_close_button = 2131165205;
	public static final int action_settings = 2131165206;
	public static final int action_text = 2131165207;
	public static final int actions = 2131165208;
	public static final int activity_chooser_view_content = 2131165209;
	public static final int add = 2131165217;
	public static final int alertTitle = 2131165218;
	public static final int async = 2131165231;
	public static final int blocking = 2131165245;
	public static final int bottom = 2131165247;
	public static final int buttonPanel = 2131165249;
	/**
	 * Blank final: its value comes from the static block, so it is not a constant expression and
	 * cannot be a switch case label.
	 */
	public static final int center_correct_iv;
	public static final int checkbox = 2131165257;
	public static final int chronometer = 2131165259;
	/**
	 * Like center_correct_iv, this is assigned in the static block, and so are the compass,
	 * correct_, db_, decibel_, gv_hv, hand_, indicate_, level_, line_view, magnetic_, protactor_,
	 * result_ and straight_edge_ entries.
	 */
	public static final int color_blind_btn;
	public static final int compass;
	public static final int compass_btn;
	public static final int content = 2131165275;
	public static final int contentPanel = 2131165276;
	public static final int content_hsv = 2131165277;
	public static final int correct_iv;
	public static final int correct_tv;
	public static final int custom = 2131165280;
	public static final int customPanel = 2131165281;
	public static final int db_btn;
	public static final int decibel_view;
	public static final int decor_content_parent = 2131165284;
	public static final int default_activity_button = 2131165285;
	public static final int edit_query = 2131165289;
	public static final int end = 2131165290;
	public static final int expand_activities_button = 2131165292;
	public static final int expanded_menu = 2131165293;
	public static final int forever = 2131165306;
	public static final int group_divider = 2131165313;
	public static final int gv_hv;
	public static final int hand_iv;
	public static final int home = 2131165318;
	public static final int icon = 2131165321;
	public static final int icon_group = 2131165322;
	public static final int image = 2131165327;
	public static final int indicate_fl;
	public static final int info = 2131165329;
	public static final int italic = 2131165331;
	/**
	 * iv1 through iv6 hold six consecutive values, each one greater than the last; renumbering any
	 * one of them breaks that run.
	 */
	public static final int iv1 = 2131165333;
	public static final int iv2 = 2131165334;
	public static final int iv3 = 2131165335;
	public static final int iv4 = 2131165336;
	public static final int iv5 = 2131165337;
	public static final int iv6 = 2131165338;
	public static final int left = 2131165345;
	public static final int left_line_view = 2131165347;
	public static final int level_btn;
	public static final int line1 = 2131165350;
	public static final int line3 = 2131165351;
	public static final int line_view;
	public static final int listMode = 2131165353;
	public static final int list_item = 2131165354;
	public static final int magnetic_tv;
	public static final int message = 2131165358;
	public static final int multiply = 2131165364;
	public static final int none = 2131165368;
	public static final int normal = 2131165369;
	public static final int notification_background = 2131165370;
	public static final int notification_main_column = 2131165372;
	public static final int notification_main_column_container = 2131165373;
	public static final int open_close_btn = 2131165374;
	public static final int parentPanel = 2131165377;
	public static final int progress_circular = 2131165382;
	public static final int progress_horizontal = 2131165383;
	public static final int protactor_btn;
	public static final int radio = 2131165385;
	public static final int result_tv;
	public static final int right = 2131165387;
	public static final int right_icon = 2131165388;
	public static final int right_side = 2131165389;
	public static final int screen = 2131165397;
	public static final int scrollIndicatorDown = 2131165398;
	public static final int scrollIndicatorUp = 2131165399;
	public static final int scrollView = 2131165400;
	public static final int search_badge = 2131165401;
	public static final int search_bar = 2131165402;
	public static final int search_button = 2131165403;
	public static final int search_close_btn = 2131165404;
	public static final int search_edit_frame = 2131165405;
	public static final int search_go_btn = 2131165406;
	public static final int search_mag_icon = 2131165407;
	public static final int search_plate = 2131165408;
	public static final int search_src_text = 2131165409;
	public static final int search_voice_btn = 2131165410;
	public static final int select_dialog_listview = 2131165411;
	public static final int shortcut = 2131165421;
	public static final int spacer = 2131165429;
	public static final int split_action_bar = 2131165430;
	public static final int src_atop = 2131165433;
	public static final int src_in = 2131165434;
	public static final int src_over = 2131165435;
	public static final int start = 2131165436;
	public static final int stop = 2131165438;
	public static final int straight_edge_btn;
	public static final int straight_edge_iv;
	public static final int submenuarrow = 2131165441;
	public static final int submit_area = 2131165442;
	public static final int tabMode = 2131165443;
	public static final int tag_transition_group = 2131165445;
	public static final int tag_unhandled_key_event_manager = 2131165446;
	public static final int tag_unhandled_key_listeners = 2131165447;
	public static final int text = 2131165448;
	public static final int text2 = 2131165449;
	public static final int textSpacerNoButtons = 2131165450;
	public static final int textSpacerNoTitle = 2131165451;
	public static final int time = 2131165465;
	public static final int title = 2131165468;
	public static final int titleDividerNoCustom = 2131165469;
	public static final int title_template = 2131165470;
	public static final int top = 2131165474;
	public static final int topPanel = 2131165475;
	/**
	 * tv1 through tv6 also hold six consecutive values, one apart, in the same order as their
	 * names.
	 */
	public static final int tv1 = 2131165480;
	public static final int tv2 = 2131165481;
	public static final int tv3 = 2131165482;
	public static final int tv4 = 2131165483;
	public static final int tv5 = 2131165484;
	public static final int tv6 = 2131165485;
	/**
	 * These four blank finals get consecutive values in the static block, in the order tvl_horz,
	 * tvl_vertical, tvv_horz, tvv_vertical.
	 */
	public static final int tvl_horz;
	public static final int tvl_vertical;
	public static final int tvv_horz;
	public static final int tvv_vertical;
	public static final int uniform = 2131165494;
	public static final int up = 2131165495;
	public static final int wrap_content = 2131165511;

	static {
		// Assigns each of the twenty-two blank finals exactly once. Leaving one out or assigning
		// one twice is a compile error. The order here does not have to match the declaration
		// order.
		center_correct_iv = 2131165254;
		color_blind_btn = 2131165268;
		compass = 2131165272;
		compass_btn = 2131165273;
		correct_iv = 2131165278;
		correct_tv = 2131165279;
		db_btn = 2131165282;
		decibel_view = 2131165283;
		gv_hv = 2131165314;
		hand_iv = 2131165316;
		indicate_fl = 2131165328;
		level_btn = 2131165348;
		line_view = 2131165352;
		magnetic_tv = 2131165357;
		protactor_btn = 2131165384;
		result_tv = 2131165386;
		straight_edge_btn = 2131165439;
		straight_edge_iv = 2131165440;
		tvl_horz = 2131165490;
		tvl_vertical = 2131165491;
		tvv_horz = 2131165492;
		tvv_vertical = 2131165493;
	}
}
