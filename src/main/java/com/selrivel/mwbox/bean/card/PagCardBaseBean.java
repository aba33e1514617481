/*
 * Holds backpack card counts, as text, and the list of card kinds.
 */
package com.selrivel.mwbox.bean.card;

import java.util.List;

/**
 * 背包卡片
 */
public class PagCardBaseBean {
    //某类卡片的数量
    public String cardNum;
    //全部卡片数量
    public String cardNumTotal;
    public List<PagCardBean> cardList;
}
