/*
 * Observable view model for one award, filled from an AwardContext by fillInfo and kept as
 * localized display strings for its name, status and participant count. Each string is rebuilt
 * from the current language Properties whenever the raw field it depends on is set, and all three
 * are rebuilt together in onLanguageChanged; each rebuild notifies data binding through the
 * matching BR id. Until Properties are available, the status and count strings keep their old
 * values. updateJoinStatus copies the viewer's join state from the AwardManager record with the
 * same id.
 */
package com.bytedance.live.sdk.player.model.vo;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.logic.AwardManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.generate.AwardContext;

import java.util.Properties;

public class Award extends InteractToolVO implements LanguageManager.LanguageManagerListener {
    /**
     * The contact flags are the distinct bits 1, 2 and 4, which match the bits
     * resolveWinnerInfoType sets for indexes 1, 2 and 3.
     */
    public static final int AwardContactFlagAddress          = 1;
    public static final int AwardContactFlagPhone            = 1 << 1;
    public static final int AwardContactFlagUserName         = 1 << 2;
    public static final int AwardStatusDelete                = 5;
    public static final int AwardStatusIng                   = 2;
    public static final int AwardStatusOpening               = 8;
    public static final int AwardTypeAuto = 1;
    public static final int AwardTypeManual = 2;
    public static final int StatusOpened                     = 4;
    public static final int StatusWithdraw                   = 7;
    private AwardContext awardContext = null;
    private long awardId;
    private int awardNum;
    private int awardType;
    private int awardVersion;
    private String barragePwd;
    private int joinAwardStatus;
    private String joinCountStr;
    private boolean localClickedJoin = false;
    private long localDeadLineTime;
    private String name;
    private String nameStr;
    private long sendTime;
    private boolean showPeopleNumber;
    private int status;
    private String statusStr;
    private long stayTime;
    private int totalCount;
    private final FlagSwitch winnerInfoType = new FlagSwitch();
    /**
     * These snapshot the language state when the award is constructed; onLanguageChanged replaces
     * both.
     */
    private Properties curProperties = LanguageManager.curProperties;
    private int curLanguageIdx = LanguageManager.curLanguageIdx;

    public Award() {
    }

    public Award(long id) {
        this.awardId = id;
    }

