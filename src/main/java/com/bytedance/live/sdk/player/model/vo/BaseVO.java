/*
 * Observable base for view objects that stamps each instance at creation with
 * SystemClock.elapsedRealtime, which counts milliseconds since boot; the setter can overwrite that
 * stamp.
 */
package com.bytedance.live.sdk.player.model.vo;

import android.os.SystemClock;

public class BaseVO extends androidx.databinding.BaseObservable {
    private long localCreatedTimeStamp = SystemClock.elapsedRealtime();

    public long getLocalCreatedTimeStamp() {
        return this.localCreatedTimeStamp;
    }

    public void setLocalCreatedTimeStamp(long localCreatedTimeStamp) {
        this.localCreatedTimeStamp = localCreatedTimeStamp;
    }
}
