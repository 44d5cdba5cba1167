// Stand-in for the vendor's WebSocket channel message (com.bytedance.common.wschannel, not served):
// one pushed frame with the members the room's managers read (method id, payload type, payload bytes).
package com.bytedance.common.wschannel.model;

public class WsChannelMsg {
    private final long method;
    private final String payloadType;
    private final byte[] payload;

    public WsChannelMsg(long method, String payloadType, byte[] payload) {
        this.method = method;
        this.payloadType = payloadType;
        this.payload = payload;
    }

    public long getMethod() {
        return method;
    }

    public String getPayloadType() {
        return payloadType;
    }

    public byte[] getPayload() {
        return payload;
    }
}
