/*
 * Finds the lottery result views once and hands them to the parent's fields; with nothing to bind,
 * its only state is a pending flag. The public constructor has mapBindings fill a 35-entry array
 * using the id map. The private one casts each entry into the parent constructor, clears the
 * root's layout tag, records the binding on the root and schedules one empty binding pass.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

/**
 * The lottery result with the winner's details and their form; no variables. Slot 0 is the root
 * (FrameLayout); the other views are found by their ids, slot 1 on in the order of the parent
 * constructor.
 */
public class TvuDialogLotteryResultV2BindingImpl extends TvuDialogLotteryResultV2Binding {
    /**
     * Null because the layout includes no other bound layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its array slot, and these numbers must match the indices the private
     * constructor reads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.address_edit_container, 1);
        sViewsWithIds.put(R.id.address_edittext, 2);
        sViewsWithIds.put(R.id.address_edittext_bg, 3);
        sViewsWithIds.put(R.id.address_fill_icon, 4);
        sViewsWithIds.put(R.id.address_info_tv, 5);
        sViewsWithIds.put(R.id.address_textview, 6);
        sViewsWithIds.put(R.id.address_tv, 7);
        sViewsWithIds.put(R.id.area_code_tv, 8);
        sViewsWithIds.put(R.id.award_notification, 9);
        sViewsWithIds.put(R.id.check_lottery_members_btn, 10);
        // Example: a view with id close_btn lands in slot 11, which the private constructor passes
        // as the 11th view argument, so it is stored as closeBtn.
        sViewsWithIds.put(R.id.close_btn, 11);
        sViewsWithIds.put(R.id.confirm_btn, 12);
        sViewsWithIds.put(R.id.dialog_bg, 13);
        sViewsWithIds.put(R.id.dialog_top_image, 14);
        sViewsWithIds.put(R.id.ll_info_edittext, 15);
        sViewsWithIds.put(R.id.ll_info_text, 16);
        sViewsWithIds.put(R.id.mobile_edit_container, 17);
        sViewsWithIds.put(R.id.mobile_edittext, 18);
        sViewsWithIds.put(R.id.mobile_edittext_bg, 19);
        sViewsWithIds.put(R.id.mobile_fill_icon, 20);
        sViewsWithIds.put(R.id.mobile_textview, 21);
        sViewsWithIds.put(R.id.mobile_tv, 22);
        sViewsWithIds.put(R.id.modify_info, 23);
        sViewsWithIds.put(R.id.modify_tv, 24);
        sViewsWithIds.put(R.id.mult_award_viewpager, 25);
        sViewsWithIds.put(R.id.name_textview, 26);
        sViewsWithIds.put(R.id.recipient_edit_container, 27);
        sViewsWithIds.put(R.id.recipient_edittext, 28);
        sViewsWithIds.put(R.id.recipient_edittext_bg, 29);
        sViewsWithIds.put(R.id.recipient_fill_icon, 30);
        sViewsWithIds.put(R.id.recipient_tv, 31);
        sViewsWithIds.put(R.id.title_image, 32);
        sViewsWithIds.put(R.id.title_lottery_status, 33);
        sViewsWithIds.put(R.id.view_split, 34);
    }
    private final android.widget.FrameLayout mboundView0;
    /**
     * The starting -1 is replaced by 1 in invalidateAll during construction, and any nonzero value
     * means a binding pass is pending.
     */
    private long mDirtyFlags = -1L;

    public TvuDialogLotteryResultV2BindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 35 is slot 0 for the root plus the highest id slot, 34. A view whose id is
        // missing from the inflated layout leaves its slot null, and its field becomes null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    private TvuDialogLotteryResultV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (com.bytedance.live.sdk.player.view.RoundBgLinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.bytedance.live.sdk.player.view.RoundTextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (com.bytedance.live.sdk.player.view.RoundTextView) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (com.bytedance.live.sdk.player.view.RoundBgLinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.EditText) bindings[18]
            , (com.bytedance.live.sdk.player.view.RoundBgLinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (com.bytedance.live.sdk.player.dialog.award.MultAwardViewPager) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.EditText) bindings[28]
            , (com.bytedance.live.sdk.player.view.RoundBgLinearLayout) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (com.bytedance.live.sdk.player.view.RoundTextView) bindings[33]
            , (android.view.View) bindings[34]
            );
        // The layout root must be a FrameLayout, or this cast throws ClassCastException.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag that mapBindings used to recognise the root, so the plain view tag
        // is free again.
        this.mboundView0.setTag(null);
        // Records this binding on the root so the library can return it for that view later.
        setRootTag(root);
        // Leaves one pass pending from construction, so hasPendingBindings reports true until that
        // pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes the flag under the same lock that executeBindings uses, then asks the library to
        // schedule a pass.
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every id and stores nothing, so a variable passed here never reaches the
     * views.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
            // The layout has no variables.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change can call for a pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound; only the pending flag is cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
