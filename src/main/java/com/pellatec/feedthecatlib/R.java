package com.pellatec.feedthecatlib;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int BaseUnityTheme = 2131493026;
        public static final int UnityThemeSelector = 2131493161;
        public static final int UnityThemeSelector_Translucent = 2131493162;

        private style() {
        }
    }

    public static final class string {
        public static final int app_name = 2131427367;
        public static final int game_view_content_description = 2131427419;

        private string() {
        }
    }

    public static final class mipmap {
        public static final int app_icon = 2131361792;
        public static final int app_icon_round = 2131361793;
        public static final int ic_launcher_background = 2131361795;
        public static final int ic_launcher_foreground = 2131361796;

        private mipmap() {
        }
    }
}
