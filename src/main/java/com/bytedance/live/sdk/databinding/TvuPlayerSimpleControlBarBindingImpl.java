/*
 * Keeps a simple player control bar in sync with two observable sources: a CustomSettings for
 * appearance and a FusionPlayerModel for playback state. Setters and change callbacks never touch
 * views. They only set bits in mDirtyFlags and request a rebind. executeBindings then takes a
 * snapshot of those bits and clears them under the lock. It reads only the properties whose own
 * bit, whose owner object's bit or the invalidate-all bit 0x2000 is set, and pushes each value to
 * its views. Three small listener holders are reused across passes and retargeted at the current
 * model.
 */
package com.bytedance.live.sdk.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.ProgressBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.adapter.DebugBindingAdapter;
import com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.view.FusionPlayerSeekBar;

public class TvuPlayerSimpleControlBarBindingImpl extends TvuPlayerSimpleControlBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only view table, mapBindings locates the ten views
        // purely by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final LinearLayout mboundView8;
    @NonNull
    private final ImageView mboundView9;
    // listeners
    private OnClickListenerImpl mPlayerModelPlayOrPauseVideoAndroidViewViewOnClickListener;
    /**
     * Listener holders are created lazily on the first pass that has a model and then reused, with
     * only their target model changing.
     */
    private OnClickListenerImpl1 mPlayerModelOnClickRefreshAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mPlayerModelOnClickFullScreenAndroidViewViewOnClickListener;

    public TvuPlayerSimpleControlBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are mapped; indexes 0 to 9 correspond to the views cast in the private
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TvuPlayerSimpleControlBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields: slot 0 is customSettings and slot 1 is
        // playerModel, matching the ids used with updateRegistration and onFieldChange. Bindings
        // 4, 3 and 6 go to the parent class's public view fields.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (FusionPlayerSeekBar) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The binding tag is cleared once the view is captured so it does not remain as a stale
        // tag on the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.playTime.setTag(null);
        this.refreshIcon.setTag(null);
        this.simpleProgressBar.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so every view is populated even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces the initial all-ones value. Every mask in
                // executeBindings includes 0x2000, so this single bit refreshes every view.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed, including bits set by change callbacks that
            // arrived after the last pass.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so callers can tell the variable was
        // not bound here.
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
    public void setCustomSettings(@Nullable com.bytedance.live.sdk.player.CustomSettings CustomSettings) {
        // Moves the observer in slot 0 from the previous settings object to this one; later
        // property changes arrive through onFieldChange with localFieldId 0.
        updateRegistration(0, CustomSettings);
        this.mCustomSettings = CustomSettings;
        synchronized(this) {
            // Bit 0x1 is part of every settings mask, so replacing the object refreshes all
            // settings-driven views, and the null-guarded reads leave defaults when it is null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.customSettings);
        super.requestRebind();
    }
    @Override
    public void setPlayerModel(@Nullable com.bytedance.live.sdk.player.model.FusionPlayerModel PlayerModel) {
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
        // localFieldId is the slot passed to updateRegistration; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomSettings((com.bytedance.live.sdk.player.CustomSettings) object, fieldId);
            case 1 :
                return onChangePlayerModel((com.bytedance.live.sdk.player.model.FusionPlayerModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomSettings(com.bytedance.live.sdk.player.CustomSettings CustomSettings, int fieldId) {
        // BR._all means the whole object announced a change, so the object bit is set rather than
        // one property bit. A single-property notice sets only its own bit. For example,
        // liveRefreshIcon sets 0x8, which only the 0x2009 masks match, so only the two refresh
        // icons are rebound.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.liveRefreshButtonAtRight) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.liveRefreshIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.playerTimeColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.playerThemeColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Returning false for properties this layout does not use avoids scheduling a pointless
        // rebind.
        return false;
    }
    private boolean onChangePlayerModel(com.bytedance.live.sdk.player.model.FusionPlayerModel PlayerModel, int fieldId) {
        // Same scheme as for settings: 0x2 for the whole model, and one bit from 0x40 through
        // 0x1000 for each property the layout reads.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.status) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.isPlaying) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.currentTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.seekBarListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.seekbarEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.progress) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.duration) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and zeroed inside the lock, so a change that lands during the pass sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults (false, 0, null) stay in place whenever a source is null or its bit is clear,
        // and they are what gets pushed to the views in the null case.
        boolean modelIsPlaying = false;
        Drawable customSettingsLiveRefreshIcon = null;
        String modelCurrentTime = null;
        SeekBar.OnSeekBarChangeListener modelSeekBarListener = null;
        CustomSettings customSettings = mCustomSettings;
        boolean customSettingsIsEnterFullScreenEnable = false;
        boolean modelIsSeekbarEnable = false;
        int customSettingsPlayerTimeColor = 0;
        String modelDuration = null;
        FusionPlayerModel playerModel = mPlayerModel;
        int customSettingsPlayerThemeColor = 0;
        boolean customSettingsLiveRefreshButtonAtRight = false;
        FusionPlayerModel.PlayStatus modelPlayerModelStatus = null;
        int modelProgress = 0;
        int androidViewVisibleModelPlayerModelStatusLIVEViewGONEViewVISIBLE = 0;
        OnClickListenerImpl playerModelPlayOrPauseVideoAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 playerModelOnClickRefreshAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 playerModelOnClickFullScreenAndroidViewViewOnClickListener = null;

        // 0x207f covers invalidate-all, both object bits, the settings property bits and status.
        // Each read inside still has its own narrower mask.
        if ((dirtyFlags & 0x207fL) != 0) {


                if ((dirtyFlags & 0x2001L) != 0 && customSettings != null) {

                        // read customSettings.enterFullScreenEnable
                        customSettingsIsEnterFullScreenEnable = customSettings.isEnterFullScreenEnable();
                }
                if ((dirtyFlags & 0x2009L) != 0 && customSettings != null) {

                        // read customSettings.liveRefreshIcon
                        customSettingsLiveRefreshIcon = customSettings.getLiveRefreshIcon();
                }
                if ((dirtyFlags & 0x2021L) != 0 && customSettings != null) {

                        // read customSettings.playerThemeColor
                        customSettingsPlayerThemeColor = customSettings.getPlayerThemeColor();
                }
                // 0x2047 also includes playerModel and status bits, because the refresh-button
                // placement below combines this setting with playback status and must be reread
                // when either side changes.
                if ((dirtyFlags & 0x2047L) != 0 && customSettings != null) {

                        // read customSettings.liveRefreshButtonAtRight
                        customSettingsLiveRefreshButtonAtRight = customSettings.isLiveRefreshButtonAtRight();
                }
                if ((dirtyFlags & 0x2011L) != 0 && customSettings != null) {

                        // read customSettings.playerTimeColor
                        customSettingsPlayerTimeColor = customSettings.getPlayerTimeColor();
                }
        }
        // 0x3fc7 joins invalidate-all, both object bits, the settings bits tied to status, and
        // every playerModel property bit.
        if ((dirtyFlags & 0x3fc7L) != 0) {


                if ((dirtyFlags & 0x2202L) != 0 && playerModel != null) {

                        // read playerModel.seekBarListener
                        modelSeekBarListener = playerModel.getSeekBarListener();
                }
                if ((dirtyFlags & 0x3002L) != 0 && playerModel != null) {

                        // read playerModel.duration
                        modelDuration = playerModel.getDuration();
                }
                // Listeners are retargeted only when the model object itself changes or everything
                // is invalidated; a property change on the same model keeps the existing
                // listeners. If playerModel is null, this block is skipped and the views receive
                // null listeners.
                if ((dirtyFlags & 0x2002L) != 0 && playerModel != null) {

                        // read playerModel::playOrPauseVideo
                        if (mPlayerModelPlayOrPauseVideoAndroidViewViewOnClickListener == null) {
                            mPlayerModelPlayOrPauseVideoAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        playerModelPlayOrPauseVideoAndroidViewViewOnClickListener = mPlayerModelPlayOrPauseVideoAndroidViewViewOnClickListener.setValue(playerModel);

                        // read playerModel::onClickRefresh
                        if (mPlayerModelOnClickRefreshAndroidViewViewOnClickListener == null) {
                            mPlayerModelOnClickRefreshAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                        }
                        playerModelOnClickRefreshAndroidViewViewOnClickListener = mPlayerModelOnClickRefreshAndroidViewViewOnClickListener.setValue(playerModel);

                        // read playerModel::onClickFullScreen
                        if (mPlayerModelOnClickFullScreenAndroidViewViewOnClickListener == null) {
                            mPlayerModelOnClickFullScreenAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                        }
                        playerModelOnClickFullScreenAndroidViewViewOnClickListener = mPlayerModelOnClickFullScreenAndroidViewViewOnClickListener.setValue(playerModel);
                }
                if ((dirtyFlags & 0x2802L) != 0 && playerModel != null) {

                        // read playerModel.progress
                        modelProgress = playerModel.getProgress();
                }
                if ((dirtyFlags & 0x2047L) != 0) {

                        // The null check sits inside the block because the status result is still
                        // needed when the model is null; it then stays null.
                        if (playerModel != null) {
                            // read playerModel.status
                            modelPlayerModelStatus = playerModel.getStatus();
                        }
                    // Example: status LIVE gives NotLIVE false and View.GONE, while any other
                    // status, including null from a missing model, gives View.VISIBLE.
                    if ((dirtyFlags & 0x2042L) != 0) {

                            boolean modelPlayerModelStatusNotLIVE = modelPlayerModelStatus != FusionPlayerModel.PlayStatus.LIVE;
                            dirtyFlags |= modelPlayerModelStatusNotLIVE ? 0x8000L : 0x4000L;

                            // read playerModel.status == FusionPlayerModel.PlayStatus.LIVE ? View.GONE : View.VISIBLE
                            androidViewVisibleModelPlayerModelStatusLIVEViewGONEViewVISIBLE = modelPlayerModelStatusNotLIVE ? View.VISIBLE : View.GONE;
                    }
                }
                if ((dirtyFlags & 0x2102L) != 0 && playerModel != null) {

                        // read playerModel.currentTime
                        modelCurrentTime = playerModel.getCurrentTime();
                }
                if ((dirtyFlags & 0x2402L) != 0 && playerModel != null) {

                        // read playerModel.seekbarEnable
                        modelIsSeekbarEnable = playerModel.isSeekbarEnable();
                }
                if ((dirtyFlags & 0x2082L) != 0 && playerModel != null) {

                        // read playerModel.isPlaying
                        modelIsPlaying = playerModel.isIsPlaying();
                }
        }
        // Both refresh containers receive the same status and side flag; the boolean literal is
        // what distinguishes the two adapter calls.
        if ((dirtyFlags & 0x2047L) != 0) {

            LivePlayerBindingAdapter.SimpleBarLiveRefresh(this.mboundView1, modelPlayerModelStatus, false
                , customSettingsLiveRefreshButtonAtRight);
            LivePlayerBindingAdapter.liveRefreshPosition(this.mboundView9, true, modelPlayerModelStatus
                , customSettingsLiveRefreshButtonAtRight);
        }
        if ((dirtyFlags & 0x2082L) != 0) {

            LivePlayerBindingAdapter.setVideoPlayingIcon(this.mboundView2, modelIsPlaying);
        }
        // All four click targets are rebound together. Both refresh views share the one refresh
        // listener.
        if ((dirtyFlags & 0x2002L) != 0) {

            this.mboundView2.setOnClickListener(playerModelPlayOrPauseVideoAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(playerModelOnClickFullScreenAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(playerModelOnClickRefreshAndroidViewViewOnClickListener);
            this.refreshIcon.setOnClickListener(playerModelOnClickRefreshAndroidViewViewOnClickListener);
        }
        // The current-time and duration texts share one color, so one settings change recolors
        // both.
        if ((dirtyFlags & 0x2011L) != 0) {

            LivePlayerBindingAdapter.customColor(this.mboundView5, customSettingsPlayerTimeColor);
            LivePlayerBindingAdapter.customColor(this.mboundView7, customSettingsPlayerTimeColor);
        }
        if ((dirtyFlags & 0x2102L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, modelCurrentTime);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, modelDuration);
        }
        if ((dirtyFlags & 0x2001L) != 0) {

            LivePlayerBindingAdapter.viewVisible(this.mboundView8, customSettingsIsEnterFullScreenEnable);
        }
        if ((dirtyFlags & 0x2009L) != 0) {

            // The same custom icon is applied to both refresh views, so they always look alike.
            DebugBindingAdapter.customIcon(this.mboundView9, customSettingsLiveRefreshIcon);
            DebugBindingAdapter.customIcon(this.refreshIcon, customSettingsLiveRefreshIcon);
        }
        if ((dirtyFlags & 0x2042L) != 0) {

            // The playTime view and the progress bar share one computed visibility, so both hide
            // together while status is LIVE.
            this.playTime.setVisibility(androidViewVisibleModelPlayerModelStatusLIVEViewGONEViewVISIBLE);
            this.simpleProgressBar.setVisibility(androidViewVisibleModelPlayerModelStatusLIVEViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x2021L) != 0) {

            LivePlayerBindingAdapter.playerThemeColor(this.simpleProgressBar, customSettingsPlayerThemeColor);
        }
        if ((dirtyFlags & 0x2202L) != 0) {

            // Applying the model's listener to the bar here means replacing it on the model only
            // takes effect after a seekBarListener notification or a model swap.
            LivePlayerBindingAdapter.seekBarListener(this.simpleProgressBar, modelSeekBarListener);
        }
        if ((dirtyFlags & 0x2402L) != 0) {

            LivePlayerBindingAdapter.viewEnable(this.simpleProgressBar, modelIsSeekbarEnable);
        }
        if ((dirtyFlags & 0x2802L) != 0) {

            ProgressBarBindingAdapter.setProgress(this.simpleProgressBar, modelProgress);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private FusionPlayerModel value;
        /**
         * Stores the model and returns null for a null model, so a view gets no listener rather
         * than one with no target.
         */
        public OnClickListenerImpl2 setValue(FusionPlayerModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Relies on value being non-null; setValue only hands this holder out when it has a
            // model.
            this.value.onClickFullScreen(view);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private FusionPlayerModel value;
        public OnClickListenerImpl1 setValue(FusionPlayerModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click and the clicked view to the model's refresh handler.
            this.value.onClickRefresh(view);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private FusionPlayerModel value;
        public OnClickListenerImpl setValue(FusionPlayerModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to the model's play or pause toggle.
            this.value.playOrPauseVideo(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: customSettings
        0x2L: playerModel
        0x4L: customSettings.liveRefreshButtonAtRight
        0x8L: customSettings.liveRefreshIcon
        0x10L: customSettings.playerTimeColor
        0x20L: customSettings.playerThemeColor
        0x40L: playerModel.status
        0x80L: playerModel.isPlaying
        0x100L: playerModel.currentTime
        0x200L: playerModel.seekBarListener
        0x400L: playerModel.seekbarEnable
        0x800L: playerModel.progress
        0x1000L: playerModel.duration
        0x2000L: invalidate all
       flag mapping end*/
}
