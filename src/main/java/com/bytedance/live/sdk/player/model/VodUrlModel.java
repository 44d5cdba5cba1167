/*
 * Parses a video-on-demand play response from JSON into status, poster, media type, an
 * original-video entry and a list of per-resolution video entries. It then answers which
 * resolution to play and which URL and cache key belong to it. Setting the video list through
 * setVideoInfos rebuilds it with keepSupportedVideoInfos, which drops repeated resolutions and
 * derives the sorted list of supported resolution names, so mVideoInfos and
 * mSupportedVideoResolutions stay in step. bestVideoResolution picks a name that
 * videoUrlWithVideoResolution and videoKeyWithVideoResolution then map to an entry.
 */
package com.bytedance.live.sdk.player.model;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class VodUrlModel {
    private int mStatus;
    private String mMessage;

    private String mVid;
    private String mPosterUrl;
    private String mMediaType;
    private VodVideoInfoModel mOriginalVideoInfo;
    private ArrayList<String> mSupportedVideoResolutions;
    private ArrayList<VodVideoInfoModel> mVideoInfos;

    /**
     * Missing keys fall back to the org.json defaults: 0 for Status and "" for the strings. The
     * vid is not read here.
     */
    static VodUrlModel buildFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        VodUrlModel videoUrlModel = new VodUrlModel();

        videoUrlModel.setStatus(jsonObject.optInt("Status"));
        videoUrlModel.setMessage(jsonObject.optString("Message"));
        videoUrlModel.setMediaType(jsonObject.optString("MediaType"));
        videoUrlModel.setPosterUrl(jsonObject.optString("PosterUrl"));

        JSONObject originalVideoInfo = jsonObject.optJSONObject("OriginalVideoInfo");
        VodVideoInfoModel originalVideoInfoModel = VodVideoInfoModel.buildFromJson(originalVideoInfo);
        videoUrlModel.setOriginalVideoInfo(originalVideoInfoModel);

        JSONArray videoArr = jsonObject.optJSONArray("VideoInfos");
        // Stays null when VideoInfos is missing or empty. Entries that fail to parse or fail
        // isValid are dropped, so the list may also end up empty.
        ArrayList<VodVideoInfoModel> videoInfoModelArrayList = null;
        if (null != videoArr) {

            int len = videoArr.length();
            if (len > 0) {
                videoInfoModelArrayList = new ArrayList<>();
                for (int i = 0; i < len; i++) {
                    VodVideoInfoModel videoInfoModel = VodVideoInfoModel.buildFromJson(videoArr.optJSONObject(i));
                    if (videoInfoModel != null && videoInfoModel.isValid()) {
                        videoInfoModelArrayList.add(videoInfoModel);
                    }
                }
            }
        }
        // Goes through the setter so duplicates are removed and the supported resolutions are
        // built.
        videoUrlModel.setVideoInfos(videoInfoModelArrayList);

        return videoUrlModel;
    }

    /**
     * Sort key for resolution names, from origin (1) up to bd (6). Unknown names get -1 and so
     * sort ahead of origin.
     */
    private int getResolutionWeight(String resolution) {
        switch (resolution) {
            case "origin":
                return 1;
            case "ld":
                return 2;
            case "sd":
                return 3;
            case "hd":
                return 4;
            case "uhd":
                return 5;
            case "bd":
                return 6;
            default:
                return -1;
        }
    }

    /**
     * Keeps the first entry for each resolution name and drops later ones; for example, [hd A, sd
     * B, hd C] becomes [hd A, sd B]. The kept names are then sorted by ascending weight, so [hd,
     * sd, origin] becomes [origin, sd, hd]. A null list clears the supported names too.
     */
    private void keepSupportedVideoInfos() {
        if (null == mVideoInfos) {
            mSupportedVideoResolutions = null;
            return;
        }
        ArrayList<VodVideoInfoModel> videoInfos = new ArrayList<>();
        for (int i = 0; i < mVideoInfos.size(); i++) {
            VodVideoInfoModel videoInfo = mVideoInfos.get(i);
            boolean found = false;
            for (int j = 0; j < videoInfos.size(); j++) {
                if (videoInfos.get(j).getVodVideoMetaModel().getVideoResolution().equals(
                        videoInfo.getVodVideoMetaModel().getVideoResolution())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                videoInfos.add(videoInfo);
            }
        }
        mVideoInfos = videoInfos;

        mSupportedVideoResolutions = new ArrayList<>();
        for (int i = 0; i < mVideoInfos.size(); i++) {
            String resolution = mVideoInfos.get(i).getVodVideoMetaModel().getVideoResolution();
            mSupportedVideoResolutions.add(resolution);
        }
        Collections.sort(mSupportedVideoResolutions, (o1, o2) -> getResolutionWeight(o1) - getResolutionWeight(o2));
    }

    /**
     * Returns origin only when the original video is valid and none of the five named resolutions
     * is supported, since any match in the loop replaces it. Example: supported [ld, hd] with a
     * valid original yields "hd"; no match and an invalid original yields null.
     */
    public String bestVideoResolution() {
        final String[] videoResolutions = {
                "bd",
                "uhd",
                "hd",
                "sd",
                "ld"
        };

        String resolution = null;
        if (mOriginalVideoInfo.isValid()) {
            resolution = "origin";
        }

        // 按清晰度高低遍历
        for (String currentResolution : videoResolutions) {
            if (mSupportedVideoResolutions.contains(currentResolution)) {
                resolution = currentResolution;
                break;
            }
        }

        return resolution;
    }

    public String getMediaType() {
        return mMediaType;
    }

    public String getMessage() {
        return mMessage;
    }

    public VodVideoInfoModel getOriginalVideoInfo() {
        return mOriginalVideoInfo;
    }

    public String getPosterUrl() {
        return mPosterUrl;
    }

    public int getStatus() {
        return mStatus;
    }

    public ArrayList<String> getSupportedVideoResolutions() {
        return mSupportedVideoResolutions;
    }

    public String getVid() {
        return mVid;
    }

    public ArrayList<VodVideoInfoModel> getVideoInfos() {
        return mVideoInfos;
    }

    /**
     * Requires Status to equal 10 and at least one entry in both the deduplicated video list and
     * the supported names.
     */
    public boolean isValid() {
        if (mStatus != 10) {
            return false;
        }
        if (null == mVideoInfos) {
            return false;
        }
        if (mVideoInfos.size() <= 0) {
            return false;
        }

        if (mSupportedVideoResolutions == null) {
            return false;
        }
        if (mSupportedVideoResolutions.size() <= 0) {
            return false;
        }

        return true;
    }

    public void setMediaType(String mediaType) {
        mMediaType = mediaType;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setOriginalVideoInfo(VodVideoInfoModel originalVideoInfo) {
        mOriginalVideoInfo = originalVideoInfo;
    }

    public void setPosterUrl(String posterUrl) {
        mPosterUrl = posterUrl;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    /**
     * Replaces the derived names directly without touching mVideoInfos.
     */
    public void setSupportedVideoResolutions(ArrayList<String> supportedVideoResolutions) {
        mSupportedVideoResolutions = supportedVideoResolutions;
    }

    public void setVid(String vid) {
        mVid = vid;
    }

    public void setVideoInfos(ArrayList<VodVideoInfoModel> videoInfos) {
        mVideoInfos = videoInfos;
        keepSupportedVideoInfos();
    }

    /**
     * Returns the first entry whose resolution name matches exactly; after deduplication there is
     * at most one.
     */
    public VodVideoInfoModel videoInfoModelWithVideoResolution(String videoResolution) {
        for (VodVideoInfoModel videoInfo : mVideoInfos) {
            if (videoInfo.getVodVideoMetaModel().getVideoResolution().equals(videoResolution)) {
                return videoInfo;
            }
        }
        return null;
    }

    public String videoKeyWithVideoResolution(String resolution) {
        VodVideoInfoModel videoInfoModel = videoInfoModelWithVideoResolution(resolution);
        if (videoInfoModel == null) {
            return null;
        }

        // Key preference is the file id, then the meta model's file hash, then mVid. Each later
        // step is taken only when the one before is null or empty.
        String videoKey = videoInfoModel.getFileId();
        if (videoKey == null || videoKey.isEmpty()) {
            videoKey = videoInfoModel.getVodVideoMetaModel().getFileHash();
            if (videoKey == null || videoKey.isEmpty()) {
                videoKey = mVid;
            }
        }
        return videoKey;
    }

    public String videoUrlWithVideoResolution(String resolution) {
        // Yields null for an unknown resolution, otherwise the entry's main URL.
        VodVideoInfoModel videoInfoModel = videoInfoModelWithVideoResolution(resolution);
        if (null == videoInfoModel) {
            return null;
        }
        return videoInfoModel.getMainUrl();
    }
}
