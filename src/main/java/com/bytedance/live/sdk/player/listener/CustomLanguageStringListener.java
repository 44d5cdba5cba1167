package com.bytedance.live.sdk.player.listener;

/**
 * Set by the host in CustomSettings; nothing in the room calls it yet.
 */
public interface CustomLanguageStringListener {
}
