package com.bytedance.live.common.data;

/**
 * Told the new value of a RamDataMap key.
 */
public interface DataListener {
    void onChange(Object data);
}
