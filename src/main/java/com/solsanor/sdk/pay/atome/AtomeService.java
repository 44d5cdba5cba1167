/*
 * Starts an Atome payment by opening the link stored under "atomeappurl" in the parameter map. The
 * caller's callback waits in a static field until onResponse is called with the outcome. pay
 * answers "CA01" at once when the link is absent or blank. If startActivity throws for any reason,
 * the failure goes through onResponse(false), which answers "CA02".
 */
package com.solsanor.sdk.pay.atome;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.solsanor.sdk.MpayPay;
import com.solsanor.sdk.PaymentService;

import java.util.Map;

/**
 * Atome: opens the payment link from the gateway's reply; Atome's return link comes back through
 * AtomePaymentActivity, which reports the result here.
 */
public class AtomeService implements PaymentService {

    private static final String TAG = "AtomeService";

    /**
     * Holds one pending callback for the whole class, so a second pay before a reply replaces the
     * first caller's callback. onResponse clears the field, so each stored callback hears at most
     * one reply.
     */
    public static MpayPay.Callback callback;

    public static void onResponse(boolean success) {
        Log.d(TAG, "onResponse success:" + success);
        if (callback != null) {
            // The field is cleared before calling out. A repeated onResponse then finds nothing to
            // answer. A pay started from inside the callback also keeps its own newly stored
            // callback.
            MpayPay.Callback pending = callback;
            callback = null;
            MpayPay.Response response = new MpayPay.Response();
            response.setRspCode(success ? "100" : "CA02");
            pending.onResponse(response);
        }
    }

    @Override
    public void setEnv(boolean testingEnv) {
    }

    @Override
    public void pay(Activity activity, Map<String, String> paramMap, MpayPay.Callback callback) {
        String atomeAppUrl = paramMap.get("atomeappurl");
        AtomeService.callback = callback;

        // trim makes a link of only spaces count as missing. The field is cleared before
        // answering, so a later onResponse cannot reply a second time.
        if (atomeAppUrl == null || atomeAppUrl.trim().isEmpty()) {
            Log.d(TAG, "No Atome payment url");
            AtomeService.callback = null;
            MpayPay.Response response = new MpayPay.Response();
            response.setRspCode("CA01");
            callback.onResponse(response);
            return;
        }

        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(atomeAppUrl)));
        } catch (Exception e) {
            e.printStackTrace();
            onResponse(false);
        }
    }
}
