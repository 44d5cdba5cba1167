/*
 * Opens the URI string from the octopusuri extra with ACTION_VIEW, for a result under request code
 * 27000. It then closes and reports to OctopusService.onResponse, treating RESULT_OK as success
 * and anything else as failure. Its window flags let touches pass through while it waits.
 */
package com.solsanor.sdk.pay.octopus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

public class OctopusPaymentActivity extends Activity {

    private static final String TAG = "OctopusPaymentActivity";

    public static final int OCTOPUS_APP_REQUEST_CODE = 27000;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(TAG, "requestCode:" + requestCode + ", resultCode:" + resultCode + ", data:" + (data == null ? "" : data.toString()));


        if (requestCode == OCTOPUS_APP_REQUEST_CODE) {

            finish();

            try {
                // A cancel or any result other than RESULT_OK maps to false, which OctopusService
                // turns into CA02.
                OctopusService.onResponse(resultCode == RESULT_OK);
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

            // A missing extra makes Uri.parse throw NullPointerException. If no installed app
            // handles the URI, startActivityForResult throws ActivityNotFoundException. Both reach
            // the catch below and report failure.
            String octopusUri = intent.getStringExtra("octopusuri");
            Intent octopusIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(octopusUri));
            startActivityForResult(octopusIntent, OCTOPUS_APP_REQUEST_CODE);

        } catch (Exception e) {
            e.printStackTrace();
            finish();

            OctopusService.onResponse(false);
        }
    }
}
