/*
 * Runs one live encode-and-publish pipeline: the video and audio blenders' tracks feed a
 * MediaEncodeStream, whose output goes to a primary RTMP transport, and more transports can be
 * attached per url. Public calls that change the pipeline are posted to one worker thread. There,
 * doStartPublish picks encoders from the factories' supported lists, copies the shared
 * EncoderStreamConfig into the stream and transport parameters, attaches the tracks and starts the
 * stream before connecting the url. Mixed frames from the blenders go to the optional
 * IMixedFrameCallback, and stream and transport events go to IEventObserver tagged 1 or 2. release
 * queues stopPublish, then stop, then the freeing of blenders, factories and the worker thread.
 */
package com.ss.avframework.livestreamv2.modularization.director;

import android.content.Context;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;

import com.ss.avframework.buffer.VideoFrame;
import com.ss.avframework.codec.DefaultAudioEncoderFactory;
import com.ss.avframework.codec.DefaultVideoEncoderFactory;
import com.ss.avframework.engine.AudioEncoderFactory;
import com.ss.avframework.engine.AudioSink;
import com.ss.avframework.engine.AudioTrack;
import com.ss.avframework.engine.MediaEncodeStream;
import com.ss.avframework.engine.MediaEngineFactory;
import com.ss.avframework.engine.Transport;
import com.ss.avframework.engine.VideoEncoderFactory;
import com.ss.avframework.engine.VideoSink;
import com.ss.avframework.engine.VideoTrack;
import com.ss.avframework.livestreamv2.utils.UrlUtils;
import com.ss.avframework.statics.StaticsReport;
import com.ss.avframework.transport.LibRTMPTransport;
import com.ss.avframework.utils.AVLog;
import com.ss.avframework.utils.MiscUtils;
import com.ss.avframework.utils.SafeHandlerThread;
import com.ss.avframework.utils.SafeHandlerThreadPoolExecutor;
import com.ss.avframework.utils.TEBundle;

import java.nio.Buffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Registers itself as the observer of the encode stream and of the primary RTMP transport, so
 * events from both arrive through the two callback methods at the end of the class.
 */
class EncoderStream implements MediaEncodeStream.Observer, IEncoderStream, Transport.EventObserver {

    private final static String TAG = "EncoderStream";

    private final Context mContext;

    /**
     * Worker that runs every posted pipeline change. It is borrowed from
     * SafeHandlerThreadPoolExecutor in the constructor and handed back only in doRlease.
     */
    private final SafeHandlerThread mWorkThread;

    // Additional publish transports, keyed by url
    private final Map<String, Transport> mTransportMap = new HashMap<>();

    private MediaEngineFactory mMediaEngineFactory;

    private VideoEncoderFactory mVideoEncoderFactory;

    private AudioEncoderFactory mAudioEncoderFactory;

    private AudioTrack mOriginAudioTrack;

    public final static int TYPE_VIDEO_SOURCE_SURFACE = 1;

    public final static int TYPE_VIDEO_SOURCE_NORMAL = 2;

    private VideoTrack mOriginVideoTrack;

    /**
     * Holds the fixed defaults plus the results of the encoder choosers. getEncoderStreamConfig
     * returns this same instance, so values a caller changes are read at the next doStartPublish.
     */
    private final EncoderStreamConfig mEncoderStreamConfig = new EncoderStreamConfig();

    private String mSessionId;

    private TEBundle mEncodeStreamOpt;

    private Transport mRTMPTransport;

    /**
     * Millisecond timestamp that each getLiveStreamUrl call overwrites and writes into that url's
     * pri and _session_id parameters.
     */
    private long mUrlPriority;

    private MediaEncodeStream mMediaEncodeStream;

    /**
     * Entries of the factory's supported-format string split on ':'. They are filled on the first
     * chooseVideoEncode and reused on every later publish.
     */
    private String[] mAvailableVideoEncoders;

    private String[] mAvailableAudioEncoders;

    /**
     * Set by the first release call so that later calls return at once.
     */
    private boolean mReleased;

    private IMixedFrameCallback mMixedFrameCallback;

    private IEventObserver mEventObserver;

    private final IVideoBlender mVideoBlender;

    private final IAudioBlender mAudioBlender;

    private int mVideoMixerWidth;

    private int mVideoMixerHeight;

