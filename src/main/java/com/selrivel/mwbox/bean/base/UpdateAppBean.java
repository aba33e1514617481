/*
 * Carries the server's new-version information; isUpdate is boxed, so it may be null.
 */
package com.selrivel.mwbox.bean.base;

/**
 * 版本更新信息
 */
public class UpdateAppBean {
    //0 可选更新 1 强制更新，其他值不更新
    public Integer isUpdate;
    public String versionNum;
    //更新说明，"\n" 以字面量下发
    public String versionDetail;
    public String url;
    public String packageMd5;
}
