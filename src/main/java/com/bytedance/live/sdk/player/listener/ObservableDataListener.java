package com.bytedance.live.sdk.player.listener;

/**
 * A data object changed; propertyId is the BR id of the changed property.
 */
public interface ObservableDataListener<T> {
    void onDataChanged(T target, int propertyId);
}
