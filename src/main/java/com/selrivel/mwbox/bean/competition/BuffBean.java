package com.selrivel.mwbox.bean.competition;

/**
 * 游戏房间里的增益（buff）道具
 */
public class BuffBean {
}
