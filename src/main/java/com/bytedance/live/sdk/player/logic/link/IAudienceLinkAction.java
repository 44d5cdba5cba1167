package com.bytedance.live.sdk.player.logic.link;

/**
 * What a state machine transition does.
 */
public interface IAudienceLinkAction {
    void execute(IAudienceLinkEvent event);
}
