package com.selrivel.mwbox.bean.game;

/**
 * 游戏显示开关
 */
public class GameDisplayBean {
    //转盘（盒子）开关
    public int turntable;
    //娱乐场
    public boolean gameFlag;
    //实名制
    public boolean realFlag;
    //其他游戏
    public boolean otherFlag;
    //组队分享网页地址
    public String teamShare;
    //显示的游戏类型，以","分隔
    public String showShield;
    //公告
    public String promulgate;
    public boolean chargeFlag;
    public String tabDesc;
    //游戏房间的新人礼包：1 开
    public int giftSwitch;
}
