package com.bytedance.live.sdk.player.model.vo;

/**
 * Base of the interactive tools (lottery, vote, quiz, ...); serverCreateTimeStamp is when the server
 * created the tool, in milliseconds.
 */
public class InteractToolVO extends BaseVO {
    private long serverCreateTimeStamp;

    public long getServerCreateTimeStamp() {
        return serverCreateTimeStamp;
    }

    public void setServerCreateTimeStamp(long serverCreateTimeStamp) {
        this.serverCreateTimeStamp = serverCreateTimeStamp;
    }
}
