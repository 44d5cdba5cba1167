/*
 * Implements the network change binding by observing the custom settings and player model and
 * recording each change as a bit in mDirtyFlags. Setters and property callbacks only set bits and
 * request a rebind. executeBindings later snapshots and clears the bits and recomputes only the
 * values whose masks were hit. While the model reports a network error, the button stays visible
 * with a reconnect listener; otherwise it is hidden and carries a play-or-pause listener. Clicks
 * go back to the player model through two reusable listener objects.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.view.RoundTextView;

public class TvuPlayerNetworkChangeLayoutBindingImpl extends TvuPlayerNetworkChangeLayoutBinding {

  /**
   * Both null: the layout has no included layouts and no id-only views, so every view comes from
   * the bindings array built by mapBindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Listener objects are cached and re-pointed at the current model on each rebind instead of
   * being recreated.
   */
  private OnClickListenerImpl1 mPlayerModelOnClickReconnectAndroidViewViewOnClickListener;

  private OnClickListenerImpl mPlayerModelPlayOrPauseVideoAndroidViewViewOnClickListener;

  /**
   * Pending-work bits: 0x1 settings replaced, 0x2 model replaced, 0x4 networkError, 0x8
   * netErrorTipText, 0x10 nonWIFIToastText, 0x20 language, 0x40 netErrorBtnText, 0x80 full
   * invalidation; the constructor's invalidateAll replaces the initial -1 with 0x80.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final FrameLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  public TvuPlayerNetworkChangeLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Maps three views into the bindings array: index 0 root frame, 1 message text, 2 button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private TvuPlayerNetworkChangeLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two observed slots: 0 for custom settings and 1 for the player model, matching
    // updateRegistration and onFieldChange.
    super(bindingComponent, root, 2
        , (RoundTextView) bindings[2]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.networkChangeBtn.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment, not OR: 0x80 is in every mask executeBindings tests (0xbf, 0xff, 0x86,
        // 0xe2), so it alone triggers every update.
        mDirtyFlags = 0x80L;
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
    else if (BR.playerModel == variableId) {
      setPlayerModel((FusionPlayerModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCustomSettings(@Nullable CustomSettings CustomSettings) {
    // Registers this object as observed slot 0, replacing the previous one, so its property
    // changes reach onFieldChange.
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
        return onChangeCustomSettings((CustomSettings) object, fieldId);
      case 1 :
        return onChangePlayerModel((FusionPlayerModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCustomSettings(CustomSettings object, int fieldId) {
    // Only a whole-object change counts; single settings property notifications return false and
    // leave the views as they are.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePlayerModel(FusionPlayerModel object, int fieldId) {
    // Maps each listed player model property to its own dirty bit; any other property returns
    // false and triggers nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.networkError) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.netErrorTipText) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.nonWIFIToastText) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.language) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == BR.netErrorBtnText) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so changes arriving during binding set fresh bits and
      // cause another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String nonWIFIToastText = null;
    boolean networkError = false;
    android.view.View.OnClickListener playerModelPlayOrPauseVideoAndroidViewViewOnClickListener = null;
    CustomSettings customSettings = mCustomSettings;
    FusionPlayerModel playerModel = mPlayerModel;
    java.lang.String netErrorTipText = null;
    int languageValue = 0;
    android.view.View.OnClickListener playerModelOnClickReconnectAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener playerModelNetworkErrorPlayerModelOnClickReconnectAndroidViewViewOnClickListenerPlayerModelPlayOrPauseVideoAndroidViewViewOnClickListener = null;
    int customSettingsNetErrorTextColor = 0;
    int customSettingsNonWIFITextColor = 0;
    java.lang.String netErrorBtnText = null;
    int playerModelNetworkErrorViewVISIBLEViewGONE = 0;

    // 0xbf is every input bit except 0x40, since only the button text depends on netErrorBtnText.
    if ((dirtyFlags & 0xbfL) != 0) {
        if (customSettings != null) {
            // read customSettings.nonWIFITextColor
            customSettingsNonWIFITextColor = customSettings.getNonWIFITextColor();
            // read customSettings.netErrorTextColor
            customSettingsNetErrorTextColor = customSettings.getNetErrorTextColor();
        }
    }
    if ((dirtyFlags & 0xffL) != 0) {
        if ((dirtyFlags & 0xbfL) != 0) {
            if (playerModel != null) {
                // read playerModel.nonWIFIToastText
                nonWIFIToastText = playerModel.getNonWIFIToastText();
                // read playerModel.networkError
                networkError = playerModel.isNetworkError();
                // read playerModel.netErrorTipText
                netErrorTipText = playerModel.getNetErrorTipText();
            }
            // 0x86 is a model swap, a networkError change or full invalidation. Example: dirty 0x4
            // with networkError true adds 0x200|0x800, so only the reconnect listener is built;
            // with false it adds 0x100|0x400 and only the play-or-pause listener is built.
            if ((dirtyFlags & 0x86L) != 0) {
                // pick which click listener gets built below
                if (networkError) {
                    dirtyFlags |= 0x200L | 0x800L;
                } else {
                    dirtyFlags |= 0x100L | 0x400L;
                }
            }
            // Visibility starts at 0, which is View.VISIBLE, and becomes GONE whenever no error is
            // reported, including when the model is null.
            if ((dirtyFlags & 0x86L) != 0 && !networkError) {
                playerModelNetworkErrorViewVISIBLEViewGONE = android.view.View.GONE;
            }
        }
        if ((dirtyFlags & 0xe2L) != 0 && playerModel != null) {
            // read playerModel.netErrorBtnText
            netErrorBtnText = playerModel.getNetErrorBtnText();
        }
        // Read whenever any input bit is dirty; languageValue stays 0 when the model or its
        // language is null.
        LanguageManager.LANGUAGE language = null;
        if (playerModel != null) {
            // read playerModel.language
            language = playerModel.getLanguage();
        }
        if (language != null) {
            languageValue = language.value;
        }
    }
    if ((dirtyFlags & 0x400L) != 0 && playerModel != null) {
        // read playerModel::playOrPauseVideo
        playerModelPlayOrPauseVideoAndroidViewViewOnClickListener = (((mPlayerModelPlayOrPauseVideoAndroidViewViewOnClickListener == null) ? (mPlayerModelPlayOrPauseVideoAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPlayerModelPlayOrPauseVideoAndroidViewViewOnClickListener).setValue(playerModel));
    }
    if ((dirtyFlags & 0x800L) != 0 && playerModel != null) {
        // read playerModel::onClickReconnect
        playerModelOnClickReconnectAndroidViewViewOnClickListener = (((mPlayerModelOnClickReconnectAndroidViewViewOnClickListener == null) ? (mPlayerModelOnClickReconnectAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPlayerModelOnClickReconnectAndroidViewViewOnClickListener).setValue(playerModel));
    }
    // Picks the listener matching networkError; with a null model neither was built, so the button
    // gets a null listener.
    if ((dirtyFlags & 0x86L) != 0) {
        if (networkError) {
            playerModelNetworkErrorPlayerModelOnClickReconnectAndroidViewViewOnClickListenerPlayerModelPlayOrPauseVideoAndroidViewViewOnClickListener = playerModelOnClickReconnectAndroidViewViewOnClickListener;
        } else {
            playerModelNetworkErrorPlayerModelOnClickReconnectAndroidViewViewOnClickListenerPlayerModelPlayOrPauseVideoAndroidViewViewOnClickListener = playerModelPlayOrPauseVideoAndroidViewViewOnClickListener;
        }
    }
    if ((dirtyFlags & 0xbfL) != 0) {
        LivePlayerBindingAdapter.netWorkChangeText(this.mboundView1, networkError, netErrorTipText, nonWIFIToastText, languageValue, customSettingsNetErrorTextColor, customSettingsNonWIFITextColor);
    }
    if ((dirtyFlags & 0x86L) != 0) {
        this.networkChangeBtn.setOnClickListener(playerModelNetworkErrorPlayerModelOnClickReconnectAndroidViewViewOnClickListenerPlayerModelPlayOrPauseVideoAndroidViewViewOnClickListener);
        this.networkChangeBtn.setVisibility(playerModelNetworkErrorViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xe2L) != 0) {
        // Runs on a model swap, a button-text or language change, or full invalidation; a
        // networkError change alone does not reach it.
        LivePlayerBindingAdapter.netWorkChangeBtn(this.networkChangeBtn, netErrorBtnText, languageValue);
    }
  }
    // Listener Stub Implementations
        public static class OnClickListenerImpl implements android.view.View.OnClickListener{
            private FusionPlayerModel value;
            /**
             * Returns null instead of itself for a null model, so a caller installing the result
             * sets no listener at all.
             */
            public OnClickListenerImpl setValue(FusionPlayerModel value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                // Dereferences value unchecked, relying on setValue having received a non-null
                // model before this listener was installed.
                this.value.playOrPauseVideo(arg0);
            }
        }
        public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
            private FusionPlayerModel value;
            public OnClickListenerImpl1 setValue(FusionPlayerModel value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                this.value.onClickReconnect(arg0);
            }
        }
}
