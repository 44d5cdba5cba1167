/*
 * Binds the player screen layout to six model objects and keeps its views in step with them. Each
 * model is observed under a small local id, and a setter or a change notification ORs a bit into a
 * 64-bit dirty word and asks for a rebind. executeBindings later takes and clears those bits,
 * reads only the model values whose bits are set, and combines them into visibilities. It then
 * writes only to the views whose inputs changed. Three included layouts (portrait control bar,
 * network-change notice, replay panel) get the same models, and are invalidated, rebound and given
 * the lifecycle owner together with this binding.
 */
package com.bytedance.live.sdk.databinding;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.adapter.DebugBindingAdapter;
import com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter;
import com.bytedance.live.sdk.player.dialog.player.DemoteResolutionTipTextLayout;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.LanguageModel;
import com.bytedance.live.sdk.player.model.PlayUIModel;
import com.bytedance.live.sdk.player.model.SettingResolutionModel;
import com.bytedance.live.sdk.player.model.SettingSpeedModel;
import com.bytedance.live.sdk.player.view.CountDownTextView;
import com.bytedance.live.sdk.player.view.PlayerView;
import com.bytedance.live.sdk.player.view.RoundTextView;
import com.bytedance.live.sdk.player.view.TextureVideoView;

/**
 * Change bits in mDirtyFlags follow one layout. Bits 0 to 7 mark a whole variable or included
 * binding by its local id, and bits 8 to 51 mark single observable properties. Bit 52 is the
 * invalidate-all bit that every mask in executeBindings includes. Higher bits of the local copy,
 * and the local copy of mDirtyFlags_1, record which side of a condition was taken during one pass.
 */
public class TvuPlayerLayoutBindingImpl extends TvuPlayerLayoutBinding  {

    /**
     * Describes which child layouts are included and which slots of the mapBindings array their
     * bindings land in.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 36 matches the slot count passed to mapBindings in the public constructor.
        // Slots 0 to 35 hold tagged views, included bindings and id-only views.
        sIncludes = new ViewDataBinding.IncludedLayouts(36);
        // The view in slot 2 includes the network-change and replay layouts. Their bindings land
        // in slots 30 and 31, which the private constructor casts to the matching binding types.
        sIncludes.setIncludes(
            2,
            new String[] {"tvu_player_network_change_layout", "tvu_player_replay_layout"},
            new int[] {30, 31},
            new int[] {R.layout.tvu_player_network_change_layout, R.layout.tvu_player_replay_layout});
        // Slot 12 is statusContainer, so the portrait control bar is included inside it and its
        // binding lands in slot 29.
        sIncludes.setIncludes(
            12,
            new String[] {"tvu_player_portrait_control_bar"},
            new int[] {29},
            new int[] {R.layout.tvu_player_portrait_control_bar});
        // These views carry an android id but no binding expression. mapBindings puts them in
        // slots 32 to 35 so the super constructor can receive them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textureView, 32);
        sViewsWithIds.put(R.id.inner_player_view, 33);
        sViewsWithIds.put(R.id.cover_image_container, 34);
        sViewsWithIds.put(R.id.status_water_mark, 35);
    }
    // views
    @NonNull
    private final CountDownTextView countDownTextView;
    /**
     * Views that only this class touches. The private constructor reads each one from a fixed slot
     * and dereferences it at once, so a missing view fails during construction.
     */
    @NonNull
    private final LinearLayout statusContainer;
    @NonNull
    private final RoundTextView vodAutoSeekTipView;
    @NonNull
    private final FrameLayout notPortraitContainer;
    @NonNull
    private final TextView statusTextView;
    @NonNull
    private final FrameLayout notPortraitBackground;
    @NonNull
    private final ImageView watermarkImageView;
    /**
     * The included replay layout gets the same CustomSettings and FusionPlayerModel as this
     * binding, and its root visibility follows the model's video-end flag.
     */
    @NonNull
    private final TvuPlayerReplayLayoutBinding replayLayoutBinding;
    @NonNull
    private final FrameLayout notSingleContainerView;
    @NonNull
    private final ImageView peopleCountIconView;
    @NonNull
    private final TextView peopleCountTextView;
    // listeners
    private OnClickListenerImpl languageDialogListener;
    /**
     * Click listeners are created the first time they are needed and then kept. Later passes only
     * re-point them at the current model instead of allocating new objects.
     */
    private OnClickListenerImpl2 fullScreenListener;
    private OnClickListenerImpl1 playOrPauseListener;

