package com.bytedance.live.sdk.player.model.vo.generate;

import java.util.Map;

/**
 * One live line; Urls holds its stream addresses per resolution ("origin", "uhd", "hd", "sd", "ld").
 */
public class PullStreamUrl {
    private String CoverImage;
    private long LineId;
    private String LineName;
    private Map<String, Url> Urls;

    public String getCoverImage() {
        return CoverImage;
    }

    public long getLineId() {
        return LineId;
    }

    public String getLineName() {
        return LineName;
    }

    public Map<String, Url> getUrls() {
        return Urls;
    }
}