    /**
     * Non-null from doStartPublish until doStopPublish. It makes a second start a no-op and a stop
     * without a start a no-op.
     */
    private String mPublishUrl;

    EncoderStream(Context context, MediaEngineFactory mediaEngineFactory, IVideoBlender videoBlender, IAudioBlender audioBlender) {
        // Called first so the config holds its defaults before any chooser or parameter copy reads
        // it.
        initDefaultEncoderConfig();

        mMediaEngineFactory = mediaEngineFactory;

        mVideoEncoderFactory = new DefaultVideoEncoderFactory();
        mAudioEncoderFactory = new DefaultAudioEncoderFactory();
        mContext = context;

        mVideoBlender = videoBlender;
        mAudioBlender = audioBlender;

        // The tracks are read from the blenders once here. Afterwards only setOriginAudioTrack
        // replaces the audio one, and nothing replaces the video one.
        mOriginVideoTrack = mVideoBlender.getVideoTrack();
        mOriginAudioTrack = mAudioBlender.getAudioTrack();

        // The thread is started here, so calls posted right after construction already have a
        // running looper.
        mWorkThread = SafeHandlerThreadPoolExecutor.lockThread( "EncoderWorkThread");
        mWorkThread.start();
    }

    /**
     * Returns a MIME-like encoder name and, as a side effect, may rewrite videoEncoder, hardware
     * and videoprofile in the config. The result is stored in videoEncoderStr for
     * setupEncodeBaseParam and setTransportBaseParams. It throws when the factory reports no
     * formats at all.
     */
    private String chooseVideoEncode() {

        if (null == mAvailableVideoEncoders) {
            String supports = mVideoEncoderFactory.GetSupportedFormats();

            if (null == supports)
                throw new AndroidRuntimeException("Not found any valid video encoder");

            AVLog.d(TAG, "Supports video encoder list:" + supports);

            // Each entry is matched by substring, for example on "video_type=video/avc" and
            // "video_enable_accelera=true", so the order of keys inside an entry does not matter.
            mAvailableVideoEncoders = supports.split(":");
        }

        String choosedEncoder = null;

        final boolean enableHardware = mEncoderStreamConfig.hardware;
        final int videoEncoderType = mEncoderStreamConfig.videoEncoder;
        if (videoEncoderType == 1) { // H.264
            // H.264 with hardware takes the first entry that is both accelerated and avc.
            // Otherwise, or if none matches, the software search below runs and forces hardware to
            // false.
            if (enableHardware) {
                for (String item : mAvailableVideoEncoders) {
                    if (item.contains("video_enable_accelera=true")) {
                        if (item.contains("video_type=video/avc")) {
                            choosedEncoder = "video/avc";
                            break;
                        }
                    }
                }
            }

            if (null == choosedEncoder) {
                String softCodec = getSoftVideoCodec();
                if (softCodec != null) {
                    choosedEncoder = softCodec;
                    mEncoderStreamConfig.hardware = false;
                    AVLog.iow(TAG, String.format("Hardware video encoder not found, use %s instead.", softCodec));
                }
            }
        } else if (videoEncoderType == 2) { // ByteVC1
            for (String item : mAvailableVideoEncoders) {
                // ByteVC1 needs an entry whose acceleration flag equals the requested setting.
                // With hardware off, an entry that only has bytevc1 accelerated is skipped.
                if (item.contains("video_type=video/bytevc1") && (enableHardware == item.contains("video_enable_accelera=true"))) {
                    choosedEncoder = "video/bytevc1";
                    break;
                }
            }

            // Without a ByteVC1 match, the config is switched to H.264 (hardware only if
            // optimized) and the search is redone.
            if (null == choosedEncoder) {
                // 此处需要修改端上编码器配置, 改用264试试
                if (mEncoderStreamConfig.optimized) {
                    AVLog.iow(TAG, "ByteVC1 " + (!enableHardware ? "software" : "hardware") + " encoder not found, use H.264 hardware encoder instead.");
                    mEncoderStreamConfig.videoEncoder = 1;
                    mEncoderStreamConfig.hardware = true;
                    mEncoderStreamConfig.videoprofile = 3;
                } else {
                    AVLog.iow(TAG, "ByteVC1 " + (!enableHardware ? "software" : "hardware") + " encoder not found, use H.264 software encoder instead.");
                    mEncoderStreamConfig.videoEncoder = 1;
                    mEncoderStreamConfig.hardware = false;
                    mEncoderStreamConfig.videoprofile = 3;
                }

                // The recursion ends after one level, because the H.264 branch never recurses. If
                // optimized hardware avc is missing too, the H.264 branch still falls back to a
                // software codec.
                return chooseVideoEncode();
            }
        }

        // This can be null when neither hardware avc nor x264 or bytevc0 software entries exist.
        // That null is then copied into the parameter bundles.
        mEncoderStreamConfig.videoEncoderStr = choosedEncoder;

        return choosedEncoder;
    }

