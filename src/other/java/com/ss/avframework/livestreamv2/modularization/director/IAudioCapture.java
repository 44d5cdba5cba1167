/*
 * Contract for pushing audio into a device module's render sink, with a create factory that
 * returns AudioCaptureImpl. The type given at creation decides which entry point works. In that
 * implementation TYPE_AUDIOHOST allows only getNativeAudioRender and TYPE_NORMAL allows only
 * pushAudioFrame, while the other throws AndroidRuntimeException.
 */
package com.ss.avframework.livestreamv2.modularization.director;

import android.os.Handler;

import com.ss.avframework.engine.AudioDeviceModule;

import java.nio.ByteBuffer;

public interface IAudioCapture {

    public final static int TYPE_AUDIOHOST = 1;
    public final static int TYPE_NORMAL = 2;

    public void setVolume(float volume);
    public void setQuirks(long quirks);
    public void setPlayerVolume(float volume);

    public AudioDeviceModule.AudioRenderSink getAudioRenderSink();

    public long getNativeAudioRender();

    public void addAudioFrameListener(IAudioFrameListener listener);

    public void removeAudioFrameListener(IAudioFrameListener listener);

    public void start();

    public void stop();

    public void pushAudioFrame(ByteBuffer data, int sampleRate, int channelCount, int bytesPerSample, int bufferSize, long timeInMs);

    public void release();

    public int getType();

    /**
     * Callback shape for raw PCM frames; AudioCaptureImpl accepts listeners but never calls them.
     */
    interface IAudioFrameListener {

        void onAudioFrameAvailable(ByteBuffer dataBuf, int sampleRate, int channelCount, int bytesPerSample, int bufferSize, long timeInMs);
    }

    public static IAudioCapture create(AudioDeviceModule admModule, Handler handler, int type) {
        return new AudioCaptureImpl(admModule, handler, type);
    }
}
