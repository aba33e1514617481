/*
 * Keeps the current user's login data, app identity, channel and game display switches in memory,
 * filled mostly from SpUtils storage. loadAppParam does the main load. It copies stored server
 * addresses over the AppConstants defaults, fills the identity fields only where they are still
 * empty, reads the display toggles, and ends by caching the three game type switches through
 * loadGameSwitches. loadLoginInfo separately restores the token and user id that isLoggedIn and
 * the badge lookup use. Most other methods are predicates over the cached fields, while
 * isReadGameType and isAuditMode read storage on each call.
 */
package app.config;

import android.text.TextUtils;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;

import manager.UserManager;

import utils.AppInfoUtils;
import utils.ChannelUtils;
import utils.SpUtils;
import utils.UserUtils;

/**
 * 应用配置
 */

public class UserConfig {
    /**
     * These defaults hold until loadAppParam runs, which rereads each one with the same default
     * when nothing is stored.
     */
    public boolean allBtnOpen = true;
    public boolean allBgOpen = true;
    public boolean allGameOpen = true;
    public int colorStyle = 1;
    public int keyBoxOpen = 1;
    //徽章对应的用户id
    public String badgeOne, badgeTwo, badgeThree;

    public int getColorStyle() {
        return colorStyle;
    }

    /**
     * 当前等级的图标，没有等级时为 0
     */
    public int getLevelIcon() {
        // The icon is looked up by resource name: userLevel 3 gives "cp_v3". A level of 0 or below
        // skips the lookup and yields 0.
        return userLevel <= 0 ? 0 : UserUtils.getResourceId(App.getInstance(), "cp_v" + userLevel);
    }

    public int getUserBadge() {
        return getBadgeResource(userId);
    }

    /**
     * 根据userId获取徽章id
     */
    public int getBadgeResource(String userId) {
        // The guard is needed because TextUtils.equals treats two nulls as equal, so a null userId
        // would otherwise match a badge field that was never set. The badges are checked in order,
        // so an id found in more than one field gets the first match.
        if (TextUtils.isEmpty(userId)) {
            return 0;
        }
        if (TextUtils.equals(userId, badgeOne)) {
            return R.drawable.D2;
        }
        if (TextUtils.equals(userId, badgeTwo)) {
            return R.drawable.E2;
        }
        if (TextUtils.equals(userId, badgeThree)) {
            return R.drawable.F2;
        }
        return 0;
    }

    /**
     * 是否开启游戏
     */
    public final boolean isReadGameType(int gameType) {
        // Reads storage on every call rather than the cached fields, giving false when no value is
        // stored. Any type other than 0, 1 or 2 always gives false.
        if (gameType == 0) {
            return SpUtils.getBoolean(AppConstants.KEY_GAME_OTHER, false);
        } else if (gameType == 1) {
            return SpUtils.getBoolean(AppConstants.KEY_GAME_DISPLAY, false);
        } else if (gameType == 2) {
            return SpUtils.getBoolean(AppConstants.KEY_GAME_REAL, false);
        }
        return false;
    }

