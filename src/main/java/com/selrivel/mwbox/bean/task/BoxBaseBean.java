/*
 * One batch of sign-in boxes: the boxes, remaining opens, hidden reward counts, past batches and
 * rolling win records.
 */
package com.selrivel.mwbox.bean.task;

import java.util.List;

/**
 * 签到宝箱（一批宝箱）
 */
public class BoxBaseBean {
    public String batchNo;
    public List<BoxBean> boxList;
    //剩余开启次数
    public int remainTimes;
    //已获得与全部隐藏奖励数量
    public int hiddenGot;
    public int totalHidden;
    public String propDesc;
    //往期批次
    public List<ValroNexBase> historyBatchList;
    //中奖记录（滚动显示）
    public List<String> winRecords;
}
