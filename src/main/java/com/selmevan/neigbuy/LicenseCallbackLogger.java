/*
 * Implements the license manager's callback by writing each load, update, error and retry event to
 * the debug log under the tag "initBDLiveEnv", with no other action, so failures and retries are
 * only recorded.
 */
package com.selmevan.neigbuy;

import android.util.Log;

import com.prirovio.ttlicense2.LicenseManager;

public final class LicenseCallbackLogger implements LicenseManager.Callback {
   @Override
   public void onLicenseLoadSuccess(String licenseUri, String licenseId) {
      Log.d("initBDLiveEnv", "onLicenseLoadSuccess : licenseUri:" + licenseUri + ", licenseId:" + licenseId);
   }

   @Override
   public void onLicenseUpdateSuccess(String licenseUri, String licenseId) {
      Log.d("initBDLiveEnv", "onLicenseUpdateSuccess : licenseUri:" + licenseUri + ", licenseId:" + licenseId);
   }

   @Override
   public void onLicenseLoadError(String licenseUri, Exception e, boolean retryAble) {
      // The exception is joined through its toString, so the line carries its class and message
      // but no stack trace.
      Log.d("initBDLiveEnv", "onLicenseLoadError : licenseUri:" + licenseUri + ", exception:" + e + ", retryAble:" + retryAble);
   }

   @Override
   public void onLicenseUpdateError(String licenseUri, Exception e, boolean retryAble) {
      Log.d("initBDLiveEnv", "onLicenseUpdateError : licenseUri:" + licenseUri + ", exception:" + e + ", retryAble:" + retryAble);
   }

   @Override
   public void onLicenseUpdateRetry(String licenseUri) {
      Log.d("initBDLiveEnv", "onLicenseUpdateRetry : licenseUri:" + licenseUri);
   }

   @Override
   public void onLicenseLoadRetry(String licenseUri) {
      Log.d("initBDLiveEnv", "onLicenseLoadRetry : licenseUri:" + licenseUri);
   }
}
