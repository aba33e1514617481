package com.selrivel.mwbox.bean.pay;

/**
 * 支付渠道
 */
public class PayChannelBean {
}
