package com.bytedance.live.sdk.player.model.vo.generate;

import java.util.List;

/**
 * The room's basic settings. Status: 1 live, 2 not started yet, 3 replay, 4 ended. Colors are
 * "#RRGGBB" strings; the Is* flags are 1 for on. LiveTime is the start of the live, in seconds.
 */
public class Basic {
    private String Announcement;
    private int CanInvite;
    private String ColorThemeIndex;
    private String CoverImage;
    private String FontColor;
    private String HeaderImageUrl;
    private int IsAnnouncementEnable;
    private int IsColorSync;
    private int IsGiftRewardEnable;
    private int IsHeaderImageEnable;
    private int IsLanguageEnable;
    private List<Integer> LanguageType;
    private long LiveTime;
    private String MobileBackImage;
    private String MobileChatBackgroundColor;
    private String Name;
    private String PresenterChatColor;
    private List<Replay> Replays;
    private String ShowLineName;
    private String ShowReplayName;
    private int Status;

    public String getAnnouncement() {
        return Announcement;
    }

    public int getCanInvite() {
        return CanInvite;
    }

    public String getColorThemeIndex() {
        return ColorThemeIndex;
    }

    public String getCoverImage() {
        return CoverImage;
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

    public int getIsGiftRewardEnable() {
        return IsGiftRewardEnable;
    }

    public int getIsHeaderImageEnable() {
        return IsHeaderImageEnable;
    }

    public int getIsLanguageEnable() {
        return IsLanguageEnable;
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

    public String getPresenterChatColor() {
        return PresenterChatColor;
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
}
