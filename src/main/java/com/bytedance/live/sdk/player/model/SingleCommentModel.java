/*
 * Backs one row of the live-room comment list as an observable data-binding model. It is filled
 * either from server CommentData via setData or from a PrivateChatMsg via setPrivateChatData, and
 * generateFakeMsg packs it back into a one-item CommentResult flagged as a local fake. Getters
 * decide what the view shows: translated text for the current language, image addresses only for
 * image content, and localized names for presenter and system messages. Click handlers first offer
 * the tap to RedirectPageListener and then wait for a successful UserManager login before opening
 * the action popup or sending a like. The service, user and comment managers are taken once from
 * the shared TVULiveRoomServer in the constructor and stay null when no server exists, which is
 * why the server-dependent methods return early on a null server.
 */
package com.bytedance.live.sdk.player.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bytedance.live.sdk.util.ServerUtil;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.RedirectPageListener;
import com.bytedance.live.sdk.player.logic.CommentDataManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.UserManager;
import com.bytedance.live.sdk.player.model.vo.RedirectInfo;
import com.bytedance.live.sdk.player.model.vo.generate.CommentCommon;
import com.bytedance.live.sdk.player.model.vo.generate.CommentData;
import com.bytedance.live.sdk.player.model.vo.generate.CommentExtra;
import com.bytedance.live.sdk.player.model.vo.generate.CommentResult;
import com.bytedance.live.sdk.player.model.vo.generate.CommentUser;
import com.bytedance.live.sdk.player.model.vo.generate.PrivateChatMsg;
import com.bytedance.live.sdk.player.view.comment.CommentActionBottomPopupWindow;
import com.bytedance.live.sdk.util.ClickUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.text.StringEscapeUtils;

public class SingleCommentModel extends BaseObservable {
    /**
     * Message kinds stored in msgType; isCommonMsg and isSystemMsg compare against the first two,
     * and setPrivateChatData assigns the third.
     */
    public static int MSG_TYPE_COMMON = 0;
    public static int MSG_TYPE_SYSTEM = 1;
    public static int MSG_TYPE_PRIVATE_CHAT = 2;

    /**
     * Content kinds stored in contentType; with CONTENT_TYPE_IMAGE, mContent holds the full image
     * address that getBigImageUrl returns, not text.
     */
    public static int CONTENT_TYPE_TEXT = 0;
    public static int CONTENT_TYPE_IMAGE = 1;

    /**
     * Values for localUploadStatus; this class only stores and copies the status and never moves
     * it between these states itself.
     */
    public static int UPLOAD_STATUS_NONE = 0;
    public static int UPLOAD_STATUS_UPLOADING = 1;
    public static int UPLOAD_STATUS_FAIL = 2;
    public static int UPLOAD_STATUS_BAD = 3;
    public static int UPLOAD_STATUS_SUCCESS = 4;

    /**
     * All four stay null when no server existed at construction.
     */
    protected TVULiveRoomServer server;
    protected ServiceApi mHelper;
    protected UserManager userManager;
    protected CommentDataManager commentDataManager;

    /**
     * A value of zero or less makes onThumb skip the network call and toggle the like only
     * locally.
     */
    protected long mMsgId;
    protected String mNickname;

    // 评论的externalUserId
    protected String externalUserId = null;

    protected String mAvatarUrl;
    protected String mContent;
    //当前语言为中文时显示的文案
    protected String mContentCn;
    //当前语言为英文时显示的文案
    protected String mContentEn;
    //当前语言为日文时显示的文案
    protected String mContentJp;

    protected int mLikeNum;
    protected boolean mThumbed;
    protected boolean mIsPresenter;
    protected boolean isDeleted;

    protected int msgType;
    protected int contentType;

    protected String localId;
    protected int localUploadStatus;

    /**
     * 当收到图片消息时，发送端附带的额外数据，包含小图、大图等
     */
    protected List<String> textContentExtra;

    public SingleCommentModel() {
        server = TVULiveRoomServer.Holder.getServer();
        if (null == server) {
            return;
        }

        mHelper = server.getServiceApi();
        userManager = server.getUserManager();
        commentDataManager = server.getCommentDataManager();
    }

