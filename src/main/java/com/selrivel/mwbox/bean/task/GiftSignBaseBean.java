/*
 * Newcomer sign-in data: normal days in userReceiveMaps, advanced days in userReceiveMaps2, and
 * the charge tier that unlocks them.
 */
package com.selrivel.mwbox.bean.task;

import com.selrivel.mwbox.bean.game.GiftNewUserBean;

import java.util.List;

/**
 * 新人签到：普通签到、高级签到与解锁充值档
 */
public class GiftSignBaseBean {
    public List<GiftSignBean> userReceiveMaps;
    public List<GiftSignBean> userReceiveMaps2;
    public GiftNewUserBean chargeConfig;
}
