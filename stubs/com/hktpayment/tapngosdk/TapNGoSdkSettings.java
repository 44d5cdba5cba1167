// Stand-in for the Tap & Go SDK's settings (a payment service, not served).
package com.hktpayment.tapngosdk;

public class TapNGoSdkSettings {
    private static boolean sSandbox;

    public static void setSandboxMode(boolean sandbox) {
        sSandbox = sandbox;
    }

    public static String getSdkVersion() {
        return "stand-in";
    }
}
