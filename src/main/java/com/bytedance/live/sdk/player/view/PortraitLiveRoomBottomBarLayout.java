/*
 * Lays out the portrait live room's bottom bar and lets a caller attach a click listener to one
 * entry, chosen by the BottomBar enum. Each constant maps in a switch to a fixed child view id
 * looked up with findViewById, so the listener can only be set once the child views exist under
 * this layout.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.view.menu.GiftEntryCardView;

public class PortraitLiveRoomBottomBarLayout extends LinearLayout {

    public PortraitLiveRoomBottomBarLayout(Context context) {
        super(context);
    }

    public PortraitLiveRoomBottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each constant carries a string value; the switch in setBottomOnClickListener selects by
     * constant and does not read it.
     */
    public enum BottomBar {
        IMAGE_TEXT_ICON("imageTextIcon"),// 图文
        INTERACT_TOOL_MENU("interactToolMenu"),// 互动工具列表
        SHOPPING_CARD_MENU("shoppingCardMenu"),// 购物车列表
        PRIVATE_CHAT_MENU("privateChatMenu"),//私聊
        EMBEDDEDWEB_URLS("embeddedWebUrls"),//内嵌网页
        PORTRAIT_THUMB("portraitThumb"),//直播点赞
        GIFT_REWARD("giftReward");// 礼物奖励

        public String value;

        BottomBar(String value) {
            this.value = value;
        }

    }

    /**
     * Resolves the target view on every call rather than caching it, so calling again replaces the
     * previous listener; an id absent from this layout makes findViewById return null and the call
     * throws NullPointerException.
     */
    public void setBottomOnClickListener(BottomBar bottomBar, View.OnClickListener clickListener) {
        switch (bottomBar) {
            case IMAGE_TEXT_ICON:
                findViewById(R.id.image_text_menu_iv).setOnClickListener(clickListener);
                break;
            case PRIVATE_CHAT_MENU:
                findViewById(R.id.private_chat_menu_iv).setOnClickListener(clickListener);
                break;
            case SHOPPING_CARD_MENU:
                findViewById(R.id.shopping_card_menu_iv).setOnClickListener(clickListener);
                break;
            case INTERACT_TOOL_MENU:
                // The interact tool entry takes the listener on its frame container rather than on
                // an image view.
                findViewById(R.id.interact_tool_menu_fl).setOnClickListener(clickListener);
                break;
            case EMBEDDEDWEB_URLS:
                findViewById(R.id.image_embedded_link_iv).setOnClickListener(clickListener);
                break;
            case PORTRAIT_THUMB:
                findViewById(R.id.thumb_framelayout).setOnClickListener(clickListener);
                break;
            case GIFT_REWARD:
                ((GiftEntryCardView) findViewById(R.id.gift_entry_card)).getInnerCardMenuIv().setOnClickListener(clickListener);
            default:
                break;
        }
    }

}
