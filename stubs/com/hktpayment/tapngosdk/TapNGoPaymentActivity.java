// Stand-in for the Tap & Go SDK's payment screen (a payment service, not served): there is no
// Tap & Go wallet here, so every payment answers unpaid through onPaymentFail.
package com.hktpayment.tapngosdk;

import android.app.Activity;

public class TapNGoPaymentActivity extends Activity {

    public void doPayment(TapNGoPayment payment) {
        onPaymentFail(new TapNGoPayResult("FAIL", payment.merTradeNo, null, "Tap & Go is not available: unpaid"));
    }

    public void onPaymentFail(TapNGoPayResult payResult) {
    }

    public void onPaymentSuccess(TapNGoPayResult payResult) {
    }
}
