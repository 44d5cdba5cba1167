/*
 * Tappable prompt bar that opens the private chat input, with text that follows the config's tip
 * in the current language. A tap first passes a double-click guard and an enabled check. If the
 * chat has started, it asks the chat observer to show the edit text at once. Otherwise it runs a
 * login job and sets a flag so the edit text opens when onPrivateChatStart arrives. The observer
 * and language listeners are removed on detach.
 */
package com.bytedance.live.sdk.player.view.privateChat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuViewPrivateChatSendBtnBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.PrivateChatListener;
import com.bytedance.live.sdk.player.listener.PrivateChatListenerAdapter;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.PrivateChatManager;
import com.bytedance.live.sdk.player.logic.UserManager;
import com.bytedance.live.sdk.player.model.vo.generate.PrivateChatConfig;
import com.bytedance.live.sdk.util.ClickUtil;

import java.util.Properties;

public class PrivateChatSendBtnView extends FrameLayout implements LanguageManager.LanguageManagerListener {
    /**
     * The class name joined with the view id forms the key for the double-click guard.
     */
    final String TAG = getClass().getSimpleName();
    Context context;
    ServiceApi serviceApi;
    LanguageManager languageManager;
    UserManager userManager;
    TVULiveRoomServer server;
    PrivateChatManager privateChatManager;
    TvuViewPrivateChatSendBtnBinding binding;
    /**
     * Set only after a successful login while the chat has not started. checkShowEditText clears
     * it when it fires, so the input opens once.
     */
    boolean showEditTextWhenPrivateChatStarted;

    public PrivateChatSendBtnView(Context context) {
        this(context, null);
    }

    public PrivateChatSendBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    PrivateChatListener privateChatListener = new PrivateChatListenerAdapter() {

        @Override
        public void onPrivateChatConfigChanged(PrivateChatConfig config) {
            super.onPrivateChatConfigChanged(config);
            // The config's tip is a language key, translated before display.
            binding.bottomText.setText(LanguageManager.getLanguageString(config.getTextTip()));
        }

        @Override
        public void onPrivateChatStart() {
            super.onPrivateChatStart();
            checkShowEditText();
        }
    };

    private void checkShowEditText() {
        if (showEditTextWhenPrivateChatStarted) {
            // The flag is cleared before the notice, so a later start callback does not open the
            // input again.
            showEditTextWhenPrivateChatStarted = false;
            noticeShowEditText();
        }
    }

    private void init() {
        server = TVULiveRoomServer.Holder.getServer();
        serviceApi = server.getServiceApi();
        privateChatManager = server.getPrivateChatManager();
        languageManager = server.getLanguageManager();
        userManager = server.getUserManager();
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.tvu_view_private_chat_send_btn, this, true);
        binding.setCustomSettings(CustomSettings.Holder.mSettings);
        binding.bottomText.setOnClickListener(v -> {
            if (ClickUtil.isFastDoubleClick(TAG + v.getId())) {
                return;
            }
            if (!privateChatManager.isPrivateChatEnable()) {
                return;
            }
            // A started chat opens the input at once; otherwise opening is deferred until the chat
            // starts.
            if (privateChatManager.isPrivateChatStarted()) {
                noticeShowEditText();
            } else {
                // Open the input once the private chat has started after login
                userManager.doJobAfterLogin(isLoginSuccess -> {
                    // A failed login leaves the flag unset, so a later chat start opens nothing.
                    if (isLoginSuccess) {
                        showEditTextWhenPrivateChatStarted = true;
                    }
                });
            }
        });
        setListeners();
    }

    private void noticeShowEditText() {
        // SendPrivateChatEditTextView's listener overrides this callback to show the keyboard and
        // make itself visible.
        privateChatManager.getObserver().onNoticeShowEditText();
    }

    private void removeListeners() {
        privateChatManager.getObserver().removeListener(privateChatListener);
        languageManager.removeListener(this);
    }

    private void setListeners() {
        privateChatManager.getObserver().addListener(privateChatListener);
        languageManager.addListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again each time the view is attached, since detaching removes both listeners.
        setListeners();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters so the manager and language manager stop calling into a view that is off the
        // window.
        removeListeners();
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE LANGUAGE, int version, Properties properties) {
        // The language callback carries no config, so the current tip key is read from the
        // manager.
        binding.bottomText.setText(LanguageManager.getLanguageString(
                privateChatManager.getPrivateChatConfig().getTextTip()));
    }
}
