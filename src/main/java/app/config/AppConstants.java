/*
 * Holds the storage keys, numeric codes and network addresses that the rest of the app shares. The
 * KEY_ strings are names under which UserConfig reads values through SpUtils. Most address fields
 * are mutable statics that start with built-in defaults, and UserConfig.loadAppParam overwrites
 * them when stored values exist. The page addresses are built on WEB_BASE_URL, and setWebBaseUrl
 * moves all of them to a new base together. The two build methods read the current fields on each
 * call, so they pick up any later rebasing.
 */
package app.config;

import com.selrivel.mwbox.app.App;

/**
 * 应用常量
 */

public class AppConstants {


    /**
     * Each key string is the name a value is saved under, so changing a key's text leaves values
     * saved under the old text unread rather than carrying them over.
     */
    public static final String KEY_NOVICE_PRIVACY = "novice_kye_privacy";
    public static final String KEY_NOVICE_PERMISSIONS = "novice_kye_permissions";
    public static final String KEY_NOVICE_LOGIN = "novice_kye_login";

    /**
     * UserConfig.loadLoginInfo reads these two keys and uses them only when the matching in-memory
     * fields are still empty.
     */
    public static final String KEY_TOKEN = "user_key_token";
    public static final String KEY_USER_ID = "user_key_user_id";
    //广告配置
    public static final String KEY_AD_CONFIG = "user_ad_config";
    //广告时间
    public static final String KEY_AD_TIME = "user_ad_time";
    //用户任务登录
    public static final String KEY_TASK_LOGIN = "user_task_loin";
    //用户昵称
    public static final String KEY_NICKNAME = "user_key_nickname";
    //用户头像
    public static final String KEY_USER_PIC = "user_key_userpic";
    //性别
    public static final String KEY_SEX = "user_key_sex";
    //是否存款
    public static final String KEY_DEPOSIT = "user_key_deposit";
    public static final String KEY_TZNOF = "user_key_tznof";
    public static final String KEY_MARKET_HUME = "user_key_market_hume";
    //oaid
    public static final String KEY_OAID = "user_key_oaid";
    //认证信息
    public static final String KEY_REAL = "user_key_real";
    //强制实名
    public static final String KEY_FORCE_REAL = "user_key_force_real";
    //青少年
    public static final String KEY_TEENAGERS = "user_key_teenagers";
    //是否有邀请权限
    public static final String KEY_INVITE_FLAG = "user_key_invite_flag";
    //是否为管理员
    public static final String KEY_ADMIN = "user_key_admin";
    public static final String KEY_ADMIN_MANAGE = "user_key_admin_mange";
    //支付订单
    public static final String KEY_PAY_ORDER = "user_key_pay_order";
    //手机
    public static final String KEY_PHONE = "user_key_phone";
    //手机号
    public static final String KEY_MOBILE = "user_key_mobile";
    //推送
    public static final String KEY_PUSH = "user_key_push";
    //游戏显示
    public static final String KEY_GAME_SHOW = "user_game_show";
    /**
     * These three hold the switches for game types 0, 1 and 2 that UserConfig.isReadGameType
     * reads, with false when nothing is stored.
     */
    public static final String KEY_GAME_OTHER = "user_game_other";
    public static final String KEY_GAME_DISPLAY = "user_game_display";
    public static final String KEY_GAME_REAL = "user_game_real";
    //用户基础参数
    public static final String KEY_BASE_USER = "user_base_user_base";
    /**
     * This key, KEY_BASE_USER and KEY_BASE_H5 hold addresses that loadAppParam copies over
     * MW_BASE_URL, the MW_TECH pair and the web base; an empty stored value leaves the default in
     * place.
     */
    public static final String KEY_BASE_GAME = "user_base_user_game_base";
    public static final String KEY_BASE_H5 = "user_base_user_h5_base";
    /**
     * loadAppParam copies the three socket keys into GAME_SOCKET_URL, LIVE_SOCKET_URL and
     * TEAM_SOCKET_URL when they are non-empty.
     */
    public static final String KEY_SOCKET_GAME = "user_base_socket_game";
    public static final String KEY_SOCKET_LIVE = "user_base_socket_live";
    public static final String KEY_SOCKET_TEAM = "user_base_socket_team";

    /**
     * loadAppParam reads these into allBgOpen, allGameOpen and allBtnOpen, with true as the
     * default when nothing is stored.
     */
    public static final String KEY_GAME_ALL_BG = "game_all_bg";
    public static final String KEY_GAME_ALL_GAME = "game_all_game";
    public static final String KEY_GAME_ALL_BTN = "game_all_btn";
    //等级竞赛
    public static final String KEY_LV_COMPETITION = "user_lv_competition";
    //风格颜色
    public static final String KEY_STYLE_COLOR = "user_style_color";
    public static final String KEY_GAME_TBJ_TIME_TIP = "game_tbj_time_tip";
    //排行榜
    public static final String KEY_RANK_OPEN = "user_rank_open";
    //盒子开关
    public static final String KEY_BOX_OPEN = "user_key_box_open";

    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
    public static final int VALUE_5 = 5;
    public static final int VALUE_6 = 6;
    public static final int VALUE_7 = 7;
    public static final int VALUE_8 = 8;
    public static final int VALUE_9 = 9;
    public static final int VALUE_10 = 10;
    public static final int VALUE_11 = 11;
    public static final int VALUE_12 = 12;
    public static final int VALUE_13 = 13;
    public static final int VALUE_14 = 14;
    public static final int VALUE_15 = 15;
    public static final int VALUE_16 = 16;
    public static final int VALUE_17 = 17;
    public static final int VALUE_18 = 18;
    public static final int VALUE_19 = 19;
    public static final int VALUE_20 = 20;
    public static final int VALUE_21 = 21;
    public static final int VALUE_22 = 22;
    public static final int VALUE_23 = 23;
    public static final int VALUE_24 = 24;
    public static final int VALUE_25 = 25;
    public static final int VALUE_999 = 999;
    public static final int VALUE_1000 = 1000;
    public static final int VALUE_1001 = 1001;
    public static final int VALUE_1002 = 1002;
    public static final int VALUE_1003 = 1003;

