package com.mireto.zenvoza;

/**
 * The Class R.
 */
public final class R
{
	// aapt resource value
	/**
	 * The Class raw.
	 */
	public static final class raw
	{

		/** The Constant cgx_sdk_version. */
		public static final int cgx_sdk_version = 0x7f040000;

		/** The Constant cy_channel. */
		public static final int cy_channel = 0x7f040001;

		/** The Constant cy_sc_flag. */
		public static final int cy_sc_flag = 0x7f040002;
	}

	/**
	 * The Class layout.
	 */
	public static final class layout
	{

		/** The Constant activity_game_web. */
		public static final int activity_game_web = 0x7f030000;

		/** The Constant cgx_activity_debug_pay. */
		public static final int cgx_activity_debug_pay = 0x7f030001;

		/** The Constant cgx_common_dialog. */
		public static final int cgx_common_dialog = 0x7f030002;

		/** The Constant cgx_common_dialog_bottom_bar. */
		public static final int cgx_common_dialog_bottom_bar = 0x7f030003;

		/** The Constant cgx_common_dialog_text. */
		public static final int cgx_common_dialog_text = 0x7f030004;

		/** The Constant cgx_common_listview. */
		public static final int cgx_common_listview = 0x7f030005;

		/** The Constant cgx_common_title_bar. */
		public static final int cgx_common_title_bar = 0x7f030006;

		/** The Constant cgx_dialog_debug_login. */
		public static final int cgx_dialog_debug_login = 0x7f030007;

		/** The Constant cgx_dialog_debug_pay. */
		public static final int cgx_dialog_debug_pay = 0x7f030008;

		/** The Constant cgx_dialog_debug_register. */
		public static final int cgx_dialog_debug_register = 0x7f030009;

		/** The Constant cgx_layout_float_view. */
		public static final int cgx_layout_float_view = 0x7f03000a;

		public static final int cgx_view_sc_controle = 0x7f03000b;
	}

	/**
	 * The Class id.
	 */
	public static final class id
	{

		/** The Constant pb_loading. */
		public static final int pb_loading = 0x7f090001;

		/** The Constant cgx_tv_pay_intro. */
		public static final int cgx_tv_pay_intro = 0x7f090003;

		/** The Constant cgx_btn_pay. */
		public static final int cgx_btn_pay = 0x7f090004;

		/** The Constant cgx_tv_pay_money. */
		public static final int cgx_tv_pay_money = 0x7f090002;

		/** The Constant wv_content. */
		public static final int wv_content = 0x7f090000;

		/** The Constant cgx_common_dialog_bottom_bar. */
		public static final int cgx_common_dialog_bottom_bar = 0x7f090009;

		/** The Constant cgx_common_dialog_btn_cancel. */
		public static final int cgx_common_dialog_btn_cancel = 0x7f09000a;

		/** The Constant cgx_common_dialog_btn_divider. */
		public static final int cgx_common_dialog_btn_divider = 0x7f09000b;

		/** The Constant cgx_common_dialog_btn_ok. */
		public static final int cgx_common_dialog_btn_ok = 0x7f09000c;

		/** The Constant cgx_common_dialog_close_img. */
		public static final int cgx_common_dialog_close_img = 0x7f090007;

		/** The Constant cgx_common_dialog_content. */
		public static final int cgx_common_dialog_content = 0x7f090008;

		/** The Constant cgx_common_dialog_title_text. */
		public static final int cgx_common_dialog_title_text = 0x7f090006;

		/** The Constant cgx_common_diaog_title_bar. */
		public static final int cgx_common_diaog_title_bar = 0x7f090005;

		/** The Constant cgx_dialog_btn_diver. */
		public static final int cgx_dialog_btn_diver = 0x7f09000d;

		/** The Constant cgx_tv_dialog_message. */
		public static final int cgx_tv_dialog_message = 0x7f09000e;

		/** The Constant cgx_layout_common. */
		public static final int cgx_layout_common = 0x7f09000f;

		/** The Constant cgx_custom_tipslayout. */
		public static final int cgx_custom_tipslayout = 0x7f090010;

		/** The Constant cgx_common_list. */
		public static final int cgx_common_list = 0x7f090011;

		/** The Constant cgx_common_title_bar. */
		public static final int cgx_common_title_bar = 0x7f090012;

