package com.bytedance.live.sdk.player.view.wheelview.adapter;

import java.util.List;

/**
 * The items of a WheelView, from a list; each shows as its toString().
 */
public class ArrayWheelAdapter<T> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public T getItem(int index) {
        return items.get(index);
    }
}
