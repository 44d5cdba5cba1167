/*
 * Binds an ErrorPageModel to an error page made of a root FrameLayout, an ImageView for the icon
 * and a TextView for the message. setErrorModel registers the model as observed local field 0 and
 * sets dirty bit 0x1. Later property notifications come back through onFieldChange and set bit 0x2
 * for the icon or 0x4 for the text. executeBindings takes a snapshot of the flags and clears them
 * under the lock, reads from the model only the values whose bits are set, and pushes them through
 * the standard image and text adapters.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

import com.bytedance.live.sdk.BR;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TvuErrorPageBindingImpl extends TvuErrorPageBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because no view in this layout is looked up through an id table.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView2;

    public TvuErrorPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TvuErrorPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields: the error model alone.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the rebind-all bit; it falls inside both masks 0xb and 0xd, so the next
                // pass refreshes both the icon and the text.
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
            // Routes the generic variable id to the typed setter; any other id returns false, so
            // the caller knows it was not applied.
            if (BR.errorModel == variableId) {
                setErrorModel((com.bytedance.live.sdk.player.model.ErrorPageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setErrorModel(com.bytedance.live.sdk.player.model.ErrorPageModel ErrorModel) {
        // Moves the observer from any earlier model to this one, so changes to an old model stop
        // marking this binding dirty.
        updateRegistration(0, ErrorModel);
        this.mErrorModel = ErrorModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on the binding itself, then requests a rebind that reads both values,
        // because bit 0x1 is in both masks.
        notifyPropertyChanged(BR.errorModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeErrorModel((com.bytedance.live.sdk.player.model.ErrorPageModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorModel(com.bytedance.live.sdk.player.model.ErrorPageModel ErrorModel, int fieldId) {
        // BR._all means every property may have changed, so it is handled like a new model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.errorIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.errorText) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Properties other than errorIcon and errorText return false and leave the flags
        // unchanged.
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable errorModelErrorIcon = null;
        com.bytedance.live.sdk.player.model.ErrorPageModel errorModel = mErrorModel;
        java.lang.String errorModelErrorText = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is bits 0x8, 0x2 and 0x1. For example, a text-only change sets 0x4, and 0x4 &
            // 0xb is 0, so the icon is neither read nor set again.
            if ((dirtyFlags & 0xbL) != 0) {

                if (errorModel != null) {
                    // read errorModel.errorIcon
                    errorModelErrorIcon = errorModel.getErrorIcon();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                if (errorModel != null) {
                    // read errorModel.errorText
                    errorModelErrorText = errorModel.getErrorText();
                }
            }
        }
        // A null model leaves errorModelErrorIcon null, which clears the image.
        if ((dirtyFlags & 0xbL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, errorModelErrorIcon);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, errorModelErrorText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): errorModel
        flag 1 (0x2L): errorModel.errorIcon
        flag 2 (0x4L): errorModel.errorText
        flag 3 (0x8L): null
    flag mapping end*/
}
