/*
 * Receives a returning link as intent data, or a result for request code 58000, then closes itself
 * and reports to AtomeService.onResponse. Its window flags let touches pass through to the windows
 * behind it while it runs.
 */
package com.solsanor.sdk.pay.atome;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import java.util.List;

public class AtomePaymentActivity extends Activity {

    private static final String TAG = "AtomePaymentActivity";

    public static final int ATOME_APP_REQUEST_CODE = 58000;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "requestCode:" + requestCode + ", resultCode:" + resultCode + ", data:" + (data == null ? "" : data.toString()));


        // Any result for this request code counts as success; resultCode and data are not checked.
        if (requestCode == ATOME_APP_REQUEST_CODE) {

            finish();

            // Exceptions from onResponse are printed so they do not escape the lifecycle callback.
            try {
                AtomeService.onResponse(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);


        try {
            Intent intent = getIntent();

            // A launch without a data URI makes getHost throw NullPointerException. The outer
            // catch turns that into onResponse(false).
            Uri uri = intent.getData();
            Log.d(TAG, "uri:" + uri);
            String host = uri.getHost();
            String path = uri.getPath();
            List<String> pathSegs = uri.getPathSegments();
            String query = uri.getQuery();
            String scheme = intent.getScheme();

            for (String param : uri.getQueryParameterNames()) {
                String val = uri.getQueryParameter(param);
            }

            // Any launch with a readable URI is reported as success, whatever its query holds.
            finish();

            try {
                AtomeService.onResponse(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            finish();

            AtomeService.onResponse(false);
        }
    }

}
