package com.belverix.sdk.xianyusdk;

public final class R {

	public static final class xml {
		public static final int nativeplugins_file_paths = 0x7f080000;
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f070000;

		public static final int AppTheme = 0x7f070001;

		public static final int FloatingActivityTheme = 0x7f070002;
		public static final int UnityThemeSelector = 0x7f070003;
		public static final int UnityThemeSelector_Translucent = 0x7f070004;
	}

	public static final class string {
		public static final int Loading = 0x7f060000;
		public static final int app_name = 0x7f060001;

		public static final int gameservices_app_misconfigured = 0x7f060002;
		public static final int gameservices_license_failed = 0x7f060003;
		public static final int gameservices_sign_in_failed = 0x7f060004;
		public static final int np_toolbar_back = 0x7f060005;
		public static final int np_toolbar_done = 0x7f060006;
		public static final int np_toolbar_forward = 0x7f060007;
		public static final int np_toolbar_reload = 0x7f060008;
	}

	public static final class layout {
		public static final int np_progressbar_layout = 0x7f050000;
		public static final int np_webview_layout = 0x7f050001;
	}

	public static final class id {
		public static final int np_progressbar_bottom_spacer = 0x7f040000;
		public static final int np_progressbar_root = 0x7f040001;
		public static final int np_progressbar_spinner = 0x7f040002;
		public static final int np_toolbar_back = 0x7f040003;
		public static final int np_toolbar_close = 0x7f040004;
		public static final int np_toolbar_forward = 0x7f040005;
		public static final int np_toolbar_reload = 0x7f040006;
		public static final int np_toolbar_top_spacer = 0x7f040007;
		public static final int np_topbar_layout = 0x7f040008;
		public static final int np_webview = 0x7f040009;
		public static final int np_webview_closebutton = 0x7f04000a;
		public static final int np_webview_frameLayout = 0x7f04000b;
		public static final int np_webview_root_layout = 0x7f04000c;
	}

	public static final class drawable {
		public static final int app_banner = 0x7f030000;
		public static final int app_icon = 0x7f030001;
		public static final int np_webview_back_button_normal = 0x7f030002;
		public static final int np_webview_close_button_normal = 0x7f030003;
		public static final int np_webview_forward_button_normal = 0x7f030004;
		public static final int np_webview_reload_button_normal = 0x7f030005;
		public static final int unity_splash = 0x7f030006;
	}

	public static final class color {
		public static final int np_semi_transparent = 0x7f020000;
		public static final int np_topbar_color = 0x7f020001;
		public static final int np_transparent = 0x7f020002;

	}

}
