/*
 * Defines string constants used as event type keys, grouped by feature such as login, payment,
 * favorites, sign-in, user info, coupons, home, text input and audio. Each value is a distinct
 * literal, so no two keys share a value. Some values are upper case and most are lower case. The
 * literal value, with its exact case and spelling, is the key, not the constant name.
 */
package com.galtatec.fantasycam.rxbus;

public class EventKeys {
    public static final String AGREE_XIEYI = "agree_xieyi";
    public static final String REFUSE_XIEYI = "refuse_xieyi";

    public static final String INIT_SDCARD = "init_sdcard";

    public static final String FROM = "from";

    public static final String LOGIN = "login";   // 登录
    public static final String LOGIN_COMPLETE = "login_complete";
    public static final String HIDE_LOGINING = "hide_logining";   // 登录对话框被关闭
    /**
     * Each payment kind has its own success key, so a listener for one kind is not triggered by
     * another.
     */
    public static final String PAY_REAL_SUCCESS = "pay_real_success";
    public static final String PAY_EXPORT_SUCCESS = "pay_export_success";
    public static final String PAY_CHAR_SUCCESS = "pay_char_success";   // 付款成功
    public static final String PAY_VIP_SUCCESS = "pay_vip_success";   // 付款成功

    /**
     * These two values are upper case, unlike most keys here; changing their case changes the key.
     */
    public static final String COLLECT_DATA = "COLLECT_DATA";   // 收藏被改变
    public static final String EMOJI_COLLECT_DATA = "EMOJI_COLLECT_DATA";   // 表情收藏被改变

    public static final String CAMERA_SYSC = "camera_sysc";
    public static final String SIGN_SUCCESS = "sign_success";  // 签到成功

    public static final String USER_INFO = "userinfo";  // 用户信息被同步
    public static final String USER_INFO_SEX = "userinfo_sex";  // 性别被同步

    public static final String COUPON_OVER = "coupon_over";  // 过期优惠券
    public static final String COUPON_GET = "coupon_get";  // 领取优惠券

    /**
     * LOGINING, HIDE_LOGINING and IS_REAL_LOGIN are three separate values, so each login dialog
     * state has its own key.
     */
    public static final String LOGINING = "logining";  // 是否已经弹起登录对话框
    public static final String COIN = "coin";  // 购买积分
    public static final String VIP = "vip";

    public static final String ANCHOR = "anchor";
    public static final String SCROLL_BOTTOM = "SCROLL_BOTTOM";

    public static final String HOME_INDEX = "HOME_INDEX";
    public static final String REFRESH_HOME = "refresh_home";  // 刷新home

    public static final String IS_REAL_LOGIN = "is_real_login";  // 是否已经确定登录对话框

    public static final String FINISH = "finish";

    public static final String TXT_INPUT = "txtInput";  // 文本输入

    public static final String TRY_KEYBOARD_FINISH = "try_keyboard_finsh";  // 试玩完成

    public static final String UPDATE_AUDIO = "update_audio";  // 音频列表被同步
    public static final String EXPORT = "export";  // 开始导出
}
