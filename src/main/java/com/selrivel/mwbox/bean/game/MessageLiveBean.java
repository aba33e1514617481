package com.selrivel.mwbox.bean.game;

/**
 * 直播长连接消息（EventBus 分发），obj 的类型由 what 决定
 */
public class MessageLiveBean {
    public int what;
    public Object obj;

    public MessageLiveBean(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }
}
