package com.solsanor.sdk;

import android.app.Activity;

import java.util.Map;

/**
 * One pay method: takes the gateway's reply for the order and answers the callback.
 */
public interface PaymentService {
    void pay(Activity activity, Map<String, String> params, MpayPay.Callback callback);

    void setEnv(boolean testingEnv);
}
