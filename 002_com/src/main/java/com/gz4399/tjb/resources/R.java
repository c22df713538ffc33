package com.gz4399.tjb.resources;

public final class R {
    public static final class attr {}
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099648;
        public static final int activity_vertical_margin = 2131099649;
    }
    public static final class drawable {
        /**
         * 图标
         */
        public static final int ic_launcher = 2130837504;
        public static final int notify_icon_small = 2130837505;
        public static final int unity_static_splash = 2130837506;
    }
    public static final class id {
        public static final int action_settings = 2131361793;
        public static final int container = 2131361792;
    }
    public static final class layout {
        public static final int activity_main = 2130968576;
        public static final int fragment_main = 2130968577;
    }
    public static final class menu {
        public static final int main = 2131296256;
    }
    public static final class mipmap {
        public static final int app_icon = 2130903040;
        public static final int app_icon_round = 2130903041;
        public static final int ic_launcher_background = 2130903042;
        public static final int ic_launcher_foreground = 2130903043;
    }
    public static final class string {
        public static final int action_settings = 2131165186;
        public static final int app_name = 2131165184;
        public static final int hello_world = 2131165185;
        public static final int game_view_content_description = 2131165187;
    }
    public static final class style {
        public static final int UnityThemeSelector = 2131230720;
        public static final int BaseUnityTheme = 2131230721;
        public static final int UnityThemeSelector_Translucent = 2131230722;
    }
    public static final class xml {
        public static final int network_security_config = 2131034112;
    }
}
