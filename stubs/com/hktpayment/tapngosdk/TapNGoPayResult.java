// Stand-in for the Tap & Go SDK's payment result (a payment service, not served).
package com.hktpayment.tapngosdk;

import com.hktpayment.tapngosdk.elements.TradeStatus;

public class TapNGoPayResult {
    private final String resultCode;
    private final String merTradeNo;
    private final TradeStatus tradeStatus;
    private final String message;

    public TapNGoPayResult(String resultCode, String merTradeNo, TradeStatus tradeStatus, String message) {
        this.resultCode = resultCode;
        this.merTradeNo = merTradeNo;
        this.tradeStatus = tradeStatus;
        this.message = message;
    }

    public String getResultCode() { return resultCode; }
    public String getRecurrentToken() { return null; }
    public String getMerTradeNo() { return merTradeNo; }
    public TradeStatus getTradeStatus() { return tradeStatus; }
    public String getTradeNo() { return null; }
    public String getMessage() { return message; }
}
