/*
 * Builds and owns its own audio device module, configures it, starts its player, and creates the
 * audio track from the factory. The capture type picks the recording path. TYPE_AUDIORECORD feeds
 * the module externally from this class and uses the superclass start, stop and mute, while other
 * types let the module record and post those calls to mHandler. It also creates extra render sinks
 * on request and keeps them in a map by native address, so releaseNativeAudioRender or teardown
 * can release them. Teardown runs once, on mHandler.
 */
package com.ss.avframework.livestreamv2.modularization.director;

import android.content.Context;
import android.os.Handler;

import com.ss.avframework.engine.AudioDeviceModule;
import com.ss.avframework.engine.AudioTrack;
import com.ss.avframework.engine.MediaEngineFactory;
import com.ss.avframework.engine.ShortVideoAudioPushManager;
import com.ss.avframework.livestreamv2.capture.LiveStreamAudioCapture;
import com.ss.avframework.utils.TEBundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * director audio module with audio capture
 */
public class DirectorAudioCapture
        extends LiveStreamAudioCapture implements AudioDeviceModule.Observer {

    /**
     * Selects the external recording path in the constructor, start, stop and setAudioMute. Any
     * other value, including the default TYPE_OPENSLES, uses the module's own recording.
     */
    public final static int TYPE_AUDIORECORD = 1;
    public final static int TYPE_OPENSLES = 5;

    private boolean mReleased;
    private final AudioDeviceModule mAudioDeviceModule;
    private final AudioTrack mAudioTrack;
    private final Builder mBuilder;
    private final TEBundle mAdmCaptureConfig;
    /**
     * Maps each native render address to the sink it came from. Its own monitor guards it, so each
     * check-then-act step stays atomic.
     */
    private final ConcurrentHashMap<Long, AudioDeviceModule.AudioRenderSink> mNativeAudioRenderMap;
    private final boolean mIsAudioRecord;

    /**
     * Collects capture settings, defaulting to 44100 Hz, 2 channels and TYPE_OPENSLES.
     */
    public static class Builder {
        private int mType;
        private Context mContext;
        private MediaEngineFactory mFactory;
        private Handler mHandler;
        private TEBundle mConfig;

        public Builder() {
            mConfig = new TEBundle();
            setDefaultConfig();
        }

        private void setDefaultConfig() {
            mConfig.setInt("audio_sample", 44100);
            mConfig.setInt("audio_channels", 2);
            mType = TYPE_OPENSLES;
        }

        /**
         * Returns the live bundle, so changes made to it before build reach the capture.
         */
        public TEBundle getConfig() {
            return mConfig;
        }

        public Builder setContext(Context context) {
            mContext = context;
            return this;
        }

        public Builder setFactory(MediaEngineFactory factory) {
            mFactory = factory;
            return this;
        }

        public Builder setHandler(Handler handler) {
            mHandler = handler;
            return this;
        }

        public Builder setCaptureType(int type) {
            mType = type;
            return this;
        }

        int getType() {
            return mType;
        }

        public DirectorAudioCapture build() {
            // The bundle itself, not a copy, is passed, so it stays shared with the capture.
            return new DirectorAudioCapture(mConfig, mContext, mFactory, this);
        }
    }

    public DirectorAudioCapture(TEBundle config, Context context, MediaEngineFactory factory,
                                Builder builder) {
        // Rate and channels come from the config bundle; the rest of this class reads them through
        // the inherited mSample and mChannle.
        super(1, builder.getType(), 0, (int) config.getInt("audio_sample"),
                (int) config.getInt("audio_channels"), 16, null, null, factory, 1);

        mBuilder = builder;
        mAdmCaptureConfig = config;
        mNativeAudioRenderMap = new ConcurrentHashMap<>();

        int audioType = builder.getType() ;
        mIsAudioRecord = TYPE_AUDIORECORD == audioType;

        mAudioDeviceModule = new AudioDeviceModule(this, context, mHandler, 1);
        //recreate adm always

        configAdm();
        mAudioDeviceModule.startPlayer();

        mAudioTrack = factory.createAudioTrack(this);

        // Other types switch external recording off and wait for start. AudioRecord registers this
        // capture as the external source and starts module recording at once.
        if (!mIsAudioRecord) {
            mAudioDeviceModule.setExternalRecording(false);
        } else {
            mAudioDeviceModule.setExternalRecording(true, this);
            mAudioDeviceModule.startRecording();
        }

        // Hands the module to the superclass and sets output to the same rate and channel count at
        // 16 bits.
        setAudioDeviceModule(mAudioDeviceModule);
        setOutputFormat(mSample, mChannle, 16);
    }

    /**
     * Fixes echo cancellation to the built-in path, with headset and auto switching off, and
     * enables the render mixer with read mode off. It then reads, changes and writes back the
     * module parameters so capture and player both use mSample and mChannle at 16 bits.
     */
    private void configAdm() {
        mAudioDeviceModule.enableAecOnHeadSetMode(false);
        mAudioDeviceModule.enableAecAutoSwitch(false);
        mAudioDeviceModule.enableBuiltInAEC(true);
        mAudioDeviceModule.enableEchoMode(false);
        mAudioDeviceModule.getRenderMixer().setEnable(true);

        TEBundle mixerConfig = new TEBundle();
        // Get-modify-set: the mixer's current values are copied into the bundle first, so only the
        // read-mode entry changes.
        mAudioDeviceModule.getRenderMixer().getParameter(mixerConfig);
        mixerConfig.setBool("adm_render_mix_enable_read_mode", false);

        mAudioDeviceModule.getRenderMixer().setParameter(mixerConfig);
        mixerConfig.release();


        TEBundle admConfig = mAudioDeviceModule.getParameter();

        admConfig.setInt("audio_sample", mSample);
        admConfig.setInt("audio_channels", mChannle);
        admConfig.setInt("adm_audio_cap_sample_voip_mode", 0);
        admConfig.setInt("adm_audio_cap_channel_voip_mode", 0);
        admConfig.setInt("adm_enable_agc", 1);
        admConfig.setInt("adm_enable_ns", 0);
        admConfig.setBool("enable_aec_v2", true);
        admConfig.setDouble("noise_suppress", 0);
        admConfig.setBool("enable_auto_volume", true);
        admConfig.setBool("adm_enable_audio_high_quality", true);
        admConfig.setBool("adm_using_direct_echo", true);
        admConfig.setInt("adm_audio_player_channel", mChannle);
        admConfig.setInt("adm_audio_player_sample", mSample);
        admConfig.setInt("audio_bit_width", 16);
        admConfig.setInt("audio_aec_auto_switch", 1);
        admConfig.setBool("adm_audio_player_force_media_mode", true);
        mAudioDeviceModule.setParameter(admConfig);
        admConfig.release();
        mAudioDeviceModule.startPlayer();
    }

    private void doRelease() {
        // Order: the track first, then every render sink handed out, then the superclass, and the
        // module last, so sinks created from it are released while it still exists.
        mAudioTrack.release();

        synchronized (mNativeAudioRenderMap) {
            for (Map.Entry<Long, AudioDeviceModule.AudioRenderSink> entry : mNativeAudioRenderMap.entrySet()) {
                AudioDeviceModule.AudioRenderSink renderSink = entry.getValue();
                if (renderSink != null) {
                    renderSink.release();
                }
            }
            mNativeAudioRenderMap.clear();
        }

        super.release();
        mAudioDeviceModule.release();
    }

    @Override
    public synchronized void release() {
        // The flag under the lock lets only the first call post teardown. The release itself
        // happens later on mHandler, so the capture is still live when this returns.
        if (mReleased) return;

        mReleased = true;

        mHandler.post(this::doRelease);

    }

    @Override
    public int status() {
        return 0;
    }

    @Override
    public void start() {
        // AudioRecord uses the superclass capture; other types start module recording on the
        // handler thread.
        if (mIsAudioRecord) {
            super.start();
        } else {
            mHandler.post(mAudioDeviceModule::startRecording);
        }
    }

    public void setAudioMute(boolean mute) {
        // Set at once, so isAudioMute reflects the request even before the posted mute runs.
        mMute = mute;
        if (mIsAudioRecord) {
            super.mute(mute);
        } else {
            mHandler.post(()->{
                mAudioDeviceModule.setMicMute(mute);
            });
        }

    }

    public boolean isAudioMute() {
        return mMute;
    }

    @Override
    public synchronized void stop() {
        if (mIsAudioRecord) {
            super.stop();
        } else {
            mHandler.post(mAudioDeviceModule::stopRecording);
        }
    }

    @Override
    public int updateChannel() {
        return 0;
    }

    @Override
    public void onADMInfo(int type, int state, long trackID) {

    }

    @Override
    public void onAudioCaptureError(int error, Exception e) {

    }

    @Override
    public AudioDeviceModule getAudioDeviceModule() {
        return mAudioDeviceModule;
    }

    AudioTrack getAudioTrack() {
        return mAudioTrack;
    }

    public long createNativeAudioRender() {
        AudioDeviceModule.AudioRenderSink renderSink = mAudioDeviceModule.createRenderSink();
        // Each call creates a new sink. A negative address keeps only its low 32 bits, as in
        // AudioCaptureImpl.
        long nativeRender = ShortVideoAudioPushManager.getAudioLongAddress(renderSink, mSample, mChannle);
        if (nativeRender < 0) nativeRender = nativeRender & 0x00FFFFFFFFL;

        synchronized (mNativeAudioRenderMap) {
            // If the address is already mapped, the earlier sink stays in the map and the new one
            // is not recorded.
            if (!mNativeAudioRenderMap.containsKey(nativeRender))
                mNativeAudioRenderMap.put(nativeRender, renderSink);
        }
        return nativeRender;
    }

    public void releaseNativeAudioRender(long nativeAudioRender) {
        synchronized (mNativeAudioRenderMap) {
            // Unknown addresses are ignored; a known one has its sink released and its entry
            // removed under the same lock.
            if (mNativeAudioRenderMap.containsKey(nativeAudioRender)) {
                AudioDeviceModule.AudioRenderSink audioRenderSink = mNativeAudioRenderMap.get(nativeAudioRender);
                if (audioRenderSink != null)
                    audioRenderSink.release();
                mNativeAudioRenderMap.remove(nativeAudioRender);
            }
        }
    }

}
