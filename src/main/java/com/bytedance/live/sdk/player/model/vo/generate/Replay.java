package com.bytedance.live.sdk.player.model.vo.generate;

import java.util.Map;

/**
 * One replay video of the room; PlayUrls holds its play address per resolution.
 */
public class Replay {
    private String CoverImage;
    private String Name;
    private Map<String, String> PlayUrls;
    private String Vid;

    public String getCoverImage() {
        return CoverImage;
    }

    public String getName() {
        return Name;
    }

    public String getVid() {
        return Vid;
    }

    public Map<String, String> getPlayUrls() {
        return PlayUrls;
    }
}
