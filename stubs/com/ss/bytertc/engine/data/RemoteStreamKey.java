// Stand-in for the vendor RTC engine's name of a remote stream (the engine is not served): the room,
// the user who publishes it and which of their streams (0 camera, 1 shared screen).
package com.ss.bytertc.engine.data;

public class RemoteStreamKey {
    public final String roomId;
    public final String userId;
    public final int streamIndex;

    public RemoteStreamKey(String roomId, String userId, int streamIndex) {
        this.roomId = roomId;
        this.userId = userId;
        this.streamIndex = streamIndex;
    }

    @Override
    public String toString() {
        return roomId + "/" + userId + "/" + streamIndex;
    }
}
