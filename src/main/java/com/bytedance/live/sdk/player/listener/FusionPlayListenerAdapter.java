package com.bytedance.live.sdk.player.listener;

/**
 * Ignores every player event; override the ones wanted.
 */
public class FusionPlayListenerAdapter implements IFusionPlayerListener {
}
