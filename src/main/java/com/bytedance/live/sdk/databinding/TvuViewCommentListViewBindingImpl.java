/*
 * Connects the comment list layout to two observable variables. Each setter registers an observer
 * on its local field slot, sets a dirty bit and requests a rebind. onFieldChange turns property
 * changes into more bits. executeBindings takes a snapshot of the bits and clears them under the
 * lock, then reads the hint text and the hint colour only when their masks match, and applies them
 * to commentEditText. The flag mapping at the end of the class lists what each bit means.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.model.CommentConfigModel;

public class TvuViewCommentListViewBindingImpl extends TvuViewCommentListViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only four ids are listed. commentEditText (slot 1) and the root (slot 0) are found through
     * their tags, which the constructor then clears. That makes 6 slots in total.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_ll, 2);
        sViewsWithIds.put(R.id.portrait_pinned_comment, 3);
        sViewsWithIds.put(R.id.portrait_comment_list, 4);
        sViewsWithIds.put(R.id.comment_send_btn_view, 5);
    }

    public TvuViewCommentListViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TvuViewCommentListViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 is customSettings and slot 1 is commentConfigModel. These match
        // the ids given to updateRegistration and the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.bytedance.live.sdk.player.view.comment.SendCommentEditText) bindings[1]
            , (com.bytedance.live.sdk.player.view.comment.CommentSendBtnView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (com.bytedance.live.sdk.player.view.PortraitCommentListView) bindings[4]
            , (com.bytedance.live.sdk.player.view.PortraitPinnedCommentView) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            );
        // The two views located through tags get their tags reset after mapping.
        this.commentEditText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, which means everything is invalid. Both masks, 0x15 and 0x1a,
                // include it, so both blocks in executeBindings run. For example, 0x10 & 0x15 =
                // 0x10, which is nonzero.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Dispatches on the BR id. An unknown id returns false, and a value of the wrong type
        // throws ClassCastException at the cast.
        if (BR.customSettings == variableId) {
            setCustomSettings((CustomSettings) variable);
        }
        else if (BR.commentConfigModel == variableId) {
            setCommentConfigModel((CommentConfigModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setCustomSettings(CustomSettings CustomSettings) {
        // Moves the slot 0 observer to the new object before the field is stored, so later
        // property changes on it reach onFieldChange.
        updateRegistration(0, CustomSettings);
        this.mCustomSettings = CustomSettings;
        synchronized(this) {
            // Bit 0x1 records that the variable itself was replaced.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.customSettings);
        // Schedules executeBindings, which reads mCustomSettings fresh.
        super.requestRebind();
    }
    public void setCommentConfigModel(CommentConfigModel CommentConfigModel) {
        updateRegistration(1, CommentConfigModel);
        this.mCommentConfigModel = CommentConfigModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.commentConfigModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that was given to updateRegistration, and it selects
        // which variable reported the change.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomSettings((CustomSettings) object, fieldId);
            case 1 :
                return onChangeCommentConfigModel((CommentConfigModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomSettings(CustomSettings object, int fieldId) {
        // BR._all means every property may have changed, so it is treated as a full replacement of
        // the variable (0x1).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.commentEditViewHintTextColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentConfigModel(CommentConfigModel object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.commentHintText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking a snapshot and clearing under the lock means a change that arrives during the
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bytedance.live.sdk.player.CustomSettings customSettings = mCustomSettings;
        int commentEditViewHintTextColor = 0;
        java.lang.String commentHintText = null;
        com.bytedance.live.sdk.player.model.CommentConfigModel commentConfigModel = mCommentConfigModel;

        // 0x15 = 0x1 | 0x4 | 0x10. The colour is read when the settings are replaced, when their
        // hint colour changes, or when everything is invalid.
        if ((dirtyFlags & 0x15L) != 0) {



                // With null settings the colour stays 0, and 0 is still applied below.
                if (customSettings != null) {
                    // read customSettings.commentEditViewHintTextColor
                    commentEditViewHintTextColor = customSettings.getCommentEditViewHintTextColor();
                }
        }
        // 0x1a = 0x2 | 0x8 | 0x10: the model is replaced, its hint text changes, or everything is
        // invalid.
        if ((dirtyFlags & 0x1aL) != 0) {



                // With a null model the hint stays null, which clears the hint.
                if (commentConfigModel != null) {
                    // read commentConfigModel.commentHintText
                    commentHintText = commentConfigModel.getCommentHintText();
                }
        }
        // Example: a hint text change alone gives flags 0x8. Then 0x8 & 0x1a is nonzero and 0x8 &
        // 0x15 = 0, so only setHint runs.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.commentEditText.setHint(commentHintText);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.commentEditText.setHintTextColor(commentEditViewHintTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customSettings
        flag 1 (0x2L): commentConfigModel
        flag 2 (0x4L): customSettings.commentEditViewHintTextColor
        flag 3 (0x8L): commentConfigModel.commentHintText
        flag 4 (0x10L): null
    flag mapping end*/
}
