/*
 * Fills the settings-sheet binding by walking an inflated layout once, and keeps a single dirty
 * flag that tells data binding whether a rebind is pending. Construction maps views to slots,
 * records this binding on the root and schedules a first pass. executeBindings then only clears
 * the flag, since nothing in the layout depends on data.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

/**
 * The co-host settings sheet: camera flip, mute audio or video, unlink, cancel; no variables. Slot
 * 0 is the root (LinearLayout); the other views are found by their ids, slot 1 on in the order of
 * the parent constructor.
 */
public class TvuDialogLinkingSettingBindingImpl extends TvuDialogLinkingSettingBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. The slot numbers must
     * match the casts in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.linking_setting_audio_mute_btn, 1);
        sViewsWithIds.put(R.id.linking_setting_audio_mute_icon, 2);
        sViewsWithIds.put(R.id.linking_setting_audio_mute_text, 3);
        sViewsWithIds.put(R.id.linking_setting_camera_flop_btn, 4);
        sViewsWithIds.put(R.id.linking_setting_camera_flop_text, 5);
        sViewsWithIds.put(R.id.linking_setting_cancel_btn, 6);
        sViewsWithIds.put(R.id.linking_setting_unlink_btn, 7);
        sViewsWithIds.put(R.id.linking_setting_unlink_text, 8);
        sViewsWithIds.put(R.id.linking_setting_video_mute_btn, 9);
        sViewsWithIds.put(R.id.linking_setting_video_mute_icon, 10);
        sViewsWithIds.put(R.id.linking_setting_video_mute_text, 11);
    }
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true even before
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public TvuDialogLinkingSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the slot count: the root at 0 plus the 11 id views at 1 to 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private TvuDialogLinkingSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout's own tag on the root view. setRootTag then stores this binding on the
        // root, so the binding can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 is the only rebind state. requestRebind then schedules executeBindings
                // for a later frame rather than running it now.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
            // The layout has no variables.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound (the constructor passes 0 local fields), so no field change
        // ever asks for a rebind.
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
