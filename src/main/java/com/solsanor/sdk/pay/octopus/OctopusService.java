/*
 * Hands a payment link to an external app. pay reads octopusappurl from the server data, checks
 * that a matching package is installed, and starts OctopusPaymentActivity with the URL. The
 * caller's callback waits in a static field until onResponse, called by that activity, takes and
 * clears it. A second pay before that replaces the first callback.
 */
package com.solsanor.sdk.pay.octopus;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.solsanor.sdk.MpayPay;
import com.solsanor.sdk.PaymentService;

import java.util.List;
import java.util.Map;

public class OctopusService implements PaymentService {

    private static final String TAG = "OctopusService";

    public static MpayPay.Callback callback;

    public static void onResponse(boolean success) {

        Log.d(TAG, "onResponse success:" + success);

        if (callback != null) {

            // Clearing before invoking means any second onResponse call, such as from both the
            // result and an error path, is ignored.
            MpayPay.Callback pending = callback;
            callback = null;
            // Success gives code 100, failure gives CA02.
            String rspCode = success ? "100" : "CA02";

            MpayPay.Response response = new MpayPay.Response();
            response.setRspCode(rspCode);
            pending.onResponse(response);

        }
    }

    /**
     * Has no testing mode; the flag is ignored.
     */
    @Override
    public void setEnv(boolean testingEnv) {
    }

    @Override
    public void pay(Activity activity, Map<String, String> paramMap, MpayPay.Callback callback) {

        String octopusAppUrl = paramMap.get("octopusappurl");
        Log.d(TAG, "octopusAppUrl:" + octopusAppUrl);

        // Stored before validation. Both early-failure branches clear it again, so a later
        // onResponse cannot report a second time.
        OctopusService.callback = callback;

        if (octopusAppUrl == null || octopusAppUrl.trim().isEmpty()) {
            Log.d(TAG, "No Octopus payment url");
            OctopusService.callback = null;

            MpayPay.Response response = new MpayPay.Response();
            response.setRspCode("CA01");
            callback.onResponse(response);
            return;
        }

        boolean octopusAppInstalled = false;

        PackageManager pm = activity.getPackageManager();
        // getInstalledPackages(0) lists the packages visible to this app. The match is by
        // substring, so any package name containing the string counts.
        List<PackageInfo> packs = pm.getInstalledPackages(0);
        for (int i = 0; i < packs.size(); i++) {
            PackageInfo p = packs.get(i);
            if (p.packageName.contains("com.octopuscards.nfc_reader")) {
                octopusAppInstalled = true;
            }
        }

        if (octopusAppInstalled) {
            Intent intent = new Intent(activity, OctopusPaymentActivity.class);

            intent.putExtra("octopusuri", octopusAppUrl);
            activity.startActivity(intent);

        } else {

            Log.d(TAG, "Octopus App not installed");
            OctopusService.callback = null;

            MpayPay.Response response = new MpayPay.Response();
            // A missing app reports CA02, while a missing URL reports CA01.
            response.setRspCode("CA02");
            callback.onResponse(response);
        }

    }
}
