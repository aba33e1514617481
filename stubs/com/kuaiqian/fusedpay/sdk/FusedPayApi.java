/* Billing stand-in for the Kuaiqian (99bill) fused-pay SDK and the payment service behind it; not served by a
   registry. It answers "not paid" to every payment. Only a test's own call to setPaid(true) makes it pay: it then
   tells the order's notify address (the app server) that the order is paid, as the payment service would, before
   it answers. The answer goes, like the SDK's, to the app's result activity (action ACTION_RESULT). */
package com.kuaiqian.fusedpay.sdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.kuaiqian.fusedpay.entity.FusedPayRequest;
import com.kuaiqian.fusedpay.entity.FusedPayResult;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FusedPayApi {
    public static final String ACTION_RESULT = "com.kuaiqian.fusedpay.action.RESULT";
    public static final String EXTRA_STATUS = "fusedpay_status";
    public static final String EXTRA_MESSAGE = "fusedpay_message";

    private static volatile boolean paid;

    /** For tests only: whether later payments succeed. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    private final Activity activity;

    FusedPayApi(Activity activity) {
        this.activity = activity;
    }

    public void pay(FusedPayRequest request) {
        final boolean pays = paid;
        new Thread(() -> {
            String status = pays ? "00" : "01";
            String message = pays ? "支付成功" : "未支付";
            if (pays && !notifyPaid(request)) {
                status = "02";
                message = "支付结果通知失败";
            }
            Intent intent = new Intent(ACTION_RESULT).setPackage(activity.getPackageName())
                    .putExtra(EXTRA_STATUS, status).putExtra(EXTRA_MESSAGE, message);
            activity.runOnUiThread(() -> activity.startActivity(intent));
        }).start();
    }

    private static boolean notifyPaid(FusedPayRequest request) {
        if (TextUtils.isEmpty(request.notifyUrl)) {
            return false;
        }
        Request notify = new Request.Builder().url(request.notifyUrl)
                .post(new FormBody.Builder().add("orderNo", request.orderNo).add("status", "00").build()).build();
        try (Response response = new OkHttpClient().newCall(notify).execute()) {
            return response.isSuccessful();
        } catch (Exception e) {
            return false;
        }
    }

    public void handleIntent(Intent intent, IFusedPayEventHandler handler) {
        handler.onResponse(new FusedPayResult(intent.getStringExtra(EXTRA_STATUS), intent.getStringExtra(EXTRA_MESSAGE)));
    }
}
