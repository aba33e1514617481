package com.selrivel.mwbox.bean.base;

/**
 * 服务器只回成功与否、不带数据时的占位类型
 */
public class NullBean {
}
