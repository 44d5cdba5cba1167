// Stand-in for the Tap & Go SDK's trade status (a payment service, not served).
package com.hktpayment.tapngosdk.elements;

public enum TradeStatus { TRADE_FINISHED, WAIT_TO_PAY }