    /**
     * 加载应用参数
     */
    public void loadAppParam() {
        colorStyle = SpUtils.getInt(AppConstants.KEY_STYLE_COLOR, 1);
        String baseUser = SpUtils.getString(AppConstants.KEY_BASE_USER);
        String baseGame = SpUtils.getString(AppConstants.KEY_BASE_GAME);
        String baseH5 = SpUtils.getString(AppConstants.KEY_BASE_H5);
        // Each stored address replaces its default only when non-empty, so with nothing stored the
        // built-in addresses stay.
        if (!TextUtils.isEmpty(baseUser)) {
            AppConstants.MW_BASE_URL = baseUser;
        }
        if (!TextUtils.isEmpty(baseGame)) {
            AppConstants.MW_TECH_URL = baseGame;
            AppConstants.MW_TECH_BACKUP_URL = baseGame;
        }
        if (!TextUtils.isEmpty(baseH5)) {
            // The web base goes through setWebBaseUrl rather than a plain assignment so that the
            // page addresses built on it move too.
            AppConstants.setWebBaseUrl(baseH5);
        }
        String gameSocket = SpUtils.getString(AppConstants.KEY_SOCKET_GAME);
        String liveSocket = SpUtils.getString(AppConstants.KEY_SOCKET_LIVE);
        String teamSocket = SpUtils.getString(AppConstants.KEY_SOCKET_TEAM);
        if (!TextUtils.isEmpty(gameSocket)) {
            AppConstants.GAME_SOCKET_URL = gameSocket;
        }
        if (!TextUtils.isEmpty(liveSocket)) {
            AppConstants.LIVE_SOCKET_URL = liveSocket;
        }
        if (!TextUtils.isEmpty(teamSocket)) {
            AppConstants.TEAM_SOCKET_URL = teamSocket;
        }
        App.getConfig().appSecret = "";
        if (TextUtils.isEmpty(channel)) {
            channel = AppInfoUtils.getChannel();
        }
        // channelCode is derived from channel once. The ChannelUtils lookup is used when it gives
        // a value; otherwise the channel name itself becomes the code, e.g. channel "dytt" with no
        // lookup result gives channelCode "dytt".
        if (TextUtils.isEmpty(channelCode) && !TextUtils.isEmpty(channel)) {
            channelCode = ChannelUtils.getChannelCode(channel);
            if (TextUtils.isEmpty(channelCode)) {
                channelCode = channel;
            }
        }
        // These fields are filled only when empty, so a second loadAppParam keeps the first
        // values; an empty lookup leaves the field empty.
        if (TextUtils.isEmpty(appType)) {
            String code = AppInfoUtils.getAppType();
            if (!TextUtils.isEmpty(code)) {
                appType = code;
            }
        }
        if (TextUtils.isEmpty(appKey)) {
            String key = AppInfoUtils.getAppKey();
            if (!TextUtils.isEmpty(key)) {
                appKey = key;
            }
        }
        if (TextUtils.isEmpty(appVersion)) {
            String version = AppInfoUtils.getAppVersion();
            if (!TextUtils.isEmpty(version)) {
                appVersion = version;
            }
        }
        if (TextUtils.isEmpty(appSign)) {
            String sign = AppInfoUtils.getAppSign();
            if (!TextUtils.isEmpty(sign)) {
                appSign = sign;
            }
        }
        keyBoxOpen = SpUtils.getInt(AppConstants.KEY_BOX_OPEN, 1);
        gameShow = SpUtils.getString(AppConstants.KEY_GAME_SHOW);
        allBgOpen = SpUtils.getBoolean(AppConstants.KEY_GAME_ALL_BG, true);
        allGameOpen = SpUtils.getBoolean(AppConstants.KEY_GAME_ALL_GAME, true);
        allBtnOpen = SpUtils.getBoolean(AppConstants.KEY_GAME_ALL_BTN, true);
        rankOpen = SpUtils.getBoolean(AppConstants.KEY_RANK_OPEN, true);
        loadGameSwitches();
    }

    /**
     * 加载登陆信息
     */
    public void loadLoginInfo() {
        // Values already in memory win over storage; only admin is reread on every call.
        if (TextUtils.isEmpty(token)) {
            String value = SpUtils.getString(AppConstants.KEY_TOKEN);
            if (!TextUtils.isEmpty(value)) {
                token = value;
            }
        }
        if (TextUtils.isEmpty(userId)) {
            String value = SpUtils.getString(AppConstants.KEY_USER_ID);
            if (!TextUtils.isEmpty(value)) {
                userId = value;
            }
        }
        admin = SpUtils.getBoolean(AppConstants.KEY_ADMIN, false);
    }

    public int getChannelType() {
        if (TextUtils.isEmpty(channel)) {
            return 0;
        }
        // Only these two exact channel names give type 1; an empty or any other channel gives 0.
        if (TextUtils.equals(channel, "hzgdt01") || TextUtils.equals(channel, "jygdt01")) {
            return 1;
        }
        return 0;
    }

