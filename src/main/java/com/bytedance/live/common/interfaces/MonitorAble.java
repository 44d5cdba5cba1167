package com.bytedance.live.common.interfaces;

/**
 * Something that keeps listeners of type T.
 */
public interface MonitorAble<T> {
    void addListener(T listener);

    void removeListener(T listener);

    void clearListeners();
}
