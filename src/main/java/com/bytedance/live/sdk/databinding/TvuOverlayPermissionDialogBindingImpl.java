/*
 * Fills the overlay-permission dialog from one observable text model, putting four of its strings
 * into two text views and the two buttons. The setter and the property-change callback OR bits
 * into mDirtyFlags and request a rebind. executeBindings takes and clears that mask under the
 * lock, reads only the strings whose bits are set, and writes each one to its view. Bit 0x20 is
 * the full refresh set by invalidateAll.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.model.OverlayPermissionTextModel;
import com.bytedance.live.sdk.player.view.RoundTextView;

public class TvuOverlayPermissionDialogBindingImpl extends TvuOverlayPermissionDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    // directly accessed flag fields
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1l): overlayPermissionTextModel
        flag 1 (0x2l): OverlayPermissionTextModel.openOverlayPermission
        flag 2 (0x4l): OverlayPermissionTextModel.openOverlayPermissionTips
        flag 3 (0x8l): OverlayPermissionTextModel.noUseOverlay
        flag 4 (0x10l): OverlayPermissionTextModel.openOverlayNow
        flag 5 (0x20l): null
    flag mapping end*/

    public TvuOverlayPermissionDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates five slots for indices 0 to 4. The private constructor passes slots 3 and 4 up
        // as the buttons and keeps slots 0 to 2 here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TvuOverlayPermissionDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local, which is the text model registered with id 0.
        super(bindingComponent, root, 1
            , (RoundTextView) bindings[3]
            , (RoundTextView) bindings[4]
            );
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The mask starts at -1, then invalidateAll sets it to 0x20 alone. Every mask in
        // executeBindings contains 0x20, so the first pass sets all four texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        // Only overlayPermissionTextModel is accepted. Any other id returns false and changes
        // nothing, and a non-null value of another type fails at the cast.
        if (BR.overlayPermissionTextModel == variableId) {
            setOverlayPermissionTextModel((OverlayPermissionTextModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOverlayPermissionTextModel(@Nullable OverlayPermissionTextModel OverlayPermissionTextModel) {
        // Id 0 routes property changes on the new model to onFieldChange. Bit 0x1 refreshes all
        // four strings because every view mask includes it.
        updateRegistration(0, OverlayPermissionTextModel);
        this.mOverlayPermissionTextModel = OverlayPermissionTextModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.overlayPermissionTextModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOverlayPermissionTextModel((OverlayPermissionTextModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOverlayPermissionTextModel(OverlayPermissionTextModel OverlayPermissionTextModel, int fieldId) {
        // BR._all marks the whole model dirty. Each of the four string properties has its own bit,
        // so only its own view is reset, and other properties are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.openOverlayPermission) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.openOverlayPermissionTips) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.noUseOverlay) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.openOverlayNow) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask in one locked step means a change made during the
            // writes below sets bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textOpenOverlayNow = null;
        java.lang.String textOpenOverlayPermission = null;
        java.lang.String textNoUseOverlay = null;
        java.lang.String overlayPermissionTextModelOpenOverlayPermissionTips = null;
        com.bytedance.live.sdk.player.model.OverlayPermissionTextModel overlayPermissionTextModel = mOverlayPermissionTextModel;

        // 0x3f is the union of the four masks below, so every read is skipped when nothing is
        // dirty. Example: a noUseOverlay change sets 0x8, which matches only 0x29, so only the
        // cancel button's text is read and set.
        if ((dirtyFlags & 0x3fL) != 0) {
                if ((dirtyFlags & 0x29L) != 0) {
                        // With a null model each string stays null, and null is what gets written
                        // to its view.
                        if (overlayPermissionTextModel != null) {
                                // read OverlayPermissionTextModel.noUseOverlay
                                textNoUseOverlay = overlayPermissionTextModel.getNoUseOverlay();
                        }
                }
                if ((dirtyFlags & 0x25L) != 0) {
                        if (overlayPermissionTextModel != null) {
                                // read OverlayPermissionTextModel.openOverlayPermissionTips
                                overlayPermissionTextModelOpenOverlayPermissionTips = overlayPermissionTextModel.getOpenOverlayPermissionTips();
                        }
                }
                if ((dirtyFlags & 0x23L) != 0) {
                        if (overlayPermissionTextModel != null) {
                                // read OverlayPermissionTextModel.openOverlayPermission
                                textOpenOverlayPermission = overlayPermissionTextModel.getOpenOverlayPermission();
                        }
                }
                if ((dirtyFlags & 0x31L) != 0) {
                        if (overlayPermissionTextModel != null) {
                                // read OverlayPermissionTextModel.openOverlayNow
                                textOpenOverlayNow = overlayPermissionTextModel.getOpenOverlayNow();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x29L) != 0) {
                // Each view has its own mask: 0x29 (noUseOverlay) for the cancel button, 0x31
                // (openOverlayNow) for the confirm button, 0x23 (openOverlayPermission) for
                // mboundView1, and 0x25 (the tips) for mboundView2.
                TextViewBindingAdapter.setText(this.cancelButton, textNoUseOverlay);
        }
        if ((dirtyFlags & 0x31L) != 0) {
                TextViewBindingAdapter.setText(this.confirmButton, textOpenOverlayNow);
        }
        if ((dirtyFlags & 0x23L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView1, textOpenOverlayPermission);
        }
        if ((dirtyFlags & 0x25L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView2, overlayPermissionTextModelOpenOverlayPermissionTips);
        }
    }
}
