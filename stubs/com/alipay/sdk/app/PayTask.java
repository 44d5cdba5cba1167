// Stand-in for Alipay's SDK (a payment service, not served): no Alipay app or H5 cashier here, so
// every payment answers unpaid (resultStatus 4000, payment failed). Only tests change resultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static String resultStatus = "4000";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "Alipay is not available: unpaid");
        return result;
    }
}
