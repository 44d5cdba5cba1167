/*
 * Supplies ViewPager pages, one TaskAwardRuleItemView per award rule of the dialog's config. With
 * more than 3 rules it switches to loop mode. In loop mode the page count is multiplied by 10000
 * and each position maps to rule position modulo the rule count, so swiping seems endless in both
 * directions. setStartPagePos starts near the middle of that range. The index helpers turn the
 * pager's current item back into rule indices.
 */
package com.bytedance.live.sdk.player.dialog.taskaward;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardConfig;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardRule;

import java.util.List;

public class TaskAwardPagerAdapter extends PagerAdapter {
    TaskAwardConfig taskAwardConfig;
    List<TaskAwardRule> taskAwardRuleList;
    TaskAwardDialog taskAwardDialog;
    ViewPager viewPager;
    final int multipleCount = 10000;
    boolean isLoopMode;

    public TaskAwardPagerAdapter(TaskAwardDialog taskAwardDialog, ViewPager viewPager) {
        this.taskAwardDialog = taskAwardDialog;
        taskAwardConfig = taskAwardDialog.taskAwardConfig;
        taskAwardRuleList = taskAwardConfig.getTaskAwardRule();
        // Loop mode is fixed at construction from the list size, so later changes to the rule list
        // do not switch it.
        isLoopMode = taskAwardRuleList.size() > 3;
        this.viewPager = viewPager;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // For example, 5 rules in loop mode give 50000 pages, while 3 rules give exactly 3.
        return isLoopMode ? taskAwardRuleList.size() * multipleCount : taskAwardRuleList.size();
    }

    public int getCurTaskRuleIdx() {
        // For example, with 5 rules, item 25002 maps to rule 2.
        return isLoopMode ? (viewPager.getCurrentItem() % taskAwardRuleList.size()) : viewPager.getCurrentItem();
    }

    /**
     * Loop mode wraps past the last rule, so with 5 rules, item 25004 gives rule 0. Otherwise,
     * stepping past the last rule gives null, for example current item 2 of 3.
     */
    public Integer getNextTaskRuleIdx() {
        int idx = viewPager.getCurrentItem() + 1;
        if (isLoopMode) {
            idx = idx % taskAwardRuleList.size();
        } else {
            if (idx >= taskAwardRuleList.size()) {
                return null;
            }
        }
        return idx;
    }

    /**
     * Without loop mode, the first page has no previous rule and null is returned. In loop mode
     * with 5 rules, item 25000 gives rule 4.
     */
    public Integer getPreTaskRuleIdx() {
        int idx = viewPager.getCurrentItem() - 1;
        if (isLoopMode) {
            idx = idx % taskAwardRuleList.size();
        } else {
            if (idx < 0) {
                return null;
            }
        }
        return idx;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Each call builds a new rule view with no recycling; destroyItem removes it from the
        // container again.
        int showPos = isLoopMode ? (position % taskAwardRuleList.size()) : position;
        TaskAwardRule taskAwardRule = taskAwardRuleList.get(showPos);
        TaskAwardRuleItemView pageView = new TaskAwardRuleItemView(
                container.getContext(),
                taskAwardRule
        );
        container.addView(pageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return pageView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object returned by instantiateItem is the view itself, so identity comparison
        // is enough.
        return view == object;
    }

    public void setStartPagePos(int code) {
        if (isLoopMode) {
            // size × 10000 / 2 equals size × 5000, which is always a multiple of the size. Adding
            // code therefore lands on rule code: with 5 rules and code 2, the item is 25002, which
            // maps to rule 2. Passing false skips the scroll animation.
            viewPager.setCurrentItem((taskAwardRuleList.size() * multipleCount / 2) + code, false);
        } else {
            viewPager.setCurrentItem(code, false);
        }
    }
}