    /**
     * Packs the current fields into a single-entry CommentResult flagged local fake, the same
     * shape setData reads from. The id is stored both as a number and as its decimal string, for
     * example 42 and "42". setData runs text through handleContentString, so content read back
     * this way may come out trimmed or unescaped.
     */
    public CommentResult generateFakeMsg() {
        CommentResult result = new CommentResult();
        List<CommentData> list = new ArrayList<>();
        CommentData commentData = new CommentData();
        CommentCommon common = new CommentCommon();
        common.setMsgId(mMsgId);
        common.setH5MsgId(String.valueOf(mMsgId));
        commentData.setCommon(common);
        CommentUser user = new CommentUser(mNickname, "", externalUserId, mAvatarUrl);
        CommentExtra extra = new CommentExtra(mContent, user, isDeleted, mThumbed, 0, mIsPresenter);
        extra.setLocalMsgType(msgType);
        extra.setContentType(contentType);
        extra.setLocalUploadStatus(localUploadStatus);
        extra.setTextContentExtra(textContentExtra);
        extra.setLocalId(localId);
        commentData.setExtra(extra);
        list.add(commentData);
        result.setData(list);
        result.setLocalFake(true);
        return result;
    }

    @Bindable
    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    @Bindable
    public String getBigImageUrl() {
        if (CONTENT_TYPE_IMAGE == contentType) {
            return mContent;
        }
        return "";
    }

    @Bindable
    public String getContent() {
        return getContent(LanguageManager.mCurrentLanguage.value);
    }

    /**
     * Checks run in this order: no server gives "", image content gives "", system messages are
     * looked up through LanguageManager, and with translation disabled the original text is used.
     */
    private String getContent(int language) {
        if (server == null) {
            return "";
        }
        if (contentType == CONTENT_TYPE_IMAGE) {
            return "";
        }
        if (isSystemMsg()) {
            return LanguageManager.getLanguageString(mContent);
        }
        if (!commentDataManager.getCommentConfigModel().isCommentTranslateEnable()) {
            return mContent;
        }
        // Language indexes this array: for example, language 1 returns mContentEn. An empty
        // mContentEn, or a language of 3 or more, falls back to mContent.
        String[] commentContentWithLanguage = new String[]{mContentCn, mContentEn, mContentJp};
        if (language >= commentContentWithLanguage.length) {
            return mContent;
        }
        String content = commentContentWithLanguage[language];
        if (TextUtils.isEmpty(content)) {
            return mContent;
        }
        return content;
    }

    @Bindable
    public int getContentType() {
        return contentType;
    }

    @Bindable
    public String getExternalUserId() {
        return externalUserId;
    }

    public int getLikeNum() {
        return mLikeNum;
    }

    @Bindable
    public String getLocalId() {
        return localId;
    }

    @Bindable
    public int getLocalUploadStatus() {
        return localUploadStatus;
    }

    public long getMsgId() {
        return mMsgId;
    }

    @Bindable
    public int getMsgType() {
        return msgType;
    }

    @Bindable
    public String getNickname() {
        // For presenter and system messages the stored nickname is passed to
        // LanguageManager.getLanguageString rather than shown directly.
        if (mIsPresenter || isSystemMsg()) {
            return LanguageManager.getLanguageString(mNickname);
        }
        return mNickname;
    }

    @Bindable
    public String getSmallImageUrl() {
        // The thumbnail is the first entry of textContentExtra when that list has items; otherwise
        // the full image in mContent doubles as the thumbnail.
        if (CONTENT_TYPE_IMAGE == contentType) {
            String imageUrl = mContent;
            if (ServerUtil.isCollectionNotEmpty(getTextContentExtra())) {
                imageUrl = getTextContentExtra().get(0);
            }
            return imageUrl;
        }
        return "";
    }

    public List<String> getTextContentExtra() {
        return textContentExtra;
    }

    @Bindable
    public boolean isCommonMsg() {
        return msgType == MSG_TYPE_COMMON;
    }

