package com.bytedance.live.sdk.player.listener;

import android.content.Context;

import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.model.vo.ActivityBookingModel;

/**
 * The host's hook on booking a coming live show. The static invokers go to the listener set in
 * CustomSettings, if any.
 */
public interface ActivityBookListener {

    interface ActivityBookStateCallBack {
        void setActivityBooked();
    }

    /**
     * Returns true when the host has handled the click itself; it calls setActivityBooked once the
     * show is booked.
     */
    boolean onBookingButtonClicked(Context context, ActivityBookingModel model, ActivityBookStateCallBack callBack);

    void onCalendarResult(Context context, ActivityBookingModel model, boolean success);

    static boolean invokeBookingButtonClicked(Context context, ActivityBookingModel model, ActivityBookStateCallBack callBack) {
        ActivityBookListener listener = CustomSettings.Holder.mSettings.getActivityBookListener();
        return listener != null && listener.onBookingButtonClicked(context, model, callBack);
    }

    static void invokeCalendarResult(Context context, ActivityBookingModel model, boolean success) {
        ActivityBookListener listener = CustomSettings.Holder.mSettings.getActivityBookListener();
        if (listener != null) {
            listener.onCalendarResult(context, model, success);
        }
    }
}