    /**
     * Walks a fallback chain by rewriting audioEncoder in the config until a type finds a matching
     * entry or the chain runs out. The name chosen, or null, is stored in audioEncoderStr.
     */
    private String chooseAudioEncode() {

        if (null == mAvailableAudioEncoders) {
            String supports = mAudioEncoderFactory.GetSupportedFormats();

            if (null == supports)
                throw new AndroidRuntimeException("Not found any valid audio encoder");

            AVLog.d(TAG, "Supports audio encoder list: " + supports);

            mAvailableAudioEncoders = supports.split(":");
        }

        // A list made only of empty strings (for example when the factory reports ":") is treated
        // like no encoder, and the method returns null before touching the config.
        boolean isValid = false;
        for (String item : mAvailableAudioEncoders) {
            if (!TextUtils.isEmpty(item)) {
                isValid = true;
                break;
            }
        }

        if (!isValid) return null;

        // Fallback chain: fdk-aac -> MediaCodec -> ffmpeg
        String choosedEncoder = null;
        // Worked trace starting at type 2: the first pass switches to 1. The second pass looks for
        // mp4a-latm; on a miss it switches to 3 and sets audioprofile to 1. The third pass takes
        // "audio/aac" or breaks with null. Any other type breaks at once.
        do {
            final int audioEncoderType = mEncoderStreamConfig.audioEncoder;

            if (audioEncoderType == 2) { // fdk-aac
                AVLog.iow(TAG, "fdk-aac audio encoder not found, try MediaCodec.");
                mEncoderStreamConfig.audioEncoder = 1;
            } else if (audioEncoderType == 1) { // MediaCodec
                for (String item : mAvailableAudioEncoders) {
                    if (item.contains("audio_type=audio/mp4a-latm")) {
                        choosedEncoder = "audio/mp4a-latm";
                        break;
                    }
                }

                if (null == choosedEncoder) {
                    AVLog.iow(TAG, "MediaCodec aac encoder not found, try ffmpeg aac encoder.");
                    mEncoderStreamConfig.audioEncoder = 3;
                    mEncoderStreamConfig.audioprofile = 1;
                }
            } else if (audioEncoderType == 3) { // ffmpeg
                for (String item : mAvailableAudioEncoders) {
                    if (item.contains("audio_type=audio/aac")) {
                        choosedEncoder = "audio/aac";
                        break;
                    }
                }

                if (null == choosedEncoder) {
                    AVLog.iow(TAG, "ffmpeg audio encoder not found, break.");
                    break;
                }
            } else {
                break;
            }
        } while (null == choosedEncoder);

        mEncoderStreamConfig.audioEncoderStr = choosedEncoder;

        return choosedEncoder;
    }

    /**
     * Maps audioprofile to a level: 1 gives 1, 3 gives 4, anything else gives 3. It must run after
     * chooseAudioEncode, because the ffmpeg fallback there resets audioprofile to 1.
     */
    private void chooseAudioProfileLevel() {
        final int audioProfile = mEncoderStreamConfig.audioprofile;
        int level;
        switch (audioProfile) {
            case 1:
                level = 1;
                break;
            case 3:
                level = 4;
                break;
            default:
                level = 3;
                break;
        }
        mEncoderStreamConfig.audioprofilelevel = level;
    }


