/*
 * Resolves Android data binding requests for this module's layouts: given a layout resource id and
 * an inflated root view, it checks the view's tag and constructs the matching binding class. A
 * static table turns the resource id into a dense ordinal from 1 to 66. getDataBinder uses that
 * ordinal to pick one of two helper switches, each serving a block of up to 50 ordinals, and each
 * case requires an exact "layout/<name>_0" tag before building its binding. getLayoutId walks the
 * other way, from a tag string back to the resource id, and convertBrIdToString turns a numeric
 * bindable id into its property name. All lookup tables are filled once in static initialisers and
 * only read afterwards.
 */
package com.bytedance.live.sdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.databinding.TvuCommentActionPopupwindowBindingImpl;
import com.bytedance.live.sdk.databinding.TvuCommentHotCommentBindingImpl;
import com.bytedance.live.sdk.databinding.TvuCommentReportDialogBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogAnnouncementBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogBaseDimBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogCheckInDetailBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogCommonConfirmBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogLinkingQuitBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogLinkingRequestingBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogLinkingSettingBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogLinkingStartBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogLotteryAnimationBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogLotteryFillInfoBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogLotteryJoinBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogLotteryJoinV2BindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogLotteryMembersBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogLotteryMembersV2BindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogLotteryResultBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogLotteryResultV2BindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogMoreInteractToolBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogPlayerResolutionLandBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogPlayerResolutionPortraitBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogPlayerSpeedLandBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogPlayerSpeedPortraitBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogPosterBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogQuestionnaireAnsweredBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogQuestionnaireDetailBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogQuizDetailBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogRiskWarningBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogTaskAwardBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogVoteDetailBindingImpl;
import com.bytedance.live.sdk.databinding.TvuErrorPageBindingImpl;
import com.bytedance.live.sdk.databinding.TvuFloatingLinkVideoBindingImpl;
import com.bytedance.live.sdk.databinding.TvuForceOfflineTipLayoutBindingImpl;
import com.bytedance.live.sdk.databinding.TvuGiftAnimTrayLayoutFullscreenBindingImpl;
import com.bytedance.live.sdk.databinding.TvuImageTextItemBindingImpl;
import com.bytedance.live.sdk.databinding.TvuImageViewAdBindingImpl;
import com.bytedance.live.sdk.databinding.TvuItemWinTaskAwardRecordBindingImpl;
import com.bytedance.live.sdk.databinding.TvuLivePlayerLayoutBindingImpl;
import com.bytedance.live.sdk.databinding.TvuMoreFunctionDialogBindingImpl;
import com.bytedance.live.sdk.databinding.TvuOverlayPermissionDialogBindingImpl;
import com.bytedance.live.sdk.databinding.TvuPlayerLayoutBindingImpl;
import com.bytedance.live.sdk.databinding.TvuPlayerNetworkChangeLayoutBindingImpl;
import com.bytedance.live.sdk.databinding.TvuPlayerPortraitControlBarBindingImpl;
import com.bytedance.live.sdk.databinding.TvuPlayerReplayLayoutBindingImpl;
import com.bytedance.live.sdk.databinding.TvuPortraitAccountBindingImpl;
import com.bytedance.live.sdk.databinding.TvuPortraitCenterAdPageBindingImpl;
import com.bytedance.live.sdk.databinding.TvuPortraitCommentItemBindingImpl;
import com.bytedance.live.sdk.databinding.TvuPortraitGiftCardMenuItemBindingImpl;
import com.bytedance.live.sdk.databinding.TvuPortraitHotCountBindingImpl;
import com.bytedance.live.sdk.databinding.TvuPortraitImageViewAdBindingImpl;
import com.bytedance.live.sdk.databinding.TvuPortraitLiveRoomLayoutBindingImpl;
import com.bytedance.live.sdk.databinding.TvuPortraitShoppingCardMenuItemBindingImpl;
import com.bytedance.live.sdk.databinding.TvuSettingLanguageDialogBindingImpl;
import com.bytedance.live.sdk.databinding.TvuSingleHotCommentBindingImpl;
import com.bytedance.live.sdk.databinding.TvuSingleRemoteLinkViewBindingImpl;
import com.bytedance.live.sdk.databinding.TvuTaskAwardFillInfoPageBindingImpl;
import com.bytedance.live.sdk.databinding.TvuViewAwardOpenResultPageBindingImpl;
import com.bytedance.live.sdk.databinding.TvuViewCommentListViewBindingImpl;
import com.bytedance.live.sdk.databinding.TvuViewMultAwardItemBindingImpl;
import com.bytedance.live.sdk.databinding.TvuViewOpenChatBindingImpl;
import com.bytedance.live.sdk.databinding.TvuViewPrivateChatSendBtnBindingImpl;
import com.bytedance.live.sdk.databinding.TvuViewSendCommentBtnBindingImpl;
import com.bytedance.live.sdk.databinding.TvuViewShopCardEntranceBtnBindingImpl;
import com.bytedance.live.sdk.databinding.TvuViewTaskAwardRuleItemBindingImpl;
import com.bytedance.live.sdk.databinding.TvuViewTaskAwardWinRecordPageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Unchecked warnings are silenced for the whole class. Every public method overrides
 * DataBinderMapper, and the class has no instance fields, so all instances read the same static
 * tables and answer identically.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Private ordinals, one per layout, numbered from 1 with no gaps in the alphabetical order of
   * the layout names. Zero is never assigned, which lets getDataBinder treat a 0 from
   * INTERNAL_LAYOUT_ID_LOOKUP as "not one of these layouts". The ordinal also picks the helper:
   * (ordinal - 1) / 50 is 0 for 1 through 50 and 1 for 51 through 66.
   */
  private static final int LAYOUT_TVUCOMMENTACTIONPOPUPWINDOW = 1;

  private static final int LAYOUT_TVUCOMMENTHOTCOMMENT = 2;

  private static final int LAYOUT_TVUCOMMENTREPORTDIALOG = 3;

  private static final int LAYOUT_TVUDIALOGANNOUNCEMENT = 4;

  private static final int LAYOUT_TVUDIALOGBASEDIM = 5;

  private static final int LAYOUT_TVUDIALOGCHECKINDETAIL = 6;

  private static final int LAYOUT_TVUDIALOGCOMMONCONFIRM = 7;

  private static final int LAYOUT_TVUDIALOGLINKINGQUIT = 8;

  private static final int LAYOUT_TVUDIALOGLINKINGREQUESTING = 9;

  private static final int LAYOUT_TVUDIALOGLINKINGSETTING = 10;

  private static final int LAYOUT_TVUDIALOGLINKINGSTART = 11;

  private static final int LAYOUT_TVUDIALOGLOTTERYANIMATION = 12;

  private static final int LAYOUT_TVUDIALOGLOTTERYFILLINFO = 13;

  private static final int LAYOUT_TVUDIALOGLOTTERYJOIN = 14;

  /**
   * The plain join layout (14) and its V2 variant (15) are distinct entries, each with its own
   * ordinal, tag and binding class; neither stands in for the other, and the same holds for the
   * members and result pairs that follow.
   */
  private static final int LAYOUT_TVUDIALOGLOTTERYJOINV2 = 15;

  private static final int LAYOUT_TVUDIALOGLOTTERYMEMBERS = 16;

  private static final int LAYOUT_TVUDIALOGLOTTERYMEMBERSV2 = 17;

  private static final int LAYOUT_TVUDIALOGLOTTERYRESULT = 18;

  private static final int LAYOUT_TVUDIALOGLOTTERYRESULTV2 = 19;

  private static final int LAYOUT_TVUDIALOGMOREINTERACTTOOL = 20;

  private static final int LAYOUT_TVUDIALOGPLAYERRESOLUTIONLAND = 21;

  private static final int LAYOUT_TVUDIALOGPLAYERRESOLUTIONPORTRAIT = 22;

  private static final int LAYOUT_TVUDIALOGPLAYERSPEEDLAND = 23;

  private static final int LAYOUT_TVUDIALOGPLAYERSPEEDPORTRAIT = 24;

  private static final int LAYOUT_TVUDIALOGPOSTER = 25;

  private static final int LAYOUT_TVUDIALOGQUESTIONNAIREANSWERED = 26;

  private static final int LAYOUT_TVUDIALOGQUESTIONNAIREDETAIL = 27;

  private static final int LAYOUT_TVUDIALOGQUIZDETAIL = 28;

  private static final int LAYOUT_TVUDIALOGRISKWARNING = 29;

  private static final int LAYOUT_TVUDIALOGTASKAWARD = 30;

  private static final int LAYOUT_TVUDIALOGVOTEDETAIL = 31;

  /**
   * Ordinal 32 is the one reached when getLayoutId's example tag for the error page is followed
   * through getDataBinder: (32 - 1) / 50 = 0, so internalGetViewDataBinding0 handles it.
   */
  private static final int LAYOUT_TVUERRORPAGE = 32;

  private static final int LAYOUT_TVUFLOATINGLINKVIDEO = 33;

  private static final int LAYOUT_TVUFORCEOFFLINETIPLAYOUT = 34;

  private static final int LAYOUT_TVUGIFTANIMTRAYLAYOUTFULLSCREEN = 35;

  private static final int LAYOUT_TVUIMAGETEXTITEM = 36;

  private static final int LAYOUT_TVUIMAGEVIEWAD = 37;

  private static final int LAYOUT_TVUITEMWINTASKAWARDRECORD = 38;

  private static final int LAYOUT_TVULIVEPLAYERLAYOUT = 39;

  private static final int LAYOUT_TVUMOREFUNCTIONDIALOG = 40;

  private static final int LAYOUT_TVUOVERLAYPERMISSIONDIALOG = 41;

  private static final int LAYOUT_TVUPLAYERLAYOUT = 42;

  private static final int LAYOUT_TVUPLAYERNETWORKCHANGELAYOUT = 43;

  private static final int LAYOUT_TVUPLAYERPORTRAITCONTROLBAR = 44;

  private static final int LAYOUT_TVUPLAYERREPLAYLAYOUT = 45;

  private static final int LAYOUT_TVUPORTRAITACCOUNT = 46;

  private static final int LAYOUT_TVUPORTRAITCENTERADPAGE = 47;

  private static final int LAYOUT_TVUPORTRAITCOMMENTITEM = 48;

  private static final int LAYOUT_TVUPORTRAITGIFTCARDMENUITEM = 49;

  /**
   * Ordinal 50 is the last one served by internalGetViewDataBinding0, because (50 - 1) / 50 = 0 in
   * integer division.
   */
  private static final int LAYOUT_TVUPORTRAITHOTCOUNT = 50;

  /**
   * Ordinal 51 is the first one served by internalGetViewDataBinding1, because (51 - 1) / 50 = 1.
   * If renumbering moves a layout across this boundary, its case must move to the other helper
   * too, or getDataBinder will reach a switch without that case and return null.
   */
  private static final int LAYOUT_TVUPORTRAITIMAGEVIEWAD = 51;

  private static final int LAYOUT_TVUPORTRAITLIVEROOMLAYOUT = 52;

  private static final int LAYOUT_TVUPORTRAITSHOPPINGCARDMENUITEM = 53;

  private static final int LAYOUT_TVUSETTINGLANGUAGEDIALOG = 54;

  private static final int LAYOUT_TVUSINGLEHOTCOMMENT = 55;

  private static final int LAYOUT_TVUSINGLEREMOTELINKVIEW = 56;

  private static final int LAYOUT_TVUTASKAWARDFILLINFOPAGE = 57;

  private static final int LAYOUT_TVUVIEWAWARDOPENRESULTPAGE = 58;

  private static final int LAYOUT_TVUVIEWCOMMENTLISTVIEW = 59;

  private static final int LAYOUT_TVUVIEWMULTAWARDITEM = 60;

  private static final int LAYOUT_TVUVIEWOPENCHAT = 61;

  private static final int LAYOUT_TVUVIEWPRIVATECHATSENDBTN = 62;

  private static final int LAYOUT_TVUVIEWSENDCOMMENTBTN = 63;

  private static final int LAYOUT_TVUVIEWSHOPCARDENTRANCEBTN = 64;

  private static final int LAYOUT_TVUVIEWTASKAWARDRULEITEM = 65;

  /**
   * The highest ordinal, 66, equals the layout count. Ordinals must stay at or below 100:
   * getDataBinder only has cases for blocks 0 and 1, and ordinal 101 would compute block 2 and
   * return null.
   */
  private static final int LAYOUT_TVUVIEWTASKAWARDWINRECORDPAGE = 66;

  /**
   * Maps Android layout resource ids to the ordinals above. Resource ids are large values assigned
   * at build time, not 1 to 66, so a sparse int array is used. Its get returns 0 for any id that
   * was never put, which is how layouts from other modules are told apart. The capacity of 66
   * matches the number of entries, so filling it needs no growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(66);

  static {
    // Runs once, when the class is initialised, before any method can read the table. Each layout
    // appears here exactly once. A layout that has a constant and a switch case but no entry here
    // would look up as 0, and getDataBinder would return null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_comment_action_popupwindow, LAYOUT_TVUCOMMENTACTIONPOPUPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_comment_hot_comment, LAYOUT_TVUCOMMENTHOTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_comment_report_dialog, LAYOUT_TVUCOMMENTREPORTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_announcement, LAYOUT_TVUDIALOGANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_base_dim, LAYOUT_TVUDIALOGBASEDIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_check_in_detail, LAYOUT_TVUDIALOGCHECKINDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_common_confirm, LAYOUT_TVUDIALOGCOMMONCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_linking_quit, LAYOUT_TVUDIALOGLINKINGQUIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_linking_requesting, LAYOUT_TVUDIALOGLINKINGREQUESTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_linking_setting, LAYOUT_TVUDIALOGLINKINGSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_linking_start, LAYOUT_TVUDIALOGLINKINGSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_lottery_animation, LAYOUT_TVUDIALOGLOTTERYANIMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_lottery_fill_info, LAYOUT_TVUDIALOGLOTTERYFILLINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_lottery_join, LAYOUT_TVUDIALOGLOTTERYJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_lottery_join_v2, LAYOUT_TVUDIALOGLOTTERYJOINV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_lottery_members, LAYOUT_TVUDIALOGLOTTERYMEMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_lottery_members_v2, LAYOUT_TVUDIALOGLOTTERYMEMBERSV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_lottery_result, LAYOUT_TVUDIALOGLOTTERYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_lottery_result_v2, LAYOUT_TVUDIALOGLOTTERYRESULTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_more_interact_tool, LAYOUT_TVUDIALOGMOREINTERACTTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_player_resolution_land, LAYOUT_TVUDIALOGPLAYERRESOLUTIONLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_player_resolution_portrait, LAYOUT_TVUDIALOGPLAYERRESOLUTIONPORTRAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_player_speed_land, LAYOUT_TVUDIALOGPLAYERSPEEDLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_player_speed_portrait, LAYOUT_TVUDIALOGPLAYERSPEEDPORTRAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_poster, LAYOUT_TVUDIALOGPOSTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_questionnaire_answered, LAYOUT_TVUDIALOGQUESTIONNAIREANSWERED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_questionnaire_detail, LAYOUT_TVUDIALOGQUESTIONNAIREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_quiz_detail, LAYOUT_TVUDIALOGQUIZDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_risk_warning, LAYOUT_TVUDIALOGRISKWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_task_award, LAYOUT_TVUDIALOGTASKAWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_vote_detail, LAYOUT_TVUDIALOGVOTEDETAIL);
    // The error page maps to ordinal 32; getLayoutId's example follows this entry from its tag
    // through to the binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_error_page, LAYOUT_TVUERRORPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_floating_link_video, LAYOUT_TVUFLOATINGLINKVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_force_offline_tip_layout, LAYOUT_TVUFORCEOFFLINETIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_gift_anim_tray_layout_fullscreen, LAYOUT_TVUGIFTANIMTRAYLAYOUTFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_image_text_item, LAYOUT_TVUIMAGETEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_image_view_ad, LAYOUT_TVUIMAGEVIEWAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_item_win_task_award_record, LAYOUT_TVUITEMWINTASKAWARDRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_live_player_layout, LAYOUT_TVULIVEPLAYERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_more_function_dialog, LAYOUT_TVUMOREFUNCTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_overlay_permission_dialog, LAYOUT_TVUOVERLAYPERMISSIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_player_layout, LAYOUT_TVUPLAYERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_player_network_change_layout, LAYOUT_TVUPLAYERNETWORKCHANGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_player_portrait_control_bar, LAYOUT_TVUPLAYERPORTRAITCONTROLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_player_replay_layout, LAYOUT_TVUPLAYERREPLAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_portrait_account, LAYOUT_TVUPORTRAITACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_portrait_center_ad_page, LAYOUT_TVUPORTRAITCENTERADPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_portrait_comment_item, LAYOUT_TVUPORTRAITCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_portrait_gift_card_menu_item, LAYOUT_TVUPORTRAITGIFTCARDMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_portrait_hot_count, LAYOUT_TVUPORTRAITHOTCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_portrait_image_view_ad, LAYOUT_TVUPORTRAITIMAGEVIEWAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_portrait_live_room_layout, LAYOUT_TVUPORTRAITLIVEROOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_portrait_shopping_card_menu_item, LAYOUT_TVUPORTRAITSHOPPINGCARDMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_setting_language_dialog, LAYOUT_TVUSETTINGLANGUAGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_single_hot_comment, LAYOUT_TVUSINGLEHOTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_single_remote_link_view, LAYOUT_TVUSINGLEREMOTELINKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_task_award_fill_info_page, LAYOUT_TVUTASKAWARDFILLINFOPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_view_award_open_result_page, LAYOUT_TVUVIEWAWARDOPENRESULTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_view_comment_list_view, LAYOUT_TVUVIEWCOMMENTLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_view_mult_award_item, LAYOUT_TVUVIEWMULTAWARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_view_open_chat, LAYOUT_TVUVIEWOPENCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_view_private_chat_send_btn, LAYOUT_TVUVIEWPRIVATECHATSENDBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_view_send_comment_btn, LAYOUT_TVUVIEWSENDCOMMENTBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_view_shop_card_entrance_btn, LAYOUT_TVUVIEWSHOPCARDENTRANCEBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_view_task_award_rule_item, LAYOUT_TVUVIEWTASKAWARDRULEITEM);
    // Last of the 66 entries. This table, the switch cases and InnerLayoutIdLookup must all list
    // the same layouts: this table goes from id to ordinal, the cases go from ordinal to binding,
    // and InnerLayoutIdLookup goes from tag back to id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_view_task_award_win_record_page, LAYOUT_TVUVIEWTASKAWARDWINRECORDPAGE);
  }

  /**
   * Builds the binding for a layout with a single root view. Trace for the poster dialog:
   * R.layout.tvu_dialog_poster looks up to ordinal 25; (25 - 1) / 50 = 0 sends it to
   * internalGetViewDataBinding0; and case 25 returns a new TvuDialogPosterBindingImpl when the
   * view's tag is exactly "layout/tvu_dialog_poster_0". A layout id from outside this module
   * returns null rather than throwing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Zero here means the id is not one of this module's layouts, since no ordinal is 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views of unrelated layouts may be untagged
      // without causing an error.
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag cannot be matched to a binding, so this
      // throws a RuntimeException instead of returning null. An empty or wrong tag is not caught
      // here; the helper's own equality check rejects it.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division picks the helper by blocks of 50 ordinals. Subtracting 1 first keeps
      // ordinal 50 in block 0 and starts block 1 at 51. With ordinals capped at 66, only blocks 0
      // and 1 occur, and both have a case below.
      switch((localizedLayoutId-1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for ids missing from the lookup table, and for any block number that has no case
    // above.
    return null;
  }

  /**
   * Handles ordinals 1 through 50. Every case follows one pattern: compare the tag with the one
   * exact string for that layout, construct the matching binding on a match, and otherwise throw
   * IllegalArgumentException naming the layout and the tag actually received. The component and
   * view are passed straight to the binding constructor; the tag is used only for the check.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // Switching on the named constants ties each case to its layout; the cases are listed in
    // ordinal order, 1 to 50.
    switch(localizedLayoutId) {
      // Ordinal 1, the first in this block: (1 - 1) / 50 = 0.
      case  LAYOUT_TVUCOMMENTACTIONPOPUPWINDOW: {
        // The string literal is the receiver of equals, so a tag that is not a String, or a String
        // for another layout, compares false without error and falls through to the throw. Only
        // the plain "layout/" form with the "_0" suffix is accepted for this layout.
        if ("layout/tvu_comment_action_popupwindow_0".equals(tag)) {
          return new TvuCommentActionPopupwindowBindingImpl(component, view);
        }
        // Example: a view inflated from tvu_dialog_poster but passed with this layout's id carries
        // "layout/tvu_dialog_poster_0". It fails the check above and ends here, with that tag in
        // the exception message.
        throw new IllegalArgumentException("The tag for tvu_comment_action_popupwindow is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUCOMMENTHOTCOMMENT: {
        if ("layout/tvu_comment_hot_comment_0".equals(tag)) {
          return new TvuCommentHotCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_comment_hot_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUCOMMENTREPORTDIALOG: {
        if ("layout/tvu_comment_report_dialog_0".equals(tag)) {
          return new TvuCommentReportDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_comment_report_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGANNOUNCEMENT: {
        if ("layout/tvu_dialog_announcement_0".equals(tag)) {
          return new TvuDialogAnnouncementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_announcement is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGBASEDIM: {
        if ("layout/tvu_dialog_base_dim_0".equals(tag)) {
          return new TvuDialogBaseDimBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_base_dim is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGCHECKINDETAIL: {
        if ("layout/tvu_dialog_check_in_detail_0".equals(tag)) {
          return new TvuDialogCheckInDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_check_in_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGCOMMONCONFIRM: {
        if ("layout/tvu_dialog_common_confirm_0".equals(tag)) {
          return new TvuDialogCommonConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_common_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGLINKINGQUIT: {
        if ("layout/tvu_dialog_linking_quit_0".equals(tag)) {
          return new TvuDialogLinkingQuitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_linking_quit is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGLINKINGREQUESTING: {
        if ("layout/tvu_dialog_linking_requesting_0".equals(tag)) {
          return new TvuDialogLinkingRequestingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_linking_requesting is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGLINKINGSETTING: {
        if ("layout/tvu_dialog_linking_setting_0".equals(tag)) {
          return new TvuDialogLinkingSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_linking_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGLINKINGSTART: {
        if ("layout/tvu_dialog_linking_start_0".equals(tag)) {
          return new TvuDialogLinkingStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_linking_start is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGLOTTERYANIMATION: {
        if ("layout/tvu_dialog_lottery_animation_0".equals(tag)) {
          return new TvuDialogLotteryAnimationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_lottery_animation is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGLOTTERYFILLINFO: {
        if ("layout/tvu_dialog_lottery_fill_info_0".equals(tag)) {
          return new TvuDialogLotteryFillInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_lottery_fill_info is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGLOTTERYJOIN: {
        if ("layout/tvu_dialog_lottery_join_0".equals(tag)) {
          return new TvuDialogLotteryJoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_lottery_join is invalid. Received: " + tag);
      }
      // The V2 join dialog has its own ordinal (15), tag and binding class. A view tagged for the
      // plain join dialog (ordinal 14) is rejected here, and the reverse also holds.
      case  LAYOUT_TVUDIALOGLOTTERYJOINV2: {
        if ("layout/tvu_dialog_lottery_join_v2_0".equals(tag)) {
          return new TvuDialogLotteryJoinV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_lottery_join_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGLOTTERYMEMBERS: {
        if ("layout/tvu_dialog_lottery_members_0".equals(tag)) {
          return new TvuDialogLotteryMembersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_lottery_members is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGLOTTERYMEMBERSV2: {
        if ("layout/tvu_dialog_lottery_members_v2_0".equals(tag)) {
          return new TvuDialogLotteryMembersV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_lottery_members_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGLOTTERYRESULT: {
        if ("layout/tvu_dialog_lottery_result_0".equals(tag)) {
          return new TvuDialogLotteryResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_lottery_result is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGLOTTERYRESULTV2: {
        if ("layout/tvu_dialog_lottery_result_v2_0".equals(tag)) {
          return new TvuDialogLotteryResultV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_lottery_result_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGMOREINTERACTTOOL: {
        if ("layout/tvu_dialog_more_interact_tool_0".equals(tag)) {
          return new TvuDialogMoreInteractToolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_more_interact_tool is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGPLAYERRESOLUTIONLAND: {
        if ("layout/tvu_dialog_player_resolution_land_0".equals(tag)) {
          return new TvuDialogPlayerResolutionLandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_player_resolution_land is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGPLAYERRESOLUTIONPORTRAIT: {
        if ("layout/tvu_dialog_player_resolution_portrait_0".equals(tag)) {
          return new TvuDialogPlayerResolutionPortraitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_player_resolution_portrait is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGPLAYERSPEEDLAND: {
        if ("layout/tvu_dialog_player_speed_land_0".equals(tag)) {
          return new TvuDialogPlayerSpeedLandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_player_speed_land is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGPLAYERSPEEDPORTRAIT: {
        if ("layout/tvu_dialog_player_speed_portrait_0".equals(tag)) {
          return new TvuDialogPlayerSpeedPortraitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_player_speed_portrait is invalid. Received: " + tag);
      }
      // Ordinal 25, the case reached in the poster trace on getDataBinder.
      case  LAYOUT_TVUDIALOGPOSTER: {
        if ("layout/tvu_dialog_poster_0".equals(tag)) {
          return new TvuDialogPosterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_poster is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGQUESTIONNAIREANSWERED: {
        if ("layout/tvu_dialog_questionnaire_answered_0".equals(tag)) {
          return new TvuDialogQuestionnaireAnsweredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_questionnaire_answered is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGQUESTIONNAIREDETAIL: {
        if ("layout/tvu_dialog_questionnaire_detail_0".equals(tag)) {
          return new TvuDialogQuestionnaireDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_questionnaire_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGQUIZDETAIL: {
        if ("layout/tvu_dialog_quiz_detail_0".equals(tag)) {
          return new TvuDialogQuizDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_quiz_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGRISKWARNING: {
        if ("layout/tvu_dialog_risk_warning_0".equals(tag)) {
          return new TvuDialogRiskWarningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_risk_warning is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGTASKAWARD: {
        if ("layout/tvu_dialog_task_award_0".equals(tag)) {
          return new TvuDialogTaskAwardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_task_award is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGVOTEDETAIL: {
        if ("layout/tvu_dialog_vote_detail_0".equals(tag)) {
          return new TvuDialogVoteDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_vote_detail is invalid. Received: " + tag);
      }
      // Ordinal 32. A view tagged "layout/tvu_error_page_0" passes here and yields the error page
      // binding.
      case  LAYOUT_TVUERRORPAGE: {
        if ("layout/tvu_error_page_0".equals(tag)) {
          return new TvuErrorPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_error_page is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUFLOATINGLINKVIDEO: {
        if ("layout/tvu_floating_link_video_0".equals(tag)) {
          return new TvuFloatingLinkVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_floating_link_video is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUFORCEOFFLINETIPLAYOUT: {
        if ("layout/tvu_force_offline_tip_layout_0".equals(tag)) {
          return new TvuForceOfflineTipLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_force_offline_tip_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUGIFTANIMTRAYLAYOUTFULLSCREEN: {
        if ("layout/tvu_gift_anim_tray_layout_fullscreen_0".equals(tag)) {
          return new TvuGiftAnimTrayLayoutFullscreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_gift_anim_tray_layout_fullscreen is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUIMAGETEXTITEM: {
        if ("layout/tvu_image_text_item_0".equals(tag)) {
          return new TvuImageTextItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_image_text_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUIMAGEVIEWAD: {
        if ("layout/tvu_image_view_ad_0".equals(tag)) {
          return new TvuImageViewAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_image_view_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUITEMWINTASKAWARDRECORD: {
        if ("layout/tvu_item_win_task_award_record_0".equals(tag)) {
          return new TvuItemWinTaskAwardRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_item_win_task_award_record is invalid. Received: " + tag);
      }
      case  LAYOUT_TVULIVEPLAYERLAYOUT: {
        if ("layout/tvu_live_player_layout_0".equals(tag)) {
          return new TvuLivePlayerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_live_player_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUMOREFUNCTIONDIALOG: {
        if ("layout/tvu_more_function_dialog_0".equals(tag)) {
          return new TvuMoreFunctionDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_more_function_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUOVERLAYPERMISSIONDIALOG: {
        if ("layout/tvu_overlay_permission_dialog_0".equals(tag)) {
          return new TvuOverlayPermissionDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_overlay_permission_dialog is invalid. Received: " + tag);
      }
      // The plain player layout (42) is distinct from the live player layout (39); each accepts
      // only its own tag.
      case  LAYOUT_TVUPLAYERLAYOUT: {
        if ("layout/tvu_player_layout_0".equals(tag)) {
          return new TvuPlayerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_player_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUPLAYERNETWORKCHANGELAYOUT: {
        if ("layout/tvu_player_network_change_layout_0".equals(tag)) {
          return new TvuPlayerNetworkChangeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_player_network_change_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUPLAYERPORTRAITCONTROLBAR: {
        if ("layout/tvu_player_portrait_control_bar_0".equals(tag)) {
          return new TvuPlayerPortraitControlBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_player_portrait_control_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUPLAYERREPLAYLAYOUT: {
        if ("layout/tvu_player_replay_layout_0".equals(tag)) {
          return new TvuPlayerReplayLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_player_replay_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUPORTRAITACCOUNT: {
        if ("layout/tvu_portrait_account_0".equals(tag)) {
          return new TvuPortraitAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_portrait_account is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUPORTRAITCENTERADPAGE: {
        if ("layout/tvu_portrait_center_ad_page_0".equals(tag)) {
          return new TvuPortraitCenterAdPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_portrait_center_ad_page is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUPORTRAITCOMMENTITEM: {
        if ("layout/tvu_portrait_comment_item_0".equals(tag)) {
          return new TvuPortraitCommentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_portrait_comment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUPORTRAITGIFTCARDMENUITEM: {
        if ("layout/tvu_portrait_gift_card_menu_item_0".equals(tag)) {
          return new TvuPortraitGiftCardMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_portrait_gift_card_menu_item is invalid. Received: " + tag);
      }
      // Ordinal 50, the last case this helper serves; ordinal 51 and above go to
      // internalGetViewDataBinding1.
      case  LAYOUT_TVUPORTRAITHOTCOUNT: {
        if ("layout/tvu_portrait_hot_count_0".equals(tag)) {
          return new TvuPortraitHotCountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_portrait_hot_count is invalid. Received: " + tag);
      }
    }
    // Reached only for an ordinal with no case here, such as 51 through 66. getDataBinder never
    // sends those here, so in practice this is the fallback for an ordinal in this block that lost
    // its case.
    return null;
  }

  /**
   * Handles ordinals 51 through 66 with the same tag check and throw as
   * internalGetViewDataBinding0. An ordinal of 50 or less passed here matches no case and returns
   * null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Ordinal 51, the first in this block: (51 - 1) / 50 = 1.
      case  LAYOUT_TVUPORTRAITIMAGEVIEWAD: {
        if ("layout/tvu_portrait_image_view_ad_0".equals(tag)) {
          return new TvuPortraitImageViewAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_portrait_image_view_ad is invalid. Received: " + tag);
      }
      // Ordinal 52. The portrait live room layout follows the same exact-tag rule as every other
      // case; a landscape or alternate-folder tag string would not match.
      case  LAYOUT_TVUPORTRAITLIVEROOMLAYOUT: {
        if ("layout/tvu_portrait_live_room_layout_0".equals(tag)) {
          return new TvuPortraitLiveRoomLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_portrait_live_room_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUPORTRAITSHOPPINGCARDMENUITEM: {
        if ("layout/tvu_portrait_shopping_card_menu_item_0".equals(tag)) {
          return new TvuPortraitShoppingCardMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_portrait_shopping_card_menu_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUSETTINGLANGUAGEDIALOG: {
        if ("layout/tvu_setting_language_dialog_0".equals(tag)) {
          return new TvuSettingLanguageDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_setting_language_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUSINGLEHOTCOMMENT: {
        if ("layout/tvu_single_hot_comment_0".equals(tag)) {
          return new TvuSingleHotCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_single_hot_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUSINGLEREMOTELINKVIEW: {
        if ("layout/tvu_single_remote_link_view_0".equals(tag)) {
          return new TvuSingleRemoteLinkViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_single_remote_link_view is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUTASKAWARDFILLINFOPAGE: {
        if ("layout/tvu_task_award_fill_info_page_0".equals(tag)) {
          return new TvuTaskAwardFillInfoPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_task_award_fill_info_page is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUVIEWAWARDOPENRESULTPAGE: {
        if ("layout/tvu_view_award_open_result_page_0".equals(tag)) {
          return new TvuViewAwardOpenResultPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_view_award_open_result_page is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUVIEWCOMMENTLISTVIEW: {
        if ("layout/tvu_view_comment_list_view_0".equals(tag)) {
          return new TvuViewCommentListViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_view_comment_list_view is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUVIEWMULTAWARDITEM: {
        if ("layout/tvu_view_mult_award_item_0".equals(tag)) {
          return new TvuViewMultAwardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_view_mult_award_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUVIEWOPENCHAT: {
        if ("layout/tvu_view_open_chat_0".equals(tag)) {
          return new TvuViewOpenChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_view_open_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUVIEWPRIVATECHATSENDBTN: {
        if ("layout/tvu_view_private_chat_send_btn_0".equals(tag)) {
          return new TvuViewPrivateChatSendBtnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_view_private_chat_send_btn is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUVIEWSENDCOMMENTBTN: {
        if ("layout/tvu_view_send_comment_btn_0".equals(tag)) {
          return new TvuViewSendCommentBtnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_view_send_comment_btn is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUVIEWSHOPCARDENTRANCEBTN: {
        if ("layout/tvu_view_shop_card_entrance_btn_0".equals(tag)) {
          return new TvuViewShopCardEntranceBtnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_view_shop_card_entrance_btn is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUVIEWTASKAWARDRULEITEM: {
        if ("layout/tvu_view_task_award_rule_item_0".equals(tag)) {
          return new TvuViewTaskAwardRuleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_view_task_award_rule_item is invalid. Received: " + tag);
      }
      // Ordinal 66, the highest one assigned: (66 - 1) / 50 = 1, so it stays in this block.
      case  LAYOUT_TVUVIEWTASKAWARDWINRECORDPAGE: {
        if ("layout/tvu_view_task_award_win_record_page_0".equals(tag)) {
          return new TvuViewTaskAwardWinRecordPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_view_task_award_win_record_page is invalid. Received: " + tag);
      }
    }
    // Reached only for ordinals this switch does not list.
    return null;
  }

  /**
   * Variant for bindings that span several root views. A null or empty array returns null before
   * any lookup. For a known layout it requires the first view to be tagged, as the single-view
   * variant does, but this module has no multi-root case, so every call that does not throw
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked first, so that views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same id-to-ordinal lookup as the single-view method; a 0 result skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other array elements are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for foreign ids and, once the tag check passes, for known ones as well.
    return null;
  }

  /**
   * Turns a root-view tag back into its layout resource id. Example: "layout/tvu_error_page_0"
   * gives R.layout.tvu_error_page, which getDataBinder then maps to ordinal 32. Null tags and
   * unknown tags both return 0, the same sentinel INTERNAL_LAYOUT_ID_LOOKUP uses for ids it does
   * not know.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null gives the same 0 as an unknown tag and avoids loading
    // InnerLayoutIdLookup when there is nothing to look up.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys triggers InnerLayoutIdLookup's static initialiser, which fills all
    // 66 entries at once. Keys are matched exactly, so a tag with a different folder prefix or
    // numeric suffix is not found.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A null from the map, meaning no such tag, becomes 0; a found Integer is unboxed to its
    // resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a numeric bindable id, or null when the id is not in
   * InnerBrLookup. With the table below, 0 gives "_all", 278 gives "watermarkText", and 279 or any
   * negative id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key. The value is passed back unchanged, so
    // callers must handle null for unknown ids.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one depends on, so that the data binding library can also consult
   * them for layouts and ids this mapper does not know. A new list holding new mapper instances is
   * built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The androidx base adapters mapper is listed first, then the common module's mapper; the
    // order of the list is the order of the adds.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bytedance.live.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the bindable-id names in a nested class, so the 279 strings are created only when
   * convertBrIdToString first reads sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 279 equals the number of entries: ids 0 through 278, with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(279);

    static {
      // Id 0 is "_all". The remaining ids follow their names in sorted order.
      sKeys.put(0, "_all");
      // Names that start with a capital letter (ids 1 to 3) come first, because uppercase letters
      // have lower character codes than lowercase ones. By the same rule, "mCurseBtnText" at 125
      // sorts before "menuFlowingTagColor" at 126.
      sKeys.put(1, "GiftCardItemModel");
      sKeys.put(2, "IsChecked");
      sKeys.put(3, "PopupWindow");
      sKeys.put(4, "abetBtnText");
      sKeys.put(5, "accountBannerModel");
      sKeys.put(6, "accountFontColor");
      sKeys.put(7, "accountFontSize");
      sKeys.put(8, "accountFontType");
      sKeys.put(9, "accountHeadImage");
      sKeys.put(10, "accountImageSize");
      sKeys.put(11, "accountName");
      sKeys.put(12, "accountViewColor");
      sKeys.put(13, "actionWindow");
      sKeys.put(14, "advertiseBtnText");
      sKeys.put(15, "announcement");
      sKeys.put(16, "award");
      sKeys.put(17, "backgroundColor");
      sKeys.put(18, "buffering");
      sKeys.put(19, "businessAccountEnable");
      sKeys.put(20, "centerAdStrokeColor");
      sKeys.put(21, "changeLanguage");
      sKeys.put(22, "cheatBtnText");
      sKeys.put(23, "checkInContext");
      sKeys.put(24, "colorThemeIndex");
      sKeys.put(25, "commentCardBgColor");
      sKeys.put(26, "commentConfig");
      sKeys.put(27, "commentConfigModel");
      sKeys.put(28, "commentContentFontColor");
      sKeys.put(29, "commentContentFontSize");
      sKeys.put(30, "commentContentFontStyle");
      sKeys.put(31, "commentEditViewHintTextColor");
      sKeys.put(32, "commentFontColor");
      sKeys.put(33, "commentHintText");
      sKeys.put(34, "commentImageSendEnable");
      sKeys.put(35, "commentIntervalFontSize");
      sKeys.put(36, "commentIntervalFontStyle");
      sKeys.put(37, "commentIntervalTip");
      sKeys.put(38, "commentLikeIcon");
      sKeys.put(39, "commentLikeThumbEnable");
      sKeys.put(40, "commentLikedIcon");
      sKeys.put(41, "commentModel");
      sKeys.put(42, "commentNicknameFontColor");
      sKeys.put(43, "commentNicknameFontSize");
      sKeys.put(44, "commentNicknameFontStyle");
      sKeys.put(45, "commentReportTitleText");
      sKeys.put(46, "commentSendEnable");
      sKeys.put(47, "commentTranslateEnable");
      sKeys.put(48, "commonFontColor");
      sKeys.put(49, "content");
      sKeys.put(50, "controlBarVisible");
      sKeys.put(51, "countDownEnable");
      sKeys.put(52, "countDownTextColor");
      sKeys.put(53, "countDownTimeUnits");
      sKeys.put(54, "countDownTipStr");
      sKeys.put(55, "coverImageShow");
      sKeys.put(56, "coverImageUrl");
      sKeys.put(57, "curCancel");
      sKeys.put(58, "curLanguageIdx");
      sKeys.put(59, "curLineId");
      sKeys.put(60, "curViewPagerItemIndex");
      sKeys.put(61, "currentTime");
      sKeys.put(62, "customSetting");
      sKeys.put(63, "customSettings");
      sKeys.put(64, "descContent");
      sKeys.put(65, "description");
      sKeys.put(66, "duration");
      sKeys.put(67, "editTextHint");
      sKeys.put(68, "embeddedWebUrlsMap");
      sKeys.put(69, "embeddedWebUrlsMenuPageList");
      sKeys.put(70, "embeddedWebUrlsMenuPageTitles");
      sKeys.put(71, "enableGiftReward");
      sKeys.put(72, "enableLanguage");
      sKeys.put(73, "enableShare");
      sKeys.put(74, "endPrompt");
      sKeys.put(75, "endText");
      sKeys.put(76, "errorIcon");
      sKeys.put(77, "errorModel");
      sKeys.put(78, "errorText");
      sKeys.put(79, "exitRoomIcon");
      sKeys.put(80, "fontColor");
      sKeys.put(81, "forceGone");
      sKeys.put(82, "forceShowText");
      sKeys.put(83, "fullScreenBtnVisible");
      sKeys.put(84, "fullScreenIcon");
      sKeys.put(85, "fullScreenReturnBtn");
      sKeys.put(86, "giftImage");
      sKeys.put(87, "giftName");
      sKeys.put(88, "giftNameVisible");
      sKeys.put(89, "giftPrice");
      sKeys.put(90, "giftRewardModel");
      sKeys.put(91, "giftScoreVisible");
      sKeys.put(92, "giftSelectedScoreVisible");
      sKeys.put(93, "headerImageEnable");
      sKeys.put(94, "headerImageUrl");
      sKeys.put(95, "helper");
      sKeys.put(96, "highLight");
      sKeys.put(97, "hostCommentColor");
      sKeys.put(98, "hostCreateTime");
      sKeys.put(99, "hostTagFontColor");
      sKeys.put(100, "hostTagFontSize");
      sKeys.put(101, "hostTagFontStyle");
      sKeys.put(102, "image");
      sKeys.put(103, "imageTextCardFontColor");
      sKeys.put(104, "imageTextContent");
      sKeys.put(105, "imageTextContentVisible");
      sKeys.put(106, "imageTextItemModel");
      sKeys.put(107, "inFloating");
      sKeys.put(108, "inLiveTimeShift");
      sKeys.put(109, "indicator");
      sKeys.put(110, "introduceImageUrl");
      sKeys.put(111, "isClearScreen");
      sKeys.put(112, "isInSingleContainer");
      sKeys.put(113, "isLightTheme");
      sKeys.put(114, "isPlaying");
      sKeys.put(115, "isPortraitMode");
      sKeys.put(116, "joinCountStr");
      sKeys.put(117, "joinStr");
      sKeys.put(118, "landScape");
      sKeys.put(119, "language");
      sKeys.put(120, "languageModel");
      sKeys.put(121, "leftTimeToDeadLine");
      sKeys.put(122, "likeNum");
      sKeys.put(123, "liveRefreshButtonAtRight");
      sKeys.put(124, "liveRefreshIcon");
      sKeys.put(125, "mCurseBtnText");
      sKeys.put(126, "menuFlowingTagColor");
      sKeys.put(127, "menuFontColor");
      sKeys.put(128, "menuFontSize");
      sKeys.put(129, "menuFontStyle");
      sKeys.put(130, "menuPageList");
      sKeys.put(131, "menuTabFontSize");
      sKeys.put(132, "menuTabFontStyle");
      sKeys.put(133, "menuTitles");
      sKeys.put(134, "mobileBackImage");
      sKeys.put(135, "mobileBackImageEnable");
      sKeys.put(136, "multiLanguageIcon");
      sKeys.put(137, "name");
      sKeys.put(138, "nameStr");
      sKeys.put(139, "netErrorBtnText");
      sKeys.put(140, "netErrorTipText");
      sKeys.put(141, "networkError");
      sKeys.put(142, "nickNameFontColor");
      sKeys.put(143, "nickname");
      sKeys.put(144, "nicknameDialogButtonColor");
      sKeys.put(145, "nicknameDialogButtonTextFontColor");
      sKeys.put(146, "nicknameDialogButtonTextFontSize");
      sKeys.put(147, "nicknameDialogButtonTextFontStyle");
      sKeys.put(148, "nicknameDialogCloseButtonIcon");
      sKeys.put(149, "nicknameDialogEditTextFontSize");
      sKeys.put(150, "nicknameDialogEditTextFontStyle");
      sKeys.put(151, "nicknameDialogHeadFontSize");
      sKeys.put(152, "nicknameDialogHeadFontStyle");
      sKeys.put(153, "nicknameDialogHintFontSize");
      sKeys.put(154, "nicknameDialogHintFontStyle");
      sKeys.put(155, "nicknameDialogHintText");
      sKeys.put(156, "noCommentIcon");
      sKeys.put(157, "noUseOverlay");
      sKeys.put(158, "nonWIFI");
      sKeys.put(159, "nonWIFIToastText");
      sKeys.put(160, "openOverlayNow");
      sKeys.put(161, "openOverlayPermission");
      sKeys.put(162, "openOverlayPermissionTips");
      sKeys.put(163, "otherBtn");
      sKeys.put(164, "overlayPermissionTextModel");
      sKeys.put(165, "pageAdvertisementEnable");
      sKeys.put(166, "pageCenterAdModel");
      sKeys.put(167, "pageCenterAdRatio");
      sKeys.put(168, "pageHeaderAdModel");
      sKeys.put(169, "pageModel");
      sKeys.put(170, "peopleCountEnable");
      sKeys.put(171, "peopleCountFontSize");
      sKeys.put(172, "peopleCountFontStyle");
      sKeys.put(173, "peopleCountIcon");
      sKeys.put(174, "peopleCountUnit");
      sKeys.put(175, "playOrPauseVideoBtnShow");
      sKeys.put(176, "playPageWatermarkEnable");
      sKeys.put(177, "playUIModel");
      sKeys.put(178, "playableStatus");
      sKeys.put(179, "playerModel");
      sKeys.put(180, "playerPauseIcon");
      sKeys.put(181, "playerPausedCenterIcon");
      sKeys.put(182, "playerStartIcon");
      sKeys.put(183, "playerThemeColor");
      sKeys.put(184, "playerTimeColor");
      sKeys.put(185, "portraitVideo");
      sKeys.put(186, "postBtnText");
      sKeys.put(187, "previewPrompt");
      sKeys.put(188, "previewPromptEnable");
      sKeys.put(189, "productV2Map");
      sKeys.put(190, "progress");
      sKeys.put(191, "pullCommentCount");
      sKeys.put(192, "pullHistoryCommentTotalCount");
      sKeys.put(193, "pullStreamUrlList");
      sKeys.put(194, "questionnaire");
      sKeys.put(195, "quitTimeShiftText");
      sKeys.put(196, "quizContext");
      sKeys.put(197, "quizStatus");
      sKeys.put(198, "rePlayText");
      sKeys.put(199, "redirectImageUrl");
      sKeys.put(200, "replayList");
      sKeys.put(201, "replayTipText");
      sKeys.put(202, "reportDialog");
      sKeys.put(203, "reportSetting");
      sKeys.put(204, "reservationEnable");
      sKeys.put(205, "resolutionBtnVisible");
      sKeys.put(206, "resolutionModel");
      sKeys.put(207, "resolutionModelListener");
      sKeys.put(208, "resolutionTitle");
      sKeys.put(209, "resolutionVisibility");
      sKeys.put(210, "resolutions");
      sKeys.put(211, "richText");
      sKeys.put(212, "richTextMap");
      sKeys.put(213, "richTextMenuPageList");
      sKeys.put(214, "richTextPadding");
      sKeys.put(215, "richTextPageTitles");
      sKeys.put(216, "roomStatusTextTipCenterOffset");
      sKeys.put(217, "roomStatusTextTipFontSize");
      sKeys.put(218, "roomStatusTextTipHorizontalPadding");
      sKeys.put(219, "roomStatusTextTipRadius");
      sKeys.put(220, "roomStatusTextTipVerticalPadding");
      sKeys.put(221, "seekBarListener");
      sKeys.put(222, "seekBarVisible");
      sKeys.put(223, "seekbarEnable");
      sKeys.put(224, "selectedReadableResolution");
      sKeys.put(225, "selectedResolution");
      sKeys.put(226, "selectedSpeed");
      sKeys.put(227, "selectedSpeedIdx");
      sKeys.put(228, "sendButtonText");
      sKeys.put(229, "sendButtonVisible");
      sKeys.put(230, "settingResolutionModel");
      sKeys.put(231, "shareIcon");
      sKeys.put(232, "shareModel");
      sKeys.put(233, "shopCardMenuPageList");
      sKeys.put(234, "shoppingCardItemModel");
      sKeys.put(235, "shorCardPageTitles");
      sKeys.put(236, "showSoftKeyBoard");
      sKeys.put(237, "showSpeakBtn");
      sKeys.put(238, "simpleControlBar");
      sKeys.put(239, "singleAdModel");
      sKeys.put(240, "smallScreenIcon");
      sKeys.put(241, "speaking");
      sKeys.put(242, "speedBtnVisible");
      sKeys.put(243, "speedModel");
      sKeys.put(244, "startTime");
      sKeys.put(245, "status");
      sKeys.put(246, "statusStr");
      sKeys.put(247, "strikethrough");
      sKeys.put(248, "submitTipStr");
      sKeys.put(249, "taskAward");
      sKeys.put(250, "thumbIcon");
      sKeys.put(251, "thumbed");
      sKeys.put(252, "title");
      sKeys.put(253, "titleStr");
      sKeys.put(254, "topCommentDialogBgColor");
      sKeys.put(255, "topCommentDialogCloseIcon");
      sKeys.put(256, "topCommentDialogFontColor");
      sKeys.put(257, "topCommentDialogFontSize");
      sKeys.put(258, "topCommentDialogFontStyle");
      sKeys.put(259, "topCommentFontColor");
      sKeys.put(260, "topCommentFontSize");
      sKeys.put(261, "topCommentFontStyle");
      sKeys.put(262, "topCommentRowCount");
      sKeys.put(263, "topCommentTagFontColor");
      sKeys.put(264, "topCommentTagFontSize");
      sKeys.put(265, "topCommentTagFontStyle");
      sKeys.put(266, "unlawfulBtnText");
      sKeys.put(267, "verticalIconUrl");
      sKeys.put(268, "vid");
      sKeys.put(269, "videoEnd");
      sKeys.put(270, "virtualPeopleCount");
      sKeys.put(271, "vodAutoSeekTipText");
      sKeys.put(272, "vodAutoSeekTipTextSize");
      sKeys.put(273, "vodAutoSeekTipVisible");
      sKeys.put(274, "voteContext");
      sKeys.put(275, "vulgarBtnText");
      sKeys.put(276, "watchStr");
      sKeys.put(277, "watermarkImageUrl");
      // Last entry, id 278; any higher id is absent and converts to null.
      sKeys.put(278, "watermarkText");
    }
  }

  /**
   * Holds the tag-to-resource-id map used by getLayoutId. Like InnerBrLookup, it is filled on
   * first use, not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 66 makes HashMap allocate a 128-slot table whose resize threshold is
     * 96 at the default 0.75 load factor, so the 66 puts below never rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(66);

    static {
      // Each key is the exact tag string that the matching case in the helpers compares against,
      // so both must change together if a layout is renamed. The value is the layout's resource
      // id, the same key that INTERNAL_LAYOUT_ID_LOOKUP uses.
      sKeys.put("layout/tvu_comment_action_popupwindow_0", com.bytedance.live.sdk.R.layout.tvu_comment_action_popupwindow);
      sKeys.put("layout/tvu_comment_hot_comment_0", com.bytedance.live.sdk.R.layout.tvu_comment_hot_comment);
      sKeys.put("layout/tvu_comment_report_dialog_0", com.bytedance.live.sdk.R.layout.tvu_comment_report_dialog);
      sKeys.put("layout/tvu_dialog_announcement_0", com.bytedance.live.sdk.R.layout.tvu_dialog_announcement);
      sKeys.put("layout/tvu_dialog_base_dim_0", com.bytedance.live.sdk.R.layout.tvu_dialog_base_dim);
      sKeys.put("layout/tvu_dialog_check_in_detail_0", com.bytedance.live.sdk.R.layout.tvu_dialog_check_in_detail);
      sKeys.put("layout/tvu_dialog_common_confirm_0", com.bytedance.live.sdk.R.layout.tvu_dialog_common_confirm);
      sKeys.put("layout/tvu_dialog_linking_quit_0", com.bytedance.live.sdk.R.layout.tvu_dialog_linking_quit);
      sKeys.put("layout/tvu_dialog_linking_requesting_0", com.bytedance.live.sdk.R.layout.tvu_dialog_linking_requesting);
      sKeys.put("layout/tvu_dialog_linking_setting_0", com.bytedance.live.sdk.R.layout.tvu_dialog_linking_setting);
      sKeys.put("layout/tvu_dialog_linking_start_0", com.bytedance.live.sdk.R.layout.tvu_dialog_linking_start);
      sKeys.put("layout/tvu_dialog_lottery_animation_0", com.bytedance.live.sdk.R.layout.tvu_dialog_lottery_animation);
      sKeys.put("layout/tvu_dialog_lottery_fill_info_0", com.bytedance.live.sdk.R.layout.tvu_dialog_lottery_fill_info);
      sKeys.put("layout/tvu_dialog_lottery_join_0", com.bytedance.live.sdk.R.layout.tvu_dialog_lottery_join);
      sKeys.put("layout/tvu_dialog_lottery_join_v2_0", com.bytedance.live.sdk.R.layout.tvu_dialog_lottery_join_v2);
      sKeys.put("layout/tvu_dialog_lottery_members_0", com.bytedance.live.sdk.R.layout.tvu_dialog_lottery_members);
      sKeys.put("layout/tvu_dialog_lottery_members_v2_0", com.bytedance.live.sdk.R.layout.tvu_dialog_lottery_members_v2);
      sKeys.put("layout/tvu_dialog_lottery_result_0", com.bytedance.live.sdk.R.layout.tvu_dialog_lottery_result);
      sKeys.put("layout/tvu_dialog_lottery_result_v2_0", com.bytedance.live.sdk.R.layout.tvu_dialog_lottery_result_v2);
      sKeys.put("layout/tvu_dialog_more_interact_tool_0", com.bytedance.live.sdk.R.layout.tvu_dialog_more_interact_tool);
      sKeys.put("layout/tvu_dialog_player_resolution_land_0", com.bytedance.live.sdk.R.layout.tvu_dialog_player_resolution_land);
      sKeys.put("layout/tvu_dialog_player_resolution_portrait_0", com.bytedance.live.sdk.R.layout.tvu_dialog_player_resolution_portrait);
      sKeys.put("layout/tvu_dialog_player_speed_land_0", com.bytedance.live.sdk.R.layout.tvu_dialog_player_speed_land);
      sKeys.put("layout/tvu_dialog_player_speed_portrait_0", com.bytedance.live.sdk.R.layout.tvu_dialog_player_speed_portrait);
      sKeys.put("layout/tvu_dialog_poster_0", com.bytedance.live.sdk.R.layout.tvu_dialog_poster);
      sKeys.put("layout/tvu_dialog_questionnaire_answered_0", com.bytedance.live.sdk.R.layout.tvu_dialog_questionnaire_answered);
      sKeys.put("layout/tvu_dialog_questionnaire_detail_0", com.bytedance.live.sdk.R.layout.tvu_dialog_questionnaire_detail);
      sKeys.put("layout/tvu_dialog_quiz_detail_0", com.bytedance.live.sdk.R.layout.tvu_dialog_quiz_detail);
      sKeys.put("layout/tvu_dialog_risk_warning_0", com.bytedance.live.sdk.R.layout.tvu_dialog_risk_warning);
      sKeys.put("layout/tvu_dialog_task_award_0", com.bytedance.live.sdk.R.layout.tvu_dialog_task_award);
      sKeys.put("layout/tvu_dialog_vote_detail_0", com.bytedance.live.sdk.R.layout.tvu_dialog_vote_detail);
      // This entry maps the error page tag to its resource id, the first step of the example on
      // getLayoutId.
      sKeys.put("layout/tvu_error_page_0", com.bytedance.live.sdk.R.layout.tvu_error_page);
      sKeys.put("layout/tvu_floating_link_video_0", com.bytedance.live.sdk.R.layout.tvu_floating_link_video);
      sKeys.put("layout/tvu_force_offline_tip_layout_0", com.bytedance.live.sdk.R.layout.tvu_force_offline_tip_layout);
      sKeys.put("layout/tvu_gift_anim_tray_layout_fullscreen_0", com.bytedance.live.sdk.R.layout.tvu_gift_anim_tray_layout_fullscreen);
      sKeys.put("layout/tvu_image_text_item_0", com.bytedance.live.sdk.R.layout.tvu_image_text_item);
      sKeys.put("layout/tvu_image_view_ad_0", com.bytedance.live.sdk.R.layout.tvu_image_view_ad);
      sKeys.put("layout/tvu_item_win_task_award_record_0", com.bytedance.live.sdk.R.layout.tvu_item_win_task_award_record);
      sKeys.put("layout/tvu_live_player_layout_0", com.bytedance.live.sdk.R.layout.tvu_live_player_layout);
      sKeys.put("layout/tvu_more_function_dialog_0", com.bytedance.live.sdk.R.layout.tvu_more_function_dialog);
      sKeys.put("layout/tvu_overlay_permission_dialog_0", com.bytedance.live.sdk.R.layout.tvu_overlay_permission_dialog);
      sKeys.put("layout/tvu_player_layout_0", com.bytedance.live.sdk.R.layout.tvu_player_layout);
      sKeys.put("layout/tvu_player_network_change_layout_0", com.bytedance.live.sdk.R.layout.tvu_player_network_change_layout);
      sKeys.put("layout/tvu_player_portrait_control_bar_0", com.bytedance.live.sdk.R.layout.tvu_player_portrait_control_bar);
      sKeys.put("layout/tvu_player_replay_layout_0", com.bytedance.live.sdk.R.layout.tvu_player_replay_layout);
      sKeys.put("layout/tvu_portrait_account_0", com.bytedance.live.sdk.R.layout.tvu_portrait_account);
      sKeys.put("layout/tvu_portrait_center_ad_page_0", com.bytedance.live.sdk.R.layout.tvu_portrait_center_ad_page);
      sKeys.put("layout/tvu_portrait_comment_item_0", com.bytedance.live.sdk.R.layout.tvu_portrait_comment_item);
      sKeys.put("layout/tvu_portrait_gift_card_menu_item_0", com.bytedance.live.sdk.R.layout.tvu_portrait_gift_card_menu_item);
      sKeys.put("layout/tvu_portrait_hot_count_0", com.bytedance.live.sdk.R.layout.tvu_portrait_hot_count);
      sKeys.put("layout/tvu_portrait_image_view_ad_0", com.bytedance.live.sdk.R.layout.tvu_portrait_image_view_ad);
      sKeys.put("layout/tvu_portrait_live_room_layout_0", com.bytedance.live.sdk.R.layout.tvu_portrait_live_room_layout);
      sKeys.put("layout/tvu_portrait_shopping_card_menu_item_0", com.bytedance.live.sdk.R.layout.tvu_portrait_shopping_card_menu_item);
      sKeys.put("layout/tvu_setting_language_dialog_0", com.bytedance.live.sdk.R.layout.tvu_setting_language_dialog);
      sKeys.put("layout/tvu_single_hot_comment_0", com.bytedance.live.sdk.R.layout.tvu_single_hot_comment);
      sKeys.put("layout/tvu_single_remote_link_view_0", com.bytedance.live.sdk.R.layout.tvu_single_remote_link_view);
      sKeys.put("layout/tvu_task_award_fill_info_page_0", com.bytedance.live.sdk.R.layout.tvu_task_award_fill_info_page);
      sKeys.put("layout/tvu_view_award_open_result_page_0", com.bytedance.live.sdk.R.layout.tvu_view_award_open_result_page);
      sKeys.put("layout/tvu_view_comment_list_view_0", com.bytedance.live.sdk.R.layout.tvu_view_comment_list_view);
      sKeys.put("layout/tvu_view_mult_award_item_0", com.bytedance.live.sdk.R.layout.tvu_view_mult_award_item);
      sKeys.put("layout/tvu_view_open_chat_0", com.bytedance.live.sdk.R.layout.tvu_view_open_chat);
      sKeys.put("layout/tvu_view_private_chat_send_btn_0", com.bytedance.live.sdk.R.layout.tvu_view_private_chat_send_btn);
      sKeys.put("layout/tvu_view_send_comment_btn_0", com.bytedance.live.sdk.R.layout.tvu_view_send_comment_btn);
      sKeys.put("layout/tvu_view_shop_card_entrance_btn_0", com.bytedance.live.sdk.R.layout.tvu_view_shop_card_entrance_btn);
      sKeys.put("layout/tvu_view_task_award_rule_item_0", com.bytedance.live.sdk.R.layout.tvu_view_task_award_rule_item);
      // Last of the 66 tags. The count matches both the ordinals and the resource-id table, so
      // every tag found here leads to a case in one of the two helpers.
      sKeys.put("layout/tvu_view_task_award_win_record_page_0", com.bytedance.live.sdk.R.layout.tvu_view_task_award_win_record_page);
    }
  }
}
