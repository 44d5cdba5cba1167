/*
 * Hosts the live room's floating widgets and two LinearLayout areas, one on the right and one at
 * the top left. The widgets are the interact tool column, shopping card, link-call view and ad
 * view. After inflation, onFinishInflate finds the children and routes the three widgets'
 * logical-visibility callbacks to the interact tool layout. It then applies positions and sizes
 * from CustomSettings. A view is moved by detaching it from its current parent and re-adding it
 * either to this FrameLayout with gravity and dp margins or to one of the two areas with a 10 dp
 * gap.
 */
package com.bytedance.live.sdk.player.view.floatViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bytedance.live.common.utils.BarUtils;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.model.vo.CustomSize;
import com.bytedance.live.sdk.player.model.vo.SimpleLayoutParams;
import com.bytedance.live.sdk.player.view.link.FloatingLinkCallView;
import com.bytedance.live.sdk.util.UIUtil;

public class FloatingContainer extends FrameLayout {

    /**
     * Assigned in onFinishInflate; configFloatingViewsPositionAndSize reads it, so it runs only
     * after that assignment.
     */
    TVULiveRoomServer roomServer;

    FloatInteractToolLinearLayout floatInteractToolLinearLayout;
    FloatingShoppingCardView floatingShoppingCardView;
    FloatingLinkCallView floatingLinkCallView;
    FloatingAdView floatingAdView;
    LinearLayout floatingLL;
    LinearLayout leftTopFloatingLL;


    public FloatingContainer(Context context) {
        super(context);
    }

    public FloatingContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 调整子控件位置
     *
     * @param view         子控件
     * @param adjustParams 设置，null则不生效
     */
    public void adjustChildViewPosition(View view, SimpleLayoutParams adjustParams) {
        // Null settings leave the view where the layout XML placed it.
        if (adjustParams == null) {
            return;
        }
        addChildViewInFrameLayout(view, adjustParams);
    }

    public void addChildViewInFrameLayout(View view, SimpleLayoutParams adjustParams) {
        // A view that still has a parent cannot be added again, so it is detached first.
        UIUtil.removeViewFromParent(view);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = adjustParams.getGravity();
        layoutParams.leftMargin = SizeUtils.dp2px(adjustParams.getMarginLeftDp());
        layoutParams.topMargin = SizeUtils.dp2px(adjustParams.getMarginTopDp());
        layoutParams.rightMargin = SizeUtils.dp2px(adjustParams.getMarginRightDp());
        layoutParams.bottomMargin = SizeUtils.dp2px(adjustParams.getMarginBottomDp());
        // A width of 0 keeps WRAP_CONTENT. Negative values pass through unchanged so MATCH_PARENT
        // and WRAP_CONTENT constants work. Positive values are taken as dp and converted.
        if (adjustParams.getWidth() != 0) {
            layoutParams.width =
                    adjustParams.getWidth() < 0 ? adjustParams.getWidth() : SizeUtils.dp2px(adjustParams.getWidth());
        }
        if (adjustParams.getHeight() != 0) {
            layoutParams.height =
                    adjustParams.getHeight() < 0 ? adjustParams.getHeight() : SizeUtils.dp2px(adjustParams.getHeight());
        }
        addView(view, layoutParams);
    }

    /**
     * @param view       被添加的view
     * @param leftTop    true-左上角功能区 false-右侧功能区
     * @param addToLast  true-添加到功能区最后一个 false-添加到功能区第一个
     * @param customSize 自定义宽高，null则按默认添加（即包裹内容）
     */
    public void addChildViewInLinearLayout(View view, boolean leftTop, boolean addToLast, CustomSize customSize) {
        UIUtil.removeViewFromParent(view);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 10 dp gap goes below each item in the top-left area and above each item in the right
        // area.
        LinearLayout targetParent = leftTop ? leftTopFloatingLL : floatingLL;
        if (leftTop) {
            layoutParams.bottomMargin = SizeUtils.dp2px(10);
        } else {
            layoutParams.topMargin = SizeUtils.dp2px(10);
        }
        // Without a custom size the view wraps its content.
        if (customSize != null) {
            layoutParams.width = SizeUtils.dp2px(customSize.getWidthDp());
            layoutParams.height = SizeUtils.dp2px(customSize.getHeightDp());
        }

        if (addToLast) {
            targetParent.addView(view, layoutParams);
        } else {
            // Index 0 places the view first in the area.
            targetParent.addView(view, 0, layoutParams);
        }
    }

