/*
 * Binds a portrait playback-speed dialog to a SettingSpeedModel. Six RoundTextView options share
 * one click listener that forwards to the model's onClickSpeed, and each option's selected look is
 * set through LivePlayerBindingAdapter.setSpeedSelected using the model's selectedSpeedIdx.
 * Changes are tracked in a dirty-flag bitmask: replacing the model, or the model reporting a field
 * change, sets bits and asks for a rebind. executeBindings later snapshots and clears the mask,
 * then updates only the views whose inputs changed. The mask is read and written under a lock on
 * the binding, while the view updates run outside it.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;

public class TvuDialogPlayerSpeedPortraitBindingImpl extends TvuDialogPlayerSpeedPortraitBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the title and cancel-button ids to binding slots 7 and 8, so mapBindings puts those
     * views where the constructor reads them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.bytedance.live.sdk.player.view.RoundTextView mboundView1;
    @NonNull
    private final com.bytedance.live.sdk.player.view.RoundTextView mboundView2;
    @NonNull
    private final com.bytedance.live.sdk.player.view.RoundTextView mboundView3;
    @NonNull
    private final com.bytedance.live.sdk.player.view.RoundTextView mboundView4;
    @NonNull
    private final com.bytedance.live.sdk.player.view.RoundTextView mboundView5;
    @NonNull
    private final com.bytedance.live.sdk.player.view.RoundTextView mboundView6;
    // listeners
    @Nullable
    private OnClickListenerImpl mSpeedModelOnClickSpeedAndroidViewViewOnClickListener;

    /**
     * Bit 0x1 means the model was replaced or all its fields changed, 0x2 means selectedSpeedIdx
     * changed, and 0x4 means a full invalidation. The starting value of -1 has every bit set until
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.speed_play_title_text, 7);
        sViewsWithIds.put(R.id.speed_cancel_btn, 8);
    }
    public TvuDialogPlayerSpeedPortraitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count for mapped views: the root at 0, the six options at 1 to 6, the
        // title at 7 and the cancel button at 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TvuDialogPlayerSpeedPortraitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observed object, the speed model, registered
        // as local field 0.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.bytedance.live.sdk.player.view.RoundTextView) bindings[1];
        // Each option gets a string tag, "0" to "5" in view order. Both the click listener and
        // setSpeedSelected receive the view itself, so they can read this tag.
        this.mboundView1.setTag("0");
        this.mboundView2 = (com.bytedance.live.sdk.player.view.RoundTextView) bindings[2];
        this.mboundView2.setTag("1");
        this.mboundView3 = (com.bytedance.live.sdk.player.view.RoundTextView) bindings[3];
        this.mboundView3.setTag("2");
        this.mboundView4 = (com.bytedance.live.sdk.player.view.RoundTextView) bindings[4];
        this.mboundView4.setTag("3");
        this.mboundView5 = (com.bytedance.live.sdk.player.view.RoundTextView) bindings[5];
        this.mboundView5.setTag("4");
        this.mboundView6 = (com.bytedance.live.sdk.player.view.RoundTextView) bindings[6];
        this.mboundView6.setTag("5");
        setRootTag(root);
        // Sets flag 0x4 so that the first executeBindings runs every update block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. That is enough because 0x4 falls inside both the
                // 0x7 and 0x5 masks, so every block runs on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.speedModel is accepted, and other ids return false. A value of the wrong type
        // makes the cast throw ClassCastException.
        if (BR.speedModel == variableId) {
            setSpeedModel((com.bytedance.live.sdk.player.model.SettingSpeedModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpeedModel(@Nullable com.bytedance.live.sdk.player.model.SettingSpeedModel SpeedModel) {
        // Registers the model as local field 0, so its property-change events reach onFieldChange
        // with localFieldId 0. Passing null drops the observation.
        updateRegistration(0, SpeedModel);
        this.mSpeedModel = SpeedModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.speedModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSpeedModel((com.bytedance.live.sdk.player.model.SettingSpeedModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSpeedModel(com.bytedance.live.sdk.player.model.SettingSpeedModel SpeedModel, int fieldId) {
        // BR._all marks the whole model dirty (0x1), which refreshes both the listeners and the
        // selection. A selectedSpeedIdx change sets only 0x2, which refreshes just the selection.
        // Returning true tells the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selectedSpeedIdx) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a change that arrives while the views
        // are updating sets fresh bits and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int speedModelSelectedSpeedIdx = 0;
        com.bytedance.live.sdk.player.model.SettingSpeedModel speedModel = mSpeedModel;
        android.view.View.OnClickListener speedModelOnClickSpeedAndroidViewViewOnClickListener = null;

        // The selection depends on the model, its index or a full invalidation. For example, if
        // only selectedSpeedIdx changed, the dirty value is 0x2. Then 0x2 & 0x7 is nonzero, so the
        // index is reread, while 0x2 & 0x5 is zero, so the listeners are left alone.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null model the index stays 0 and the listener stays null. The options
                // then lose their click handling and are styled with index 0 and a null model.
                if (speedModel != null) {
                    // read speedModel.selectedSpeedIdx
                    speedModelSelectedSpeedIdx = speedModel.getSelectedSpeedIdx();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {



                // One listener object is reused across rebinds, and setValue points it at the
                // current model.
                if (speedModel != null) {
                    // read speedModel::onClickSpeed
                    speedModelOnClickSpeedAndroidViewViewOnClickListener = (((mSpeedModelOnClickSpeedAndroidViewViewOnClickListener == null) ? (mSpeedModelOnClickSpeedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSpeedModelOnClickSpeedAndroidViewViewOnClickListener).setValue(speedModel));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView1.setOnClickListener(speedModelOnClickSpeedAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(speedModelOnClickSpeedAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(speedModelOnClickSpeedAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(speedModelOnClickSpeedAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(speedModelOnClickSpeedAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(speedModelOnClickSpeedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.setSpeedSelected(this.mboundView1, speedModel, speedModelSelectedSpeedIdx);
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.setSpeedSelected(this.mboundView2, speedModel, speedModelSelectedSpeedIdx);
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.setSpeedSelected(this.mboundView3, speedModel, speedModelSelectedSpeedIdx);
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.setSpeedSelected(this.mboundView4, speedModel, speedModelSelectedSpeedIdx);
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.setSpeedSelected(this.mboundView5, speedModel, speedModelSelectedSpeedIdx);
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.setSpeedSelected(this.mboundView6, speedModel, speedModelSelectedSpeedIdx);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.bytedance.live.sdk.player.model.SettingSpeedModel value;
        /**
         * Returns this when the model is non-null and null otherwise, so the caller can pass the
         * result straight to setOnClickListener and clear the listener when the model is null.
         */
        public OnClickListenerImpl setValue(com.bytedance.live.sdk.player.model.SettingSpeedModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The listener is attached only after setValue received a non-null model.
            this.value.onClickSpeed(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): speedModel
        flag 1 (0x2L): speedModel.selectedSpeedIdx
        flag 2 (0x4L): null
    flag mapping end*/
}
