/*
 * Holds one shared value and the listeners that watch it. setData calls notifyAllListeners only
 * when the value really changes, while addListener hands a new listener the current value at once.
 * Each listener's isNullable flag decides whether it hears about a null value.
 */
package com.bytedance.live.common.data;

import java.util.ArrayList;
import java.util.List;

class MonitorData {
    public Object data;
    public List<ListenerWrapper> changeListeners;

    public MonitorData() {}

    public MonitorData(Object data) {
        this.data = data;
    }


    /**
     * Matches with equals, so a listener counts as present if any stored one equals it; a list not
     * yet created means none.
     */
    private boolean isContained(DataListener listener) {
        if (changeListeners == null) {
            return false;
        }
        for (int i = 0; i < changeListeners.size(); i++) {
            if (changeListeners.get(i).listener.equals(listener)) {
                return true;
            }
        }
        return false;
    }

    private void notifyAllListeners() {
        if (changeListeners != null) {
            for (ListenerWrapper listenerWrapper : changeListeners) {
                // Listeners that did not accept nulls are skipped while the value is null, for
                // example after setData(null).
                if (!listenerWrapper.isNullable && data == null) {
                    continue;
                }
                listenerWrapper.listener.onChange(data);
            }
        }
    }

    /**
     * 增加一个监听
     *
     * @param listener 需要增加的监听器
     * @param isNullable 数据为 null 时是否需要接收通知？
     */
    public void addListener(DataListener listener, boolean isNullable) {
        if (changeListeners == null) {
            changeListeners = new ArrayList<>();
        }
        // Adding an equal listener a second time does nothing, not even the first callback.
        if (!isContained(listener)) {
            // 可接收空数据或数据不为空时，触发初次回调
            if (isNullable || data != null) {
                listener.onChange(data);
            }
            changeListeners.add(new ListenerWrapper(listener, isNullable));
        }
    }

    /**
     * 设置数据，如果和原来的数据不同，则触发通知
     */
    public void setData(Object data) {
        // Example: null to "a" notifies, "a" to "a" does not, "a" to null notifies because
        // equals(null) is false, and null to null does not.
        boolean needNotify = (this.data == null && data != null) || (this.data != null && !this.data.equals(data));
        this.data = data;
        if (needNotify) {
            notifyAllListeners();
        }
    }
}
