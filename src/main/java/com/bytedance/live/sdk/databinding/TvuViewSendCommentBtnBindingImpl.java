/*
 * Keeps the send comment button in step with two observable sources: CustomSettings sets the hint
 * colour of the TextView, while CommentConfigModel sets its hint text and whether the image button
 * is visible. The settings are registered in observable slot 0 and the model in slot 1. Each
 * setter, and each property change routed through onFieldChange, ORs in one dirty bit and requests
 * a rebind. executeBindings snapshots and clears the bits, then tests one mask per view, so a
 * change only re-reads and re-applies the values that depend on it.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.BR;

public class TvuViewSendCommentBtnBindingImpl extends TvuViewSendCommentBtnBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public TvuViewSendCommentBtnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the CardView root, 1 the TextView, 2 the image button; all are found by
        // binding tags since sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TvuViewSendCommentBtnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[2]
            );
        this.bottomText.setTag(null);
        this.cardview.setTag(null);
        this.sendImageBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit and appears in every mask executeBindings tests, so
                // all three views are refreshed.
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
        // Returns false for an id this layout does not declare; a value of the wrong type for a
        // known id fails the cast.
        boolean variableSet = true;
        if (BR.commentConfigModel == variableId) {
            setCommentConfigModel((com.bytedance.live.sdk.player.model.CommentConfigModel) variable);
        }
        else if (BR.customSettings == variableId) {
            setCustomSettings((com.bytedance.live.sdk.player.CustomSettings) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setCommentConfigModel(@Nullable com.bytedance.live.sdk.player.model.CommentConfigModel CommentConfigModel) {
        // Slot 1 matches case 1 in onFieldChange; using slot 0 here would route model changes to
        // onChangeCustomSettings.
        updateRegistration(1, CommentConfigModel);
        this.mCommentConfigModel = CommentConfigModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.commentConfigModel);
        super.requestRebind();
    }
    @Override
    public void setCustomSettings(@Nullable com.bytedance.live.sdk.player.CustomSettings CustomSettings) {
        updateRegistration(0, CustomSettings);
        this.mCustomSettings = CustomSettings;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.customSettings);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCustomSettings((com.bytedance.live.sdk.player.CustomSettings) object, fieldId);
            case 1 :
                return onChangeCommentConfigModel((com.bytedance.live.sdk.player.model.CommentConfigModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomSettings(com.bytedance.live.sdk.player.CustomSettings CustomSettings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.commentEditViewHintTextColor) {
            // A hint colour change sets 0x4, which only the 0x25 mask contains, so the hint text
            // and image button are left alone.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentConfigModel(com.bytedance.live.sdk.player.model.CommentConfigModel CommentConfigModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.commentHintText) {
            // Each model field gets its own bit, 0x8 for hint text and 0x10 for image sending;
            // other model properties return false and cause no rebind.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.commentImageSendEnable) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bytedance.live.sdk.player.CustomSettings customSettings = mCustomSettings;
        com.bytedance.live.sdk.player.model.CommentConfigModel commentConfigModel = mCommentConfigModel;
        java.lang.String commentConfigModelCommentHintText = null;
        int customSettingsCommentEditViewHintTextColor = 0;
        boolean commentConfigModelCommentImageSendEnable = false;

        // 0x25 is 0x20 | 0x4 | 0x1: a full rebind, a hint colour change or a new settings object.
        if ((dirtyFlags & 0x25L) != 0) {



                    if (customSettings != null) {
                        // read customSettings.commentEditViewHintTextColor
                        customSettingsCommentEditViewHintTextColor = customSettings.getCommentEditViewHintTextColor();
                    }
        }
        // 0x3a combines every model bit (0x2, 0x8, 0x10) with 0x20; the inner masks then pick
        // which getter to call.
        if ((dirtyFlags & 0x3aL) != 0) {


                // 0x32 is 0x20 | 0x10 | 0x2. For a commentHintText change the flags are 0x8: 0x8 &
                // 0x3a passes but 0x8 & 0x32 is 0, so isCommentImageSendEnable is not read.
                if ((dirtyFlags & 0x32L) != 0) {

                        if (commentConfigModel != null) {
                            // read commentConfigModel.isCommentImageSendEnable()
                            commentConfigModelCommentImageSendEnable = commentConfigModel.isCommentImageSendEnable();
                        }
                }
                // 0x2a is 0x20 | 0x8 | 0x2, so the hint text is read after a new model, a hint
                // text change or a full rebind.
                if ((dirtyFlags & 0x2aL) != 0) {

                        if (commentConfigModel != null) {
                            // read commentConfigModel.commentHintText
                            commentConfigModelCommentHintText = commentConfigModel.getCommentHintText();
                        }
                }
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // A null model leaves the hint null, which clears any earlier hint.
            this.bottomText.setHint(commentConfigModelCommentHintText);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // With null settings the colour passed is 0.
            this.bottomText.setHintTextColor(customSettingsCommentEditViewHintTextColor);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // With a null model the flag stays false and the adapter receives false.
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.sendImageBtn, commentConfigModelCommentImageSendEnable);
        }
    }
    /* dirty flag bits:
        0x1  customSettings
        0x2  commentConfigModel
        0x4  customSettings.commentEditViewHintTextColor
        0x8  commentConfigModel.commentHintText
        0x10 commentConfigModel.commentImageSendEnable
        0x20 full rebind
    */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
