/*
 * Holds the integer IDs that the data binding library uses to name bindable properties and layout
 * variables. Observable models pass one of these IDs to notifyPropertyChanged to refresh the views
 * bound to one property. Bindings receive them in setVariable to choose which variable to assign.
 * The IDs run densely from 0 to 278, one per field, and names are numbered in case-sensitive
 * character order, so names starting with an uppercase letter take the lowest numbers after the
 * reserved zero.
 */
package com.bytedance.live.common;

/**
 * Only static final ints appear here. Refer to them by field name rather than by raw number,
 * because the numbering follows name order and a new name inserted into the sequence would move
 * every later number up by one.
 */
public class BR {
  /**
   * Zero stands for the whole object. Notifying with this ID, as BaseObservable.notifyChange does,
   * makes every binding on the object re-read all its properties instead of one. It is also the
   * only ID that this module's mapper turns back into a name.
   */
  public static final int _all = 0;

  /**
   * Names starting with an uppercase letter come first, at 1 to 3, because uppercase letters sort
   * before lowercase ones. GiftCardItemModel, IsChecked and PopupWindow therefore precede
   * abetBtnText at 4.
   */
  public static final int GiftCardItemModel = 1;

  public static final int IsChecked = 2;

  public static final int PopupWindow = 3;

  /**
   * abetBtnText, cheatBtnText, mCurseBtnText, unlawfulBtnText and vulgarBtnText are separate IDs
   * scattered by sort order (4, 22, 125, 266, 275). A model that changes several of them must
   * notify each ID in turn, or use _all.
   */
  public static final int abetBtnText = 4;

  public static final int accountBannerModel = 5;

  public static final int accountFontColor = 6;

  public static final int accountFontSize = 7;

  public static final int accountFontType = 8;

  public static final int accountHeadImage = 9;

  public static final int accountImageSize = 10;

  public static final int accountName = 11;

  public static final int accountViewColor = 12;

  public static final int actionWindow = 13;

  public static final int advertiseBtnText = 14;

  public static final int announcement = 15;

  public static final int award = 16;

  public static final int backgroundColor = 17;

  public static final int buffering = 18;

  public static final int businessAccountEnable = 19;

  public static final int centerAdStrokeColor = 20;

  public static final int changeLanguage = 21;

  public static final int cheatBtnText = 22;

  public static final int checkInContext = 23;

  public static final int colorThemeIndex = 24;

  public static final int commentCardBgColor = 25;

  public static final int commentConfig = 26;

  public static final int commentConfigModel = 27;

  public static final int commentContentFontColor = 28;

  public static final int commentContentFontSize = 29;

  public static final int commentContentFontStyle = 30;

  public static final int commentEditViewHintTextColor = 31;

  public static final int commentFontColor = 32;

  public static final int commentHintText = 33;

  public static final int commentImageSendEnable = 34;

  public static final int commentIntervalFontSize = 35;

  public static final int commentIntervalFontStyle = 36;

  public static final int commentIntervalTip = 37;

  public static final int commentLikeIcon = 38;

  public static final int commentLikeThumbEnable = 39;

  public static final int commentLikedIcon = 40;

  public static final int commentModel = 41;

  public static final int commentNicknameFontColor = 42;

  public static final int commentNicknameFontSize = 43;

  public static final int commentNicknameFontStyle = 44;

  public static final int commentReportTitleText = 45;

  public static final int commentSendEnable = 46;

  public static final int commentTranslateEnable = 47;

  public static final int commonFontColor = 48;

  public static final int content = 49;

  public static final int controlBarVisible = 50;

  public static final int countDownEnable = 51;

  public static final int countDownTextColor = 52;

  public static final int countDownTimeUnits = 53;

  public static final int countDownTipStr = 54;

  public static final int coverImageShow = 55;

  public static final int coverImageUrl = 56;

  public static final int curCancel = 57;

  public static final int curLanguageIdx = 58;

  public static final int curLineId = 59;

  /**
   * mCurseBtnText sorts before menuFlowingTagColor because the comparison is case-sensitive. The
   * second characters are 'C' and 'e', and 'C' comes earlier in the character table.
   */
  public static final int curViewPagerItemIndex = 60;

  public static final int currentTime = 61;

  public static final int customSetting = 62;

  public static final int customSettings = 63;

  public static final int descContent = 64;

  public static final int description = 65;

  /**
   * A name that is a prefix of another sorts immediately before it, so name gets 137 and nameStr
   * gets 138. The same holds for nonWIFI and nonWIFIToastText at 158 and 159.
   */
  public static final int duration = 66;

  public static final int editTextHint = 67;

  public static final int embeddedWebUrlsMap = 68;

  public static final int embeddedWebUrlsMenuPageList = 69;

  public static final int embeddedWebUrlsMenuPageTitles = 70;

  public static final int enableGiftReward = 71;

