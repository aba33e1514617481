/* Stand-in for Aliyun one-key login's log reporter (com.mobile.auth.gatewayauth.PnsReporter); not served. The
   stand-in writes and uploads no log. */
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    public void setLoggerEnable(boolean enable) {
    }
}
