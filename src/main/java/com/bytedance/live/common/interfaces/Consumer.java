package com.bytedance.live.common.interfaces;

public interface Consumer<T> {
    void accept(T t);
}
