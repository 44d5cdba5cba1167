/*
 * Keeps a task-award watch-time count going one second at a time. Each run reads the seconds
 * stored under the given preference key, adds one, and passes the award id and new total to the
 * service API. It then writes the total back. TaskAwardManager supplies the same key and id it
 * uses, so both work on one stored count.
 */
package com.bytedance.live.sdk.player.logic.taskaward;

import android.util.Log;

import com.bytedance.live.common.utils.AppContextUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.listener.IntervalRunnable;
import com.bytedance.live.sdk.util.PrefUtil;

public class FloatingCountTask implements IntervalRunnable {

    private ServiceApi serviceApi;
    private String taskAwardPrefKey;
    private String taskAwardId;

    public FloatingCountTask(ServiceApi serviceApi, String taskAwardPrefKey, String taskAwardId) {
        this.serviceApi = serviceApi;
        this.taskAwardPrefKey = taskAwardPrefKey;
        this.taskAwardId = taskAwardId;
    }

    /**
     * A missing or empty stored value counts as zero.
     */
    private int getLocalWatchTime() {
        String watchTime = PrefUtil.getPermanentValue(AppContextUtil.getAppContext(), taskAwardPrefKey);
        return StringUtils.isEmpty(watchTime) ? 0 : Integer.parseInt(watchTime);
    }

    private void saveLocalWatchTime(int watchTimes) {
        PrefUtil.setPermanentValue(AppContextUtil.getAppContext(), taskAwardPrefKey, String.valueOf(watchTimes));
    }

    /**
     * A one-second interval matches the one-second increment in run. For example, a stored 120
     * becomes 121 on the next run.
     */
    @Override
    public int getIntervalSeconds() {
        return 1;
    }

    @Override
    public void run() {
        int localWatchTime = getLocalWatchTime();
        localWatchTime += 1;
        serviceApi.setTaskAwardItemId(taskAwardId);
        serviceApi.setTaskAwardWatchedTime(localWatchTime);
        saveLocalWatchTime(localWatchTime);
        Log.d("FloatingCountTask", "save watch time:" + localWatchTime);
    }
}
