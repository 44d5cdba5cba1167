/*
 * Carries the data for a single award or lottery draw: ids, item configurations, counts, deadline
 * and send times, status, the condition for taking part and the theme to animate. Every member is
 * a plain accessor except getAwardThemeUrl, which falls back to the no-animation theme when no
 * theme is set. The four THEME_ constants give the theme names that getAwardThemeUrl can return.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import com.bytedance.live.common.utils.StringUtils;

import java.util.List;

public class AwardContext {
    /**
     * Each of these four theme names is a value that getAwardThemeUrl may hand back. THEME_NONE is
     * also the fallback when no theme is set.
     */
    public static final String THEME_BIG_TURN = "bigTurntable";

    public static final String THEME_NONE = "noAnimation";

    public static final String THEME_BOX = "lotteryBox";

    public static final String THEME_SLOT = "slotMachine";

    private AwardCondition AwardCondition;
    /**
     * AwardID and ID are boxed Long values, so they can be null. A caller that unboxes a null one
     * into a long gets a NullPointerException.
     */
    private Long AwardID;
    /**
     * The getter returns this same list reference, so any change a caller makes to it also changes
     * this object.
     */
    private List<AwardItemConfig> AwardItemConfigs;
    private int AwardNum;
    private String AwardThemeUrl;
    private int AwardType;
    private int AwardVersion;
    private String BarragePwd;
    private int ConditionType;
    private int ConditionVariable;
    private long DeadLine;
    private Long ID;
    private int IsHideAwardNum;
    private String Name;
    private long SendTime;
    private int ShowPeopleNumber;
    private int Status;
    private int TotalCount;
    private String WinnerInfoType;


    public com.bytedance.live.sdk.player.model.vo.generate.AwardCondition getAwardCondition() {
        return AwardCondition;
    }

    public Long getAwardID() {
        return AwardID;
    }

    public List<AwardItemConfig> getAwardItemConfigs() {
        return AwardItemConfigs;
    }

    public int getAwardNum() {
        return AwardNum;
    }

    /**
     * When the stored value is empty by StringUtils.isEmpty, such as "", THEME_NONE is returned.
     * This means the caller receives "noAnimation" instead of an empty theme.
     */
    public String getAwardThemeUrl() {
        if(StringUtils.isEmpty(AwardThemeUrl)){
            return THEME_NONE;
        }else {
            return AwardThemeUrl;
        }
    }

    public int getAwardType() {
        return AwardType;
    }

    public int getAwardVersion() {
        return AwardVersion;
    }

    public String getBarragePwd() {
        return BarragePwd;
    }

    public int getConditionType() {
        return ConditionType;
    }

    public int getConditionVariable() {
        return ConditionVariable;
    }

    public long getDeadLine() {
        return DeadLine;
    }

    public Long getID() {
        return ID;
    }

    public int getIsHideAwardNum() {
        return IsHideAwardNum;
    }

    public String getName() {
        return Name;
    }

    public long getSendTime() {
        return SendTime;
    }

    public int getShowPeopleNumber() {
        return ShowPeopleNumber;
    }

    public int getStatus() {
        return Status;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public String getWinnerInfoType() {
        return WinnerInfoType;
    }

    public void setAwardCondition(com.bytedance.live.sdk.player.model.vo.generate.AwardCondition AwardCondition) {
        this.AwardCondition = AwardCondition;
    }

    public void setAwardID(Long AwardID) {
        this.AwardID = AwardID;
    }

    public void setAwardItemConfigs(List<AwardItemConfig> AwardItemConfigs) {
        this.AwardItemConfigs = AwardItemConfigs;
    }

    public void setAwardNum(int AwardNum) {
        this.AwardNum = AwardNum;
    }

    public void setAwardThemeUrl(String AwardThemeUrl) {
        this.AwardThemeUrl = AwardThemeUrl;
    }

    public void setAwardType(int AwardType) {
        this.AwardType = AwardType;
    }

    public void setAwardVersion(int AwardVersion) {
        this.AwardVersion = AwardVersion;
    }

    public void setBarragePwd(String BarragePwd) {
        this.BarragePwd = BarragePwd;
    }

    public void setConditionType(int ConditionType) {
        this.ConditionType = ConditionType;
    }

    public void setConditionVariable(int ConditionVariable) {
        this.ConditionVariable = ConditionVariable;
    }

    /**
     * Both setDeadLine overloads write to the same long field. An int argument is widened without
     * loss, so 1700 is stored as 1700L.
     */
    public void setDeadLine(int DeadLine) {
        this.DeadLine = DeadLine;
    }

    public void setDeadLine(long DeadLine) {
        this.DeadLine = DeadLine;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public void setIsHideAwardNum(int IsHideAwardNum) {
        this.IsHideAwardNum = IsHideAwardNum;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setSendTime(long SendTime) {
        this.SendTime = SendTime;
    }

    public void setShowPeopleNumber(int ShowPeopleNumber) {
        this.ShowPeopleNumber = ShowPeopleNumber;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public void setWinnerInfoType(String WinnerInfoType) {
        this.WinnerInfoType = WinnerInfoType;
    }
}