    /**
     * Defaults are 720x1280 at 15 fps, 800 kbps video bounded to 500 kbps to 1.2 Mbps, and 16-bit
     * stereo audio at 44100 Hz.
     */
    private void initDefaultEncoderConfig() {

        mEncoderStreamConfig.setString("audio_type", "audio/faac");

        mEncoderStreamConfig.setInt("configuration_type", 1);
        mEncoderStreamConfig.setInt("video_width", 720);
        mEncoderStreamConfig.setInt("video_height", 1280);
        mEncoderStreamConfig.setLong("video_bitrate", 800000);
        mEncoderStreamConfig.setLong("video_min_bitrate", 500000);
        mEncoderStreamConfig.setLong("video_max_bitrate", 1200000);

        mEncoderStreamConfig.setInt("video_fps", 15);

        mEncoderStreamConfig.setInt("audio_bit_width", 16);
        mEncoderStreamConfig.setInt("audio_channels", 2);
        mEncoderStreamConfig.setInt("audio_sample", 44100);
    }

    /**
     * Copies the chosen encoders and the size, bitrate and audio values from the config into the
     * stream's parameter bundle, then pushes the bundle to the stream. It does nothing until
     * doStartPublish has created both.
     */
    private void setupEncodeBaseParam() {

        if (mMediaEncodeStream == null)
            return;

        if(mEncodeStreamOpt == null)
            return;

        // These two strings are only set by the chooser methods, so this must run after them or
        // the bundle gets null types.
        mEncodeStreamOpt.setString("video_type", mEncoderStreamConfig.videoEncoderStr);
        mEncodeStreamOpt.setString("audio_type", mEncoderStreamConfig.audioEncoderStr);
        mEncodeStreamOpt.setBool("video_enable_accelera", mEncoderStreamConfig.hardware);
        mEncodeStreamOpt.setInt("video_profileLevel", mEncoderStreamConfig.videoprofile);
        mEncodeStreamOpt.setInt("audio_profileLevel", mEncoderStreamConfig.audioprofilelevel);

        mEncodeStreamOpt.setInt("configuration_type", 1);
        mEncodeStreamOpt.setInt("video_width", mEncoderStreamConfig.getInt("video_width"));
        mEncodeStreamOpt.setInt("video_height", mEncoderStreamConfig.getInt("video_height"));
        mEncodeStreamOpt.setLong("video_bitrate", mEncoderStreamConfig.getLong("video_bitrate"));
        mEncodeStreamOpt.setLong("video_min_bitrate", mEncoderStreamConfig.getLong("video_min_bitrate"));
        mEncodeStreamOpt.setLong("video_max_bitrate", mEncoderStreamConfig.getLong("video_max_bitrate"));

        mEncodeStreamOpt.setInt("video_fps", mEncoderStreamConfig.getInt("video_fps"));
        mEncodeStreamOpt.setInt("audio_bit_width", mEncoderStreamConfig.getInt("audio_bit_width"));
        mEncodeStreamOpt.setInt("audio_channels", mEncoderStreamConfig.getInt("audio_channels"));
        mEncodeStreamOpt.setInt("audio_sample", mEncoderStreamConfig.getInt("audio_sample"));

        mMediaEncodeStream.setParameter(mEncodeStreamOpt);

        return;
    }

    /**
     * Gives a transport the same codec, size and bitrate values the encoder uses, with the
     * bitrates under rtmp_* names. It is used for the primary transport and for every added url.
     */
    private void setTransportBaseParams(Transport transport){
        TEBundle bundle = transport.getParameter();
        bundle.setString("video_type", mEncoderStreamConfig.videoEncoderStr);
        bundle.setInt("video_profileLevel", mEncoderStreamConfig.videoprofile);
        bundle.setBool("video_enable_accelera", mEncoderStreamConfig.hardware);

        bundle.setLong("rtmp_init_video_bitrate", mEncoderStreamConfig.getLong("video_bitrate"));
        bundle.setLong("rtmp_max_video_bitrate", mEncoderStreamConfig.getLong("video_max_bitrate"));
        bundle.setLong("rtmp_min_video_bitrate", mEncoderStreamConfig.getLong("video_min_bitrate"));
        bundle.setInt("video_width", mEncoderStreamConfig.getInt("video_width"));
        bundle.setInt("video_height", mEncoderStreamConfig.getInt("video_height"));
        bundle.setInt("video_fps", mEncoderStreamConfig.getInt("video_fps"));

        bundle.setInt("audio_bit_width", mEncoderStreamConfig.getInt("audio_bit_width"));
        bundle.setInt("audio_channels", mEncoderStreamConfig.getInt("audio_channels"));
        bundle.setInt("audio_sample", mEncoderStreamConfig.getInt("audio_sample"));

        transport.setParameter(bundle);
        // The bundle fetched from the transport is released here after setParameter, so each call
        // fetches a fresh one.
        bundle.release();
    }

