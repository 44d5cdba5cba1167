/*
 * Binds the live player screen's views to nine model variables and to an included account banner
 * binding. Model setters and property-change callbacks only set bits in a shared long dirty mask
 * under this object's lock and then ask for a rebind. executeBindings later takes and clears that
 * mask, reads only the model values whose bits are set, and pushes them into views through setters
 * and binding adapters. Bit 31 marks a full refresh and is part of every view-update mask, so
 * invalidateAll (called by the constructor) rewrites every bound view. Bits 32 to 45 are set
 * during a pass to record which branch of a condition was taken, and some later steps test them.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;

/**
 * Keeps the slot 6 and slot 8 views itself, in addition to the view references the base class gets
 * through the private constructor, and drives the included account binding from its own passes.
 */
public class TvuLivePlayerLayoutBindingImpl extends TvuLivePlayerLayoutBinding  {

    /**
     * Declares one include: under slot 3 the tvu_portrait_account layout is inflated, and its
     * binding lands in slot 16, which the constructor passes on as tvuLiveRoomAccount.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Places views that carry an id but no binding expression into slots 15 and 17 through 28;
     * each slot index here must match the cast the private constructor applies to that slot.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // 29 is the total slot count and must equal the size passed to mapBindings in the public
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(
            3, new String[] {"tvu_portrait_account"},
            new int[] {16},
            new int[] {R.layout.tvu_portrait_account});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvu_floating_views_container, 15);
        sViewsWithIds.put(R.id.content_container, 17);
        sViewsWithIds.put(R.id.head_container, 18);
        sViewsWithIds.put(R.id.live_player_card_view, 19);
        sViewsWithIds.put(R.id.link_group_view, 20);
        sViewsWithIds.put(R.id.mid_container, 21);
        sViewsWithIds.put(R.id.mid_tvu_container, 22);
        sViewsWithIds.put(R.id.live_announcement_view, 23);
        sViewsWithIds.put(R.id.bottom_tvu_menu_container, 24);
        sViewsWithIds.put(R.id.switch_line_view, 25);
        sViewsWithIds.put(R.id.floating_link_video_view, 26);
        sViewsWithIds.put(R.id.player_loading_img, 27);
        sViewsWithIds.put(R.id.empty_full_view, 28);
    }
    /**
     * Room name text view at slot 6; it is written only through the roomName adapter when the
     * player model or its name changes.
     */
    private final android.widget.TextView mboundView6;
    /**
     * View at slot 8 whose visibility comes from the account banner model, computed together with
     * the account binding root's visibility.
     */
    private final android.view.View mboundView8;
    // listeners
    private OnClickListenerImpl pageHeaderAdClickListener;

