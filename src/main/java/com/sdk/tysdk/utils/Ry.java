/*
 * Gathers the SDK's drawable, layout and view ids as static fields grouped like R, so other code
 * and the tests refer to them as Ry.drawable.x, Ry.layout.x and Ry.id.x. Each field holds the
 * matching R value, read when Ry's nested class is initialised. Renaming a resource therefore
 * means renaming it here as well, and a name that R lacks stops the build.
 */
package com.sdk.tysdk.utils;

/**
 * The SDK's resource ids, as aapt generates them in this package's R.
 */
public final class Ry {
    /**
     * Images by resource name: the pull tabs and float icon, each in a plain and a _red form, two
     * text backgrounds, a user-centre image and six member-level badges.
     */
    public static final class drawable {
        public static final int tysdkn_pull_left_ = R.drawable.tysdkn_pull_left_;
        public static final int tysdkn_pull_right_ = R.drawable.tysdkn_pull_right_;
        public static final int tysdkn_floating_view_icon_norma = R.drawable.tysdkn_floating_view_icon_norma;
        public static final int tysdkn_pull_left_red = R.drawable.tysdkn_pull_left_red;
        public static final int tysdkn_pull_right_red = R.drawable.tysdkn_pull_right_red;
        public static final int tysdkn_floating_view_icon_norma_red = R.drawable.tysdkn_floating_view_icon_norma_red;
        public static final int tysdkn_tv_righte_bg = R.drawable.tysdkn_tv_righte_bg;
        public static final int tysdkn_tv_left_bg = R.drawable.tysdkn_tv_left_bg;
        public static final int tysdkn_center_usercenter_fg = R.drawable.tysdkn_center_usercenter_fg;
        /**
         * The badges run from memberlevel1 to memberlevel6. UserCenterTest expects memberlevel3 as
         * the background of tysdkn_layout_member_lable for the example account.
         */
        public static final int memberlevel1 = R.drawable.memberlevel1;
        public static final int memberlevel2 = R.drawable.memberlevel2;
        public static final int memberlevel3 = R.drawable.memberlevel3;
        public static final int memberlevel4 = R.drawable.memberlevel4;
        public static final int memberlevel5 = R.drawable.memberlevel5;
        public static final int memberlevel6 = R.drawable.memberlevel6;
    }

    /**
     * The four layouts, one for the float window and one for each page named after a fragment
     * layout.
     */
    public static final class layout {
        public static final int tysdkn_customview_float_window = R.layout.tysdkn_customview_float_window;
        public static final int tysdkn_fragment_mine = R.layout.tysdkn_fragment_mine;
        public static final int tysdkn_fragment_web = R.layout.tysdkn_fragment_web;
        public static final int tysdkn_fragment_add_id = R.layout.tysdkn_fragment_add_id;
    }

    /**
     * View ids inside those layouts; the tests find views with them through findViewById, so an id
     * renamed in a layout must be renamed here too.
     */
    public static final class id {
        /**
         * Float window views. NewMsgNoticeRunTest reads tysdkn_float_tv_text as the tip that the
         * floating ball shows.
         */
        public static final int tysdkn_customview_float_window_icon = R.id.tysdkn_customview_float_window_icon;
        public static final int tysdkn_yyy_icon = R.id.tysdkn_yyy_icon;
        public static final int tysdkn_float_tv_text = R.id.tysdkn_float_tv_text;
        public static final int tysdkn_float_right_tv_text = R.id.tysdkn_float_right_tv_text;
        public static final int tysdkn_tv_bind_phone_hint = R.id.tysdkn_tv_bind_phone_hint;
        public static final int tysdkn_tv_real_name_hint = R.id.tysdkn_tv_real_name_hint;
        /**
         * Mine page text fields. UserCenterTest checks user name, nickname, the three money
         * figures and the version string through these ids.
         */
        public static final int tysdkn_tv_mine_user_name = R.id.tysdkn_tv_mine_user_name;
        public static final int tysdkn_tv_mine_nick_name = R.id.tysdkn_tv_mine_nick_name;
        public static final int tysdkn_user_img = R.id.tysdkn_user_img;
        public static final int tysdkn_tv_mine_my_yubi = R.id.tysdkn_tv_mine_my_yubi;
        public static final int tysdkn_layout_member_lable = R.id.tysdkn_layout_member_lable;
        public static final int tysdkn_tv_mine_my_balance = R.id.tysdkn_tv_mine_my_balance;
        public static final int tysdkn_tv_my_integral = R.id.tysdkn_tv_my_integral;
        public static final int tysdkn_tv_sdk_version = R.id.tysdkn_tv_sdk_version;
        /**
         * Clickable rows on the Mine page. Clicking one makes the page jump, except switch
         * account, which ends the centre.
         */
        public static final int tysdkn_rl_bind_phone = R.id.tysdkn_rl_bind_phone;
        public static final int tysdkn_rl_real_name = R.id.tysdkn_rl_real_name;
        public static final int tysdkn_rl_my_xiaohao = R.id.tysdkn_rl_my_xiaohao;
        public static final int tysdkn_rl_alter_pay_password = R.id.tysdkn_rl_alter_pay_password;
        public static final int tysdkn_rl_alert_login_password = R.id.tysdkn_rl_alert_login_password;
        public static final int tysdkn_rl_self_motion_login = R.id.tysdkn_rl_self_motion_login;
        public static final int tysdkn_rl_switch_account = R.id.tysdkn_rl_switch_account;
        /**
         * The auto-login check box; UserCenterTest expects it unchecked at first and expects a
         * click to save true.
         */
        public static final int tysdkn_cb_self_auto_login = R.id.tysdkn_cb_self_auto_login;
        public static final int tysdkn_img_new_vip = R.id.tysdkn_img_new_vip;
        public static final int tysdkn_rl_my_consume_log = R.id.tysdkn_rl_my_consume_log;
        /**
         * Web page views: the title text that page titles fill, the back button that closes the
         * page, and the WebView that tests shadow.
         */
        public static final int tysdkn_web_title = R.id.tysdkn_web_title;
        public static final int tysdkn_web_back = R.id.tysdkn_web_back;
        public static final int tysdkn_web_view = R.id.tysdkn_web_view;
    }
}
