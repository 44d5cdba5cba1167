/*
 * Queues user-join and gift-comment notices and shows them one at a time. The join and
 * gift-comment callbacks append an AnimData entry and call notifyAnim. If no animation is running,
 * notifyAnim takes the head entry, rebuilds the child layout for its type, and plays a slide-in
 * followed by a hold. When that set ends, the running flag clears and notifyAnim runs again, which
 * drains the queue. The queue methods synchronize on the view, and a message switch that turns
 * entry messages off drops the queued join entries and hides the view.
 */
package com.bytedance.live.sdk.player.view.noticeViews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bytedance.live.sdk.util.ServerUtil;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.SpanUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.UIConfigModel;
import com.bytedance.live.sdk.player.model.vo.GiftCommentSendMsg;
import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;
import com.bytedance.live.sdk.player.model.vo.generate.MessageSwitch;
import com.bytedance.live.sdk.util.UIUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;

// 处理动画和布局展示
// 入场
public class CommentNoticeView extends BaseNoticeView {

    /**
     * Reassigned each time the join layout is inflated.
     */
    TextView textView;

    int contentColor;
    boolean isFusionMode;
    int nickNameColor;
    LayoutInflater layoutInflater;

    /**
     * The last joined user, stored even while join messages are forbidden so the text can be
     * rebuilt later.
     */
    LiveUser userInfo;
    Animator inAnim;
    /**
     * Slide-in length in milliseconds.
     */
    final int animDuration = 200;
    boolean forbidJoinRoomMsg;

    /**
     * FIFO queue of pending notices, appended at the tail and taken from index 0.
     */
    private final List<AnimData> animDataList = new LinkedList<>();
    /**
     * Set when playAnim starts a set and cleared when it ends; notifyAnim returns while it is
     * true. It is assigned in init, not at declaration, because init runs from the base
     * constructor.
     */
    private AtomicBoolean isRunning;

    public CommentNoticeView(Context context) {
        this(context, null);
    }

    public CommentNoticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void init() {
        super.init();
        isRunning = new AtomicBoolean(false);
        layoutInflater = LayoutInflater.from(getContext());
        // Inflates the join layout once during construction, which also hides the view until the
        // first notice plays.
        updateJoinRoomViewLayout();
        // One animator is shared by every play. It moves the view from 24dp below up to its
        // resting place over animDuration, and onUpdateMessageSwitch can cancel it.
        inAnim = ObjectAnimator.ofFloat(this, "translationY", new float[]{SizeUtils.dp2px(24), 0}).setDuration(animDuration);
    }

