/*
 * Wires the task award dialog layout to typed view fields and runs the binding refresh cycle for a
 * layout with no bound variables. A static table maps 32 view ids to slots 1 to 32 of the array
 * that mapBindings fills, and slot 0 is the root FrameLayout. The private constructor casts each
 * slot into the matching parent-constructor parameter. The dirty flag word is the only mutable
 * state: invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it without
 * touching any view, all under the instance lock.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

public class TvuDialogTaskAwardBindingImpl extends TvuDialogTaskAwardBinding  {

    /**
     * Null because this layout includes no other layouts that need bindings of their own.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view resource ids and values are indexes into the bindings array; each index
        // must match the cast used for the same view in the private constructor, or the field gets
        // the wrong view or a ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.bg_view, 1);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.main_content_page, 2);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.top_ll, 3);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.anchor_line, 4);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.watched_time_text, 5);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.opened_count_text, 6);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.award_desc_text, 7);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.text_switcher, 8);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.viewpager_container, 9);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.view_pager, 10);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.viewpager_indicator_container, 11);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.open_award_btn, 12);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.activity_rule_btn, 13);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.activity_rule_text, 14);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.task_record_btn, 15);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.task_record_text, 16);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.bottom_see_award_detail_btn, 17);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.bottom_see_award_detail_text, 18);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.bottom_see_award_tip_text, 19);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.blur_view_page, 20);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.award_img, 21);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.award_name_tv, 22);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.award_count_tv, 23);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.award_percent_tv, 24);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.close_blur_layout_btn, 25);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.activity_rule_page_view, 26);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.loading_page_view, 27);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.open_result_page_view, 28);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.win_record_page_view, 29);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.fill_info_page_view, 30);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.header_title, 31);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.close_btn, 32);
    }

    public TvuDialogTaskAwardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 33 is the array length: the root at index 0 plus the 32 indexed views, so it must grow
        // whenever an id is added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private TvuDialogTaskAwardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means no observable local fields are tracked. The arguments follow the parent
        // constructor's parameter order, not index order; for example, the first argument is slot
        // 13, the activity rule button.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (com.bytedance.live.sdk.player.dialog.taskaward.ActivityRulePageView) bindings[26]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (com.bytedance.live.sdk.player.view.RoundImageView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[1]
            , (com.bytedance.live.sdk.player.view.blurview.BlurView) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[32]
            , (com.bytedance.live.sdk.player.dialog.taskaward.TaskAwardFillInfoPageView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (com.bytedance.live.sdk.player.dialog.taskaward.TaskAwardLoadingPageView) bindings[27]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (com.bytedance.live.sdk.player.dialog.taskaward.AwardOpenResultPageView) bindings[28]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextSwitcher) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (com.bytedance.live.sdk.player.view.TVUAbstractSizeFrameLayout) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (com.bytedance.live.sdk.player.dialog.taskaward.TaskAwardWinRecordPageView) bindings[29]
            );
        // Clears the root view's tag before setRootTag attaches this binding to the root, so a
        // later bind on the same view can find this instance.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs executeBindings once; this also replaces
        // the all-ones initial flag value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and means everything must be rebound; requestRebind then
                // schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading under the same lock the writers use ensures a value set on another thread is
        // seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so nothing is stored, and true is returned for any
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification can mark this binding dirty.
        return false;
    }



    @Override
    protected void executeBindings() {
        // Only clears the pending state; there are no expressions to evaluate, so views keep
        // whatever callers set on them directly.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
