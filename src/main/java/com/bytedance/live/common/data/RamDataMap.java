/*
 * Keeps one process-wide map from string keys to MonitorData, so a value set under a key reaches
 * the listeners registered under it. Every instance method is synchronized, so listener callbacks
 * run on the caller's thread while the map's lock is held. clear empties the map and drops the
 * singleton, so the next getInstance builds a new, empty one.
 */
package com.bytedance.live.common.data;

import java.util.HashMap;

/**
 * 内存数据共享类
 */
public class RamDataMap {
    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance.
     */
    private volatile static RamDataMap instance = null;
    private HashMap<String, MonitorData> dataMap;

    private RamDataMap() {
        dataMap = new HashMap<String, MonitorData>();
    }

    public static RamDataMap getInstance() {
        if (instance == null) {
            synchronized (RamDataMap.class) {
                if (instance == null) {
                    instance = new RamDataMap();
                }
            }
        }
        return instance;
    }

    /**
     * 添加一个监听
     */
    public synchronized void addListener(String key, DataListener listener, boolean isNullable) {
        MonitorData monitorData = dataMap.get(key);
        // 没有对应的 dataholder ，先新增
        if (monitorData == null) {
            MonitorData newMonitorData = new MonitorData();
            newMonitorData.addListener(listener, isNullable);
            dataMap.put(key, newMonitorData);
        } else {
            monitorData.addListener(listener, isNullable);
        }
    }

    /**
     * 添加一个接收非空数据通知的监听
     */
    public synchronized void addNonNullListener(String key, DataListener listener) {
        // Calling another synchronized method while holding the lock works because Java monitors
        // are reentrant.
        addListener(key, listener, false);
    }

    public synchronized void clear() {
        dataMap.clear();
        instance = null;
    }

    public synchronized Object getData(String key) {
        MonitorData monitorData = dataMap.get(key);
        return monitorData == null ? null : monitorData.data;
    }

    public synchronized Object getData(String key, Object defaultValue) {
        MonitorData monitorData = dataMap.get(key);
        if (monitorData == null) {
            return defaultValue;
        } else {
            // Example: with defaultValue "x", a key never set or set to null both return "x".
            return monitorData.data == null ? defaultValue : monitorData.data;
        }
    }

    public synchronized void setData(String key, Object data) {
        MonitorData monitorData = dataMap.get(key);
        if (monitorData == null) {
            // A new key stores the value with no listeners yet, so no callback fires.
            monitorData = new MonitorData(data);
            dataMap.put(key, monitorData);
        } else {
            monitorData.setData(data);
        }
    }
}
