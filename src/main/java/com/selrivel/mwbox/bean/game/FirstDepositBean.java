/*
 * Describes the first-deposit offer: its image, price, coins, charge id and coin text.
 */
package com.selrivel.mwbox.bean.game;

/**
 * 首充礼包
 */
public class FirstDepositBean {
    public String imageUrl;
    public String amount;
    public String coin;
    public String chargeId;
    public String coinDesc;
}
