/*
 * Connects a CustomSettings object to the open chat layout so that its noCommentIcon drawable
 * reaches the no-comment image. The constructor maps the inflated tree into an 11-slot array. It
 * passes slots 2 to 10 to the superclass as the chat's named views and keeps slots 0 and 1 itself.
 * Replacing the settings through setCustomSettings, or a property change arriving through
 * onFieldChange, sets bits in mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits under the lock and pushes the icon through DebugBindingAdapter.customIcon; the
 * other views are only located, never written to.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;

public class TvuViewOpenChatBindingImpl extends TvuViewOpenChatBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 0 and 1 are absent because
        // those two views are reached through their binding tags instead, and every slot here must
        // stay below the count of 11 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_layout, 2);
        sViewsWithIds.put(R.id.no_comments, 3);
        sViewsWithIds.put(R.id.pinned_comment, 4);
        sViewsWithIds.put(R.id.anim_gift_container, 5);
        sViewsWithIds.put(R.id.anim_gift_View_first, 6);
        sViewsWithIds.put(R.id.anim_gift_View_second, 7);
        sViewsWithIds.put(R.id.thumb_container_framelayout, 8);
        sViewsWithIds.put(R.id.tvu_portrait_thumb_framelayout, 9);
        sViewsWithIds.put(R.id.anim_award_or_customnotice_View, 10);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final ImageView noCommentIconView;

    public TvuViewOpenChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private TvuViewOpenChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; the settings object is registered in slot 0,
        // the only case onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView) bindings[10]
            , (com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeContainerView) bindings[5]
            , (com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView) bindings[6]
            , (com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.bytedance.live.sdk.player.view.PortraitPinnedCommentView) bindings[4]
            , (android.widget.FrameLayout) bindings[8]
            , (com.bytedance.live.sdk.player.logic.thumb.ThumbFrameLayout) bindings[9]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noCommentIconView = (android.widget.ImageView) bindings[1];
        this.noCommentIconView.setTag(null);
        // Stores this binding on the root view, which is how DataBindingUtil.getBinding finds it
        // later.
        setRootTag(root);
        // Schedules the first bind, so the icon adapter runs once even if no settings are ever
        // supplied; it then receives a null drawable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 falls inside the 0x7 mask executeBindings tests, so
                // one full pass covers whatever bits were pending.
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
        if (BR.customSettings == variableId) {
            setCustomSettings((com.bytedance.live.sdk.player.CustomSettings) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setCustomSettings(@Nullable com.bytedance.live.sdk.player.CustomSettings CustomSettings) {
        // Moves the property listener from the previous settings object to this one, or drops it
        // when null, so later changes arrive at onFieldChange with localFieldId 0.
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
        }
        return false;
    }
    private boolean onChangeCustomSettings(com.bytedance.live.sdk.player.CustomSettings CustomSettings, int fieldId) {
        // BR._all means the whole object changed; returning true makes the base class request a
        // rebind, while unknown field ids return false and are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.noCommentIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the same lock the setters use means a change arriving
        // during this pass sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bytedance.live.sdk.player.CustomSettings customSettings = mCustomSettings;
        android.graphics.drawable.Drawable customSettingsNoCommentIcon = null;

        // Bits 0x1, 0x2 and 0x4 all lead to the same work; for example setCustomSettings leaves
        // 0x1, and 0x1 & 0x7 is nonzero, so the icon is read again.
        if ((dirtyFlags & 0x7L) != 0) {



                    if (customSettings != null) {
                        // read customSettings.noCommentIcon
                        customSettingsNoCommentIcon = customSettings.getNoCommentIcon();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.bytedance.live.sdk.player.adapter.DebugBindingAdapter.customIcon(this.noCommentIconView, customSettingsNoCommentIcon);
        }
    }
    // dirty flag bits: 0x1 customSettings, 0x2 customSettings.noCommentIcon, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
