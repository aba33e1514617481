/*
 * Describes one kind of backpack card; every value is text.
 */
package com.selrivel.mwbox.bean.card;

/**
 * 背包中的一类卡片
 */
public class PagCardBean {
    public String cardName;
    public String cardNum;
    //充值额外赠送比例（%）
    public String cardRate;
    //有效期
    public String cardTime;
}
