/*
 * Shows a bottom sheet of extra actions, bound through data binding to models taken from the live
 * room server. The actions are clear screen, gift-effect toggle, language switch, share, video
 * resolution and cancel. Passing no PortraitPageModel makes the dialog landscape, and onCreate
 * then removes the resolution, clear-screen, language and share rows. Labels come from language
 * callbacks: the dialog registers with the LanguageManager, caches the strings in
 * onLanguageChanged, and applies them to the binding once it exists. If no server is available,
 * the constructor and onCreate return early, leaving the inflated layout unbound and its click
 * handlers unset.
 */
package com.bytedance.live.sdk.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuMoreFunctionDialogBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.GiftReward.GiftRewardManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.GiftRewardModel;
import com.bytedance.live.sdk.player.model.PortraitPageModel;
import com.bytedance.live.sdk.player.model.SettingResolutionModel;
import com.bytedance.live.sdk.player.model.ShareModel;

import java.util.Properties;

public class MoreFunctionDialog extends Dialog implements LanguageManager.LanguageManagerListener {

    public static final int PORTRAIT = 1;

    public static final int LAND = 2;

    int type = PORTRAIT;

    TVULiveRoomServer server;

    SettingResolutionModel settingResolutionModel;

    GiftRewardManager giftRewardManager;

    PortraitPageModel portraitPageModel;

    ShareModel shareModel;

    GiftRewardModel giftRewardModel;

    LanguageManager languageManager;

    TvuMoreFunctionDialogBinding binding;

    public MoreFunctionDialog(Context context) {
        this(context, null);
    }

    public MoreFunctionDialog(Context context, PortraitPageModel portraitPageModel) {
        super(context, R.style.TvuLiveBottomDialog);

        // The one-argument constructor passes null, so it always produces LAND.
        type = portraitPageModel == null ? LAND : PORTRAIT;

        server = TVULiveRoomServer.Holder.getServer();
        // Returning here leaves every model and languageManager null; onCreate and the
        // attach/detach callbacks check for this case.
        if (server == null) {
            return;
        }
        settingResolutionModel = server.getPlayerView().getPlayer()
                .getSettingResolutionModel();
        giftRewardManager = server.getGiftRewardManager();
        this.portraitPageModel = portraitPageModel;
        shareModel = server.getShareModel();
        giftRewardModel = giftRewardManager.getGiftRewardModel();
        languageManager = server.getLanguageManager();
        languageManager.addListener(this);
    }


    /**
     * A bottom gravity with a transparent window background lets the layout's own shape show. The
     * sheet spans the full width and wraps its content height.
     */
    private void configDialogStyle(Dialog dialog) {
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.tvu_more_function_dialog, null, false);
        setContentView(binding.getRoot());
        if (server == null) {
            return;
        }
        binding.setCustomSettings(CustomSettings.Holder.mSettings);
        binding.setLanguageModel(server.getLanguageModel());
        binding.setShareModel(server.getShareModel());
        binding.setSettingResolutionModel(settingResolutionModel);
        binding.clearScreenLayout.setOnClickListener(v -> {
            // portraitPageModel is null in LAND, but that mode removes this row and the language
            // and share rows, so their handlers are not reachable there.
            portraitPageModel.changeClearScreen(true);
            dismiss();
        });
        binding.giftCancelLayout.setOnClickListener(v -> {
            // The toast describes the state after the toggle below. For example, if other gifts
            // are currently shown, it picks the "off" string and then turns them off.
            String toast = giftRewardManager.isShowOtherGifts() ?
                    LanguageManager.getInstance().getI18nString("gift_reward_effect_off") :
                    LanguageManager.getInstance().getI18nString("gift_reward_effect_on");
            ToastUtil.displayToast(toast);
            giftRewardManager.setShowOtherGifts(!giftRewardManager.isShowOtherGifts());
            dismiss();
        });

        binding.multiLanguageLayout.setOnClickListener(v -> {
            server.getLanguageModel().showLanguageDialog(portraitPageModel.getRoomLayoutBinding().rootLayout);
            dismiss();
        });
        binding.shareLayout.setOnClickListener(v -> {
            shareModel.onClickShare(portraitPageModel.getRoomLayoutBinding().rootLayout);
            dismiss();
        });

        binding.videoResolutionLayout.setOnClickListener(v -> {
            settingResolutionModel.onClickSettingResolution(v);
            dismiss();
        });

        binding.setGiftRewardModel(giftRewardModel);

        binding.cancelButton.setOnClickListener(v -> {
            dismiss();
        });
        // These strings are filled by onLanguageChanged, which the language manager calls soon
        // after the constructor added this dialog; until then they are null and the labels empty.
        binding.clearScreenTv.setText(clearScreenText);
        binding.multiLanguageTv.setText(switchLanguageText);
        binding.cancelButton.setText(cancelText);
        binding.shareTv.setText(shareText);
        binding.giftCancelTv.setText(giftRewardEffects);

        // Rows are removed after their listeners are set; the gift toggle and cancel button
        // remain.
        if (type == LAND) {
            binding.viewsLayout.removeView(binding.videoResolutionLayout);
            binding.viewsLayout.removeView(binding.clearScreenLayout);
            binding.viewsLayout.removeView(binding.multiLanguageLayout);
            binding.viewsLayout.removeView(binding.shareLayout);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The window attributes are applied in onStart, after the window exists, each time the
        // dialog is shown.
        configDialogStyle(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered again on every show, since the previous dismissal removed it.
        if (languageManager != null) {
            languageManager.addListener(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (languageManager != null) {
            // Pairs with the registration in onAttachedToWindow, so a dismissed dialog stops
            // receiving language callbacks.
            languageManager.removeListener(this);
        }
    }

    String switchLanguageText;
    String clearScreenText;
    String cancelText;
    String shareText;
    String giftRewardEffects;

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE lang, int curLanguageIdx, Properties properties) {
        // Properties.getProperty returns null for a missing key, which leaves that label empty.
        switchLanguageText = properties.getProperty("change_language");
        clearScreenText = properties.getProperty("clear_screen");
        cancelText = properties.getProperty("cancel");
        shareText = properties.getProperty("share");
        giftRewardEffects = properties.getProperty("gift_reward_effect_switch");
        // binding is null until onCreate runs; the cached strings are applied there instead.
        if (binding != null) {
            binding.clearScreenTv.setText(clearScreenText);
            binding.multiLanguageTv.setText(switchLanguageText);
            binding.cancelButton.setText(cancelText);
            binding.shareTv.setText(shareText);
            binding.giftCancelTv.setText(giftRewardEffects);
        }
    }

}