    /**
     * 头条渠道
     */
    public boolean isTtChannel() {
        return TextUtils.equals("dytt", channel) || TextUtils.equals("lytt", channel)
                || TextUtils.equals("ddtt", channel) || TextUtils.equals("qwtt", channel)
                || TextUtils.equals("sytt", channel) || TextUtils.equals("wstt", channel);
    }

    /**
     * 测试渠道
     */
    public boolean isTestChannel() {
        return false;
    }

    /**
     * 是否抖音渠道
     */
    public boolean isDouyinChannel() {
        // Covers the six names of isTtChannel plus the two of isBaiduDyChannel, so all three lists
        // must change together when a channel is added.
        return TextUtils.equals("dytt", channel) || TextUtils.equals("lytt", channel)
                || TextUtils.equals("ddtt", channel) || TextUtils.equals("qwtt", channel)
                || TextUtils.equals("sytt", channel) || TextUtils.equals("wstt", channel)
                || TextUtils.equals("dyyyb", channel) || TextUtils.equals("dybaidu", channel);
    }

    public boolean isBaiduDyChannel() {
        return TextUtils.equals("dyyyb", channel) || TextUtils.equals("dybaidu", channel);
    }

    /**
     * 是否游戏显示
     */
    public boolean isGameShown(boolean force, int gameType) {
        // With force set, an empty field is first refreshed from storage. The list needs commas on
        // both sides of each type: ",0,2," shows types 0 and 2 but not 1, while "0,2" matches
        // none. An empty value shows only type 2.
        if (TextUtils.isEmpty(gameShow) && force) {
            gameShow = SpUtils.getString(AppConstants.KEY_GAME_SHOW);
        }
        return TextUtils.equals(AppConstants.OPEN_EMPTY_VALUE, gameShow) ||
                TextUtils.isEmpty(gameShow) && gameType == 2 ||
                !TextUtils.isEmpty(gameShow) && gameShow.contains("," + gameType + ",");
    }

    /**
     * 是否登录
     */
    public boolean isLoggedIn() {
        // Login is judged by a non-empty token alone; userId is not checked.
        return !TextUtils.isEmpty(token);
    }

    public String userId, token, phone, mobile, userPic, nickname;
    public boolean admin;
    public boolean inviteFlag;
    public int pushType;
    public String appKey, appType, appSecret, appSign, channelCode, channel;
    public String appVersion, oaid;
    /**
     * 空 只显示类型2
     * OPEN_EMPTY 全部游戏显示
     * ",2," 显示实名 ",1," 显示娱乐 ",0," 显示其他
     */
    public String gameShow;
    public boolean otherGameOpen, displayGameOpen, realGameOpen, rankOpen;
    public int userLevel;
    /**
     * 等级名称、图标与充值赠送比例，由VipInfoBean.saveLevelData写入
     */
    public String bonusText, bonusPercent, coinName, coinIcon;
    /**
     * 公告、首充标记与游戏页签说明，由启动时的游戏状态写入
     */
    public String promulgate, tabDesc;
    public boolean chargeFlag;
    /**
     * 首页：头部标签文字与图标、浏览模式（1 浏览列表）、侧边页签类型（1 抽奖，其他 盲盒）、
     * 是否允许类型3游戏、是否忽略机器占用，由首页数据写入
     */
    public String tagText, tagIconUrl;
    public int browseMode, depositType;
    /** 游戏房间的新人礼包：1 开 */
    public int giftSwitch;
    public boolean allowType3Game, ignoreOccupied;
    /** MGC live rooms: 1 asks for the virtual viewer count, 1 shows the open-card button. */
    public int virtualOpen, openCardFlag;

