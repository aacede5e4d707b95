package com.renvezo.adssdk;

/**
 * Class defining the resource IDs that are required for the ad relative classes to function.
 *
 */
public final class R {

    private R() {}
    /**
     * Defines color resource IDs that are required for the ad processes.
     */
    public static final class color {
        public static final int ads_view_color = 0x7f06001c;
        public static final int black = 0x7f060023;
        public static final int purple_200 = 0x7f060285;
        public static final int purple_500 = 0x7f060286;
        public static final int purple_700 = 0x7f060287;
        public static final int teal_200 = 0x7f060294;
        public static final int teal_700 = 0x7f060295;
        public static final int white = 0x7f060298;

        private color() {
        }
    }

    /**
     * Defines drawable resource IDs that are required for the ad processes.
     */
    public static final class drawable {
        public static final int ads_button_bg = 0x7f08007a;
        public static final int ads_grad = 0x7f08007b;
        public static final int ads_ic_cancel = 0x7f08007c;
        public static final int ads_space = 0x7f08007d;

        private drawable() {
        }
    }

    /**
     * Defines ID resource IDs that are required for the ad processes.
     */
    public static final class id {
        public static final int ad_advertiser = 0x7f0a0046;
        public static final int ad_app_icon = 0x7f0a0047;
        public static final int ad_body = 0x7f0a0048;
        public static final int ad_call_to_action = 0x7f0a0049;
        public static final int ad_choices_container = 0x7f0a004a;
        public static final int ad_headline = 0x7f0a004b;
        public static final int ad_icon = 0x7f0a004c;
        public static final int ad_image = 0x7f0a004d;
        public static final int ad_media = 0x7f0a004e;
        public static final int ad_notification_view = 0x7f0a004f;
        public static final int ad_rating = 0x7f0a0050;
        public static final int ad_store = 0x7f0a0051;
        public static final int ad_unit = 0x7f0a0052;
        public static final int primary = 0x7f0a0186;
        public static final int pb_ads = 0x7f0a017f;
        public static final int tv_pb = 0x7f0a0226;
        public static final int body = 0x7f0a006d;
        public static final int btn_click_here = 0x7f0a0078;
        public static final int card_native_start = 0x7f0a007d;
        public static final int headline = 0x7f0a00ed;
        public static final int icon = 0x7f0a00f3;
        public static final int iv_cancel = 0x7f0a0104;
        public static final int iv_icon = 0x7f0a0106;
        public static final int iv_url_image = 0x7f0a0108;
        public static final int ll_ad_layout = 0x7f0a0116;
        public static final int native_ad_body = 0x7f0a0157;
        public static final int native_ad_call_to_action = 0x7f0a0158;
        public static final int native_ad_icon = 0x7f0a0159;
        public static final int native_ad_media = 0x7f0a015a;
        public static final int native_ad_social_context = 0x7f0a015b;
        public static final int native_ad_sponsored_label = 0x7f0a015c;
        public static final int native_ad_title = 0x7f0a015d;
        public static final int rating_bar = 0x7f0a018a;
        public static final int ratingbar = 0x7f0a018b;
        public static final int rl_native = 0x7f0a0197;
        public static final int rl_banner = 0x7f0a0195;
        public static final int secondary = 0x7f0a01c0;
        public static final int row_two = 0x7f0a019c;
        public static final int cta = 0x7f0a009d;
        public static final int txt_ads = 0x7f0a0229;
        public static final int txt_headline = 0x7f0a022a;
        public static final int txt_store = 0x7f0a022b;
        public static final int txt_subtitle = 0x7f0a022c;
        public static final int tv_space = 0x7f0a0228;
        public static final int unified = 0x7f0a022e;

        private id() {
        }
    }

    /**
     * Defines Layout resource IDs that are required for the ad processes.
     */
    public static final class layout {
        public static final int ad_100 = 0x7f0d0022;
        public static final int ad_300 = 0x7f0d0023;
        public static final int ad_40 = 0x7f0d0024;
        public static final int ad_50 = 0x7f0d0025;
        public static final int ad_big = 0x7f0d0026;
        public static final int ads_progress_dialog = 0x7f0d0027;
        public static final int main_banner_view = 0x7f0d0046;
        public static final int main_native_view = 0x7f0d0047;
        public static final int layout_inter_quereca = 0x7f0d0040;
        public static final int native_view_layout = 0x7f0d0076;
        public static final int banner_native_view_layout = 0x7f0d0028;

        private layout() {
        }
    }

    /**
     * Defines String value resource IDs that are required for the ad processes.
     */
    public static final class string {
        public static final int app_name = 0x7f12001c;

        private string() {
        }
    }
}
