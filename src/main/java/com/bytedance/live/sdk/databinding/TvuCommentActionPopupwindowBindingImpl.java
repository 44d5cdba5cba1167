/*
 * Concrete binding for the comment action popup: it fills the base class button fields from the
 * inflated tree and tracks pending work in a dirty-flag word. The constructor collects four views
 * through mapBindings, the root FrameLayout at index 0 and the three buttons at the indices
 * registered in sViewsWithIds, then calls invalidateAll to schedule a first rebind.
 * executeBindings writes no view, so a rebind here only clears the flags.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.view.comment.CommentActionBottomPopupWindow;

public class TvuCommentActionPopupwindowBindingImpl extends TvuCommentActionPopupwindowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each button's view id to its slot in the bindings array; slot 0 holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvu_reply_btn, 1);
        sViewsWithIds.put(R.id.tvu_report_btn, 2);
        sViewsWithIds.put(R.id.tvu_cancel_btn, 3);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public TvuCommentActionPopupwindowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 covers the root plus the three buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TvuCommentActionPopupwindowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered; the buttons are passed in the order the base
        // constructor expects: cancel from slot 3, reply from slot 1, report from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this binding uses; any nonzero value keeps
                // hasPendingBindings true until executeBindings resets it to 0.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.PopupWindow is accepted; any other id returns false so the caller learns the
        // layout has no such variable.
        if (BR.PopupWindow == variableId) {
            setPopupWindow((CommentActionBottomPopupWindow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPopupWindow(@Nullable CommentActionBottomPopupWindow PopupWindow) {
        // Stores the reference without setting a dirty flag or requesting a rebind; no view in
        // executeBindings reads it.
        this.mPopupWindow = PopupWindow;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
