/*
 * Holds metadata for one on-demand video stream, filled from a JSON object by buildFromJson.
 * Missing keys come back as the org.json defaults: 0 for Width and Height, an empty string for the
 * text fields and NaN for Duration. Setting the definition also derives the resolution class, and
 * isValid reports whether such a class was derived, so a model whose definition has no recognized
 * suffix counts as invalid.
 */
package com.bytedance.live.sdk.player.model;

import org.json.JSONObject;

public class VodVideoMetaModel {
    private String mDefinition;
    private double mDuration;
    private String mFileHash;
    private String mFormat;
    private int mHeight;
    private String mVideoQuality;
    private String mVideoResolution;
    private int mWidth;

    /**
     * Returns null for a null object. The definition goes through setDefinition, so a value ending
     * in 'p' whose prefix is not an integer makes parseInt throw NumberFormatException out of this
     * method.
     */
    static VodVideoMetaModel buildFromJson(JSONObject object) {
        if (object == null) {
            return null;
        }
        VodVideoMetaModel model = new VodVideoMetaModel();
        model.setWidth(object.optInt("Width"));
        model.setHeight(object.optInt("Height"));
        model.setFormat(object.optString("Format"));
        model.setDefinition(object.optString("Definition"));
        model.setVideoQuality(object.optString("VideoQuality"));
        model.setDuration(object.optDouble("Duration"));
        model.setFileHash(object.optString("FileHash"));
        return model;
    }

    /**
     * Only a non-null, non-empty resolution counts, and only setDefinition or setVideoResolution
     * can produce one; the JSON never supplies it directly.
     */
    public boolean isValid() {
        String resolution = this.mVideoResolution;
        if (resolution == null) {
            return false;
        }
        return !resolution.isEmpty();
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }

    public void setFormat(String format) {
        this.mFormat = format;
    }

    // Derives the resolution class from the definition suffix: "<n>p" by height, 'k' and 'r' as "bd".
    public void setDefinition(String definition) {
        // Both fields are cleared first, so a null definition leaves both null, and an
        // unrecognized suffix such as "720i" keeps the definition but leaves no resolution.
        this.mDefinition = null;
        this.mVideoResolution = null;
        if (definition != null) {
            this.mDefinition = definition;
            int length = definition.length();
            if (length > 0) {
                // Examples: "480p" gives ld, "540p" gives sd, "720p" gives hd and "1080p" gives
                // uhd, while "1440p" passes every branch and falls through to bd, as do "4k" and
                // any value ending in 'r'.
                char charAt = definition.charAt(length - 1);
                if (charAt != 'k') {
                    if (charAt != 'p') {
                        if (charAt != 'r') {
                            return;
                        }
                    } else if (Integer.parseInt(definition.substring(0, length - 1)) < 540) {
                        this.mVideoResolution = "ld";
                        return;
                    } else if (540 == Integer.parseInt(definition.substring(0, length - 1))) {
                        this.mVideoResolution = "sd";
                        return;
                    } else if (Integer.parseInt(definition.substring(0, length - 1)) > 540 && Integer.parseInt(definition.substring(0, length - 1)) <= 720) {
                        this.mVideoResolution = "hd";
                        return;
                    } else if (Integer.parseInt(definition.substring(0, length - 1)) > 720 && Integer.parseInt(definition.substring(0, length - 1)) <= 1080) {
                        this.mVideoResolution = "uhd";
                        return;
                    } else if (Integer.parseInt(definition.substring(0, length - 1)) <= 1080) {
                        return;
                    }
                }
                this.mVideoResolution = "bd";
            }
        }
    }

    public void setVideoQuality(String videoQuality) {
        this.mVideoQuality = videoQuality;
    }

    public void setDuration(double duration) {
        this.mDuration = duration;
    }

    public void setFileHash(String fileHash) {
        this.mFileHash = fileHash;
    }

    public void setVideoResolution(String videoResolution) {
        this.mVideoResolution = videoResolution;
    }

    public int getWidth() {
        return this.mWidth;
    }

    public int getHeight() {
        return this.mHeight;
    }

    public String getFormat() {
        return this.mFormat;
    }

    public String getDefinition() {
        return this.mDefinition;
    }

    public String getVideoQuality() {
        return this.mVideoQuality;
    }

    public double getDuration() {
        return this.mDuration;
    }

    public String getFileHash() {
        return this.mFileHash;
    }

    public String getVideoResolution() {
        return this.mVideoResolution;
    }
}
