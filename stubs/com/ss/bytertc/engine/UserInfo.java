// Stand-in for the vendor RTC engine's user of a room (the engine is not served).
package com.ss.bytertc.engine;

public class UserInfo {
    private final String uid;

    public UserInfo(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
