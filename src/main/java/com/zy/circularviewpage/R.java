package com.zy.circularviewpage;

/** Application resources constants. */
public final class R {
	private R() {}
	public static final class drawable {
    private drawable() {}
		public static final int ddd = 2131165523;
		public static final int dd = 2131165522;
		public static final int banner_bg_radius_100_red_ff4567 = 2131165297;
		public static final int banner_bg_radius_100_grey_dfdfdf = 2131165296;
		public static final int bg_image_place = 2131165344;
		public static final int jz_add_volume = 2131165626;
		public static final int jz_back_normal = 2131165627;
		public static final int jz_back_pressed = 2131165628;
		public static final int jz_back_tiny_normal = 2131165629;
		public static final int jz_back_tiny_pressed = 2131165630;
		public static final int jz_backward_icon = 2131165631;
		public static final int jz_battery_level_10 = 2131165632;
		public static final int jz_battery_level_100 = 2131165633;
		public static final int jz_battery_level_30 = 2131165634;
		public static final int jz_battery_level_50 = 2131165635;
		public static final int jz_battery_level_70 = 2131165636;
		public static final int jz_battery_level_90 = 2131165637;
		public static final int jz_bottom_bg = 2131165638;
		public static final int jz_bottom_progress = 2131165639;
		public static final int jz_bottom_seek_progress = 2131165640;
		public static final int jz_bottom_seek_thumb = 2131165641;
		public static final int jz_brightness_video = 2131165642;
		public static final int jz_clarity_popwindow_bg = 2131165643;
		public static final int jz_click_back_selector = 2131165644;
		public static final int jz_click_back_tiny_selector = 2131165645;
		public static final int jz_click_pause_selector = 2131165646;
		public static final int jz_click_play_selector = 2131165647;
		public static final int jz_click_replay_selector = 2131165648;
		public static final int jz_click_share_selector = 2131165649;
		public static final int jz_close_volume = 2131165650;
		public static final int jz_dialog_progress = 2131165651;
		public static final int jz_dialog_progress_bg = 2131165652;
		public static final int jz_enlarge = 2131165653;
		public static final int jz_forward_icon = 2131165654;
		public static final int jz_loading = 2131165655;
		public static final int jz_loading_bg = 2131165656;
		public static final int jz_pause_normal = 2131165657;
		public static final int jz_pause_pressed = 2131165658;
		public static final int jz_play_normal = 2131165659;
		public static final int jz_play_pressed = 2131165660;
		public static final int jz_restart_normal = 2131165661;
		public static final int jz_restart_pressed = 2131165662;
		public static final int jz_seek_thumb_normal = 2131165663;
		public static final int jz_seek_thumb_pressed = 2131165664;
		public static final int jz_share_normal = 2131165665;
		public static final int jz_share_pressed = 2131165666;
		public static final int jz_shrink = 2131165667;
		public static final int jz_title_bg = 2131165668;
		public static final int jz_volume_icon = 2131165669;
		public static final int jz_volume_progress_bg = 2131165670;
		public static final int retry_bg = 2131165852;
	}

  public static final class dimen {
    private dimen() {}
    public static final int jz_start_button_w_h_normal = 2131099802;
    public static final int jz_start_button_w_h_fullscreen = 2131099801;
  }

	public static final class layout {
    public static final int circular = 2131361848;
		private layout() {}
		public static final int jz_dialog_progress = 2131361935;
		public static final int jz_dialog_volume = 2131361936;
		public static final int jz_dialog_brightness = 2131361934;
		public static final int jz_layout_clarity = 2131361937;
		public static final int jz_layout_clarity_item = 2131361938;
		public static final int jz_layout_standard = 2131361939;
		public static final int loop_image = 2131361950;
	}

	public static final class style {
		private style() {}
	public static final int jz_popup_toast_anim = 2131624391;
	public static final int jz_style_dialog_progress = 2131624392;
	}

	public static final class id {
		private id() {}
	public static final int video_current_time = 2131232047;
	public static final int jz_fullscreen_id = 2131231264;
	public static final int retry_btn = 2131231553;
	public static final int duration_progressbar = 2131231052;
	public static final int tv_current = 2131232015;
	public static final int thumb = 2131231752;
	public static final int jz_tiny_id = 2131231265;
	public static final int fullscreen = 2131231116;
	public static final int tv_brightness = 2131232014;
	public static final int surface_container = 2131231706;
	public static final int duration_image_tip = 2131231051;
	public static final int tv_duration = 2131232017;
	public static final int brightness_progressbar = 2131230897;
	public static final int volume_progressbar = 2131232077;
	public static final int start = 2131231680;
	public static final int bottom_seek_progress = 2131230896;
	public static final int total = 2131231794;
	public static final int title = 2131231765;
	public static final int retry_layout = 2131231554;
	public static final int video_quality_wrapper_area = 2131232049;
	public static final int id_temp2 = 2131231221;

	public static final int circular_view = 2131230944;
	public static final int bottom_progress = 2131230895;

  public static final int id_temp3 = 2131231222;
  public static final int id_temp = 2131231211;
  public static final int replay_text = 2131231545;
	public static final int battery_level = 2131230862;
	public static final int current = 2131231004;
  public static final int banner_verpage = 2131230838;
  public static final int circular_d2 = 2131230942;
  public static final int banner_d = 2131230837;
  public static final int start_layout = 2131231685;
  public static final int clarity = 2131230945;
  public static final int loading = 2131231306;
  public static final int bannner_d_one = 2131230839;
  public static final int layout_bottom = 2131231280;
  public static final int circular_d = 2131230941;
  public static final int volume_image_tip = 2131232076;
  public static final int battery_time_layout = 2131230863;
	public static final int tv_volume = 2131232025;
  public static final int back = 2131230833;
  public static final int banner = 2131230835;
	public static final int layout_top = 2131231282;
	public static final int back_tiny = 2131230834;
  public static final int circular_rel = 2131230943;
  public static final int bannner_d_two = 2131230840;
  public static final int video_item = 2131232048;
	}

	public static final class string {
		private string() {}
		public static final int tips_not_wifi = 2131558790;
		public static final int video_loading_faild = 2131558939;
		public static final int tips_not_wifi_cancel = 2131558791;
		public static final int replay = 2131558710;
		public static final int click_to_restart = 2131558493;
		public static final int app_name = 2131558473;
		public static final int tips_not_wifi_confirm = 2131558792;
		public static final int no_url = 2131558663;
	}

  public static final class anim {
    private anim() {
    }

    public static final int quit_fullscreen = 2130772021;
    public static final int start_fullscreen = 2130772030;
  }
}
