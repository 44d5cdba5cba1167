// Stand-in for the vendor's licence manager (not served). It is a licence service, so it always
// refuses: every licence added is reported to its callback as a load error, and none is loaded.
package com.prirovio.ttlicense2;

import android.content.Context;

public class LicenseManager {
    private static final LicenseManager INSTANCE = new LicenseManager();

    public interface Callback {
        void onLicenseLoadSuccess(String licenseUri, String licenseId);

        void onLicenseLoadError(String licenseUri, Exception e, boolean retryAble);

        void onLicenseLoadRetry(String licenseUri);

        void onLicenseUpdateSuccess(String licenseUri, String licenseId);

        void onLicenseUpdateError(String licenseUri, Exception e, boolean retryAble);

        void onLicenseUpdateRetry(String licenseUri);
    }

    public static void turnOnLogcat(boolean on) {
    }

    public static void init(Context context) {
    }

    public static LicenseManager getInstance() {
        return INSTANCE;
    }

    public void addLicense(String licenseUri, Callback callback) {
        if (callback != null) {
            callback.onLicenseLoadError(licenseUri, new Exception("licence refused: no licence service here"), false);
        }
    }
}
