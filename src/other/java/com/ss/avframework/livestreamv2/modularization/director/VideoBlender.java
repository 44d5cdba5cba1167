/*
 * Mixes several video sources into one output stream. Each source manager is created against the
 * one shared VideoMixer. start sizes and enables the mixer, then wires a chain: mixer output goes
 * to an inner sink, then to a relay capturer, then to mVideoTrack, and then back into this class's
 * onFrame, which hands each frame to the optional callback. release undoes this once, in a fixed
 * order, and frees every registered source manager before the mixer itself.
 */
package com.ss.avframework.livestreamv2.modularization.director;

import com.ss.avframework.buffer.VideoFrame;
import com.ss.avframework.capture.video.VideoCapturer;
import com.ss.avframework.engine.MediaEngineFactory;
import com.ss.avframework.engine.VideoProcessor;
import com.ss.avframework.engine.VideoSink;
import com.ss.avframework.engine.VideoTrack;
import com.ss.avframework.mixer.Mixer;
import com.ss.avframework.mixer.VideoMixer;
import com.ss.avframework.opengl.GLThread;
import com.ss.avframework.utils.SafeHandlerThreadPoolExecutor;
import com.ss.avframework.utils.TEBundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:  视频混流
 */
class VideoBlender extends VideoSink implements IVideoBlender {

    /**
     * Locked from the pool and started in the constructor; it is handed back through unlockThread
     * in release.
     */
    private final GLThread mVideoBlenderThread;
    /**
     * Relay capturer whose start and stop do nothing; it only forwards the frames that the mixer
     * output sink pushes into it.
     */
    private final BlenderVideoCapture mVideoCapture;
    private final VideoTrack mVideoTrack;
    private final List<IVideoSourceManager> mVideoSourceMangerList;
    /**
     * Filled from the mixer's current parameters in the constructor; setupVideoMixParams then
     * overwrites the size keys.
     */
    private final TEBundle mVideoMixerOpt;
    private final VideoMixer mVideoMixer;
    private VideoSink mVideoFrameCallback;
    /**
     * Non-null only between start and release, so release knows whether there is a sink to detach.
     */
    private VideoSink mMixerOutputSink;

    private int mWidth;
    private int mHeight;
    private boolean mReleased;

    private static class BlenderVideoCapture extends VideoCapturer {

        @Override
        public void start(int width, int height, int fps) {

        }

        @Override
        public void stop() {

        }

        @Override
        public int status() {
            return 0;
        }

        @Override
        public int onFrame(VideoFrame.Buffer buffer, int width, int height, int rotation, long timeUs) {
            return super.onFrame(buffer, width, height, rotation, timeUs);
        }
    }

    VideoBlender(MediaEngineFactory engineFactory) {
        mVideoBlenderThread = SafeHandlerThreadPoolExecutor.lockGLThread("VideoBlender");
        mVideoBlenderThread.start();

        mVideoCapture = new BlenderVideoCapture();
        // Building the track on the relay capturer is what makes mixed frames reach users of
        // getVideoTrack.
        mVideoTrack = engineFactory.createVideoTrack(mVideoCapture, "VideoBlender");

        mVideoSourceMangerList = new ArrayList<>();

        mVideoMixerOpt = new TEBundle();
        mVideoMixer = new VideoMixer();
        mVideoMixer.getParameter(mVideoMixerOpt);
    }

    /**
     * Reads mWidth and mHeight, so it must run after start has assigned them.
     */
    private void setupVideoMixParams() {
        /* 设置独立通道渲染尺寸 */
        mVideoMixerOpt.setBool("draw_with_diff_size", true);
        /* 直播尺寸 */
        mVideoMixerOpt.setInt("vmixer_width", mWidth);
        mVideoMixerOpt.setInt("vmixer_height", mHeight);
        mVideoMixerOpt.setBool("vmixer_planar_render", false);

        mVideoMixer.setParameter(mVideoMixerOpt);
    }

