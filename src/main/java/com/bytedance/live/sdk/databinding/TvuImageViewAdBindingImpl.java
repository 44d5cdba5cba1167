/*
 * Binds a SingleAdModel and the shared CustomSettings object in CustomSettings.Holder.mSettings to
 * a root FrameLayout and one ImageView. Setters and observed-field callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * instance lock. For each group of bits it reads the models and then pushes values through
 * CommentBindingAdapter or sets the click listener. Local field 0 is the settings object and local
 * field 1 is the ad model; both are registered with updateRegistration so their property changes
 * reach onFieldChange.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.live.sdk.BR;

public class TvuImageViewAdBindingImpl extends TvuImageViewAdBinding  {

    /**
     * Both static tables are null because this layout has no included layouts and no id-only views
     * for mapBindings to place.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Cached click listener, created lazily in executeBindings and pointed at the current model on
     * each rebind instead of allocating a new one.
     */
    @Nullable
    private OnClickListenerImpl mSingleAdModelOnClickAdAndroidViewViewOnClickListener;

    public TvuImageViewAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 sizes the bindings array: index 0 is the root FrameLayout and index 1 is the
        // ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TvuImageViewAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 2 is the number of observable local fields, matching slots 0 and 1 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tags removes the binding markers the inflated layout put on these views
        // once they have been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit, and each write mask in executeBindings (0x15,
                // 0x1a, 0x12) contains it, so all three view updates run. Assigning rather than
                // OR-ing also replaces the all-ones starting value.
                mDirtyFlags = 0x10L;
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
        // Only BR.singleAdModel is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (BR.singleAdModel == variableId) {
            setSingleAdModel((com.bytedance.live.sdk.player.model.SingleAdModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSingleAdModel(@Nullable com.bytedance.live.sdk.player.model.SingleAdModel SingleAdModel) {
        // Registers the new model as local field 1 so its property changes call
        // onChangeSingleAdModel, replacing the previous model's registration.
        updateRegistration(1, SingleAdModel);
        this.mSingleAdModel = SingleAdModel;
        synchronized(this) {
            // Bit 0x2 drives both the image and the click listener, since masks 0x1a and 0x12 both
            // contain it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.singleAdModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the settings object and 1
        // for the ad model. Returning true means a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeComBytedanceLiveSdkPlayerCustomSettingsHolderMSettings((com.bytedance.live.sdk.player.CustomSettings) object, fieldId);
            case 1 :
                return onChangeSingleAdModel((com.bytedance.live.sdk.player.model.SingleAdModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeComBytedanceLiveSdkPlayerCustomSettingsHolderMSettings(com.bytedance.live.sdk.player.CustomSettings ComBytedanceLiveSdkPlayerCustomSettingsHolderMSettings, int fieldId) {
        // BR._all sets 0x1 and a centerAdStrokeColor change sets 0x4; both bits are in mask 0x15,
        // which re-reads radius and stroke color together. Any other field id returns false and
        // triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.centerAdStrokeColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSingleAdModel(com.bytedance.live.sdk.player.model.SingleAdModel SingleAdModel, int fieldId) {
        // A whole-object change sets 0x2 (image and listener). An image change sets 0x8, which
        // only the image mask 0x1a contains, so the listener is left as it is.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.image) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Pending bits are read and zeroed in one locked step, so changes that arrive during this
        // pass set fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String SingleAdModelImage = null;
        // These defaults stay in effect when the settings object or model is null: radius 0, color
        // 0, image null, listener null.
        int MSettingsCenterAdRadius = 0;
        int MSettingsCenterAdStrokeColor = 0;
        com.bytedance.live.sdk.player.model.SingleAdModel SingleAdModel = mSingleAdModel;
        OnClickListenerImpl aModelOnClickAdAndroidViewView = null;
        com.bytedance.live.sdk.player.CustomSettings MSettings = null;

        // 0x1f is the union of all five bits; when none is set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {



                if ((dirtyFlags & 0x15L) != 0) {
                        // read com.bytedance.live.sdk.player.CustomSettings.Holder.mSettings
                        MSettings = com.bytedance.live.sdk.player.CustomSettings.Holder.mSettings;
                        // Registers whatever object the holder has now as field 0 on each pass
                        // through this branch, so that object's property changes reach
                        // onFieldChange.
                        updateRegistration(0, MSettings);
                        if (MSettings != null) {
                            // read com.bytedance.live.sdk.player.CustomSettings.Holder.mSettings.centerAdRadius
                            MSettingsCenterAdRadius = MSettings.getCenterAdRadius();
                            // read com.bytedance.live.sdk.player.CustomSettings.Holder.mSettings.centerAdStrokeColor
                            MSettingsCenterAdStrokeColor = MSettings.getCenterAdStrokeColor();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (SingleAdModel != null) {
                            // read singleAdModel.image
                            SingleAdModelImage = SingleAdModel.getImage();
                        }
                }
                // Example: dirtyFlags 0x8 (image changed) passes 0x1a but not 0x12, so only the
                // image is rebound and the listener is untouched.
                if ((dirtyFlags & 0x12L) != 0) {



                        // With a null model the listener stays null, which clears the ImageView's
                        // click handling below. setValue also returns null for a null model.
                        if (SingleAdModel != null) {
                            // read singleAdModel::onClickAdAndroidViewView
                            aModelOnClickAdAndroidViewView = (((mSingleAdModelOnClickAdAndroidViewViewOnClickListener == null) ? (mSingleAdModelOnClickAdAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSingleAdModelOnClickAdAndroidViewViewOnClickListener).setValue(SingleAdModel));
                        }
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // customCenterAd applies radius and stroke color to the root FrameLayout; with no
            // settings object both values are 0.
            com.bytedance.live.sdk.player.adapter.CommentBindingAdapter.customCenterAd(this.mboundView0, MSettingsCenterAdRadius, MSettingsCenterAdStrokeColor);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.bytedance.live.sdk.player.adapter.CommentBindingAdapter.cornerImage(this.mboundView1, SingleAdModelImage);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.mboundView1.setOnClickListener(aModelOnClickAdAndroidViewView);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Model the click is forwarded to; onClick calls its onClickAd with the clicked view.
         */
        private com.bytedance.live.sdk.player.model.SingleAdModel value;
        public OnClickListenerImpl setValue(com.bytedance.live.sdk.player.model.SingleAdModel value) {
            this.value = value;
            // Returning null for a null model lets the caller install no listener rather than one
            // pointing at nothing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This relies on setValue having received a non-null model, since executeBindings
            // installs the listener only in that case.
            this.value.onClickAd(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
