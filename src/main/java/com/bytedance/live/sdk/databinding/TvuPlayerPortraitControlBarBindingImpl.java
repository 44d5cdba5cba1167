/*
 * Keeps three observable inputs in one bit mask and pushes their values onto four views in a
 * single pass. Setting customSettings, playerModel or speedModel registers it as local field 0, 1
 * or 2, sets its own bit and requests a rebind, while a property notification from a registered
 * model sets a per-property bit through onFieldChange. executeBindings takes and clears the mask
 * under the lock, then re-reads and re-applies a model's whole group when any bit of that group is
 * set.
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

/**
 * Binds the portrait player's control bar: the replay progress and its listener, the speed label
 * and its dialog, the refresh button and the button that leaves time shift. playUIModel and
 * resolutionModel are only kept. Slot 0 is the root; slots 1 to 4 (progress bar, speed, refresh,
 * time shift) are found by their binding tags, the gift entry by its id.
 */
public class TvuPlayerPortraitControlBarBindingImpl extends TvuPlayerPortraitControlBarBinding  {

    /**
     * Null because this layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 5 is the highest slot, which is why mapBindings is given a count of 6.
        sViewsWithIds.put(R.id.gift_entry_container, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private OnClickListenerImpl mSpeedModelOnClickSpeedAndroidViewViewOnClickListener;
    /**
     * Each click target gets one listener object, created on the first pass with a non-null model
     * and reused afterwards. setValue only swaps the model it forwards to.
     */
    private OnClickListenerImpl1 mPlayerModelOnClickRefreshAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mPlayerModelOnClickQuitTimeShiftAndroidViewViewOnClickListener;

    public TvuPlayerPortraitControlBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * The parent takes its views in its own parameter order, not slot order: slot 5 (gift entry)
     * comes first, then slots 1, 3, 2 and 4.
     */
    private TvuPlayerPortraitControlBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: 0 customSettings, 1 playerModel, 2 speedModel.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[5]
            , (com.bytedance.live.sdk.player.view.FusionPlayerSeekBar) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.bytedance.live.sdk.player.view.RoundTextView) bindings[4]
            );
        // The root must be a FrameLayout, or this cast throws ClassCastException.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tags that mapBindings used to find the root and the four tagged views frees
        // their plain view tags. The gift entry was found by id, so it keeps its tag.
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.refreshIcon.setTag(null);
        this.speed.setTag(null);
        this.stopTimeShiftBtn.setTag(null);
        setRootTag(root);
        // Leaves a full pass pending from construction, so the first pass applies every model's
        // values, or their defaults when no model is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 stands for everything: each of the three group masks in executeBindings
                // includes it, so a full invalidation re-applies every view.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True after any setter, field change or invalidation, until executeBindings takes the
            // mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the BR id. An unknown id returns false and changes nothing, and a value of the
     * wrong type for a known id throws ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.customSettings == variableId) {
            setCustomSettings((com.bytedance.live.sdk.player.CustomSettings) variable);
        }
        else if (BR.playUIModel == variableId) {
            setPlayUIModel((com.bytedance.live.sdk.player.model.PlayUIModel) variable);
        }
        else if (BR.playerModel == variableId) {
            setPlayerModel((com.bytedance.live.sdk.player.model.FusionPlayerModel) variable);
        }
        else if (BR.resolutionModel == variableId) {
            setResolutionModel((com.bytedance.live.sdk.player.model.SettingResolutionModel) variable);
        }
        else if (BR.speedModel == variableId) {
            setSpeedModel((com.bytedance.live.sdk.player.model.SettingSpeedModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCustomSettings(@Nullable com.bytedance.live.sdk.player.CustomSettings CustomSettings) {
        // Moves the observer from the previous customSettings to this one as local field 0;
        // passing null only drops the old registration.
        updateRegistration(0, CustomSettings);
        this.mCustomSettings = CustomSettings;
        synchronized(this) {
            // Bit 0x1 means the whole object changed; it falls under mask 0x409 and so re-reads
            // the theme color.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.customSettings);
        super.requestRebind();
    }

    @Override
    public void setPlayUIModel(@Nullable com.bytedance.live.sdk.player.model.PlayUIModel PlayUIModel) {
        // Only stored: it gets no bit, no registration and no pass, and executeBindings never
        // reads it, so changing it does not touch the views.
        this.mPlayUIModel = PlayUIModel;
    }

    @Override
    public void setPlayerModel(@Nullable com.bytedance.live.sdk.player.model.FusionPlayerModel PlayerModel) {
        // Registered as local field 1, and bit 0x2 falls under mask 0x472, so all six playerModel
        // values are re-read.
        updateRegistration(1, PlayerModel);
        this.mPlayerModel = PlayerModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.playerModel);
        super.requestRebind();
    }

    @Override
    public void setResolutionModel(@Nullable com.bytedance.live.sdk.player.model.SettingResolutionModel ResolutionModel) {
        this.mResolutionModel = ResolutionModel;
    }

    @Override
    public void setSpeedModel(@Nullable com.bytedance.live.sdk.player.model.SettingSpeedModel SpeedModel) {
        // Registered as local field 2, with bit 0x4 under mask 0x484.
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
        // Turns a notification from a registered model into a bit. Returning true makes the
        // library schedule a pass, while returning false drops the notification.
        switch (localFieldId) {
            case 0 :
                // For customSettings, BR._all (a whole-object change) sets 0x1 and
                // playerThemeColor sets 0x8; any other property returns false.
                return onChange(fieldId, BR.playerThemeColor, 0x1L, 0x8L);
            case 1 :
                // Passing fieldId as boundId makes the match certain, so progress sets 0x10 and
                // seekBarListener sets 0x20.
                if (fieldId == BR.progress) {
                    return onChange(fieldId, fieldId, 0x2L, 0x10L);
                }
                if (fieldId == BR.seekBarListener) {
                    return onChange(fieldId, fieldId, 0x2L, 0x20L);
                }
                // The remaining playerModel cases: inLiveTimeShift sets 0x40, _all sets 0x2, and
                // other properties return false. quitTimeShiftText has no bit and is only re-read
                // when some playerModel bit is set.
                return onChange(fieldId, BR.inLiveTimeShift, 0x2L, 0x40L);
            case 2 :
                // For speedModel, selectedSpeed sets 0x80 and _all sets 0x4.
                return onChange(fieldId, BR.selectedSpeed, 0x4L, 0x80L);
        }
        return false;
    }
    private boolean onChange(int fieldId, int boundId, long variableFlag, long propertyFlag) {
        // Example: with fieldId BR.progress and boundId BR.progress, the property flag 0x10 is
        // ORed in, while fieldId BR._all ORs in the variable flag 0x2 instead.
        if (fieldId == BR._all || fieldId == boundId) {
            synchronized(this) {
                    mDirtyFlags |= fieldId == BR._all ? variableFlag : propertyFlag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the mask and clears it in one locked step, so a change arriving during the pass
        // sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bytedance.live.sdk.player.CustomSettings customSettings = mCustomSettings;
        com.bytedance.live.sdk.player.model.FusionPlayerModel playerModel = mPlayerModel;
        com.bytedance.live.sdk.player.model.SettingSpeedModel speedModel = mSpeedModel;
        // These defaults are what the views get when a model is null: theme color 0, progress 0,
        // false for time shift, and null for the listeners and texts.
        int customSettingsPlayerThemeColor = 0;
        int playerModelProgress = 0;
        android.widget.SeekBar.OnSeekBarChangeListener playerModelSeekBarListener = null;
        boolean playerModelInLiveTimeShift = false;
        java.lang.String playerModelQuitTimeShiftText = null;
        java.lang.String speedModelSelectedSpeed = null;
        android.view.View.OnClickListener speedModelOnClickSpeedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener playerModelOnClickRefreshAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener playerModelOnClickQuitTimeShiftAndroidViewViewOnClickListener = null;

        // 0x409 is 0x400 | 0x8 | 0x1, covering a full invalidation, a playerThemeColor change or a
        // new customSettings.
        if (((dirtyFlags & 0x409L) != 0) && (customSettings != null)) {
                // read customSettings.playerThemeColor
                customSettingsPlayerThemeColor = customSettings.getPlayerThemeColor();
        }
        // 0x472 is 0x400 | 0x40 | 0x20 | 0x10 | 0x2, and any one of them re-reads all six
        // playerModel values. Example: if only progress changed, the mask is 0x10, so this block
        // runs while the other two are skipped.
        if (((dirtyFlags & 0x472L) != 0) && (playerModel != null)) {
                // read playerModel.progress
                playerModelProgress = playerModel.getProgress();
                // read playerModel.seekBarListener
                playerModelSeekBarListener = playerModel.getSeekBarListener();
                // read playerModel.inLiveTimeShift
                playerModelInLiveTimeShift = playerModel.isInLiveTimeShift();
                // read playerModel.quitTimeShiftText
                playerModelQuitTimeShiftText = playerModel.getQuitTimeShiftText();
                // read playerModel::onClickRefresh
                playerModelOnClickRefreshAndroidViewViewOnClickListener = (((mPlayerModelOnClickRefreshAndroidViewViewOnClickListener == null) ? (mPlayerModelOnClickRefreshAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPlayerModelOnClickRefreshAndroidViewViewOnClickListener).setValue(playerModel));
                // read playerModel::onClickQuitTimeShift
                playerModelOnClickQuitTimeShiftAndroidViewViewOnClickListener = (((mPlayerModelOnClickQuitTimeShiftAndroidViewViewOnClickListener == null) ? (mPlayerModelOnClickQuitTimeShiftAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mPlayerModelOnClickQuitTimeShiftAndroidViewViewOnClickListener).setValue(playerModel));
        }
        // 0x484 is 0x400 | 0x80 | 0x4, so the selected speed and its click listener are read
        // together.
        if (((dirtyFlags & 0x484L) != 0) && (speedModel != null)) {
                // read speedModel.selectedSpeed
                speedModelSelectedSpeed = speedModel.getSelectedSpeed();
                // read speedModel::onClickSpeed
                speedModelOnClickSpeedAndroidViewViewOnClickListener = (((mSpeedModelOnClickSpeedAndroidViewViewOnClickListener == null) ? (mSpeedModelOnClickSpeedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSpeedModelOnClickSpeedAndroidViewViewOnClickListener).setValue(speedModel));
        }
        // Checks only the mask, not the model, so setting customSettings to null pushes color 0
        // into progressBarColor.
        if ((dirtyFlags & 0x409L) != 0) {

            com.bytedance.live.sdk.player.adapter.PortraitLiveRoomBindingAdapter.progressBarColor(this.progressBar, customSettingsPlayerThemeColor);
        }
        // With a null playerModel this pushes progress 0, a null seek listener, null click
        // listeners on refresh and time shift, false visibility and null text.
        if ((dirtyFlags & 0x472L) != 0) {

            androidx.databinding.adapters.ProgressBarBindingAdapter.setProgress(this.progressBar, playerModelProgress);
            com.bytedance.live.sdk.player.adapter.PortraitLiveRoomBindingAdapter.portraitSeekBarListener(this.progressBar, playerModelSeekBarListener);
            this.refreshIcon.setOnClickListener(playerModelOnClickRefreshAndroidViewViewOnClickListener);
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.stopTimeShiftBtn, playerModelInLiveTimeShift);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stopTimeShiftBtn, playerModelQuitTimeShiftText);
            this.stopTimeShiftBtn.setOnClickListener(playerModelOnClickQuitTimeShiftAndroidViewViewOnClickListener);
        }
        // With a null speedModel the speed text becomes null and its click listener is removed.
        if ((dirtyFlags & 0x484L) != 0) {

            com.bytedance.live.sdk.player.adapter.PortraitLiveRoomBindingAdapter.speedText(this.speed, speedModelSelectedSpeed);
            this.speed.setOnClickListener(speedModelOnClickSpeedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model the listener forwards to, replaced on each pass where speedModel is non-null.
         */
        private com.bytedance.live.sdk.player.model.SettingSpeedModel value;
        public OnClickListenerImpl setValue(com.bytedance.live.sdk.player.model.SettingSpeedModel value) {
            this.value = value;
            // A null model yields null, so the view would get no listener rather than one that
            // calls through null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSpeed(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Holds the playerModel from the latest pass with a non-null model, and the
         * quit-time-shift listener below works the same way.
         */
        private com.bytedance.live.sdk.player.model.FusionPlayerModel value;
        public OnClickListenerImpl1 setValue(com.bytedance.live.sdk.player.model.FusionPlayerModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickRefresh(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.bytedance.live.sdk.player.model.FusionPlayerModel value;
        public OnClickListenerImpl2 setValue(com.bytedance.live.sdk.player.model.FusionPlayerModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickQuitTimeShift(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customSettings
        flag 1 (0x2L): playerModel
        flag 2 (0x4L): speedModel
        flag 3 (0x8L): customSettings.playerThemeColor
        flag 4 (0x10L): playerModel.progress
        flag 5 (0x20L): playerModel.seekBarListener
        flag 6 (0x40L): playerModel.inLiveTimeShift
        flag 7 (0x80L): speedModel.selectedSpeed
        flag 10 (0x400L): null
    flag mapping end*/
}
