/*
 * Renders one comment row by binding a CommentConfigModel and a SingleCommentModel to the row's
 * views. It wires avatar and thumb clicks to the comment model, and it shows the thumb button only
 * when likes are enabled and the comment's message type is the common one. Setters and change
 * callbacks OR bits into mDirtyFlags under the object lock and ask for a rebind. executeBindings
 * later snapshots and clears those bits, recomputes the values, and writes only to views whose
 * inputs are dirty. The two click listener objects are created once and reused, with their target
 * model swapped on each rebind.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.model.SingleCommentModel;

public class TvuPortraitCommentItemBindingImpl extends TvuPortraitCommentItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Lists only the views that have ids but no binding expressions, at slots 3 to 7. Slots 1
        // and 2 are the avatar and thumb views, which carry binding tags instead, and slot 0 is
        // the root, giving the 8 slots mapped below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comment_item_cv, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.content_image_layout, 5);
        sViewsWithIds.put(R.id.content_imageview, 6);
        sViewsWithIds.put(R.id.uploading_status_icon, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mCommentModelOnAvatarImageViewClickAndroidViewViewOnClickListener;
    /**
     * Both listener fields stay null until the first rebind with a non-null comment model creates
     * them.
     */
    private OnClickListenerImpl1 mCommentModelOnThumbAndroidViewViewOnClickListener;

    public TvuPortraitCommentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TvuPortraitCommentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 observes the comment config and slot 1 the comment model,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.bytedance.live.sdk.player.view.MyCircleImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.bytedance.live.sdk.player.view.RoundImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            );
        // Clears the binding tags on the three tagged views once they have been mapped.
        this.avatarImageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.thumbBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 (0x8) is the invalidate-all bit. Every recompute check below tests mask
                // 0xf or 0xa, so this bit forces both the listeners and the visibility to refresh.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.commentConfig == variableId) {
            setCommentConfig((com.bytedance.live.sdk.player.model.CommentConfigModel) variable);
        }
        else if (BR.commentModel == variableId) {
            setCommentModel((com.bytedance.live.sdk.player.model.SingleCommentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommentConfig(@Nullable com.bytedance.live.sdk.player.model.CommentConfigModel CommentConfig) {
        // Moves observable slot 0 to the new config, so later property changes on it arrive
        // through onFieldChange; the dirty bit and rebind request follow.
        updateRegistration(0, CommentConfig);
        this.mCommentConfig = CommentConfig;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.commentConfig);
        super.requestRebind();
    }

    @Override
    public void setCommentModel(@Nullable com.bytedance.live.sdk.player.model.SingleCommentModel CommentModel) {
        // Follows the same pattern for slot 1. A new model marks 0x2, which falls inside both the
        // 0xa listener mask and the 0xf visibility mask.
        updateRegistration(1, CommentModel);
        this.mCommentModel = CommentModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.commentModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommentConfig((com.bytedance.live.sdk.player.model.CommentConfigModel) object, fieldId);
            case 1 :
                return onChangeCommentModel((com.bytedance.live.sdk.player.model.SingleCommentModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommentConfig(com.bytedance.live.sdk.player.model.CommentConfigModel CommentConfig, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.commentLikeThumbEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentModel(com.bytedance.live.sdk.player.model.SingleCommentModel CommentModel, int fieldId) {
        // Only whole-object changes on the comment model trigger work; notifications for single
        // properties, such as the message type, return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen together under the lock, so a bit set by another
            // thread after this point starts a new pending pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bytedance.live.sdk.player.model.CommentConfigModel commentConfig = mCommentConfig;
        boolean commentConfigCommentLikeThumbEnableGetter = false;
        android.view.View.OnClickListener commentModelOnAvatarImageViewClickAndroidViewViewOnClickListener = null;
        boolean commentModelMsgType = false;
        com.bytedance.live.sdk.player.model.SingleCommentModel commentModel = mCommentModel;
        int arrayMsgType = 0;
        android.view.View.OnClickListener commentModelOnThumbAndroidViewViewOnClickListener = null;
        int javaDataBindingDebugStubModelTypeModelTypeMsgTypeCommon = 0;

        // Any of the four stored bits forces the message type to be re-read; a null model reads as
        // type 0. The slot 1 registration is refreshed at the same time so the observer matches
        // the model being read.
        if ((dirtyFlags & 0xfL) != 0) {

                updateRegistration(1, commentModel);

                // read model.msgType
                arrayMsgType = (commentModel != null) ? commentModel.getMsgType() : 0;


                javaDataBindingDebugStubModelTypeModelTypeMsgTypeCommon = SingleCommentModel.MSG_TYPE_COMMON;
        }
        // Skips listener creation when the model is null, so both listener locals stay null and
        // the views are then given no click listener.
        if (((dirtyFlags & 0xaL) != 0) && (commentModel != null)) {
                // read model::onAvatarImageViewClick
                commentModelOnAvatarImageViewClickAndroidViewViewOnClickListener = (((mCommentModelOnAvatarImageViewClickAndroidViewViewOnClickListener == null) ? (mCommentModelOnAvatarImageViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mCommentModelOnAvatarImageViewClickAndroidViewViewOnClickListener).setValue(commentModel));
                // read model::onThumb
                commentModelOnThumbAndroidViewViewOnClickListener = (((mCommentModelOnThumbAndroidViewViewOnClickListener == null) ? (mCommentModelOnThumbAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mCommentModelOnThumbAndroidViewViewOnClickListener).setValue(commentModel));
        }
        // Bits 0x10 and 0x20 are set only on the local copy, to record which branch the type
        // comparison took; they never reach mDirtyFlags. For example, a comment whose type equals
        // MSG_TYPE_COMMON sets 0x20, which enables the config read that follows.
        if ((dirtyFlags & 0xfL) != 0) {
            // read model.msgType == SingleCommentModel.MSG_TYPE_COMMON
            commentModelMsgType = (arrayMsgType) == (javaDataBindingDebugStubModelTypeModelTypeMsgTypeCommon);
            if((dirtyFlags & 0xfL) != 0) {
                if(commentModelMsgType) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

                // read commentConfig.commentLikeThumbEnable
                commentConfigCommentLikeThumbEnableGetter = ((dirtyFlags & 0x20L) != 0) && (commentConfig != null) ? commentConfig.isCommentLikeThumbEnable() : false;
                // read commentConfig.commentLikeThumbEnable && model.msgType == SingleCommentModel.MSG_TYPE_COMMON
                commentConfigCommentLikeThumbEnableGetter = commentModelMsgType ? commentConfigCommentLikeThumbEnableGetter : false;

        // Listeners are reassigned only when the model changed or everything was invalidated, that
        // is, under mask 0xa.
        if ((dirtyFlags & 0xaL) != 0) {

            this.avatarImageView.setOnClickListener(commentModelOnAvatarImageViewClickAndroidViewViewOnClickListener);
            this.thumbBtn.setOnClickListener(commentModelOnThumbAndroidViewViewOnClickListener);
        }
        // Worked case: if the type equals MSG_TYPE_COMMON and the config is present with likes
        // enabled, the computed value is true and the thumb button is shown. If likes are
        // disabled, the config is null or the type differs, the value is false.
        if ((dirtyFlags & 0xfL) != 0) {

            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.thumbBtn, commentConfigCommentLikeThumbEnableGetter);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the comment model whose onAvatarImageViewClick runs on click; setValue replaces it
         * on each rebind.
         */
        private SingleCommentModel value;
        @Override
        public void onClick(View arg0) {
            this.value.onAvatarImageViewClick(arg0); 
        }

        /**
         * Returning null for a null model lets the caller pass the result straight to
         * setOnClickListener, which leaves the view without a listener.
         */
        public OnClickListenerImpl setValue(SingleCommentModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Uses the same reuse scheme as OnClickListenerImpl, but dispatches to onThumb and is attached
     * to the thumb button.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private SingleCommentModel value;
        @Override
        public void onClick(View arg0) {
            this.value.onThumb(arg0); 
        }

        public OnClickListenerImpl1 setValue(SingleCommentModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commentConfig
        flag 1 (0x2L): commentModel
        flag 2 (0x4L): commentConfig.commentLikeThumbEnable
        flag 3 (0x8L): null
        flag 4 (0x10L): model.msgType
        flag 5 (0x20L): model.msgType
    flag mapping end*/
}
