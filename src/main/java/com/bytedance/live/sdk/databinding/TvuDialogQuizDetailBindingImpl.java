/*
 * Binds the quiz detail dialog's views and pushes two values into them: a countdown tip text and a
 * countdown color. Each setter stores its value, sets its dirty bit and requests a rebind. Later,
 * executeBindings snapshots and clears the bits under the lock, then applies only the parts whose
 * own bit or the full-rebind bit is set. The color goes to four text views through
 * DebugBindingAdapter.fontColor, while the tip text goes only to the view at slot 1.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.adapter.DebugBindingAdapter;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class TvuDialogQuizDetailBindingImpl extends TvuDialogQuizDetailBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 11 come from the ids here; slots 1 to 4 are views with bound expressions,
        // which mapBindings finds by their tags instead, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.quiz_option_type_tv, 5);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.quiz_title_tv, 6);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.quiz_recyclerview, 7);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.quiz_countdown_ll, 8);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.quiz_countdown_icon, 9);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.confirm_btn, 10);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.close_btn, 11);
    }
    /**
     * Slot 1 receives both the tip text and the color; slot 3 receives only the color.
     */
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView3;

    public TvuDialogQuizDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 slots hold the root, the four tagged views and the seven id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TvuDialogQuizDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (com.bytedance.live.sdk.player.view.RoundTextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (com.bytedance.live.sdk.player.view.RoundTextView) bindings[2]
            , (com.bytedance.live.sdk.player.view.RoundTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Both countdown views carry bindings, so their tags are cleared just like those of the
        // two views above.
        this.quizCountdownMinTv.setTag(null);
        this.quizCountdownSecTv.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, and the masks 0x6 and 0x5 in executeBindings both
                // include it, so every part is applied.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts with all bits set, so this is true from construction until
            // executeBindings zeroes it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // A value of the wrong type, such as an Integer for the tip, fails with
        // ClassCastException; unknown ids return false, so the caller learns that the variable is
        // not in this layout.
        if (BR.countDownTipStr == variableId) {
            setCountDownTipStr((String) variable);
        }
        else if (BR.countDownTextColor == variableId) {
            setCountDownTextColor((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCountDownTipStr(String CountDownTipStr) {
        this.mCountDownTipStr = CountDownTipStr;
        // OR-ing keeps a bit already set by the other setter, so both changes survive until the
        // next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the property changed, before the rebind is
        // requested.
        notifyPropertyChanged(BR.countDownTipStr);
        super.requestRebind();
    }
    @Override
    public void setCountDownTextColor(Integer CountDownTextColor) {
        this.mCountDownTextColor = CountDownTextColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.countDownTextColor);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setter that runs during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the snapshot, so a value set between the snapshot and this
        // read is applied now and again on the next pass.
        java.lang.String countDownTipStr = mCountDownTipStr;
        java.lang.Integer countDownTextColor = mCountDownTextColor;

        // safeUnbox turns a null color into 0.
        int safeUnboxCountDownTextColor = 0;
        // Mask 0x6 means the color bit 0x2 or the full bit 0x4; after only setCountDownTipStr the
        // flags are 0x1, and 0x1 & 0x6 = 0, so the colors are skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            safeUnboxCountDownTextColor = ViewDataBinding.safeUnbox(countDownTextColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            DebugBindingAdapter.fontColor(this.mboundView1, safeUnboxCountDownTextColor);
            DebugBindingAdapter.fontColor(this.mboundView3, safeUnboxCountDownTextColor);
            DebugBindingAdapter.fontColor(this.quizCountdownMinTv, safeUnboxCountDownTextColor);
            DebugBindingAdapter.fontColor(this.quizCountdownSecTv, safeUnboxCountDownTextColor);
        }
        // Mask 0x5 means the tip bit 0x1 or the full bit 0x4; after only setCountDownTextColor the
        // flags are 0x2, and 0x2 & 0x5 = 0, so the text is left unchanged.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, countDownTipStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): countDownTipStr
        flag 1 (0x2L): countDownTextColor
        flag 2 (0x4L): null
    flag mapping end*/
}
