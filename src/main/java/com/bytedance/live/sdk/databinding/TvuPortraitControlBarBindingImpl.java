/*
 * Binds the portrait player control bar to three observable models: custom settings (time and
 * theme colours), the player model (play state, status, times, progress, seek listener) and the
 * speed model (selected speed). Each setter and each property-change callback sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings later reads only the model values whose bits
 * are set and pushes them into the matching views through binding adapters. Bit 0x1000 stands for
 * "refresh everything" and is included in every test mask, so invalidateAll refreshes every view
 * in one pass.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;

public class TvuPortraitControlBarBindingImpl extends TvuPortraitControlBarBinding {

    /**
     * No included sub-layouts, so mapBindings gets null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are mapped by id to their slot in the
        // bindings array; the play/pause button goes to slot 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.play_or_pause_btn, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;

    /**
     * The count of 8 sizes the bindings array for slots 0 to 7, which the private constructor then
     * reads back by index.
     */
    public TvuPortraitControlBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TvuPortraitControlBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed model slots, 0 to 2, that the setters register and
        // onFieldChange switches on.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (com.bytedance.live.sdk.player.view.FusionPlayerSeekBar) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Tags are cleared once mapBindings has used them to find each view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.playTime.setTag(null);
        this.portraitProgressBar.setTag(null);
        this.speed.setTag(null);
        setRootTag(root);
        // Starts with a full refresh so every view gets its first value even before any model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags: only the all-views bit is needed, since
                // every mask in executeBindings includes it.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is queued but not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any variable id this layout does not declare, so the caller can tell it
     * was ignored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.customSetting == variableId) {
            setCustomSetting((com.bytedance.live.sdk.player.CustomSettings) variable);
        }
        else if (BR.playerModel == variableId) {
            setPlayerModel((com.bytedance.live.sdk.player.model.FusionPlayerModel) variable);
        }
        else if (BR.speedModel == variableId) {
            setSpeedModel((com.bytedance.live.sdk.player.model.SettingSpeedModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCustomSetting(@Nullable com.bytedance.live.sdk.player.CustomSettings CustomSetting) {
        // Slot 0 ties this object's property changes to onFieldChange case 0; setting a new object
        // replaces the old registration.
        updateRegistration(0, CustomSetting);
        // The field is stored before the dirty bit is set, so a rebind that runs afterwards sees
        // the new object.
        this.mCustomSetting = CustomSetting;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.customSetting);
        super.requestRebind();
    }
    public void setPlayerModel(@Nullable com.bytedance.live.sdk.player.model.FusionPlayerModel PlayerModel) {
        // Slot 1 matches case 1 in onFieldChange, so player model property changes reach
        // onChangePlayerModel.
        updateRegistration(1, PlayerModel);
        this.mPlayerModel = PlayerModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.playerModel);
        super.requestRebind();
    }
    public void setSpeedModel(@Nullable com.bytedance.live.sdk.player.model.SettingSpeedModel SpeedModel) {
        // Slot 2 matches case 2 in onFieldChange.
        updateRegistration(2, SpeedModel);
        this.mSpeedModel = SpeedModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.speedModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; a true result means the change
        // dirtied this binding and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomSetting((com.bytedance.live.sdk.player.CustomSettings) object, fieldId);
            case 1 :
                return onChangePlayerModel((com.bytedance.live.sdk.player.model.FusionPlayerModel) object, fieldId);
            case 2 :
                return onChangeSpeedModel((com.bytedance.live.sdk.player.model.SettingSpeedModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomSetting(com.bytedance.live.sdk.player.CustomSettings CustomSetting, int fieldId) {
        // BR._all means the whole object changed, so the object's own bit is set, which every mask
        // for its properties includes.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.playerTimeColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.playerThemeColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
        else if (fieldId == BR.isPlaying) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.status) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.currentTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.seekBarListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.progress) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.duration) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // Property ids this layout does not display return false and cause no rebind.
        return false;
    }
    private boolean onChangeSpeedModel(com.bytedance.live.sdk.player.model.SettingSpeedModel SpeedModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.selectedSpeed) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets fresh bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String playerModelDuration = null;
        int customSettingPlayerTimeColor = 0;
        com.bytedance.live.sdk.player.model.FusionPlayerModel playerModel = mPlayerModel;
        com.bytedance.live.sdk.player.model.SettingSpeedModel speedModel = mSpeedModel;
        boolean playerModelIsPlaying = false;
        int playerModelProgress = 0;
        int customSettingPlayerThemeColor = 0;
        java.lang.String playerModelCurrentTime = null;
        com.bytedance.live.sdk.player.CustomSettings customSetting = mCustomSetting;
        java.lang.String speedModelSelectedSpeed = null;
        boolean playerModelStatusNotLIVE = false;
        com.bytedance.live.sdk.player.model.FusionPlayerModel.PlayStatus playerModelStatus = null;
        android.widget.SeekBar.OnSeekBarChangeListener playerModelSeekBarListener = null;

        // 0x1019 covers the settings object, both of its colours and the all-views bit; the inner
        // tests then pick each colour.
        if ((dirtyFlags & 0x1019L) != 0) {


                if ((dirtyFlags & 0x1011L) != 0) {

                        // With no settings object the colours stay 0 and are still passed to the
                        // adapters.
                        if (customSetting != null) {
                            // read customSetting.playerThemeColor
                            customSettingPlayerThemeColor = customSetting.getPlayerThemeColor();
                        }
                }
                if ((dirtyFlags & 0x1009L) != 0) {

                        if (customSetting != null) {
                            // read customSetting.playerTimeColor
                            customSettingPlayerTimeColor = customSetting.getPlayerTimeColor();
                        }
                }
        }
        // 0x17e2 is the player model bit, bits 5 to 10 for its properties, and the all-views bit.
        if ((dirtyFlags & 0x17e2L) != 0) {


                if ((dirtyFlags & 0x1202L) != 0) {

                        if (playerModel != null) {
                            // read playerModel.progress
                            playerModelProgress = playerModel.getProgress();
                        }
                }
                if ((dirtyFlags & 0x1102L) != 0) {

                        if (playerModel != null) {
                            // read playerModel.seekBarListener
                            playerModelSeekBarListener = playerModel.getSeekBarListener();
                        }
                }
                if ((dirtyFlags & 0x1402L) != 0) {

                        if (playerModel != null) {
                            // read playerModel.duration
                            playerModelDuration = playerModel.getDuration();
                        }
                }
                if ((dirtyFlags & 0x1082L) != 0) {

                        if (playerModel != null) {
                            // read playerModel.currentTime
                            playerModelCurrentTime = playerModel.getCurrentTime();
                        }
                }
                if ((dirtyFlags & 0x1022L) != 0) {

                        if (playerModel != null) {
                            // read playerModel.isPlaying
                            playerModelIsPlaying = playerModel.isIsPlaying();
                        }
                }
                // When playerModel is null the status stays null, so null != LIVE gives true and
                // the time view is treated as visible.
                if ((dirtyFlags & 0x1042L) != 0) {

                        if (playerModel != null) {
                            // read playerModel.status
                            playerModelStatus = playerModel.getStatus();
                        }


                        // read playerModel.status != com.bytedance.live.sdk.player.model.FusionPlayerModel.PlayStatus.LIVE
                        playerModelStatusNotLIVE = (playerModelStatus) != (com.bytedance.live.sdk.player.model.FusionPlayerModel.PlayStatus.LIVE);
                }
        }
        // 0x1804 covers the speed model object, its selectedSpeed property and the all-views bit.
        if ((dirtyFlags & 0x1804L) != 0) {


                if (speedModel != null) {
                    // read speedModel.selectedSpeed
                    speedModelSelectedSpeed = speedModel.getSelectedSpeed();
                }
        }
        // Each view update below uses the same mask as the read above it, so a view is written
        // only when the value it shows was read in this pass.
        if ((dirtyFlags & 0x1022L) != 0) {

            // The play/pause image reflects isPlaying, which defaults to false when there is no
            // player model.
            com.bytedance.live.sdk.player.adapter.PortraitLiveRoomBindingAdapter.playerStatus(this.mboundView1, playerModelIsPlaying);
        }
        if ((dirtyFlags & 0x1009L) != 0) {

            // Both time texts share one colour value and change together.
            com.bytedance.live.sdk.player.adapter.PortraitLiveRoomBindingAdapter.controlBarTimeColor(this.mboundView3, customSettingPlayerTimeColor);
            com.bytedance.live.sdk.player.adapter.PortraitLiveRoomBindingAdapter.controlBarTimeColor(this.mboundView5, customSettingPlayerTimeColor);
        }
        if ((dirtyFlags & 0x1082L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, playerModelCurrentTime);
        }
        if ((dirtyFlags & 0x1402L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, playerModelDuration);
        }
        if ((dirtyFlags & 0x1042L) != 0) {

            // The time display is shown for every status except LIVE.
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.playTime, playerModelStatusNotLIVE);
        }
        if ((dirtyFlags & 0x1102L) != 0) {

            com.bytedance.live.sdk.player.adapter.PortraitLiveRoomBindingAdapter.portraitSeekBarListener(this.portraitProgressBar, playerModelSeekBarListener);
        }
        if ((dirtyFlags & 0x1011L) != 0) {

            com.bytedance.live.sdk.player.adapter.PortraitLiveRoomBindingAdapter.progressBarColor(this.portraitProgressBar, customSettingPlayerThemeColor);
        }
        if ((dirtyFlags & 0x1202L) != 0) {

            androidx.databinding.adapters.ProgressBarBindingAdapter.setProgress(this.portraitProgressBar, playerModelProgress);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            com.bytedance.live.sdk.player.adapter.PortraitLiveRoomBindingAdapter.speedText(this.speed, speedModelSelectedSpeed);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customSetting
        flag 1 (0x2L): playerModel
        flag 2 (0x4L): speedModel
        flag 3 (0x8L): customSetting.playerTimeColor
        flag 4 (0x10L): customSetting.playerThemeColor
        flag 5 (0x20L): playerModel.isPlaying
        flag 6 (0x40L): playerModel.status
        flag 7 (0x80L): playerModel.currentTime
        flag 8 (0x100L): playerModel.seekBarListener
        flag 9 (0x200L): playerModel.progress
        flag 10 (0x400L): playerModel.duration
        flag 11 (0x800L): speedModel.selectedSpeed
        flag 12 (0x1000L): null
    flag mapping end*/
}
