/*
 * Binds the title view layout. mapBindings fills a five-slot array with the root at index 0 and
 * the four ids from sViewsWithIds at 1 to 4, and the constructor passes slots 1 to 4 to the
 * parent. The root LinearLayout has no public field, so it is kept privately. There are no
 * variables or observed fields, so a rebind only resets the dirty flag.
 */
package com.bytedance.live.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.bytedance.live.common.R;

public class TvuCommonWidgetTitleViewBindingImpl extends TvuCommonWidgetTitleViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static  {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots: text_title is 1, linear_left_container 2, linear_right_container 3 and line_view
        // 4.
        sViewsWithIds.put(R.id.text_title, 1);
        sViewsWithIds.put(R.id.linear_left_container, 2);
        sViewsWithIds.put(R.id.linear_right_container, 3);
        sViewsWithIds.put(R.id.line_view, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * -1 until the constructor's invalidateAll sets it to 1; executeBindings sets it back to 0.
     */
    private long mDirtyFlags = -1L;

    public TvuCommonWidgetTitleViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TvuCommonWidgetTitleViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to parameters as 4 lineView, 2 linearLeftContainer, 3 linearRightContainer and
        // 1 textTitle; slot 0 is handled below.
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[1]
            );
        // Slot 0 is the root; its tag is cleared, and setRootTag records this binding on it before
        // the first rebind is requested.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
