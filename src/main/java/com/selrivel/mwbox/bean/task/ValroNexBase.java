/*
 * A past box batch, identified only by its batch number.
 */
package com.selrivel.mwbox.bean.task;

/**
 * 往期宝箱批次
 */
public class ValroNexBase {
    public String batchNo;
}
