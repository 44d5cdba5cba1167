/*
 * Concrete binding for the check-in detail dialog: it locates its views once and pushes
 * CheckInContext data into two of them. The constructor maps the inflated tree into a 20-slot
 * array through sViewsWithIds, hands the slots to the abstract parent, then calls invalidateAll so
 * that a first rebind is scheduled. setCheckInContext, and change notifications from the
 * registered context, set bits in mDirtyFlags under the instance lock. executeBindings later takes
 * and clears those bits, writes the context's check-in name into mboundView1, and sets its
 * check-in info as the hint of editPersonInfo. Bit 0x1 means the context changed and bit 0x2 means
 * a full refresh; either one triggers the update.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.model.vo.generate.CheckInContext;
import com.bytedance.live.sdk.player.view.RoundTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class TvuDialogCheckInDetailBindingImpl extends TvuDialogCheckInDetailBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to their slot in the bindings array. Slots 0, 1 and 2 are not listed
     * here, and the constructor clears the tags of those three views after mapping.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_check_in_content, 3);
        sViewsWithIds.put(R.id.check_in_countdown_hour_tv, 4);
        sViewsWithIds.put(R.id.check_in_countdown_hour_split, 5);
        sViewsWithIds.put(R.id.check_in_countdown_min_tv, 6);
        sViewsWithIds.put(R.id.check_in_countdown_sec_tv, 7);
        sViewsWithIds.put(R.id.tv_check_in_offline_tip, 8);
        sViewsWithIds.put(R.id.tv_check_in_now, 9);
        sViewsWithIds.put(R.id.ll_check_in_with_comment, 10);
        sViewsWithIds.put(R.id.tv_input_empty_tip, 11);
        sViewsWithIds.put(R.id.tv_check_in_with_comment, 12);
        sViewsWithIds.put(R.id.ll_check_in_disable, 13);
        sViewsWithIds.put(R.id.tv_check_in_end_tip, 14);
        sViewsWithIds.put(R.id.tv_check_in_status, 15);
        sViewsWithIds.put(R.id.ll_check_in_success, 16);
        sViewsWithIds.put(R.id.tv_check_in_success_tip, 17);
        sViewsWithIds.put(R.id.tv_check_in_tanks, 18);
        sViewsWithIds.put(R.id.close_btn, 19);
    }
    /**
     * Root FrameLayout (slot 0) and the TextView in slot 1 that shows the check-in name; neither
     * one has a public field.
     */
    private final FrameLayout mboundView0;
    private final TextView mboundView1;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor
     * reaches invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public TvuDialogCheckInDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A count of 20 covers indices 0 to 19; the highest, 19, belongs to close_btn.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private TvuDialogCheckInDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observable slot that setCheckInContext uses. The view
        // arguments follow the parent's parameter order, so each index must match sViewsWithIds.
        // For example, checkInCountdownHourSplit comes from bindings[5] because
        // check_in_countdown_hour_split maps to 5.
        super(bindingComponent, root, 1
            , (TextView) bindings[5]
            , (RoundTextView) bindings[4]
            , (RoundTextView) bindings[6]
            , (RoundTextView) bindings[7]
            , (ImageView) bindings[19]
            , (EditText) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[14]
            , (RoundTextView) bindings[9]
            , (TextView) bindings[8]
            , (RoundTextView) bindings[15]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            );
        this.editPersonInfo.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings runs with the context still null
        // and sets both views to null.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so a pending 0x1 bit is dropped. Nothing
                // is lost, because 0x2 alone passes the 0x3 test in executeBindings.
                mDirtyFlags = 2;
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
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.checkInContext is accepted; any other id leaves the state untouched and returns
        // false.
        if (BR.checkInContext == variableId) {
            setCheckInContext((CheckInContext) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setCheckInContext(CheckInContext CheckInContext) {
        // Moves the change listener in slot 0 from the previous context to the new one, so later
        // notifications come from the object that is now bound.
        updateRegistration(0, CheckInContext);
        this.mCheckInContext = CheckInContext;
        synchronized(this) {
            // Example: if a context is set before the first rebind, the flags go from 2 to 2 | 1 =
            // 3, and one executeBindings call handles both reasons.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.checkInContext);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCheckInContext((CheckInContext) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notification (BR._all) marks the context dirty. A notification that
     * names a single property returns false and schedules nothing.
     */
    private boolean onChangeCheckInContext(CheckInContext CheckInContext, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a change that arrives during
            // the view updates sets fresh bits for the next pass rather than being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String checkInContextCheckInNameCheckInContextCheckInInfo = null;
        java.lang.String checkInContextCheckInName = null;
        com.bytedance.live.sdk.player.model.vo.generate.CheckInContext checkInContext = mCheckInContext;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null context both strings stay null, so the views below receive null and
                // show no name or hint.
                if (checkInContext != null) {
                    // read checkInContext.checkInName
                    checkInContextCheckInName = checkInContext.getCheckInName();
                    // read checkInContext.checkInInfo
                    checkInContextCheckInNameCheckInContextCheckInInfo = checkInContext.getCheckInInfo();
                }
        }
        // Same mask as above, so the views are written only when the context changed or a full
        // refresh was requested.
        if ((dirtyFlags & 0x3L) != 0) {
            this.editPersonInfo.setHint(checkInContextCheckInNameCheckInContextCheckInInfo);
            TextViewBindingAdapter.setText(this.mboundView1, checkInContextCheckInName);
        }
    }
}
