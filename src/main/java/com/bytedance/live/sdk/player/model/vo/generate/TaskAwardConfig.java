/*
 * Models a task-award campaign and its list of TaskAwardRule entries, and answers questions about
 * that list. The questions cover which rules can be opened, whether all are opened, whether any
 * has a given status, the longest watch time, and lookup by item id. Each query walks the current
 * TaskAwardRule list on every call, so results follow the latest setTaskAwardRule. The list checks
 * use ServerUtil collection tests; rules are matched by their getLocalAwardStatus and
 * getTaskAwardItemId. The join and title texts are read from LanguageManager on each get, so a
 * language change only needs to notify the bound views.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import com.bytedance.live.sdk.util.ServerUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.InteractToolVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 任务奖励配置
 */
public class TaskAwardConfig extends InteractToolVO implements LanguageManager.LanguageManagerListener {

  private int IsInitIcon;
  private long TaskAwardEndTime; // 任务结束时间
  private String TaskAwardIcon; // url
  private String TaskAwardId; // 任务ID
  private String TaskAwardInstructions; // 任务说明
  private List<TaskAwardRule> TaskAwardRule; // 任务规则
  private long TaskAwardStartTime; // 任务开始时间
  private int TaskAwardStatus; // 任务状态

  /**
   * Returns the first rule whose item id equals taskAwardItemId. It returns null when the list is
   * empty or no rule matches, so callers must handle null.
   */
  public TaskAwardRule findTaskAwardRule(String taskAwardItemId) {
    if (ServerUtil.isCollectionEmpty(getTaskAwardRule())) {
      return null;
    }
    for (TaskAwardRule rule : getTaskAwardRule()) {
      if (StringUtils.equals(taskAwardItemId, rule.getTaskAwardItemId())) {
        return rule;
      }
    }
    return null;
  }

  /**
   * Collects the rules whose local status is 1 or 4, in list order. It always returns a new list,
   * which is empty rather than null when there are no rules.
   */
  public List<TaskAwardRule> getCanOpenRules() {
    List<TaskAwardRule> result = new ArrayList<>();
    if (!ServerUtil.isCollectionNotEmpty(getTaskAwardRule())) {
      return result;
    }
    for (TaskAwardRule rule : getTaskAwardRule()) {
      if (rule.getLocalAwardStatus() == 1 ||
          rule.getLocalAwardStatus() == 4) {
        result.add(rule);
      }
    }
    return result;
  }

  public int getIsInitIcon() {
    return IsInitIcon;
  }

  /**
   * Not cached: each read fetches the current localised text, which is why onLanguageChanged only
   * has to call notifyPropertyChanged.
   */
  public String getJoinStr() {
    return LanguageManager.getInstance().getI18nString("participation");
  }

  public long getTaskAwardEndTime() {
    return TaskAwardEndTime;
  }

  public String getTaskAwardIcon() {
    return TaskAwardIcon;
  }

  public String getTaskAwardId() {
    return TaskAwardId;
  }

  public String getTaskAwardInstructions() {
    return TaskAwardInstructions;
  }

  public List<TaskAwardRule> getTaskAwardRule() {
    return TaskAwardRule;
  }

  public long getTaskAwardStartTime() {
    return TaskAwardStartTime;
  }

  public int getTaskAwardStatus() {
    return TaskAwardStatus;
  }

  public String getTitleStr() {
    return LanguageManager.getInstance().getI18nString("watch_live_win_award");
  }

  @Override
  public void onLanguageChanged(LanguageManager.LANGUAGE currentLanguage, int errorCode, Properties deletedKey) {
    notifyPropertyChanged(BR.joinStr);
    notifyPropertyChanged(BR.titleStr);
  }

  /**
   * True as soon as one rule has exactly the given local status. An empty rule list gives false.
   */
  public boolean resolveHasTaskRuleType(int localAwardStatus) {
    if (ServerUtil.isCollectionEmpty(getTaskAwardRule())) {
      return false;
    }
    for (TaskAwardRule rule : getTaskAwardRule()) {
      if (rule.getLocalAwardStatus() == localAwardStatus) {
        return true;
      }
    }
    return false;
  }

  /**
   * The campaign counts as open only when TaskAwardStatus is 1.
   */
  public boolean resolveIsOpening() {
    return TaskAwardStatus == 1;
  }

  /**
   * True only when every rule has local status 4. An empty list gives false rather than true, so
   * "all opened" is never reported for a campaign with no rules.
   */
  public boolean resolveIsTaskRuleAllOpened() {
    if (ServerUtil.isCollectionEmpty(getTaskAwardRule())) {
      return false;
    }
    for (TaskAwardRule rule : getTaskAwardRule()) {
      if (rule.getLocalAwardStatus() != 4) {
        return false;
      }
    }
    return true;
  }

  /**
   * Largest resolveWatchTimeSecs over all rules. For example, rules needing 300 and 600 give 600.
   * An empty list gives 0, and because the running maximum starts at 0, the result is never
   * negative.
   */
  public int resolveMaxWatchTime() {
    if (ServerUtil.isCollectionEmpty(getTaskAwardRule())) {
      return 0;
    }
    int result = 0;
    for (TaskAwardRule rule : getTaskAwardRule()) {
      int taskTime = rule.resolveWatchTimeSecs();
      result = Math.max(result, taskTime);
    }
    return result;
  }

  public void setIsInitIcon(int IsInitIcon) {
    this.IsInitIcon = IsInitIcon;
  }

  public void setTaskAwardEndTime(long TaskAwardEndTime) {
    this.TaskAwardEndTime = TaskAwardEndTime;
  }

  public void setTaskAwardIcon(String TaskAwardIcon) {
    this.TaskAwardIcon = TaskAwardIcon;
  }

  public void setTaskAwardId(String TaskAwardId) {
    this.TaskAwardId = TaskAwardId;
  }

  public void setTaskAwardInstructions(String TaskAwardInstructions) {
    this.TaskAwardInstructions = TaskAwardInstructions;
  }

  public void setTaskAwardRule(List<TaskAwardRule> TaskAwardRule) {
    this.TaskAwardRule = TaskAwardRule;
  }

  public void setTaskAwardStartTime(long TaskAwardStartTime) {
    this.TaskAwardStartTime = TaskAwardStartTime;
  }

  public void setTaskAwardStatus(int TaskAwardStatus) {
    this.TaskAwardStatus = TaskAwardStatus;
  }
}
