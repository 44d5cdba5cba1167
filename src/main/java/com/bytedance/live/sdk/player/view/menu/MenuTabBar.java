/*
 * Draws a horizontally scrolling row of menu tabs with a small indicator under the selected one,
 * driven entirely by the menu page model. A titles event rebuilds every tab. An index event
 * recolours the tabs, slides the indicator and scrolls the row toward one end. A tab click only
 * writes its index into the model, and the visual change comes back through the listener, the same
 * route MenuPagerAdapter uses to move the pager. Tab colours come from custom settings when set,
 * otherwise from the UI config font colour, which has its own listener.
 */
package com.bytedance.live.sdk.player.view.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Dimension;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.listener.ObservableDataListener;
import com.bytedance.live.sdk.player.model.MenuPageModel;
import com.bytedance.live.sdk.player.model.UIConfigModel;
import com.bytedance.live.sdk.util.UIUtil;

import java.util.List;

public class MenuTabBar extends BaseMenuPageView {
    private View indicatorView;
    /**
     * Compared with each tab's integer tag to pick its colour and the indicator's target.
     */
    private int curPageIndex;
    private HorizontalScrollView horizontalScrollView;
    private MenuPageModel menuPageModel;
    private LinearLayout tabContainer;
    private int fontColor;

    public MenuTabBar(Context context) {
        this(context, null);
    }

    /**
     * The tag is the tab's position, set in updateContainerTab. Writing the model rather than a
     * pager lets every model listener react to the change.
     */
    private View.OnClickListener onClickListener = view -> {
        Integer index = (Integer) view.getTag();
        menuPageModel.setCurViewPagerItemIndex(index);
    };

