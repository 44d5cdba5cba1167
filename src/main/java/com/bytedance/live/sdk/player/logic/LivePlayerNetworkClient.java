package com.bytedance.live.sdk.player.logic;

import com.ss.videoarch.liveplayer.INetworkClient;

/**
 * The HTTP client the live player sends its requests through.
 */
public interface LivePlayerNetworkClient extends INetworkClient {
}
