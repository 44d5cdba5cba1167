/*
 * Card holding the portrait page-centre ad carousel. init binds a PageCenterAdModel to the pager.
 * setData feeds it activity results and shows the card only while the model reports page ads as
 * enabled. Once the user closes the card, it stays hidden and later results are ignored. On
 * attach, margins and size are overridden from CustomSettings, and destroy stops the model's
 * scroll runnable.
 */
package com.bytedance.live.sdk.player.view;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuPortraitCenterAdPageBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.model.PageCenterAdModel;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult;

/**
 * 竖屏页面广告view
 */
public class PortraitCenterAdPageView extends CardView {

    private PageCenterAdModel mPageCenterAdModel;

    private boolean mIsInit;

    /**
     * Set by the model's close listener. It stops setData from updating or re-showing the card.
     */
    private boolean mIsClose;

    public PortraitCenterAdPageView(Context context) {
        super(context);
        init(context);
    }

    public PortraitCenterAdPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PortraitCenterAdPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 配置悬浮窗广告的位置，根据上层传入的配置，动态设置它的 leftMargin，topMargin，width和height
     * 在onAttachedToWindow中调用
     */
    private void configFloatingAdPosition() {
        // The cast needs a parent that supplies margin-capable layout params. Those params exist
        // by the time the view is attached, which is why this runs from onAttachedToWindow.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.getLayoutParams();
        CustomSettings cs = CustomSettings.Holder.mSettings;

        // A zero setting keeps the layout's own margin, and a non-zero dp value replaces it. For
        // example, 16 becomes 16dp converted to pixels.
        if (cs.getPageCenterAdMarginLeft() != 0) {
            params.leftMargin = (int) SizeUtils.dp2px(cs.getPageCenterAdMarginLeft());
        }
        if (cs.getPageCenterAdMarginTop() != 0) {
            params.topMargin = (int) SizeUtils.dp2px(cs.getPageCenterAdMarginTop());
        }
        // TODO leftMargin和topMargin是否也需要做一个范围判断
        if (cs.getPageCenterAdWidth() > 0 && cs.getPageCenterAdHeight() > 0) {
            // Width and height are replaced only as a pair, when both are positive. Otherwise both
            // keep the layout's values.
            params.width = (int) SizeUtils.dp2px(cs.getPageCenterAdWidth());
            params.height = (int) SizeUtils.dp2px(cs.getPageCenterAdHeight());
        }

        this.setLayoutParams(params);
    }

    private void init(Context context) {
        TvuPortraitCenterAdPageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_portrait_center_ad_page, this, true);

        mPageCenterAdModel = new PageCenterAdModel(binding.portraitPageAds);
        mPageCenterAdModel.setIsPortrait(true);
        mPageCenterAdModel.setOnCloseListener(v -> {
            mIsClose = true;
            setVisibility(GONE);
        });
        binding.setPageCenterAdModel(mPageCenterAdModel);

        binding.portraitPageAds.addOnPageChangeListener(mPageCenterAdModel);
    }

    /**
     * Cancels the model's scroll runnable. Call this when the view is discarded.
     */
    public void destroy() {
        if (mPageCenterAdModel != null) {
            mPageCenterAdModel.cancelScrollRunnable();
        }
    }

    public PageCenterAdModel getPageCenterAdModel() {
        return mPageCenterAdModel;
    }
    /**
     * Delegates to the model with the given size, and returns false when there is no model.
     */
    public boolean isAdFloatingEnable(int size) {
        return mPageCenterAdModel != null ? mPageCenterAdModel.isAdFloatingEnable(size) : false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        configFloatingAdPosition();
    }

    public void setData(ActivityResult activityResult) {
        // After a close, results are dropped entirely, so the model's ads are not updated either.
        if (!mIsClose) {
            mPageCenterAdModel.updateAds(activityResult);
            int visibility = mPageCenterAdModel.isPageAdvertisementEnable() ? VISIBLE : GONE;
            setVisibility(visibility);
        }
    }

    public void setEventBus(EventBus eventBus) {
        if (mPageCenterAdModel != null) {
            mPageCenterAdModel.setEventBus(eventBus);
        }
    }
}
