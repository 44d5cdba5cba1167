package com.bytedance.live.sdk.player.logic.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The lifecycle state of each open room page, by the page's tag (its class's simple name); a page
 * exists from its creation until it is destroyed.
 */
public class PageShowState {
    private static final Map<String, PageState> STATES = new ConcurrentHashMap<>();

    public static void setPageShowState(String tag, PageState state) {
        if (state == PageState.DESTROYED) {
            STATES.remove(tag);
        } else {
            STATES.put(tag, state);
        }
    }

    public static boolean isPageExist(String tag) {
        return STATES.containsKey(tag);
    }
}