		/** The Constant cgx_common_layout. */
		public static final int cgx_common_layout = 0x7f090013;

		/** The Constant cgx_layer_back_image. */
		public static final int cgx_layer_back_image = 0x7f090014;

		/** The Constant cgx_layer_title_text. */
		public static final int cgx_layer_title_text = 0x7f090015;

		/** The Constant cgx_layer_right_image. */
		public static final int cgx_layer_right_image = 0x7f090016;

		/** The Constant cgx_et_username. */
		public static final int cgx_et_username = 0x7f090017;

		/** The Constant cgx_et_password. */
		public static final int cgx_et_password = 0x7f090018;

		/** The Constant cgx_tv_use_test_account. */
		public static final int cgx_tv_use_test_account = 0x7f090019;

		/** The Constant cgx_tv_goto_register. */
		public static final int cgx_tv_goto_register = 0x7f09001a;

		/** The Constant cgx_tv_money. */
		public static final int cgx_tv_money = 0x7f09001b;

		/** The Constant cgx_tv_goto_login. */
		public static final int cgx_tv_goto_login = 0x7f09001c;

		/** The Constant cgx_float_view_menu. */
		public static final int cgx_float_view_menu = 0x7f09001d;

		/** The Constant cgx_float_view_title. */
		public static final int cgx_float_view_title = 0x7f09001e;

		/** The Constant cgx_float_view_text. */
		public static final int cgx_float_view_text = 0x7f090020;
		
		public static final int cgx_layout_sc_down = 0x7f09001f;
		
		public static final int cgx_float_view_button3 = 0x7f090022;
		
		public static final int cgx_layout_sc_up = 0x7f090021;
		


	}

	/**
	 * The Class drawable.
	 */
	public static final class drawable
	{

		/** The Constant cgx_dialog_tiltle_button. */
		public static final int cgx_dialog_tiltle_button = 0x7f020007;

		/** The Constant cgx_dialog_title_default_bg. */
		public static final int cgx_dialog_title_default_bg = 0x7f020008;

		/** The Constant cgx_close_default. */
		public static final int cgx_close_default = 0x7f020003;

		/** The Constant cgx_close_pressed. */
		public static final int cgx_close_pressed = 0x7f020004;

		/** The Constant cgx_dialog_bg. */
		public static final int cgx_dialog_bg = 0x7f020006;

		/** The Constant cgx_selector_close_bg. */
		public static final int cgx_selector_close_bg = 0x7f020015;

		/** The Constant cgx_common_dialog_title_background. */
		public static final int cgx_common_dialog_title_background = 0x7f020005;

		/** The Constant cgx_btn_blue_pressed. */
		public static final int cgx_btn_blue_pressed = 0x7f020002;

		/** The Constant cgx_btn_blue_normal. */
		public static final int cgx_btn_blue_normal = 0x7f020001;

		/** The Constant cgx_selector_dialog_bottom_button. */
		public static final int cgx_selector_dialog_bottom_button = 0x7f020016;

		/** The Constant cgx_titlebar_helpicon. */
		public static final int cgx_titlebar_helpicon = 0x7f02001b;

		/** The Constant cgx_titlebar_back. */
		public static final int cgx_titlebar_back = 0x7f02001a;

		/** The Constant cgx_selector_titlebar_btn. */
		public static final int cgx_selector_titlebar_btn = 0x7f020019;

		/** The Constant cgx_selector_bottom_right_filleted_corner_retangle. */
		public static final int cgx_selector_bottom_right_filleted_corner_retangle = 0x7f020013;

		/** The Constant cgx_et_input. */
		public static final int cgx_et_input = 0x7f020009;

		/** The Constant cgx_selector_btn_blue. */
		public static final int cgx_selector_btn_blue = 0x7f020014;

		/** The Constant pb_layer_list. */
		public static final int pb_layer_list = 0x7f02001c;

		/** The Constant app_icon. */
		public static final int app_icon = 0x7f020000;

		/** The Constant cgx_img_splash_land_official. */
		public static final int cgx_img_splash_land_official = 0x7f020011;

		/** The Constant cgx_img_splash_port_official. */
		public static final int cgx_img_splash_port_official = 0x7f020012;

		/** The Constant cgx_game_logo. */
		public static final int cgx_game_logo = 0x7f02001d;


