/*
 * Connects the portrait live-room layout's views to a player model, page model, comment settings,
 * account banner model and custom settings, and keeps an included account layout in step with
 * them. The setters that register a model, and the property-change callbacks, set bits in one
 * shared dirty mask under the object lock; the setters also request a rebind themselves.
 * executeBindings later takes and clears the mask, reads just the model properties whose bits are
 * set, derives visibility flags, and pushes the values to views through binding adapters. The
 * constructor maps the view tree, attaches the included binding and calls invalidateAll, so the
 * first pass applies every value. The included binding gets the banner model and settings from
 * here and is executed at the end of each pass.
 */
package com.bytedance.live.sdk.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter;
import com.bytedance.live.sdk.player.adapter.PortraitLiveRoomBindingAdapter;
import com.bytedance.live.sdk.player.model.AccountBannerModel;
import com.bytedance.live.sdk.player.model.CommentConfigModel;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.LanguageModel;
import com.bytedance.live.sdk.player.model.PortraitPageModel;
import com.bytedance.live.sdk.player.model.SettingSpeedModel;
import com.bytedance.live.sdk.player.model.ShareModel;

/**
 * Bound views that have no id live in the private mboundView fields below. All other views come
 * through the superclass fields, which the private constructor fills from the mapped view array.
 */
