/*
 * Feeds frames produced on the Java side into a video track. The inner VideoFrameCropAndScalier
 * receives raw buffers, drops frames to follow the adapted frame rate, and crops and scales
 * texture buffers to the adapted size. It then passes the wrapped frame to the outer onFrame. That
 * method counts the frame, runs the FilterManager effect when asked, delivers the result to every
 * registered sink under the mVideoSinks lock, and releases any frame the effect created. The
 * native hooks inherited from VideoTrack are overridden to do nothing.
 */
package com.ss.avframework.livestreamv2.modularization;

import android.util.AndroidRuntimeException;

import com.ss.avframework.buffer.TextureBufferImpl;
import com.ss.avframework.buffer.VideoFrame;
import com.ss.avframework.engine.AudioSink;
import com.ss.avframework.engine.MediaSource;
import com.ss.avframework.engine.VideoProcessor;
import com.ss.avframework.engine.VideoSink;
import com.ss.avframework.engine.VideoTrack;
import com.ss.avframework.livestreamv2.VideoFrameStatics;
import com.ss.avframework.livestreamv2.filter.FilterManager;
import com.ss.avframework.livestreamv2.filter.IFilterManager;
import com.ss.avframework.opengl.IGLScreenLutter;
import com.ss.avframework.statics.StaticsReport;
import com.ss.avframework.utils.MiscUtils;

/**
 * VideoTrack implements by java texture
 */
public class VideoTrackSourceFromJava extends VideoTrack {

    private String mId;

    private final VideoFrameStatics mStatics;

    private final VideoFrameCropAndScalier mScalier;

    public VideoTrackSourceFromJava(MediaSource mediaSource, String id, VideoFrameStatics statics) {
        super(0, mediaSource);
        mId = id;
        mScalier = new VideoFrameCropAndScalier();
        // A null statics object is replaced by one built with 1000, so onFrame can call add
        // without a null check.
        mStatics = statics != null? statics : new VideoFrameStatics(1000);
    }

    public VideoFrameCropAndScalier getCropAndScalier() {
        return mScalier;
    }

    /**
     * Empty, so nothing is handed to native code when the processor changes; the sink hooks below
     * are empty in the same way.
     */
    @Override
    protected void nativeSetVideoProcessor(VideoProcessor videoProcessor) {

    }


    @Override
    protected void nativeAddVideoSink(long sinkNativeHandle, VideoSink videoSink) {

    }

    @Override
    protected void nativeRemoveVideoSink(long sinkNativeHandle, VideoSink videoSink) {

    }

    @Override
    protected void nativeAddAudioSink(long sinkNativeHandle, AudioSink audioSink) {

    }

    @Override
    protected void nativeRemoveAudioSink(long sinkNativeHandle, AudioSink audioSink) {

    }

    @Override
    protected boolean nativeGetStaticsReport(long sinkNativeHandle, StaticsReport report) {
        // No report is filled for any sink handle; false is always returned.
        return false;
    }

    @Override
    public String id() {
        return mId;
    }

    @Override
    public String kind() {
        return "video";
    }

    @Override
    public boolean enable() {
        return super.enable();
    }

    @Override
    public void setEnable(boolean enable) {
        super.setEnable(enable);
    }

    @Override
    public synchronized void release() {
        super.release();
    }

    @Override
    public void addVideoSink(VideoSink videoSink) {
        // Adding and removing take the same mVideoSinks lock that onFrame holds while iterating,
        // so the sink list cannot change in the middle of a delivery loop.
        synchronized (mVideoSinks) {
            super.addVideoSink(videoSink);
        }
    }

    @Override
    public void removeVideoSink(VideoSink videoSink) {
        synchronized (mVideoSinks) {
            super.removeVideoSink(videoSink);
        }
    }

    @Override
    public void setVideoProcessor(VideoProcessor videoProcessor) {
        super.setVideoProcessor(videoProcessor);
        // Runs after super stores the processor, so a lutter set earlier through setScreenLutter
        // reaches a newly set filter manager; processors of other types are kept without a lutter.
        if (mVideoProcessor instanceof IFilterManager) {
            ((IFilterManager) mVideoProcessor).setGLScreenLutter(mGLScreenLutter);
        }
    }

    private IGLScreenLutter mGLScreenLutter;
    public void setScreenLutter(IGLScreenLutter lutter) {
        // Stored even when no processor exists yet, so a later setVideoProcessor can pass it on.
        mGLScreenLutter = lutter;
        if (mVideoProcessor != null) {
            if (mVideoProcessor instanceof IFilterManager) {
                ((IFilterManager) mVideoProcessor).setGLScreenLutter(lutter);
            } else {
                // Thrown after the lutter has already been stored, so the field keeps the new
                // value.
                throw new AndroidRuntimeException("BUG! type error!");
            }
        }
    }

