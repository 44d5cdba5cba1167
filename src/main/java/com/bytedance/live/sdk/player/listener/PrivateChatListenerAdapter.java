/*
 * PrivateChatListener has no default methods, so extending this lets a listener of onNewMessage
 * alone skip the other three. A method added to the interface needs a body here.
 */
package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.model.vo.generate.PrivateChatConfig;

import java.util.List;

/**
 * Ignores every event; override the ones wanted.
 */
public class PrivateChatListenerAdapter implements PrivateChatListener {
    @Override
    public void onNewMessage(List<SingleCommentModel> messages) {
    }

    @Override
    public void onNoticeShowEditText() {
    }

    @Override
    public void onPrivateChatConfigChanged(PrivateChatConfig config) {
    }

    @Override
    public void onPrivateChatStart() {
    }
}
