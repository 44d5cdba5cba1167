package com.bytedance.live.sdk.player.model.vo.generate;

/**
 * One live line.
 */
public class PullStreamUrl {
    private String CoverImage;
    private long LineId;
    private String LineName;

    public String getCoverImage() {
        return CoverImage;
    }

    public long getLineId() {
        return LineId;
    }

    public String getLineName() {
        return LineName;
    }
}
