package com.bytedance.live.sdk.player.listener;

/**
 * Set by the host with the nickname of a public room (CustomSettings.setPublicCommentNickName);
 * nothing in the room calls it yet.
 */
public interface PublicNickNameRegisterListener {
}
