/*
 * An input field that sends a text comment when the keyboard's send action fires, and that shows
 * itself in response to event bus messages. While attached it is registered on the server's event
 * bus. SHOW_INPUT_COMMENT_DIALOG makes it visible after a login check, and if the message carries
 * a comment it adds an "@nickname " prefix and keeps a SendCommentModel in the view tag.
 * INPUT_HEIGHT_CHANGED lifts the field above the keyboard, or hides it when the height is 0. On
 * send, the tagged model (or a new one) takes the text and goes to CommentDataManager, and the
 * field then clears and hides itself.
 */
package com.bytedance.live.sdk.player.view.comment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

import com.bytedance.live.common.utils.KeyboardUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.BusHelper;
import com.bytedance.live.sdk.player.logic.CommentDataManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.UserManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.SendCommentModel;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.model.vo.response.SendCommentResponse;

public class SendCommentEditText extends AppCompatEditText {
    ServiceApi serviceApi;
    LanguageManager languageManager;
    CommentDataManager commentDataManager;
    EventBus eventBus;
    UserManager userManager;
    private SendCommentModel sendCommentModel;

    public SendCommentEditText(Context context) {
        super(context);
        init();
    }

    public SendCommentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SendCommentEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        TVULiveRoomServer server = TVULiveRoomServer.Holder.getServer();
        serviceApi = server.getServiceApi();
        userManager = server.getUserManager();
        commentDataManager = server.getCommentDataManager();
        eventBus = server.getEventBus();
        languageManager = server.getLanguageManager();
        // 设置监听器
        setOnEditorActionListener((v, actionId, event) -> {
            // 判断是否根据键码事件回车
            if (actionId == EditorInfo.IME_ACTION_SEND ||
                    (actionId == EditorInfo.IME_ACTION_DONE && event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // A null Editable leaves the action unhandled (returns false), so the default
                // editor handling applies.
                if (getText() == null) {
                    return false;
                }
                // Empty text consumes the action but sends nothing, and the field and keyboard
                // stay as they are.
                if (StringUtils.isEmpty(getText().toString())) {
                    return true;
                }

                // The tag carries the reply state set in onEvent; reusing it keeps the nicknames
                // added for a reply.
                if (getTag() != null && getTag() instanceof SendCommentModel) {
                    sendCommentModel = (SendCommentModel) getTag();
                } else {
                    sendCommentModel = new SendCommentModel();
                }

                if (sendCommentModel != null) {
                    sendCommentModel.setOriginContent(getText().toString());
                    // Called after setOriginContent, so it works on the text just typed, including
                    // any "@nickname " prefix.
                    sendCommentModel.handleReplyCommentData();
                    sendComment(sendCommentModel);
                }
                // Clearing the tag means the next comment starts with no reply target; the field
                // then loses focus, hides, empties, and drops the keyboard.
                setTag(null);
                clearFocus();
                setVisibility(GONE);
                getText().clear();
                KeyboardUtils.hideSoftInput(this);
                return true;
            }
            return false;
        });
    }


    /**
     * 发送评论
     *
     * @param sendCommentModel
     */
    private void sendComment(SendCommentModel sendCommentModel) {
        commentDataManager.sendComment(sendCommentModel, new ServiceApi.ResultCallback<SendCommentResponse>() {
            @Override
            public void onSuccess(SendCommentResponse msg) {

            }

            @Override
            public void onFailed(int code, String msg) {
                // Code -102 gets the frequency tip; every other failure shows the generic
                // "comment_failed" text.
                if (code != -102) {
                    ToastUtil.displayToast(languageManager.getCurProperties().getProperty("comment_failed"));
                } else {
                    showFrequencyTip(languageManager);
                }
            }
        });
    }

    /**
     * The custom interval tip holds one entry per language, separated by "|", and the entry is
     * picked by the current language index. For example, "A|B" gives "B" for index 1 and falls
     * back to "A" for index 3. When no custom tip is set, the language property text is used.
     */
    public static void showFrequencyTip(LanguageManager languageManager) {
        int idx = CustomSettings.Holder.mSettings.getCurLanguageIdx(languageManager.getCurrentLanguage().value);
        String commentFrequentTip = null;
        if (CustomSettings.Holder.mSettings.getCommentIntervalTip() != null) {
            String[] split = CustomSettings.Holder.mSettings.getCommentIntervalTip().split("\\|");
            if (idx < split.length) {
                commentFrequentTip = split[idx];
            } else {
                commentFrequentTip = split[0];
            }
        }
        ToastUtil.displayToast(commentFrequentTip == null ? languageManager.getCurProperties().getProperty("comment_too_frequent_try_latter") : commentFrequentTip);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The view receives bus events only while it is attached.
        BusHelper.register(eventBus, this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusHelper.unRegister(eventBus, this);
    }

    @Subscribe
    public void onEvent(MessageWrapper wrapper) {
        switch (wrapper.mCode) {
            case SHOW_INPUT_COMMENT_DIALOG:
                // When comments are disabled, the user only gets a toast and the field stays
                // hidden.
                if (serviceApi.isCommentEnabled()) {
                    userManager.doJobAfterLogin(login -> {
                        if (login) {
                            setVisibility(VISIBLE);
                            // The soft keyboard is requested 60 ms after the field becomes
                            // visible, not at once.
                            postDelayed(() -> KeyboardUtils.showSoftInput(SendCommentEditText.this), 60);
                            // Non-null data is the comment being replied to. For example, replying
                            // to nickname N while the field holds "hi" produces "@N hi", with the
                            // cursor at the end and the model stored back in the tag.
                            if (wrapper.mData != null) {
                                if (getTag() != null && getTag() instanceof SendCommentModel) {
                                    sendCommentModel = (SendCommentModel) getTag();
                                } else {
                                    sendCommentModel = new SendCommentModel();
                                }
                                SingleCommentModel replyComment = (SingleCommentModel) wrapper.mData;
                                sendCommentModel.addNickName(replyComment.getNickname());
                                setText("@" + replyComment.getNickname() + " " + getText().toString());
                                setSelection(getText().toString().length());
                                setTag(sendCommentModel);
                            }
                        }
                    });
                } else {
                    ToastUtil.displayToast(languageManager.getCurProperties().getProperty("send_comment_no_enable"));
                }
                break;
            case INPUT_HEIGHT_CHANGED:
                // The data is a boxed Integer height.
                int height = (int) wrapper.mData;
                // A height of 0 hides the field and resets its offset. Any other height slides a
                // visible field up by that amount over 300 ms, for example 0 to -800 px for an 800
                // px height.
                if (height == 0) {
                    clearFocus();
                    setVisibility(GONE);
                    setTranslationY(0);
                } else {
                    if (getVisibility() == VISIBLE) {
                        ObjectAnimator.ofFloat(this, "translationY", 0, -height).setDuration(300).start();
                    }
                }
                break;
            default:
                break;
        }
    }
}
