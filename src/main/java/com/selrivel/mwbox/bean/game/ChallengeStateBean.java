/*
 * Holds a machine's challenge state: the prompt type, the card amount and the charge id.
 */
package com.selrivel.mwbox.bean.game;

/**
 * 机台挑战状态
 */
public class ChallengeStateBean {
    //1、2、3 对应三种挑战提示
    public int macType;
    //挑战卡金额
    public String cardAmount;
    public String chargeId;
}
