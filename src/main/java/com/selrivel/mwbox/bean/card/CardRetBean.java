package com.selrivel.mwbox.bean.card;

/**
 * 游戏长连接推送：座位上的卡片变化
 */
public class CardRetBean {
    //对方座位使用中的卡片 id
    public int cardIdOther;
}
