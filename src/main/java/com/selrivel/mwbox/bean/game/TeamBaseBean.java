package com.selrivel.mwbox.bean.game;

/**
 * 组队大厅基础数据
 */
public class TeamBaseBean {
}
