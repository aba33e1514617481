/*
 * One VIP charge pack: its id, amount and tab description.
 */
package com.selrivel.mwbox.bean.vip;

/**
 * 等级充值礼包
 */
public class VipDepositBean {
    public String chargeId;
    public String amount;
    public String tabTypeDesc;
}
