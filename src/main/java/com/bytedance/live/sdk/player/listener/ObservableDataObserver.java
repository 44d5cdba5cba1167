/*
 * Generic over the observed type T: one ObservableDataObserver<T> registered as a data object's
 * listener relays target and propertyId unchanged to its own listeners.
 */
package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.common.interfaces.BaseObserver;

/**
 * Hands each change to every listener added.
 */
public class ObservableDataObserver<T> extends BaseObserver<ObservableDataListener<T>> implements ObservableDataListener<T> {
    @Override
    public void onDataChanged(T target, int propertyId) {
        traverseListener(listener -> listener.onDataChanged(target, propertyId));
    }
}