    /**
     * Walks the inflated root once to fill all 29 slots, then hands the array to the private
     * constructor, which casts each slot to its view type.
     */
    public TvuLivePlayerLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private TvuLivePlayerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observable local field ids, 0 through 9, that updateRegistration
        // uses and onFieldChange dispatches on.
        super(bindingComponent, root, 10
            , (android.widget.LinearLayout) bindings[24]
            , (com.bytedance.live.sdk.player.view.comment.SendCommentEditText) bindings[14]
            , (androidx.viewpager.widget.ViewPager) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (com.bytedance.live.sdk.player.view.CountDownBookView) bindings[10]
            , (android.view.View) bindings[28]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[13]
            , (com.bytedance.live.sdk.player.view.link.FloatingLinkVideoView) bindings[26]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[3]
            , (com.bytedance.live.sdk.player.view.link.RemoteLinkGroupView) bindings[20]
            , (com.bytedance.live.sdk.player.view.LiveAnnouncementView) bindings[23]
            , (com.bytedance.live.sdk.player.view.TVUAspectRatioCardView) bindings[19]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[1]
            , (com.bytedance.live.sdk.player.view.CustomViewPager) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (com.bytedance.live.sdk.player.view.SwitchLineView) bindings[25]
            , (android.view.View) bindings[15]
            , (com.bytedance.live.sdk.databinding.TvuPortraitAccountBinding) bindings[16]
            );
        // Clears the view tags that let mapBindings locate each bound view; from here on the views
        // are reached only through these fields.
        this.commentEditText.setTag(null);
        this.commentPager.setTag(null);
        this.countdownBookView.setTag(null);
        this.exitBtn.setTag(null);
        this.floatingContainer.setTag(null);
        this.headBar.setTag(null);
        this.headTvuContainer.setTag(null);
        this.livePlayerContainer.setTag(null);
        // Slots 6 and 8 have no field in the base class, so they are cast and kept here.
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.mobileBackImage.setTag(null);
        this.pageAds.setTag(null);
        this.pageHeaderImage.setTag(null);
        this.rootContainer.setTag(null);
        this.shareBtn.setTag(null);
        // Attaches the included account binding as a child of this one, so it can be run from this
        // binding's pass through executeBindingsOn at the end of executeBindings.
        setContainedBinding(this.tvuLiveRoomAccount);
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(root);
        // Forces a first full bind; without it, no view would receive model values until some
        // setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving bit 31 alone; because every update mask in
                // executeBindings includes bit 31, the next pass rewrites each bound view even
                // though no model bit is set.
                mDirtyFlags = 0x80000000L;
        }
        // The child keeps its own mask, so it is invalidated separately before the rebind is
        // scheduled.
        tvuLiveRoomAccount.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child makes this binding pending too, because the child is only
        // executed from inside this binding's executeBindings.
        if (tvuLiveRoomAccount.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Maps a BR id to its typed setter; a value of the wrong type fails at the cast with
        // ClassCastException.
        if (BR.customSettings == variableId) {
            setCustomSettings((com.bytedance.live.sdk.player.CustomSettings) variable);
        }
        else if (BR.shareModel == variableId) {
            setShareModel((com.bytedance.live.sdk.player.model.ShareModel) variable);
        }
        else if (BR.playerModel == variableId) {
            setPlayerModel((com.bytedance.live.sdk.player.model.FusionPlayerModel) variable);
        }
        else if (BR.accountBannerModel == variableId) {
            setAccountBannerModel((com.bytedance.live.sdk.player.model.AccountBannerModel) variable);
        }
        else if (BR.speedModel == variableId) {
            setSpeedModel((com.bytedance.live.sdk.player.model.SettingSpeedModel) variable);
        }
        else if (BR.pageCenterAdModel == variableId) {
            setPageCenterAdModel((com.bytedance.live.sdk.player.model.PageCenterAdModel) variable);
        }
        else if (BR.commentConfigModel == variableId) {
            setCommentConfigModel((com.bytedance.live.sdk.player.model.CommentConfigModel) variable);
        }
        else if (BR.resolutionModel == variableId) {
            setResolutionModel((com.bytedance.live.sdk.player.model.SettingResolutionModel) variable);
        }
        else if (BR.pageHeaderAdModel == variableId) {
            setPageHeaderAdModel((com.bytedance.live.sdk.player.model.PageHeaderAdModel) variable);
        }
        else {
            // An unknown id returns false, so the caller can tell that the variable does not
            // belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setCustomSettings(com.bytedance.live.sdk.player.CustomSettings CustomSettings) {
        // Local id 0 moves the property-change listener from the previous settings object to this
        // one, so later property changes arrive at onFieldChange case 0.
        updateRegistration(0, CustomSettings);
        this.mCustomSettings = CustomSettings;
        synchronized(this) {
            // Bit 0 stands for everything read from customSettings, so replacing the object
            // refreshes every view fed from it.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding's own properties see the swap.
        notifyPropertyChanged(BR.customSettings);
        // Only schedules a pass; the views change when executeBindings runs.
        super.requestRebind();
    }
    public void setShareModel(com.bytedance.live.sdk.player.model.ShareModel ShareModel) {
        // Same pattern with local id 1 and bit 1; the share button's visibility depends on this
        // model.
        updateRegistration(1, ShareModel);
        this.mShareModel = ShareModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.shareModel);
        super.requestRebind();
    }
    public void setPlayerModel(com.bytedance.live.sdk.player.model.FusionPlayerModel PlayerModel) {
        // Local id 2 and bit 2; this model feeds the countdown view, room name, root background,
        // back image and full-screen state.
        updateRegistration(2, PlayerModel);
        this.mPlayerModel = PlayerModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.playerModel);
        super.requestRebind();
    }
    public void setAccountBannerModel(com.bytedance.live.sdk.player.model.AccountBannerModel AccountBannerModel) {
        // Local id 3 and bit 3; the object is also passed on to the child account binding at the
        // end of executeBindings.
        updateRegistration(3, AccountBannerModel);
        this.mAccountBannerModel = AccountBannerModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.accountBannerModel);
        super.requestRebind();
    }
    public void setSpeedModel(com.bytedance.live.sdk.player.model.SettingSpeedModel SpeedModel) {
        this.mSpeedModel = SpeedModel;
    }
    public void setPageCenterAdModel(com.bytedance.live.sdk.player.model.PageCenterAdModel PageCenterAdModel) {
        // Local id 5 and bit 5 (0x20); this model controls the page ad container's visibility.
        updateRegistration(5, PageCenterAdModel);
        this.mPageCenterAdModel = PageCenterAdModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.pageCenterAdModel);
        super.requestRebind();
    }
    public void setCommentConfigModel(com.bytedance.live.sdk.player.model.CommentConfigModel CommentConfigModel) {
        // Local id 6 and bit 6 (0x40); this model supplies the comment box hint.
        updateRegistration(6, CommentConfigModel);
        this.mCommentConfigModel = CommentConfigModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.commentConfigModel);
        super.requestRebind();
    }
    public void setResolutionModel(com.bytedance.live.sdk.player.model.SettingResolutionModel ResolutionModel) {
        this.mResolutionModel = ResolutionModel;
    }
    public void setPageHeaderAdModel(com.bytedance.live.sdk.player.model.PageHeaderAdModel PageHeaderAdModel) {
        // Local id 9 and bit 9 (0x200), which must agree with case 9 in onFieldChange and with the
        // header masks in executeBindings.
        updateRegistration(9, PageHeaderAdModel);
        this.mPageHeaderAdModel = PageHeaderAdModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.pageHeaderAdModel);
        super.requestRebind();
    }

    /**
     * Forwarded so the child binding observes lifecycle-aware data with the same owner as this
     * one.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.tvuLiveRoomAccount.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local id given to updateRegistration; true tells the base class that a
        // bit was set and a rebind is needed, false means the change affects no view here.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomSettings((com.bytedance.live.sdk.player.CustomSettings) object, fieldId);
            case 1 :
                return onChangeShareModel((com.bytedance.live.sdk.player.model.ShareModel) object, fieldId);
            case 2 :
                return onChangePlayerModel((com.bytedance.live.sdk.player.model.FusionPlayerModel) object, fieldId);
            case 3 :
                return onChangeAccountBannerModel((com.bytedance.live.sdk.player.model.AccountBannerModel) object, fieldId);
            case 4 :
                return onChangeSpeedModel((com.bytedance.live.sdk.player.model.SettingSpeedModel) object, fieldId);
            case 5 :
                return onChangePageCenterAdModel((com.bytedance.live.sdk.player.model.PageCenterAdModel) object, fieldId);
            case 6 :
                return onChangeCommentConfigModel((com.bytedance.live.sdk.player.model.CommentConfigModel) object, fieldId);
            case 7 :
                return onChangeResolutionModel((com.bytedance.live.sdk.player.model.SettingResolutionModel) object, fieldId);
            case 8 :
                return onChangeTvuLiveRoomAccount((com.bytedance.live.sdk.databinding.TvuPortraitAccountBinding) object, fieldId);
            case 9 :
                return onChangePageHeaderAdModel((com.bytedance.live.sdk.player.model.PageHeaderAdModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomSettings(com.bytedance.live.sdk.player.CustomSettings CustomSettings, int fieldId) {
        // BR._all means any property may have changed, so it sets the same bit as replacing the
        // object.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Specific properties get bits 10 to 12, so only the views using them refresh; for
        // example, a shareIcon change sets 0x800 and, of the view steps, only the shareBtn icon
        // step (mask 0x80000801) runs.
        if (fieldId == BR.exitRoomIcon) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.shareIcon) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.pageCenterAdRatio) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // Other settings properties, such as the comment text colour, have no bit of their own;
        // they return false here and refresh only on _all or on replacement.
        return false;
    }
    private boolean onChangeShareModel(com.bytedance.live.sdk.player.model.ShareModel ShareModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Bit 13 together with bit 1 drives the share button visibility.
        if (fieldId == BR.enableShare) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerModel(com.bytedance.live.sdk.player.model.FusionPlayerModel PlayerModel, int fieldId) {
        // Eleven player properties map to bits 14 to 24, each narrowing the refresh to the views
        // that read it.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.backgroundColor) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.mobileBackImage) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.mobileBackImageEnable) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.landScape) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.countDownEnable) {
            // Bits 19 to 24 all fall inside mask 0x81f80004, so a change to any one countdown
            // input rereads all six values and calls the countDownBook adapter once with the full
            // set.
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == BR.countDownTimeUnits) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == BR.startTime) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == BR.reservationEnable) {
            synchronized(this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == BR.status) {
            synchronized(this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == BR.vid) {
            synchronized(this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountBannerModel(com.bytedance.live.sdk.player.model.AccountBannerModel AccountBannerModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Both banner properties feed a single visibility computation, so either bit reruns all of
        // it.
        if (fieldId == BR.businessAccountEnable) {
            synchronized(this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == BR.forceGone) {
            synchronized(this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpeedModel(com.bytedance.live.sdk.player.model.SettingSpeedModel SpeedModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePageCenterAdModel(com.bytedance.live.sdk.player.model.PageCenterAdModel PageCenterAdModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Bit 27 drives only the pageAds visibility step.
        if (fieldId == BR.pageAdvertisementEnable) {
            synchronized(this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentConfigModel(com.bytedance.live.sdk.player.model.CommentConfigModel CommentConfigModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Bit 28 drives only the comment box hint.
        if (fieldId == BR.commentHintText) {
            synchronized(this) {
                mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResolutionModel(com.bytedance.live.sdk.player.model.SettingResolutionModel ResolutionModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTvuLiveRoomAccount(com.bytedance.live.sdk.databinding.TvuPortraitAccountBinding TvuLiveRoomAccount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePageHeaderAdModel(com.bytedance.live.sdk.player.model.PageHeaderAdModel PageHeaderAdModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // URL (bit 29) and enable flag (bit 30) are kept apart, so a URL change reloads the image
        // without touching its visibility, and the reverse.
        if (fieldId == BR.headerImageUrl) {
            synchronized(this) {
                mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        else if (fieldId == BR.headerImageEnable) {
            synchronized(this) {
                mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the mask under the lock, so changes arriving while views are being
        // updated set fresh bits and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Models are copied into locals once, so every step of this pass works with the same
        // objects even if a setter swaps one meanwhile.
        com.bytedance.live.sdk.player.CustomSettings customSettings = mCustomSettings;
        com.bytedance.live.sdk.player.model.ShareModel shareModel = mShareModel;
        com.bytedance.live.sdk.player.model.FusionPlayerModel playerModel = mPlayerModel;
        com.bytedance.live.sdk.player.model.AccountBannerModel accountBannerModel = mAccountBannerModel;
        com.bytedance.live.sdk.player.model.PageCenterAdModel pageCenterAdModel = mPageCenterAdModel;
        com.bytedance.live.sdk.player.model.CommentConfigModel commentConfigModel = mCommentConfigModel;
        // Stays 0 unless mask 0x80001001 holds and the settings object exists; in that case the
        // ratio step below receives 0.
        float customSettingsPageCenterAdRatio = 0;
        com.bytedance.live.sdk.player.model.PageHeaderAdModel pageHeaderAdModel = mPageHeaderAdModel;
        OnClickListenerImpl pageHeaderAdModelOnPageHeaderAdClickAndroidViewViewOnClickListener = null;
        android.graphics.drawable.Drawable customSettingsExitRoomIcon;
        boolean customSettingsLandScapeExitIconPosition;
        int customSettingsCommentEditViewTextColor;
        int customSettingsMenuViewpagerBackgroundColor;
        android.graphics.drawable.Drawable customSettingsShareIcon;

        // Mask 0x80001c01 joins bits 0, 10, 11, 12 and 31; each value is read only when its own
        // narrower mask is hit and settings is non-null, otherwise it falls back to null, false or
        // 0.
        if ((dirtyFlags & 0x80001c01L) != 0) {
            customSettingsExitRoomIcon = (dirtyFlags & 0x80000401L) != 0 && customSettings != null
                    ? customSettings.getExitRoomIcon() : null;
            // These three values have no property bits, so they are reread only on bit 0 or bit
            // 31.
            if ((dirtyFlags & 0x80000001L) != 0 && customSettings != null) {
                customSettingsLandScapeExitIconPosition = customSettings.isLandScapeExitIconPosition();
                customSettingsCommentEditViewTextColor = customSettings.getCommentEditViewTextColor();
                customSettingsMenuViewpagerBackgroundColor = customSettings.getMenuViewpagerBackgroundColor();
            } else {
                customSettingsLandScapeExitIconPosition = false;
                customSettingsCommentEditViewTextColor = 0;
                customSettingsMenuViewpagerBackgroundColor = 0;
            }
            if ((dirtyFlags & 0x80001001L) != 0 && customSettings != null) {
                customSettingsPageCenterAdRatio = customSettings.getPageCenterAdRatio();
            }
            if ((dirtyFlags & 0x80000801L) != 0 && customSettings != null) {
                customSettingsShareIcon = customSettings.getShareIcon();
            } else {
                customSettingsShareIcon = null;
            }
        } else {
            customSettingsExitRoomIcon = null;
            customSettingsShareIcon = null;
            customSettingsLandScapeExitIconPosition = false;
            customSettingsCommentEditViewTextColor = 0;
            customSettingsMenuViewpagerBackgroundColor = 0;
        }
        // flag bits above 31 record which side of a conditional expression is active
        long shareModelFlags = dirtyFlags & 0x80002002L;
        int shareBtnVisibility;
        // Example: enableShare false gives visibility 8 (View.GONE) and sets bit 42; true gives 0
        // (View.VISIBLE) and sets bit 43. A null shareModel counts as false, so the button is
        // hidden.
        if (shareModelFlags != 0) {
            boolean shareModelEnableShare;
            if (shareModel != null) {
                shareModelEnableShare = shareModel.isEnableShare();
            } else {
                shareModelEnableShare = false;
            }
            if (shareModelFlags != 0) {
                dirtyFlags |= shareModelEnableShare ? 8796093022208L : 4398046511104L;
            }
            shareBtnVisibility = shareModelEnableShare ? 0 : 8;
        } else {
            // Placeholder only; when this branch is taken, the share visibility step at mask
            // 0x80002002 does not run.
            shareBtnVisibility = 0;
        }

        com.bytedance.live.sdk.player.model.FusionPlayerModel.PlayStatus playerModelStatus;
        boolean playerModelLandScape;
        String playerModelName;
        String playerModelMobileBackImage;
        int mobileBackImageVisibility;
        String playerModelCountDownTimeUnits;
        boolean playerModelReservationEnable;
        int playerModelBackgroundColor;
        long playerModelStartTime;
        String playerModelVid;
        boolean playerModelCountDownEnable;
        // 0x81ffc004 is the union of bit 2, bits 14 to 24 and bit 31, so this block runs when the
        // player model or any of its properties changed.
        if ((dirtyFlags & 0x81ffc004L) != 0) {
            // Countdown inputs are read as a group, matching the single adapter call that consumes
            // them; a null model yields zero, null and false for all six.
            if ((dirtyFlags & 0x81f80004L) != 0 && playerModel != null) {
                playerModelStartTime = playerModel.getStartTime();
                playerModelReservationEnable = playerModel.isReservationEnable();
                playerModelStatus = playerModel.getStatus();
                playerModelVid = playerModel.getVid();
                playerModelCountDownEnable = playerModel.isCountDownEnable();
                playerModelCountDownTimeUnits = playerModel.getCountDownTimeUnits();
            } else {
                playerModelStartTime = 0L;
                playerModelStatus = null;
                playerModelVid = null;
                playerModelCountDownTimeUnits = null;
                playerModelReservationEnable = false;
                playerModelCountDownEnable = false;
            }
            playerModelBackgroundColor = (dirtyFlags & 0x80004004L) != 0 && playerModel != null
                    ? playerModel.getBackgroundColor() : 0;
            playerModelName = (dirtyFlags & 0x80020004L) != 0 && playerModel != null
                    ? playerModel.getName() : null;
            playerModelMobileBackImage = (dirtyFlags & 0x80008004L) != 0 && playerModel != null
                    ? playerModel.getMobileBackImage() : null;
            long mobileBackImageFlags = dirtyFlags & 0x80010004L;
            // Example: mobileBackImageEnable true gives visibility 0 and sets bit 41; false, or a
            // null model, gives 8 and sets bit 40.
            if (mobileBackImageFlags != 0) {
                boolean playerModelMobileBackImageEnable;
                if (playerModel != null) {
                    playerModelMobileBackImageEnable = playerModel.isMobileBackImageEnable();
                } else {
                    playerModelMobileBackImageEnable = false;
                }
                if (mobileBackImageFlags != 0) {
                    dirtyFlags |= playerModelMobileBackImageEnable ? 2199023255552L : 1099511627776L;
                }
                mobileBackImageVisibility = playerModelMobileBackImageEnable ? 0 : 8;
            } else {
                mobileBackImageVisibility = 0;
            }
            playerModelLandScape = (dirtyFlags & 0x80040004L) != 0 && playerModel != null
                    ? playerModel.isLandScape() : false;
        } else {
            playerModelStartTime = 0L;
            playerModelVid = null;
            playerModelStatus = null;
            playerModelCountDownTimeUnits = null;
            playerModelName = null;
            playerModelMobileBackImage = null;
            playerModelLandScape = false;
            playerModelBackgroundColor = 0;
            playerModelCountDownEnable = false;
            playerModelReservationEnable = false;
            mobileBackImageVisibility = 0;
        }

        // 0x86000008 joins bit 3, bits 25 and 26, and bit 31, so it covers replacing the banner
        // model or changing either of its properties.
        long accountBannerFlags = dirtyFlags & 0x86000008L;
        boolean accountBannerModelBusinessAccountEnable;
        if (accountBannerFlags != 0) {
            if (accountBannerModel != null) {
                accountBannerModelBusinessAccountEnable = accountBannerModel.isBusinessAccountEnable();
            } else {
                accountBannerModelBusinessAccountEnable = false;
            }
            if (accountBannerFlags != 0) {
                // Business enabled sets bits 35 and 37, otherwise bits 34 and 36; bits 34 and 37
                // gate the forceGone read below, and bit 37 alone lets forceGone decide whether
                // the account is visible.
                if (accountBannerModelBusinessAccountEnable) {
                    dirtyFlags = dirtyFlags | 0x800000000L | 0x2000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x400000000L | 0x1000000000L;
                }
            }
        } else {
            accountBannerModelBusinessAccountEnable = false;
        }

        long pageCenterAdFlags = dirtyFlags & 0x88000020L;
        int pageAdsVisibility;
        if (pageCenterAdFlags != 0) {
            boolean pageCenterAdModelPageAdvertisementEnable;
            if (pageCenterAdModel != null) {
                pageCenterAdModelPageAdvertisementEnable = pageCenterAdModel.isPageAdvertisementEnable();
            } else {
                pageCenterAdModelPageAdvertisementEnable = false;
            }
            if (pageCenterAdFlags != 0) {
                // Example: pageAdvertisementEnable true gives visibility 0 and sets bit 39; false,
                // or a null model, gives 8 and sets bit 38.
                dirtyFlags |= pageCenterAdModelPageAdvertisementEnable ? 549755813888L : 274877906944L;
            }
            pageAdsVisibility = pageCenterAdModelPageAdvertisementEnable ? 0 : 8;
        } else {
            pageAdsVisibility = 0;
        }

        // Read only on bits 6, 28 or 31; a null config model yields a null hint, which the hint
        // step passes on unchanged.
        String commentConfigModelCommentHintText = (dirtyFlags & 0x90000040L) != 0 && commentConfigModel != null
                ? commentConfigModel.getCommentHintText() : null;

        boolean pageHeaderAdModelHeaderImageEnable;
        String pageHeaderAdModelHeaderImageUrl;
        // 0xe0000200 joins bits 9, 29, 30 and 31; the URL is read under 0xa0000200 (bits 9, 29,
        // 31) and the enable flag under 0xc0000200 (bits 9, 30, 31).
        if ((dirtyFlags & 0xe0000200L) != 0) {
            pageHeaderAdModelHeaderImageUrl = (dirtyFlags & 0xa0000200L) != 0 && pageHeaderAdModel != null
                    ? pageHeaderAdModel.getHeaderImageUrl() : null;
            // The listener depends only on the model object, not on a property, so it is refreshed
            // only on bit 9 or 31; a single instance is created lazily and retargeted through
            // setValue on later passes.
            if ((dirtyFlags & 0x80000200L) != 0 && pageHeaderAdModel != null) {
                // read pageHeaderAdModel::onPageHeaderAdClick
                pageHeaderAdModelOnPageHeaderAdClickAndroidViewViewOnClickListener = (((pageHeaderAdClickListener == null) ? (pageHeaderAdClickListener = new OnClickListenerImpl()) : pageHeaderAdClickListener).setValue(pageHeaderAdModel));
            }
            if ((dirtyFlags & 0xc0000200L) != 0 && pageHeaderAdModel != null) {
                pageHeaderAdModelHeaderImageEnable = pageHeaderAdModel.isHeaderImageEnable();
            } else {
                pageHeaderAdModelHeaderImageEnable = false;
            }
        } else {
            pageHeaderAdModelHeaderImageUrl = null;
            pageHeaderAdModelOnPageHeaderAdClickAndroidViewViewOnClickListener = null;
            pageHeaderAdModelHeaderImageEnable = false;
        }

        boolean accountBannerModelForceGone;
        boolean accountVisible;
        // Reachable only through bits 34 or 37, which are set only when the banner block above ran
        // in this pass; when the business account is disabled (bit 34), forceGone is read but
        // visibility stays false.
        if ((dirtyFlags & 0x2400000000L) != 0) {
            if (accountBannerModel != null) {
                accountBannerModelForceGone = accountBannerModel.isForceGone();
            } else {
                accountBannerModelForceGone = false;
            }
            if ((dirtyFlags & 0x2000000000L) != 0) {
                accountVisible = !accountBannerModelForceGone;
            } else {
                accountVisible = false;
            }
        } else {
            accountBannerModelForceGone = false;
            accountVisible = false;
        }

        long accountVisibilityFlags = dirtyFlags & 0x86000008L;
        int tvuLiveRoomAccountVisibility;
        int mboundView8Visibility;
        if (accountVisibilityFlags != 0) {
            // Trace: business true with forceGone false shows the account root (0) and hides the
            // slot-8 view (8); business false with forceGone false hides the account root and
            // shows the slot-8 view; business false with forceGone true hides both. A null model
            // acts as business false with forceGone false.
            if (accountBannerModelBusinessAccountEnable) {
                accountBannerModelForceGone = true;
            }
            if (!accountBannerModelBusinessAccountEnable) {
                accountVisible = false;
            }
            if (accountVisibilityFlags != 0) {
                // Bits 45 and 44 record the final forceGone outcome, and bits 33 and 32 record the
                // final account visibility.
                dirtyFlags |= accountBannerModelForceGone ? 35184372088832L : 17592186044416L;
            }
            if ((dirtyFlags & 0x86000008L) != 0) {
                dirtyFlags |= accountVisible ? 8589934592L : 4294967296L;
            }
            tvuLiveRoomAccountVisibility = !accountVisible ? 8 : 0;
            mboundView8Visibility = accountBannerModelForceGone ? 8 : 0;
        } else {
            mboundView8Visibility = 0;
            tvuLiveRoomAccountVisibility = 0;
        }

        // Each view is written only when its mask hits, so unchanged values are not pushed again;
        // because every mask contains bit 31, a full refresh writes all of them.
        if ((dirtyFlags & 0x90000040L) != 0) {
            this.commentEditText.setHint(commentConfigModelCommentHintText);
        }
        if ((dirtyFlags & 0x80000001L) != 0) {
            // Text colour, pager background, exit icon position and the child's settings share bit
            // 0, so they refresh together.
            this.commentEditText.setTextColor(customSettingsCommentEditViewTextColor);
            com.bytedance.live.sdk.player.adapter.CommentBindingAdapter.backgroundColor(this.commentPager, customSettingsMenuViewpagerBackgroundColor);
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.exitIconPosition(this.headBar, customSettingsLandScapeExitIconPosition);
            this.tvuLiveRoomAccount.setCustomSetting(customSettings);
        }
        if ((dirtyFlags & 0x81f80004L) != 0) {
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.countDownBook(this.countdownBookView, playerModelVid, playerModelStatus, playerModelCountDownEnable, playerModelReservationEnable, playerModelStartTime, playerModelCountDownTimeUnits);
        }
        if ((dirtyFlags & 0x80000401L) != 0) {
            // Runs on bit 10 (the exitRoomIcon property) as well as on replacement; a null icon
            // comes from a null settings object.
            com.bytedance.live.sdk.player.adapter.DebugBindingAdapter.customIcon(this.exitBtn, customSettingsExitRoomIcon);
        }
        if ((dirtyFlags & 0x80040004L) != 0) {
            // Runs on bit 18 or on replacement of the player model, switching the player container
            // between full-screen and normal layout through the adapter.
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.fusionPlayerFullScreen(this.livePlayerContainer, playerModelLandScape);
        }
        if ((dirtyFlags & 0x80020004L) != 0) {
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.roomName(this.mboundView6, playerModelName);
        }
        if ((dirtyFlags & 0x86000008L) != 0) {
            // Both visibilities are written together, using the values derived from the banner
            // model above.
            this.mboundView8.setVisibility(mboundView8Visibility);
            this.tvuLiveRoomAccount.getRoot().setVisibility(tvuLiveRoomAccountVisibility);
        }
        if ((dirtyFlags & 0x80008004L) != 0) {
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.setImageUrl(this.mobileBackImage, playerModelMobileBackImage);
        }
        if ((dirtyFlags & 0x80010004L) != 0) {
            // Kept separate from the URL step, so toggling the enable flag does not reload the
            // image.
            this.mobileBackImage.setVisibility(mobileBackImageVisibility);
        }
        if ((dirtyFlags & 0x80001001L) != 0) {
            // The ratio reaches the adapter as 0 when the settings object is null.
            com.bytedance.live.sdk.player.adapter.CommentBindingAdapter.customRatio(this.pageAds, customSettingsPageCenterAdRatio);
        }
        if ((dirtyFlags & 0x88000020L) != 0) {
            this.pageAds.setVisibility(pageAdsVisibility);
        }
        if ((dirtyFlags & 0xa0000200L) != 0) {
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.setImageUrl(this.pageHeaderImage, pageHeaderAdModelHeaderImageUrl);
        }
        if ((dirtyFlags & 0xc0000200L) != 0) {
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.pageHeaderImage, pageHeaderAdModelHeaderImageEnable);
        }
        if ((dirtyFlags & 0x80000200L) != 0) {
            // Receives null when the header model is null, which clears any earlier click handler.
            this.pageHeaderImage.setOnClickListener(pageHeaderAdModelOnPageHeaderAdClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x80004004L) != 0) {
            // The colour int becomes a drawable through Converters.convertColorToDrawable; the 0
            // used for a null model is a fully transparent colour.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(playerModelBackgroundColor));
        }
        if ((dirtyFlags & 0x80000801L) != 0) {
            com.bytedance.live.sdk.player.adapter.DebugBindingAdapter.customIcon(this.shareBtn, customSettingsShareIcon);
        }
        if ((dirtyFlags & 0x80002002L) != 0) {
            this.shareBtn.setVisibility(shareBtnVisibility);
        }
        if ((dirtyFlags & 0x80000008L) != 0) {
            // The model is handed to the child only on bit 3 or 31; property-only changes (bits 25
            // and 26) do not resend it.
            this.tvuLiveRoomAccount.setAccountBannerModel(accountBannerModel);
        }
        // Runs the child's pending bindings last, after it has received the settings and banner
        // model in this pass, so it binds with the fresh values.
        executeBindingsOn(tvuLiveRoomAccount);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Model that clicks are forwarded to; each setValue call replaces it.
         */
        private com.bytedance.live.sdk.player.model.PageHeaderAdModel value;
        public OnClickListenerImpl setValue(com.bytedance.live.sdk.player.model.PageHeaderAdModel value) {
            this.value = value;
            // Returns null for a null model, so setOnClickListener receives null and no stale
            // handler stays attached.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model; executeBindings attaches this listener only
            // after setValue got a non-null model.
            this.value.onPageHeaderAdClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customSettings
        flag 1 (0x2L): shareModel
        flag 2 (0x4L): playerModel
        flag 3 (0x8L): accountBannerModel
        flag 4 (0x10L): speedModel
        flag 5 (0x20L): pageCenterAdModel
        flag 6 (0x40L): commentConfigModel
        flag 7 (0x80L): resolutionModel
        flag 8 (0x100L): tvuLiveRoomAccount
        flag 9 (0x200L): pageHeaderAdModel
        flag 10 (0x400L): customSettings.exitRoomIcon
        flag 11 (0x800L): customSettings.shareIcon
        flag 12 (0x1000L): customSettings.pageCenterAdRatio
        flag 13 (0x2000L): shareModel.enableShare
        flag 14 (0x4000L): playerModel.backgroundColor
        flag 15 (0x8000L): playerModel.mobileBackImage
        flag 16 (0x10000L): playerModel.mobileBackImageEnable
        flag 17 (0x20000L): playerModel.name
        flag 18 (0x40000L): playerModel.landScape
        flag 19 (0x80000L): playerModel.countDownEnable
        flag 20 (0x100000L): playerModel.countDownTimeUnits
        flag 21 (0x200000L): playerModel.startTime
        flag 22 (0x400000L): playerModel.reservationEnable
        flag 23 (0x800000L): playerModel.status
        flag 24 (0x1000000L): playerModel.vid
        flag 25 (0x2000000L): accountBannerModel.businessAccountEnable
        flag 26 (0x4000000L): accountBannerModel.forceGone
        flag 27 (0x8000000L): pageCenterAdModel.pageAdvertisementEnable
        flag 28 (0x10000000L): commentConfigModel.commentHintText
        flag 29 (0x20000000L): pageHeaderAdModel.headerImageUrl
        flag 30 (0x40000000L): pageHeaderAdModel.headerImageEnable
        flag 31 (0x80000000L): null
    flag mapping end*/
}
