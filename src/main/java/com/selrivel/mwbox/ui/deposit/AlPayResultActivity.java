/*
 * Receives the payment result from the kuaiqian fused-pay SDK. Both a fresh launch and a
 * re-delivered intent go to handleIntent with this activity as the callback, and onResponse turns
 * the SDK status into an EventBus event. The posted SizePair's first value is 0 for status "00",
 * -2 for "300" and -1 for anything else, always with 3 as its second value. The activity then
 * finishes.
 */
package com.selrivel.mwbox.ui.deposit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.kuaiqian.fusedpay.entity.FusedPayResult;
import com.kuaiqian.fusedpay.sdk.FusedPayApiFactory;
import com.kuaiqian.fusedpay.sdk.IFusedPayEventHandler;

import app.message.SizePair;

import org.greenrobot.eventbus.EventBus;

import utils.Logger;

public class AlPayResultActivity extends AppCompatActivity implements IFusedPayEventHandler {
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        try{
            Logger.log("AlPayResultActivity", "===onCreate:");
            FusedPayApiFactory.createPayApi(this).handleIntent(getIntent(), this);
        }catch(Exception e){
            e.printStackTrace();
            // If the SDK throws while reading the intent, no event is posted and the activity
            // closes.
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try{
            Logger.log("AlPayResultActivity", "===onNewIntent:");
            // Replacing the stored intent makes getIntent() return the new delivery, not the one
            // that started the activity.
            setIntent(intent);
            FusedPayApiFactory.createPayApi(this).handleIntent(getIntent(), this);
        }catch(Exception e){
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onResponse(FusedPayResult result) {
        try{
            String payResultCode = result.getResultStatus();
            String payResultMessage = result.getResultMessage();
            if (TextUtils.equals("00", payResultCode)) {
                Logger.log("AlPayResultActivity", "===支付成功==payResultCode:" + payResultCode);
                EventBus.getDefault().post(new SizePair(0, 3));
            } else if (TextUtils.equals("300", payResultCode)) {
                Logger.log("AlPayResultActivity", "===取消支付==payResultCode:" + payResultCode);
                EventBus.getDefault().post(new SizePair(-2, 3));
            } else {
                Logger.log("AlPayResultActivity", "===支付失败==payResultCode:" + payResultCode);
                EventBus.getDefault().post(new SizePair(-1, 3));
            }

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Runs even if reading the result or posting throws, so the activity never stays open
            // after a response.
            finish();
        }
    }
}
