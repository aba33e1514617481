/* Stand-in for the Kuaiqian (99bill) fused-pay SDK's entry point; not served by a registry. */
package com.kuaiqian.fusedpay.sdk;

import android.app.Activity;

public class FusedPayApiFactory {
    public static FusedPayApi createPayApi(Activity activity) {
        return new FusedPayApi(activity);
    }
}
