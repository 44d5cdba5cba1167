/*
 * Renders one live-room comment row: an avatar, a coloured card, a single styled text that joins
 * the nickname or tag with the content, an optional image with its upload state, and a like icon.
 * The constructor takes the shared managers from the server holder. If there is no server, no
 * child views are inflated. Listeners on comment config, UI config and language are added at
 * construction and on attach, and removed on detach. Each of these events re-renders the affected
 * parts. Callers feed a model through updateCommentModel, which binds it and refreshes every
 * sub-view from that model plus the current settings.
 */
package com.bytedance.live.sdk.player.view.comment;

import android.content.Context;
import android.graphics.Bitmap;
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
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.graphics.ColorUtils;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.glide.ImageLoad;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuPortraitCommentItemBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.ImageViewerDialog;
import com.bytedance.live.sdk.player.emoji.EmojiManager;
import com.bytedance.live.sdk.player.listener.CommentCustomizeListener;
import com.bytedance.live.sdk.player.listener.ObservableDataListener;
import com.bytedance.live.sdk.player.logic.CommentDataManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.UIConfigManager;
import com.bytedance.live.sdk.player.model.BDThemeIconModel;
import com.bytedance.live.sdk.player.model.CommentConfigModel;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.model.UIConfigModel;
import com.bytedance.live.sdk.player.model.vo.CommentBaseConfig;
import com.bytedance.live.sdk.player.view.span.CustomTypeFaceSpan;
import com.bytedance.live.sdk.player.view.span.TagSpan;
import com.bytedance.live.sdk.util.ImageLoadWrapper;
import com.bytedance.live.sdk.util.PatternUtil;
import com.bytedance.live.sdk.util.UIUtil;

import java.util.Collections;
import java.util.Properties;

/**
 * Implements the language listener so a language switch rebuilds the comment text.
 */
public class CommentItemView extends FrameLayout implements LanguageManager.LanguageManagerListener {
    protected TVULiveRoomServer server;
    protected boolean portraitLiveRoom;
    protected Context context;
    protected UIConfigModel uiConfigModel;
    protected UIConfigManager uiConfigManager;
    protected CommentDataManager commentDataManager;
    protected ImageView avatarIV;
    protected CardView cardViewLayout;
    protected SingleCommentModel commentModel;
    protected CommentConfigModel commentConfigModel;
    protected ImageView thumbIV;
    protected TextView contentTV;
    protected LanguageManager languageManager;
    protected LinearLayout contentImageLayout;
    protected ImageView contentIV;
    protected ImageView uploadStatusIV;
    /**
     * Per-role text styles rebuilt by updateCommentTextConfig before each text render; tagConfig
     * only ever receives size and typeface, never a colour.
     */
    protected CommentBaseConfig tagConfig = new CommentBaseConfig();
    protected CommentBaseConfig nickNameConfig = new CommentBaseConfig();
    protected CommentBaseConfig hostCommentConfig = new CommentBaseConfig();
    protected CommentBaseConfig commonCommentConfig = new CommentBaseConfig();
    /**
     * Read from the settings holder once, when the view is created.
     */
    protected CustomSettings customSettings = CustomSettings.Holder.mSettings;
    protected TvuPortraitCommentItemBinding portraitCommentItemBinding;
    /**
     * Reacts only to the translate toggle, because that is the only comment-config property that
     * changes how the text is rendered.
     */
    protected ObservableDataListener<CommentConfigModel> commentConfigListener = (m, propertyId) -> {
        if (propertyId == BR.commentTranslateEnable) {
            updateContentTV();
        }
    };
    /**
     * Any of the four colour properties repaints both card and text; every property, including
     * these, is also passed to onUIConfigChanged so theme-dependent icons can follow.
     */
    protected ObservableDataListener<UIConfigModel> uiConfigListener = (m, propertyId) -> {
        if (propertyId == BR.commentFontColor || propertyId == BR.nickNameFontColor || propertyId == BR.hostCommentColor || propertyId == BR.commentCardBgColor) {
            updateCardViewLayout();
            updateContentTV();
        }
        onUIConfigChanged(propertyId);
    };
    /**
     * Defaults are pixel sizes converted from sp; configCustomSetting replaces them when custom
     * settings supply a value. The nickname typeface alone starts as null.
     */
    private float mCommentNicknameFontSize = SizeUtils.sp2px(15f);
    private Typeface mCommentNicknameFontStyle;
    private float mHostTagFontSize = SizeUtils.sp2px(12f);
    private Typeface mHostTagFontStyle = Typeface.DEFAULT;
    private float mCommentFontSize = SizeUtils.sp2px(15f);
    private Typeface mCommentFontStyle = Typeface.DEFAULT;

