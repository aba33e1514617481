/* Stand-in for Aliyun one-key login's result callback (com.mobile.auth.gatewayauth.TokenResultListener); not served.
   Both methods get a TokenRet as JSON. */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
