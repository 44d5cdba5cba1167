/*
 * Passes a play-auth token straight through to the given TTVideoEngine, adding no checks or state.
 */
package com.bytedance.live.sdk;

import android.content.Context;

import com.ss.ttvideoengine.TTVideoEngine;

public class Auther {
    public static void preapre(Context context) {
    }

    public static void setPlayAuthToken(TTVideoEngine engine, String token) {
        engine.setPlayAuthToken(token);
    }
}
