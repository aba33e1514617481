package com.selrivel.mwbox.bean.task;

/**
 * 新人签到领取结果
 */
public class GiftSignReceiveBean {
}