    /**
     * 配置FloatingXXXView view的布局参数
     */
    private void configFloatingViewsPositionAndSize() {
        // Settings are applied in order. Positions come first, then sizes, because resizing edits
        // whatever layout params the move produced.
        CustomSettings customSettings = CustomSettings.Holder.mSettings;

        // 1、调整一些子控件位置
        // 调整FloatingShoppingCardView位置
        adjustChildViewPosition(floatingShoppingCardView, customSettings.getFloatingShoppingCardLayoutParams());

        // 调整FloatAd位置
        adjustChildViewPosition(floatingAdView, customSettings.getFloatAdLayoutParams());

        // 调整FloatInteractToolLinearLayout位置
        if (roomServer.isPortraitLiveRoom()) {
            // 竖屏直播间，将功能区放到左上角功能区
            addChildViewInLinearLayout(floatInteractToolLinearLayout,
                    true,
                    false,
                    null);
        }
        // In a portrait room the tool layout was just moved to the front of the top-left area. If
        // custom tool params exist, this call moves it again into the FrameLayout, so the custom
        // params win.
        adjustChildViewPosition(floatInteractToolLinearLayout, customSettings.getFloatInteractToolLayoutParams());

        // 2、调整悬浮在直播间的控件尺寸
        // 调整FloatAdView尺寸
        CustomSize customSize = customSettings.getFloatAdSize();
        // Defaults are 88×88 dp in a portrait room and 52×52 dp otherwise.
        if (customSize == null) {
            if (roomServer.isPortraitLiveRoom()) {
                customSize = new CustomSize(88, 88);
            } else {
                customSize = new CustomSize(52, 52);
            }
        }
        // Always runs, since customSize is non-null by this point.
        adjustChildViewSize(floatingAdView, customSize);
    }

    /**
     * 调整子控件尺寸
     *
     * @param view       子控件
     * @param customSize 尺寸，null则不生效
     */
    private void adjustChildViewSize(View view, CustomSize customSize) {
        if (customSize == null) {
            return;
        }
        // The cast works for both FrameLayout and LinearLayout params, which extend
        // MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
        layoutParams.width = SizeUtils.dp2px(customSize.getWidthDp());
        layoutParams.height = SizeUtils.dp2px(customSize.getHeightDp());
        // Setting the params back makes the view lay out again with the new size.
        view.setLayoutParams(layoutParams);
    }

    public FloatInteractToolLinearLayout getFloatInteractToolLinearLayout() {
        return floatInteractToolLinearLayout;
    }

    public FloatingAdView getFloatingAdView() {
        return floatingAdView;
    }

    public LinearLayout getFloatingLL() {
        return floatingLL;
    }

    public FloatingLinkCallView getFloatingLinkCallView() {
        return floatingLinkCallView;
    }

    public FloatingShoppingCardView getFloatingShoppingCardView() {
        return floatingShoppingCardView;
    }

    public LinearLayout getLeftTopFloatingLL() {
        return leftTopFloatingLL;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        roomServer = TVULiveRoomServer.Holder.getServer();

        // 右侧功能区
        floatingLL = findViewById(R.id.floating_views_ll);
        // 左上角功能区
        leftTopFloatingLL = findViewById(R.id.floating_views_left_top_ll);
        // Insets the top-left area 10 dp from the left and 90 dp below the status bar.
        leftTopFloatingLL.setPadding(SizeUtils.dp2px(10), BarUtils.getStatusBarHeight() + SizeUtils.dp2px(90), 0, 0);

        // 获取各个子控件实例
        floatInteractToolLinearLayout = findViewById(R.id.floating_interacttool_ll);
        floatingShoppingCardView = findViewById(R.id.floating_shopping_card);
        floatingLinkCallView = findViewById(R.id.floating_link_call_view);
        floatingAdView = findViewById(R.id.floating_ad_view);

        // 监听子控件的可见状态，FloatInteractToolLinearLayout 需要动态联动
        floatingShoppingCardView.setLogicVisibleListener(isVisible -> {
            floatInteractToolLinearLayout.onOtherFloatViewVisibleStatusChanged(floatingShoppingCardView, isVisible);
        });
        floatingLinkCallView.setLogicVisibleListener(isVisible -> {
            floatInteractToolLinearLayout.onOtherFloatViewVisibleStatusChanged(floatingLinkCallView, isVisible);
        });
        floatingAdView.setLogicVisibleListener(isVisible -> {
            floatInteractToolLinearLayout.onOtherFloatViewVisibleStatusChanged(floatingAdView, isVisible);
        });

        // 配置子控件布局参数
        configFloatingViewsPositionAndSize();
    }
}