    @Override
    public IVideoSourceManager createVideoSourceManager(IVideoCapture videoCapture) {
        // Every manager shares mVideoMixer and is kept in the list so release can free it later.
        IVideoSourceManager manager = VideoSourceManager.create(videoCapture, mVideoMixer);
        synchronized (mVideoSourceMangerList) {
            mVideoSourceMangerList.add(manager);
        }
        return manager;
    }

    @Override
    public VideoTrack getVideoTrack() {
        return mVideoTrack;
    }

    @Override
    protected void onFrame(VideoFrame videoFrame) {
        // Read into a local first, so a concurrent setVideoFrameCallback(null) cannot clear it
        // between the null check and the call.
        VideoSink callback = mVideoFrameCallback;
        if (callback != null) {
            callback.onFrameOnJava(videoFrame);
        }
    }

    @Override
    protected void OnDiscardedFrame() {
    }

    @Override
    public synchronized void release() {
        // Together with the synchronized modifier, this makes any second release a no-op.
        if (mReleased) return;

        mReleased = true;

        // The mixer is disabled and its output sink detached before the track and thread are
        // released; the mixer itself is freed last, after all managers.
        mVideoMixer.setEnable(false);
        if (mMixerOutputSink != null) {
            mVideoMixer.removeVideoSink(mMixerOutputSink);
            mMixerOutputSink = null;
        }
        mVideoTrack.release();
        SafeHandlerThreadPoolExecutor.unlockThread(mVideoBlenderThread);

        synchronized (mVideoSourceMangerList) {
            for (IVideoSourceManager manager : mVideoSourceMangerList) {
                if (manager == null) {
                    continue;
                }
                manager.release();
            }
            mVideoSourceMangerList.clear();
        }
        mVideoMixer.release();
    }

    @Override
    public void releaseVideoSourceManager(IVideoSourceManager videoSourceManager) {
        synchronized (mVideoSourceMangerList) {
            // Managers this blender did not create, or has already released, are ignored, so this
            // path never releases one twice.
            if (mVideoSourceMangerList.contains(videoSourceManager)) {
                mVideoSourceMangerList.remove(videoSourceManager);
                videoSourceManager.release();
            }
        }
    }

    @Override
    public void setOriginVideoSourceManager(IVideoSourceManager eventSender) {
        synchronized (mVideoSourceMangerList) {
            // Only a manager registered here can become the origin track; anything else is
            // silently ignored.
            if (!mVideoSourceMangerList.contains(eventSender)) {
                return;
            }
            Mixer mixer = mVideoMixer;
            if (eventSender == null || mixer == null) {
                return;
            }
            mixer.setOriginTrackIndex(eventSender.getTrackId());
        }
    }

    public void setVideoCaptureEffect(VideoProcessor videoProcessor) {
        mVideoTrack.setVideoProcessor(videoProcessor);
    }

    @Override
    public void setVideoFrameCallback(VideoSink videoSink) {
        this.mVideoFrameCallback = videoSink;
    }

    @Override
    public void start(int width, int height, int fps) {
        this.mWidth = width;
        this.mHeight = height;
        setupVideoMixParams();
        mVideoMixer.setEnable(true);
        /*
         * VideoMixer的输出通过一个自定义的消费者转交给BlenderVideoCapture.onFrame
         * */
        mMixerOutputSink = new VideoSink() {
            @Override
            protected void onFrame(VideoFrame videoFrame) {
                // Converts nanoseconds to microseconds, for example 33,000,000 ns becomes 33,000
                // µs; it passes rotated dimensions together with the frame's rotation.
                mVideoCapture.onFrame(videoFrame.getBuffer(), videoFrame.getRotatedWidth(), videoFrame.getRotatedHeight(),
                        videoFrame.getRotation(), videoFrame.getTimestampNs() / 1000);

            }

            @Override
            protected void OnDiscardedFrame() {
            }
        };
        // Registering the mixer sink and then this blender on the track completes the chain, so
        // onFrame starts receiving mixed frames.
        mVideoMixer.addVideoSink(mMixerOutputSink);
        mVideoTrack.addVideoSink(this);
    }

    /**
     * Does nothing, so the mixer stays enabled and connected until release.
     */
    @Override
    public void stop() {

    }
}
