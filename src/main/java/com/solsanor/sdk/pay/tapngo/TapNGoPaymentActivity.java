/*
 * Extends the tapngosdk payment activity. It reads the payData map from its intent and builds a
 * TapNGoPayment from the app id, API key and public key. When paymentType is S, in any case, it
 * sets a single payment, then starts it with doPayment. The SDK's success and failure callbacks
 * both close the activity and pass the raw result to TapNGoService.onResponse, which decides the
 * outcome.
 */
package com.solsanor.sdk.pay.tapngo;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.hktpayment.tapngosdk.TapNGoPayResult;
import com.hktpayment.tapngosdk.TapNGoPayment;

import java.util.Map;

public class TapNGoPaymentActivity extends com.hktpayment.tapngosdk.TapNGoPaymentActivity {

    private static final String TAG = "TapNGoPaymentActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        try {

            Intent intent = getIntent();

            // This is the map put in by TapNGoService.pay. A missing or non-numeric totalPrice
            // throws on the parse below and leads to onErrorResponse.
            Map<String, String> paramMap = (Map<String, String>) intent.getSerializableExtra("payData");

            String appId = paramMap.get("appId");
            String apiKey = paramMap.get("apiKey");
            String publicKey = paramMap.get("publicKey");
            String merTradeNo = paramMap.get("merTradeNo");
            double totalPrice = Double.parseDouble(paramMap.get("totalPrice"));
            String currency = paramMap.get("currency");
            String notifyUrl = paramMap.get("notifyUrl");
            String paymentType = paramMap.get("paymentType");

            TapNGoPayment tapNGoPayment = new TapNGoPayment(appId, apiKey, publicKey);

            // Any other paymentType reaches doPayment without setSinglePayment.
            if ("S".equalsIgnoreCase(paymentType)) {
                tapNGoPayment.setSinglePayment(merTradeNo, totalPrice, currency, "", notifyUrl);
            }

            doPayment(tapNGoPayment);

        } catch (Exception e) {
            e.printStackTrace();
            finish();
            TapNGoService.onErrorResponse();
        }


    }


    /**
     * Failure and success take the same path; the outcome is read from the result's trade status,
     * not from which method ran.
     */
    public void onPaymentFail(TapNGoPayResult payResult) {
        finish();
        TapNGoService.onResponse(payResult);
    }

    public void onPaymentSuccess(TapNGoPayResult payResult) {
        finish();
        TapNGoService.onResponse(payResult);
    }
}
