/*
 * Holds one vote for display: server fields such as options, status and deadline, plus the local
 * user's picks in UserChose and a translated title cached in titleStr. It extends InteractToolVO
 * and calls notifyPropertyChanged with BR ids, so bound views refresh titleStr and joinStr when
 * told. selectOption edits UserChose by the single or multiple choice rule, and canOperate decides
 * whether voting is still possible. A language change re-translates the title.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import com.bytedance.live.sdk.util.ServerUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.InteractToolVO;
import com.bytedance.live.sdk.util.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class VoteContext extends InteractToolVO implements LanguageManager.LanguageManagerListener {
    //选项类型
    public static final String ChoiceTypeSingle = "Single";
    public static final String ChoiceTypeMultiple = "Multiple";
    //投票结果方式
    public static final String ResultViewBefore = "Before";
    public static final String ResultViewAfter = "After";
    //投票状态
    public static final String StatusExport = "Export";
    public static final String StatusDeadline = "Deadline";
    public static final String StatusDelete = "Delete";
    //选项类型
    private String ChoiceType;
    //结束时间
    private long Deadline;
    //是否用户已经投票了
    private boolean UserVotedStatus;
    //选项列表
    private List<Option> Options;
    //用户自己选择了那些选项
    private List<String> UserChose;
    //投票结果查看方式
    private String ResultView;
    //投票状态
    private String Status;
    //投票描述
    private String Title;
    //投票总人数
    private long TotalCount;
    //投票Id
    private String VoteId;
    //内存中进行多语言转换以后的数据
    private String titleStr;

    /**
     * Lazily creates the choice list, so selection calls work even when no list was ever set.
     */
    private void createOrExistChooseList() {
        if (UserChose == null) {
            UserChose = new ArrayList<>();
        }
    }

    /**
     * Re-translates Title through LanguageManager and notifies bound views to re-read titleStr.
     */
    private void updateTitleStr() {
        titleStr = LanguageManager.getLanguageString(getTitle());
        notifyPropertyChanged(BR.titleStr);
    }


    /**
     * True only before this user votes and while Status is exactly Export. Because equals is
     * called on the constant, a null Status gives false.
     */
    public boolean canOperate() {
       return !UserVotedStatus && StatusExport.equals(Status);
    }

    public String getChoiceType() {
        return ChoiceType;
    }
    /**
     * Any ChoiceType other than exactly Single, including null, gets the multiple-choice label.
     */
    public String getChoiceTypeStr() {
        if (StringUtils.equals(getChoiceType(), VoteContext.ChoiceTypeSingle)) {
            return LanguageManager.getInstance().getI18nString("single_choice");
        } else {
            return LanguageManager.getInstance().getI18nString("multiple_choice");
        }
    }
    public long getDeadline() {
        return Deadline;
    }
    /**
     * Deadline is treated as seconds and scaled to milliseconds, e.g. 90 becomes 90000, before
     * formatting.
     */
    public String getDeadlineStr() {
        return DateUtil.longToDate(getDeadline() * 1000L);
    }

    /**
     * The label depends on UserVotedStatus, but setUserVotedStatus does not notify views, so
     * updateJoinStr must be called after the flag changes.
     */
    public String getJoinStr() {
        if (getUserVotedStatus()) {
            return LanguageManager.getInstance().getI18nString("see_vote_result");
        }else {
            return LanguageManager.getInstance().getI18nString("participation");
        }
    }
    public List<Option> getOptions() {
        return Options;
    }

    public String getResultView() {
        return ResultView;
    }

    public String getStatus() {
        return Status;
    }

    public String getTitle() {
        return Title;
    }


    /**
     * Translates on first read, and again whenever the cache is null or empty. If the translation
     * itself comes back empty, every read re-translates and re-notifies.
     */
    public String getTitleStr() {
        if (StringUtils.isEmpty(titleStr)) {
           updateTitleStr();
        }
        return titleStr;
    }

    public long getTotalCount() {
        return TotalCount;
    }

    public List<String> getUserChose() {
        return UserChose;
    }

    public boolean getUserVotedStatus() {
        return UserVotedStatus;
    }

    public String getVoteId() {
        return VoteId;
    }

    /**
     * Unlike isOptionSelected, this does not create the list, so a missing list counts as empty.
     */
    public boolean isLocalUserChoseEmpty() {
        return ServerUtil.isCollectionEmpty(UserChose);
    }

    public boolean isOptionSelected(String OptionId) {
        createOrExistChooseList();
        return UserChose.contains(OptionId);
    }

    /**
     * A null ChoiceType gives false, so selectOption then uses the multiple-choice toggle.
     */
    public boolean isSingleChoice() {
        return ChoiceTypeSingle.equals(ChoiceType);
    }

    public boolean isUserVotedStatus() {
        return UserVotedStatus;
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int count, Properties properties) {
       // Ignores the passed language details and recomputes the title from Title.
       updateTitleStr();
    }
    /**
     * 选择一个选项
     */
    public void selectOption(String optionId) {
        createOrExistChooseList();
        // Single choice clears then adds, so picking the same option twice keeps it selected.
        // Multiple choice toggles: with [A], selecting A gives [] and selecting B gives [A, B].
        if (isSingleChoice()) {
            UserChose.clear();
        } else {
            if (UserChose.contains(optionId)) {
                UserChose.remove(optionId);
                return;
            }
        }
        UserChose.add(optionId);
    }

    public void setChoiceType(String ChoiceType) {
        this.ChoiceType = ChoiceType;
    }

    public void setDeadline(long Deadline) {
        this.Deadline = Deadline;
    }

    public void setOptions(List<Option> Options) {
        this.Options = Options;
    }

    public void setResultView(String ResultView) {
        this.ResultView = ResultView;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setTotalCount(long TotalCount) {
        this.TotalCount = TotalCount;
    }

    /**
     * Stores the given list itself; selectOption later mutates it in place, so an unmodifiable
     * list would make add or clear throw UnsupportedOperationException.
     */
    public void setUserChose(List<String> UserChose) {
        this.UserChose = UserChose;
    }

    /**
     * Sets the flag without notifying views, and canOperate, getJoinStr and shouldShowOptionCount
     * all read it, so updateJoinStr should follow.
     */
    public void setUserVotedStatus(boolean UserVotedStatus) {
        this.UserVotedStatus = UserVotedStatus;
    }

    public void setVoteId(String VoteId) {
        this.VoteId = VoteId;
    }

    /**
     * Counts are hidden only when ResultView is After and the user has not voted yet. Before, null
     * or any other value shows them.
     */
    public boolean shouldShowOptionCount() {
       return !ResultViewAfter.equals(ResultView)
               || UserVotedStatus;
    }

    /**
     * Makes bound views re-read getJoinStr after the voted flag changes.
     */
    public void updateJoinStr(){
        notifyPropertyChanged(BR.joinStr);
    }
}
