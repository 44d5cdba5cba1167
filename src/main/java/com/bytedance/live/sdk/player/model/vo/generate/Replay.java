package com.bytedance.live.sdk.player.model.vo.generate;

/**
 * One replay video of the room.
 */
public class Replay {
    private String CoverImage;
    private String Name;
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
}