    private synchronized void playAnim(AnimData animData) {
        setVisibility(View.VISIBLE);
        isRunning.set(true);

        // Animates translationX from 0 to 0, so nothing moves. It only keeps the notice on screen
        // for stayAnimTime.
        ObjectAnimator stayAnim = ObjectAnimator.ofFloat(this, "translationX", 0, 0);

        stayAnim.setDuration(animData.stayAnimTime);

        AnimatorSet set = new AnimatorSet();
        // The slide-in runs first, then the hold. For example, 200 ms plus 300 ms gives 500 ms per
        // notice of either type.
        set.playSequentially(inAnim, stayAnim);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Clears the flag before notifyAnim, or notifyAnim would see a running animation
                // and stall the queue.
                isRunning.set(false);
                notifyAnim();
            }
        });
    }

    public synchronized void notifyAnim() {
        if (isRunning.get()) {
            return;
        }
        if (animDataList.isEmpty()) {
            return;
        }
        // Removing the head means each queued notice plays exactly once.
        AnimData animData = animDataList.remove(0);
        if (animData.type == AnimData.TYPE_GIFT_COMMENT) {
            updateGiftCommentView(animData.giftCommentSendMsg);
        } else if (animData.type == AnimData.TYPE_USER_JOIN_COMMENT) {
            // Re-inflates the join layout because a gift notice may have replaced the children.
            updateJoinRoomViewLayout();
            updateJoinRoomText();
        }
        playAnim(animData);
    }


    private synchronized void updateJoinRoomText() {
        // Returns silently before any user has joined or before the language properties arrive.
        if (userInfo == null || properties == null) {
            return;
        }
        String nickName =userInfo.getNickname() + " ";
        CustomSettings mSettings = CustomSettings.Holder.mSettings;
        String text = properties.getProperty("joined_liveroom");

        // A zero in CustomSettings means unset, so the UI-config color is used. For example, a
        // settings nickname color of 0 falls back to nickNameColor.
        int itemTextNickNameColor = mSettings.getJoinRoomMsgNicknameColor() != 0 ? mSettings.getJoinRoomMsgNicknameColor() : nickNameColor;
        int itemTextContentColor = mSettings.getJoinRoomMsgContentColor() != 0 ? mSettings.getJoinRoomMsgContentColor() : contentColor;

        SpanUtils spanUtils = SpanUtils.with(textView)
                .append(nickName)
                .setForegroundColor(itemTextNickNameColor)
                .append(text)
                .setForegroundColor(itemTextContentColor);
        spanUtils.create();
    }

    private synchronized void updateJoinRoomViewLayout() {
        // Clears any gift layout before the join layout is inflated.
        removeAllViews();
        UIConfigModel uiConfigModel = uiConfigManager.getUiConfigModel();
        contentColor = uiConfigModel.getCommentFontColor();
        nickNameColor = uiConfigModel.getNickNameFontColor();
        isFusionMode = server.isLandLiveRoom();

        // Stays hidden until playAnim makes it visible.
        setVisibility(View.GONE);

        layoutInflater.inflate(R.layout.tvu_view_joinroom_notice, this, true);

        textView = findViewById(R.id.textview);

        CardView cardView = findViewById(R.id.comment_item_cv);
        // A value of 0 means no custom background, so the card keeps the color from its layout.
        int bgColor = CustomSettings.Holder.mSettings.getCommentItemBgColor();
        if (cardView != null && bgColor != 0) {
            cardView.setCardBackgroundColor(bgColor);
        }
    }

    @Override
    public void onDataChanged(UIConfigModel value, int position) {
        // Only the two font-color properties trigger a rebuild; other UI-config changes are
        // ignored.
        if (position == BR.nickNameFontColor || position == BR.commentFontColor) {
            contentColor = value.getCommentFontColor();
            nickNameColor = value.getNickNameFontColor();
            updateJoinRoomText();
        }
    }

    // 用户进入
    @Override
    public void onUserJoinNotice(LiveUser userInfo) {
        // Stored before the forbid check, so re-enabling later still has a user to show.
        this.userInfo = userInfo;
        if (forbidJoinRoomMsg) {
            return;
        }
        AnimData animData = new AnimData(AnimData.TYPE_USER_JOIN_COMMENT);
        // Hold time in milliseconds after the slide-in.
        animData.stayAnimTime = 300;
        animDataList.add(animData);
        notifyAnim();
    }

    // 礼物评论
    @Override
    public void onGiftCommentNotice(GiftCommentSendMsg giftCommentSendMsg) {
        // Gift comments are dropped while gift reward is disabled.
        if (!giftRewardManager.getGiftRewardModel().isEnableGiftReward()) {
            return;
        }
        super.onGiftCommentNotice(giftCommentSendMsg);
        AnimData animData = new AnimData(giftCommentSendMsg);
        animData.stayAnimTime = 300;
        animDataList.add(animData);
        notifyAnim();
    }


    /**
     * Inflates the gift layout and fills in the nickname, localized verb, gift name, image and
     * count. It uses properties with no null check, so the language must already be set.
     */
    public void updateGiftCommentView(GiftCommentSendMsg giftCommentSendMsg) {
        removeAllViews();
        UIConfigModel uiConfigModel = uiConfigManager.getUiConfigModel();
        layoutInflater.inflate(R.layout.tvu_view_gift_comment_notice, this, true);

        TextView nickNameTv = findViewById(R.id.nick_name);
        nickNameTv.setTextColor(uiConfigModel.getNickNameFontColor());
        TextView giftNameTv = findViewById(R.id.gift_name);
        ImageView giftImage = findViewById(R.id.gift_image);
        TextView giftCountTv = findViewById(R.id.gift_count);

        nickNameTv.setText(giftCommentSendMsg.getExtra().getUser().getNickname());
        String gift = StringUtils.lowerFirstLetter(properties.getProperty("gift_send")).replace("d", "t");
        giftNameTv.setText(gift + " " + giftCommentSendMsg.getExtra().getGiftRewardInfo().getGiftName());

        UIUtil.loadImage(giftImage, giftCommentSendMsg.getExtra().getGiftRewardInfo().getGiftImage());
        // Appending an empty string turns the numeric count into text.
        giftCountTv.setText(giftCommentSendMsg.getExtra().getGiftRewardInfo().getGiftCount() + "");
    }


    @Override
    protected void onUpdateMessageSwitch(MessageSwitch messageSwitch) {
        // 用户上线通知
        boolean isEntryMessageEnable = !ServerUtil.is(messageSwitch.getIsEntryMessageEnable());
        // Acts only on a change, so repeated polls with the same switch do nothing.
        if (forbidJoinRoomMsg != isEntryMessageEnable) {
            forbidJoinRoomMsg = isEntryMessageEnable;
            if (forbidJoinRoomMsg) {
                // Locks the view like the queue methods do, so notifyAnim cannot take from the
                // list while entries are being removed.
                synchronized (this) {
                    Iterator<AnimData> iterator = animDataList.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().type == AnimData.TYPE_USER_JOIN_COMMENT) {
                            iterator.remove();
                        }
                    }
                }
                // Stops a slide-in that is in progress before hiding the view.
                inAnim.cancel();
                setVisibility(View.GONE);
            } else {
                // If no user has been seen there is nothing to show, so the view stays hidden.
                if (userInfo == null) {
                    return;
                }
                setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE lang, int langRes, Properties pro) {
        super.onLanguageChanged(lang, langRes, pro);
        // Rebuilds the join text with the strings of the new language.
        updateJoinRoomText();
    }
}
