/*
 * Plain holder for thumb-up settings: enable and show-count values kept as ints, a list of effect
 * URLs, a single URL and a version number. It has no logic of its own. Each getter returns exactly
 * what the matching setter stored, and every field is null or 0 until set.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import java.util.List;

public class ThumbUpConfig {

    private int IsThumbUpEnable;
    private int IsThumbUpNumberEnable;
    private int ShowThumbUpNumber;
    private List<String> ThumbUpEffectUrls;
    private String ThumbUpUrl;
    private int ThumbUpVersion;

    public int getIsThumbUpEnable() {
        return IsThumbUpEnable;
    }

    public int getIsThumbUpNumberEnable() {
        return IsThumbUpNumberEnable;
    }

    public int getShowThumbUpNumber() {
        return ShowThumbUpNumber;
    }

    public List<String> getThumbUpEffectUrls() {
        return ThumbUpEffectUrls;
    }

    public String getThumbUpUrl() {
        return ThumbUpUrl;
    }

    public int getThumbUpVersion() {
        return ThumbUpVersion;
    }

    public void setIsThumbUpEnable(int IsThumbUpEnable) {
        this.IsThumbUpEnable = IsThumbUpEnable;
    }

    public void setIsThumbUpNumberEnable(int IsThumbUpNumberEnable) {
        this.IsThumbUpNumberEnable = IsThumbUpNumberEnable;
    }

    public void setShowThumbUpNumber(int ShowThumbUpNumber) {
        this.ShowThumbUpNumber = ShowThumbUpNumber;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list are seen
     * through getThumbUpEffectUrls.
     */
    public void setThumbUpEffectUrls(List<String> ThumbUpEffectUrls) {
        this.ThumbUpEffectUrls = ThumbUpEffectUrls;
    }

    public void setThumbUpUrl(String ThumbUpUrl) {
        this.ThumbUpUrl = ThumbUpUrl;
    }

    public void setThumbUpVersion(int ThumbUpVersion) {
        this.ThumbUpVersion = ThumbUpVersion;
    }
}