    // Each comma-separated 1-based index enables the matching winner info flag bit.
    private void resolveWinnerInfoType(String types) {
        if (StringUtils.isEmpty(types)) {
            return;
        }
        // For example, "1,3" adds bits 1 and 4. This method only adds flags, and a non-numeric
        // entry stops the loop while keeping the bits added before it.
        String[] split = types.split(",");
        try {
            for (int i = 0; i < split.length; i++) {
                this.winnerInfoType.addFlag(1 << (Integer.parseInt(split[i]) - 1));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void updateJoinCountStr() {
        if (this.curProperties == null) {
            return;
        }
        if (this.showPeopleNumber) {
            // The "participated_count" template is formatted with totalCount. When the count is
            // hidden the string becomes empty, and binding is still notified.
            this.joinCountStr = String.format(this.curProperties.getProperty("participated_count"), new Object[]{Integer.valueOf(this.totalCount)});
        } else {
            this.joinCountStr = "";
        }
        notifyPropertyChanged(BR.joinCountStr);
    }

    // The name holds one "|"-separated entry per language.
    private void updateNameStr() {
        if (!StringUtils.isEmpty(getName()))
            if (this.curProperties != null) {
                String[] split = getName().split("\\|");
                // An index past the last entry falls back to the first one, so "A|B" with index 2
                // gives "A". With an empty name or no Properties, nameStr keeps its old value.
                if (this.curLanguageIdx < split.length) {
                    this.nameStr = split[this.curLanguageIdx];
                } else {
                    this.nameStr = split[0];
                }
                notifyPropertyChanged(BR.nameStr);
            }
    }

    public boolean containerWinnerInfoFlag(int flag) {
        return this.winnerInfoType.hasFlag(flag);
    }

    public void fillInfo(AwardContext context) {
        // ID takes priority over AwardID; when both are null, the existing id is kept.
        if (context.getID() != null) {
            setId(context.getID().longValue());
        } else if (context.getAwardID() != null) {
            setId(context.getAwardID().longValue());
        }
        setAwardType(context.getAwardType());
        // Only type 1 (AwardTypeAuto) gets a stay time. The deadline is given in minutes, so a
        // deadline of 5 becomes 300000 ms.
        if (this.awardType == 1) {
            setStayTime((((long) context.getDeadLine()) * 60) * 1000);
        }
        setName(context.getName());
        setBarragePwd(context.getBarragePwd());
        // A context value of 0 means the count is shown, and any other value hides it. This must
        // be set before setTotalCount, which builds the count string from it.
        boolean showPeopleNumber = true;
        if (context.getShowPeopleNumber() != 0) {
            showPeopleNumber = false;
        }
        setShowPeopleNumber(showPeopleNumber);
        setTotalCount(context.getTotalCount());
        setStatus(context.getStatus());
        // The send time arrives in seconds and is stored in milliseconds.
        setSendTime(context.getSendTime() * 1000L);
        setAwardNum(context.getAwardNum());
        setAwardVersion(context.getAwardVersion());
        resolveWinnerInfoType(context.getWinnerInfoType());
        setAwardContext(context);
    }

    public AwardContext getAwardContext() {
        return this.awardContext;
    }

    public int getAwardNum() {
        return this.awardNum;
    }

    public int getAwardType() {
        return this.awardType;
    }

    public int getAwardVersion() {
        return this.awardVersion;
    }

    public String getBarragePwd() {
        return this.barragePwd;
    }

    public long getId() {
        return this.awardId;
    }

    public int getJoinAwardStatus() {
        return this.joinAwardStatus;
    }

    public String getJoinCountStr() {
        return this.joinCountStr;
    }

    public boolean getLocalClickedJoin() {
        return this.localClickedJoin;
    }

    public long getLocalDeadLineTime() {
        return this.localDeadLineTime;
    }

    public String getName() {
        return this.name;
    }

    public String getNameStr() {
        return this.nameStr;
    }

    public long getSendTime() {
        return this.sendTime;
    }

    public int getStatus() {
        return this.status;
    }

    public String getStatusStr() {
        return this.statusStr;
    }

    public long getStayTime() {
        return this.stayTime;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public boolean isShowPeopleNumber() {
        return this.showPeopleNumber;
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int curLanguageIdx, Properties curProperties) {
        // Both values are stored before the rebuilds because each update method reads them.
        this.curLanguageIdx = curLanguageIdx;
        this.curProperties = curProperties;
        updateNameStr();
        updateStatusStr();
        updateJoinCountStr();
    }

    public void setAwardContext(AwardContext awardContext) {
        this.awardContext = awardContext;
    }

    public void setAwardNum(int awardNum) {
        this.awardNum = awardNum;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public void setAwardVersion(int awardVersion) {
        this.awardVersion = awardVersion;
    }

    public void setBarragePwd(String barragePwd) {
        this.barragePwd = barragePwd;
    }

    public void setId(long id) {
        this.awardId = id;
    }

    public void setJoinAwardStatus(int joinAwardStatus) {
        this.joinAwardStatus = joinAwardStatus;
        // The status string depends on the join state, so it is rebuilt here.
        updateStatusStr();
    }

    public void setLocalClickedJoin(boolean localClickedJoin) {
        this.localClickedJoin = localClickedJoin;
    }

    public void setLocalDeadLineTime(long localDeadLineTime) {
        this.localDeadLineTime = localDeadLineTime;
    }

    public void setName(String name) {
        this.name = name;
        updateNameStr();
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setShowPeopleNumber(boolean showPeopleNumber) {
        this.showPeopleNumber = showPeopleNumber;
    }

    public void setStatus(int status) {
        this.status = status;
        updateStatusStr();
    }

    public void setStayTime(long stayTime) {
        this.stayTime = stayTime;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        updateJoinCountStr();
    }

    public void updateJoinStatus(AwardManager awardManager) {
        // The join status is copied only when it differs, so an unchanged record causes no status
        // rebuild or binding notification. An unknown id leaves this award untouched.
        Award findAwardById = awardManager.findAwardById(getId());
        if (findAwardById != null) {
            if (findAwardById.getJoinAwardStatus() != this.joinAwardStatus) {
                setJoinAwardStatus(findAwardById.getJoinAwardStatus());
            }
        }
    }

    public void updateStatusStr() {
        // A status of 0 or below leaves statusStr unchanged.
        if (this.status > 0 && this.curProperties != null) {
            String key = "participation";
            // Status 8 (AwardStatusOpening) and status 4 (StatusOpened) take precedence over the
            // join state. Otherwise a viewer who has participated gets "participated" and everyone
            // else gets "participation".
            if (this.status == 8) {
                key = "award_be_drawing";
            } else if (this.status == 4) {
                key = "award_result";
            } else if (this.joinAwardStatus != AwardResultInfo.Status_Not_Participate
                    && this.joinAwardStatus == AwardResultInfo.Status_Participated) {
                key = "participated";
            }
            this.statusStr = this.curProperties.getProperty(key);
            notifyPropertyChanged(BR.statusStr);
        }
    }
}