    /**
     * 主页页签是否开启；0：赛事页签（关闭时为任务页签，且不显示社区）。与 isGameTypeOpen 同一开关（启动时的游戏状态写入）
     */
    public boolean isTabEnabled(int tab) {
        return isGameTypeOpen(tab);
    }
    /**
     * 退出登录时清空的缓存
     */
    public String cachedInfo, cachedExtra;
    public int cachedCount;
    public boolean cachedFlag;

    /**
     * 游戏是否打开
     *
     * @param gameType 0:其他游戏,1:娱乐场,2:实名制
     */
    public boolean isGameTypeOpen(int gameType) {
        // Returns the values cached by loadGameSwitches, so they lag behind storage until
        // loadGameSwitches or saveGameState runs again.
        if (gameType == 0) {
            return otherGameOpen;
        } else if (gameType == 1) {
            return displayGameOpen;
        } else if (gameType == 2) {
            return realGameOpen;
        }
        return false;
    }

    public boolean isOtherChannel() {
        if (TextUtils.isEmpty(channel)) {
            return true;
        }
        // Matching is by substring, not equality, so any channel name containing "mi" or "pp", for
        // instance, counts here.
        if (channel.contains("oppo") || channel.contains("vivo") || channel.contains("mi")
                || channel.contains("360") || channel.contains("huawei") || channel.contains("baidu1")
                || channel.contains("pp") || channel.contains("yyb1") || channel.contains("sjyyb")
                || channel.contains("bd") || channel.contains("sanxing")) {
            return true;
        }
        return false;
    }

    /**
     * 是否允许该用户
     */
    public boolean isUserIdAllowed() {
        // An empty userId counts as allowed; only the two listed ids are refused.
        if (TextUtils.isEmpty(userId)) {
            return true;
        }
        return !TextUtils.equals("220353", userId) && !TextUtils.equals("190713", userId);
    }

    public boolean isTestUser() {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        if (TextUtils.equals("1", userId)) {
            return true;
        }
        return false;
    }

    public boolean isSpecialGameType() {
        // True for game types 12, 13, 14, 18, 19, 21, 23 and 24 taken from UserManager's current
        // game type; every other type gives false.
        int gameType = UserManager.getInstance().getGameType();
        if (13 == gameType || 19 == gameType) {
            return true;
        }
        if (12 == gameType) {
            return true;
        }
        if (18 == gameType) {
            return true;
        }
        if (14 == gameType) {
            return true;
        }
        if (21 == gameType) {
            return true;
        }
        if (24 == gameType) {
            return true;
        }
        if (23 == gameType) {
            return true;
        }
        return false;
    }

    /**
     * 加载游戏开关
     */
    public void loadGameSwitches() {
        otherGameOpen = isReadGameType(0);
        displayGameOpen = isReadGameType(1);
        realGameOpen = isReadGameType(2);
    }

    /**
     * 审核模式：实名游戏未开放时只显示审核用的游戏
     */
    public boolean isAuditMode() {
        // Reads storage directly, so it can disagree with isGameTypeOpen(2) until the cached
        // switches are reloaded.
        return !isReadGameType(2);
    }

    /**
     * 游戏状态写入存储后，重新读取游戏开关
     */
    public void saveGameState() {
        loadGameSwitches();
    }

    /**
     * 隐私协议勾选框是否隐藏：首次启动时隐私弹层盖住整屏，登录区的勾选框在其下不可用，点“同意”即同意
     */
    public boolean isPrivacyCheckHidden() {
        return true;
    }

    /**
     * 同意隐私协议后，登录页的勾选框是否仍默认不勾选
     */
    public boolean isPrivacyUncheckedByDefault() {
        return false;
    }

    /**
     * 头条渠道才上报转化数据
     */
    public boolean isReportEnabled() {
        return isTtChannel();
    }

    public boolean isLoginReportEnabled() {
        return isTtChannel();
    }

    public String getAppTypeOrDefault() {
        // The fallback is not stored into appType, so each call made while the field is empty asks
        // AppInfoUtils again.
        return TextUtils.isEmpty(appType) ? AppInfoUtils.getAppType() : appType;
    }

}