    public MenuTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Slides the indicator from its laid-out left edge to the given left over 200 ms. Example:
     * laid out at 40 px with target 160 px, the translation is 120 px. fillAfter only holds the
     * drawn position; the real move happens when the animation ends.
     */
    private void changeIndicatorLeft(int left) {
        Animation mTranslateAnimation =
                new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, left - indicatorView.getLeft(),
                        Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
        mTranslateAnimation.setDuration(200L);
        // 状态保持
        mTranslateAnimation.setFillAfter(true);
        mTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                int top = indicatorView.getTop();
                int width = indicatorView.getWidth();
                int height = indicatorView.getHeight();
                // Clearing the animation would snap the view back to its old layout, so the layout
                // call right after it moves the view to its final place.
                indicatorView.clearAnimation();
                indicatorView.layout(left, top, left + width, top + height);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicatorView.getLayoutParams();
                if (params == null) {
                    params = new FrameLayout.LayoutParams(indicatorView.getWidth(), indicatorView.getHeight());
                    indicatorView.setLayoutParams(params);
                }
                // Recording the margin keeps the new position when a later layout pass runs.
                params.leftMargin = left;
                // Needed because setIndicatorViewPos hides the indicator when there is no tab at
                // the current index.
                indicatorView.setVisibility(VISIBLE);
            }
        });
        indicatorView.startAnimation(mTranslateAnimation);

    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.tvu_view_menu_tabbar, this, true);
        Drawable background = settings.getMenuTabBackgroundDrawable();
        // The inflated layout's own background stays unless settings give a drawable.
        if (background != null) {
            setBackground(background);
        }
        horizontalScrollView = findViewById(R.id.horizontalScrollView);
        tabContainer = findViewById(R.id.tab_container);
        indicatorView = findViewById(R.id.indicator_view);
        menuPageModel = menuDataManager.getMenuPageModel();
        indicatorView.setBackgroundColor(settings.getMenuFlowingTagColor());
        // Seeded from the model so the first colouring matches the current page before any event
        // arrives.
        curPageIndex = menuPageModel.getCurViewPagerItemIndex();
        fontColor = uiConfigManager.getUiConfigModel().getCommonFontColor();
        menuDataManager.getDataObserver().addListener((ObservableDataListener<MenuPageModel>) (model, what) -> {
            if (what == BR.menuTitles) {
                updateContainerTab(model.getMenuTitles());
            } else if (what == BR.curViewPagerItemIndex) {
                curPageIndex = model.getCurViewPagerItemIndex();
                updateTabColorAndIndicator();
                // Scrolls to an end, not to the tab. Indices 0 to 2 go to the left end and 3 or
                // more to the right; for example, index 4 scrolls fully right.
                horizontalScrollView.fullScroll(curPageIndex > 2 ? View.FOCUS_RIGHT : View.FOCUS_LEFT);
            }
        });
        uiConfigManager.getDataObserver().addListener((ObservableDataListener<UIConfigModel>) (model, what) -> {
            if (what == BR.commonFontColor) {
                fontColor = model.getCommonFontColor();
                updateTabColorAndIndicator();
            }
        });
    }

    private void setIndicatorViewPos() {
        // getChildAt returns null for an index outside the tabs, such as any index when no tabs
        // exist yet.
        View view = tabContainer.getChildAt(curPageIndex);
        if (view == null) {
            indicatorView.setVisibility(INVISIBLE);
            return;
        }
        // Puts the indicator's left edge 4 dp left of the tab's centre. Example: left 100 px,
        // width 80 px and 4 dp = 8 px give 100 + 40 − 8 = 132.
        int left = view.getLeft() + view.getWidth() / 2 - SizeUtils.dp2px(4.0f);
        changeIndicatorLeft(left);
    }

    private void updateContainerTab(List<Pair<Integer, String>> menuTitles) {
        tabContainer.removeAllViews();
        // The tag i links each tab to its pager index for clicks and colouring.
        for (int i = 0; i < menuTitles.size(); i++) {
            Pair<Integer, String> pair = menuTitles.get(i);
            TextView textView =
                    (TextView) LayoutInflater.from(context).inflate(R.layout.tvu_menu_name_view, tabContainer, false);
            if (CustomSettings.Holder.mSettings.getMenuFontStyle() != null) {
                textView.setTypeface(CustomSettings.Holder.mSettings.getMenuFontStyle());
            }
            // A size of 0 means none is set; otherwise it is applied in sp.
            if (CustomSettings.Holder.mSettings.getMenuFontSize() != 0) {
                textView.setTextSize(Dimension.SP, CustomSettings.Holder.mSettings.getMenuFontSize());
            }
            // Width bounds follow the final text size in pixels. Example: 42 px text gives a
            // minimum of 168 px and a maximum of 336 px.
            int minWidth = (int) textView.getTextSize() * 4;
            int maxWidth = (int) (textView.getTextSize() * 8);
            textView.setMinWidth(minWidth);
            textView.setMaxWidth(maxWidth);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = lp.leftMargin = (int) UIUtil.dip2px(context, 12);
            textView.setTag(i);
            textView.setText(pair.second);
            textView.setOnClickListener(onClickListener);
            tabContainer.addView(textView, lp);
        }
        // New tabs need colours and an indicator position right away, since no index event may
        // follow.
        updateTabColorAndIndicator();
    }

    private void updateTabColorAndIndicator() {
        // first is the unselected colour and second the selected one.
        Pair<Integer, Integer> menuFontColor = CustomSettings.Holder.mSettings.getMenuFontColor();
        if (menuFontColor == null) {
            // Subtracting 0x80000000 lowers only the alpha byte for unselected tabs. Example:
            // 0xFF333333 becomes 0x7F333333, about half opaque.
            menuFontColor = new Pair<>(fontColor - 0x80000000, fontColor);
        }
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView childAt = (TextView) tabContainer.getChildAt(i);
            int color = ((int) childAt.getTag()) == curPageIndex ? menuFontColor.second : menuFontColor.first;
            childAt.setTextColor(color);
        }
        // Posted so the tab positions are read after the new tabs are laid out; before layout,
        // getLeft and getWidth return 0.
        tabContainer.post(() -> setIndicatorViewPos());
    }
}
