package com.bytedance.live.sdk.player.model.vo.generate;

import java.util.List;

/**
 * A page of comments. localFake marks one built on this device for a comment still being sent.
 */
public class CommentResult {
    private List<CommentData> Data;
    private boolean localFake;

    public List<CommentData> getData() {
        return Data;
    }

    public void setData(List<CommentData> Data) {
        this.Data = Data;
    }

    public boolean isLocalFake() {
        return localFake;
    }

    public void setLocalFake(boolean localFake) {
        this.localFake = localFake;
    }
}
