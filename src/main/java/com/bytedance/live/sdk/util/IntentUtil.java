/*
 * Opens a URI for an activity by handing the request to IntentUtils.
 */
package com.bytedance.live.sdk.util;

import android.app.Activity;
import android.net.Uri;

import com.bytedance.live.common.utils.IntentUtils;

public class IntentUtil {
    public static void attemptViewUri(Activity activity, Uri uri) {
        IntentUtils.attemptViewUri(activity, uri);
    }
}