		public static final int cgx_float_view = 0x7f02000e;

		public static final int cgx_img_close = 0x7f020010;
		
		public static final int cgx_float_view_50 = 0x7f02000f;
		
		public static final int cgx_float_dialog_sc_button_border_pressed = 0x7f02000b;
		
		public static final int cgx_float_dialog_sc_button_border_normal = 0x7f02000a;
		
		public static final int cgx_float_dialog_sc_button_normal = 0x7f02000c;
		
		public static final int cgx_float_dialog_sc_button_pressed = 0x7f02000d;
		
		public static final int cgx_selector_floatview_button_border = 0x7f020018;
		
		public static final int cgx_selector_floatview_button = 0x7f020017;
	}

	/**
	 * The Class dimen.
	 */
	public static final class dimen
	{

		/** The Constant cgx_common_larger. */
		public static final int cgx_common_larger = 0x7f060000;

		/** The Constant cgx_common_large. */
		public static final int cgx_common_large = 0x7f060001;

		/** The Constant cgx_common_medium. */
		public static final int cgx_common_medium = 0x7f060002;

		/** The Constant cgx_common_small. */
		public static final int cgx_common_small = 0x7f060003;

		/** The Constant cgx_common_little. */
		public static final int cgx_common_little = 0x7f060004;

		/** The Constant cgx_common_item_height. */
		public static final int cgx_common_item_height = 0x7f060005;
	}

	/**
	 * The Class color.
	 */
	public static final class color
	{

		/** The Constant cgx_common_transparent. */
		public static final int cgx_common_transparent = 0x7f05000f;

		/** The Constant cgx_common_gray_pressed. */
		public static final int cgx_common_gray_pressed = 0x7f05000e;

		/** The Constant cgx_common_gray_normal. */
		public static final int cgx_common_gray_normal = 0x7f05000d;

		/** The Constant cgx_common_background. */
		public static final int cgx_common_background = 0x7f05000c;

		/** The Constant cgx_common_white. */
		public static final int cgx_common_white = 0x7f050000;

		/** The Constant cgx_common_black. */
		public static final int cgx_common_black = 0x7f050001;

		/** The Constant cgx_common_red. */
		public static final int cgx_common_red = 0x7f050002;

		/** The Constant cgx_common_green. */
		public static final int cgx_common_green = 0x7f050003;

		/** The Constant cgx_common_blue. */
		public static final int cgx_common_blue = 0x7f050004;

		/** The Constant cgx_common_blue_lighter. */
		public static final int cgx_common_blue_lighter = 0x7f050005;

		/** The Constant cgx_common_orange. */
		public static final int cgx_common_orange = 0x7f050006;

		/** The Constant cgx_common_blue_deep. */
		public static final int cgx_common_blue_deep = 0x7f050007;

		/** The Constant cgx_common_blue_kugou. */
		public static final int cgx_common_blue_kugou = 0x7f05000a;

		/** The Constant cgx_common_hint_color. */
		public static final int cgx_common_hint_color = 0x7f05000b;

		/** The Constant cgx_common_red_light. */
		public static final int cgx_common_red_light = 0x7f050009;

		/** The Constant cgx_common_green_light. */
		public static final int cgx_common_green_light = 0x7f050008;

		/** The Constant cgx_common_translucence. */
		public static final int cgx_common_translucence = 0x7f050010;

		/** The Constant cgx_common_translucence_lighter. */
		public static final int cgx_common_translucence_lighter = 0x7f050011;

		/** The Constant cgx_common_btn_pressed. */
		public static final int cgx_common_btn_pressed = 0x7f050012;

		/** The Constant cgx_common_divider. */
		public static final int cgx_common_divider = 0x7f050013;

		/** The Constant cgx_common_gray_darker. */
		public static final int cgx_common_gray_darker = 0x7f050016;

		/** The Constant cgx_common_background_dark. */
		public static final int cgx_common_background_dark = 0x7f050015;

		/** The Constant cgx_dialog_top_line. */
		public static final int cgx_dialog_top_line = 0x7f050014;

		/** The Constant cgx_common_gray_lighter. */
		public static final int cgx_common_gray_lighter = 0x7f050017;

		/** The Constant cgx_common_gray_more_lighter. */
		public static final int cgx_common_gray_more_lighter = 0x7f050018;

