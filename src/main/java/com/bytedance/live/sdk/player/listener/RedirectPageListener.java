package com.bytedance.live.sdk.player.listener;

import android.app.Activity;
import android.content.Context;

import com.bytedance.live.common.utils.IntentUtils;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.model.vo.RedirectInfo;
import com.bytedance.live.sdk.player.model.vo.UrlRedirectInfo;

/**
 * The host's hook on every page the room would open: it returns true when it opened the page
 * itself. The static invokers go to the listener set in CustomSettings and return false without
 * one, or without an activity to hand it.
 */
public interface RedirectPageListener {

    /**
     * Where the page is opened from; value is what RedirectInfo.getEntrance() returns.
     */
    enum Entrance {
        BUSINESS_ACCOUNT("business_account"),
        HEADER_ADVERTISEMENT("header_advertisement"),
        BANNER_ADVERTISEMENT("banner_advertisement"),
        FLOATING_ADVERTISEMENT("floating_advertisement"),
        FLOATING_SHOPPING_CARD("floating_shopping_card"),
        COMMENT_AVATAR("comment_avatar"),
        COMMENT_CONTENT("comment_content"),
        TASK_AWARD_TICKET("task_award_ticket");

        public final String value;

        Entrance(String value) {
            this.value = value;
        }
    }

    boolean onRedirectPage(Activity activity, RedirectInfo redirectInfo);

    static boolean invokeListener(Context context, RedirectInfo redirectInfo) {
        RedirectPageListener listener = CustomSettings.Holder.mSettings.getRedirectPageListener();
        Activity activity = IntentUtils.castActivity(context);
        return listener != null && activity != null && listener.onRedirectPage(activity, redirectInfo);
    }

    static boolean invokeListener(Context context, String entrance, String url, boolean enableFloating) {
        return invokeListener(context, new RedirectInfo(entrance, new UrlRedirectInfo(url, enableFloating)));
    }
}
