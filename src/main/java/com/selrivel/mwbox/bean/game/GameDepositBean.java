/*
 * Describes one deposit tier or gift pack: amounts as text, image variants including a sold-out
 * one, and flags for availability, purchase and today's pack. This class never sets mToday itself.
 */
package com.selrivel.mwbox.bean.game;

import java.io.Serializable;

/**
 * 充值档位、礼包
 */
public class GameDepositBean implements Serializable {
    public String id;
    //支付金额
    public String amount;
    //显示金额
    public String amountShow;
    //赠送分值
    public String amountScore;
    public String crystal;
    public int amountType;
    public String tabTypeDesc;
    public String imageUrl;
    public String imageShowUrl;
    //已售罄时的图片
    public String imageHideUrl;
    //还可购买
    public boolean limitFlag;
    //已购买
    public boolean chargeFlag;
    //今日礼包
    public boolean todayFlag;

    //排在今日礼包之前（已过期）
    public boolean mToday;
}
