package com.bytedance.live.sdk.player.view.tvuSinglePlay;

/**
 * The settings a TVUSinglePlayerView starts with; the host sets none so far.
 */
public class InitConfig {
}
