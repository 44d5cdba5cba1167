/*
 * Input bar for sending private chat messages. It starts GONE and appears with the soft keyboard
 * when the chat observer's onNoticeShowEditText fires. The send action posts the trimmed text
 * through the service API, then clears the field, hides the keyboard and hides the bar. An
 * EventBus subscription on input height changes lifts the bar above the keyboard, and hides it
 * when the height drops to 0. The observer, language and bus registrations follow window attach
 * and detach.
 */
package com.bytedance.live.sdk.player.view.privateChat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.bytedance.live.common.utils.KeyboardUtils;
import com.bytedance.live.sdk.util.ServerUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.PrivateChatListener;
import com.bytedance.live.sdk.player.listener.PrivateChatListenerAdapter;
import com.bytedance.live.sdk.player.logic.BusHelper;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.PrivateChatManager;
import com.bytedance.live.sdk.player.logic.UserManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.vo.generate.PrivateChatConfig;
import com.bytedance.live.sdk.player.model.vo.response.StatusResponse;
import com.bytedance.live.sdk.player.view.comment.SendCommentEditText;
import com.bytedance.live.sdk.util.ClickUtil;

import java.util.Properties;

public class SendPrivateChatEditTextView extends FrameLayout implements LanguageManager.LanguageManagerListener {
    Context context;
    /**
     * Prefix of the rate-limit key used in sendComment.
     */
    final String TAG = getClass().getSimpleName();
    ServiceApi serviceApi;
    UserManager userManager;
    PrivateChatManager privateChatManager;
    EditText editText;
    EventBus eventBus;
    LanguageManager languageManager;

    public SendPrivateChatEditTextView(Context context) {
        this(context, null);
    }

    public SendPrivateChatEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    PrivateChatListener privateChatListener = new PrivateChatListenerAdapter() {
        @Override
        public void onNoticeShowEditText() {
            super.onNoticeShowEditText();

            KeyboardUtils.showSoftInput(editText);
            // The visibility change is posted to the view's queue, so it runs after the keyboard
            // has been requested.
            post(() -> setVisibility(View.VISIBLE));
        }

        @Override
        public void onPrivateChatConfigChanged(PrivateChatConfig config) {
            super.onPrivateChatConfigChanged(config);
            editText.setHint(LanguageManager.getLanguageString(config.getTextTip()));
        }
    };

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.tvu_view_send_privatechat_edittext, this, true);
        editText = findViewById(R.id.comment_edit_text);
        setVisibility(GONE);
        TVULiveRoomServer server = TVULiveRoomServer.Holder.getServer();
        serviceApi = server.getServiceApi();
        userManager = server.getUserManager();
        privateChatManager = server.getPrivateChatManager();
        eventBus = server.getEventBus();
        languageManager = server.getLanguageManager();
        editText.setTextColor(CustomSettings.Holder.mSettings.getCommentEditViewTextColor());
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Handles the IME send action, or the done action only when it comes with an Enter key
            // event; the null check covers done actions that carry no event.
            if (actionId == EditorInfo.IME_ACTION_SEND || (actionId == EditorInfo.IME_ACTION_DONE && event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                String comment = editText.getText().toString().trim();

                // Empty or whitespace-only text sends nothing. The action is still consumed, so
                // the bar stays open.
                if (!StringUtils.isEmpty(comment)) {
                    sendComment(comment);
                    editText.clearFocus();
                    editText.getText().clear();
                    KeyboardUtils.hideSoftInput(editText);
                    setVisibility(GONE);
                }

                return true;
            }
            return false;
        });
    }

    private void removeListeners() {
        privateChatManager.getObserver().removeListener(privateChatListener);
        languageManager.removeListener(this);
        BusHelper.unRegister(eventBus, this);
    }

    private void sendComment(String comment) {
        // The config interval is in seconds. With 5, a second send within 5000 ms shows the
        // frequency tip and returns before any request is made.
        long commentInterval = privateChatManager.getPrivateChatConfig().getCommentInterval();

        long interval = commentInterval * 1000;
        if (ClickUtil.isFastDoubleClick(TAG + ":sendComment", interval)) {
            SendCommentEditText.showFrequencyTip(languageManager);
            return;
        }
        ServiceApi.ResultCallback<StatusResponse> callback = new ServiceApi.ResultCallback<StatusResponse>() {
            @Override
            public void onFailed(int errorcode, String errorMsg) {
                // The failure text comes from the current language properties under
                // comment_failed.
                Properties properties = languageManager.getCurProperties();
                ToastUtil.displayToast(properties.getProperty("comment_failed"));
            }

            @Override
            public void onSuccess(StatusResponse o) {
                int status = o.getResult().getStatus();
                // Statuses that pass ServerUtil.is need no action. Among rejected ones, only 4 is
                // handled separately, and the rest show the failure toast.
                if (!ServerUtil.is(status)) {
                    if (status == 4) {
                        // Status 4: show the message locally as a fake message
                        privateChatManager.sendFakeMsg(comment);
                    } else {
                        Properties properties = languageManager.getCurProperties();
                        ToastUtil.displayToast(properties.getProperty("comment_failed"));
                    }
                }
            }
        };
        serviceApi.sendPrivateMsg(comment, callback);
    }

    private void setListeners() {
        privateChatManager.getObserver().addListener(this.privateChatListener);
        languageManager.addListener(this);
        // The bus registration is what routes MessageWrapper events to onEvent.
        BusHelper.register(eventBus, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setListeners();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeListeners();
    }

    @Subscribe
    public void onEvent(MessageWrapper messageWrapper) {
        MessageWrapper.Code code = messageWrapper.mCode;
        // Only INPUT_HEIGHT_CHANGED is handled. Its mData is cast to Integer, so that code must
        // carry one.
        if (code == MessageWrapper.Code.INPUT_HEIGHT_CHANGED) {
            int height = (Integer) messageWrapper.mData;

            // A height of 0 means the keyboard closed: the bar drops focus, hides and removes its
            // lift.
            if (height == 0) {
                editText.clearFocus();
                setVisibility(GONE);
                setTranslationY(0);
            } else if (editText.hasFocus()) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", 0, -height);
                animator.setDuration(300);
                animator.start();
            }
        }
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE LANGUAGE, int version, Properties properties) {
        // Reads the current tip key from the manager, because the language callback carries no
        // config.
        editText.setHint(LanguageManager.getLanguageString(privateChatManager.getPrivateChatConfig().getTextTip()));
    }
}
