package com.selrivel.mwbox.bean.game;

/**
 * 组队长连接消息（EventBus 分发），obj 的类型由 what 决定
 */
public class MessageTeamBean {
    public int what;
    public Object obj;

    public MessageTeamBean(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }
}