public class TvuPortraitLiveRoomLayoutBindingImpl extends TvuPortraitLiveRoomLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table is sized for all 58 view slots. The view in slot 3 (the LinearLayout passed to
        // the superclass) holds the tvu_portrait_account layout, whose binding is placed in slot
        // 15.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(58);
        sIncludes.setIncludes(3, new String[]{"tvu_portrait_account"},
            new int[]{15}, new int[]{R.layout.tvu_portrait_account});
        // Views that have ids but no bound expression get slots 14 and 16 to 57. mapBindings uses
        // this table to put each one into the array handed to the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvu_floating_views_container, 14);
        sViewsWithIds.put(R.id.portrait_bg_image, 16);
        sViewsWithIds.put(R.id.thumb_container_framelayout, 17);
        sViewsWithIds.put(R.id.slide_child_layout, 18);
        sViewsWithIds.put(R.id.end_position_top_bar, 19);
        sViewsWithIds.put(R.id.switch_line_view, 20);
        sViewsWithIds.put(R.id.portrait_bottom_layout, 21);
        sViewsWithIds.put(R.id.anim_gift_container, 22);
        sViewsWithIds.put(R.id.anim_gift_View_first, 23);
        sViewsWithIds.put(R.id.anim_gift_View_second, 24);
        sViewsWithIds.put(R.id.anim_award_or_customnotice_View, 25);
        sViewsWithIds.put(R.id.portrait_comment_list_area, 26);
        sViewsWithIds.put(R.id.pinned_comment, 27);
        sViewsWithIds.put(R.id.portrait_comment_list, 28);
        sViewsWithIds.put(R.id.complete_portrait_demote_resolution_layout, 29);
        sViewsWithIds.put(R.id.portrait_bottom_bar, 30);
        sViewsWithIds.put(R.id.comment_send_btn_view, 31);
        sViewsWithIds.put(R.id.private_chat_menu_cv, 32);
        sViewsWithIds.put(R.id.private_chat_menu_iv, 33);
        sViewsWithIds.put(R.id.interact_tool_menu_fl, 34);
        sViewsWithIds.put(R.id.interact_tool_menu_cv, 35);
        sViewsWithIds.put(R.id.interact_tool_menu_iv, 36);
        sViewsWithIds.put(R.id.interact_tool_menu_red_dot_tv, 37);
        sViewsWithIds.put(R.id.image_embedded_link_cv, 38);
        sViewsWithIds.put(R.id.image_embedded_link_iv, 39);
        sViewsWithIds.put(R.id.image_text_menu_cv, 40);
        sViewsWithIds.put(R.id.image_text_menu_iv, 41);
        sViewsWithIds.put(R.id.shop_card_entrance_btn, 42);
        sViewsWithIds.put(R.id.gift_entry_card, 43);
        sViewsWithIds.put(R.id.more_function_btn, 44);
        sViewsWithIds.put(R.id.tvu_portrait_thumb_framelayout, 45);
        sViewsWithIds.put(R.id.portrait_center_ad_page, 46);
        sViewsWithIds.put(R.id.timeshift_card_layout, 47);
        sViewsWithIds.put(R.id.quit_timeshift_btn, 48);
        sViewsWithIds.put(R.id.shopping_card_menu_cv2, 49);
        sViewsWithIds.put(R.id.shopping_card_menu_iv2, 50);
        sViewsWithIds.put(R.id.timeshift_floating_card_view, 51);
        sViewsWithIds.put(R.id.quit_clear_screen_layout, 52);
        sViewsWithIds.put(R.id.quit_clear_screen_btn_layout, 53);
        sViewsWithIds.put(R.id.quit_clear_screen_btn_icon, 54);
        sViewsWithIds.put(R.id.floating_link_video_view, 55);
        sViewsWithIds.put(R.id.portrait_private_chat_view, 56);
        sViewsWithIds.put(R.id.empty_full_view, 57);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * Shows quitTimeShiftText from the player model.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Carries the click listener that forwards to the page model's showMoreDialog.
     */
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.FrameLayout mboundView9;
    // listeners
    private OnClickListenerImpl mPageModelShowMoreDialogAndroidViewViewOnClickListener;
    /**
     * Bit layout: 0x1 to 0x100 mark whole-object changes of the nine observed slots in order
     * (share, banner, page, comment, player, speed, account binding, language, settings). 0x200 to
     * 0x1000000 mark single properties, and 0x2000000 means rebind everything. Higher bits are set
     * only on the local copy inside executeBindings, to record which branch a derived boolean
     * took. The field starts at -1, but the constructor's invalidateAll overwrites it.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree once and fills a 58-slot array using the include and id
     * tables above. The array then goes to the private constructor.
     */
    public TvuPortraitLiveRoomLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }
    private TvuPortraitLiveRoomLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots, matching localFieldId 0 to 8 in onFieldChange.
        // Each cast takes one slot of the mapped array, so a view of a different class in the
        // layout fails here with a ClassCastException.
        super(bindingComponent, root, 9
            , (com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView) bindings[25]
            , (com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeContainerView) bindings[22]
            , (com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView) bindings[23]
            , (com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView) bindings[24]
            , (com.bytedance.live.sdk.player.view.comment.SendCommentEditText) bindings[13]
            , (com.bytedance.live.sdk.player.view.comment.CommentSendBtnView) bindings[31]
            , (com.bytedance.live.sdk.player.dialog.player.DemoteResolutionTipTextLayout) bindings[29]
            , (com.bytedance.live.sdk.player.view.CountDownBookView) bindings[6]
            , (android.view.View) bindings[57]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[5]
            , (com.bytedance.live.sdk.player.view.link.FloatingLinkVideoView) bindings[55]
            , (com.bytedance.live.sdk.player.view.menu.GiftEntryCardView) bindings[43]
            , (androidx.cardview.widget.CardView) bindings[38]
            , (android.widget.ImageView) bindings[39]
            , (androidx.cardview.widget.CardView) bindings[40]
            , (android.widget.ImageView) bindings[41]
            , (androidx.cardview.widget.CardView) bindings[35]
            , (android.widget.FrameLayout) bindings[34]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (androidx.cardview.widget.CardView) bindings[44]
            , (com.bytedance.live.sdk.player.view.TVUPeopleHotCountView) bindings[4]
            , (com.bytedance.live.sdk.player.view.PortraitPinnedCommentView) bindings[27]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[16]
            , (com.bytedance.live.sdk.player.view.PortraitLiveRoomBottomBarLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[21]
            , (com.bytedance.live.sdk.player.view.PortraitCenterAdPageView) bindings[46]
            , (com.bytedance.live.sdk.player.view.PortraitCommentListView) bindings[28]
            , (android.widget.LinearLayout) bindings[26]
            , (com.bytedance.live.sdk.databinding.TvuPortraitAccountBinding) bindings[15]
            , (com.bytedance.live.sdk.player.view.privateChat.PortraitPrivateChatView) bindings[56]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[54]
            , (androidx.cardview.widget.CardView) bindings[53]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[52]
            , (com.bytedance.live.sdk.player.view.RoundBgLinearLayout) bindings[48]
            , (com.bytedance.live.sdk.player.view.PortraitLiveRoomRootView) bindings[0]
            , (com.bytedance.live.sdk.player.activity.roomview.ShopCardEntranceBtnView) bindings[42]
            , (androidx.cardview.widget.CardView) bindings[49]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[3]
            , (com.bytedance.live.sdk.player.view.SwitchLineView) bindings[20]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[47]
            , (com.bytedance.live.sdk.player.view.floatViews.FloatingShoppingCardView) bindings[51]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[14]
            , (com.bytedance.live.sdk.player.logic.thumb.ThumbFrameLayout) bindings[45]
            );
        // mapBindings found the bound views through their tags. Once a view is stored, its tag is
        // reset to null.
        this.commentEditText.setTag(null);
        this.countdownBookView.setTag(null);
        this.exitBtn.setTag(null);
        // Bound views without an id are kept only in these private fields, since the superclass
        // exposes none of them.
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.peopleHotCountView.setTag(null);
        this.playerControlStubView.setTag(null);
        // Links the included account binding to this one as its parent, so the two bindings are
        // handled as one tree.
        setContainedBinding(this.portraitLiveRoomAccount);
        this.portraitTopBar.setTag(null);
        this.quitClearScreenExitBtn.setTag(null);
        this.rootLayout.setTag(null);
        this.startPositionTopBar.setTag(null);
        this.transitionPageIv.setTag(null);
        // Stores this binding on the root view, so it can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings applies every view value even while
        // all models are still null.
        invalidateAll();
    }

    /**
     * Assigns the rebind-all bit rather than OR-ing it in. Every top-level mask in executeBindings
     * contains 0x2000000, so the next pass recomputes every value, and any pending single-property
     * bits lose nothing. The included binding is invalidated too, because part of its input is
     * pushed from here.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000000L;
        }
        portraitLiveRoomAccount.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if any bit is pending here or in the included account binding. The lock guards
     * only this binding's flags; the child is asked outside it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (portraitLiveRoomAccount.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Maps a BR id to its typed setter. An id this layout does not declare returns false. A value
     * of the wrong type for a known id throws a ClassCastException on the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.shareModel == variableId) {
            setShareModel((ShareModel) variable);
        }
        else if (BR.accountBannerModel == variableId) {
            setAccountBannerModel((AccountBannerModel) variable);
        }
        else if (BR.pageModel == variableId) {
            setPageModel((PortraitPageModel) variable);
        }
        else if (BR.commentModel == variableId) {
            setCommentModel((CommentConfigModel) variable);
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
        else if (BR.customSetting == variableId) {
            setCustomSetting((CustomSettings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. No observer is registered, no dirty bit is set, and
     * executeBindings reads nothing from this model, so setting it schedules no rebind.
     */
    @Override
    public void setShareModel(@Nullable ShareModel ShareModel) {
        this.mShareModel = ShareModel;
    }
    /**
     * The order matters. updateRegistration moves the slot-1 property listener from the old model
     * to the new one, or drops it on null, before the field is replaced. Then bit 0x2 is set under
     * the lock, observers of this binding hear BR.accountBannerModel, and a rebind is requested.
     */
    @Override
    public void setAccountBannerModel(@Nullable AccountBannerModel AccountBannerModel) {
        updateRegistration(1, AccountBannerModel);
        this.mAccountBannerModel = AccountBannerModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.accountBannerModel);
        super.requestRebind();
    }
    /**
     * Same pattern with slot 2 and bit 0x4. A new page model refreshes the more-button click
     * listener and, through mask 0x2600414, the control stub's visibility.
     */
    @Override
    public void setPageModel(@Nullable PortraitPageModel PageModel) {
        updateRegistration(2, PageModel);
        this.mPageModel = PageModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.pageModel);
        super.requestRebind();
    }
    /**
     * Slot 3 and bit 0x8. A new comment model only re-applies the hint of the comment edit text.
     */
    @Override
    public void setCommentModel(@Nullable CommentConfigModel CommentModel) {
        updateRegistration(3, CommentModel);
        this.mCommentModel = CommentModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.commentModel);
        super.requestRebind();
    }
    /**
     * Slot 4 and bit 0x10. This bit is in every player-related mask, so a new player model
     * recomputes the countdown, background, back-image and people-count visibility, the time-shift
     * text and the control stub.
     */
    @Override
    public void setPlayerModel(@Nullable FusionPlayerModel PlayerModel) {
        updateRegistration(4, PlayerModel);
        this.mPlayerModel = PlayerModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.playerModel);
        super.requestRebind();
    }
    /**
     * Like setShareModel, this only stores the reference and schedules no rebind.
     */
    @Override
    public void setSpeedModel(@Nullable SettingSpeedModel SpeedModel) {
        this.mSpeedModel = SpeedModel;
    }
    /**
     * Like setShareModel, this only stores the reference and schedules no rebind.
     */
    @Override
    public void setLanguageModel(@Nullable LanguageModel LanguageModel) {
        this.mLanguageModel = LanguageModel;
    }
    /**
     * Slot 8 and bit 0x100. This bit refreshes the edit-text color, the exit-icon position on the
     * top bar, the clear-screen close button, the transition image and both exit icons. It also
     * forwards the settings to the account binding.
     */
    @Override
    public void setCustomSetting(@Nullable CustomSettings CustomSetting) {
        updateRegistration(8, CustomSetting);
        this.mCustomSetting = CustomSetting;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.customSetting);
        super.requestRebind();
    }

    /**
     * Passes the same owner to the included binding, so both bindings share one lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        portraitLiveRoomAccount.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered observable in slot localFieldId reports a change. fieldId is the BR
     * id of the changed property, or BR._all. Each handler sets the bits this layout cares about
     * and returns true, which makes the framework schedule a rebind; false ignores the change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShareModel((com.bytedance.live.sdk.player.model.ShareModel) object, fieldId);
            case 1 :
                return onChangeAccountBannerModel((com.bytedance.live.sdk.player.model.AccountBannerModel) object, fieldId);
            case 2 :
                return onChangePageModel((com.bytedance.live.sdk.player.model.PortraitPageModel) object, fieldId);
            case 3 :
                return onChangeCommentModel((com.bytedance.live.sdk.player.model.CommentConfigModel) object, fieldId);
            case 4 :
                return onChangePlayerModel((com.bytedance.live.sdk.player.model.FusionPlayerModel) object, fieldId);
            case 5 :
                return onChangeSpeedModel((com.bytedance.live.sdk.player.model.SettingSpeedModel) object, fieldId);
            case 6 :
                return onChangePortraitLiveRoomAccount((com.bytedance.live.sdk.databinding.TvuPortraitAccountBinding) object, fieldId);
            case 7 :
                return onChangeLanguageModel((com.bytedance.live.sdk.player.model.LanguageModel) object, fieldId);
            case 8 :
                return onChangeCustomSetting((com.bytedance.live.sdk.player.CustomSettings) object, fieldId);
        }
        // A slot with no case reports no change.
        return false;
    }
    /**
     * Only a whole-object notification (BR._all) counts; single-property changes of this model are
     * ignored.
     */
    private boolean onChangeShareModel(com.bytedance.live.sdk.player.model.ShareModel ShareModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A businessAccountEnable change alone sets 0x200. That bit is in mask 0x2000202 only, so just
     * the account block's visibility is recomputed; the model handed to the included binding (mask
     * 0x2000002) is not sent again.
     */
    private boolean onChangeAccountBannerModel(com.bytedance.live.sdk.player.model.AccountBannerModel AccountBannerModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.businessAccountEnable) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * A showSoftKeyBoard change sets 0x400, which reaches only the control-stub chain through mask
     * 0x2600414. The click listener is rebuilt only for 0x4.
     */
    private boolean onChangePageModel(com.bytedance.live.sdk.player.model.PortraitPageModel PageModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.showSoftKeyBoard) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * A commentHintText change sets 0x800, which matches only mask 0x2000808 and re-applies the
     * hint.
     */
    private boolean onChangeCommentModel(com.bytedance.live.sdk.player.model.CommentConfigModel CommentModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.commentHintText) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each known property has its own bit, so executeBindings re-reads just the group that needs
     * it. Example: a status change sets 0x80000. That matches 0x2fff414 and 0x21f8010, so the six
     * countdown values are read again and countDownBook is called. The background, visibility and
     * text blocks stay untouched. Any property not listed here returns false.
     */
    private boolean onChangePlayerModel(com.bytedance.live.sdk.player.model.FusionPlayerModel PlayerModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.status) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == BR.portraitVideo) {
            synchronized(this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == BR.startTime) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.countDownEnable) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.mobileBackImageEnable) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.countDownTimeUnits) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.backgroundColor) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.controlBarVisible) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == BR.vid) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == BR.peopleCountEnable) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.quitTimeShiftText) {
            synchronized(this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == BR.reservationEnable) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpeedModel(com.bytedance.live.sdk.player.model.SettingSpeedModel SpeedModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePortraitLiveRoomAccount(com.bytedance.live.sdk.databinding.TvuPortraitAccountBinding PortraitLiveRoomAccount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLanguageModel(com.bytedance.live.sdk.player.model.LanguageModel LanguageModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * An exitRoomIcon change sets 0x1000000. Mask 0x3000100 then re-applies the icon to both exit
     * buttons without touching the other settings-driven views, which need mask 0x2000100.
     */
    private boolean onChangeCustomSetting(com.bytedance.live.sdk.player.CustomSettings CustomSetting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.exitRoomIcon) {
            synchronized(this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in three stages. It takes the dirty bits, reads into locals only the model properties
     * whose bits are set, then pushes each group of locals to its views under the same mask. A
     * local left at its default (false, 0 or null) because its model is null is still applied, so
     * a null model resets its views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and zeroed under the lock. A change that arrives during this pass
        // sets fresh bits and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each model field is read once into a local, so every use in this pass sees the same
        // object.
        AccountBannerModel accountBannerModel = mAccountBannerModel;
        PortraitPageModel pageModel = mPageModel;
        CommentConfigModel commentModel = mCommentModel;
        FusionPlayerModel playerModel = mPlayerModel;
        CustomSettings customSetting = mCustomSetting;
        // These defaults stay in place when a model is null or its read block is skipped.
        int businessAccountVisibility = 0;
        android.view.View.OnClickListener pageModelShowMoreDialogAndroidViewViewOnClickListener = null;
        String commentCommentHintText = null;
        long startTimeLongVal = 0;
        boolean reservationEnable = false;
        FusionPlayerModel.PlayStatus status = null;
        String vid = null;
        boolean countDownEnable = false;
        String countDownTimeUnits = null;
        int playerModelBackgroundColor = 0;
        boolean playerModelMobileBackImageEnable = false;
        String quitTimeShiftText = null;
        boolean peopleCountEnable = false;
        boolean controlBarVisible = false;
        Drawable customSettingExitRoomIcon = null;
        Drawable customSettingTransitionPage = null;
        boolean showCloseButtonWhenClearingScreen = false;
        boolean portraitExitIconPosition = false;
        int commentEditViewTextColor = 0;
        boolean portraitVideo = false;
        boolean controlBarPortraitVideo = false;
        boolean playerModelNotLive = false;
        boolean portraitReplayControlBar = false;
        boolean softKeyBoardHidden = false;
        boolean playerControlStubVisible = false;

        // Runs for a new banner model (0x2), a businessAccountEnable change (0x200) or a full
        // rebind. Example: enable true gives View.VISIBLE; false, or a null model, gives View.GONE
        // for the account root.
        if ((dirtyFlags & 0x2000202L) != 0) {
            boolean businessAccountEnable = false;
            if (accountBannerModel != null) {
                // read accountBannerModel.businessAccountEnable
                businessAccountEnable = accountBannerModel.isBusinessAccountEnable();
            }
            if((dirtyFlags & 0x2000202L) != 0) {
                if(businessAccountEnable) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
                businessAccountVisibility = ((businessAccountEnable) ? (View.VISIBLE) : (View.GONE));
        }
        // The click listener object is created once and reused; setValue points it at the current
        // page model. With a null page model the local stays null, and the listener on mboundView7
        // is cleared.
        if ((dirtyFlags & 0x2000004L) != 0) {

                if (pageModel != null) {
                    // read pageModel::showMoreDialog
                    pageModelShowMoreDialogAndroidViewViewOnClickListener = (((mPageModelShowMoreDialogAndroidViewViewOnClickListener == null) ? (mPageModelShowMoreDialogAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPageModelShowMoreDialogAndroidViewViewOnClickListener).setValue(pageModel));
                }
        }
        if ((dirtyFlags & 0x2000808L) != 0) {

                if (commentModel != null) {
                    // read commentModel.commentHintText
                    commentCommentHintText = commentModel.getCommentHintText();
                }
        }
        // Outer gate: the union of every player-property bit (0x1000 to 0x800000) plus the player,
        // page and keyboard bits. Each inner block re-tests its own subset.
        if ((dirtyFlags & 0x2fff414L) != 0) {

                // The six countdown inputs are read together because countDownBook takes all of
                // them. Any one of their bits (0x8000 to 0x100000) refreshes the whole set.
                if ((dirtyFlags & 0x21f8010L) != 0) {

                        if (playerModel != null) {
                            // read playerModel.startTime
                            startTimeLongVal = playerModel.getStartTime();
                            // read playerModel.reservationEnable
                            reservationEnable = playerModel.isReservationEnable();
                            // read playerModel.status
                            status = playerModel.getStatus();
                            // read playerModel.vid
                            vid = playerModel.getVid();
                            // read playerModel.countDownEnable
                            countDownEnable = playerModel.isCountDownEnable();
                            // read playerModel.countDownTimeUnits
                            countDownTimeUnits = playerModel.getCountDownTimeUnits();
                        }
                }
                // The background color is re-read only for its own bit, a new player model or a
                // full rebind.
                if ((dirtyFlags & 0x2001010L) != 0) {

                        if (playerModel != null) {
                            // read playerModel.backgroundColor
                            playerModelBackgroundColor = playerModel.getBackgroundColor();
                        }
                }
                if ((dirtyFlags & 0x2002010L) != 0) {

                        if (playerModel != null) {
                            // read playerModel.mobileBackImageEnable
                            playerModelMobileBackImageEnable = playerModel.isMobileBackImageEnable();
                        }
                }
                if ((dirtyFlags & 0x2800010L) != 0) {

                        if (playerModel != null) {
                            // read playerModel.quitTimeShiftText
                            quitTimeShiftText = playerModel.getQuitTimeShiftText();
                        }
                }
                if ((dirtyFlags & 0x2004010L) != 0) {

                        if (playerModel != null) {
                            // read playerModel.peopleCountEnable
                            peopleCountEnable = playerModel.isPeopleCountEnable();
                        }
                }
                // controlBarVisible is also re-read for page and keyboard changes, because the
                // stub-visibility chain is recomputed as a whole under mask 0x2600414 and this
                // value is its first input.
                if ((dirtyFlags & 0x2600414L) != 0) {

                        if (playerModel != null) {
                            // read playerModel.controlBarVisible
                            controlBarVisible = playerModel.isControlBarVisible();
                        }


                        // Records the branch in local bit 0x20000000 (true) or 0x10000000 (false).
                        // The portraitVideo read further down runs only for the true bit, so a
                        // hidden control bar skips it.
                        if((dirtyFlags & 0x2600414L) != 0) {
                            if(controlBarVisible) {
                                    dirtyFlags |= 0x20000000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000000L;
                            }
                        }
                }
        }
        // exitRoomIcon has its own bit, so this block runs even when only the icon changed. The
        // next block needs a whole-settings change.
        if ((dirtyFlags & 0x3000100L) != 0) {

                if (customSetting != null) {
                    // read customSetting.exitRoomIcon
                    customSettingExitRoomIcon = customSetting.getExitRoomIcon();
                }
        }
        // These four settings have no property bits. They refresh only when the settings object is
        // replaced, notified with BR._all, or everything is invalidated.
        if ((dirtyFlags & 0x2000100L) != 0) {

                if (customSetting != null) {
                    // read customSetting.transitionPage
                    customSettingTransitionPage = customSetting.getTransitionPage();
                    // read customSetting.showCloseButtonWhenClearingScreen
                    showCloseButtonWhenClearingScreen = customSetting.isShowCloseButtonWhenClearingScreen();
                    // read customSetting.portraitExitIconPosition
                    portraitExitIconPosition = customSetting.isPortraitExitIconPosition();
                    // read customSetting.commentEditViewTextColor
                    commentEditViewTextColor = customSetting.getCommentEditViewTextColor();
                }
        }
        // portraitVideo is read only when the control bar is visible; otherwise the AND below is
        // already false.
        if ((dirtyFlags & 0x20000000L) != 0) {

                if (playerModel != null) {
                    // read playerModel.portraitVideo
                    portraitVideo = playerModel.isPortraitVideo();
                }
        }
        // First term of the stub chain: control bar visible AND portrait video. Its result is
        // recorded in local bit 0x8000000 (true) or 0x4000000 (false).
        if((dirtyFlags & 0x2600414L) != 0) {

                controlBarPortraitVideo = ((controlBarVisible) ? (portraitVideo) : (false));

                if((dirtyFlags & 0x2600414L) != 0) {
                    if(controlBarPortraitVideo) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
        }
        // isLive is queried only when the first term held, since the next AND needs it only then.
        if((dirtyFlags & 0x8000000L) != 0) {
            boolean playerModelLive = false;
            if (playerModel != null) {
                // read playerModel.live
                playerModelLive = playerModel.isLive();
            }
            playerModelNotLive = !(playerModelLive);
        }
        // Second term: the first term AND not live. Example: visible bar, portrait video and a
        // live stream give false, which also skips the keyboard read below.
        if((dirtyFlags & 0x2600414L) != 0) {

                portraitReplayControlBar = ((controlBarPortraitVideo) ? (playerModelNotLive) : (false));

                if((dirtyFlags & 0x2600414L) != 0) {
                    if(portraitReplayControlBar) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
        }
        // The keyboard state is read only when the second term is true.
        if((dirtyFlags & 0x80000000L) != 0) {
            boolean pageModelShowSoftKeyBoard = false;
            if (pageModel != null) {
                // read pageModel.showSoftKeyBoard
                pageModelShowSoftKeyBoard = pageModel.isShowSoftKeyBoard();
            }
            softKeyBoardHidden = !(pageModelShowSoftKeyBoard);
        }
        // the control stub is shown for a non-live portrait video with a visible control bar while the keyboard is hidden
        if ((dirtyFlags & 0x2600414L) != 0) {
            playerControlStubVisible = ((portraitReplayControlBar) ? (softKeyBoardHidden) : (false));
        }

        // Binding stage. Each block repeats the mask of the read block that filled its locals, so
        // a view is touched only when one of its inputs changed.
        if ((dirtyFlags & 0x2000808L) != 0) {
            this.commentEditText.setHint(commentCommentHintText);
        }
        // Applies every value that comes from the whole settings object, and forwards that object
        // into the included account binding.
        if ((dirtyFlags & 0x2000100L) != 0) {
            this.commentEditText.setTextColor(commentEditViewTextColor);
            this.portraitLiveRoomAccount.setCustomSetting(customSetting);
            PortraitLiveRoomBindingAdapter.portraitExitIconPosition(this.portraitTopBar, portraitExitIconPosition);
            LivePlayerBindingAdapter.viewVisible(this.quitClearScreenExitBtn, showCloseButtonWhenClearingScreen);
            PortraitLiveRoomBindingAdapter.portraitImageDrawable(this.transitionPageIv, customSettingTransitionPage);
        }
        // The adapter receives all six countdown inputs at once, including the nulls and zeros
        // left by a null player model.
        if ((dirtyFlags & 0x21f8010L) != 0) {
            LivePlayerBindingAdapter.countDownBook(this.countdownBookView, vid, status, countDownEnable, reservationEnable, startTimeLongVal, countDownTimeUnits);
        }
        // The top-bar exit button and the clear-screen close button get the same icon.
        if ((dirtyFlags & 0x3000100L) != 0) {
            PortraitLiveRoomBindingAdapter.customExitIcon(this.exitBtn, customSettingExitRoomIcon);
            PortraitLiveRoomBindingAdapter.customExitIcon(this.quitClearScreenExitBtn, customSettingExitRoomIcon);
        }
        if ((dirtyFlags & 0x2002010L) != 0) {
            LivePlayerBindingAdapter.viewVisible(this.mboundView1, playerModelMobileBackImageEnable);
        }
        if ((dirtyFlags & 0x2800010L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, quitTimeShiftText);
        }
        if ((dirtyFlags & 0x2000004L) != 0) {
            this.mboundView7.setOnClickListener(pageModelShowMoreDialogAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x2004010L) != 0) {
            LivePlayerBindingAdapter.viewVisible(this.peopleHotCountView, peopleCountEnable);
        }
        // Applies the stub visibility computed by the four-step AND chain above.
        if ((dirtyFlags & 0x2600414L) != 0) {
            LivePlayerBindingAdapter.viewVisible(this.playerControlStubView, playerControlStubVisible);
        }
        // Only the visibility of the included layout's root is set here; its content is bound by
        // the included binding itself.
        if ((dirtyFlags & 0x2000202L) != 0) {
            this.portraitLiveRoomAccount.getRoot().setVisibility(businessAccountVisibility);
        }
        if ((dirtyFlags & 0x2000002L) != 0) {
            this.portraitLiveRoomAccount.setAccountBannerModel(accountBannerModel);
        }
        if ((dirtyFlags & 0x2001010L) != 0) {
            // The int color becomes a ColorDrawable for the root background. With a null player
            // model the color is 0, which is transparent.
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(playerModelBackgroundColor));
        }
        // Runs the included binding's pending work after this binding has pushed the banner model
        // and settings into it, so the child binds the new values in the same pass.
        executeBindingsOn(portraitLiveRoomAccount);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The page model that receives clicks. It is replaced on each rebind that touches bit 0x4.
         */
        private com.bytedance.live.sdk.player.model.PortraitPageModel value;
        /**
         * Returns null instead of this for a null model, so the caller installs no listener rather
         * than one whose onClick would dereference null.
         */
        public OnClickListenerImpl setValue(com.bytedance.live.sdk.player.model.PortraitPageModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the page model's showMoreDialog.
            this.value.showMoreDialog(arg0);
        }
    }
}
