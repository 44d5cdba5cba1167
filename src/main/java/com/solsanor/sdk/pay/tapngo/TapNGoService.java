/*
 * Runs payments through tapngosdk. pay checks appId and apiKey from the server data, stores the
 * callback in a static field and starts TapNGoPaymentActivity with the whole map. That activity
 * later calls onResponse with the SDK result, or onErrorResponse on a setup error. onResponse maps
 * the trade status to 100 or CA02 and forwards the SDK message.
 */
package com.solsanor.sdk.pay.tapngo;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.hktpayment.tapngosdk.TapNGoPayResult;
import com.hktpayment.tapngosdk.TapNGoSdkSettings;
import com.hktpayment.tapngosdk.elements.TradeStatus;
import com.solsanor.sdk.MpayPay;
import com.solsanor.sdk.PaymentService;

import java.io.Serializable;
import java.util.Map;

public class TapNGoService implements PaymentService {

    private static final String TAG = "TapNGoService";

    /**
     * Set by pay and read by both static reporters; it stays set after a response is delivered.
     */
    public static MpayPay.Callback callback;

    /**
     * Reports CA02 with no message; the activity calls this when building or starting the payment
     * throws.
     */
    public static void onErrorResponse() {

        Log.d(TAG, "onErrorResponse");

        if (callback != null) {

            MpayPay.Response response = new MpayPay.Response();
            response.setRspCode("CA02");
            callback.onResponse(response);
        }

    }

    public static void onResponse(TapNGoPayResult payResult) {

        Log.d(TAG, "onResponse");


        String resultCode = payResult.getResultCode();
        String recurrentToken = payResult.getRecurrentToken();
        String merTradeNo = payResult.getMerTradeNo();
        TradeStatus tradeStatus = payResult.getTradeStatus();
        String tradeNo = payResult.getTradeNo();
        String message = payResult.getMessage();

        Log.d(TAG, "resultCode:" + resultCode
 + ", recurrentToken:" + recurrentToken
 + ", merTradeNo:" + merTradeNo
 + ", tradeStatus:" + tradeStatus
 + ", tradeNo:" + tradeNo
 + ", message:" + message);


        // Defaults to CA02. Only TRADE_FINISHED and WAIT_TO_PAY give 100, so a null or any other
        // status is a failure. For example, a result with WAIT_TO_PAY and message text yields code
        // 100 with that text as errorMessage.
        String rspCode = "CA02";

        if (tradeStatus != null) {
            switch (tradeStatus) {
                case TRADE_FINISHED:
                case WAIT_TO_PAY:
                    rspCode = "100";
                    break;
            }
        }
        Log.d(TAG, "onResponse rspCode:" + rspCode);

        if (callback != null) {

            MpayPay.Response response = new MpayPay.Response();
            response.setRspCode(rspCode);

            // The message is copied whenever present, even on success.
            if (message != null) {
                response.setErrorMessage(message);
            }

            callback.onResponse(response);
        }

    }

    @Override
    public void setEnv(boolean testingEnv) {
        // TapNGoSdkSettings is static, so this mode applies to every later SDK use in the process
        // until changed.
        TapNGoSdkSettings.setSandboxMode(testingEnv);
    }

    @Override
    public void pay(Activity activity, Map<String, String> paramMap, MpayPay.Callback callback) {

        Log.d(TAG, "pay");
        Log.d(TAG, "SDK version:" + TapNGoSdkSettings.getSdkVersion());


        String appId = paramMap.get("appId");
        String apiKey = paramMap.get("apiKey");
        String publicKey = paramMap.get("publicKey");
        String callbackId = paramMap.get("callbackId");
        String merTradeNo = paramMap.get("merTradeNo");
        // Parsed before any check, so a missing or non-numeric totalPrice throws here.
        // MpayService.pay catches that and reports CA01.
        double totalPrice = Double.parseDouble(paramMap.get("totalPrice"));
        String currency = paramMap.get("currency");
        String notifyUrl = paramMap.get("notifyUrl");
        String paymentType = paramMap.get("paymentType");

        // Stored before validation; on invalid data the callback is answered directly below.
        TapNGoService.callback = callback;

        // Only appId and apiKey are checked. A null value throws NullPointerException instead of
        // reaching this branch.
        if (appId.trim().isEmpty() || apiKey.trim().isEmpty()) {
            Log.d(TAG, "Invalid payment data");

            MpayPay.Response response = new MpayPay.Response();
            response.setRspCode("CA01");
            callback.onResponse(response);
            return;
        }


        Intent intent = new Intent(activity, TapNGoPaymentActivity.class);

        // The cast works because the map built by MpayService is a HashMap, which is Serializable.
        // The activity reads every payment field from it again.
        intent.putExtra("payData", (Serializable) paramMap);
        activity.startActivity(intent);

    }
}
