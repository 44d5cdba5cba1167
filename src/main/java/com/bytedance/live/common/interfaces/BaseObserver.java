/*
 * Base for classes that keep a set of listeners and notify them, either on the calling thread or
 * by posting to a Handler. The copy-on-write list lets a traversal walk a snapshot while listeners
 * are added or removed during it.
 */
package com.bytedance.live.common.interfaces;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseObserver<T> implements MonitorAble<T> {
    protected CopyOnWriteArrayList<T> listenerList = new CopyOnWriteArrayList<>();

    @Override
    public void addListener(T listener) {
        // Duplicates are judged by equals, so the same listener is stored and notified only once.
        if (!listenerList.contains(listener)) {
            listenerList.add(listener);
        }
    }

    @Override
    public void removeListener(T listener) {
        listenerList.remove(listener);
    }

    @Override
    public void clearListeners() {
        listenerList.clear();
    }

    protected void traverseListener(Consumer<T> consumer) {
        for (T listener : listenerList) {
            // Null entries are skipped, so the consumer never receives null.
            if (listener == null) {
                continue;
            }
            consumer.accept(listener);
        }
    }

    protected void traverseListenerByHandler(Handler handler, Consumer<T> consumer) {
        // The list is read when the posted task runs on the handler's thread, not when this method
        // is called.
        handler.post(() -> traverseListener(consumer));
    }
}
