/*
 * Container page for the private chat. It only inflates its layout and attaches it to itself, so
 * all behaviour comes from the views in that layout and from the base menu page.
 */
package com.bytedance.live.sdk.player.view.privateChat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.view.menu.BaseMenuPageView;

public class PrivateChatPageView extends BaseMenuPageView {

    public PrivateChatPageView(Context context) {
        this(context, null);
    }

    public PrivateChatPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.tvu_view_privatechat_page, this, true);
    }
}
