/*
 * Keeps the replay overlay's text and replay button in step with two observable sources, a
 * CustomSettings and a FusionPlayerModel. Setters and property-change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits in one
 * locked step, reads the current values and pushes them onto the views whose bits are set. The
 * text gets its color from the settings, white when that color is 0, and a tip text that
 * LivePlayerBindingAdapter chooses from both sources and the player's language value. The image
 * forwards clicks to the model.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;

public class TvuPlayerReplayLayoutBindingImpl extends TvuPlayerReplayLayoutBinding  {

    /**
     * There are no included layouts and no id map, so all three bound views are found through the
     * binding tags in the layout.
     */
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
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // variables
    @Nullable
    private OnClickListenerImpl mPlayerModelOnClickReplayAndroidViewViewOnClickListener;

    /**
     * mapBindings collects the 3 tagged views into an array indexed 0 to 2 before the private
     * constructor casts them.
     */
    public TvuPlayerReplayLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TvuPlayerReplayLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 local fields: slot 0 watches the settings and slot 1 the player model,
        // matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the lookup tag once the view is held; the image view instead keeps the tag
        // "replay".
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag("replay");
        setRootTag(root);
        // Marks everything dirty so the first rebind fills every view, even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x20 alone passes every mask in
                // executeBindings (0x3f, 0x21, 0x22) and so stands for all bits.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Any set bit means executeBindings still has work to do.
     */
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
        else if (BR.playerModel == variableId) {
            setPlayerModel((com.bytedance.live.sdk.player.model.FusionPlayerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCustomSettings(@Nullable CustomSettings CustomSettings) {
        updateRegistration(0, CustomSettings);
        this.mCustomSettings = CustomSettings;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.customSettings);
        super.requestRebind();
    }
    @Override
    public void setPlayerModel(@Nullable FusionPlayerModel PlayerModel) {
        updateRegistration(1, PlayerModel);
        this.mPlayerModel = PlayerModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.playerModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCustomSettings((com.bytedance.live.sdk.player.CustomSettings) object, fieldId);
            case 1 :
                return onChangePlayerModel((com.bytedance.live.sdk.player.model.FusionPlayerModel) object, fieldId);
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
        // Only _all and replayTipText are observed here. A replayTextColor change alone sets no
        // bit, so the color is reread only when the settings object is set again or everything is
        // invalidated.
        if (fieldId == BR.replayTipText) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerModel(com.bytedance.live.sdk.player.model.FusionPlayerModel PlayerModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.replayTipText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // The language bit 0x10 lies inside the 0x3f mask, so a language change recomputes the tip
        // text.
        if (fieldId == BR.language) {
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
        // Takes and clears the bits under the lock, so a change that arrives during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bytedance.live.sdk.player.CustomSettings customSettings = mCustomSettings;
        String customSettingsReplayTipText = null;
        int playerModelLanguageValue = 0;
        int customSettingsReplayTextColor = 0;
        int replayTextColor = 0;
        boolean replayTextColorUnset = false;
        com.bytedance.live.sdk.player.model.FusionPlayerModel playerModel = mPlayerModel;
        java.lang.String playerModelReplayTipText = null;
        com.bytedance.live.sdk.player.logic.LanguageManager.LANGUAGE playerModelLanguage = null;
        android.view.View.OnClickListener playerModelOnClickReplayAndroidViewViewOnClickListener = null;

        // 0x3f covers every bit a setter, callback or invalidateAll can set, so any pending change
        // rereads the tip-text inputs.
        if ((dirtyFlags & 0x3fL) != 0) {



                if (customSettings != null) {
                    // read customSettings.replayTipText
                    customSettingsReplayTipText = customSettings.getReplayTipText();
                }
                if (playerModel != null) {
                    // read playerModel.replayTipText
                    playerModelReplayTipText = playerModel.getReplayTipText();
                    // read playerModel.language
                    playerModelLanguage = playerModel.getLanguage();
                }


                // 0x21 means the settings object was replaced or all was invalidated. For example,
                // dirtyFlags 0x8 (only playerModel.replayTipText) skips the color entirely.
                if((dirtyFlags & 0x21L) != 0) {
                    if (customSettings != null) {
                        // read customSettings.replayTextColor
                        customSettingsReplayTextColor = customSettings.getReplayTextColor();
                    }


                    // read customSettings.replayTextColor == 0
                    replayTextColorUnset = (customSettingsReplayTextColor) == (0);
                // Bits 0x80 and 0x40 record which branch of the white fallback was taken; they are
                // set only on the local copy.
                if((dirtyFlags & 0x21L) != 0) {
                    if(replayTextColorUnset) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // an unset color (0) falls back to white
                    replayTextColor = ((replayTextColorUnset) ? (0xffffffff) : (customSettingsReplayTextColor));
                }


                // Rebuilt only when the model object changes (0x2) or all is invalidated. One
                // OnClickListenerImpl is kept and repointed at the new model; with a null model
                // the listener stays null and the image's click handler is cleared.
                if ((dirtyFlags & 0x22L) != 0) {

                        if (playerModel != null) {
                            // read playerModel::onClickReplay
                            playerModelOnClickReplayAndroidViewViewOnClickListener = (((mPlayerModelOnClickReplayAndroidViewViewOnClickListener == null) ? (mPlayerModelOnClickReplayAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPlayerModelOnClickReplayAndroidViewViewOnClickListener).setValue(playerModel));
                        }
                }
            // When the model or its language is null, the language value passed on stays 0.
            if (playerModelLanguage != null) {
                // read playerModel.language.value
                playerModelLanguageValue = playerModelLanguage.value;
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // For example, a configured color of 0 gives 0xffffffff (opaque white), while
            // 0xff00ff00 is applied as is.
            this.mboundView1.setTextColor(replayTextColor);
        }
        if ((dirtyFlags & 0x3fL) != 0) {
            // Both tip texts and the language value are handed over, and the adapter decides which
            // text is shown.
            LivePlayerBindingAdapter.replayTipText(this.mboundView1, playerModelReplayTipText, customSettingsReplayTipText, playerModelLanguageValue);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.mboundView2.setOnClickListener(playerModelOnClickReplayAndroidViewViewOnClickListener);
        }
    }
    /**
     * setValue returns null for a null model, so executeBindings never installs a listener whose
     * onClick would call through a null value.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private FusionPlayerModel value;
        public OnClickListenerImpl setValue(FusionPlayerModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickReplay(view); 
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this value with
     * 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customSettings
        flag 1 (0x2L): playerModel
        flag 2 (0x4L): customSettings.replayTipText
        flag 3 (0x8L): playerModel.replayTipText
        flag 4 (0x10L): playerModel.language
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): customSettings.replayTextColor == 0 is false
        flag 7 (0x80L): customSettings.replayTextColor == 0 is true
      flag mapping end*/
}
