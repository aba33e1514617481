/* Stand-in for Aliyun one-key login's pre-fetch callback (com.mobile.auth.gatewayauth.PreLoginResultListener);
   not served. */
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
