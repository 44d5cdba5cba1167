// Stand-in for the vendor RTC engine's reason a remote stream went away (the engine is not served):
// its user stopped publishing it, or left the room.
package com.ss.bytertc.engine.type;

public enum StreamRemoveReason {
    UNPUBLISH,
    USER_LEAVE,
}
