package com.bytedance.live.common.interfaces;

public interface TwoArgsConsumer<T, U> {
    void accept(T t, U u);
}
