/*
 * Forwards the device module's recording mix audio to a callback that can be swapped at any time.
 * The constructor registers an inner sink with the module under id 4, and that sink passes each
 * onData and onNoData to the current callback. release removes the same sink exactly once, while
 * start and stop do nothing.
 */
package com.ss.avframework.livestreamv2.modularization.director;

import com.ss.avframework.engine.AudioDeviceModule;
import com.ss.avframework.engine.AudioSink;
import com.ss.avframework.engine.AudioTrack;

import java.lang.ref.WeakReference;
import java.nio.Buffer;

class AudioBlender implements IAudioBlender {

    private final WeakReference<AudioTrack> mAudioTrack;
    private final AudioSink mInternalAudioFrameCallback;
    private final AudioDeviceModule mAudioDeviceModule;

    private AudioSink mAudioFrameCallback;

    private boolean mReleased;

    AudioBlender(DirectorAudioCapture capture) {

        mAudioDeviceModule = capture.getAudioDeviceModule();
        // Only a weak reference is kept, so getAudioTrack can return null once the capture's track
        // has been collected.
        mAudioTrack = new WeakReference<>(capture.getAudioTrack());

        mInternalAudioFrameCallback = new AudioSink() {
            @Override
            public void onData(Buffer data, int frameNumber, int samplerate, int channels, long timestamp) {
                // Read once into a local, so the null check and the call use the same callback
                // even if setAudioFrameCallback runs meanwhile.
                AudioSink callback = mAudioFrameCallback;
                if (callback != null) {
                    callback.onData(data, frameNumber, samplerate, channels, timestamp);
                }
            }

            @Override
            public void onNoData() {
                AudioSink callback = mAudioFrameCallback;
                if (callback != null) {
                    callback.onNoData();
                }
            }
        };

        // 4: recording mix sink
        mAudioDeviceModule.addAudioSink(4, mInternalAudioFrameCallback);
    }

    @Override
    public AudioTrack getAudioTrack() {
        return mAudioTrack.get();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public synchronized void release() {
        // The synchronized flag makes a second call return without removing the sink again.
        if (mReleased) return;

        mReleased = true;
        mAudioDeviceModule.removeAudioSink(4, mInternalAudioFrameCallback);
    }

    @Override
    public void setAudioFrameCallback(AudioSink callback) {
        // Passing null stops forwarding; data still reaches the inner sink and is dropped there.
        mAudioFrameCallback = callback;
    }


}
