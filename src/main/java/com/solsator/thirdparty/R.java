package com.solsator.thirdparty;

/**
 * Hard-coded version of R references (partial references).
 */
public final class R {
    public static final class string {
        public static final int get_auth_cancel = 2131558618;
        public static final int get_auth_failure = 2131558619;
        public static final int get_auth_success = 2131558620;
        public static final int share_cancel = 2131558922;
        public static final int share_failure = 2131558926;
        public static final int share_success = 2131558957;
        public static final int share_logo_url = 2131558935;
        public static final int not_installed_weibo = 2131558800;
        public static final int not_installed_wechat = 2131558799;
        public static final int not_installed_qq = 2131558797;
        public static final int not_installed_qq_shareable = 2131558798;

        public static final int app_name = 2131558443;
        public static final int offical_web_site = 2131558802;

        public static final int com_sina_weibo_sdk_login = 2131558475;
        public static final int com_sina_weibo_sdk_logout = 2131558477;
        public static final int com_sina_weibo_sdk_login_with_weibo_account = 2131558476;
    }

    public static final class color {
        public static final int com_sina_weibo_sdk_blue = 2131099726;
        public static final int com_sina_weibo_sdk_loginview_text_color = 2131099727;
    }

    public static final class drawable {
        public static final int icon_solsator_share_logo = 2131231340;

        public static final int com_sina_weibo_sdk_button_blue = 2131230911;
        public static final int com_sina_weibo_sdk_button_grey = 2131230912;
        public static final int com_sina_weibo_sdk_login_button_with_account_text = 2131230913;
        public static final int com_sina_weibo_sdk_login_button_with_frame_logo = 2131230914;
        public static final int com_sina_weibo_sdk_login_button_with_original_logo = 2131230915;
        public static final int ic_com_sina_weibo_sdk_button_blue_focused = 2131231015;
        public static final int ic_com_sina_weibo_sdk_button_blue_normal = 2131231016;
        public static final int ic_com_sina_weibo_sdk_button_blue_pressed = 2131231017;
        public static final int ic_com_sina_weibo_sdk_button_grey_focused = 2131231018;
        public static final int ic_com_sina_weibo_sdk_button_grey_normal = 2131231019;
        public static final int ic_com_sina_weibo_sdk_button_grey_pressed = 2131231020;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_focused = 2131231021;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_normal = 2131231022;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_pressed = 2131231023;
        public static final int ic_com_sina_weibo_sdk_login_with_account_text_focused = 2131231024;
        public static final int ic_com_sina_weibo_sdk_login_with_account_text_normal = 2131231025;
        public static final int ic_com_sina_weibo_sdk_login_with_account_text_pressed = 2131231026;
        public static final int ic_com_sina_weibo_sdk_login_with_text = 2131231027;
        public static final int ic_com_sina_weibo_sdk_logo = 2131231028;
    }

    public static final class dimen {
        public static final int com_sina_weibo_sdk_loginview_compound_drawable_padding = 2131165278;
        public static final int com_sina_weibo_sdk_loginview_padding = 2131165279;
        public static final int com_sina_weibo_sdk_loginview_padding_bottom = 2131165280;
        public static final int com_sina_weibo_sdk_loginview_padding_left = 2131165281;
        public static final int com_sina_weibo_sdk_loginview_padding_right = 2131165282;
        public static final int com_sina_weibo_sdk_loginview_padding_top = 2131165283;
        public static final int com_sina_weibo_sdk_loginview_text_size = 2131165284;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131623957;
        public static final int AppTheme = 2131623960;
        public static final int com_sina_weibo_sdk_loginview_default_style = 2131624498;
        public static final int com_sina_weibo_sdk_loginview_silver_style = 2131624499;
    }

    public static final class array {
        public static final int qq_package_names = 2130903046;
        public static final int qq_share_package_names = 2130903047;
        public static final int weibo_package_names = 2130903049;
    }

}
