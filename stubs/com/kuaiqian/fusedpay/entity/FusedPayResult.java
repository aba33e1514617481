/* Stand-in for the Kuaiqian (99bill) fused-pay SDK's result; not served by a registry. Status "00" is paid, "300"
   cancelled, anything else not paid. */
package com.kuaiqian.fusedpay.entity;

public class FusedPayResult {
    private final String resultStatus;
    private final String resultMessage;

    public FusedPayResult(String resultStatus, String resultMessage) {
        this.resultStatus = resultStatus;
        this.resultMessage = resultMessage;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
