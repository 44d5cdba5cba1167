/*
 * Bottom sheet for the private chat in portrait mode. It inflates a layout whose root view is
 * pinned to the bottom at a configured height, and it slides that root in and out with a pair of
 * translationY animators while fading a black scrim behind it. Its title follows the private chat
 * config and the current language. A config whose menu id is 0, or a click that reaches the outer
 * view, closes the panel, and adaptKeyBoard lifts the sheet above a soft keyboard.
 */
package com.bytedance.live.sdk.player.view.privateChat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.listener.PrivateChatListener;
import com.bytedance.live.sdk.player.listener.PrivateChatListenerAdapter;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.MenuDataManager;
import com.bytedance.live.sdk.player.logic.PrivateChatManager;
import com.bytedance.live.sdk.player.model.vo.generate.PrivateChatConfig;
import com.bytedance.live.sdk.player.view.menu.BaseMenuPageView;
import com.bytedance.live.sdk.util.UIUtil;
import com.ss.ttvideoengine.utils.ScreenUtils;

import java.util.Properties;

public class PortraitPrivateChatView extends BaseMenuPageView {

    MenuDataManager menuDataManager;
    PrivateChatManager privateChatManager;
    String title = "";
    View rootView;
    TextView titleTV;
    /**
     * Peak scrim opacity as a fraction. The animators multiply it by 255, so the fully shown
     * background has alpha (int)(0.6*255)=153.
     */
    float alphaValue = 0.6f;
    /**
     * Both animators are built once in initAnims and reused by showSelf and hideSelf. They target
     * rootView, so rootView must be assigned before initAnims runs.
     */
    ObjectAnimator showAnim;
    ObjectAnimator hideAnim;

    public PortraitPrivateChatView(Context context) {
        this(context, null);
    }

    public PortraitPrivateChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.tvu_view_portrait_private_chat, this);

        rootView = findViewById(R.id.rootView);

        // The sheet height is the shopping card dialog height setting in dp, converted to pixels.
        // Gravity BOTTOM anchors it there, so a translationY of one screen height moves it fully
        // below the screen.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                SizeUtils.dp2px(CustomSettings.Holder.mSettings.getShoppingCardDialogHeight()));
        layoutParams.gravity = Gravity.BOTTOM;
        rootView.setLayoutParams(layoutParams);

        PrivateChatMsgListView privateChatMsgListView =
                findViewById(R.id.private_chat_page_view).findViewById(R.id.private_chat_msg_list_view);

        // Sets the accent color of the message list's pull header to the 60% black resource so it
        // reads on the white sheet.
        privateChatMsgListView.getCustomClassicsHeader()
                .setAccentColor(ContextCompat.getColor(context, R.color.tvu_black_60));

        UIUtil.setViewBackground(rootView, Color.WHITE,
                SizeUtils.dp2px(12), false);

        // The panel starts hidden; showAnim's start listener is what makes it visible.
        setVisibility(GONE);
        initAnims();

        setOnClickListener(this::onRootViewClicked);
        titleTV = findViewById(R.id.title_tv);

        menuDataManager = server.getMenuDataManager();
        privateChatManager = server.getPrivateChatManager();
        PrivateChatListener privateChatListener = new PrivateChatListenerAdapter() {
            @Override
            public void onPrivateChatConfigChanged(PrivateChatConfig config) {
                super.onPrivateChatConfigChanged(config);
                // On every config change the title key is fetched at index 8 of the menu page
                // model, then translated in updateTitleTV.
                title = menuDataManager.getMenuPageModel().getTitleStr(8);
                updateTitleTV();
                // A menu id of 0 closes the panel; hideSelf ignores this when the panel is already
                // GONE.
                if (config.getMenuId() == 0) {
                    hideSelf();
                }
            }
        };
        privateChatManager.getObserver().addListener(privateChatListener);
    }

    private void onRootViewClicked(View view) {
        hideSelf();
    }

    private void initAnims() {
        // Slides from one screen height below the resting position up to 0. Visibility is set when
        // the animation starts, so the sheet appears already offscreen and then moves in.
        showAnim = ObjectAnimator.ofFloat(rootView, "translationY", ScreenUtils.getScreenHeight(), 0);
        showAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                setVisibility(VISIBLE);
            }
        });
        // Fades the scrim in with the slide: at fraction 0.5 the alpha is (int)(0.5*0.6*255)=76.
        showAnim.addUpdateListener(animation -> {
            int value = (int) (animation.getAnimatedFraction() * alphaValue * 255);
            setBackgroundColor(ColorUtils.setAlphaComponent(Color.BLACK, value));
        });

        // Reverse slide. Both the cancel and end callbacks set GONE, so a hide that is cut short
        // still leaves the panel hidden until showAnim starts.
        hideAnim = ObjectAnimator.ofFloat(rootView, "translationY", 0, ScreenUtils.getScreenHeight());
        hideAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                setVisibility(GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(GONE);
            }
        });
        hideAnim.addUpdateListener(animation -> {
            // Alpha falls from 153 to 0: at fraction 0.25 it is (int)(0.75*0.6*255)=114.
            int value = (int) ((1 - (animation.getAnimatedFraction())) * alphaValue * 255);
            setBackgroundColor(ColorUtils.setAlphaComponent(Color.BLACK,
                    value));
        });
    }

    /**
     * A height of 0 puts the sheet back at the bottom at once. Otherwise the bottom margin becomes
     * the keyboard height minus 24dp, and the new layout is applied after 300 ms. For example, an
     * 800px keyboard with 24dp=72px gives a margin of 728px.
     */
    public void adaptKeyBoard(int keyBoardHeight) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        if (keyBoardHeight == 0) {
            layoutParams.bottomMargin = 0;
            rootView.setLayoutParams(layoutParams);
        } else {
            layoutParams.bottomMargin = keyBoardHeight - SizeUtils.dp2px(24);
            rootView.postDelayed(() -> rootView.setLayoutParams(layoutParams), 300);
        }
    }

    public void hideSelf() {
        // Does nothing when the panel is already GONE or a hide is in progress, so repeated calls
        // do not restart the slide.
        if (getVisibility() != GONE) {
            if (!hideAnim.isRunning()) {
                hideAnim.start();
            }
        }
    }

    private void updateTitleTV() {
        // title holds a language key, so it is translated again on every update.
        titleTV.setText(LanguageManager.getLanguageString(title));
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int version, Properties properties) {
        super.onLanguageChanged(language, version, properties);
        // Translates the stored title key again for the new language.
        updateTitleTV();
    }

    /**
     * Clears the scrim so the fade starts from transparent. A running hide is cancelled first; its
     * listeners set GONE, and then showAnim's start listener sets VISIBLE.
     */
    public void showSelf() {
        setBackground(null);
        hideAnim.cancel();
        showAnim.start();
    }
}
