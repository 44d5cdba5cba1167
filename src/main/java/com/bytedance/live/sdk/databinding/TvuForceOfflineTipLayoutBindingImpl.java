/*
 * Finds the views of the force-offline tip layout, passes them to the parent class and keeps a
 * dirty-flag word for the runtime to check. The layout binds no variables, so a rebind cycle only
 * clears the flags. invalidateAll sets bit 0x1 and calls requestRebind, and executeBindings then
 * resets the word to zero without touching any view.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bytedance.live.sdk.R;

public class TvuForceOfflineTipLayoutBindingImpl extends TvuForceOfflineTipLayoutBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is kept for the root FrameLayout, so these ids take slots 1 to 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.close_btn, 1);
    sViewsWithIds.put(R.id.force_offline_title, 2);
    sViewsWithIds.put(R.id.force_offline_tip1, 3);
    sViewsWithIds.put(R.id.ll_force_offline_tip_container_2, 4);
    sViewsWithIds.put(R.id.force_offline_tip2, 5);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public TvuForceOfflineTipLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the slot count: the root plus the five ids above, which mapBindings fills with the
    // matching views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private TvuForceOfflineTipLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, because nothing observable is bound. The slots follow the id table, not
    // the argument order: tip1 comes from slot 3 and the title from slot 2.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
        // The field starts as all ones and becomes 0x1 in the constructor, so a fresh binding
        // reports pending work until executeBindings runs.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    // Only the flags are cleared; no value is written to any view.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
