/*
 * Holds the room's basic settings as values read through getters only; no field has a setter.
 * Switches are int fields rather than booleans, so callers compare them with 1. Times and counts
 * are raw numbers that the caller converts for display.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import java.util.List;

/**
 * The room's basic settings. Status: 1 live, 2 not started yet, 3 replay, 4 ended. Colors are
 * "#RRGGBB" strings; the Is* flags are 1 for on. LiveTime is the start of the live, in seconds.
 * VirtualPeopleCount is the viewer count shown, in PeopleCountUnit ("k" thousands, else ten
 * thousands) from 10000 on; CountDownTimeUnits are the count-down's "_"-joined labels. The texts
 * may hold one entry per language, "|"-joined.
 */
public class Basic {
    private String Announcement;
    /**
     * Colors arrive as text, so a bad or empty string fails only when the caller parses it.
     */
    private String BackgroundColor;
    private int CanInvite;
    /**
     * This is a String, not an int, so the caller must parse it before using it as a number.
     */
    private String ColorThemeIndex;
    /**
     * Split it on '_' to get the labels; the getter returns the raw joined string.
     */
    private String CountDownTimeUnits;
    private String CoverImage;
    private String EndPrompt;
    private String FontColor;
    private String HeaderImageUrl;
    /**
     * The Is* switches from here on are ints, and any value is stored without a check.
     */
    private int IsAnnouncementEnable;
    private int IsColorSync;
    private int IsCountDownEnable;
    private int IsGiftRewardEnable;
    private int IsHeaderImageEnable;
    private int IsLanguageEnable;
    private int IsPeopleCountEnable;
    private int IsPlayPageWatermarkEnable;
    private int IsPreviewPromptEnable;
    private int IsReservationEnable;
    /**
     * The list and its boxed elements can both be null, so unboxing an element needs a check
     * first.
     */
    private List<Integer> LanguageType;
    /**
     * In seconds, so multiply by 1000 before comparing with System.currentTimeMillis(); the field
     * is a long, so that product fits.
     */
    private long LiveTime;
    private String MobileBackImage;
    private String MobileChatBackgroundColor;
    private String Name;
    private String PeopleCountUnit;
    private String PresenterChatColor;
    private String PreviewPrompt;
    /**
     * Returned as stored, so callers may get null and must not assume they have a copy.
     */
    private List<Replay> Replays;
    private String ShowLineName;
    private String ShowReplayName;
    /**
     * The int default of 0 matches none of the four states, as happens when the field was never
     * filled.
     */
    private int Status;
    /**
     * For example, 9999 is shown as it is, while 12500 becomes 12.5 with unit "k" or 1.25 with any
     * other unit.
     */
    private int VirtualPeopleCount;
    private String WatermarkImageUrl;

    public String getAnnouncement() {
        return Announcement;
    }

    public String getBackgroundColor() {
        return BackgroundColor;
    }

    public int getCanInvite() {
        return CanInvite;
    }

    public String getColorThemeIndex() {
        return ColorThemeIndex;
    }

    public String getCountDownTimeUnits() {
        return CountDownTimeUnits;
    }

    public String getCoverImage() {
        return CoverImage;
    }

    public String getEndPrompt() {
        return EndPrompt;
    }

    public String getFontColor() {
        return FontColor;
    }

    public String getHeaderImageUrl() {
        return HeaderImageUrl;
    }

    public int getIsAnnouncementEnable() {
        return IsAnnouncementEnable;
    }

    public int getIsColorSync() {
        return IsColorSync;
    }

    public int getIsCountDownEnable() {
        return IsCountDownEnable;
    }

    public int getIsGiftRewardEnable() {
        return IsGiftRewardEnable;
    }

    public int getIsHeaderImageEnable() {
        return IsHeaderImageEnable;
    }

    public int getIsLanguageEnable() {
        return IsLanguageEnable;
    }

    public int getIsPeopleCountEnable() {
        return IsPeopleCountEnable;
    }

    public int getIsPlayPageWatermarkEnable() {
        return IsPlayPageWatermarkEnable;
    }

    public int getIsPreviewPromptEnable() {
        return IsPreviewPromptEnable;
    }

    public int getIsReservationEnable() {
        return IsReservationEnable;
    }

    public List<Integer> getLanguageType() {
        return LanguageType;
    }

    public long getLiveTime() {
        return LiveTime;
    }

    public String getMobileBackImage() {
        return MobileBackImage;
    }

    public String getMobileChatBackgroundColor() {
        return MobileChatBackgroundColor;
    }

    public String getName() {
        return Name;
    }

    public String getPeopleCountUnit() {
        return PeopleCountUnit;
    }

    public String getPresenterChatColor() {
        return PresenterChatColor;
    }

    public String getPreviewPrompt() {
        return PreviewPrompt;
    }

    public List<Replay> getReplays() {
        return Replays;
    }

    public String getShowLineName() {
        return ShowLineName;
    }

    public String getShowReplayName() {
        return ShowReplayName;
    }

    public int getStatus() {
        return Status;
    }

    public int getVirtualPeopleCount() {
        return VirtualPeopleCount;
    }

    public String getWatermarkImageUrl() {
        return WatermarkImageUrl;
    }
}
