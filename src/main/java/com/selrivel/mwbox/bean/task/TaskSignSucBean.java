package com.selrivel.mwbox.bean.task;

/**
 * 签到结果
 */
public class TaskSignSucBean {
}
