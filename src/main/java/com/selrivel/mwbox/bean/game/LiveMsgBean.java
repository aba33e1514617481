package com.selrivel.mwbox.bean.game;

/**
 * 直播长连接消息：礼物状态、聊天、福利、登录
 */
public class LiveMsgBean {
    //2 出错，msg 为提示
    public int ret;
    public String msg;
    public int giftStatus;
    public String welfareId;
    //福利已查看
    public boolean checkFlag;
    //聊天弹幕
    public String userRoom;
    //聊天者的用户 id，1 表示其在直播
    public String userId;
    public int liveStatus;
    //登录应答：主播的用户 id
    public String anchorId;
}
