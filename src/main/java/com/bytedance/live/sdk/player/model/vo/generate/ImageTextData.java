package com.bytedance.live.sdk.player.model.vo.generate;

import java.util.List;

/**
 * One image-text item of the interact-tool list; CreateTime is in milliseconds.
 */
public class ImageTextData {
    private List<ImageTextContextData> Context;
    private long CreateTime;
    private long Id;
    private boolean IsDelete;

    public List<ImageTextContextData> getContext() {
        return Context;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public long getId() {
        return Id;
    }

    public boolean getIsDelete() {
        return IsDelete;
    }
}
