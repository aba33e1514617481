/* Stand-in for the Kuaiqian (99bill) fused-pay SDK's result callback; not served by a registry. */
package com.kuaiqian.fusedpay.sdk;

import com.kuaiqian.fusedpay.entity.FusedPayResult;

public interface IFusedPayEventHandler {
    void onResponse(FusedPayResult result);
}
