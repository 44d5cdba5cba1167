/*
 * Shows the current pinned comment as one card: a tag prefix, the author's nickname and the
 * comment body built into one styled text, plus an optional avatar and thumbnail. The comment data
 * manager's top-comment callback feeds setCommentModel, which redraws through updateUI only when
 * the message changes. The UI-config, comment-config and language listeners redraw the same stored
 * model when colours, translation or the tag text change. Styling starts from defaults that
 * CustomSettings overlays at construction. Tapping opens a full-text dialog for text comments or
 * an image viewer for image comments.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.graphics.ColorUtils;

import com.bytedance.live.common.utils.KeyboardUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.glide.ImageLoad;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.ImageViewerDialog;
import com.bytedance.live.sdk.player.dialog.PinnedCommentDialog;
import com.bytedance.live.sdk.player.emoji.EmojiManager;
import com.bytedance.live.sdk.player.listener.CommentCustomizeListener;
import com.bytedance.live.sdk.player.listener.CommentDataListener;
import com.bytedance.live.sdk.player.listener.CommentDataListenerAdapter;
import com.bytedance.live.sdk.player.listener.ObservableDataListener;
import com.bytedance.live.sdk.player.listener.RedirectPageListener;
import com.bytedance.live.sdk.player.logic.CommentDataManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.UIConfigManager;
import com.bytedance.live.sdk.player.model.CommentConfigModel;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.model.UIConfigModel;
import com.bytedance.live.sdk.player.model.vo.RedirectInfo;
import com.bytedance.live.sdk.player.view.span.CustomTypeFaceSpan;
import com.bytedance.live.sdk.player.view.span.TagSpan;
import com.bytedance.live.sdk.util.ImageLoadWrapper;
import com.bytedance.live.sdk.util.PatternUtil;
import com.bytedance.live.sdk.util.UIUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Collections;
import java.util.Properties;

/**
 * 竖屏评论区置顶view
 */
public class PortraitPinnedCommentView extends LinearLayout implements LanguageManager.LanguageManagerListener {

    private final Context mContext;
    private final TextView mPinnedCommentTextView;
    private final CircleImageView mAvatarImageView;
    /**
     * Built once in the constructor and reused; every non-null redraw in updateUI refreshes its
     * data so it matches the card.
     */
    private PinnedCommentDialog mPinnedCommentDialog;
    private final ImageView mRightArrow;
    private final CustomSettings mCustomSettings;
    /**
     * Comment currently shown; null means the whole view is hidden. Every listener redraws from
     * this field, so it must be assigned before updateUI runs.
     */
    private SingleCommentModel mCommentModel;
    /**
     * Shared by the whole view, the thumbnail and, when a redirect listener is set, the tag and
     * body spans. Nothing happens until a comment is set, and content types other than text and
     * image are ignored. The soft keyboard is closed before either window opens.
     */
    View.OnClickListener onClickListener = v -> {
        if (mCommentModel == null) {
            return;
        }
        KeyboardUtils.hideSoftInput(v);
        if (mCommentModel.getContentType() == SingleCommentModel.CONTENT_TYPE_TEXT) {
            mPinnedCommentDialog.show();
        } else if (mCommentModel.getContentType() == SingleCommentModel.CONTENT_TYPE_IMAGE) {
            // The viewer gets a one-item list holding the large image URL and starts at index 0.
            new ImageViewerDialog(v.getContext(), Collections.singletonList(mCommentModel.getBigImageUrl()), 0).show();
        }
    };
    /**
     * Every top-comment change goes through setCommentModel, so its message-id check decides
     * whether the card is rebuilt.
     */
    CommentDataListener commentDataListener = new CommentDataListenerAdapter() {
        @Override
        public void onTopCommentChanged(SingleCommentModel topCommentModel) {
            super.onTopCommentChanged(topCommentModel);
            setCommentModel(topCommentModel);
        }
    };

