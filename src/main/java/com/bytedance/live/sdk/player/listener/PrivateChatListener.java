/*
 * Abstract callbacks of the private chat with no defaults; PrivateChatListenerAdapter gives empty
 * bodies for a listener wanting only some.
 */
package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.model.vo.generate.PrivateChatConfig;

import java.util.List;

public interface PrivateChatListener {
    void onNewMessage(List<SingleCommentModel> messages);

    void onNoticeShowEditText();

    void onPrivateChatConfigChanged(PrivateChatConfig config);

    void onPrivateChatStart();
}