    private int onFrame(VideoFrame frame, boolean processEffect) {
        // Counted before processing, so frames the effect later rejects still appear in the
        // statistics.
        mStatics.add();

        VideoFrame processedFrame = onProcessEffect(frame, processEffect);
        // A null from the effect skips delivery and reports -1 to the caller.
        if (processedFrame == null) return -1;

        // Cheap check outside the lock; the loop itself runs under the lock.
        if (!mVideoSinks.isEmpty()) {
            synchronized (mVideoSinks) {
                for (VideoSink videoSink : mVideoSinks) {
                    videoSink.onFrameOnJava(processedFrame);
                }
            }
        }

        // Only a frame created by the effect is released here; the input frame is released by the
        // inner onFrame after this returns.
        if (processedFrame != frame) {
            processedFrame.release();
        }

        return 0;
    }

    private VideoFrame onProcessEffect(VideoFrame frame, boolean processEffect) {
        // Only a FilterManager gets processOnJava; with processEffect false, no processor, or
        // another processor type, the input frame comes back unchanged.
        if (mVideoProcessor != null && processEffect) {
            if (mVideoProcessor instanceof FilterManager) {
                frame = ((FilterManager) mVideoProcessor).processOnJava(frame);
            }
        }

        return frame;
    }

    /**
     * Holds the adapted output size and frame rate set by adaptedFormat and applies them to each
     * incoming buffer before the frame reaches the track.
     */
    public class VideoFrameCropAndScalier {

        private int mFps;
        private int mWidth;
        private int mHeight;

        /**
         * Any value of zero or less turns frame dropping off. It stays that way until
         * adaptedFormat receives a nonzero fps.
         */
        private long mIntervalUs = -1;
        private long mNextFrameTimestampUs = -1L;

        private VideoFrame cropAndScale(VideoFrame.Buffer buf, int width, int height, int rotationDegree, long timestamp) {
            int[] crop = new int[2];
            int[] scale = new int[2];
            int[] padding = new int[2];
            // When the helper reports a crop and the buffer is a texture, a cropped and scaled
            // buffer replaces it and the original is released here. Otherwise the original buffer
            // is wrapped unchanged. In both cases the timestamp is multiplied by 1000 when the
            // frame is built.
            if (MiscUtils.cropAndScaleResolution(width, height, mWidth, mHeight, crop, scale, padding)) {
                if (buf instanceof TextureBufferImpl) {
                    VideoFrame.Buffer scaledBuf = ((TextureBufferImpl) buf).cropAndScale(crop[0], crop[1], scale[0], scale[1], padding[0], padding[1]);
                    VideoFrame frame = new VideoFrame(scaledBuf, rotationDegree, timestamp * 1000);
                    buf.release();
                    return frame;
                }
            }

            return new VideoFrame(buf, rotationDegree, timestamp * 1000);
        }

        // Drops frames so that the output follows the adapted frame rate.
        private boolean keepFrame(long timestampUs) {
            boolean keepIt = false;

            if (mIntervalUs <= 0) return true;

            do {
                // A zero slot restarts the schedule half an interval after this frame.
                if(mNextFrameTimestampUs == 0) {
                    mNextFrameTimestampUs = timestampUs + mIntervalUs / 2; //next frame
                    keepIt = true;
                    break;
                }
                // Example at fps 30 (interval 33333). With the next slot at 100000, a frame at
                // 90000 gives a delta of 10000, positive and inside 66666, so it is dropped. A
                // frame at 100500 gives -500, is kept, and moves the slot to 133333. A frame at
                // 300000 is more than two intervals away, so it is kept and the slot resyncs to
                // 316666.
                long delta = mNextFrameTimestampUs - timestampUs;
                if (Math.abs(delta) < (mIntervalUs * 2)) {
                    if (delta > 0)
                        break;
                    mNextFrameTimestampUs = mNextFrameTimestampUs + mIntervalUs;//next frame

                    keepIt = true;
                }else
                {
                    mNextFrameTimestampUs = timestampUs + mIntervalUs/2;//next frame

                    keepIt = true;
                }
            }while(false);

            return keepIt;
        }

        public void adaptedFormat(int width, int height, int fps) {
            mWidth = width;
            mHeight = height;
            mFps = fps;
            // Integer division: fps 30 gives 33333, and fps 0 gives -1, so every frame is kept.
            mIntervalUs = fps != 0? 1000000/fps : -1L;
        }

        public int onFrame(VideoFrame.Buffer buf, int width, int height, int rotationDegree, long timestamp, boolean applyEffect) {
            // A dropped frame returns 0, and the buffer is neither wrapped nor released here.
            if(!keepFrame(timestamp))
                return 0;
            VideoFrame frame = cropAndScale(buf, width, height, rotationDegree, timestamp);
            int ret = VideoTrackSourceFromJava.this.onFrame(frame, applyEffect);
            // Released after delivery whatever the result, including when the effect returned null
            // and -1 is passed back.
            frame.release();
            return ret;
        }
    }
}
