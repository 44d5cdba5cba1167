/*
 * Implements the license manager's callback by writing each load or update outcome for a license
 * URI (success, retry or error) to the debug log under the tag "initBDLiveEnv"; no method does
 * anything else.
 */
package com.selmevan.neigbuy

import android.util.Log
import com.prirovio.ttlicense2.LicenseManager

class LicenseCallback : LicenseManager.Callback {

        /**
         * Only logs: retryAble is reported, but this class neither starts a retry nor rethrows the
         * exception.
         */
        override fun onLicenseLoadError(licenseUri: String, exception: Exception, retryAble: Boolean) {
            Log.d("initBDLiveEnv","onLicenseLoadError : licenseUri:$licenseUri, exception:$exception, retryAble:$retryAble")
        }

        override fun onLicenseUpdateRetry(licenseUri: String) {
            Log.d("initBDLiveEnv", "onLicenseUpdateRetry : licenseUri:$licenseUri")
        }

        /**
         * Success callbacks also log the licenseId the manager reports for the URI.
         */
        override fun onLicenseLoadSuccess(licenseUri: String, licenseId: String) {
            Log.d("initBDLiveEnv", "onLicenseLoadSuccess : licenseUri:$licenseUri, licenseId:$licenseId")
        }

        override fun onLicenseLoadRetry(licenseUri: String) {
            Log.d("initBDLiveEnv", "onLicenseLoadRetry : licenseUri:$licenseUri")
        }

        override fun onLicenseUpdateSuccess(licenseUri: String, licenseId: String) {
            Log.d("initBDLiveEnv", "onLicenseUpdateSuccess : licenseUri:$licenseUri, licenseId:$licenseId")
        }

        override fun onLicenseUpdateError(licenseUri: String, exception: Exception, retryAble: Boolean) {
            Log.d("initBDLiveEnv", "onLicenseUpdateError : licenseUri:$licenseUri, exception:$exception, retryAble:$retryAble")
        }
    }
