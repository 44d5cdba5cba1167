/*
 * Holds typed references to the 33 id-carrying views of the task award layout, among them five
 * custom page views from the taskaward package, a BlurView, a ViewPager and a TextSwitcher. The
 * subclass passes each view once into the protected constructor, which stores it in a final field.
 * The static factories inflate the layout or wrap an inflated root, and each ends in a library
 * call keyed by the layout id.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.dialog.taskaward.ActivityRulePageView;
import com.bytedance.live.sdk.player.dialog.taskaward.AwardOpenResultPageView;
import com.bytedance.live.sdk.player.dialog.taskaward.TaskAwardFillInfoPageView;
import com.bytedance.live.sdk.player.dialog.taskaward.TaskAwardLoadingPageView;
import com.bytedance.live.sdk.player.dialog.taskaward.TaskAwardWinRecordPageView;
import com.bytedance.live.sdk.player.view.RoundImageView;
import com.bytedance.live.sdk.player.view.TVUAbstractSizeFrameLayout;
import com.bytedance.live.sdk.player.view.blurview.BlurView;

/**
 * Binding for the tvu_dialog_task_award layout; no variables.
 */
public abstract class TvuDialogTaskAwardBinding extends ViewDataBinding {
    public final LinearLayout activityRuleBtn;
    /**
     * activityRulePageView, fillInfoPageView, loadingPageView, openResultPageView and
     * winRecordPageView are the five fields typed with page classes from the taskaward package.
     */
    public final ActivityRulePageView activityRulePageView;
    public final TextView activityRuleText;
    /**
     * anchorLine and bgView are typed as plain View, so only View methods are available on them
     * without a cast.
     */
    public final View anchorLine;
    public final TextView awardCountTv;
    public final TextView awardDescText;
    /**
     * Typed as RoundImageView from the player.view package, not a plain ImageView.
     */
    public final RoundImageView awardImg;
    public final TextView awardNameTv;
    public final TextView awardPercentTv;
    public final View bgView;
    public final BlurView blurViewPage;
    public final LinearLayout bottomSeeAwardDetailBtn;
    public final TextView bottomSeeAwardDetailText;
    public final TextView bottomSeeAwardTipText;
    public final ImageView closeBlurLayoutBtn;
    public final ImageView closeBtn;
    public final TaskAwardFillInfoPageView fillInfoPageView;
    public final TextView headerTitle;
    public final TaskAwardLoadingPageView loadingPageView;
    public final LinearLayout mainContentPage;
    public final TextView openAwardBtn;
    public final AwardOpenResultPageView openResultPageView;
    public final TextView openedCountText;
    public final FrameLayout rootLayout;
    public final LinearLayout taskRecordBtn;
    public final TextView taskRecordText;
    /**
     * A TextSwitcher needs its two child views, from the layout or a factory, before setText can
     * show text. setText fills the hidden child and switches to it.
     */
    public final TextSwitcher textSwitcher;
    public final LinearLayout topLl;
    /**
     * The androidx ViewPager shows nothing until an adapter is set on it.
     */
    public final ViewPager viewPager;
    public final FrameLayout viewpagerContainer;
    public final TVUAbstractSizeFrameLayout viewpagerIndicatorContainer;
    public final TextView watchedTimeText;
    public final TaskAwardWinRecordPageView winRecordPageView;

    /**
     * The views arrive in the same name-sorted order as the fields, and a subclass must pass them
     * in exactly this order. Many neighbours share a type such as TextView, so a swap would still
     * compile.
     */
    protected TvuDialogTaskAwardBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout activityRuleBtn, ActivityRulePageView activityRulePageView, TextView activityRuleText, View anchorLine, TextView awardCountTv, TextView awardDescText, RoundImageView awardImg, TextView awardNameTv, TextView awardPercentTv, View bgView, BlurView blurViewPage, LinearLayout bottomSeeAwardDetailBtn, TextView bottomSeeAwardDetailText, TextView bottomSeeAwardTipText, ImageView closeBlurLayoutBtn, ImageView closeBtn, TaskAwardFillInfoPageView fillInfoPageView, TextView headerTitle, TaskAwardLoadingPageView loadingPageView, LinearLayout mainContentPage, TextView openAwardBtn, AwardOpenResultPageView openResultPageView, TextView openedCountText, FrameLayout rootLayout, LinearLayout taskRecordBtn, TextView taskRecordText, TextSwitcher textSwitcher, LinearLayout topLl, ViewPager viewPager, FrameLayout viewpagerContainer, TVUAbstractSizeFrameLayout viewpagerIndicatorContainer, TextView watchedTimeText, TaskAwardWinRecordPageView winRecordPageView) {
        // The local field count sets how many observable slots the base class keeps for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.activityRuleBtn = activityRuleBtn;
        this.activityRulePageView = activityRulePageView;
        this.activityRuleText = activityRuleText;
        this.anchorLine = anchorLine;
        this.awardCountTv = awardCountTv;
        this.awardDescText = awardDescText;
        this.awardImg = awardImg;
        this.awardNameTv = awardNameTv;
        this.awardPercentTv = awardPercentTv;
        this.bgView = bgView;
        this.blurViewPage = blurViewPage;
        this.bottomSeeAwardDetailBtn = bottomSeeAwardDetailBtn;
        this.bottomSeeAwardDetailText = bottomSeeAwardDetailText;
        this.bottomSeeAwardTipText = bottomSeeAwardTipText;
        this.closeBlurLayoutBtn = closeBlurLayoutBtn;
        this.closeBtn = closeBtn;
        this.fillInfoPageView = fillInfoPageView;
        this.headerTitle = headerTitle;
        this.loadingPageView = loadingPageView;
        this.mainContentPage = mainContentPage;
        this.openAwardBtn = openAwardBtn;
        this.openResultPageView = openResultPageView;
        this.openedCountText = openedCountText;
        this.rootLayout = rootLayout;
        this.taskRecordBtn = taskRecordBtn;
        this.taskRecordText = taskRecordText;
        this.textSwitcher = textSwitcher;
        this.topLl = topLl;
        this.viewPager = viewPager;
        this.viewpagerContainer = viewpagerContainer;
        this.viewpagerIndicatorContainer = viewpagerIndicatorContainer;
        this.watchedTimeText = watchedTimeText;
        this.winRecordPageView = winRecordPageView;
    }

    /**
     * A non-null root supplies the layout parameters of the new view, and attachToRoot true also
     * adds the view to it. The default component fills the last argument.
     */
    public static TvuDialogTaskAwardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the view is left unattached.
     */
    public static TvuDialogTaskAwardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuDialogTaskAwardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The library creates the binding registered for this layout id, and the cast relies on it
        // extending this class.
        return (TvuDialogTaskAwardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_dialog_task_award, root, attachToRoot, component);
    }

    @Deprecated
    public static TvuDialogTaskAwardBinding inflate(LayoutInflater inflater, Object component) {
        return (TvuDialogTaskAwardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_dialog_task_award, null, false, component);
    }

    /**
     * The view must be the root of an inflated tvu_dialog_task_award layout.
     */
    public static TvuDialogTaskAwardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuDialogTaskAwardBinding bind(View view, Object component) {
        return (TvuDialogTaskAwardBinding) ViewDataBinding.bind(component, view, R.layout.tvu_dialog_task_award);
    }
}