    @Bindable
    public boolean isDeleted() {
        return isDeleted;
    }

    @Bindable
    public boolean isPresenter() {
        return mIsPresenter;
    }

    public boolean isSystemMsg() {
        return this.msgType == SingleCommentModel.MSG_TYPE_SYSTEM;
    }

    @Bindable
    public boolean isThumbed() {
        return mThumbed;
    }

    /**
     * Newlines are handled before HTML entities are decoded, so a line break that only appears
     * after unescapeHtml4 is left in the text.
     */
    protected String handleContentString(String origin) {
        return handleHtmlEmoji(handleNewLine(origin));
    }

    protected String handleHtmlEmoji(String origin) {
        // Decodes HTML 4 entities such as &amp; back to their characters.
        return StringEscapeUtils.unescapeHtml4(origin);
    }

    /**
     * Example: "a\r\nb\n\n " loses the trailing "\n\n ", the inner \r and \n each become a space
     * giving "a  b", and trim leaves it unchanged.
     */
    protected String handleNewLine(String origin) {
        // 结尾的回车去掉
        origin = origin.replaceAll("([\n\r]+\\s*)*$", "");

        // 其余的换行符替换成空格
        origin = origin.replaceAll("[\n\r]", " ");

        return origin.trim();
    }

    /**
     * Does nothing unless a RedirectPageListener is set in CustomSettings; this model is passed
     * along with the COMMENT_AVATAR entrance.
     */
    public void onAvatarImageViewClick(View view) {
        if (CustomSettings.Holder.mSettings.getRedirectPageListener() != null) {
            RedirectInfo redirectInfo = new RedirectInfo(
                    RedirectPageListener.Entrance.COMMENT_AVATAR.value,
                    this);
            RedirectPageListener.invokeListener(view.getContext(), redirectInfo);
        }
    }

    public void onItemClick(View v) {
        // Taps within 1500 ms of an earlier accepted one are dropped by ClickUtil.isFastClick.
        if (ClickUtil.isFastClick(1500L)) {
            return;
        }
        if (server == null) {
            return;
        }
        RedirectInfo redirectInfo = new RedirectInfo(
                RedirectPageListener.Entrance.COMMENT_CONTENT.value,
                this);
        // A listener that reports the click as handled stops the default popup.
        if (RedirectPageListener.invokeListener(v.getContext(), redirectInfo)) {
            return;
        }
        // System and private-chat messages get no action popup.
        if (!isCommonMsg()) {
            return;
        }

        // The popup opens only after login succeeds; otherwise nothing happens.
        userManager.doJobAfterLogin(success -> {
            if (!success) {
                return;
            }

            CommentActionBottomPopupWindow popupWindow = new CommentActionBottomPopupWindow(v.getContext());
            popupWindow.show(this);
        });
    }

