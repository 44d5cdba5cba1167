/*
 * Supplies prize cards to a ViewPager and tracks the selected page so the pager can advance
 * itself. With more than one prize it runs in loop mode. In that mode it reports a very large page
 * count and maps each page to a prize by remainder, so swiping appears endless in both directions.
 * Both constructors register the adapter as the pager's page listener, so currentPageIndex follows
 * every page change, and scrollNextPage steps forward from there.
 */
package com.bytedance.live.sdk.player.dialog.award;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.generate.AwardCondition;
import com.bytedance.live.sdk.player.model.vo.generate.AwardItemConfig;

import java.util.ArrayList;
import java.util.List;

public class MultAwardPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    /**
     * Repeat factor for loop mode; it is even, so half of size times this is always a multiple of
     * size.
     */
    final int multipleCount = 100000;
    boolean isLoopMode;
    List<AwardItemConfig> multAwardList;
    ViewPager viewPager;
    boolean isJoined;

    private boolean isHasTask;

    private AwardCondition condition;

    private Award award;

    public MultAwardPagerAdapter(Award award, ViewPager viewPager, boolean isJoined) {
        this.award = award;
        this.viewPager = viewPager;
        this.isJoined = isJoined;
        this.condition = award.getAwardContext().getAwardCondition();
        // A task exists when a barrage password or any of the quiz, questionnaire, check-in, vote
        // or right-quiz conditions is non-empty. Each card receives this flag as its
        // compact-layout switch.
        isHasTask = !StringUtils.isEmpty(award.getBarragePwd()) || !StringUtils.isEmpty(condition.getQuiz()) || !StringUtils.isEmpty(condition.getQuestionnaire()) || !StringUtils.isEmpty(condition.getCheckIn()) || !StringUtils.isEmpty(condition.getVote()) || !StringUtils.isEmpty(condition.getRightQuiz());
        multAwardList = award.getAwardContext().getAwardItemConfigs();
        isLoopMode = multAwardList.size() > 1;
        this.viewPager.addOnPageChangeListener(this);
    }

    /**
     * Shows one chosen prize with the joined and task flags forced true: a non-null config becomes
     * the only page with looping off, while null falls back to all prizes.
     */
    public MultAwardPagerAdapter(Award award, ViewPager viewPager, AwardItemConfig awardItemConfig) {
        this.award = award;
        this.viewPager = viewPager;
        isJoined = true;
        this.condition = award.getAwardContext().getAwardCondition();
        isHasTask = true;
        if (awardItemConfig != null) {
            multAwardList = new ArrayList<>();
            multAwardList.add(awardItemConfig);
            isLoopMode = false;
        } else {
            multAwardList = award.getAwardContext().getAwardItemConfigs();
            isLoopMode = multAwardList.size() > 1;
        }
        this.viewPager.addOnPageChangeListener(this);
    }


    @Override
    public int getCount() {
        if (isLoopMode) {
            return multAwardList.size() * multipleCount;
        } else {
            return multAwardList.size();
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int realPosition = position;
        if (isLoopMode) {
            // For example, with 3 prizes, page 150001 maps to 150001 % 3 = 1, the second prize.
            realPosition = position % multAwardList.size();
        }
        AwardItemConfig awardItemConfig = multAwardList.get(realPosition);
        MultAwardItemView multAwardItemView = new MultAwardItemView(container.getContext(), awardItemConfig, isHasTask, award.getAwardContext().getAwardThemeUrl(), award.getAwardContext().getIsHideAwardNum());
        container.addView(multAwardItemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return multAwardItemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged instead of
        // reusing cards.
        return POSITION_NONE;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    private int currentPageIndex;

    @Override
    public void onPageSelected(int position) {
        Log.i("TAG", "onPageSelected: " + position);
        currentPageIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setStartPagePos(int realPosition) {
        if (isLoopMode) {
            // Starts in the middle so the user can swipe both ways. With 3 prizes the count is
            // 300000 and softPoint is 150000; since 150000 % 3 = 0, the page shown is exactly
            // prize realPosition. The jump is not animated.
            int softPoint = multAwardList.size() * multipleCount / 2;
            viewPager.setCurrentItem(softPoint + realPosition, false);
        } else {
            viewPager.setCurrentItem(realPosition, false);
        }
    }

    public void scrollNextPage() {
        // Smooth-scrolls one page past the last selected page; the new page's onPageSelected then
        // updates currentPageIndex again.
        viewPager.setCurrentItem(++currentPageIndex);
    }
}
