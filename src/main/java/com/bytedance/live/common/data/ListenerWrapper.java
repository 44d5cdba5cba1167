package com.bytedance.live.common.data;

/**
 * A listener of MonitorData and whether it wants to hear of null values.
 */
class ListenerWrapper {
    public DataListener listener;
    public boolean isNullable;

    public ListenerWrapper(DataListener listener, boolean isNullable) {
        this.listener = listener;
        this.isNullable = isNullable;
    }
}
