/* Stand-in for the Kuaiqian (99bill) fused-pay SDK's pay request; not served by a registry. It carries the order the
   app server made and the address the payment service tells when the order is paid. */
package com.kuaiqian.fusedpay.entity;

public class FusedPayRequest {
    public final String orderNo;
    public final String notifyUrl;

    public FusedPayRequest(String orderNo, String notifyUrl) {
        this.orderNo = orderNo;
        this.notifyUrl = notifyUrl;
    }
}
