/*
 * Builds the request hash: the values of fieldMap are joined in ascending key order with no
 * separator, then salt and apiToken are appended, and the whole string is SHA-256 hashed to
 * lowercase hex.
 */
package com.solsanor.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;

public class MpayUtil {

    private static String TAG = "MpayUtil";

    public static String genHash(Map<String, String> fieldMap, String salt, String apiToken) {


        StringBuilder fieldStrBuilder = new StringBuilder();
        StringBuilder plainTextBuilder = new StringBuilder();

        List<String> arr = new ArrayList<>(fieldMap.keySet());
        // Sorting makes the result independent of map order; for example {b=2, a=1} with salt s
        // and token t hashes "12st". A null value or salt appends the text null.
        Collections.sort(arr);
        for (String key : arr) {
            String value = fieldMap.get(key);

            fieldStrBuilder.append(key);

            plainTextBuilder.append(value);

        }

        String hash = DigestUtils.sha256Hex(plainTextBuilder.toString() + salt + apiToken);

        Log.d(TAG, "genHash field:" + fieldStrBuilder.toString());

        return hash;
    }
}
