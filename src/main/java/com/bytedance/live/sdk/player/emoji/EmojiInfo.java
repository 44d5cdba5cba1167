package com.bytedance.live.sdk.player.emoji;

/**
 * One emoji of the emoji lists: the text it replaces (such as "[smile]"), its code, and the URL of
 * its image, which the managers build from the code.
 */
public class EmojiInfo {
    public String text;
    public String code;
    public String resUrl;
}
