/*
 * Finds the three named views of the gift tray, passes them up, and tracks customSetting through
 * one observable slot and a two-bit dirty word. setVariable routes BR.customSetting to
 * setCustomSetting, which only stores the value. onFieldChange sets bit 0x1 when the observed
 * settings object reports a change to the whole object, and invalidateAll sets bit 0x2.
 * executeBindings later clears the whole word without writing to any view.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;

public class TvuGiftAnimTrayLayoutFullscreenBindingImpl extends TvuGiftAnimTrayLayoutFullscreenBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 belongs to the root FrameLayout, so the three ids take slots 1 to 3, which is the
    // order the constructor reads them in.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.anim_gift_container, 1);
    sViewsWithIds.put(R.id.anim_gift_View_first, 2);
    sViewsWithIds.put(R.id.anim_gift_View_second, 3);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public TvuGiftAnimTrayLayoutFullscreenBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 slots: the root plus the three ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private TvuGiftAnimTrayLayoutFullscreenBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field, index 0, which onFieldChange maps to customSetting.
    super(bindingComponent, root, 1
        , (com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeContainerView) bindings[1]
        , (com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView) bindings[2]
        , (com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView) bindings[3]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, so a 0x1 bit set earlier is dropped; 0x2 is the bit the
        // flag map lists as null.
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
    // Any other id returns false, which tells the caller the variable does not belong to this
    // layout.
    if (BR.customSetting == variableId) {
      setCustomSetting((CustomSettings) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCustomSetting(@Nullable CustomSettings customSetting) {
    // This only stores the reference; it sets no dirty bit and requests no rebind.
    this.mCustomSetting = customSetting;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeCustomSetting((CustomSettings) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCustomSetting(CustomSettings CustomSetting, int fieldId) {
    // Only BR._all, meaning a change reported for the whole object, sets bit 0x1; a change to a
    // single property returns false and leaves the flags unchanged.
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
    synchronized(this) {
        // No view reads customSetting, so this pass just resets the flags, after which
        // hasPendingBindings returns false.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): customSetting
      flag 1 (0x2L): null
    flag mapping end*/
}
