package com.belverix.core;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165184;
        public static final int AppTheme = 2131165185;
        public static final int FloatingActivityTheme = 2131165186;
        public static final int UnityThemeSelector = 2131165187;
        public static final int UnityThemeSelector_Translucent = 2131165188;

        private style() {
        }
    }

    public static final class string {
        public static final int Loading = 2131099648;
        public static final int app_name = 2131099649;
        public static final int gameservices_app_misconfigured = 2131099650;
        public static final int gameservices_license_failed = 2131099651;
        public static final int gameservices_sign_in_failed = 2131099652;
        public static final int np_toolbar_back = 2131099653;
        public static final int np_toolbar_done = 2131099654;
        public static final int np_toolbar_forward = 2131099655;
        public static final int np_toolbar_reload = 2131099656;

        private string() {
        }
    }

    public static final class layout {
        public static final int np_progressbar_layout = 2131034112;
        public static final int np_webview_layout = 2131034113;

        private layout() {
        }
    }

    public static final class xml {
        public static final int nativeplugins_file_paths = 2131230720;

        private xml() {
        }
    }

    public static final class id {
        public static final int np_progressbar_bottom_spacer = 2130968576;
        public static final int np_progressbar_root = 2130968577;
        public static final int np_progressbar_spinner = 2130968578;
        public static final int np_toolbar_back = 2130968579;
        public static final int np_toolbar_close = 2130968580;
        public static final int np_toolbar_forward = 2130968581;
        public static final int np_toolbar_reload = 2130968582;
        public static final int np_toolbar_top_spacer = 2130968583;
        public static final int np_topbar_layout = 2130968584;
        public static final int np_webview = 2130968585;
        public static final int np_webview_closebutton = 2130968586;
        public static final int np_webview_frameLayout = 2130968587;
        public static final int np_webview_root_layout = 2130968588;

        private id() {
        }
    }

    public static final class drawable {
        public static final int app_banner = 2130903040;
        public static final int app_icon = 2130903041;
        public static final int np_webview_back_button_normal = 2130903042;
        public static final int np_webview_close_button_normal = 2130903043;
        public static final int np_webview_forward_button_normal = 2130903044;
        public static final int np_webview_reload_button_normal = 2130903045;

        private drawable() {
        }
    }

    public static final class color {
        public static final int np_semi_transparent = 2130837504;
        public static final int np_topbar_color = 2130837505;
        public static final int np_transparent = 2130837506;

        private color() {
        }
    }
}