    public static String EMPTY_VALUE = "";
    /**
     * When UserConfig.gameShow equals this marker, isGameShown returns true for every game type
     * without checking the comma list.
     */
    public static final String OPEN_EMPTY_VALUE = "OPEN_EMPTY";

    /**
     * 内置的用户接口地址
     */
    public static final String DEFAULT_BASE_URL = "https://api.example/";

    /**
     * Starts as the built-in address and is replaced in loadAppParam by the stored KEY_BASE_USER
     * value if there is one.
     */
    public static String MW_BASE_URL = DEFAULT_BASE_URL;

    /**
     * 腾讯安全，个人信息收集清单页面
     */
    public static final String PRIVACY_QQ_URL = "https://privacy.qq.com";

    /**
     * 友盟+页面
     */
    public static final String UMENG_POLICY_URL = "https://www.umeng.com/page/policy";

    /**
     * 阿里云隐私政策
     */
    public static final String ALIYUN_TERMS_URL = "https://terms.aliyun.com/legal-agreement/terms/suit_bu1_ali_cloud/suit_bu1_ali_cloud202112211045_86198.html";

    /**
     * 天翼协议页面
     */
    public static final String TELECOM_AGREEMENT_URL = "https://e.189.cn/sdk/agreement/detail.do?appKey=E_189&hidetop=true&returnUrl=";

    /**
     * 联通协议页面
     */
    public static final String WOSMS_PROTOCOL_URL = "https://msv6.wosms.cn/html/oauth/protocol2.html";

    /**
     * 移动认证协议文档
     */
    public static final String CMPASSPORT_CONTRACT_URL = "https://wap.cmpassport.com/resources/html/contract.html";

    public static final String PRIVACY_DOCS_URL = "https://yueying-docs.effirst.com/privacy.html";

    /**
     * loadAppParam gives both MW_TECH fields the same stored KEY_BASE_GAME value, so once a stored
     * value is loaded the backup equals the primary.
     */
    public static String MW_TECH_URL = "https://api.example/";

    public static String MW_TECH_BACKUP_URL = "https://api.example/";

    /**
     * 网页基础地址
     */
    public static String WEB_BASE_URL = "https://h5.example/";

    /**
     * The socket addresses are not final: loadAppParam replaces them with stored addresses when they exist.
     */
    public static String GAME_SOCKET_URL = "ws://203.0.113.1:8083/game/socket/";
    public static String LIVE_SOCKET_URL = "ws://203.0.113.2:8080/live/socket/";
    public static String TEAM_SOCKET_URL = "ws://203.0.113.3:8080/team/socket/";
    public static final String H5_TEAM_SHARE_URL = "h5_url_team_share";

    /**
     * Built on WEB_BASE_URL, and built again by setWebBaseUrl when the stored base replaces it.
     */
    public static String USER_PROTOCOL_URL = WEB_BASE_URL + "client/userProtocolMW";
    /**
     * Static fields initialize in text order, so these derived addresses must stay below
     * WEB_BASE_URL to be built from its default value.
     */
    public static String RISK_WARNING_URL = WEB_BASE_URL + "client/riskWarningMW";

    /**
     * Reads USER_PROTOCOL_URL at call time, so the result uses whatever base setWebBaseUrl last
     * set; the app type comes from App.getInstance() on each call.
     */
    public static String buildUserProtocolUrl() {
        return USER_PROTOCOL_URL + "?appType=" + App.getInstance().getAppType();
    }

    public static String AG_XUN_URL = WEB_BASE_URL + "client/agxun";
    public static String ABOUT_URL = WEB_BASE_URL + "client/about2";
    /**
     * RULE_URL and RULE_MW_URL end in "?rule=", so callers append the rule value directly.
     */
    public static String RULE_URL = WEB_BASE_URL + "client/rule?rule=";
    public static String RULE_MW_URL = WEB_BASE_URL + "client/ruleMW?rule=";
    public static String SHARE_URL = WEB_BASE_URL + "client/share";
    public static String GROUP_RULE_URL = WEB_BASE_URL + "client/grouprule";
    public static String PROBLEM_URL = WEB_BASE_URL + "client/problem";

    public static String buildRiskWarningUrl() {
        return RISK_WARNING_URL + "?appType=" + App.getInstance().getAppType();
    }

    /**
     * Replaces the web base address; the addresses built on it keep their paths on the new base.
     */
    public static void setWebBaseUrl(String base) {
        int old = WEB_BASE_URL.length();
        USER_PROTOCOL_URL = base + USER_PROTOCOL_URL.substring(old);
        RISK_WARNING_URL = base + RISK_WARNING_URL.substring(old);
        AG_XUN_URL = base + AG_XUN_URL.substring(old);
        ABOUT_URL = base + ABOUT_URL.substring(old);
        RULE_URL = base + RULE_URL.substring(old);
        RULE_MW_URL = base + RULE_MW_URL.substring(old);
        SHARE_URL = base + SHARE_URL.substring(old);
        GROUP_RULE_URL = base + GROUP_RULE_URL.substring(old);
        PROBLEM_URL = base + PROBLEM_URL.substring(old);
        // Storing the new base keeps the next call's length matching the prefix the derived fields
        // now have; without it, a second call would cut at the old length.
        WEB_BASE_URL = base;
    }

}
