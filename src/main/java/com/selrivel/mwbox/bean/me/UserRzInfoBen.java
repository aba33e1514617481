/*
 * Whether the user passed the real-name check and which mobile number is bound.
 */
package com.selrivel.mwbox.bean.me;

/**
 * 实名与手机绑定信息
 */
public class UserRzInfoBen {
    public boolean real;
    //绑定的手机号，为空表示未绑定
    public String bindMobile;
}
