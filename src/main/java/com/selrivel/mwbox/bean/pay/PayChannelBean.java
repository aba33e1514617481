/*
 * One payment channel: the code sent with an order and the name shown.
 */
package com.selrivel.mwbox.bean.pay;

/**
 * 支付渠道
 */
public class PayChannelBean {
    //渠道代码，下单时传给服务器
    public String payType;
    public String payName;
}
