package com.bytedance.live.sdk.player.model.vo;

/**
 * A custom notice pushed to the room (system message type 6).
 */
public class CustomNotice {
}
