/*
 * Two strings returned when an order is placed.
 */
package com.selrivel.mwbox.bean.pay;

/**
 * 支付订单：订单号与支付结果通知地址
 */
public class PayOrderBean {
    public String orderNo;
    public String notifyUrl;
}
