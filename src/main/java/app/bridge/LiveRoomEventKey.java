package app.bridge;

/**
 * Keys of the live-room state map sent on the liveStreamingState channel; each key is its own name.
 */
public enum LiveRoomEventKey {
    OpenLiveRoom,
    CloseFloatingWindow,
    IsFloatingWindowVisible;

    public final String getKey() {
        return name();
    }
}
