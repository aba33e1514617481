/*
 * Order query result used for purchase reporting; amount arrives as text, while mAmount is held
 * apart as an int.
 */
package com.selrivel.mwbox.bean.pay;

/**
 * 支付订单查询结果（用于上报付费事件）
 */
public class PlayPurchaseBean {
    public boolean payStatus;
    public String amount;
    public String contentType;
    public String contentName;
    public String contentId;
    public int contentNumber;
    public String paymentChannel;
    public String currency;

    //已解析的金额
    public int mAmount;
}