  public static final int enableLanguage = 72;

  public static final int enableShare = 73;

  public static final int endPrompt = 74;

  public static final int endText = 75;

  /**
   * noUseOverlay lands between noCommentIcon and nonWIFI because its third character 'U' sorts
   * after 'C' but before 'n'.
   */
  public static final int errorIcon = 76;

  public static final int errorModel = 77;

  public static final int errorText = 78;

  public static final int exitRoomIcon = 79;

  public static final int fontColor = 80;

  public static final int forceGone = 81;

  public static final int forceShowText = 82;

  public static final int fullScreenBtnVisible = 83;

  public static final int fullScreenIcon = 84;

  public static final int fullScreenReturnBtn = 85;

  public static final int giftImage = 86;

  public static final int giftName = 87;

  public static final int giftNameVisible = 88;

  public static final int giftPrice = 89;

  public static final int giftRewardModel = 90;

  public static final int giftScoreVisible = 91;

  public static final int giftSelectedScoreVisible = 92;

  public static final int headerImageEnable = 93;

  public static final int headerImageUrl = 94;

  public static final int helper = 95;

  public static final int highLight = 96;

  public static final int hostCommentColor = 97;

  public static final int hostCreateTime = 98;

  public static final int hostTagFontColor = 99;

  public static final int hostTagFontSize = 100;

  public static final int hostTagFontStyle = 101;

  public static final int image = 102;

  public static final int imageTextCardFontColor = 103;

  public static final int imageTextContent = 104;

  public static final int imageTextContentVisible = 105;

  public static final int imageTextItemModel = 106;

  public static final int inFloating = 107;

  /**
   * seekBarListener and seekBarVisible come before seekbarEnable because 'B' sorts before 'b'.
   * Java treats the two spellings as unrelated identifiers, so the exact case must be used.
   */
  public static final int inLiveTimeShift = 108;

  public static final int indicator = 109;

  public static final int introduceImageUrl = 110;

  public static final int isClearScreen = 111;

  public static final int isInSingleContainer = 112;

  public static final int isLightTheme = 113;

  public static final int isPlaying = 114;

  /**
   * This ID is spelled shorCardPageTitles, which places it after shoppingCardItemModel at 234.
   * Layout expressions and notify calls must use this exact name to reach it.
   */
  public static final int isPortraitMode = 115;

  public static final int joinCountStr = 116;

  public static final int joinStr = 117;

  public static final int landScape = 118;

  public static final int language = 119;

  public static final int languageModel = 120;

  public static final int leftTimeToDeadLine = 121;

  public static final int likeNum = 122;

  public static final int liveRefreshButtonAtRight = 123;

  public static final int liveRefreshIcon = 124;

  public static final int mCurseBtnText = 125;

  public static final int menuFlowingTagColor = 126;

  public static final int menuFontColor = 127;

  public static final int menuFontSize = 128;

  public static final int menuFontStyle = 129;

  public static final int menuPageList = 130;

  public static final int menuTabFontSize = 131;

  public static final int menuTabFontStyle = 132;

  public static final int menuTitles = 133;

  public static final int mobileBackImage = 134;

  public static final int mobileBackImageEnable = 135;

  public static final int multiLanguageIcon = 136;

  public static final int name = 137;

  public static final int nameStr = 138;

  public static final int netErrorBtnText = 139;

  public static final int netErrorTipText = 140;

  public static final int networkError = 141;

  public static final int nickNameFontColor = 142;

  public static final int nickname = 143;

  public static final int nicknameDialogButtonColor = 144;

  public static final int nicknameDialogButtonTextFontColor = 145;

  public static final int nicknameDialogButtonTextFontSize = 146;

  public static final int nicknameDialogButtonTextFontStyle = 147;

  public static final int nicknameDialogCloseButtonIcon = 148;

  public static final int nicknameDialogEditTextFontSize = 149;

  public static final int nicknameDialogEditTextFontStyle = 150;

  public static final int nicknameDialogHeadFontSize = 151;

  public static final int nicknameDialogHeadFontStyle = 152;

  public static final int nicknameDialogHintFontSize = 153;

  public static final int nicknameDialogHintFontStyle = 154;

  public static final int nicknameDialogHintText = 155;

  public static final int noCommentIcon = 156;

  public static final int noUseOverlay = 157;

  public static final int nonWIFI = 158;

  public static final int nonWIFIToastText = 159;

  public static final int openOverlayNow = 160;

  public static final int openOverlayPermission = 161;

  public static final int openOverlayPermissionTips = 162;

  public static final int otherBtn = 163;

  public static final int overlayPermissionTextModel = 164;

  public static final int pageAdvertisementEnable = 165;

  public static final int pageCenterAdModel = 166;

  public static final int pageCenterAdRatio = 167;

  public static final int pageHeaderAdModel = 168;

