/*
 * Binds the search view layout. mapBindings fills a four-slot array with the root at index 0 and
 * the ids from sViewsWithIds at 1 to 3, and the constructor passes them to the parent before
 * requesting the first rebind. There are no variables or observed fields, so a rebind only resets
 * the dirty flag.
 */
package com.bytedance.live.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.bytedance.live.common.R;

public class TvuCommonWidgetSearchViewBindingImpl extends TvuCommonWidgetSearchViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static  {
        sIncludes = null;
        // One slot per id: search_image is 1, search_edit 2 and clear_image 3, while slot 0 holds
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_image, 1);
        sViewsWithIds.put(R.id.search_edit, 2);
        sViewsWithIds.put(R.id.clear_image, 3);
    }

    /**
     * -1 until the constructor's invalidateAll sets it to 1; executeBindings sets it back to 0.
     */
    private long mDirtyFlags = -1L;

    public TvuCommonWidgetSearchViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TvuCommonWidgetSearchViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to parameters as 3 clearImage, 0 editLayout (the root), 2 searchEdit and 1
        // searchImage.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[0]
            , (EditText) bindings[2]
            , (ImageView) bindings[1]
            );
        // Clears the root's tag, and setRootTag records this binding on the root.
        this.editLayout.setTag(null);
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
            // Resetting to 0 makes hasPendingBindings false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