		/** The Constant cgx_titlebar_btn_pressed. */
		public static final int cgx_titlebar_btn_pressed = 0x7f050019;

		/** The Constant cgx_common_blue_light. */
		public static final int cgx_common_blue_light = 0x7f05001a;

		/** The Constant common_transparent. */
		public static final int common_transparent = 0x7f05001b;

		/** The Constant common_white. */
		public static final int common_white = 0x7f05001c;

		/** The Constant common_black. */
		public static final int common_black = 0x7f05001d;

		/** The Constant common_red. */
		public static final int common_red = 0x7f05001e;

		/** The Constant common_green. */
		public static final int common_green = 0x7f05001f;

		/** The Constant common_blue. */
		public static final int common_blue = 0x7f050020;
	}

	/**
	 * The Class attr.
	 */
	public static final class attr
	{
	}

	/**
	 * The Class style.
	 */
	public static final class style
	{

		/** The Constant AppBaseTheme. */
		public static final int AppBaseTheme = 0x7f080005;

		/** The Constant AppTheme. */
		public static final int AppTheme = 0x7f080006;

		/** The Constant CgxSDK. */
		public static final int CgxSDK = 0x7f080000;

		/** The Constant CgxSDK_Divider. */
		public static final int CgxSDK_Divider = 0x7f080002;

		/** The Constant CgxSDK_Divider_Horizontal. */
		public static final int CgxSDK_Divider_Horizontal = 0x7f080003;

		/** The Constant CgxSDK_Divider_Vertical. */
		public static final int CgxSDK_Divider_Vertical = 0x7f080004;

		/** The Constant CgxSdkDialog. */
		public static final int CgxSdkDialog = 0x7f080001;

		/** The Constant CgxSDK_Permission. */
		public static final int CgxSDK_Permission = 0x7f080007;
	}

	/**
	 * The Class string.
	 */
	public static final class string
	{

		/** The Constant app_name. */
		public static final int app_name = 0x7f070037;

		/** The Constant cgx_dialog_cancel. */
		public static final int cgx_dialog_cancel = 0x7f070001;

		/** The Constant cgx_dialog_ensure. */
		public static final int cgx_dialog_ensure = 0x7f070000;

		/** The Constant cgx_warm_hint_1. */
		public static final int cgx_warm_hint_1 = 0x7f070002;

		/** The Constant cgx_comfirm_dialog_title. */
		public static final int cgx_comfirm_dialog_title = 0x7f070003;

		/** The Constant cgx_username. */
		public static final int cgx_username = 0x7f070004;

		/** The Constant cgx_password. */
		public static final int cgx_password = 0x7f070005;

		/** The Constant cgx_input_username. */
		public static final int cgx_input_username = 0x7f070006;

		/** The Constant cgx_input_password. */
		public static final int cgx_input_password = 0x7f070007;

		/** The Constant cgx_goto_register. */
		public static final int cgx_goto_register = 0x7f070008;

		/** The Constant cgx_goto_login. */
		public static final int cgx_goto_login = 0x7f070009;

		/** The Constant cgx_use_test_account. */
		public static final int cgx_use_test_account = 0x7f07000a;

		/** The Constant cgx_pay_title. */
		public static final int cgx_pay_title = 0x7f07000b;

		/** The Constant cgx_sdk_not_init. */
		public static final int cgx_sdk_not_init = 0x7f07000c;

		/** The Constant cgx_need_login_first. */
		public static final int cgx_need_login_first = 0x7f07000e;

		/** The Constant cgx_pay_need_login_first. */
		public static final int cgx_pay_need_login_first = 0x7f07000d;

		/** The Constant cgx_order_submit_failed_and_try. */
		public static final int cgx_order_submit_failed_and_try = 0x7f07000f;

		/** The Constant cgx_order_cannot_be_empty. */
		public static final int cgx_order_cannot_be_empty = 0x7f070010;

		/** The Constant cgx_submitting_order_and_waiting. */
		public static final int cgx_submitting_order_and_waiting = 0x7f070011;

		/** The Constant cgx_login. */
		public static final int cgx_login = 0x7f070012;

		/** The Constant cgx_register. */
		public static final int cgx_register = 0x7f070013;

		/** The Constant cgx_login_success. */
		public static final int cgx_login_success = 0x7f070014;

