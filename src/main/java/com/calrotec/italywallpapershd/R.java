package com.calrotec.italywallpapershd;

public final class R {

    public static final class anim {
        public static int hide_to_bottom = 2130772003;
        public static int show_from_bottom = 2130772019;

        private anim() {
        }
    }

    public static final class array {
        public static int colors = 2130903040;
        public static int icons = 2130903041;

        private array() {
        }
    }

    public static final class attr {
        public static int metaButtonBarButtonStyle = 2130969424;
        public static int metaButtonBarStyle = 2130969425;

        private attr() {
        }
    }

    public static final class color {
        public static int black_overlay = 2131099681;
        public static int color1 = 2131099694;
        public static int color2 = 2131099695;
        public static int color3 = 2131099696;
        public static int color4 = 2131099697;
        public static int color5 = 2131099698;
        public static int colorAccent = 2131099699;
        public static int colorPrimary = 2131099700;
        public static int colorPrimaryDark = 2131099701;
        public static int ic_launcher_background = 2131099750;
        public static int splash = 2131100419;
        public static int white = 2131100429;

        private color() {
        }
    }

    public static final class dimen {
        public static int banner_height = 2131165266;
        public static int default_margin = 2131165279;
        public static int default_margin_detail = 2131165280;
        public static int fab_margin_bottom = 2131165331;
        public static int fab_margin_end = 2131165332;
        public static int standard_105 = 2131165983;
        public static int standard_155 = 2131165984;
        public static int standard_205 = 2131165985;
        public static int standard_55 = 2131165986;
        public static int toolbar_height = 2131165992;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int add = 2131230840;
        public static int baseline_add_24 = 2131230843;
        public static int baseline_download_24 = 2131230844;
        public static int baseline_home_24 = 2131230845;
        public static int baseline_lock_24 = 2131230846;
        public static int baseline_share_24 = 2131230847;
        public static int baseline_terrain_24 = 2131230848;
        public static int cat1 = 2131230857;
        public static int ic_apps = 2131230865;
        public static int ic_file_download = 2131230869;
        public static int ic_launcher_background = 2131230871;
        public static int ic_launcher_foreground = 2131230872;
        public static int ic_save = 2131230880;
        public static int ic_setwall = 2131230882;
        public static int ic_share = 2131230883;
        public static int ic_update = 2131230884;
        public static int ic_wallpaper = 2131230885;
        public static int splash = 2131230957;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_Save = 2131296308;
        public static int action_Share = 2131296309;
        public static int action_other_apps = 2131296326;
        public static int action_setWallpaper = 2131296327;
        public static int adView = 2131296331;
        public static int ad_view_container = 2131296332;
        public static int app_card_view = 2131296343;
        public static int banner = 2131296351;
        public static int banner_ad_view = 2131296352;
        public static int cancel_button = 2131296368;
        public static int checkUpdate = 2131296378;
        public static int customadsImg = 2131296404;
        public static int downloadWallpaper = 2131296429;
        public static int exit = 2131296452;
        public static int exit_button = 2131296454;
        public static int fabMenu = 2131296457;
        public static int image1 = 2131296497;
        public static int imageView = 2131296498;
        public static int imageviews = 2131296499;
        public static int more = 2131296556;
        public static int rate = 2131296638;
        public static int recyclerView = 2131296641;
        public static int recyclerview = 2131296642;
        public static int setWallpaper = 2131296674;
        public static int share = 2131296675;
        public static int shareWallpaper = 2131296676;
        public static int slider_image = 2131296687;
        public static int viewPager = 2131296769;
        public static int wallpaperViewPager = 2131296778;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_detail = 2131492892;
        public static int activity_main = 2131492893;
        public static int activity_view = 2131492894;
        public static int activity_wallpaper = 2131492895;
        public static int banner_ad_layout = 2131492897;
        public static int custom_ads_design = 2131492898;
        public static int custom_layout = 2131492900;
        public static int dialog_with_banner = 2131492916;
        public static int item_image_slider = 2131492918;
        public static int item_pager_image = 2131492919;
        public static int wallpaper_item = 2131492990;

        private layout() {
        }
    }

    public static final class menu {
        public static int main_menu = 2131623936;
        public static int menu = 2131623937;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_id = 2131820572;
        public static int app_name = 2131820573;
        public static int bannerAd = 2131820575;
        public static int cancelbutton = 2131820582;
        public static int check_update = 2131820586;
        public static int custom_apps = 2131820589;
        public static int donate_us = 2131820590;
        public static int dummy_button = 2131820591;
        public static int dummy_content = 2131820592;
        public static int exit = 2131820595;
        public static int exitbutton = 2131820596;
        public static int interstitialAd = 2131820602;
        public static int more_apps = 2131820642;
        public static int other_apps = 2131820705;
        public static int rate_us = 2131820711;
        public static int save_wallpaper = 2131820712;
        public static int set_wallpaper = 2131820717;
        public static int share_app = 2131820718;
        public static int share_wallpaper = 2131820719;
        public static int title_activity_view = 2131820723;
        public static int todo = 2131820724;
        public static int update = 2131820725;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131886091;
        public static int Base_Theme_ItalyWallpapersHD = 2131886170;
        public static int FullscreenActionBarStyle = 2131886372;
        public static int FullscreenTheme = 2131886373;
        public static int Theme_ItalyWallpapersHD = 2131886642;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] ButtonBarContainerTheme = {2130969424, 2130969425};
        public static int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0;
        public static int ButtonBarContainerTheme_metaButtonBarStyle = 1;

        private styleable() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;
        public static int file_paths = 2132017154;
        public static int provider_paths = 2132017156;

        private xml() {
        }
    }

    private R() {
    }
}
