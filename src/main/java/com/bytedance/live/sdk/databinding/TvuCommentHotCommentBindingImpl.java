/*
 * Concrete binding for the hot-comment panel: it keeps the ImageView at bindings slot 1 in step
 * with the no-comment icon of the bound CustomSettings. setCustomSettings registers the settings
 * as observed field 0, so changes to that object reach onFieldChange, which sets dirty bits and
 * lets ViewDataBinding schedule a rebind. executeBindings then takes and clears the bits and, when
 * any of the three is set, reads getNoCommentIcon and hands it to DebugBindingAdapter.customIcon.
 * Bit meanings are listed in the flag mapping at the end of the class.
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
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.adapter.DebugBindingAdapter;

public class TvuCommentHotCommentBindingImpl extends TvuCommentHotCommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps the id'd views to bindings slots 2 to 4; slot 0 is the root and slot 1 the
        // ImageView that receives the icon.
        sViewsWithIds.put(R.id.empty_layout, 2);
        sViewsWithIds.put(R.id.no_comments, 3);
        sViewsWithIds.put(R.id.comment_list, 4);
    }
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;

    public TvuCommentHotCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 covers the root, the icon ImageView and the three id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TvuCommentHotCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0, used by updateRegistration for the CustomSettings object.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, which executeBindings treats like any other bit and so
                // re-reads the icon on the next pass.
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
            setCustomSettings((CustomSettings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCustomSettings(@Nullable CustomSettings CustomSettings) {
        // Registers the new settings in slot 0 before storing it, replacing any earlier
        // registration there, so later property changes of this object are reported to
        // onFieldChange.
        updateRegistration(0, CustomSettings);
        this.mCustomSettings = CustomSettings;
        synchronized(this) {
            // Marks the whole settings variable dirty; for example a new object yields flags 0x1,
            // and 0x1 & 0x7 is nonzero, so the icon is re-read.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.customSettings);
        // notifyPropertyChanged informs listeners on this binding, and requestRebind schedules
        // executeBindings.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so every other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomSettings((CustomSettings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomSettings(CustomSettings CustomSettings, int fieldId) {
        // BR._all means every property may have changed; returning true makes ViewDataBinding
        // request a rebind.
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
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CustomSettings customSettings = mCustomSettings;
        android.graphics.drawable.Drawable customSettingsNoCommentIcon = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With null settings the icon stays null and null is passed on to customIcon.
                if (customSettings != null) {
                    // read customSettings.noCommentIcon
                    customSettingsNoCommentIcon = customSettings.getNoCommentIcon();
                }
        }
        // Any of the three bits leads here; for example flags 0x2 from an icon change gives 0x2 &
        // 0x7 = 0x2, so the ImageView is updated.
        if ((dirtyFlags & 0x7L) != 0) {

            DebugBindingAdapter.customIcon(this.mboundView1, customSettingsNoCommentIcon);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customSettings
        flag 1 (0x2L): customSettings.noCommentIcon
        flag 2 (0x4L): null
    flag mapping end*/
}
