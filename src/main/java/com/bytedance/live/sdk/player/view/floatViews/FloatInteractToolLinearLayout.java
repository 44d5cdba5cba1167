/*
 * Container that shows at most three floating interaction-tool entries in a column and collapses
 * the rest behind a "more" button with a count, which opens a MoreInteractToolDialog. At
 * construction it creates one view per supported type and subscribes to each view's
 * logical-visibility changes. A tool turning visible is put into canShowFloatViews, which is
 * re-sorted by server creation time with the newest first, and a tool turning hidden is removed.
 * Each change rebuilds the column and refreshes an open dialog. Sibling floating views under the
 * same LinearLayout parent report their visibility, and their slots are subtracted from the three.
 */
package com.bytedance.live.sdk.player.view.floatViews;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.dialog.MoreInteractToolDialog;
import com.bytedance.live.sdk.player.listener.InteractFloatViewListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

public class FloatInteractToolLinearLayout extends FloatingLinearLayout
        implements LanguageManager.LanguageManagerListener {

    /**
     * Slots shared with sibling floating views; tools get this number minus otherViewsCount.
     */
    private static final int MAX_CHILD_COUNT = 3;
    /**
     * Number of tools placed in the column by the last updateViews; updateMoreView subtracts it to
     * get the overflow count.
     */
    private int realChildCount;
    // 同一父布局中其他浮窗占用的位置数, 购物车占两个
    private int otherViewsCount;
    LinearLayout interToolContainer;
    FrameLayout moreContainer;
    TextView moreTipTV;
    TextView moreCountTV;
    MoreInteractToolDialog moreInteractToolDialog;
    /**
     * Created on the first add and shared by every child, with a 6dp bottom margin.
     */
    LinearLayout.LayoutParams childLP;

    public FloatInteractToolLinearLayout(Context context) {
        this(context, null);
    }

    /**
     * 支持的类型.
     */
    List<Integer> supportFloatViewTypes =
            Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8);

    /**
     * Every tool created in initFloatViews, in type order; used for lookup by type and for detach
     * notification.
     */
    List<InteractFloatViewListener> allFloatViews = new ArrayList<>();
    /**
     * Tools whose logical flag is true, newest first. The first realChildCount go into the column,
     * and the whole list is given to the dialog.
     */
    List<InteractFloatViewListener> canShowFloatViews = new LinkedList<>();

    public FloatInteractToolLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Dismisses and drops any dialog, so the next one is built from the current list.
     */
    private void destroyMoreInteractToolDialog() {
        if (moreInteractToolDialog != null) {
            if (moreInteractToolDialog.isShowing()) {
                moreInteractToolDialog.dismiss();
            }
            moreInteractToolDialog = null;
        }
    }

    private boolean isMoreInteractToolDialogShowing() {
        return moreInteractToolDialog != null && moreInteractToolDialog.isShowing();
    }

    private void addInteractFloatView(InteractFloatViewListener interactFloatView) {
        View floatView = interactFloatView.getFloatView();
        if (childLP == null) {
            childLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            childLP.bottomMargin = SizeUtils.dp2px(6);
        }
        interToolContainer.addView(floatView, childLP);
    }

    private void init() {
        setMovable(CustomSettings.Holder.mSettings.isFloatInteractToolMovable());
        LanguageManager.getInstance().addListener(this);
        LayoutInflater.from(getContext()).inflate(R.layout.tvu_view_float_interacttool_linearlayout, this, true);
        interToolContainer = findViewById(R.id.interact_tool_container);
        moreContainer = findViewById(R.id.interact_tool_more_container);
        moreTipTV = findViewById(R.id.more_tip_tv);
        moreCountTV = findViewById(R.id.more_count_tv);
        moreContainer.setOnClickListener(v -> {
            showMoreInteractToolDialog();
        });
        initFloatViews();
    }

    private void initFloatViews() {
        for (int i = 0; i < supportFloatViewTypes.size(); i++) {
            // getFloatViewByType throws for a type without a case, so every entry in
            // supportFloatViewTypes needs one.
            InteractFloatViewListener floatView =
                    getFloatViewByType(getContext(), (int) supportFloatViewTypes.get(i));
            allFloatViews.add(floatView);
            final int interactFloatViewType = floatView.getInteractFloatViewType();
            // The type is captured in a final local for the lambda; on change the tool is looked
            // up again in allFloatViews.
            floatView.setLogicVisibleChangedListener(visible -> onFloatViewLogicVisibleChanged(interactFloatViewType, visible));
        }
    }

    private void onFloatViewLogicVisibleChanged(int floatViewType, boolean visible) {
        if (visible) {
            InteractFloatViewListener floatViewByType = getByType(allFloatViews, floatViewType);
            // Removing first keeps a tool from appearing twice when it reports visible again.
            removeFloatView(canShowFloatViews, floatViewType);
            canShowFloatViews.add(0, floatViewByType);
            // Newest first. Collections.sort is stable, so among equal times the tool just
            // inserted at index 0 stays ahead. Example: existing times 30 and 10 plus a new 20
            // give 30, 20, 10.
            Collections.sort(canShowFloatViews, (o1, o2) -> Long.compare(o2.getServerCreateTime(), o1.getServerCreateTime()));
        } else {
            removeFloatView(canShowFloatViews, floatViewType);
        }
        updateViews();
        // The open dialog is given the updated list after the column has been rebuilt.
        if (isMoreInteractToolDialogShowing()) {
            moreInteractToolDialog.updateGrid(canShowFloatViews);
        }
    }

    private void removeFloatView(List<InteractFloatViewListener> floatViews, int floatViewType) {
        InteractFloatViewListener oldView = getByType(floatViews, floatViewType);
        if (oldView != null) {
            floatViews.remove(oldView);
        }
    }

    private InteractFloatViewListener getByType(List<InteractFloatViewListener> floatViews, int floatViewType) {
        for (InteractFloatViewListener interactFloatViewListener : floatViews) {
            if (interactFloatViewListener.getInteractFloatViewType() == floatViewType) {
                return interactFloatViewListener;
            }
        }
        return null;
    }

    private InteractFloatViewListener getFloatViewByType(Context context, int floatViewType) {
        // Types 1 and 2 build the same view class with different arguments (2 and 4); any other
        // value falls through to the exception.
        switch (floatViewType) {
            case 1:
                return new FloatingAwardView(context, 2);
            case 2:
                return new FloatingAwardView(context, 4);
            case 3:
                return new FloatingQuestionnaireView(context);
            case 4:
                return new FloatingAnnouncementView(context);
            case 5:
                return new FloatingVoteView(context);
            case 6:
                return new FloatingQuizView(context);
            case 7:
                return new FloatingTaskAwardView(context);
            case 8:
                return new FloatingCheckInView(context);
            default:
                break;
        }
        throw new RuntimeException("Unsupported floatViewType: " + floatViewType);
    }

    private void updateViews() {
        // The column is rebuilt from scratch each time, so its order always follows
        // canShowFloatViews.
        interToolContainer.removeAllViews();
        int childCount = canShowFloatViews.size();
        int maxChildCount = MAX_CHILD_COUNT - otherViewsCount;
        // Math.max clamps a negative remainder to zero when siblings take more than three slots.
        // Example: a visible shopping card takes 2, leaving 1; with four showable tools the column
        // holds 1 and "more" shows 3.
        realChildCount = Math.min(childCount, Math.max(0, maxChildCount));
        for (int i = 0; i < realChildCount; i++) {
            InteractFloatViewListener interactFloatViewListener = canShowFloatViews.get(i);
            addInteractFloatView(interactFloatViewListener);
        }

        updateMoreView();
    }

    private void updateMoreView() {
        // Tools left out of the column; zero or less hides the "more" button.
        int moreCount = canShowFloatViews.size() - realChildCount;
        if (moreCount > 0) {
            moreContainer.setVisibility(View.VISIBLE);
            moreCountTV.setText(String.valueOf(moreCount));
        } else {
            moreContainer.setVisibility(View.GONE);
        }
    }

    private void showMoreInteractToolDialog() {
        // Any previous dialog is dismissed first, so only one exists at a time.
        destroyMoreInteractToolDialog();
        moreInteractToolDialog = new MoreInteractToolDialog(getContext(), canShowFloatViews);
        moreInteractToolDialog.show();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LanguageManager.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters the language listener, closes the dialog and tells every created tool,
        // including those not in the column, that the container is gone.
        LanguageManager.getInstance().removeListener(this);
        destroyMoreInteractToolDialog();
        for (InteractFloatViewListener allFloatView : allFloatViews) {
            allFloatView.onParentDetachedFromWindow();
        }
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE lang, int langType, Properties properties) {
        // Only the "more" label is localized here; each tool handles its own text.
        moreTipTV.setText(properties.getProperty("more"));
    }

    /**
     * 其他浮窗告知一下浮窗容器
     * @param visible true 可见
     */
    public void onOtherFloatViewVisibleStatusChanged(View otherFloatView, boolean visible) {
        ViewParent viewParent = otherFloatView.getParent();
        // Only siblings that share this view's LinearLayout parent count against the slots; any
        // other caller is ignored.
        if (viewParent == getParent() && viewParent instanceof LinearLayout) {
            // A shopping card takes two slots; any other floating view takes one.
            int viewCount = otherFloatView instanceof FloatingShoppingCardView ?
                    2 : 1;
            int otherViewsCount = this.otherViewsCount;
            // The count follows paired visible and hidden reports, and updateViews clamps a
            // negative slot remainder to zero.
            this.otherViewsCount = visible ? otherViewsCount + viewCount : otherViewsCount - viewCount;
            updateViews();
        }
    }
}
