/*
 * Binds the landscape speed dialog to a SettingSpeedModel. Six RoundTextView options tagged "0" to
 * "5" share one click listener that forwards to the model's onClickSpeed, and each is passed to
 * LivePlayerBindingAdapter.setSpeedSelected with the model's selected index. setSpeedModel
 * registers the model as local field 0 and sets dirty bit 0x1. onChangeSpeedModel sets 0x1 on a
 * full change or 0x2 when selectedSpeedIdx changes, and invalidateAll sets 0x4. executeBindings
 * takes and clears the flags under the lock, redoes listeners only for the model or invalidate
 * bits, and redoes selection for any bit.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.model.SettingSpeedModel;

public class TvuDialogPlayerSpeedLandBindingImpl extends TvuDialogPlayerSpeedLandBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The title sits in slot 7, after the root in slot 0 and the six options in slots 1 to 6,
        // so mapBindings is given 8 entries.
        sViewsWithIds.put(R.id.speed_play_title_text, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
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
    private OnClickListenerImpl mSpeedModelOnClickSpeedAndroidViewViewOnClickListener;

    public TvuDialogPlayerSpeedLandBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TvuDialogPlayerSpeedLandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, observes the speed model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.bytedance.live.sdk.player.view.RoundTextView) bindings[1];
        // Options get string tags "0" through "5" in slot order. All six share one listener, which
        // hands the clicked view, tag included, to the model.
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
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is invalidate-all. It falls inside both the 0x7 and 0x5 masks, so a full
                // pass redoes listeners and selection.
                mDirtyFlags = 0x4L;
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
        if (BR.speedModel == variableId) {
            setSpeedModel((SettingSpeedModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpeedModel(@Nullable SettingSpeedModel SpeedModel) {
        // updateRegistration moves observation from any previous model to the new one, so its
        // property changes reach onFieldChange. Bit 0x1 then forces both the listener and
        // selection updates.
        updateRegistration(0, SpeedModel);
        this.mSpeedModel = SpeedModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that speedModel changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.speedModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSpeedModel((SettingSpeedModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSpeedModel(SettingSpeedModel SpeedModel, int fieldId) {
        // A full change sets 0x1 and redoes everything. A selectedSpeedIdx change sets only 0x2,
        // which passes the selection mask 0x7 but not the listener mask 0x5. For example, 0x2 &
        // 0x5 is 0, so listeners are left as they were.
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
        // Snapshot and reset under the lock, so bits set by changes arriving during this pass are
        // kept for the next pass rather than wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the model is null: index 0, and below, a null click listener that
        // removes the handler from all six views.
        int speedModelSelectedSpeedIdx = 0;
        com.bytedance.live.sdk.player.model.SettingSpeedModel speedModel = mSpeedModel;
        android.view.View.OnClickListener speedModelOnClickSpeedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (speedModel != null) {
                    // read speedModel.selectedSpeedIdx
                    speedModelSelectedSpeedIdx = speedModel.getSelectedSpeedIdx();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                if (speedModel != null) {
                    // setValue returns null for a null model. Here the model is non-null, so the
                    // field itself is used as the listener.
                    if (mSpeedModelOnClickSpeedAndroidViewViewOnClickListener == null) {
                        mSpeedModelOnClickSpeedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    mSpeedModelOnClickSpeedAndroidViewViewOnClickListener.setValue(speedModel);
                    speedModelOnClickSpeedAndroidViewViewOnClickListener = mSpeedModelOnClickSpeedAndroidViewViewOnClickListener;
                }
            this.mboundView1.setOnClickListener(speedModelOnClickSpeedAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(speedModelOnClickSpeedAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(speedModelOnClickSpeedAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(speedModelOnClickSpeedAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(speedModelOnClickSpeedAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(speedModelOnClickSpeedAndroidViewViewOnClickListener);
        }
        // Each call gets the option view, the model and the selected index, even when the model is
        // null and the index is the default 0.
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
        private SettingSpeedModel value;
        /**
         * Returns this for a non-null model and null otherwise, so the result can be bound
         * directly and clears the click handler when there is no model.
         */
        public OnClickListenerImpl setValue(SettingSpeedModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to the model captured by the last setValue.
            this.value.onClickSpeed(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): speedModel
        flag 1 (0x2L): speedModel.selectedSpeedIdx
    flag mapping end*/
}