    public CommentItemView(Context context) {
        this(context, null);
    }

    public CommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Without a server the view stays empty: no managers, no child views, no listeners, and
        // every later update method returns at its null guard.
        if (TVULiveRoomServer.Holder.getServer() == null) {
            return;
        }
        // initData must run first because initView binds commentConfigModel into the layout.
        initData();
        initView();
    }

    /**
     * Treats zero sizes and null typefaces as unset, so defaults survive; a nickname size of 18
     * becomes sp2px(18) pixels.
     */
    private void configCustomSetting() {
        if (customSettings.getCommentNicknameFontSize() != 0) {
            mCommentNicknameFontSize = SizeUtils.sp2px(customSettings.getCommentNicknameFontSize());
        }
        if (customSettings.getCommentContentFontSize() != 0) {
            mCommentFontSize = SizeUtils.sp2px(customSettings.getCommentContentFontSize());
        }
        if (customSettings.getHostTagFontSize() != 0) {
            mHostTagFontSize = SizeUtils.sp2px(customSettings.getHostTagFontSize());
        }
        if (customSettings.getCommentNicknameFontStyle() != null) {
            mCommentNicknameFontStyle = customSettings.getCommentNicknameFontStyle();
        }
        if (customSettings.getCommentContentFontStyle() != null) {
            mCommentFontStyle = customSettings.getCommentContentFontStyle();
        }
        if (customSettings.getHostTagFontStyle() != null) {
            mHostTagFontStyle = customSettings.getHostTagFontStyle();
        }
    }

    private void initData() {
        server = TVULiveRoomServer.Holder.getServer();
        // Orientation is captured once here and later chooses the avatar setting and whether the
        // line limit applies.
        portraitLiveRoom = server.isPortraitLiveRoom();
        languageManager = server.getLanguageManager();
        commentDataManager = server.getCommentDataManager();
        commentConfigModel = commentDataManager.getCommentConfigModel();
        uiConfigManager = server.getUiConfigManager();
        uiConfigModel = uiConfigManager.getUiConfigModel();
        // Registration happens here and again in onAttachedToWindow; unregisterWork runs on
        // detach.
        registerWork();
        configCustomSetting();
    }

    private void registerWork() {
        // If any one manager is missing, none of the three listeners is added, so registration
        // stays all-or-nothing.
        if (commentDataManager == null || uiConfigManager == null || languageManager == null) {
            return;
        }
        commentDataManager.getCommentConfigObserver().addListener(commentConfigListener);
        uiConfigManager.getDataObserver().addListener(uiConfigListener);
        languageManager.addListener(this);
    }

    private void unregisterWork() {
        if (commentDataManager == null || uiConfigManager == null || languageManager == null) {
            return;
        }
        commentDataManager.getCommentConfigObserver().removeListener(commentConfigListener);
        uiConfigManager.getDataObserver().removeListener(uiConfigListener);
        languageManager.removeListener(this);
    }


    /**
     * Picks the comment colour: system messages use the welcome colour when it is non-zero, and
     * everything else uses the UI-config comment colour.
     */
    private void updateCommentTextConfig() {
        if (commentModel == null) {
            return;
        }
        int tempFontColor = uiConfigModel.getCommentFontColor();
        if (commentModel.isSystemMsg() && customSettings.getWelcomeMsgFontColor() != 0) {
            tempFontColor = customSettings.getWelcomeMsgFontColor();
        }

        tagConfig.update(mHostTagFontSize, mHostTagFontStyle);
        nickNameConfig.update(uiConfigModel.getNickNameFontColor(), mCommentNicknameFontSize, mCommentNicknameFontStyle);
        hostCommentConfig.update(uiConfigModel.getHostCommentColor(), mCommentFontSize, mCommentFontStyle);
        commonCommentConfig.update(tempFontColor, mCommentFontSize, mCommentFontStyle);
    }

    protected void initView() {
        // Inflated without attaching, so it can be added below with explicit wrap-content
        // parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.tvu_portrait_comment_item, this, false);
        portraitCommentItemBinding = DataBindingUtil.bind(view);
        portraitCommentItemBinding.setCommentConfig(commentConfigModel);
        avatarIV = portraitCommentItemBinding.avatarImageView;
        cardViewLayout = portraitCommentItemBinding.commentItemCv;
        contentTV = portraitCommentItemBinding.content;
        thumbIV = portraitCommentItemBinding.thumbBtn;
        contentImageLayout = portraitCommentItemBinding.contentImageLayout;
        contentIV = portraitCommentItemBinding.contentImageview;
        uploadStatusIV = portraitCommentItemBinding.uploadingStatusIcon;
        addView(view, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Runs after the view fields are assigned, since it needs contentIV and uploadStatusIV.
        setImageCLickListener();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerWork();
        if (uploadStatusIV != null) {
            // Restarts the spinner after re-attach only while the upload is still in progress and
            // no animation is set, so a running rotation is not started twice.
            if (commentModel != null && commentModel.getLocalUploadStatus() == SingleCommentModel.UPLOAD_STATUS_UPLOADING && uploadStatusIV.getAnimation() == null) {
                uploadStatusIV.setImageResource(R.drawable.tvu_svg_loading_icon);
                UIUtil.startRotateAnim(uploadStatusIV);
            }
        }
        if (portraitCommentItemBinding != null) {
            // Rebinds the model that the detach handler cleared, so bound expressions show the
            // current comment again.
            portraitCommentItemBinding.setCommentModel(commentModel);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the listeners so a detached row no longer reacts to shared config changes.
        unregisterWork();
        if (portraitCommentItemBinding != null) {
            portraitCommentItemBinding.setCommentModel(null);
        }
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int languageIndex, Properties properties) {
        // Language changes affect only the text, so the avatar, card and image are left alone.
        updateContentTV();
    }

    /**
     * Only the theme flag is handled here; subclasses can override to react to other properties.
     */
    protected void onUIConfigChanged(int propertyId) {
        if (propertyId == BR.isLightTheme) {
            setThumbedImageStyle(thumbIV);
        }
    }

    protected void setImageCLickListener() {
        if (contentIV == null || uploadStatusIV == null) {
            return;
        }
        // The model is read at click time, so taps follow the latest bound comment; a BAD image
        // opens nothing, and other states open the large URL as a one-item viewer at index 0.
        contentIV.setOnClickListener((v) -> {
            if (commentModel.getLocalUploadStatus() == SingleCommentModel.UPLOAD_STATUS_BAD) {
                return;
            }
            ImageViewerDialog dialog = new ImageViewerDialog(v.getContext(), Collections.singletonList(commentModel.getBigImageUrl()), 0);
            dialog.show();
        });
        // Only FAIL and BAD states show the localized "send_image_fail" toast; taps in other
        // states do nothing.
        uploadStatusIV.setOnClickListener((v) -> {
            if (commentModel.getLocalUploadStatus() == SingleCommentModel.UPLOAD_STATUS_FAIL || commentModel.getLocalUploadStatus() == SingleCommentModel.UPLOAD_STATUS_BAD) {
                ToastUtil.displayToast(languageManager.getCurProperties().getProperty("send_image_fail"));
            }
        });
    }

    /**
     * A custom icon model takes priority and is chosen by theme; otherwise the light or dark
     * resource is used.
     */
    public void setThumbIcon(ImageView iv, BDThemeIconModel icon, int defaultLight, int defaultDark) {
        if (icon != null) {
            iv.setImageDrawable(uiConfigManager.getUiConfigModel().isLightTheme() ? icon.getLightModeIcon() : icon.getDarkModeIcon());
        } else {
            if (uiConfigManager.getUiConfigModel().isLightTheme()) {
                iv.setImageResource(defaultLight);
            } else {
                iv.setImageResource(defaultDark);
            }
        }
    }

    public void setThumbedImageStyle(ImageView iv) {
        if (iv == null || commentModel == null) {
            return;
        }
        // The liked default uses the same resource for both themes, while the unliked default has
        // separate light and dark resources.
        if (commentModel.isThumbed()) {
            setThumbIcon(iv, CustomSettings.Holder.mSettings.getCommentLikedIcon(), R.drawable.tvu_comment_has_thumbed_up_icon, R.drawable.tvu_comment_has_thumbed_up_icon);
        } else {
            setThumbIcon(iv, CustomSettings.Holder.mSettings.getCommentLikeIcon(), R.drawable.tvu_comment_thumb_up_black_icon, R.drawable.tvu_comment_thumb_up_icon);

        }
    }

    /**
     * A null model leaves every sub-view showing whatever it last displayed.
     */
    public void updateAllViews() {
        if (commentModel == null) {
            return;
        }
        updateAvatarIV();
        updateCardViewLayout();
        updateContentTV();
        updateContentIVAndStatusIcon();
        setThumbedImageStyle(thumbIV);
    }

    protected void updateAvatarIV() {
        if (avatarIV == null || commentModel == null) {
            return;
        }
        // The avatar setting depends on orientation, but system messages never show an avatar.
        boolean shouldShowAvatar = portraitLiveRoom ? customSettings.getPortraitCommentShouldShowAvatar() : customSettings.getLandscapeCommentShouldShowAvatar();
        if (commentModel.isSystemMsg()) {
            shouldShowAvatar = false;
        }

        if (!shouldShowAvatar) {
            avatarIV.setVisibility(View.GONE);
            return;
        }
        Drawable avatarDrawable = null;
        int placeHolderRes = R.mipmap.tvu_avatar;
        // Presenters get the host default drawable and the host placeholder; everyone else gets
        // the comment default and the generic placeholder.
        if (commentModel.isPresenter()) {
            avatarDrawable = customSettings.getHostDefaultAvatar();
            placeHolderRes = R.mipmap.tvu_avatar_host;
        } else {
            avatarDrawable = customSettings.getCommentDefaultAvatar();
        }
        // A recycled bitmap cannot be drawn, so its drawable is dropped and the placeholder
        // resource is used instead.
        if (avatarDrawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) avatarDrawable).getBitmap();
            if (bitmap != null && bitmap.isRecycled()) {
                avatarDrawable = null;
            }
        }

        String avatarUrl = commentModel.getAvatarUrl();
        // With a URL, the image loader fetches it and shows the drawable or resource as its
        // placeholder; without one, that fallback is set directly.
        if (!StringUtils.isEmpty(avatarUrl)) {
            ImageLoad imageLoad = ImageLoadWrapper.getImageLoad(avatarUrl, avatarIV);
            if (avatarDrawable != null) {
                imageLoad.setPlaceholderDrawable(avatarDrawable);
            } else {
                imageLoad.setPlaceholderResId(placeHolderRes);
            }
            imageLoad.startLoad();
        } else {
            if (avatarDrawable != null) {
                avatarIV.setImageDrawable(avatarDrawable);
            } else {
                avatarIV.setImageResource(placeHolderRes);
            }
        }

        // Reached only on the show path, so a row that was hidden earlier becomes visible again
        // when reused.
        avatarIV.setVisibility(View.VISIBLE);
    }

    protected void updateCardViewLayout() {
        if (commentModel == null || cardViewLayout == null) {
            return;
        }
        int cardViewColor = uiConfigModel.getCommentCardBgColor();

        // 如果是主持人的评论，且开发者单独设置了他们的背景颜色，显示开发者设置的颜色
        if (commentModel.isPresenter() && customSettings.getHostCommentBackgroundColor() != 0) {
            cardViewColor = customSettings.getHostCommentBackgroundColor();
        }

        // Runs on every UI colour change, so the host override is re-applied over the new theme
        // colour each time.
        cardViewLayout.setCardBackgroundColor(cardViewColor);
    }

    /**
     * A null model clears the binding, but updateAllViews then returns early, so the old visuals
     * remain.
     */
    public void updateCommentModel(SingleCommentModel model) {
        this.commentModel = model;
        if (portraitCommentItemBinding != null) {
            portraitCommentItemBinding.setCommentModel(model);
        }
        updateAllViews();
    }

    protected void updateContentIVAndStatusIcon() {
        if (commentModel == null || contentImageLayout == null) {
            return;
        }
        // Non-image comments hide the whole image block, including the status icon.
        if (commentModel.getContentType() != SingleCommentModel.CONTENT_TYPE_IMAGE) {
            contentImageLayout.setVisibility(View.GONE);
        } else {
            contentImageLayout.setVisibility(VISIBLE);
            // A BAD upload shows a fixed broken-image resource instead of loading the small URL.
            if (commentModel.getLocalUploadStatus() == SingleCommentModel.UPLOAD_STATUS_BAD) {
                contentIV.setImageResource(R.drawable.tvu_svg_bad_image);
            } else {
                UIUtil.loadImage(contentIV, commentModel.getSmallImageUrl());
            }
            // NONE and SUCCESS hide the icon, UPLOADING shows a spinning loader, and every other
            // status stops any rotation and shows the failure icon.
            if (commentModel.getLocalUploadStatus() == SingleCommentModel.UPLOAD_STATUS_NONE || commentModel.getLocalUploadStatus() == SingleCommentModel.UPLOAD_STATUS_SUCCESS) {
                uploadStatusIV.setVisibility(View.GONE);
            } else {
                uploadStatusIV.setVisibility(View.VISIBLE);
                if (commentModel.getLocalUploadStatus() == SingleCommentModel.UPLOAD_STATUS_UPLOADING) {
                    uploadStatusIV.setImageResource(R.drawable.tvu_svg_loading_icon);
                    UIUtil.startRotateAnim(uploadStatusIV);
                } else {
                    uploadStatusIV.clearAnimation();
                    uploadStatusIV.setImageResource(R.drawable.tvu_svg_upload_fail_icon);
                }
            }

        }

    }

    protected void updateContentTV() {
        if (commentModel == null || contentTV == null) {
            return;
        }
        // Refreshes the role styles first, so colours and sizes reflect the latest settings and UI
        // config.
        updateCommentTextConfig();
        final String nickName = commentModel.getNickname();
        String rawContentText = commentModel.getContent();
        // Emoji are converted on the content alone, before the nickname prefix is added.
        SpannableString contentSpanString = EmojiManager.getInstance().parseEmoJi(contentTV, rawContentText);

        String formatNickName = nickName;
        // Nicknames longer than 15 characters are cut: a 20-character name becomes its first 15
        // characters plus "...", 18 characters in all.
        if (formatNickName.length() > 15) {
            formatNickName = formatNickName.substring(0, 15) + "...";
        }
        // Marks the end of the displayed name. For "Alice" this is 5: the audience text "Alice: "
        // puts ':' at index 5, and host or system text "Alice " puts the space there, so [0,6) is
        // the name part and content styling starts at 6.
        int tagLastIndex = formatNickName.length();
        // Host and system rows end the name with a single space and render it as a tag; audience
        // rows add ": " after the name.
        SpannableString avatarSpanString = new SpannableString(String.format("%s ", formatNickName));
        if (!commentModel.isSystemMsg() && !commentModel.isPresenter()) {
            avatarSpanString = new SpannableString(String.format("%s: ", formatNickName));
        }

        // Name and content become one spannable, so all later ranges index into this combined
        // text.
        SpannableString contentSpannable = SpannableString.valueOf(new SpannableStringBuilder(avatarSpanString).append(contentSpanString));
        TagSpan clickableHostSpan;
        // System tags are outlined in the comment colour, and host tags below are outlined in the
        // host colour.
        if (commentModel.isSystemMsg()) {
            clickableHostSpan = new TagSpan(commonCommentConfig.fontColor, commonCommentConfig.fontColor, SizeUtils.dp2px(5), SizeUtils.dp2px(1), 0, SizeUtils.dp2px(4), SizeUtils.dp2px(4), tagConfig.fontSize, contentTV.getTextSize());
            clickableHostSpan.setStroke(true);
        } else if (!commentModel.isPresenter()) {
            clickableHostSpan = new TagSpan(commonCommentConfig.fontColor, commonCommentConfig.fontColor, SizeUtils.dp2px(3), 0, 0, SizeUtils.dp2px(4), SizeUtils.dp2px(2), tagConfig.fontSize, contentTV.getTextSize());
        } else {
            // An alpha of 102 out of 255 gives the host tag a background at about 40% opacity of
            // the host comment colour.
            int color40 = ColorUtils.setAlphaComponent(hostCommentConfig.fontColor, 102);
            clickableHostSpan = new TagSpan(color40, hostCommentConfig.fontColor, SizeUtils.dp2px(5), SizeUtils.dp2px(1), 0, SizeUtils.dp2px(4), SizeUtils.dp2px(4), tagConfig.fontSize, contentTV.getTextSize());
            clickableHostSpan.setStroke(true);
        }
        //整体avatar和内容都可点击
        setOnClickListener(commentModel::onItemClick);
        // Both the whole row and the full text range route taps to the model's item click.
        PatternUtil.customTextClick(contentSpannable, contentTV, 0, contentSpannable.length(), commentModel::onItemClick);

        //不同类型设置不同span
        if (commentModel.isPresenter()) {
            //设置host tag
            contentSpannable.setSpan(clickableHostSpan, 0, tagLastIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            //设置host tag 字体
            contentSpannable.setSpan(new CustomTypeFaceSpan(tagConfig.fontStyle), 0, tagLastIndex + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            //设置主持人评论内容的颜色
            ForegroundColorSpan commentColorSpan = new ForegroundColorSpan(hostCommentConfig.fontColor);
            // Host content runs from just after the tag separator to the end, in the host comment
            // colour.
            contentSpannable.setSpan(commentColorSpan, tagLastIndex + 1, contentSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            // Links are matched in host text always, in audience text only when the setting
            // allows, and in system text always.
            PatternUtil.urlMatch(contentSpannable, contentTV);
        } else if (!commentModel.isSystemMsg()) {
            //设置观众评论内容颜色
            ForegroundColorSpan commentColorSpan = new ForegroundColorSpan(commonCommentConfig.fontColor);
            contentSpannable.setSpan(commentColorSpan, tagLastIndex + 1, contentSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            if (customSettings.isAudienceCommentLinkClickable()) {
                PatternUtil.urlMatch(contentSpannable, contentTV);
            }
        } else {
            //设置系统通知tag
            contentSpannable.setSpan(clickableHostSpan, 0, tagLastIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            //设置系统通知正文颜色
            ForegroundColorSpan commentColorSpan = new ForegroundColorSpan(commonCommentConfig.fontColor);
            contentSpannable.setSpan(commentColorSpan, tagLastIndex + 1, contentSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            PatternUtil.urlMatch(contentSpannable, contentTV);
        }

        //非系统通知且设置了跳转监听时匹配昵称
        if (!commentModel.isSystemMsg() && customSettings.getRedirectPageListener() != null) {
            // Makes the truncated nickname a link only for non-system comments and only when a
            // redirect listener is configured.
            PatternUtil.nickNameMatch(contentSpannable, formatNickName, commentModel, contentTV);
        }

        // 设置昵称属性
        contentSpannable.setSpan(new ForegroundColorSpan(nickNameConfig.fontColor), 0, tagLastIndex + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Nickname colour, size and typeface cover the name plus its separator for every comment
        // type; AbsoluteSizeSpan takes whole pixels, so the size is truncated.
        contentSpannable.setSpan(new AbsoluteSizeSpan((int) nickNameConfig.fontSize), 0, tagLastIndex + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        contentSpannable.setSpan(new CustomTypeFaceSpan(nickNameConfig.fontStyle), 0, tagLastIndex + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // 设置评论内容属性
        contentSpannable.setSpan(new AbsoluteSizeSpan(((int) commonCommentConfig.fontSize)), tagLastIndex + 1, contentSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Content size and typeface come from commonCommentConfig for every type;
        // hostCommentConfig is filled with the same size and style, so host text matches.
        contentSpannable.setSpan(new CustomTypeFaceSpan(commonCommentConfig.fontStyle), tagLastIndex + 1, contentSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);


        // The line limit applies only in portrait rooms and only when it is non-zero; landscape
        // rows keep the TextView's own limit.
        if (portraitLiveRoom) {
            // 竖屏
            if (customSettings.getPortraitCommentLineCount() != 0) {//不等于0才生效
                contentTV.setMaxLines(customSettings.getPortraitCommentLineCount());
            }
        }

        // The text is set before the customize hook, so a listener receives the rendered view and
        // can still change it.
        contentTV.setText(contentSpannable);
        // The hook gets a new SpannableStringBuilder built from the spannable rather than the
        // spannable itself.
        CommentCustomizeListener.invokeOnCustomizeCommentContent(server, commentModel, new SpannableStringBuilder(contentSpannable), contentTV);
    }


}
