/*
 * Progress of one coin pusher task: its type, whether it is done, and coins put in against coins
 * needed.
 */
package com.selrivel.mwbox.bean.game;

/**
 * 推币机任务进度
 */
public class TBJTaskBean {
    public int taskType;
    //已完成
    public boolean taskFlag;
    //已投币与任务所需币数
    public int coin;
    public int coinTask;
}