    /**
     * Picks a software video codec from non-accelerated entries only. The first x264 entry wins at
     * once; bytevc0 is returned only when no x264 entry exists.
     */
    private String getSoftVideoCodec() {
        boolean hasVideoBytevc0 = false;
        boolean hasVideoX264 = false;
        String codec = null;
        for (String item : mAvailableVideoEncoders) {
            if (item.contains("video_enable_accelera=true"))
                continue;
            if (item.contains("video_type=video/x264")) {
                codec = "video/x264";
                hasVideoX264 = true;
                break;
            }
            if (item.contains("video_type=video/bytevc0")) {
                hasVideoBytevc0 = true;
            }
        }

        if (codec == null) {
            if (hasVideoX264) {
                codec = "video/x264";
            } else if (hasVideoBytevc0) {
                codec = "video/bytevc0";
            }
        }

        return codec;
    }

    /**
     * Runs on the worker thread. It builds the primary transport and the encode stream, configures
     * both from the config, attaches the origin tracks, starts the stream, and only then connects
     * the url.
     */
    private void doStartPublish(String url) {

        if (mPublishUrl != null) {
            return;
        }

        mPublishUrl = url;

        mRTMPTransport = new LibRTMPTransport(true, true, false, 1);

        mMediaEncodeStream = mMediaEngineFactory.createMediaEncodeStream(mVideoEncoderFactory,mAudioEncoderFactory, mRTMPTransport);

        mEncodeStreamOpt = mMediaEncodeStream.getParameter();

        // Encoder choice must come before setupEncodeBaseParam and setTransportBaseParams, which
        // copy its results, and the audio choice before the profile-level mapping.
        chooseVideoEncode();
        chooseAudioEncode();
        chooseAudioProfileLevel();

        setupEncodeBaseParam();

        setTransportBaseParams(mRTMPTransport);

        mMediaEncodeStream.getVideoMixer().setEnable(false);


        // Throws on the worker thread when a blender returned no track. In that case the stream is
        // already created but not started.
        if(mOriginVideoTrack == null) throw new AndroidRuntimeException("BUG! mOriginVideoTrack null");

        mMediaEncodeStream.addTrack(mOriginVideoTrack);
        mMediaEncodeStream.setOriginVideoTrack(mOriginVideoTrack.id());

        if(mOriginAudioTrack == null) throw new AndroidRuntimeException("BUG! mOriginAudioTrack null");

        mMediaEncodeStream.addTrack(mOriginAudioTrack);
        mMediaEncodeStream.setOriginAudioTrack(mOriginAudioTrack.id());

        mMediaEncodeStream.setIsAddCropInfo(false);

        mMediaEncodeStream.registerObserver(this);

        mMediaEncodeStream.setEstimateTimeInterval(5000);

        // The observer is registered and parameters are set before start, so no early event or
        // frame runs with an unconfigured stream.
        mMediaEncodeStream.start();

        mRTMPTransport.setEventObserver(this);
        // The url gets pri and _session_id parameters appended before connecting.
        mRTMPTransport.setupUrl(getLiveStreamUrl(url));
    }

    /**
     * Tears down in reverse order: it detaches the observer and tracks, removes and releases every
     * added transport, then stops and releases the stream, its parameter bundle and the primary
     * transport. It is synchronized with getLiveStreamReport so a report never reads a stream
     * being released.
     */
    private synchronized void doStopPublish() {

        if(mPublishUrl == null){
            return;
        }

        mPublishUrl = null;

        if(mMediaEncodeStream != null) {
            mMediaEncodeStream.registerObserver(null);
            mMediaEncodeStream.removeTrack(mOriginAudioTrack);
            mMediaEncodeStream.removeTrack(mVideoBlender.getVideoTrack());

            // Added transports are released here, so the map is cleared before the next publish
            // can reuse a url.
            for (Transport transport : mTransportMap.values()) {
                mMediaEncodeStream.removeTransport(transport);
                transport.release();
            }
            mTransportMap.clear();

            mMediaEncodeStream.stop();

            mMediaEncodeStream.release();

            mMediaEncodeStream = null;

        }

        if(mEncodeStreamOpt != null){
            mEncodeStreamOpt.release();
            mEncodeStreamOpt = null;
        }

        if(mMediaEncodeStream != null){
            mMediaEncodeStream.registerObserver(null);
            mMediaEncodeStream.release();
            mMediaEncodeStream = null;
        }

        if(mRTMPTransport != null) {
            mRTMPTransport.release();
            mRTMPTransport = null;
        }
    }

