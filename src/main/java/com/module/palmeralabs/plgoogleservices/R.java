package com.module.palmeralabs.plgoogleservices;

/**
 * AUTO GENERATED FILE
 */
public final class R {
    public static final class xml {
        public static final int app_tracker=0x7f050000;

    }
    public static final class styleable {
        public static final int[] AdsAttrs = {
            0x7f01001f, 0x7f010020, 0x7f010021
        };

        public static final int AdsAttrs_adSize=0;
        public static final int AdsAttrs_adSizes=1;
        public static final int AdsAttrs_adUnitId=2;
        public static final int[] LoadingImageView = {
            0x7f01002e, 0x7f01002f, 0x7f010030
        };

        public static final int LoadingImageView_circleCrop=2;
        public static final int LoadingImageView_imageAspectRatio=1;
        public static final int LoadingImageView_imageAspectRatioAdjust=0;
        public static final int[] SignInButton = {
            0x7f010043, 0x7f010044, 0x7f010045
        };

        public static final int SignInButton_buttonSize=0;
        public static final int SignInButton_colorScheme=1;
        public static final int SignInButton_scopeUris=2;
    }
    public static final class style {
        public static final int Theme_IAPTheme=0x7f0c00bc;

    }
    public static final class string {
        public static final int accept=0x7f07000f;
        public static final int ad_unit_id=0x7f070064;
        public static final int ad_unit_id_inter=0x7f070065;
        public static final int app_name_gg=0x7f070068;
        public static final int common_google_play_services_enable_button=0x7f070010;
        public static final int common_google_play_services_enable_text=0x7f070011;
        public static final int common_google_play_services_enable_title=0x7f070012;
        public static final int common_google_play_services_install_button=0x7f070013;
        public static final int common_google_play_services_install_text=0x7f070014;
        public static final int common_google_play_services_install_title=0x7f070015;
        public static final int common_google_play_services_notification_ticker=0x7f070016;
        public static final int common_google_play_services_unknown_issue=0x7f070017;
        public static final int common_google_play_services_unsupported_text=0x7f070018;
        public static final int common_google_play_services_update_button=0x7f070019;
        public static final int common_google_play_services_update_text=0x7f07001a;
        public static final int common_google_play_services_update_title=0x7f07001b;
        public static final int common_google_play_services_updating_text=0x7f07001c;
        public static final int common_google_play_services_wear_update_text=0x7f07001d;
        public static final int common_open_on_phone=0x7f07001e;
        public static final int common_signin_button_text=0x7f07001f;
        public static final int common_signin_button_text_long=0x7f070020;
        public static final int create_calendar_message=0x7f070021;
        public static final int create_calendar_title=0x7f070022;
        public static final int debug_menu_ad_information=0x7f070023;
        public static final int debug_menu_creative_preview=0x7f070024;
        public static final int debug_menu_title=0x7f070025;
        public static final int debug_menu_troubleshooting=0x7f070026;
        public static final int decline=0x7f070027;
        public static final int store_picture_message=0x7f070028;
        public static final int store_picture_title=0x7f070029;
        public static final int url_add_view=0x7f070085;
    }
    public static final class raw {
        public static final int gtm_analytics=0x7f060000;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f0b0001;

    }
    public static final class id {
        public static final int adjust_height=0x7f0e0016;
        public static final int adjust_width=0x7f0e0017;
        public static final int auto=0x7f0e0020;
        public static final int dark=0x7f0e0021;
        public static final int icon_only=0x7f0e001d;
        public static final int light=0x7f0e0022;
        public static final int none=0x7f0e000e;
        public static final int standard=0x7f0e001e;
        public static final int wide=0x7f0e001f;
    }
    public static final class drawable {
        public static final int common_full_open_on_phone=0x7f02003c;
        public static final int common_google_signin_btn_icon_dark=0x7f02003d;
        public static final int common_google_signin_btn_icon_dark_disabled=0x7f02003e;
        public static final int common_google_signin_btn_icon_dark_focused=0x7f02003f;
        public static final int common_google_signin_btn_icon_dark_normal=0x7f020040;
        public static final int common_google_signin_btn_icon_dark_pressed=0x7f020041;
        public static final int common_google_signin_btn_icon_light=0x7f020042;
        public static final int common_google_signin_btn_icon_light_disabled=0x7f020043;
        public static final int common_google_signin_btn_icon_light_focused=0x7f020044;
        public static final int common_google_signin_btn_icon_light_normal=0x7f020045;
        public static final int common_google_signin_btn_icon_light_pressed=0x7f020046;
        public static final int common_google_signin_btn_text_dark=0x7f020047;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f020048;
        public static final int common_google_signin_btn_text_dark_focused=0x7f020049;
        public static final int common_google_signin_btn_text_dark_normal=0x7f02004a;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f02004b;
        public static final int common_google_signin_btn_text_light=0x7f02004c;
        public static final int common_google_signin_btn_text_light_disabled=0x7f02004d;
        public static final int common_google_signin_btn_text_light_focused=0x7f02004e;
        public static final int common_google_signin_btn_text_light_normal=0x7f02004f;
        public static final int common_google_signin_btn_text_light_pressed=0x7f020050;
        public static final int ic_launcher=0x7f020058;
    }
    public static final class color {
        public static final int common_google_signin_btn_text_dark=0x7f0d0044;
        public static final int common_google_signin_btn_text_dark_default=0x7f0d0012;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f0d0013;
        public static final int common_google_signin_btn_text_dark_focused=0x7f0d0014;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f0d0015;
        public static final int common_google_signin_btn_text_light=0x7f0d0045;
        public static final int common_google_signin_btn_text_light_default=0x7f0d0016;
        public static final int common_google_signin_btn_text_light_disabled=0x7f0d0017;
        public static final int common_google_signin_btn_text_light_focused=0x7f0d0018;
        public static final int common_google_signin_btn_text_light_pressed=0x7f0d0019;
    }
    public static final class attr {
        public static final int adSize=0x7f01001f;
        public static final int adSizes=0x7f010020;
        public static final int adUnitId=0x7f010021;
        public static final int buttonSize=0x7f010043;
        public static final int circleCrop=0x7f010030;
        public static final int colorScheme=0x7f010044;
        public static final int imageAspectRatio=0x7f01002f;
        public static final int imageAspectRatioAdjust=0x7f01002e;
        public static final int scopeUris=0x7f010045;
    }
}