    /**
     * Redraws only for the two UI-config fields this view paints; other changes are ignored.
     */
    ObservableDataListener<UIConfigModel> uiListener = (model, changeSet) -> {
        if (changeSet == BR.commentFontColor || changeSet == BR.commentCardBgColor) {
            // 评论字体颜色或卡片背景色改变
            updateUI(mCommentModel);
        }

    };
    /**
     * Redraws the current model when the translation switch changes; other comment-config changes
     * are ignored.
     */
    ObservableDataListener<CommentConfigModel> commentConfigListener = (param1T, changeSet) -> {
        if (changeSet == com.bytedance.live.sdk.BR.commentTranslateEnable) {
            updateUI(mCommentModel);
        }
    };

    TVULiveRoomServer roomServer;
    /**
     * Read once in the constructor; it decides the card styling in updateUI and which avatar
     * switch applies.
     */
    boolean isPortraitRoom;
    UIConfigManager uiConfigManager;
    UIConfigModel uiConfigModel;
    CommentDataManager commentDataManager;
    /**
     * Tag text drawn before the nickname, loaded from the "pinned" language property and never
     * left null.
     */
    private String mPinnedText;
    CommentConfigModel commentConfigModel;
    private final CardView cardView;
    private ImageView contentIV;

    //自定义 标签+评论正文字体颜色、字体大小、行数、标签字体样式、标签字体大小

    private Typeface mTopCommentFontStyle;
    /**
     * Resolved by configDefaultSetting and then configCustomSetting; the two sizes are in pixels
     * and the row count becomes the text view's max lines.
     */
    private Typeface mTopCommentTagFontStyle;
    private float mTopCommentFontSize;
    private float mTopCommentTagFontSize;
    private int mTopCommentTagFontColor;
    private int mTopCommentRowCount;

    public PortraitPinnedCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // All managers come from the shared room server, which is used here without a null check.
        roomServer = TVULiveRoomServer.Holder.getServer();
        isPortraitRoom = roomServer.isPortraitLiveRoom();
        uiConfigManager = roomServer.getUiConfigManager();
        uiConfigModel = uiConfigManager.getUiConfigModel();
        commentDataManager = roomServer.getCommentDataManager();
        // This subscription sits outside registerWork and unregisterWork, so attach and detach
        // leave it in place.
        commentDataManager.getCommentDataObserver().addListener(commentDataListener);
        LanguageManager languageManager = roomServer.getLanguageManager();
        if (languageManager != null) {
            Properties properties = languageManager.getCurProperties();
            // The language manager and its properties may both be absent; the tag then falls back
            // to an empty string below.
            if (properties != null) mPinnedText = properties.getProperty("pinned");
            languageManager.addListener(this);
        }
        if (mPinnedText == null) {
            mPinnedText = "";
        }
        commentConfigModel = commentDataManager.getCommentConfigModel();
        registerWork();

        // Inflates into this LinearLayout, so the views found next are children of this view.
        LayoutInflater.from(context).inflate(R.layout.tvu_portrait_comment_pinned_item, this);
        cardView = findViewById(R.id.pinned_comment_cv);
        contentIV = findViewById(R.id.content_imageview);
        contentIV.setOnClickListener(onClickListener);
        mAvatarImageView = findViewById(R.id.avatar_image_view);
        mPinnedCommentTextView = findViewById(R.id.pinned_comment_text_view);
        mPinnedCommentDialog = new PinnedCommentDialog(context);
        mRightArrow = findViewById(R.id.right_arrow);
        // mContext must be set before configDefaultSetting, which converts sp sizes with it.
        mContext = context;

        setOnClickListener(onClickListener);
        //自定义

        mCustomSettings = CustomSettings.Holder.mSettings;

        // Defaults first, then custom values overwrite them; swapping the two calls would discard
        // the custom settings.
        configDefaultSetting();
        configCustomSetting();

