/*
 * Carries the home screen's state in one reply; live status, the playing users and contribution
 * animations come as nested beans and lists.
 */
package com.selrivel.mwbox.bean.game;

import java.util.List;

/**
 * 首页状态：头部标签、浏览模式、侧边页签类型、类型3游戏开关、直播、正在游戏的玩家与贡献动画
 */
public class HomeInfoBean {
    public String tagText;
    public String tagIconUrl;
    public int browseMode;
    public int depositType;
    public boolean allowType3Game;
    public LiveInfoBean liveInfo;
    public List<DeviceUserBean> userList;
    public List<GameGxBean> gxList;
}
