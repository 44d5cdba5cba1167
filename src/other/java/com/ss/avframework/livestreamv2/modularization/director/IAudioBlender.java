/*
 * Contract for a blender that exposes an audio track and forwards mixed audio to a callback;
 * createAudioBlender builds an AudioBlender on a DirectorAudioCapture.
 */
package com.ss.avframework.livestreamv2.modularization.director;

import com.ss.avframework.engine.AudioSink;
import com.ss.avframework.engine.AudioTrack;

public interface IAudioBlender {

    AudioTrack getAudioTrack();

    void start();

    void stop();

    void release();

    void setAudioFrameCallback(AudioSink callback);

    public static IAudioBlender createAudioBlender(DirectorAudioCapture audioCapture) {
        return new AudioBlender(audioCapture);
    }
}