    public void onThumb(View v) {
        if (server == null) {
            return;
        }
        Context context = v.getContext();
        // The target state is captured before login, so the request toggles the value seen at tap
        // time even if mThumbed changes while login runs.
        boolean newThumb = !mThumbed;
        userManager.doJobAfterLogin(success -> {
            if (!success) {
                return;
            }

            // Messages without a positive id are not sent to the server; the like is flipped
            // locally through reportThumb.
            if (mMsgId <= 0L) {
                reportThumb(newThumb);
                return;
            }

            // Sends 1 to like and 0 to unlike. The local state changes only after the server
            // accepts; a failure shows a network error toast and leaves mThumbed as it was.
            mHelper.likeComment(mMsgId, newThumb ? 1 : 0, new ServiceApi.ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    Log.d("likeComment", "like comment success");
                    reportThumb(newThumb);
                }

                @Override
                public void onFailed(int errCode, String errMsg) {
                    Log.d("likeComment", "onFailed: like hot comment failed errCode: " + errCode + " errMsg: " + errMsg);
                    ToastUtil.displayToast(context.getString(R.string.tvu_network_error_comment));
                }
            });
        });
    }

    /**
     * For server messages the change goes to the comment data observer, keyed by mMsgId, instead
     * of being set here. For local messages setThumbed updates this model and notifies the
     * binding.
     */
    private void reportThumb(boolean newThumb) {
        if (server == null) {
            return;
        }
        if (mMsgId > 0L) {
            commentDataManager.getCommentDataObserver().onCommentThumbChanged(mMsgId, newThumb);
        } else {
            setThumbed(newThumb);
        }
    }

    public void setAvatarUrl(String avatarUrl) {
        this.mAvatarUrl = avatarUrl;
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    /**
     * A null common part leaves mMsgId as it was, a null extra leaves every other field, and a
     * null user leaves nickname, external id and avatar. All text, including the nickname, goes
     * through handleContentString, while URLs and ids are stored as given. Unlike setLikeNum and
     * setThumbed, nothing here calls notifyPropertyChanged.
     */
    public void setData(CommentData commentData) {
        CommentExtra commentExtra = commentData.getExtra();
        CommentCommon commentCommon = commentData.getCommon();
        if (commentCommon != null) {
            this.mMsgId = commentCommon.getMsgId();
        }
        if (commentExtra != null) {
            this.isDeleted = commentExtra.getIsDelete();
            this.mContent = handleContentString(commentExtra.getTextContent());
            this.mContentCn = handleContentString(commentExtra.getTextContentCn());
            this.mContentEn = handleContentString(commentExtra.getTextContentEn());
            this.mContentJp = handleContentString(commentExtra.getTextContentJp());
            this.mThumbed = commentExtra.getIsSelfLike();
            this.mIsPresenter = commentExtra.getIsPresenter();
            this.mLikeNum = commentExtra.getLikeCount();
            this.msgType = commentExtra.getLocalMsgType();
            this.contentType = commentExtra.getContentType();
            this.textContentExtra = commentExtra.getTextContentExtra();
            this.localId = commentExtra.getLocalId();
            this.localUploadStatus = commentExtra.getLocalUploadStatus();
            CommentUser commentUser = commentExtra.getUser();
            if (commentUser != null) {
                this.mNickname = handleContentString(commentUser.getNickname());
                this.externalUserId = commentUser.getExternalId();
                this.mAvatarUrl = commentUser.getAvatarUrl();
            }
        }
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setExternalUserId(String externalUserId) {
        this.externalUserId = externalUserId;
    }

    /**
     * Notifies BR.likeNum on every call, even when the count is unchanged.
     */
    public void setLikeNum(int likeNum) {
        this.mLikeNum = likeNum;
        notifyPropertyChanged(BR.likeNum);
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setLocalUploadStatus(int uploadStatus) {
        this.localUploadStatus = uploadStatus;
    }

    public void setMsgId(long msgId) {
        this.mMsgId = msgId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setNickname(String nickname) {
        this.mNickname = nickname;
    }

    /**
     * Marks the message as private-chat text. Any sender other than the current user is marked
     * presenter. Only the user's own messages get an avatar, taken from the service; for others
     * the avatar field keeps its earlier value.
     */
    public void setPrivateChatData(PrivateChatMsg privateChatMsg) {
        if (server == null) {
            return;
        }
        long currentUserId = mHelper.getUserId();
        this.mMsgId = privateChatMsg.getMsgId();
        this.mContent = privateChatMsg.getTextContent();
        this.mIsPresenter = privateChatMsg.getFrom() != currentUserId;
        this.msgType = MSG_TYPE_PRIVATE_CHAT;
        this.contentType = CONTENT_TYPE_TEXT;
        this.mNickname = handleContentString(privateChatMsg.resolveNickname());
        if (privateChatMsg.getFrom() == currentUserId) {
            this.mAvatarUrl = mHelper.getAvatarUrl();
        }
    }

    public void setTextContentExtra(List<String> textContentExtra) {
        this.textContentExtra = textContentExtra;
    }

    public void setThumbed(boolean thumbed) {
        // Returns early when nothing changes, so bound views are notified only on a real toggle.
        if (this.mThumbed == thumbed) {
            return;
        }
        this.mThumbed = thumbed;
        notifyPropertyChanged(BR.thumbed);
    }
}