    /**
     * Appends pri, set to the current milliseconds, and a _session_id made of a UUID and that same
     * value. The UUID is created once per instance and shared by all urls. For example, at time
     * 1234 with id X, the parameters are pri=1234 and _session_id=X.1234.
     */
    private String getLiveStreamUrl(String url) {

        mUrlPriority = System.currentTimeMillis();

        String ret = url;

        // An empty url is returned unchanged, without either parameter.
        if (!TextUtils.isEmpty(url) && mUrlPriority != 0) {
            ret = UrlUtils.AddParam(ret, "pri", String.valueOf(mUrlPriority));
        }

        if (mSessionId == null) {
            mSessionId = MiscUtils.getUUID(TAG);
        }

        if (!TextUtils.isEmpty(ret) && !TextUtils.isEmpty(mSessionId)) {
            ret = UrlUtils.AddParam(ret, "_session_id", mSessionId + "." + mUrlPriority);
        }

        return ret;
    }

    /// inner callback method
    private void onData(Buffer data, int channels, int bytesPerSampleAndChannel, int sampleRate, long ts) {
        if (null != mMixedFrameCallback)
            mMixedFrameCallback.onMixedFrameCallback(data, channels, bytesPerSampleAndChannel, sampleRate, ts);
    }

    private void onFrame(VideoFrame frame) {
        if (null != mMixedFrameCallback)
            mMixedFrameCallback.onMixedFrameCallback(frame);
    }

    /**
     * Adds a second RTMP transport fed by the same encode stream. It is ignored when the url is
     * already present or when no publish is running.
     */
    private void doAddPublishUrl(String url) {
        if (mTransportMap.containsKey(url)) {
            return;
        }

        if (mMediaEncodeStream == null) return;

        Transport transport = new LibRTMPTransport(true, true, false, 1);

        setTransportBaseParams(transport);

        mTransportMap.put(url, transport);

        mMediaEncodeStream.addTransport(transport);

        // Each added url gets its own pri value, which also overwrites mUrlPriority.
        transport.setupUrl(getLiveStreamUrl(url));
    }

    /**
     * Only a url that is in the map and has a live stream is released and removed. Otherwise the
     * entry stays until doStopPublish clears it.
     */
    private void doRemovePublishUrl(String url) {
        if (mTransportMap.containsKey(url)) {
            Transport transport = mTransportMap.get(url);

            if (mMediaEncodeStream != null && transport != null) {
                mMediaEncodeStream.removeTransport(transport);
                transport.release();

                mTransportMap.remove(url);
            }
        }
    }

    /**
     * Final cleanup posted by release behind the stop calls. It frees the blenders, config and
     * factories, then returns the worker thread to the pool.
     */
    private void doRlease() {

        mVideoBlender.release();
        mAudioBlender.release();

        mEncoderStreamConfig.release();

        if (mAudioEncoderFactory != null) {
            mAudioEncoderFactory.release();
            mAudioEncoderFactory = null;
        }

        if (mVideoEncoderFactory != null) {
            mVideoEncoderFactory.release();
            mVideoEncoderFactory = null;
        }

        // Unlocked last, because this code is itself running on that thread.
        SafeHandlerThreadPoolExecutor.unlockThread(mWorkThread);
    }

    @Override
    public void release() {
        if (mReleased) {
            return;
        }
        mReleased = true;

        // Both calls only post tasks, so the cleanup below is queued after them on the same
        // thread.
        stopPublish();
        stop();

        mWorkThread.post(() -> {
            doRlease();
        });
    }

    @Override
    public void setOriginAudioTrack(AudioTrack track) {

        // The new track is stored for the next publish and, when a stream exists, becomes its
        // origin audio immediately. It is not added to the stream here.
        mOriginAudioTrack = track;

        if(mMediaEncodeStream != null && track != null) {
            mMediaEncodeStream.setOriginAudioTrack(track.id());
        }
    }

