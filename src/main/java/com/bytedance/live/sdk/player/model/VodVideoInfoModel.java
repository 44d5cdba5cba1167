package com.bytedance.live.sdk.player.model;

import org.json.JSONObject;

/**
 * One encoding of a VOD video: its play URL, file id and metadata.
 */
public class VodVideoInfoModel {
    private String mFileId;
    private String mMainUrl;
    private VodVideoMetaModel mVodVideoMetaModel;

    /**
     * Returns null for a null object. Missing strings become "", a missing VideoMeta leaves the
     * metadata null and the model invalid.
     */
    static VodVideoInfoModel buildFromJson(JSONObject object) {
        if (object == null) {
            return null;
        }
        VodVideoInfoModel model = new VodVideoInfoModel();
        model.mFileId = object.optString("FileId");
        model.mMainUrl = object.optString("MainPlayUrl");
        model.mVodVideoMetaModel = VodVideoMetaModel.buildFromJson(object.optJSONObject("VideoMeta"));
        return model;
    }

    /**
     * True when the metadata gives a resolution class.
     */
    public boolean isValid() {
        return mVodVideoMetaModel != null && mVodVideoMetaModel.isValid();
    }

    public String getFileId() {
        return mFileId;
    }

    public String getMainUrl() {
        return mMainUrl;
    }

    public VodVideoMetaModel getVodVideoMetaModel() {
        return mVodVideoMetaModel;
    }
}
