/*
 * Shows a one-line notice of a user joining the live room: the nickname and a localized joined
 * text, each in its own color, sliding up into place on every join. Colors come from
 * CustomSettings when set there (nonzero), otherwise from the UI config, which can change them
 * later through data-change callbacks. The server's message switch can hide the notice, and while
 * it is hidden, join events update the text but play no animation.
 */
package com.bytedance.live.sdk.player.view.noticeViews;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.SpanUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.data.PageShowState;
import com.bytedance.live.sdk.player.model.UIConfigModel;
import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;
import com.bytedance.live.sdk.player.model.vo.generate.MessageSwitch;
import com.bytedance.live.sdk.util.ServerUtil;

import java.util.Properties;

public class JoinRoomNoticeView extends BaseNoticeView {
    /**
     * Slide-in length in milliseconds.
     */
    final int animDuration = 200;
    TextView textView;
    Animator inAnim;
    boolean forbidJoinRoomMsg;
    LiveUser userInfo;
    int contentColor;
    int nickNameColor;
    boolean isFusionMode;

    public JoinRoomNoticeView(Context context) {
        this(context, null);
    }

    public JoinRoomNoticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JoinRoomNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Cancelling first makes a join that arrives mid-slide restart from the 24dp offset.
     */
    private void playAnim() {
        setVisibility(View.VISIBLE);
        inAnim.cancel();
        inAnim.start();
    }

    private void updateText() {
        // The text stays unchanged until both a joined user and localized strings exist.
        if (userInfo == null || properties == null) {
            return;
        }
        String nickname = userInfo.getNickname() + " ";
        CustomSettings customSettings = CustomSettings.Holder.mSettings;
        String joinedLiveRoom = properties.getProperty("joined_liveroom");
        // A custom color of 0 means unset, so e.g. a 0 custom nickname color falls back to the UI
        // config's nickname color.
        int currentNickNameColor = customSettings.getJoinRoomMsgNicknameColor() != 0 ? customSettings.getJoinRoomMsgNicknameColor() : this.nickNameColor;
        int currentCommentColor = customSettings.getJoinRoomMsgContentColor() != 0 ? customSettings.getJoinRoomMsgContentColor() : this.contentColor;
        SpanUtils.with(textView)
                .append(nickname).setForegroundColor(currentNickNameColor)
                .append(joinedLiveRoom).setForegroundColor(currentCommentColor)
                .create();
    }

    @Override
    protected void init() {
        super.init();
        UIConfigModel uiConfigModel = uiConfigManager.getUiConfigModel();
        contentColor = uiConfigModel.getCommentFontColor();
        nickNameColor = uiConfigModel.getNickNameFontColor();
        isFusionMode = PageShowState.isPageExist("FusionPlayerActivity");
        // Hidden until the first join notice arrives.
        setVisibility(View.GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.tvu_view_joinroom_notice, this, true);
        textView = findViewById(R.id.textview);
        CardView cardView = findViewById(R.id.comment_item_cv);
        //评论区域背景颜色设置
        int uiConfigJoinCommentBgColor = CustomSettings.Holder.mSettings.getCommentItemBgColor();
        if (cardView != null && uiConfigJoinCommentBgColor != 0) {
            cardView.setCardBackgroundColor(uiConfigJoinCommentBgColor);
        }

        // Moves the view from 24dp below its layout position up to its place.
        inAnim = ObjectAnimator.ofFloat(this, "translationY", SizeUtils.dp2px(24), 0)
                .setDuration(animDuration);
    }

    @Override
    public void onDataChanged(UIConfigModel data, int br) {
        // Only the two font-color fields matter; other UI config changes are ignored.
        if (br == BR.nickNameFontColor || br == BR.commentFontColor) {
            contentColor = data.getCommentFontColor();
            nickNameColor = data.getNickNameFontColor();
            updateText();
        }
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int code, Properties properties) {
        super.onLanguageChanged(language, code, properties);
        updateText();
    }

    @Override
    protected void onUpdateMessageSwitch(MessageSwitch muteData) {
        // Entry messages are forbidden when the switch's entry flag, as read by ServerUtil.is, is
        // off.
        boolean forbidJoinRoomMsg = !ServerUtil.is(muteData.getIsEntryMessageEnable());
        // Acts only when the setting flips, so repeated identical switch updates do nothing.
        if (this.forbidJoinRoomMsg != forbidJoinRoomMsg) {
            this.forbidJoinRoomMsg = forbidJoinRoomMsg;
            if (this.forbidJoinRoomMsg) {
                inAnim.cancel();
                setVisibility(View.GONE);
            } else if (userInfo != null) {
                setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onUserJoinNotice(LiveUser userInfo) {
        this.userInfo = userInfo;
        updateText();
        if (!forbidJoinRoomMsg) {
            playAnim();
        }
    }
}