        if (mAvatarImageView != null) {
            // Avatar taps go only to the host's redirect listener, with the current comment and
            // the comment-avatar entrance; without a listener or a comment they do nothing.
            mAvatarImageView.setOnClickListener(v -> {
                if (mCustomSettings.getRedirectPageListener() == null || mCommentModel == null) {
                    return;
                }
                RedirectPageListener.invokeListener(context, new RedirectInfo(RedirectPageListener.Entrance.COMMENT_AVATAR.value, mCommentModel));
            });
        }
    }

    /**
     * The tag colour and both typefaces are copied as they are, so a null typeface only means that
     * span is skipped in updateUI. Font sizes and the row count replace the defaults only when
     * nonzero; for example a custom row count of 0 keeps the default 3.
     */
    private void configCustomSetting() {
        mTopCommentTagFontStyle = mCustomSettings.getTopCommentTagFontStyle();
        if (mCustomSettings.getTopCommentTagFontSize() != 0) {
            mTopCommentTagFontSize = UIUtil.sp2px(mContext, mCustomSettings.getTopCommentTagFontSize());
        }
        mTopCommentTagFontColor = mCustomSettings.getTopCommentTagFontColor();

        mTopCommentFontStyle = mCustomSettings.getTopCommentFontStyle();
        if (mCustomSettings.getTopCommentFontSize() != 0) {
            mTopCommentFontSize = UIUtil.sp2px(mContext, mCustomSettings.getTopCommentFontSize());
        }
        if (mCustomSettings.getTopCommentRowCount() != 0) {
            mTopCommentRowCount = mCustomSettings.getTopCommentRowCount();
        }
    }

    /**
     * Baseline values: a 12sp tag, 14sp body text, three lines and a fixed tag colour, any of
     * which configCustomSetting may replace.
     */
    private void configDefaultSetting() {
        mTopCommentTagFontSize = UIUtil.sp2px(mContext, 12);
        mTopCommentTagFontColor = 0xFFFF906C;

        mTopCommentFontSize = UIUtil.sp2px(mContext, 14);
        mTopCommentRowCount = 3;
    }

    /**
     * Re-adds the listeners removed on detach so a re-attached view follows changes again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerWork();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterWork();
    }

    /*****注册监听*****/
    private void registerWork() {
        // When the language manager is null, only the two observer listeners are added.
        if (roomServer.getLanguageManager() != null) roomServer.getLanguageManager().addListener(this);
        uiConfigManager.getDataObserver().addListener(uiListener);
        commentDataManager.getCommentConfigObserver().addListener(commentConfigListener);
    }

    /***移除监听****/
    private void unregisterWork() {
        if (roomServer.getLanguageManager() != null) roomServer.getLanguageManager().removeListener(this);
        uiConfigManager.getDataObserver().removeListener(uiListener);
        commentDataManager.getCommentConfigObserver().removeListener(commentConfigListener);
    }

    /***
     * 置顶评论位置的 头像展示控制
     * ***/
    private void updateAvatarImageView(SingleCommentModel commentModel) {
        // The avatar view is optional in the layout, so it is checked before anything else.
        if (mAvatarImageView == null) {
            return;
        }
        if (commentModel == null) {
            mAvatarImageView.setVisibility(View.GONE);
            return;
        }

        //显示头像
        boolean shouldShowAvatar;
        // Landscape and portrait rooms read separate avatar visibility switches from
        // CustomSettings.
        if (!isPortraitRoom) {
            shouldShowAvatar = mCustomSettings.getLandscapeCommentShouldShowAvatar();
        } else {
            shouldShowAvatar = mCustomSettings.getPortraitCommentShouldShowAvatar();
        }
        if (shouldShowAvatar) {
            Drawable avatarPlaceHolder;
            int avatarPlaceHolderResId;
            // Presenters and other users get different placeholders: a custom drawable if one is
            // configured, else a bundled resource.
            if (commentModel.isPresenter()) {
                avatarPlaceHolder = mCustomSettings.getHostDefaultAvatar();
                avatarPlaceHolderResId = R.mipmap.tvu_avatar_host;
            } else {
                avatarPlaceHolder = mCustomSettings.getCommentDefaultAvatar();
                avatarPlaceHolderResId = R.mipmap.tvu_avatar;
            }
            // A custom bitmap placeholder whose bitmap has been recycled is dropped in favour of
            // the resource, since drawing a recycled bitmap throws.
            if (avatarPlaceHolder instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) avatarPlaceHolder).getBitmap();
                if (bitmap != null && bitmap.isRecycled()) {
                    avatarPlaceHolder = null;
                }
            }
            String avatarUrl = commentModel.getAvatarUrl();
            // Without a URL the placeholder is shown directly; otherwise the loader shows it while
            // the URL loads.
            if (StringUtils.isEmpty(avatarUrl)) {
                if (avatarPlaceHolder != null) {
                    mAvatarImageView.setImageDrawable(avatarPlaceHolder);
                } else {
                    mAvatarImageView.setImageResource(avatarPlaceHolderResId);
                }
            } else {
                ImageLoad load = ImageLoadWrapper.getImageLoad(avatarUrl, mAvatarImageView);
                if (avatarPlaceHolder != null) {
                    load.setPlaceholderDrawable(avatarPlaceHolder);
                } else {
                    load.setPlaceholderResId(avatarPlaceHolderResId);
                }
                load.startLoad();
            }
            mAvatarImageView.setVisibility(View.VISIBLE);
        } else {
            mAvatarImageView.setVisibility(View.GONE);
        }
    }

    /*******配置图片内容*******/
    private void updateContentIV() {
        // Reads mCommentModel rather than updateUI's argument; every call of updateUI in this
        // class passes that same field.
        if (mCommentModel == null) return;
        if (mCommentModel.getContentType() != SingleCommentModel.CONTENT_TYPE_IMAGE) {
            contentIV.setVisibility(GONE);
            return;
        }
        contentIV.setVisibility(VISIBLE);
        UIUtil.loadImage(contentIV, mCommentModel.getSmallImageUrl());
    }

    /*****更新UI****/
    private void updateUI(SingleCommentModel model) {
        // A null model hides the whole card; otherwise the card is made visible and every part is
        // rebuilt.
        if (model == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // Landscape rooms flatten the card to no background, padding or corner radius; portrait
        // rooms take the background from UI config.
        if (!isPortraitRoom) {
            cardView.setCardBackgroundColor(Color.TRANSPARENT);
            cardView.setContentPadding(0, 0, 0, 0);
            cardView.setRadius(0);
        } else {
            cardView.setCardBackgroundColor(uiConfigModel.getCommentCardBgColor());
        }
        updateAvatarImageView(model);
        updateContentIV();
        SpannableString commentContent = EmojiManager.getInstance().parseEmoJi(mPinnedCommentTextView, model.getContent());
        // Keeps the ": " separator, and its length is used for the span offsets below.
        SpannableString nickName = new SpannableString(String.format("%s: ", model.getNickname()));
        mPinnedCommentTextView.setMaxLines(mTopCommentRowCount);

        // The text is tag, then nickname, then body. Example: a 2-character tag and nickname "Ann"
        // give "Ann: " of length 5, so the tag covers [0,2), the nickname [2,7) and the body
        // starts at 7.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mPinnedText + nickName)
                .append(commentContent);

        // The tag background is the tag colour with its alpha set to 102 of 255, about 40%
        // opacity.
        int bgColor = ColorUtils.setAlphaComponent(mTopCommentTagFontColor, 102);
        // The dp offsets are converted to whole pixels; the last two arguments pass the tag font
        // size and the text view's current text size.
        TagSpan tagSpan = new TagSpan(bgColor, mTopCommentTagFontColor, (int) UIUtil.dip2px(mContext, 3), 0, 0, (int) UIUtil.dip2px(mContext, 4), (int) UIUtil.dip2px(mContext, 2), mTopCommentTagFontSize, mPinnedCommentTextView.getTextSize());
        tagSpan.setStroke(true);

        int mPinnedTextLength = mPinnedText.length();
        /*配置自定义标签文字字体样式、字体大小【动态设置】*/
        spannableStringBuilder.setSpan(tagSpan, 0, mPinnedTextLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The tag typeface is applied only when a custom one is set.
        if (mTopCommentTagFontStyle != null) {
            spannableStringBuilder.setSpan(new CustomTypeFaceSpan(mTopCommentTagFontStyle), 0, mPinnedTextLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        /*配置自定义置顶评论文字大小、字体样式【动态设置】*/
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan((int) mTopCommentFontSize), mPinnedTextLength, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The size, typeface and colour spans all cover nickname and body together, from the end
        // of the tag to the end of the text.
        if (mTopCommentFontStyle != null) {
            spannableStringBuilder.setSpan(new CustomTypeFaceSpan(mTopCommentFontStyle), mPinnedTextLength, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        /*配置自定义置顶评论文字颜色*/
        int commentFontColor = uiConfigModel.getCommentFontColor();
        // A nonzero custom top-comment colour wins over the UI-config comment colour, since 0
        // means unset; the chosen colour also tints the arrow.
        int topCommentFontColor = mCustomSettings.getTopCommentFontColor();
        commentFontColor = topCommentFontColor != 0 ? topCommentFontColor : commentFontColor;
        spannableStringBuilder.setSpan(new ForegroundColorSpan(commentFontColor), mPinnedTextLength, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        mRightArrow.setColorFilter(commentFontColor);

        // Click spans are added only when a redirect listener exists. The tag and the body reuse
        // the card's click handler, and nickNameMatch handles the nickname range; in the example
        // above the body span starts at 2 + 5 = 7.
        if (mCustomSettings.getRedirectPageListener() != null) {
            PatternUtil.customTextClick(spannableStringBuilder, mPinnedCommentTextView, 0, mPinnedTextLength, onClickListener);
            PatternUtil.nickNameMatch(spannableStringBuilder, nickName.toString(), model, mPinnedCommentTextView);
            PatternUtil.customTextClick(spannableStringBuilder, mPinnedCommentTextView, mPinnedTextLength + nickName.length(), spannableStringBuilder.length(), onClickListener);
        }
        // A transparent highlight means tapping a click span leaves no coloured background.
        mPinnedCommentTextView.setHighlightColor(Color.TRANSPARENT);
        mPinnedCommentTextView.setText(spannableStringBuilder);
        // The host hook runs after setText and receives both the builder and the text view.
        CommentCustomizeListener.invokeOnCustomizeCommentContent(roomServer, model, spannableStringBuilder, mPinnedCommentTextView);
        // 文本被截断时显示右侧箭头
        mPinnedCommentTextView.post(() -> {
            // Posted so the ellipsis check runs after the text view has handled the new text and
            // its line limit.
            if (UIUtil.isEllipsized(mPinnedCommentTextView)) {
                mRightArrow.setVisibility(VISIBLE);
            } else {
                mRightArrow.setVisibility(GONE);
            }
        });
        // The dialog gets the nickname and body on every redraw, so it can show the text that the
        // card's line limit cuts off.
        mPinnedCommentDialog.setIsPresenter(model.isPresenter());
        mPinnedCommentDialog.setData(model, nickName, commentContent);
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int position, Properties languageData) {
        // A missing "pinned" key falls back as in the constructor; the card is rebuilt and the
        // dialog gets the same language data.
        mPinnedText = languageData.getProperty("pinned");
        if (mPinnedText == null) {
            mPinnedText = "";
        }
        updateUI(mCommentModel);
        mPinnedCommentDialog.onLanguageChanged(language, position, languageData);
    }

    public void setCommentModel(SingleCommentModel commentModel) {
        // Redraws when either side is null or the message ids differ, so a repeated null keeps the
        // card hidden. The same message id is ignored, which means changes under an unchanged id
        // do not refresh the card.
        if (mCommentModel == null || commentModel == null || mCommentModel.getMsgId() != commentModel.getMsgId()) {
            mCommentModel = commentModel;
            updateUI(mCommentModel);
        }
    }
}
