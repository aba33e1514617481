/* Stand-in for Umeng's OAID callback (com.umeng.commonsdk.listener.OnGetOaidListener); the SDK is not served. */
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
