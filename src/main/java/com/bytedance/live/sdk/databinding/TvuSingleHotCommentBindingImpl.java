/*
 * Ties one hot-comment row to its comment model. The setters record values and request a rebind,
 * and the shared dirty-flag word, guarded by synchronized(this), carries what changed into
 * executeBindings. That pass then attaches a listener that forwards like-button clicks to the
 * model; the comment config never reaches a view.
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
import com.bytedance.live.sdk.player.model.SingleHotCommentModel;

/**
 * Binds one row of the hot comment list. HotCommentItemView fills the texts and images itself;
 * the binding sends the like button's clicks to the comment model. Slot 0 is the root, slot 1 the
 * like button (found by its binding tag), the others are found by their ids.
 */
public class TvuSingleHotCommentBindingImpl extends TvuSingleHotCommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slots 0 and 1 are absent because
        // the root and the like button are found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rank_tag_tv, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.content_image_layout, 4);
        sViewsWithIds.put(R.id.content_imageview, 5);
        sViewsWithIds.put(R.id.uploading_status_icon, 6);
        sViewsWithIds.put(R.id.like_num_tv, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mCommentModelOnThumbAndroidViewViewOnClickListener;

    public TvuSingleHotCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TvuSingleHotCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: 0 is commentModel. commentConfig is only kept.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.bytedance.live.sdk.player.view.RoundImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            );
        // Tags used to find views during mapping are cleared afterwards, leaving the like button
        // and the root tag-free.
        this.imageThumbed.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-rebind flag, so the first pass runs the click setup even before any model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.commentConfig == variableId) {
            setCommentConfig((com.bytedance.live.sdk.player.model.CommentConfigModel) variable);
        }
        else if (BR.commentModel == variableId) {
            setCommentModel((com.bytedance.live.sdk.player.model.SingleHotCommentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommentConfig(@Nullable com.bytedance.live.sdk.player.model.CommentConfigModel CommentConfig) {
        // Only stored: no flag is set, no rebind is requested, and executeBindings never reads it,
        // so changing it alters no view.
        this.mCommentConfig = CommentConfig;
    }

    @Override
    public void setCommentModel(@Nullable com.bytedance.live.sdk.player.model.SingleHotCommentModel CommentModel) {
        // Moves observation in local field 0 to the new model and drops the old one, so later
        // change notices from the new model reach onFieldChange.
        updateRegistration(0, CommentModel);
        this.mCommentModel = CommentModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.commentModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommentModel((com.bytedance.live.sdk.player.model.SingleHotCommentModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommentModel(com.bytedance.live.sdk.player.model.SingleHotCommentModel CommentModel, int fieldId) {
        // Only a whole-object change notice marks the model dirty; a notice for any single
        // property id returns false and schedules nothing, since no view depends on one property.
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
            // Flags are read and cleared under the lock, so a change arriving during the pass sets
            // fresh flags for another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bytedance.live.sdk.player.model.SingleHotCommentModel commentModel = mCommentModel;
        android.view.View.OnClickListener commentModelOnThumbAndroidViewViewOnClickListener = null;

        // 0x5 is the model (0x1) or a full rebind (0x4). A null model removes the click.
        if ((dirtyFlags & 0x5L) != 0) {
            // One listener object is reused across passes; setValue points it at the current model
            // and returns it.
            if (commentModel != null) {
                // read commentModel::onThumb
                commentModelOnThumbAndroidViewViewOnClickListener = (((mCommentModelOnThumbAndroidViewViewOnClickListener == null) ? (mCommentModelOnThumbAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mCommentModelOnThumbAndroidViewViewOnClickListener).setValue(commentModel));
            }
            // Example: setting the model to null gives dirty flags 0x1, the listener stays null,
            // and the like button loses its click handler.
            this.imageThumbed.setOnClickListener(commentModelOnThumbAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SingleHotCommentModel value;
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the model's onThumb. Value is non-null here because the
            // listener is only attached after setValue received a model.
            this.value.onThumb(arg0);
        }

        public OnClickListenerImpl setValue(SingleHotCommentModel value) {
            this.value = value;
            // Returns null for a null model, so the result can go straight into setOnClickListener
            // to clear the handler.
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commentModel
        flag 1 (0x2L): commentConfig
        flag 2 (0x4L): null
    flag mapping end*/
}