		/** The Constant cgx_login_failed. */
		public static final int cgx_login_failed = 0x7f070015;

		/** The Constant cgx_login_failed_and_try. */
		public static final int cgx_login_failed_and_try = 0x7f070016;

		/** The Constant cgx_login_unusual. */
		public static final int cgx_login_unusual = 0x7f070017;

		/** The Constant cgx_register_success. */
		public static final int cgx_register_success = 0x7f070018;

		/** The Constant cgx_register_unusual. */
		public static final int cgx_register_unusual = 0x7f070019;

		/** The Constant cgx_pay_success. */
		public static final int cgx_pay_success = 0x7f07001a;

		/** The Constant cgx_pay_failed. */
		public static final int cgx_pay_failed = 0x7f07001b;

		/** The Constant cgx_check_your_network. */
		public static final int cgx_check_your_network = 0x7f07001c;

		/** The Constant cgx_price_must_lager_then_zero. */
		public static final int cgx_price_must_lager_then_zero = 0x7f07001e;

		/** The Constant cgx_pay_params_cannot_be_empty. */
		public static final int cgx_pay_params_cannot_be_empty = 0x7f07001d;

		/** The Constant cgx_connecting_server_and_wait. */
		public static final int cgx_connecting_server_and_wait = 0x7f07001f;

		/** The Constant cgx_if_sure_to_exit_game. */
		public static final int cgx_if_sure_to_exit_game = 0x7f070020;

		/** The Constant cgx_has_used_high_grade_test_account. */
		public static final int cgx_has_used_high_grade_test_account = 0x7f070021;

		/** The Constant cgx_messages_of_submit. */
		public static final int cgx_messages_of_submit = 0x7f070022;

		/** The Constant cgx_debug_mode_account_login. */
		public static final int cgx_debug_mode_account_login = 0x7f070023;

		/** The Constant cgx_debug_mode_account_register. */
		public static final int cgx_debug_mode_account_register = 0x7f070024;

		/** The Constant cgx_debug_mode_recharge. */
		public static final int cgx_debug_mode_recharge = 0x7f070025;

		/** The Constant cgx_pwd_cannot_be_empty. */
		public static final int cgx_pwd_cannot_be_empty = 0x7f070027;

		/** The Constant cgx_username_cannot_be_empty. */
		public static final int cgx_username_cannot_be_empty = 0x7f070026;

		/** The Constant cgx_logining_and_wait. */
		public static final int cgx_logining_and_wait = 0x7f070028;

		/** The Constant cgx_registering_and_wait. */
		public static final int cgx_registering_and_wait = 0x7f070029;

		/** The Constant cgx_paying_and_wait. */
		public static final int cgx_paying_and_wait = 0x7f07002a;

		/** The Constant cgx_change_account_success_and_ready_to_restart. */
		public static final int cgx_change_account_success_and_ready_to_restart = 0x7f07002b;

		/** The Constant cgx_ready_to_accelerate. */
		public static final int cgx_ready_to_accelerate = 0x7f07002e;

		/** The Constant cgx_using_accelerate_mode. */
		public static final int cgx_using_accelerate_mode = 0x7f07002d;

		/** The Constant cgx_stop_accelerating. */
		public static final int cgx_stop_accelerating = 0x7f07002c;


		/** The Constant cgx_knowed. */
		public static final int cgx_knowed = 0x7f07002f;

		/** The Constant cgx_exit_game. */
		public static final int cgx_exit_game = 0x7f070030;

		/** The Constant cgx_i_want_to_download. */
		public static final int cgx_i_want_to_download = 0x7f070031;

		/** The Constant cgx_pay_with_c_coin. */
		public static final int cgx_pay_with_c_coin = 0x7f070032;

		/** The Constant cgx_rmb_unit. */
		public static final int cgx_rmb_unit = 0x7f070033;

		/** The Constant cgx_pay_with_c_coin_in_debug_mode. */
		public static final int cgx_pay_with_c_coin_in_debug_mode = 0x7f070034;

		/** The Constant cgx_c_coin_balance. */
		public static final int cgx_c_coin_balance = 0x7f070035;

		/** The Constant cgx_you_need_to_pay_some_c_coin. */
		public static final int cgx_you_need_to_pay_some_c_coin = 0x7f070036;
	}
}
