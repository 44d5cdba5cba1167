package com.bytedance.live.common.utils;

import java.util.Collection;

public class CollectionUtil {
    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