    // bit sets of the bindings that still have to be refreshed
    private long mDirtyFlags = -1L;
    /**
     * Both dirty words start with every bit set, so the binding reports pending work until the
     * constructor's invalidateAll overwrites them. executeBindings copies and zeroes this word
     * together with mDirtyFlags under the same lock.
     */
    private long mDirtyFlags_1 = -1L;
    /**
     * Inflation entry point. mapBindings walks the root's view tree once and returns the 36-slot
     * array that the private constructor unpacks.
     */
    public TvuPlayerLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * Every cast below assumes the slot layout declared in sIncludes and sViewsWithIds. A view of
     * another type in a slot fails here with ClassCastException.
     */
    private TvuPlayerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 matches the local observable ids 0 to 7, which are the cases handled in
        // onFieldChange and the ids passed to updateRegistration.
        super(bindingComponent, root, 8
            , (TvuPlayerPortraitControlBarBinding) bindings[29]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[1]
            , (FrameLayout) bindings[34]
            , (DemoteResolutionTipTextLayout) bindings[13]
            , (LinearLayout) bindings[26]
            , (ImageView) bindings[27]
            , (ImageView) bindings[20]
            , (FrameLayout) bindings[24]
            , (FrameLayout) bindings[33]
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[15]
            , (FrameLayout) bindings[28]
            , (PlayerView) bindings[0]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (FrameLayout) bindings[23]
            , (LinearLayout) bindings[35]
            , (FrameLayout) bindings[21]
            , (TextureVideoView) bindings[32]
            , (FrameLayout) bindings[5]
            , (ImageView) bindings[22]
            , (TvuPlayerNetworkChangeLayoutBinding) bindings[30]
            );
        // Registers the included control bar as a child binding so that it shares this binding's
        // rebind scheduling.
        setContainedBinding(this.bottomControlBar);
        // Each tagged view's tag is cleared after mapBindings has used it to find the view, which
        // leaves the tag free for other code.
        this.controlAndStatusLayout.setTag(null);
        this.coverImage.setTag(null);
        this.demoteResolutionLayout.setTag(null);
        this.floatingLoadingLayout.setTag(null);
        this.floatingLoadingProgressBar.setTag(null);
        this.fullScreenReturnBtn.setTag(null);
        this.giftAnimContainerFramelayout.setTag(null);
        this.loadingLayout.setTag(null);
        this.loadingProgressBar.setTag(null);
        // Views that the super constructor does not keep are unpacked here from their slots, with
        // the same tag clearing.
        this.countDownTextView = (CountDownTextView) bindings[10];
        this.countDownTextView.setTag(null);
        this.statusContainer = (LinearLayout) bindings[12];
        this.statusContainer.setTag(null);
        this.vodAutoSeekTipView = (RoundTextView) bindings[14];
        this.vodAutoSeekTipView.setTag(null);
        this.notPortraitContainer = (FrameLayout) bindings[16];
        this.notPortraitContainer.setTag(null);
        this.statusTextView = (TextView) bindings[17];
        this.statusTextView.setTag(null);
        this.notPortraitBackground = (FrameLayout) bindings[18];
        this.notPortraitBackground.setTag(null);
        this.watermarkImageView = (ImageView) bindings[19];
        this.watermarkImageView.setTag(null);
        this.replayLayoutBinding = (TvuPlayerReplayLayoutBinding) bindings[31];
        setContainedBinding(this.replayLayoutBinding);
        this.notSingleContainerView = (FrameLayout) bindings[25];
        this.notSingleContainerView.setTag(null);
        this.peopleCountIconView = (ImageView) bindings[7];
        this.peopleCountIconView.setTag(null);
        this.peopleCountTextView = (TextView) bindings[8];
        this.peopleCountTextView.setTag(null);
        this.peopleCount.setTag(null);
        this.playIcon.setTag(null);
        this.playPageWatermark.setTag(null);
        this.playerViewLayout.setTag(null);
        this.previewPrompt.setTag(null);
        this.roomStatus.setTag(null);
        this.showMoreFunction.setTag(null);
        this.switchLineViewContainer.setTag(null);
        this.topBar.setTag(null);
        this.topBarLanguageBtn.setTag(null);
        setContainedBinding(this.tvuNetworkChange);
        // Links the root view back to this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Marks everything dirty and schedules the first full pass, so every view gets its initial
        // state even before any model is set.
        invalidateAll();
    }

    /**
     * Replaces both dirty words with the single invalidate-all bit instead of OR-ing into them. It
     * then does the same for the three included bindings before asking for one rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 52 alone is enough because every condition in executeBindings tests a mask
                // that contains it. For example, the people-count icon check tests
                // 0x10000000000101, which is non-zero against 0x10000000000000.
                mDirtyFlags = 0x10000000000000L;
                mDirtyFlags_1 = 0x0L;
        }
        bottomControlBar.invalidateAll();
        tvuNetworkChange.invalidateAll();
        replayLayoutBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if either dirty word is non-zero or any included binding still has
     * work. The lock covers only the reads of this binding's own words.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        if (bottomControlBar.hasPendingBindings()) {
            return true;
        }
        if (tvuNetworkChange.hasPendingBindings()) {
            return true;
        }
        if (replayLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by data binding variable id. A value of the wrong class for a matched id fails
     * with ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.customSettings == variableId) {
            setCustomSettings((CustomSettings) variable);
        }
        else if (BR.resolutionModel == variableId) {
            setResolutionModel((SettingResolutionModel) variable);
        }
        else if (BR.playUIModel == variableId) {
            setPlayUIModel((PlayUIModel) variable);
        }
        else if (BR.playerModel == variableId) {
            setPlayerModel((FusionPlayerModel) variable);
        }
        else if (BR.speedModel == variableId) {
            setSpeedModel((SettingSpeedModel) variable);
        }
        else if (BR.languageModel == variableId) {
            setLanguageModel((LanguageModel) variable);
        }
        else {
            // A false result tells the caller that this layout declares no variable with that id,
            // and nothing is changed.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Called when an object registered under a local id reports a change. The id picks the
     * handler, and a true result means a bit was set and a rebind is wanted.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCustomSettings((CustomSettings) object, fieldId);
            case 1 :
                return onChangeBottomControlBar((TvuPlayerPortraitControlBarBinding) object, fieldId);
            case 2 :
                return onChangeResolutionModel((SettingResolutionModel) object, fieldId);
            case 3 :
                return onChangePlayUIModel((PlayUIModel) object, fieldId);
            case 4 :
                return onChangeTvuNetworkChange((TvuPlayerNetworkChangeLayoutBinding) object, fieldId);
            case 5 :
                return onChangePlayerModel((FusionPlayerModel) object, fieldId);
            case 6 :
                return onChangeSpeedModel((SettingSpeedModel) object, fieldId);
            case 7 :
                return onChangeLanguageModel((LanguageModel) object, fieldId);
        }
        // Local ids outside 0 to 7 are never registered by this class, so they are ignored.
        return false;
    }
    /**
     * Maps each CustomSettings property to its own bit so that only the views using that property
     * are rewritten. _all sets bit 0, which every CustomSettings mask also contains.
     */
    private boolean onChangeCustomSettings(CustomSettings CustomSettings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.peopleCountIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.peopleCountFontSize) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.peopleCountFontStyle) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.roomStatusTextTipFontSize) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.roomStatusTextTipHorizontalPadding) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.roomStatusTextTipCenterOffset) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.roomStatusTextTipRadius) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.roomStatusTextTipVerticalPadding) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.playerPausedCenterIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.fullScreenReturnBtn) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.multiLanguageIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        // Properties without a branch here, such as the loading drawable and its size, refresh
        // only when the whole settings object is replaced or reports _all.
        return false;
    }
    /**
     * A change reported by the included control bar sets bit 1 only when that binding reports
     * _all. Finer property ids are ignored.
     */
    private boolean onChangeBottomControlBar(TvuPlayerPortraitControlBarBinding TvuPlayerBottomControlBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResolutionModel(SettingResolutionModel SettingResolutionModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * PlayUIModel has one tracked property. Its controlBarVisible bit 19 drives the bottom bar's
     * visibility and the demote-resolution margin, while the top bar follows FusionPlayerModel
     * instead.
     */
    private boolean onChangePlayUIModel(PlayUIModel PlayUIModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.controlBarVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTvuNetworkChange(TvuPlayerNetworkChangeLayoutBinding TvuPlayerNetworkChange, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Nearly every FusionPlayerModel property gets its own bit from 20 upward. _all sets bit 5,
     * which every player-model property mask in executeBindings also contains.
     */
    private boolean onChangePlayerModel(FusionPlayerModel PlayerModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.coverImageShow) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == BR.inFloating) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == BR.buffering) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == BR.controlBarVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000800000L;
            }
            return true;
        }
        else if (fieldId == BR.landScape) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == BR.peopleCountEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == BR.virtualPeopleCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == BR.peopleCountUnit) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == BR.countDownEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == BR.previewPromptEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        else if (fieldId == BR.status) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        else if (fieldId == BR.vid) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        else if (fieldId == BR.previewPrompt) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        else if (fieldId == BR.countDownTimeUnits) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        else if (fieldId == BR.startTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        else if (fieldId == BR.reservationEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        else if (fieldId == BR.endPrompt) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        else if (fieldId == BR.vodAutoSeekTipTextSize) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        else if (fieldId == BR.vodAutoSeekTipVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        else if (fieldId == BR.vodAutoSeekTipText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000000L;
            }
            return true;
        }
        else if (fieldId == BR.playOrPauseVideoBtnShow) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000000L;
            }
            return true;
        }
        else if (fieldId == BR.endText) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000000L;
            }
            return true;
        }
        else if (fieldId == BR.forceShowText) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000000L;
            }
            return true;
        }
        else if (fieldId == BR.watermarkImageUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000000L;
            }
            return true;
        }
        else if (fieldId == BR.networkError) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000000L;
            }
            return true;
        }
        else if (fieldId == BR.nonWIFI) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000000L;
            }
            return true;
        }
        else if (fieldId == BR.videoEnd) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000000L;
            }
            return true;
        }
        else if (fieldId == BR.isPlaying) {
            // isPlaying gets bit 48, which appears only in the language-button mask. A playback
            // change therefore affects no other view of this layout.
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000000L;
            }
            return true;
        }
        else if (fieldId == BR.playPageWatermarkEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000000L;
            }
            return true;
        }
        else if (fieldId == BR.watermarkText) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Speed and resolution models are only passed on to the control bar, so only their _all bit is
     * tracked here.
     */
    private boolean onChangeSpeedModel(SettingSpeedModel SettingSpeedModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * enableLanguage gets bit 51, which is part of the language-button mask. The click listener
     * itself is rebuilt only on bit 7 or a full invalidate.
     */
    private boolean onChangeLanguageModel(LanguageModel LanguageModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.enableLanguage) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Every setter follows the same order: re-register the observer under the variable's local id,
     * store the value, set its bit under the lock, notify observers of this binding, then schedule
     * a rebind.
     */
    public void setCustomSettings(@Nullable CustomSettings CustomSettings) {
        // updateRegistration drops the listener on the previous object under id 0 and adds one on
        // the new object, so later property changes reach onChangeCustomSettings. A null value
        // just unregisters.
        updateRegistration(0, CustomSettings);
        this.mCustomSettings = CustomSettings;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // This binding is itself observable, so code watching its customSettings property is told
        // about the new value.
        notifyPropertyChanged(BR.customSettings);
        // This only schedules the pass. Views keep their old state until executeBindings runs.
        super.requestRebind();
    }
    /**
     * Same sequence with local id 2 and bit 0x4. The value is only forwarded to the control bar.
     */
    public void setResolutionModel(@Nullable SettingResolutionModel ResolutionModel) {
        updateRegistration(2, ResolutionModel);
        this.mResolutionModel = ResolutionModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.resolutionModel);
        super.requestRebind();
    }
    /**
     * Same sequence with local id 3 and bit 0x8. The model reaches the control bar and drives the
     * bottom-bar visibility and margin here.
     */
    public void setPlayUIModel(@Nullable PlayUIModel PlayUIModel) {
        updateRegistration(3, PlayUIModel);
        this.mPlayUIModel = PlayUIModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.playUIModel);
        super.requestRebind();
    }
    /**
     * Same sequence with local id 5 and bit 0x20. That bit makes every player-model value be
     * re-read and rebinds both click listeners.
     */
    public void setPlayerModel(@Nullable FusionPlayerModel PlayerModel) {
        updateRegistration(5, PlayerModel);
        this.mPlayerModel = PlayerModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.playerModel);
        super.requestRebind();
    }
    /**
     * Same sequence with local id 6 and bit 0x40. The value is only forwarded to the control bar.
     */
    public void setSpeedModel(@Nullable SettingSpeedModel SpeedModel) {
        updateRegistration(6, SpeedModel);
        this.mSpeedModel = SpeedModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.speedModel);
        super.requestRebind();
    }
    /**
     * Same sequence with local id 7 and bit 0x80, which rebuilds the language click listener.
     */
    public void setLanguageModel(@Nullable LanguageModel LanguageModel) {
        updateRegistration(7, LanguageModel);
        this.mLanguageModel = LanguageModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.languageModel);
        super.requestRebind();
    }

    /**
     * Passes the owner on to the three included bindings so that they observe and defer rebinds
     * under the same lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bottomControlBar.setLifecycleOwner(lifecycleOwner);
        tvuNetworkChange.setLifecycleOwner(lifecycleOwner);
        replayLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Runs in four phases. It takes the dirty bits, reads each needed model value into locals,
     * derives combined visibilities while recording branch bits, then writes to views and runs the
     * included bindings. Later steps read flags and values set by earlier ones, so statements
     * cannot be reordered freely.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        long dirtyFlags_1;
        // Copying and zeroing under the lock means a change that arrives while views are being
        // written sets fresh bits and triggers another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0L;
        }
        // Model references are read once, so every read in this pass uses one consistent object
        // even if a setter replaces a model meanwhile.
        CustomSettings customSettings = mCustomSettings;
        SettingResolutionModel resolutionModel = mResolutionModel;
        PlayUIModel playUIModel = mPlayUIModel;
        FusionPlayerModel playerModel = mPlayerModel;
        SettingSpeedModel speedModel = mSpeedModel;
        LanguageModel languageModel = mLanguageModel;
        Drawable customSettingsPlayerPausedCenterIcon;
        int customSettingsPeopleCountFontSize;
        Typeface customSettingsPeopleCountFontStyle;
        Drawable customSettingsFullScreenReturnBtn;
        Drawable customSettingsMultiLanguageIcon;
        Drawable customSettingsPeopleCountIcon;
        int customSettingsLoadingDrawableSize;
        Drawable customSettingsLoadingDrawable;
        int customSettingsRoomStatusTextTipFontSize;
        int customSettingsRoomStatusTextTipHorizontalPadding;
        int customSettingsRoomStatusTextTipVerticalPadding;
        int customSettingsRoomStatusTextTipRadius;
        int customSettingsRoomStatusTextTipCenterOffset;
        // 0x1000000007ff01 covers bit 0, bits 8 to 18 and bit 52. When none of these is set, no
        // CustomSettings getter is called at all.
        if ((dirtyFlags & 0x1000000007ff01L) != 0L) {
            // Each value is read only when its own bit, bit 0 or bit 52 is set and settings is
            // non-null. With a null settings object, the null or zero defaults are what the views
            // receive.
            if ((dirtyFlags & 0x10000000000101L) != 0L && customSettings != null) {
                customSettingsPeopleCountIcon = customSettings.getPeopleCountIcon();
            } else {
                customSettingsPeopleCountIcon = null;
            }
            if ((dirtyFlags & 0x10000000040001L) != 0L && customSettings != null) {
                customSettingsMultiLanguageIcon = customSettings.getMultiLanguageIcon();
            } else {
                customSettingsMultiLanguageIcon = null;
            }
            // The four room-status tip values share the low mask 0xf001 because they are always
            // applied together. A change to any one of them re-reads all four.
            if ((dirtyFlags & 0x1000000000f001L) != 0L && customSettings != null) {
                customSettingsRoomStatusTextTipCenterOffset = customSettings.getRoomStatusTextTipCenterOffset();
                customSettingsRoomStatusTextTipHorizontalPadding = customSettings.getRoomStatusTextTipHorizontalPadding();
                customSettingsRoomStatusTextTipRadius = customSettings.getRoomStatusTextTipRadius();
                customSettingsRoomStatusTextTipVerticalPadding = customSettings.getRoomStatusTextTipVerticalPadding();
            } else {
                customSettingsRoomStatusTextTipCenterOffset = 0;
                customSettingsRoomStatusTextTipHorizontalPadding = 0;
                customSettingsRoomStatusTextTipRadius = 0;
                customSettingsRoomStatusTextTipVerticalPadding = 0;
            }
            if ((dirtyFlags & 0x10000000000801L) != 0L && customSettings != null) {
                customSettingsRoomStatusTextTipFontSize = customSettings.getRoomStatusTextTipFontSize();
            } else {
                customSettingsRoomStatusTextTipFontSize = 0;
            }
            if ((dirtyFlags & 0x10000000010001L) != 0L && customSettings != null) {
                customSettingsPlayerPausedCenterIcon = customSettings.getPlayerPausedCenterIcon();
            } else {
                customSettingsPlayerPausedCenterIcon = null;
            }
            if ((dirtyFlags & 0x10000000000201L) != 0L && customSettings != null) {
                customSettingsPeopleCountFontSize = customSettings.getPeopleCountFontSize();
            } else {
                customSettingsPeopleCountFontSize = 0;
            }
            if ((dirtyFlags & 0x10000000000401L) != 0L && customSettings != null) {
                customSettingsPeopleCountFontStyle = customSettings.getPeopleCountFontStyle();
            } else {
                customSettingsPeopleCountFontStyle = null;
            }
            // The loading drawable and its size have no property bit, only bit 0 and bit 52.
            if ((dirtyFlags & 0x10000000000001L) != 0L && customSettings != null) {
                customSettingsLoadingDrawable = customSettings.getLoadingDrawable();
                customSettingsLoadingDrawableSize = customSettings.getLoadingDrawableSize();
            } else {
                customSettingsLoadingDrawable = null;
                customSettingsLoadingDrawableSize = 0;
            }
            if ((dirtyFlags & 0x10000000020001L) != 0L && customSettings != null) {
                customSettingsFullScreenReturnBtn = customSettings.getFullScreenReturnBtn();
            } else {
                customSettingsFullScreenReturnBtn = null;
            }
        } else {
            customSettingsPeopleCountIcon = null;
            customSettingsMultiLanguageIcon = null;
            customSettingsRoomStatusTextTipFontSize = 0;
            customSettingsRoomStatusTextTipCenterOffset = 0;
            customSettingsRoomStatusTextTipHorizontalPadding = 0;
            customSettingsRoomStatusTextTipVerticalPadding = 0;
            customSettingsRoomStatusTextTipRadius = 0;
            customSettingsPlayerPausedCenterIcon = null;
            customSettingsPeopleCountFontSize = 0;
            customSettingsPeopleCountFontStyle = null;
            customSettingsLoadingDrawable = null;
            customSettingsLoadingDrawableSize = 0;
            customSettingsFullScreenReturnBtn = null;
        }
        // Bits 3, 19 and 52 cover the PlayUIModel input. A false controlBarVisible, including a
        // null model, gives the demote-resolution layout a bottom value of 16, and true gives 0.
        long playUIModelFlags = dirtyFlags & 0x10000000080008L;
        boolean playUIModelControlBarVisible;
        int demoteResolutionPaddingBottom;
        if (playUIModelFlags != 0L) {
            if (playUIModel != null) {
                playUIModelControlBarVisible = playUIModel.isControlBarVisible();
            } else {
                playUIModelControlBarVisible = false;
            }
            if (playUIModelFlags != 0L) {
                // Records the branch outcome in bit 56 or 55 of the local copy. Such bits above 52
                // exist only within this pass and are never stored back.
                dirtyFlags |= playUIModelControlBarVisible ? 72057594037927936L : 36028797018963968L;
            }
            demoteResolutionPaddingBottom = playUIModelControlBarVisible ? 0 : 16;
        } else {
            playUIModelControlBarVisible = false;
            demoteResolutionPaddingBottom = 0;
        }
        float playerModelVodAutoSeekTipTextSize = 0.0F;
        boolean playerModelNetworkError;
        boolean notPortraitMode;
        boolean playerModelVodAutoSeekTipVisible;
        boolean playerModelCoverImageShow;
        boolean playerModelPlayPageWatermarkEnable;
        boolean playerModelVideoEnd;
        boolean playerModelInFloating;
        boolean notInFloating;
        boolean playerModelPeopleCountEnable;
        int topBarVisibility;
        int playIconVisibility;
        boolean playerModelPreviewPromptEnable;
        String playerModelVid;
        int playerModelVirtualPeopleCount;
        String playerModelPeopleCountUnit;
        String playerModelWatermarkImageUrl;
        String playerModelEndPrompt;
        String playerModelWatermarkText;
        String playerModelPreviewPrompt;
        int replayLayoutVisibility;
        String playerModelEndText;
        String playerModelForceShowText;
        int loadingVisibility;
        String playerModelCountDownTimeUnits;
        long playerModelStartTime;
        OnClickListenerImpl1 playOrPauseClickListener;
        boolean playerModelReservationEnable;
        int roomStatusVisibility;
        OnClickListenerImpl2 fullScreenClickListener;
        boolean statusEnd;
        boolean playerModelCountDownEnable;
        String playerModelVodAutoSeekTipText;
        boolean playerModelLandScape;
        boolean playerModelControlBarVisible;
        boolean playerModelPortraitMode;
        FusionPlayerModel.PlayStatus playerModelStatus;
        // The mask covers bit 5, bit 52 and the player-model property bits 20 to 46, 49 and 50.
        // Bits 47 and 48 are left to the language block.
        if ((dirtyFlags & 0x167ffffff00020L) != 0L) {
            // End text and forced text are read together with status, because setStatus needs all
            // three.
            if ((dirtyFlags & 0x10060040000020L) != 0L && playerModel != null) {
                playerModelEndText = playerModel.getEndText();
                playerModelForceShowText = playerModel.getForceShowText();
            } else {
                playerModelEndText = null;
                playerModelForceShowText = null;
            }
            // Buffering maps to 0 (VISIBLE) for both loading layouts and to 8 (GONE) otherwise. A
            // null model counts as not buffering.
            long bufferingFlags = dirtyFlags & 0x10000000400020L;
            if (bufferingFlags != 0L) {
                boolean playerModelBuffering;
                if (playerModel != null) {
                    playerModelBuffering = playerModel.isBuffering();
                } else {
                    playerModelBuffering = false;
                }
                if (bufferingFlags != 0L) {
                    dirtyFlags |= playerModelBuffering ? 4611686018427387904L : 2305843009213693952L;
                }
                if (!playerModelBuffering) {
                    loadingVisibility = 8;
                } else {
                    loadingVisibility = 0;
                }
            } else {
                loadingVisibility = 0;
            }
            // Network error decides whether isNonWIFI is needed. False sets bit 63, which later
            // causes the nonWIFI read, while true skips that read.
            long networkErrorFlags = dirtyFlags & 0x10300000000020L;
            if (networkErrorFlags != 0L) {
                if (playerModel != null) {
                    playerModelNetworkError = playerModel.isNetworkError();
                } else {
                    playerModelNetworkError = false;
                }
                if (networkErrorFlags != 0L) {
                    if (playerModelNetworkError) {
                        dirtyFlags_1 |= 1L;
                    } else {
                        dirtyFlags |= 0x8000000000000000L;
                    }
                }
            } else {
                playerModelNetworkError = false;
            }
            // Start time, reservation flag and time units are read together when any countdown bit
            // changes, so countDownText always gets a matching set.
            if ((dirtyFlags & 0x10000ed0000020L) != 0L && playerModel != null) {
                playerModelStartTime = playerModel.getStartTime();
                playerModelReservationEnable = playerModel.isReservationEnable();
                playerModelCountDownTimeUnits = playerModel.getCountDownTimeUnits();
            } else {
                playerModelStartTime = 0L;
                playerModelReservationEnable = false;
                playerModelCountDownTimeUnits = null;
            }
            // Portrait mode, the people-count flag and the control-bar flag are read together
            // because peopleCountVisible takes all of them.
            if ((dirtyFlags & 0x10000003800020L) != 0L) {
                if (playerModel != null) {
                    playerModelPortraitMode = playerModel.isPortraitMode();
                    playerModelPeopleCountEnable = playerModel.isPeopleCountEnable();
                    playerModelControlBarVisible = playerModel.isControlBarVisible();
                } else {
                    playerModelPortraitMode = false;
                    playerModelPeopleCountEnable = false;
                    playerModelControlBarVisible = false;
                }
                if ((dirtyFlags & 0x10000001800020L) != 0L) {
                    if (playerModelControlBarVisible) {
                        dirtyFlags_1 |= 0x400000000L;
                    } else {
                        dirtyFlags_1 |= 0x200000000L;
                    }
                }
                long topBarFlags = dirtyFlags & 0x10000000800020L;
                if (topBarFlags != 0L) {
                    if (playerModelControlBarVisible) {
                        dirtyFlags_1 |= 0x1000000000L;
                    } else {
                        dirtyFlags_1 |= 0x800000000L;
                    }
                }
                // notPortraitMode is computed here only when the whole model changed. Finer
                // changes compute it later, once the show-more or language branches ask for it.
                if ((dirtyFlags & 0x10000000000020L) != 0L) {
                    notPortraitMode = !playerModelPortraitMode;
                } else {
                    notPortraitMode = false;
                }
                // The top bar is GONE (8) when the control bar is hidden and VISIBLE (0)
                // otherwise.
                if (topBarFlags != 0L && !playerModelControlBarVisible) {
                    topBarVisibility = 8;
                } else {
                    topBarVisibility = 0;
                }
            } else {
                playerModelPortraitMode = false;
                playerModelPeopleCountEnable = false;
                playerModelControlBarVisible = false;
                topBarVisibility = 0;
                notPortraitMode = false;
            }
            // The play icon shows only while the model asks for the play or pause button. Its
            // click listener is set separately.
            long playIconFlags = dirtyFlags & 0x10010000000020L;
            if (playIconFlags != 0L) {
                boolean playerModelPlayOrPauseVideoBtnShow;
                if (playerModel != null) {
                    playerModelPlayOrPauseVideoBtnShow = playerModel.isPlayOrPauseVideoBtnShow();
                } else {
                    playerModelPlayOrPauseVideoBtnShow = false;
                }
                if (playIconFlags != 0L) {
                    dirtyFlags_1 |= playerModelPlayOrPauseVideoBtnShow ? 1024L : 512L;
                }
                if (!playerModelPlayOrPauseVideoBtnShow) {
                    playIconVisibility = 8;
                } else {
                    playIconVisibility = 0;
                }
            } else {
                playIconVisibility = 0;
            }
            // Status is fetched once for countdown, status text, preview prompt, room status and
            // show-more, since each of their masks is contained in this one.
            if ((dirtyFlags & 0x10060ef1800020L) != 0L) {
                if (playerModel != null) {
                    playerModelStatus = playerModel.getStatus();
                } else {
                    playerModelStatus = null;
                }
                long statusEndFlags = dirtyFlags & 0x10000041800020L;
                if (statusEndFlags != 0L) {
                    // Example: status END makes statusEnd true, sets branch bit 6 in the second
                    // word and leaves roomStatus VISIBLE. Any other status, or a null model, makes
                    // roomStatus GONE and sets bit 5, which later triggers a control-bar read for
                    // show-more.
                    statusEnd = playerModelStatus == FusionPlayerModel.PlayStatus.END;
                    if (statusEndFlags != 0L) {
                        dirtyFlags_1 |= statusEnd ? 64L : 32L;
                    }
                    long roomStatusFlags = dirtyFlags & 0x10000040000020L;
                    if (roomStatusFlags != 0L) {
                        dirtyFlags_1 |= statusEnd ? 256L : 128L;
                    }
                    if (roomStatusFlags != 0L && !statusEnd) {
                        roomStatusVisibility = 8;
                    } else {
                        roomStatusVisibility = 0;
                    }
                } else {
                    statusEnd = false;
                    roomStatusVisibility = 0;
                }
            } else {
                statusEnd = false;
                roomStatusVisibility = 0;
                playerModelStatus = null;
            }
            if ((dirtyFlags & 0x100000f0000020L) != 0L && playerModel != null) {
                playerModelPreviewPromptEnable = playerModel.isPreviewPromptEnable();
            } else {
                playerModelPreviewPromptEnable = false;
            }
            if ((dirtyFlags & 0x10000ef0000020L) != 0L) {
                if (playerModel != null) {
                    playerModelVid = playerModel.getVid();
                    playerModelCountDownEnable = playerModel.isCountDownEnable();
                } else {
                    playerModelVid = null;
                    playerModelCountDownEnable = false;
                }
            } else {
                playerModelVid = null;
                playerModelCountDownEnable = false;
            }
            // Count and unit are read together because formatNum takes both.
            if ((dirtyFlags & 0x1000000c000020L) != 0L && playerModel != null) {
                playerModelVirtualPeopleCount = playerModel.getVirtualPeopleCount();
                playerModelPeopleCountUnit = playerModel.getPeopleCountUnit();
            } else {
                playerModelVirtualPeopleCount = 0;
                playerModelPeopleCountUnit = null;
            }
            if ((dirtyFlags & 0x10080000000020L) != 0L && playerModel != null) {
                playerModelWatermarkImageUrl = playerModel.getWatermarkImageUrl();
            } else {
                playerModelWatermarkImageUrl = null;
            }
            // The text size keeps its initial 0.0F when its bit is clear or the model is null.
            if ((dirtyFlags & 0x10002000000020L) != 0L && playerModel != null) {
                playerModelVodAutoSeekTipTextSize = playerModel.getVodAutoSeekTipTextSize();
            }
            playerModelVodAutoSeekTipText = (dirtyFlags & 0x10008000000020L) != 0L && playerModel != null
                    ? playerModel.getVodAutoSeekTipText() : null;
            // Listeners are bound only when the whole model changes. Otherwise both are null, and
            // the view writes that use them are skipped by the same mask.
            if ((dirtyFlags & 0x10000000000020L) != 0L && playerModel != null) {
                OnClickListenerImpl1 playOrPauseListener = this.playOrPauseListener;
                if (playOrPauseListener == null) {
                    playOrPauseListener = new OnClickListenerImpl1();
                    this.playOrPauseListener = playOrPauseListener;
                }
                // The cached listener is re-pointed at the current model, so clicks forward to
                // whichever model was last bound here.
                playOrPauseClickListener = playOrPauseListener.setValue(playerModel);
                OnClickListenerImpl2 fullScreenListener = this.fullScreenListener;
                if (fullScreenListener == null) {
                    fullScreenListener = new OnClickListenerImpl2();
                    this.fullScreenListener = fullScreenListener;
                }
                fullScreenClickListener = fullScreenListener.setValue(playerModel);
            } else {
                fullScreenClickListener = null;
                playOrPauseClickListener = null;
            }
            if ((dirtyFlags & 0x10001000000020L) != 0L && playerModel != null) {
                playerModelEndPrompt = playerModel.getEndPrompt();
            } else {
                playerModelEndPrompt = null;
            }
            playerModelVodAutoSeekTipVisible = (dirtyFlags & 0x10004000000020L) != 0L && playerModel != null
                    ? playerModel.isVodAutoSeekTipVisible() : false;
            if ((dirtyFlags & 0x14000000000020L) != 0L && playerModel != null) {
                playerModelWatermarkText = playerModel.getWatermarkText();
            } else {
                playerModelWatermarkText = null;
            }
            playerModelCoverImageShow = (dirtyFlags & 0x10000000100020L) != 0L && playerModel != null
                    ? playerModel.isCoverImageShow() : false;
            // Watermark-enabled must be decided before the floating block, because its bit 54 is
            // what makes that block record the floating outcome for the watermark.
            long watermarkFlags = dirtyFlags & 0x12000000200020L;
            if (watermarkFlags != 0L) {
                if (playerModel != null) {
                    playerModelPlayPageWatermarkEnable = playerModel.isPlayPageWatermarkEnable();
                } else {
                    playerModelPlayPageWatermarkEnable = false;
                }
                if (watermarkFlags != 0L) {
                    if (playerModelPlayPageWatermarkEnable) {
                        dirtyFlags |= 0x40000000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000000L;
                    }
                }
            } else {
                playerModelPlayPageWatermarkEnable = false;
            }
            if ((dirtyFlags & 0x10000100000020L) != 0L && playerModel != null) {
                playerModelPreviewPrompt = playerModel.getPreviewPrompt();
            } else {
                playerModelPreviewPrompt = null;
            }
            // Landscape is read for the gift container, people count, switch line and full-screen
            // button. Second-word bits 20/19 and 32/31 record its outcome for later re-reads of
            // video end and control-bar state.
            if ((dirtyFlags & 0x10400003800020L) != 0L) {
                if (playerModel != null) {
                    playerModelLandScape = playerModel.isLandScape();
                } else {
                    playerModelLandScape = false;
                }
                if ((dirtyFlags_1 & 0x200000L) != 0L) {
                    if (playerModelLandScape) {
                        dirtyFlags_1 |= 0x100000L;
                    } else {
                        dirtyFlags_1 |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x10400001800020L) != 0L) {
                    if (playerModelLandScape) {
                        dirtyFlags_1 |= 0x100000000L;
                    } else {
                        dirtyFlags_1 |= 0x80000000L;
                    }
                }
            } else {
                playerModelLandScape = false;
            }
            // The replay panel is VISIBLE only while the video has ended, and a null model hides
            // it.
            long videoEndFlags = dirtyFlags & 0x10400000000020L;
            if (videoEndFlags != 0L) {
                if (playerModel != null) {
                    playerModelVideoEnd = playerModel.isVideoEnd();
                } else {
                    playerModelVideoEnd = false;
                }
                if (videoEndFlags != 0L) {
                    dirtyFlags |= playerModelVideoEnd ? 288230376151711744L : 144115188075855872L;
                }
                if (playerModelVideoEnd) {
                    replayLayoutVisibility = 0;
                } else {
                    replayLayoutVisibility = 8;
                }
            } else {
                replayLayoutVisibility = 0;
                playerModelVideoEnd = false;
            }
            // Floating state feeds three results: bit 30 or 29 of the second word for the
            // single-container read, bit 26 or 25 for the watermark, and bit 60 or 59 for the
            // control-and-status layout.
            long inFloatingFlags = dirtyFlags & 0x10000000200020L;
            if (inFloatingFlags != 0L) {
                if (playerModel != null) {
                    playerModelInFloating = playerModel.isInFloating();
                } else {
                    playerModelInFloating = false;
                }
                if ((dirtyFlags & 0x40000000000000L) != 0L) {
                    dirtyFlags_1 |= playerModelInFloating ? 67108864L : 33554432L;
                }
                if (inFloatingFlags != 0L) {
                    dirtyFlags_1 |= playerModelInFloating ? 1073741824L : 536870912L;
                }
                // notInFloating is true for a null model, which lets control-and-status show even
                // without a model.
                notInFloating = !playerModelInFloating;
                if (inFloatingFlags != 0L) {
                    dirtyFlags |= !playerModelInFloating ? 1152921504606846976L : 576460752303423488L;
                }
            } else {
                playerModelInFloating = false;
                notInFloating = false;
            }
        } else {
            statusEnd = false;
            fullScreenClickListener = null;
            loadingVisibility = 0;
            playerModelStatus = null;
            playOrPauseClickListener = null;
            playerModelPortraitMode = false;
            playerModelControlBarVisible = false;
            playerModelNetworkError = false;
            playerModelReservationEnable = false;
            playerModelStartTime = 0L;
            playerModelCountDownTimeUnits = null;
            roomStatusVisibility = 0;
            notPortraitMode = false;
            playerModelVid = null;
            playerModelCountDownEnable = false;
            playerModelEndText = null;
            playerModelForceShowText = null;
            playerModelVodAutoSeekTipVisible = false;
            playerModelCoverImageShow = false;
            playerModelPlayPageWatermarkEnable = false;
            playerModelLandScape = false;
            playerModelVideoEnd = false;
            playerModelInFloating = false;
            notInFloating = false;
            playerModelPeopleCountEnable = false;
            topBarVisibility = 0;
            playIconVisibility = 0;
            playerModelPreviewPromptEnable = false;
            playerModelVirtualPeopleCount = 0;
            playerModelPeopleCountUnit = null;
            playerModelWatermarkImageUrl = null;
            playerModelEndPrompt = null;
            playerModelWatermarkText = null;
            playerModelPreviewPrompt = null;
            replayLayoutVisibility = 0;
            playerModelVodAutoSeekTipTextSize = 0.0F;
            playerModelVodAutoSeekTipText = null;
        }
        // Language-button inputs are bits 5 and 7 (models replaced), bit 24 (landscape), bits 47
        // and 48 (control bar and playing), bit 51 (enableLanguage) and bit 52.
        long languageFlags = dirtyFlags & 0x198000010000a0L;
        boolean languageModelEnableLanguage;
        OnClickListenerImpl languageClickListener;
        if (languageFlags != 0L) {
            // The listener is rebuilt only when the language model itself changes. An
            // enableLanguage change keeps the existing listener.
            if ((dirtyFlags & 0x10000000000080L) != 0L && languageModel != null) {
                OnClickListenerImpl languageDialogListener = this.languageDialogListener;
                if (languageDialogListener == null) {
                    languageDialogListener = new OnClickListenerImpl();
                    this.languageDialogListener = languageDialogListener;
                }
                languageClickListener = languageDialogListener.setValue(languageModel);
            } else {
                languageClickListener = null;
            }
            // enableLanguage is read whenever any language-button input changed, since it gates
            // the button, and a null model counts as disabled. Branch bit 28 or 27 records the
            // result.
            if (languageModel != null) {
                languageModelEnableLanguage = languageModel.isEnableLanguage();
            } else {
                languageModelEnableLanguage = false;
            }
            if (languageFlags != 0L) {
                dirtyFlags_1 |= languageModelEnableLanguage ? 268435456L : 134217728L;
            }
        } else {
            languageModelEnableLanguage = false;
            languageClickListener = null;
        }
        boolean controlBarVisibleField;
        boolean playerModelInSingleContainer;
        boolean notInSingleContainer;
        boolean networkChangeVisible;
        // Bits 63, 60 and 54, and second-word bits 28 and 5, are the branch outcomes that ask for
        // extra reads. When none of them is set, this block is skipped and its four results stay
        // false.
        if ((dirtyFlags & 0x9040000000000000L) == 0L && (dirtyFlags_1 & 0x10000020L) == 0L) {
            controlBarVisibleField = false;
            playerModelInSingleContainer = false;
            notInSingleContainer = false;
            networkChangeVisible = false;
        } else {
            // Single-container state is read here only for the not-floating case (bit 60). The
            // floating case reads it later under second-word bit 30.
            if ((dirtyFlags & 0x1000000000000000L) != 0L) {
                if (playerModel != null) {
                    playerModelInSingleContainer = playerModel.isInSingleContainer();
                } else {
                    playerModelInSingleContainer = false;
                }
                notInSingleContainer = !playerModelInSingleContainer;
            } else {
                playerModelInSingleContainer = false;
                notInSingleContainer = false;
            }
            // This is reached only when networkError was false, so isNonWIFI alone decides. A true
            // networkError overrides the result later.
            if ((dirtyFlags & 0x8000000000000000L) != 0L && playerModel != null) {
                networkChangeVisible = playerModel.isNonWIFI();
            } else {
                networkChangeVisible = false;
            }
            // Re-reads control-bar state when status is not END, because show-more then depends on
            // it. Example: if only status changed, the earlier block under mask 0x10000003800020
            // was skipped, and the value would otherwise still be the false default.
            if ((dirtyFlags_1 & 0x20L) != 0L) {
                if (playerModel != null) {
                    playerModelControlBarVisible = playerModel.isControlBarVisible();
                }
                if ((dirtyFlags & 0x10000001800020L) != 0L) {
                    if (playerModelControlBarVisible) {
                        dirtyFlags_1 |= 0x400000000L;
                    } else {
                        dirtyFlags_1 |= 0x200000000L;
                    }
                }
                if ((dirtyFlags & 0x10000000800020L) != 0L) {
                    if (playerModelControlBarVisible) {
                        dirtyFlags_1 |= 0x1000000000L;
                    } else {
                        dirtyFlags_1 |= 0x800000000L;
                    }
                }
            }
            // Branch bit 28 means the language feature is enabled, and only then does the direct
            // field read matter.
            long controlBarFieldFlags = dirtyFlags_1 & 0x10000000L;
            if (controlBarFieldFlags != 0L) {
                if (playerModel != null) {
                    // Reads the public mControlBarVisible field directly, whereas the other
                    // control-bar checks in this method call isControlBarVisible().
                    controlBarVisibleField = playerModel.mControlBarVisible;
                } else {
                    controlBarVisibleField = false;
                }
                if (controlBarFieldFlags != 0L) {
                    dirtyFlags_1 |= controlBarVisibleField ? 16L : 8L;
                }
            } else {
                controlBarVisibleField = false;
            }
            // Bit 54 means the play-page watermark is enabled. Example: if only
            // playPageWatermarkEnable changed, the floating block was skipped, so isInFloating is
            // read here for the watermark.
            long watermarkEnabledFlags = dirtyFlags & 0x40000000000000L;
            if (watermarkEnabledFlags != 0L) {
                if (playerModel != null) {
                    playerModelInFloating = playerModel.isInFloating();
                }
                if (watermarkEnabledFlags != 0L) {
                    dirtyFlags_1 |= playerModelInFloating ? 67108864L : 33554432L;
                }
                if ((dirtyFlags & 0x10000000200020L) != 0L) {
                    dirtyFlags_1 |= playerModelInFloating ? 1073741824L : 536870912L;
                }
            }
        }
        long floatingFlags = dirtyFlags & 0x10000000200020L;
        // Must run before notInSingleContainer is reused for another view. Control-and-status
        // shows only when the player is neither floating nor in a single container, and a null
        // model counts as neither.
        boolean controlAndStatusVisible = floatingFlags != 0L && notInFloating ? notInSingleContainer : false;
        long networkChangeFlags = dirtyFlags & 0x10300000000020L;
        int networkChangeVisibility;
        // Example: a true networkError forces visibility 0 without calling isNonWIFI. A false one
        // leaves isNonWIFI's result in place, so the notice shows if either flag is true.
        if (networkChangeFlags != 0L) {
            if (playerModelNetworkError) {
                networkChangeVisible = true;
            }
            if (networkChangeFlags != 0L) {
                dirtyFlags_1 |= networkChangeVisible ? 262144L : 131072L;
            }
            networkChangeVisibility = networkChangeVisible ? 0 : 8;
        } else {
            networkChangeVisibility = 0;
        }
        // Show-more starts as statusEnd OR control-bar visible. The landscape and portrait checks
        // narrow it in later steps.
        long showMoreFlags = dirtyFlags & 0x10000041800020L;
        boolean statusEndOrControlBarVisible;
        if (showMoreFlags != 0L) {
            if (statusEnd) {
                statusEndOrControlBarVisible = true;
            } else {
                statusEndOrControlBarVisible = playerModelControlBarVisible;
            }
            if (showMoreFlags != 0L) {
                dirtyFlags_1 |= statusEndOrControlBarVisible ? 16384L : 8192L;
            }
        } else {
            statusEndOrControlBarVisible = false;
        }
        boolean languageBtnActive;
        boolean notLandScape;
        // Second-word bits 3, 14, 25 and 30 each ask for one more value: isPlaying, landscape, or
        // single-container state.
        if ((dirtyFlags_1 & 0x42004008L) != 0L) {
            // Bit 3 means the language feature is enabled but mControlBarVisible is false. The
            // button's active state then falls back to "not playing", and a null model counts as
            // not playing.
            if ((dirtyFlags_1 & 8L) != 0L) {
                languageBtnActive = !(playerModel != null ? playerModel.isIsPlaying() : false);
            } else {
                languageBtnActive = false;
            }
            // Bit 30 (floating) turns this read into notInSingleContainer for
            // notSingleContainerView. Bit 25 (watermark enabled, not floating) needs only the raw
            // value for the watermark.
            if ((dirtyFlags_1 & 0x42000000L) != 0L) {
                if (playerModel != null) {
                    playerModelInSingleContainer = playerModel.isInSingleContainer();
                }
                if ((dirtyFlags_1 & 0x40000000L) != 0L) {
                    notInSingleContainer = !playerModelInSingleContainer;
                }
            }
            // Bit 14 means show-more is still possible, so landscape is read to rule it out.
            if ((dirtyFlags_1 & 0x4000L) != 0L) {
                if (playerModel != null) {
                    playerModelLandScape = playerModel.isLandScape();
                }
                if ((dirtyFlags_1 & 0x200000L) != 0L) {
                    if (playerModelLandScape) {
                        dirtyFlags_1 |= 0x100000L;
                    } else {
                        dirtyFlags_1 |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x10400001800020L) != 0L) {
                    if (playerModelLandScape) {
                        dirtyFlags_1 |= 0x100000000L;
                    } else {
                        dirtyFlags_1 |= 0x80000000L;
                    }
                }
                notLandScape = !playerModelLandScape;
            } else {
                notLandScape = false;
            }
        } else {
            languageBtnActive = false;
            notLandScape = false;
        }
        // With language enabled, the final active state is true when mControlBarVisible is true
        // and otherwise the not-playing result. Without bit 28 the button is inactive.
        if ((dirtyFlags_1 & 0x10000000L) != 0L) {
            if (controlBarVisibleField) {
                languageBtnActive = true;
            }
        } else {
            languageBtnActive = false;
        }
        boolean showMoreNotLandScape;
        // Narrows show-more to not-landscape. A true result sets bit 16, which makes the portrait
        // check below read isPortraitMode.
        if (showMoreFlags != 0L) {
            if (statusEndOrControlBarVisible) {
                showMoreNotLandScape = notLandScape;
            } else {
                showMoreNotLandScape = false;
            }
            if (showMoreFlags != 0L) {
                dirtyFlags_1 |= showMoreNotLandScape ? 65536L : 32768L;
            }
        } else {
            showMoreNotLandScape = false;
        }
        // the watermark is shown while floating or inside a single container
        boolean playPageWatermarkVisible;
        if ((dirtyFlags & 0x40000000000000L) != 0L) {
            playPageWatermarkVisible = playerModelInFloating || playerModelInSingleContainer;
        } else {
            playPageWatermarkVisible = false;
        }
        // From here on, notInSingleContainer feeds only notSingleContainerView. It is forced false
        // unless the player is floating, so that view shows only while floating outside a single
        // container.
        if (floatingFlags == 0L || !playerModelInFloating) {
            notInSingleContainer = false;
        }
        // Forces the watermark hidden whenever the enabled flag is false or none of its inputs
        // changed.
        if ((dirtyFlags & 0x12000000200020L) == 0L || !playerModelPlayPageWatermarkEnable) {
            playPageWatermarkVisible = false;
        }
        // A disabled language feature forces the button inactive regardless of earlier steps. Bit
        // 24 or 23 records the outcome.
        if (languageFlags != 0L) {
            if (!languageModelEnableLanguage) {
                languageBtnActive = false;
            }
            if (languageFlags != 0L) {
                dirtyFlags_1 |= languageBtnActive ? 16777216L : 8388608L;
            }
        } else {
            languageBtnActive = false;
        }
        // Bit 16 (show-more still possible) asks for portrait mode, and bit 24 (language button
        // active) asks for landscape.
        if ((dirtyFlags_1 & 0x1010000L) != 0L) {
            if ((dirtyFlags_1 & 0x10000L) != 0L) {
                if (playerModel != null) {
                    playerModelPortraitMode = playerModel.isPortraitMode();
                }
                notPortraitMode = !playerModelPortraitMode;
            }
            if ((dirtyFlags_1 & 0x1000000L) != 0L) {
                if (playerModel != null) {
                    playerModelLandScape = playerModel.isLandScape();
                }
                if ((dirtyFlags_1 & 0x200000L) != 0L) {
                    if (playerModelLandScape) {
                        dirtyFlags_1 |= 0x100000L;
                    } else {
                        dirtyFlags_1 |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x10400001800020L) != 0L) {
                    dirtyFlags_1 = playerModelLandScape ? dirtyFlags_1 | 0x100000000L : dirtyFlags_1 | 0x80000000L;
                }
                notLandScape = !playerModelLandScape;
            }
        }
        // Example: status END with landscape false and portrait false gives a visible show-more
        // even with the control bar hidden. In portrait it stays hidden.
        boolean showMoreFunctionVisible = showMoreFlags != 0L && showMoreNotLandScape ? notPortraitMode : false;
        // An inactive language button clears notLandScape so that the button hides. Bit 12 then
        // asks for a portrait read.
        if (languageFlags != 0L) {
            if (!languageBtnActive) {
                notLandScape = false;
            }
            if (languageFlags != 0L) {
                dirtyFlags_1 |= notLandScape ? 4096L : 2048L;
            }
        } else {
            notLandScape = false;
        }
        // Second-word bits 12, 20 and 32 ask for portrait mode, video end and control-bar state
        // respectively, each needed by a later result.
        if ((dirtyFlags_1 & 0x100101000L) != 0L) {
            if ((dirtyFlags_1 & 0x1000L) != 0L) {
                if (playerModel != null) {
                    playerModelPortraitMode = playerModel.isPortraitMode();
                }
                notPortraitMode = !playerModelPortraitMode;
            }
            if ((dirtyFlags_1 & 0x100000000L) != 0L) {
                if (playerModel != null) {
                    playerModelControlBarVisible = playerModel.isControlBarVisible();
                }
                if ((dirtyFlags & 0x10000001800020L) != 0L) {
                    if (playerModelControlBarVisible) {
                        dirtyFlags_1 |= 0x400000000L;
                    } else {
                        dirtyFlags_1 |= 0x200000000L;
                    }
                }
                if ((dirtyFlags & 0x10000000800020L) != 0L) {
                    if (playerModelControlBarVisible) {
                        dirtyFlags_1 |= 0x1000000000L;
                    } else {
                        dirtyFlags_1 |= 0x800000000L;
                    }
                }
            }
            // Bit 20 means landscape with the control bar hidden. Video end is re-read because it
            // can still show the full-screen return button.
            if ((dirtyFlags_1 & 0x100000L) != 0L) {
                if (playerModel != null) {
                    playerModelVideoEnd = playerModel.isVideoEnd();
                }
                if ((dirtyFlags & 0x10400000000020L) != 0L) {
                    dirtyFlags |= playerModelVideoEnd ? 288230376151711744L : 144115188075855872L;
                }
            }
        }
        long languageBtnFlags = dirtyFlags & 0x198000010000a0L;
        // The language button is visible only when it is active and the player is neither
        // landscape nor portrait. Together this means enabled, mControlBarVisible or not playing,
        // and both orientation checks false.
        boolean languageBtnVisible = languageBtnFlags != 0L ? notLandScape ? notPortraitMode : false : false;
        long fullScreenReturnFlags = dirtyFlags & 0x10400001800020L;
        boolean landScapeControlBarVisible;
        // In landscape the full-screen return button follows the control bar. Outside landscape
        // this part is false.
        if (fullScreenReturnFlags != 0L) {
            if (playerModelLandScape) {
                landScapeControlBarVisible = playerModelControlBarVisible;
            } else {
                landScapeControlBarVisible = false;
            }
            if (fullScreenReturnFlags != 0L) {
                if (landScapeControlBarVisible) {
                    dirtyFlags_1 |= 0x400000L;
                } else {
                    dirtyFlags_1 |= 0x200000L;
                }
            }
        } else {
            landScapeControlBarVisible = false;
        }
        // Video end counts for the return button only in landscape with the control bar hidden.
        // Otherwise it is cleared here, after the replay panel has already used its own value.
        if ((dirtyFlags_1 & 0x200000L) == 0L || !playerModelLandScape) {
            playerModelVideoEnd = false;
        }
        long switchLineFlags = dirtyFlags & 0x10000001800020L;
        // The line switcher shows only when the control bar is visible in landscape.
        boolean switchLineVisible = switchLineFlags != 0L && playerModelControlBarVisible ? playerModelLandScape : false;
        int fullScreenReturnBtnVisibility;
        if (fullScreenReturnFlags != 0L) {
            // Example: landscape, control bar hidden and video ended give 0 (VISIBLE). Portrait
            // gives 8 (GONE) whatever the other flags are.
            fullScreenReturnBtnVisibility = (landScapeControlBarVisible || playerModelVideoEnd) ? 0 : 8;
        } else {
            fullScreenReturnBtnVisibility = 0;
        }
        // Writes start here. Each guard tests the same mask that decided whether its value was
        // read, so a view is touched only when one of its inputs changed.
        if ((dirtyFlags & 0x10000000080008L) != 0L) {
            LivePlayerBindingAdapter.viewVisible(this.bottomControlBar.getRoot(), playUIModelControlBarVisible);
            DebugBindingAdapter.pull_margin_bottom(this.demoteResolutionLayout, demoteResolutionPaddingBottom);
        }
        // The same settings object goes to all three included bindings and to both loading
        // progress bars.
        if ((dirtyFlags & 0x10000000000001L) != 0L) {
            this.bottomControlBar.setCustomSettings(customSettings);
            DebugBindingAdapter.customIconSize(this.floatingLoadingProgressBar, customSettingsLoadingDrawableSize);
            LivePlayerBindingAdapter.customLoadingIcon(this.floatingLoadingProgressBar, customSettingsLoadingDrawable);
            DebugBindingAdapter.customIconSize(this.loadingProgressBar, customSettingsLoadingDrawableSize);
            LivePlayerBindingAdapter.customLoadingIcon(this.loadingProgressBar, customSettingsLoadingDrawable);
            this.replayLayoutBinding.setCustomSettings(customSettings);
            this.tvuNetworkChange.setCustomSettings(customSettings);
        }
        if ((dirtyFlags & 0x10000000000008L) != 0L) {
            this.bottomControlBar.setPlayUIModel(playUIModel);
        }
        // The whole-model bit rewires both click listeners, sets both not-portrait views and
        // rebinds the included layouts with the current model.
        if ((dirtyFlags & 0x10000000000020L) != 0L) {
            this.bottomControlBar.setPlayerModel(playerModel);
            this.fullScreenReturnBtn.setOnClickListener(fullScreenClickListener);
            LivePlayerBindingAdapter.viewVisible(this.notPortraitContainer, notPortraitMode);
            LivePlayerBindingAdapter.viewVisible(this.notPortraitBackground, notPortraitMode);
            this.replayLayoutBinding.setPlayerModel(playerModel);
            this.playIcon.setOnClickListener(playOrPauseClickListener);
            this.tvuNetworkChange.setPlayerModel(playerModel);
        }
        if ((dirtyFlags & 0x10000000000004L) != 0L) {
            this.bottomControlBar.setResolutionModel(resolutionModel);
        }
        if ((dirtyFlags & 0x10000000000040L) != 0L) {
            this.bottomControlBar.setSpeedModel(speedModel);
        }
        // Both views depend on floating and single-container state, following the combined rules
        // derived above.
        if ((dirtyFlags & 0x10000000200020L) != 0L) {
            LivePlayerBindingAdapter.viewVisible(this.controlAndStatusLayout, controlAndStatusVisible);
            LivePlayerBindingAdapter.viewVisible(this.notSingleContainerView, notInSingleContainer);
        }
        if ((dirtyFlags & 0x10000000100020L) != 0L) {
            LivePlayerBindingAdapter.viewVisible(this.coverImage, playerModelCoverImageShow);
        }
        if ((dirtyFlags & 0x10000000400020L) != 0L) {
            this.floatingLoadingLayout.setVisibility(loadingVisibility);
            this.loadingLayout.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x10000000020001L) != 0L) {
            DebugBindingAdapter.customIcon(this.fullScreenReturnBtn, customSettingsFullScreenReturnBtn);
        }
        if (fullScreenReturnFlags != 0L) {
            this.fullScreenReturnBtn.setVisibility(fullScreenReturnBtnVisibility);
        }
        if ((dirtyFlags & 0x10000001000020L) != 0L) {
            LivePlayerBindingAdapter.viewVisible(this.giftAnimContainerFramelayout, playerModelLandScape);
        }
        // countDownText gets vid, status, both enable flags, start time and units in one call, so
        // any of their bits refreshes the whole countdown.
        if ((dirtyFlags & 0x10000ed0000020L) != 0L) {
            LivePlayerBindingAdapter.countDownText(this.countDownTextView, playerModelVid, playerModelStatus,
                    playerModelCountDownEnable, playerModelReservationEnable, playerModelStartTime,
                    playerModelCountDownTimeUnits);
        }
        if ((dirtyFlags & 0x10002000000020L) != 0L) {
            LivePlayerBindingAdapter.customTextSize(this.vodAutoSeekTipView, playerModelVodAutoSeekTipTextSize);
        }
        if ((dirtyFlags & 0x10004000000020L) != 0L) {
            LivePlayerBindingAdapter.viewVisible(this.vodAutoSeekTipView, playerModelVodAutoSeekTipVisible);
        }
        if ((dirtyFlags & 0x10008000000020L) != 0L) {
            TextViewBindingAdapter.setText(this.vodAutoSeekTipView, playerModelVodAutoSeekTipText);
        }
        // setStatus receives end text, forced text and status together, and the mask holds exactly
        // their bits.
        if ((dirtyFlags & 0x10060040000020L) != 0L) {
            LivePlayerBindingAdapter.setStatus(this.statusTextView, playerModelEndText, playerModelForceShowText,
                    playerModelStatus);
        }
        if ((dirtyFlags & 0x10080000000020L) != 0L) {
            LivePlayerBindingAdapter.setVisibilityImageUrl(this.watermarkImageView, playerModelWatermarkImageUrl);
        }
        if ((dirtyFlags & 0x10400000000020L) != 0L) {
            this.replayLayoutBinding.getRoot().setVisibility(replayLayoutVisibility);
        }
        if ((dirtyFlags & 0x10000000000101L) != 0L) {
            DebugBindingAdapter.customIcon(this.peopleCountIconView, customSettingsPeopleCountIcon);
        }
        if ((dirtyFlags & 0x10000000000201L) != 0L) {
            DebugBindingAdapter.fontSize(this.peopleCountTextView, customSettingsPeopleCountFontSize);
        }
        if ((dirtyFlags & 0x10000000000401L) != 0L) {
            DebugBindingAdapter.typeFace(this.peopleCountTextView, customSettingsPeopleCountFontStyle);
        }
        // Number formatting uses the count and the unit together.
        if ((dirtyFlags & 0x1000000c000020L) != 0L) {
            LivePlayerBindingAdapter.formatNum(this.peopleCountTextView, playerModelVirtualPeopleCount,
                    playerModelPeopleCountUnit);
        }
        // People-count visibility is decided inside peopleCountVisible from four flags.
        if ((dirtyFlags & 0x10000003800020L) != 0L) {
            LivePlayerBindingAdapter.peopleCountVisible(this.peopleCount, playerModelPeopleCountEnable,
                    playerModelLandScape, playerModelControlBarVisible, playerModelPortraitMode);
        }
        if ((dirtyFlags & 0x10000000010001L) != 0L) {
            DebugBindingAdapter.customIcon(this.playIcon, customSettingsPlayerPausedCenterIcon);
        }
        if ((dirtyFlags & 0x10010000000020L) != 0L) {
            this.playIcon.setVisibility(playIconVisibility);
        }
        // Watermark visibility and watermark text use separate masks, so a text change does not
        // rewrite visibility.
        if ((dirtyFlags & 0x12000000200020L) != 0L) {
            LivePlayerBindingAdapter.viewVisible(this.playPageWatermark, playPageWatermarkVisible);
        }
        if ((dirtyFlags & 0x14000000000020L) != 0L) {
            LivePlayerBindingAdapter.watermarkText(this.playPageWatermark, playerModelWatermarkText);
        }
        if ((dirtyFlags & 0x10000000000801L) != 0L) {
            DebugBindingAdapter.fontSize(this.previewPrompt, customSettingsRoomStatusTextTipFontSize);
            DebugBindingAdapter.fontSize(this.roomStatus, customSettingsRoomStatusTextTipFontSize);
        }
        if ((dirtyFlags & 0x10000100000020L) != 0L) {
            TextViewBindingAdapter.setText(this.previewPrompt, playerModelPreviewPrompt);
        }
        // The same four tip values go to both previewPrompt and roomStatus, each with a constant
        // final argument of false.
        if ((dirtyFlags & 0x1000000000f001L) != 0L) {
            LivePlayerBindingAdapter.roomPromptSettings(this.previewPrompt,
                    customSettingsRoomStatusTextTipHorizontalPadding, customSettingsRoomStatusTextTipVerticalPadding,
                    customSettingsRoomStatusTextTipRadius, customSettingsRoomStatusTextTipCenterOffset, false);
            LivePlayerBindingAdapter.roomPromptSettings(this.roomStatus,
                    customSettingsRoomStatusTextTipHorizontalPadding, customSettingsRoomStatusTextTipVerticalPadding,
                    customSettingsRoomStatusTextTipRadius, customSettingsRoomStatusTextTipCenterOffset, false);
        }
        // Preview-prompt visibility uses vid, status and both enable flags.
        if ((dirtyFlags & 0x100000f0000020L) != 0L) {
            LivePlayerBindingAdapter.previewPromptVisibility(this.previewPrompt, playerModelVid, playerModelStatus,
                    playerModelPreviewPromptEnable, playerModelCountDownEnable);
        }
        if ((dirtyFlags & 0x10001000000020L) != 0L) {
            TextViewBindingAdapter.setText(this.roomStatus, playerModelEndPrompt);
        }
        // roomStatus text and visibility are written separately: the text comes from endPrompt,
        // the visibility from status END.
        if ((dirtyFlags & 0x10000040000020L) != 0L) {
            this.roomStatus.setVisibility(roomStatusVisibility);
        }
        if ((dirtyFlags & 0x10000041800020L) != 0L) {
            LivePlayerBindingAdapter.viewVisible(this.showMoreFunction, showMoreFunctionVisible);
        }
        if (switchLineFlags != 0L) {
            LivePlayerBindingAdapter.viewVisible(this.switchLineViewContainer, switchLineVisible);
        }
        if ((dirtyFlags & 0x10000000800020L) != 0L) {
            this.topBar.setVisibility(topBarVisibility);
        }
        if ((dirtyFlags & 0x10000000040001L) != 0L) {
            DebugBindingAdapter.customIcon(this.topBarLanguageBtn, customSettingsMultiLanguageIcon);
        }
        // languageBtnFlags is taken after all branch bits were added, but it tests only change
        // bits within 0x198000010000a0, so it equals languageFlags.
        if (languageBtnFlags != 0L) {
            LivePlayerBindingAdapter.viewVisible(this.topBarLanguageBtn, languageBtnVisible);
        }
        // A null listener from the else branch removes the previous click listener.
        if ((dirtyFlags & 0x10000000000080L) != 0L) {
            this.topBarLanguageBtn.setOnClickListener(languageClickListener);
        }
        // The network-notice visibility is written to the included layout's root view, from this
        // binding.
        if ((dirtyFlags & 0x10300000000020L) != 0L) {
            this.tvuNetworkChange.getRoot().setVisibility(networkChangeVisibility);
        }
        // Included bindings run last so that they see the values and models pushed into them
        // earlier in this same pass.
        executeBindingsOn(this.bottomControlBar);
        executeBindingsOn(this.tvuNetworkChange);
        executeBindingsOn(this.replayLayoutBinding);
    }

    /**
     * Forwards full-screen clicks to the model given to setValue. onClick assumes a non-null
     * value, and setValue returns null instead of itself for a null model, so such a listener is
     * never attached.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private FusionPlayerModel value;

        @Override
        public void onClick(View view) {
            value.onClickFullScreen(view);
        }

        /**
         * Returning this lets the result go straight into setOnClickListener.
         */
        public OnClickListenerImpl2 setValue(FusionPlayerModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Same pattern, forwarding play-icon clicks to playOrPauseVideo.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private FusionPlayerModel value;

        @Override
        public void onClick(View view) {
            value.playOrPauseVideo(view);
        }

        public OnClickListenerImpl1 setValue(FusionPlayerModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Same pattern for the language button, forwarding clicks to showLanguageDialog.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private LanguageModel value;

        @Override
        public void onClick(View view) {
            value.showLanguageDialog(view);
        }

        public OnClickListenerImpl setValue(LanguageModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
