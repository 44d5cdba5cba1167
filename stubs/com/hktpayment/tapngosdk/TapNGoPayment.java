// Stand-in for the Tap & Go SDK's payment order (a payment service, not served).
package com.hktpayment.tapngosdk;

public class TapNGoPayment {
    final String appId;
    String merTradeNo;

    public TapNGoPayment(String appId, String apiKey, String publicKey) {
        this.appId = appId;
    }

    public void setSinglePayment(String merTradeNo, double totalPrice, String currency, String remark, String notifyUrl) {
        this.merTradeNo = merTradeNo;
    }
}
