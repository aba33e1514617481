package com.selrivel.mwbox.bean.game;

/**
 * 游戏长连接消息（EventBus 分发），obj 的类型由 what 决定
 */
public class MessageBean {
    public int what;
    public Object obj;

    public MessageBean(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }
}
