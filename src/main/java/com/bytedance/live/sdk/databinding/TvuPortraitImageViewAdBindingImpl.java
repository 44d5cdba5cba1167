/*
 * Binds a SingleAdModel to the portrait image ad, so that a tap on the content image calls the
 * model's onClickAd with the tapped view. setSingleAdModel watches the model and marks it dirty;
 * executeBindings then installs or removes the click listener. One OnClickListenerImpl is created
 * lazily and reused, with its target model swapped on each bind. Only a new model or a
 * whole-object notification triggers a rebind; changes to single properties are ignored.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.live.sdk.BR;

public class TvuPortraitImageViewAdBindingImpl extends TvuPortraitImageViewAdBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The exit button has an id but no binding expression, so it is found by id and placed in
        // slot 2.
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.exit_btn, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private TvuPortraitImageViewAdBindingImpl.OnClickListenerImpl mSingleAdModelOnClickAdAndroidViewViewOnClickListener;

    public TvuPortraitImageViewAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root RelativeLayout at 0, the content image at 1 and the exit button at
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TvuPortraitImageViewAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the ad model.
        super(bindingComponent, root, 1
            , (com.bytedance.live.sdk.player.view.RoundImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.contentImageView.setTag(null);
        // The root is kept in a private field because the base class exposes none for it; its tag
        // is cleared like the others.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the everything bit and 0x1 the model bit; the single update mask 0x3
                // covers both.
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
        // Moves the field-0 listener to the new model and sets 0x1, so the click listener is built
        // again on the next pass.
        updateRegistration(0, SingleAdModel);
        this.mSingleAdModel = SingleAdModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.singleAdModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSingleAdModel((com.bytedance.live.sdk.player.model.SingleAdModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSingleAdModel(com.bytedance.live.sdk.player.model.SingleAdModel SingleAdModel, int fieldId) {
        // Only a whole-object notification (_all) schedules a rebind. The click handler depends
        // only on the model reference, so other property ids return false.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a model change during the bind is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener contentImageViewAndroidViewViewOnClickListener = null;
        com.bytedance.live.sdk.player.model.SingleAdModel SingleAdModel = mSingleAdModel;
        TvuPortraitImageViewAdBindingImpl.OnClickListenerImpl contentImageViewAndroidViewViewOnClickListenerValue = null;

        if ((dirtyFlags & 0x3L) != 0) {





                // With a model, the cached listener takes it as its target and returns itself;
                // with a null model the local stays null, and setOnClickListener(null) below
                // removes any earlier handler.
                if (SingleAdModel != null) {
                    // read SingleAdModel::onClickAd
                    contentImageViewAndroidViewViewOnClickListenerValue = (((mSingleAdModelOnClickAdAndroidViewViewOnClickListener == null) ? (mSingleAdModelOnClickAdAndroidViewViewOnClickListener = new TvuPortraitImageViewAdBindingImpl.OnClickListenerImpl()) : mSingleAdModelOnClickAdAndroidViewViewOnClickListener).setValue(SingleAdModel));
                }
                if (contentImageViewAndroidViewViewOnClickListenerValue != null) {
                    // read SingleAdModel::onClickAd
                    contentImageViewAndroidViewViewOnClickListener = contentImageViewAndroidViewViewOnClickListenerValue;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

                // Runs for either bit, so switching to a null model also reaches this call.
                this.contentImageView.setOnClickListener(contentImageViewAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The target model is replaced on every bind, so the one reused listener always calls the
         * current model.
         */
        private com.bytedance.live.sdk.player.model.SingleAdModel value;
        /**
         * Returns null for a null model so that no listener gets installed; the field is
         * overwritten either way.
         */
        public OnClickListenerImpl setValue(com.bytedance.live.sdk.player.model.SingleAdModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the model; the binding only installs this listener after
            // setValue got a non-null model.
            this.value.onClickAd(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
