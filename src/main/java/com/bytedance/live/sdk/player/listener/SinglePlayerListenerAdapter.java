package com.bytedance.live.sdk.player.listener;

/**
 * Ignores every player view event; override the ones wanted.
 */
public class SinglePlayerListenerAdapter implements SinglePlayerListener {
}