  public static final int pageModel = 169;

  public static final int peopleCountEnable = 170;

  public static final int peopleCountFontSize = 171;

  public static final int peopleCountFontStyle = 172;

  public static final int peopleCountIcon = 173;

  public static final int peopleCountUnit = 174;

  public static final int playOrPauseVideoBtnShow = 175;

  public static final int playPageWatermarkEnable = 176;

  public static final int playUIModel = 177;

  public static final int playableStatus = 178;

  public static final int playerModel = 179;

  public static final int playerPauseIcon = 180;

  public static final int playerPausedCenterIcon = 181;

  public static final int playerStartIcon = 182;

  public static final int playerThemeColor = 183;

  public static final int playerTimeColor = 184;

  public static final int portraitVideo = 185;

  public static final int postBtnText = 186;

  public static final int previewPrompt = 187;

  public static final int previewPromptEnable = 188;

  public static final int productV2Map = 189;

  public static final int progress = 190;

  public static final int pullCommentCount = 191;

  public static final int pullHistoryCommentTotalCount = 192;

  public static final int pullStreamUrlList = 193;

  public static final int questionnaire = 194;

  public static final int quitTimeShiftText = 195;

  public static final int quizContext = 196;

  public static final int quizStatus = 197;

  public static final int rePlayText = 198;

  public static final int redirectImageUrl = 199;

  public static final int replayList = 200;

  public static final int replayTipText = 201;

  public static final int reportDialog = 202;

  public static final int reportSetting = 203;

  public static final int reservationEnable = 204;

  public static final int resolutionBtnVisible = 205;

  public static final int resolutionModel = 206;

  public static final int resolutionModelListener = 207;

  public static final int resolutionTitle = 208;

  public static final int resolutionVisibility = 209;

  public static final int resolutions = 210;

  public static final int richText = 211;

  public static final int richTextMap = 212;

  public static final int richTextMenuPageList = 213;

  public static final int richTextPadding = 214;

  public static final int richTextPageTitles = 215;

  public static final int roomStatusTextTipCenterOffset = 216;

  public static final int roomStatusTextTipFontSize = 217;

  public static final int roomStatusTextTipHorizontalPadding = 218;

  public static final int roomStatusTextTipRadius = 219;

  public static final int roomStatusTextTipVerticalPadding = 220;

  public static final int seekBarListener = 221;

  public static final int seekBarVisible = 222;

  public static final int seekbarEnable = 223;

  public static final int selectedReadableResolution = 224;

  public static final int selectedResolution = 225;

  public static final int selectedSpeed = 226;

  public static final int selectedSpeedIdx = 227;

  public static final int sendButtonText = 228;

  public static final int sendButtonVisible = 229;

  public static final int settingResolutionModel = 230;

  public static final int shareIcon = 231;

  public static final int shareModel = 232;

  public static final int shopCardMenuPageList = 233;

  public static final int shoppingCardItemModel = 234;

  public static final int shorCardPageTitles = 235;

  public static final int showSoftKeyBoard = 236;

  public static final int showSpeakBtn = 237;

  public static final int simpleControlBar = 238;

  public static final int singleAdModel = 239;

  public static final int smallScreenIcon = 240;

  public static final int speaking = 241;

  public static final int speedBtnVisible = 242;

  public static final int speedModel = 243;

  public static final int startTime = 244;

  public static final int status = 245;

  public static final int statusStr = 246;

  public static final int strikethrough = 247;

  public static final int submitTipStr = 248;

  public static final int taskAward = 249;

  public static final int thumbIcon = 250;

  public static final int thumbed = 251;

  public static final int title = 252;

  public static final int titleStr = 253;

  public static final int topCommentDialogBgColor = 254;

  public static final int topCommentDialogCloseIcon = 255;

  public static final int topCommentDialogFontColor = 256;

  public static final int topCommentDialogFontSize = 257;

  public static final int topCommentDialogFontStyle = 258;

  public static final int topCommentFontColor = 259;

  public static final int topCommentFontSize = 260;

  public static final int topCommentFontStyle = 261;

  public static final int topCommentRowCount = 262;

  public static final int topCommentTagFontColor = 263;

  public static final int topCommentTagFontSize = 264;

  public static final int topCommentTagFontStyle = 265;

  public static final int unlawfulBtnText = 266;

  public static final int verticalIconUrl = 267;

  public static final int vid = 268;

  public static final int videoEnd = 269;

  public static final int virtualPeopleCount = 270;

  public static final int vodAutoSeekTipText = 271;

  public static final int vodAutoSeekTipTextSize = 272;

  public static final int vodAutoSeekTipVisible = 273;

  public static final int voteContext = 274;

  public static final int vulgarBtnText = 275;

  public static final int watchStr = 276;

  public static final int watermarkImageUrl = 277;

  public static final int watermarkText = 278;
}
