/*
 * Binds the basic panels layout to its fields. mapBindings walks the root and fills a five-slot
 * array, with index 0 as the root and 1 to 4 as the views listed in sViewsWithIds. The constructor
 * hands these to the parent in its parameter order, then requests the first rebind. With no
 * variables or observed fields, a rebind only clears the dirty flag.
 */
package com.bytedance.live.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.bytedance.live.common.R;

public class TvuCommonWidgetBasicPanelsDialogBindingImpl extends TvuCommonWidgetBasicPanelsDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static  {
        sIncludes = null;
        // Each view id maps to its slot in the bindings array; for example, R.id.frame_bar maps to
        // 3, so bindings[3] becomes frameBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_background, 1);
        sViewsWithIds.put(R.id.linear_container, 2);
        sViewsWithIds.put(R.id.frame_bar, 3);
        sViewsWithIds.put(R.id.image_bar, 4);
    }

    /**
     * -1 until the constructor's invalidateAll sets it to 1; executeBindings sets it back to 0.
     */
    private long mDirtyFlags = -1L;

    public TvuCommonWidgetBasicPanelsDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count, the root plus the four ids above; it has to grow with any id added
        // to the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TvuCommonWidgetBasicPanelsDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields; the casts pair slots with parameters as 3 frameBar, 0 frameRoot, 4
        // imageBar, 2 linearContainer and 1 viewBackground.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[2]
            , (View) bindings[1]
            );
        // Clears the root's tag, and setRootTag records this binding on the root.
        this.frameRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // No variables are kept, and true is returned for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings false until invalidateAll sets the flag
            // again.
            mDirtyFlags = 0;
        }
    }
}