    @Override
    public void setEventObserver(IEventObserver observer) {
        mEventObserver = observer;
    }

    @Override
    public IVideoSourceManager createVideoSourceManager(IVideoCapture videoCapture) {
        return mVideoBlender.createVideoSourceManager(videoCapture);
    }

    @Override
    public void releaseVideoSourceManager(IVideoSourceManager videoSourceManager) {
        mVideoBlender.releaseVideoSourceManager(videoSourceManager);
    }

    @Override
    public void setOriginVideoSourceManager(IVideoSourceManager videoSourceManager) {
        mVideoBlender.setOriginVideoSourceManager(videoSourceManager);
    }

    @Override
    public IVideoSourceManager[] getVideoSourceManagerList() {
        // Returns an empty array regardless of the managers created through the blender.
        return new IVideoSourceManager[0];
    }

    @Override
    public synchronized boolean getLiveStreamReport(StaticsReport report) {
        // Returns true if either the stream or the primary transport exists, with both filling the
        // same report object.
        boolean ret = false;

        if (mMediaEncodeStream != null) {
            ret = true;
            mMediaEncodeStream.getStaticsReport(report);
        }

        if (mRTMPTransport != null) {
            ret = true;
            mRTMPTransport.getStaticsReport(report);
        }

        return ret;
    }

    @Override
    public void addPublishUrl(String url) {
        // Adding and removing urls is posted, so the request runs after any earlier queued
        // startPublish.
        mWorkThread.post(() -> {
            doAddPublishUrl(url);
        });
    }

    @Override
    public void removePublishUrl(String url) {
        mWorkThread.post(() -> {
            doRemovePublishUrl(url);
        });
    }

    @Override
    public void setMixedFrameCallback(IMixedFrameCallback callback) {
        mMixedFrameCallback = callback;
    }

    @Override
    public void start(int width, int height, int frameRate) {

        // Stored on the caller's thread, while the blenders are started on the worker thread.
        mVideoMixerWidth = width;
        mVideoMixerHeight = height;

        mWorkThread.post(() -> {

            mVideoBlender.start(width, height, frameRate);

            // Frames and audio from the blenders are routed to mMixedFrameCallback, which is read
            // on each frame and can be swapped at any time.
            mVideoBlender.setVideoFrameCallback(new VideoSink() {

                @Override
                protected void onFrame(VideoFrame frame) {
                    EncoderStream.this.onFrame(frame);
                }

                @Override
                protected void OnDiscardedFrame() {

                }
            });

            mAudioBlender.start();

            mAudioBlender.setAudioFrameCallback(new AudioSink() {
                @Override
                public void onData(Buffer data, int channels, int bytesPerSampleAndChannel, int sampleRate, long ts) {
                    EncoderStream.this.onData(data, channels, bytesPerSampleAndChannel, sampleRate, ts);
                }

                @Override
                public void onNoData() {

                }
            });
        });
    }

    @Override
    public void stop() {
        // Callbacks are cleared before each blender stops, so no frame reaches the mixed-frame
        // callback during shutdown.
        mWorkThread.post(() -> {
            mVideoBlender.setVideoFrameCallback(null);
            mVideoBlender.stop();

            mAudioBlender.setAudioFrameCallback(null);
            mAudioBlender.stop();
        });
    }

    @Override
    public void startPublish(String targetUrl) {

        // Queued behind any earlier start, so the blenders are running before publishing begins
        // when both are called in that order.
        mWorkThread.post(() -> {
            doStartPublish(targetUrl);
        });
    }

    @Override
    public void stopPublish() {

        mWorkThread.post(() -> {
            doStopPublish();
        });
    }

    @Override
    public EncoderStreamConfig getEncoderStreamConfig() {
        return mEncoderStreamConfig;
    }

    @Override
    public void onTransportEvent(int eventType, int eventID, long time, String info) {

        if (mEventObserver != null) {
            // Transport events are tagged with source 2 and encode-stream events with source 1, so
            // one observer can tell them apart.
            mEventObserver.onEvent(2, eventType, eventID, time, info);
        }
    }

    @Override
    public void onMediaEncodeStreamEvent(int eventType, int eventID, long time, String info) {

        if (mEventObserver != null) {
            mEventObserver.onEvent(1, eventType, eventID, time, info);
        }
    }
}
