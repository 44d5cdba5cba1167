/*
 * Wraps one render sink created from an audio device module, in one of two modes chosen by type.
 * TYPE_AUDIOHOST callers take a native render address from getNativeAudioRender, computed from the
 * sink and the module's sample rate and channel count, then cached. TYPE_NORMAL callers push PCM
 * through pushAudioFrame, which reaches the sink only between start and stop. Volume and quirk
 * settings go straight to the sink, and release stops the capture and releases the sink.
 */
package com.ss.avframework.livestreamv2.modularization.director;

import android.os.Handler;
import android.util.AndroidRuntimeException;

import com.ss.avframework.engine.AudioDeviceModule;
import com.ss.avframework.engine.ShortVideoAudioPushManager;
import com.ss.avframework.utils.TEBundle;

import java.nio.ByteBuffer;

class AudioCaptureImpl implements IAudioCapture {
    private final Handler mHandler;
    protected final AudioDeviceModule.AudioRenderSink mAudioRenderSink;
    private boolean mStarted;

    protected final AudioDeviceModule mAudioDeviceModule;

    private final int mType;

    private final int mSampleHz;//采样率
    private final int mChannels;//声道

    public AudioCaptureImpl(AudioDeviceModule admModule, Handler handler, int type) {
        this.mType = type;
        this.mHandler = handler;
        {
            // The parameter bundle is read once for the rate and channel count and then released;
            // later changes to the module's parameters are not seen here.
            TEBundle bundle = admModule.getParameter();
            mSampleHz = (int)bundle.getInt("audio_sample");
            mChannels = (int)bundle.getInt("audio_channels");
            bundle.release();
        }
        mAudioDeviceModule = admModule;
        mAudioRenderSink = admModule.createRenderSink();
    }

    @Override
    public void setVolume(float volume) {
        mAudioRenderSink.setVolume(volume);
    }

    @Override
    public void setQuirks(long quirks) {
        mAudioRenderSink.setQuirks(quirks);
    }

    @Override
    public void setPlayerVolume(float volume) {
        mAudioRenderSink.setPlayerVolume(volume);
    }

    @Override
    public AudioDeviceModule.AudioRenderSink getAudioRenderSink() {
        return mAudioRenderSink;
    }

    private long mNativeAudioRender;
    @Override
    public long getNativeAudioRender() {
        if (mType != TYPE_AUDIOHOST) throw new AndroidRuntimeException("BUG! not support push audioframe with audio host type");
        // Only a positive cached address is reused; a zero result is recomputed on the next call.
        if (mNativeAudioRender > 0) {
            return mNativeAudioRender;
        }

        AudioDeviceModule.AudioRenderSink audioRenderSink = mAudioRenderSink;
        if (audioRenderSink == null) {
            throw new AndroidRuntimeException("BUG! can not getNativeAudioRender with main audio.");
        }
        mNativeAudioRender = ShortVideoAudioPushManager.getAudioLongAddress(audioRenderSink, mSampleHz, mChannels);
        // A negative address keeps only its low 32 bits, so the returned value is never negative.
        if (mNativeAudioRender < 0) mNativeAudioRender = mNativeAudioRender & 0x00FFFFFFFFL;
        return mNativeAudioRender;
    }

    @Override
    public void addAudioFrameListener(IAudioFrameListener listener) {

    }

    @Override
    public void removeAudioFrameListener(IAudioFrameListener listener) {

    }



    @Override
    public void start() {
        mStarted = true;
    }

    @Override
    public void stop() {
        mStarted = false;
    }

    @Override
    public void pushAudioFrame(ByteBuffer data, int sampleRate, int channelCount, int bytesPerSample, int bufferSize, long timeInMs) {
        // Allowed only for TYPE_NORMAL; pushes made while stopped are silently dropped.
        if (mType != TYPE_NORMAL) throw new AndroidRuntimeException("BUG! not support push audioframe with audio host type");
        if (mStarted) {
            // The frame count is bufferSize divided by channelCount, e.g. 4096 and 2 give 2048.
            // bytesPerSample is not used, and channelCount must not be zero.
            mAudioRenderSink.onData(data,
                    bufferSize/channelCount,
                    sampleRate,
                    channelCount,
                    timeInMs);
        }
    }

    @Override
    public void release() {
        // Clearing the started flag first makes later pushes skip the sink being released.
        stop();
        mAudioRenderSink.release();
    }

    @Override
    public int getType() {
        return 0;
    }
}
