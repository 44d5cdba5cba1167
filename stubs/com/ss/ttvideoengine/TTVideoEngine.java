// Stand-in for the vendor's video player engine (not served): keeps the play-auth token it is given.
package com.ss.ttvideoengine;

public class TTVideoEngine {
    private String playAuthToken;

    public void setPlayAuthToken(String token) {
        playAuthToken = token;
    }
}
