/*
 * Pairs a message kind from Code with an arbitrary payload in one immutable holder; nothing here
 * ties a payload type to a kind.
 */
package com.bytedance.live.sdk.player.logic.data;

public class MessageWrapper {

    public enum Code {
        POLLING_DATA,
        POLLING_COMMENT,
        POLLING_GIFT,
        DELETE_COMMENT,
        CLICK_AD,
        FULL_SCREEN,
        SHOW_SPEED_DIALOG,
        USER_REPLAY,
        CLEAR_COMMENT,
        SHOW_NON_WIFI_TOAST,
        SELECT_LANGUAGE,
        CLEAR_CACHE,
        INPUT_HEIGHT_CHANGED,
        SHOW_INPUT_COMMENT_DIALOG,
        USER_REGISTERED,
        PLAY_PAGE_WATERMARK_ENABLE_CHANGED,
        CLOSE_ROOM,
    }

    /**
     * Both fields are public and final, set once in the constructor, and null is accepted for
     * either.
     */
    public final Code mCode;
    public final Object mData;

    public MessageWrapper(Code code, Object data) {
        this.mCode = code;
        this.mData = data;
    }

}
