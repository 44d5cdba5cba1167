package com.bytedance.live.sdk.player.net.ws;

import com.bytedance.common.wschannel.model.WsChannelMsg;

/**
 * What the room's push channel tells its managers.
 */
public interface WSListener {
    void onConnected();

    void onReceiveMsg(WsChannelMsg msg);

    void onConnectFailed();
}
