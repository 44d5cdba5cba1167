/*
 * Acts as a video source that switches among five inputs, identified by device ids: front camera
 * (1), back camera (2), textures pushed in from outside (4), a still "radio" image (5), and a
 * replay of the last camera texture (100). Each frame goes to a VideoTrack, either through the
 * base onFrame or through a crop-and-scale helper. Control calls (start, stop, switch, release)
 * are posted to the work handler, where mStatus changes. The camera, GL objects and frame delivery
 * run on the GL handler. In the radio modes, a self-rescheduling runnable produces frames at the
 * adapted fps. A queue of switch timestamps lets the reporter measure switch-to-first-frame
 * latency, and gaps between frames longer than a threshold are also reported.
 */
package com.ss.avframework.livestreamv2.modularization.effectcapturer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Bundle;
import android.os.Handler;
import android.util.AndroidRuntimeException;

import com.ss.avframework.buffer.GlTextureFrameBuffer;
import com.ss.avframework.buffer.TextureBufferImpl;
import com.ss.avframework.buffer.VideoFrame;
import com.ss.avframework.capture.video.VideoCapturer;
import com.ss.avframework.engine.MediaEngineFactory;
import com.ss.avframework.engine.VideoProcessor;
import com.ss.avframework.engine.VideoSink;
import com.ss.avframework.engine.VideoTrack;
import com.ss.avframework.livestreamv2.VideoFrameStatics;
import com.ss.avframework.livestreamv2.capture.CameraVideoCapturer;
import com.ss.avframework.livestreamv2.capture.LiveRhythmicMotionParam;
import com.ss.avframework.livestreamv2.control.IVideoCapturerControl;
import com.ss.avframework.livestreamv2.modularization.VideoTrackSourceFromJava;
import com.ss.avframework.opengl.GlUtil;
import com.ss.avframework.opengl.RendererCommon;
import com.ss.avframework.utils.AVLog;
import com.ss.avframework.utils.MiscUtils;
import com.ss.avframework.utils.ThreadUtils;
import com.ss.avframework.utils.TimeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/* package */
class VideoCaptureLite extends VideoCapturer implements IEffectCapturer.IVideoCameraISP {

    /**
     * Used as the log tag and as the seed for the track's UUID.
     */
    private final String TAG = "VideoCaptureLite";

    /**
     * Camera subclass that routes every camera frame into onCameraFrame and forwards the
     * first-frame event to the reporter.
     */
    private class CameraWrapper extends CameraVideoCapturer {

        public CameraWrapper(Handler handler, boolean front, VideoCapturerObserver observer, Context context, int oesTextureId, Bundle bundle) {
            super(handler, front, observer, context, oesTextureId, bundle);
        }

        @Override
        protected int onFrame(VideoFrame.Buffer buffer, int rotatedWidth, int rotatedHeight, int orientation, long timestampNS) {
            // The camera's own timestampNS is dropped and the frame is stamped with the current
            // monotonic microseconds, so camera frames share one clock with radio and pushed
            // frames in processReport.
            return onCameraFrame(buffer, rotatedWidth, rotatedHeight, orientation, getCurrentTimestampUs(), isBackCam());
        }

        @Override
        protected void reportFirstFrame(CameraVideoCapturer ins, long firstFrameTime, boolean isBackCam) {
            super.reportFirstFrame(ins, firstFrameTime, isBackCam);
            // The reporter field is read once into a local, so the null check and the call use the
            // same reference; the kind passed is 1 for a back camera and 2 otherwise.
            final EffectCaptureReporter report = mReport;
            if (report != null) {
                report.reportCameraFirstVideoFrame(firstFrameTime, isBackCam ? 1 : 2);
            }
        }
    }

    /**
     * The active mode id, first taken from the config. The to* methods change it on the work
     * thread, and the GL thread reads it through the is*Mode predicates.
     */
    private int mVideoCaptureDevice;
    private final EffectCapturerBuilder mCfg;
    private Status mStatus;
    private EffectCaptureReporter mReport;
    private Handler mWorkHandler;
    private Handler mGLHandler;
    private CameraVideoCapturer mCameraVideoCapture;
    /**
     * OES texture the camera renders into. It is created once on the GL thread in onOpenCamera,
     * kept when the camera closes so mode 100 can replay its last contents, and deleted only in
     * release; 0 means not yet created.
     */
    private int mOesTexture = 0;
    private TextureBufferImpl mRadioBuffer;
    private GlTextureFrameBuffer mRadioFrameBuffer;
    /**
     * Frame loop for the radio modes; built once in toRadioMode and reposted by onAutoRadioFrame.
     */
    private Runnable mTriggerRadioFrame;

    /**
     * Counts frames entering this capturer: pushed frames, including rejected ones, and radio
     * ticks; getInCaptureRealFps uses it outside camera mode.
     */
    private VideoFrameStatics mCaptureRealFps;
    private VideoFrameStatics mAdaptedRealFps;
    private VideoTrack mVideoTrack;
    private int mAdaptedWidth;
    private int mAdaptedHeight;
    private int mAdaptedFps;

    /**
     * True only when the mode before the last toRadioMode call was a camera mode; only then does
     * mode 100 replay the camera texture instead of the radio image.
     */
    private boolean mNeedCopyCameraFrame;
    private TextureBufferImpl mLastCameraBuffer;

    /**
     * Size and transform of the most recent camera texture frame, saved so onWrapperLastCamFrame
     * can describe the OES texture after the camera is gone.
     */
    private int mLastCameraBufferWidth;
    private int mLastCameraBufferHeight;
    private Matrix mLastCameraBufferMatrix;

    /**
     * Set only when no MediaEngineFactory is given; in that case every frame goes through this
     * helper instead of the base class onFrame.
     */
    private VideoTrackSourceFromJava.VideoFrameCropAndScalier mVideoCropAndScale;
    /**
     * Largest allowed gap between frames in microseconds before a timeout is reported.
     */
    private final long mAllowMaxFrameIntervalUs;
    /**
     * 0 means no frame has been seen since construction or the last stop.
     */
    private long mLastTimestampUs;
    private int mLastDeviceId = -1;
    /**
     * Device id of the stream currently flowing; -1 means none yet, so the next frame counts as
     * the first one.
     */
    private int mVideoStreamDeviceId = -1;

    /**
     * Wall-clock time of one switch request, used to measure how long the first frame of the new
     * device took to arrive.
     */
    class ReportInfo {

        public long mNowMs;

        ReportInfo(long nowMs) {
            mNowMs = nowMs;
            AVLog.iod("VideoCaptureLite", "Add " + toString());
        }

        @Override
        public String toString() {
            return "ReportInfo{" +
                    "mNowMs=" + mNowMs +
                    '}';
        }
    }

    /**
     * FIFO of pending switch requests. Entries are added on the work thread and removed on the
     * frame path under the list's own lock; onStop clears it.
     */
    private ArrayList<ReportInfo> mQueue;

    VideoCaptureLite(Handler workHandler, Handler glHandler, EffectCapturerBuilder cfg, EffectCapturerObserver observer, MediaEngineFactory mediaEngineFactory, EffectCaptureReporter report) {
        mGLHandler = glHandler;
        mWorkHandler = workHandler;
        mVideoCaptureDevice = cfg.getVideoCaptureDevice();
        mCfg = cfg;
        mStatus = new Status(observer);
        // The configured interval is raised to at least 66 ms and then converted to microseconds,
        // e.g. 33 gives 66000 and 100 gives 100000.
        mAllowMaxFrameIntervalUs = (cfg.getAllowMaxVideoFrameIntervalMs() < 66L ? 66L : cfg.getAllowMaxVideoFrameIntervalMs())* 1000L;
        mReport = report;
        mQueue = new ArrayList<>();
        // A configured fps of 0 or less falls back to 30; this value also sets the radio frame
        // interval.
        mAdaptedFps = mCfg.getCaptureFps() > 0 ? mCfg.getCaptureFps() : 30;
        mCaptureRealFps = new VideoFrameStatics(1000);
        mAdaptedRealFps = new VideoFrameStatics(1000);
        // With an engine factory the engine creates the track. Otherwise a Java track source is
        // used that shares mAdaptedRealFps and exposes the crop-and-scale helper.
        if (mediaEngineFactory != null) {
            mVideoTrack = mediaEngineFactory.createVideoTrack(this, MiscUtils.getUUID(TAG));
        } else {
            VideoTrackSourceFromJava ts = new VideoTrackSourceFromJava(this, MiscUtils.getUUID(TAG), mAdaptedRealFps);
            mVideoTrack = ts;
            mVideoCropAndScale = ts.getCropAndScalier();
        }
        // Construction fails outright when no track could be made, so later code only has to
        // null-check the track after release.
        if (mVideoTrack == null) {
            throw new AndroidRuntimeException("Create VideoTrack failed.");
        }
    }

    public int pushVideoFrame(int textureID, boolean isOES, int width, int height, int orientation, float[] matrix, long timestampUs) {
        return pushVideoFrame(textureID, isOES, width, height, orientation, matrix, timestampUs, null);
    }

    /**
     * The fps counter is bumped before any check, so rejected pushes still count. Returns -1
     * unless the mode is extern (4), the status is starting or started, and the size equals the
     * configured capture size exactly.
     */
    public int pushVideoFrame(int textureID, boolean isOES, int width, int height, int orientation, float[] matrix, long timestampUs, Bundle bundle) {
        mCaptureRealFps.add();
        if (!isExternMode()) {
            return -1;
        }
        if (!(mStatus.isStarting() || mStatus.isStarted())) {
            return -1;
        }
        // Support only Camera size.
        if (width != mCfg.getCaptureWidth() || height != mCfg.getCaptureHeight()) {
            return -1;
        }

        // Runs on the GL thread at the head of its queue and blocks the caller until it has run,
        // so the caller's texture only has to stay valid for the length of this call.
        ThreadUtils.invokeAtFrontUninterruptibly(mGLHandler, new Runnable() {
            @Override
            public void run() {
                int sw = 0, sh = 0;
                // The caller's timestampUs and orientation are not used: the frame gets the
                // current time and orientation 0. Conversion to I420 is not supported for this
                // buffer and throws.
                Object buffer = new TextureBufferImpl(sw = width, sh = height, isOES ? VideoFrame.TextureBuffer.Type.OES : VideoFrame.TextureBuffer.Type.RGB, textureID, matrix == null ? null : RendererCommon.convertMatrixToAndroidGraphicsMatrix(matrix), new TextureBufferImpl.ToI420Interface() {
                    @Override
                    public VideoFrame.I420Buffer toI420(VideoFrame.TextureBuffer textureBuffer) {
                        throw new AndroidRuntimeException("BUG");
                    }
                }, null);
                // Tagged with device id 4, which onProcessVideoFrame accepts only while in extern
                // mode.
                onProcessVideoFrame((VideoFrame.Buffer)buffer, sw, sh, 0, getCurrentTimestampUs(), 4);
            }
        });
        return 0;
    }

    /**
     * push video frame buffer data from extern source.
     */
    public int pushVideoFrame(ByteBuffer data, int width, int height, int format, long timeStampNs) {
        //not supported on Android
        throw new AndroidRuntimeException("No implement.");
    }

    /**
     * Support radio mode.
     *
     * @param bitmap Supported types include String and Bitmap.
     */
    public void updateImageOnRadio(final Object bitmap) {
        // Posted to the GL thread because it uploads a texture. A null image clears the radio
        // framebuffer instead of loading one.
        mGLHandler.post(new Runnable() {
            @Override
            public void run() {
                onLoadTextureBuffer(bitmap);
            }
        });
    }


    public int getCaptureWidth() {
        return mCfg.getCaptureWidth();
    }

    public int getCaptureHeight() {
        return mCfg.getCaptureHeight();
    }

    /**
     * The measured input rate is rounded to the nearest integer, e.g. 29.6 becomes 30 and 29.4
     * becomes 29.
     */
    public int getCaptureFps() {
        return (int)(getInCaptureRealFps() + 0.5F);
    }

    /**
     * software scale/crop width
     */
    public int getWidth() {
        return mAdaptedWidth;
    }

    /**
     * software scale/crop height
     */
    public int getHeight() {
        return mAdaptedHeight;
    }

    public int getFps() {
        // With a media engine this returns the requested adapted fps; otherwise it returns the
        // measured output rate, rounded.
        return mCfg.isUsingMediaEngine() ? mAdaptedFps : (int)(mAdaptedRealFps.getRealRatePerSecond() + 0.5F);
    }

    public int getVideoCaptureDevice() {
        return mVideoCaptureDevice;
    }

    /**
     * stop either runs now or posts itself to the work handler; toRelease is posted to the same
     * handler afterwards, so it runs after that stop. GL objects are freed on the GL thread.
     */
    public void release() {
        AVLog.ioi(TAG, "release this " + this);
        stop();
        mGLHandler.post(new Runnable() {
            @Override
            public void run() {
                if(mVideoTrack!=null) {
                    mVideoTrack.release();
                    mVideoTrack = null;
                }
                // A texture id above 0 means the OES texture was allocated by onOpenCamera.
                if (mOesTexture > 0) {
                    GLES20.glDeleteTextures(1, new int[]{mOesTexture}, 0);
                    mOesTexture = 0;
                }
                if (mRadioBuffer != null) {
                    mRadioBuffer.release();
                    mRadioBuffer = null;
                }
                if (mRadioFrameBuffer != null) {
                    mRadioFrameBuffer.release();
                    mRadioFrameBuffer = null;
                }
            }
        });
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                mStatus.toRelease();
            }
        });
    }

    /**
     * The request time is taken before posting, so the reported first-frame latency includes time
     * spent waiting in the queue. Only an idle capturer starts, so a repeated start while running
     * is ignored.
     */
    public void start(final int width, final int height, final int fps) {
        final long now = System.currentTimeMillis();
        mWorkHandler.post(() -> {
            if (mStatus.isIdle()) {
                mStatus.toStarting();
                onStart(width, height, fps, now);
            }
        });
    }

    /**
     * Calls from other threads are re-posted to the work thread. Once there, the call does nothing
     * if the capturer is released, already stopping or already stopped.
     */
    public void stop() {
        if (mWorkHandler.getLooper().getThread() == Thread.currentThread()) {
            if (mStatus.isRelease()) {
                return;
            }
        } else {
            mWorkHandler.post(() -> stop());
            return;
        }
        if (mStatus.isStopped() || mStatus.isStopping()) {
            return;
        }
        mStatus.toStopping();
        onStop();
    }

    /**
     * Always returns 0 regardless of mStatus; getStatus reports the real state.
     */
    @Override
    public int status() {
        return 0;
    }

    public IEffectCapturer.IVideoCameraISP getVideoCameraISP() {
        return this;
    }

    /**
     * The stored values feed getWidth, getHeight, getFps and the radio loop interval. hasCrop only
     * reaches the base class path, not the crop-and-scale helper.
     */
    public void adaptOutputFormat(int width, int height, int fps, boolean hasCrop) {
        mAdaptedWidth = width;
        mAdaptedHeight = height;
        mAdaptedFps = fps;
        if (mVideoCropAndScale != null) {
            mVideoCropAndScale.adaptedFormat(width, height, fps);
        } else {
            super.adaptOutputFormat(width, height, fps, hasCrop);
        }
        AVLog.iod(TAG, String.format("Adapted size (%dx%d@%d VS %dx%d@%d",
                width, height, fps,
                mCfg.getCaptureWidth(), mCfg.getCaptureHeight(), mCfg.getCaptureFps()));
    }

    /**
     * The containment check on the GL thread makes adding the same sink twice harmless.
     */
    public void addVideoSink(final VideoSink videoSink) {
        if (videoSink == null) {
            return;
        }
        mGLHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mVideoTrack != null && !mVideoTrack.containVideoSink(videoSink)) {
                    mVideoTrack.addVideoSink(videoSink);
                }
            }
        });
    }

    /**
     * Removing a sink that is not attached does nothing.
     */
    public void removeVideoSink(final VideoSink videoSink) {
        if (videoSink == null) {
            return;
        }
        mGLHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mVideoTrack != null && mVideoTrack.containVideoSink(videoSink)) {
                    mVideoTrack.removeVideoSink(videoSink);
                }
            }
        });
    }

    public void setVideoProcessor(VideoProcessor videoProcessor) {
        mGLHandler.post(() -> { if (mVideoTrack != null) { mVideoTrack.setVideoProcessor(videoProcessor); } });
    }

    /**
     * Returns null whenever no camera is open, e.g. in extern or radio mode.
     */
    public JSONObject getRealCameraStatus() {
        if (mCameraVideoCapture != null) {
            return mCameraVideoCapture.getRealCameraStatus();
        }
        return null;
    }

    /**
     * TimeUtils.nanoTime divided by 1000. Every frame timestamp in this class comes from here, so
     * processReport compares microseconds.
     */
    public long getCurrentTimestampUs() {
        return TimeUtils.nanoTime()/1000;
    }

    public int getStatus() {
        return mStatus.status();
    }

    /**
     * Returns 0 when there is no camera bundle, the JSON does not parse, or the key is absent or
     * not an int.
     */
    public int getCameraRetryCounts() {
        final String cameraInfo = mCfg.getCameraBundle();
        if(cameraInfo != null) {
            try {
                return new JSONObject(cameraInfo).getInt("camera_open_retry_cnt");
            } catch (Throwable e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * On the GL thread, this attaches a temporary sink that converts the next texture frame. The
     * callback receives a file path when a format is given and a Bitmap when format is null.
     * Errors go to onError, including when the status is not starting or started.
     */
    public void createSnapshot(final Bitmap.CompressFormat format, final IEffectCapturer.ISnapshotCallback callback) {
        mGLHandler.post(new Runnable() {
            @Override
            public void run() {
                if ((mStatus.isStarted() || mStatus.isStarting()) == false) {
                    callback.onError(mStatus.status(), new Exception("Invalid status."));
                    return;
                }
                final VideoTrack track = mVideoTrack;
                if(track == null) {
                    callback.onError(mStatus.status(), new Exception("VideoTrack is null with using mediaEngine " + mCfg.isUsingMediaEngine()));
                    return;
                }
                track.addVideoSink(new VideoSink() {
                    @Override
                    protected void onFrame(VideoFrame videoFrame) {
                        VideoSink videoSink = this;
                        // Removal is posted to the front of the GL queue, so the sink is taken off
                        // ahead of other queued GL work. A frame that reaches it before then
                        // triggers another conversion.
                        mGLHandler.postAtFrontOfQueue(new Runnable() {
                            @Override
                            public void run() {
                                track.removeVideoSink(videoSink);
                            }
                        });
                        VideoFrame.Buffer buffer = videoFrame.getBuffer();
                        if (buffer instanceof VideoFrame.TextureBuffer) {
                            VideoFrame.TextureBuffer textureBuffer = (VideoFrame.TextureBuffer)buffer;
                            Object ret = onTextureConvert(format, textureBuffer, callback);
                            // A null result means onTextureConvert has already reported the
                            // failure through the callback.
                            if (ret != null) {
                                callback.onComplete(format, videoFrame.getRotatedWidth(), videoFrame.getRotatedHeight(), ret);
                            }
                        } else {
                            callback.onError(-1, new Exception("Invalid VideoFrame format."));
                        }
                    }

                    @Override
                    protected void OnDiscardedFrame() {

                    }
                });
            }
        });
    }

    /**
     * Only a different device triggers a switch, and only a real switch queues a ReportInfo. The
     * elapsed time is reported in either case, measured from the request to the end of this
     * runnable.
     */
    void switchVideoCapture(final int videoCaptureDevice) {
        final long now = System.currentTimeMillis();
        mWorkHandler.post(() -> {
            int last = mVideoCaptureDevice;
            if (last != videoCaptureDevice) {
                onSwitchVideoCapture(videoCaptureDevice, now);
            }
            final EffectCaptureReporter report = mReport;
            if (report != null) {
                final int used = (int)(System.currentTimeMillis() - now);
                report.reportSwitchCaptureElapse(used, last, videoCaptureDevice);
            }
        });
    }

    /**
     * Without fast switching a new camera is opened, and onOpenCamera reads its size and fps from
     * the config, so the new values are stored there first. In fast switch mode the open camera is
     * flipped in place and keeps its format.
     */
    void switchVideoCapture(final int videoCaptureDevice, final int width, final int height, final int fps) {
        // no handle fast switch mode.
        if (mCfg != null && !mCfg.usingFastCameraSwitchMode()) {
            mCfg.setCaptureWidth(width);
            mCfg.setCaptureHeight(height);
            mCfg.setCaptureFps(fps);
        }
        switchVideoCapture(videoCaptureDevice);
    }

    /**
     * Must run on the GL thread, because the camera is bound to mGLHandler and the OES texture is
     * created in the current GL context. Any previous camera is stopped and released before the
     * new one opens.
     */
    private void onOpenCamera(boolean front) {
        if (Thread.currentThread() != mGLHandler.getLooper().getThread()) {
            throw new IllegalArgumentException("Wrong thread.");
        }
        if (mCameraVideoCapture != null) {
            mCameraVideoCapture.stop();
            mCameraVideoCapture.release();
            mCameraVideoCapture = null;
        }
        // A value below 1 means no texture yet; once created, the texture is reused by every later
        // open.
        if (mOesTexture < 1) {
            int oes = GlUtil.generateTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
            if (oes < 1) {
                throw new IllegalArgumentException("Create oes texture failed.");
            } else {
                mOesTexture = oes;
            }
        }

        final String cameraInfo = mCfg.getCameraBundle();
        CameraVideoCapturer.VideoCapturerObserver videoCapturerEvent = new VideoCapturerObserver() {
            @Override
            public void onVideoCaptureInfo(int code, String info) {
                // no event.
            }

            @Override
            public void onVideoCapturerError(int code, final Exception e) {
                // Camera errors arrive on the camera's thread and are moved to the work thread,
                // where all other status changes happen.
                mWorkHandler.post(() -> {
                    mStatus.toError(code, e);
                });
            }

            @Override
            public void onVideoCapturerStarted() {
                // no event.
            }

            @Override
            public void onVideoCapturerStoped() {
                // no event.
            }
        };
        Bundle bundle = null;
        // A missing camera config is treated as empty JSON, so the camera still gets a bundle
        // filled with defaults.
        if(cameraInfo == null) {
            bundle = toCameraBundle("{}");
        } else {
            bundle = toCameraBundle(cameraInfo);
        }
        mCameraVideoCapture = new CameraWrapper(mGLHandler, front, videoCapturerEvent, mCfg.getContext(), mOesTexture, bundle);
        mCameraVideoCapture.start(mCfg.getCaptureWidth(), mCfg.getCaptureHeight(), mCfg.getCaptureFps());
    }

    /**
     * Runs onOpenCamera synchronously on the GL thread. A Runnable cannot throw checked
     * exceptions, so the exception is carried out in an array and rethrown on the calling thread.
     */
    private void openCamera(final boolean front) throws Exception {
        final Exception[] createCameraException = new Exception[1];
        ThreadUtils.invokeAtFrontUninterruptibly(mGLHandler, new Runnable() {
            @Override
            public void run() {
                try {
                    onOpenCamera(front);
                } catch (Exception e) {
                    createCameraException[0] = e;
                }
            }
        });
        if (createCameraException[0] != null) {
            throw createCameraException[0];
        }
    }

    /**
     * Copies known keys into a Bundle, using a default for each missing key; e.g. "{}" yields all
     * defaults with enableWideFov true. On a parse or type error the failure is logged and the
     * bundle keeps the keys set before it.
     */
    private Bundle toCameraBundle(String info) {
        Bundle bundle = new Bundle();
        try {
            JSONObject obj = new JSONObject(info);
            bundle.putBoolean("useCamera2API", getJsonValue("useCamera2API", obj, false));
            bundle.putInt("cameraType", getJsonValue("cameraType", obj, 0));
            bundle.putBoolean("enableCameraStabilization", getJsonValue("enableCameraStabilization", obj, false));
            bundle.putBoolean("enableWideFov", getJsonValue("enableWideFov", obj, true));
            bundle.putInt("camera_open_retry_cnt", getJsonValue("camera_open_retry_cnt", obj, 0));
            bundle.putInt("camera_retry_start_preview_cnt", getJsonValue("camera_retry_start_preview_cnt", obj, 0));
            bundle.putInt("cameraFaceAEStrategy", getJsonValue("cameraFaceAEStrategy", obj, 0));
            bundle.putInt("resetFpsRange", getJsonValue("resetFpsRange", obj, 0));
            bundle.putInt("destFps", getJsonValue("destFps", obj, 0));
            bundle.putBoolean("isForceCloseCamera", getJsonValue("isForceCloseCamera", obj, false));
            bundle.putBoolean("enableFallback", getJsonValue("enableFallback", obj, false));
            bundle.putInt("camera_log_level", getJsonValue("camera_log_level", obj, 0));
            // video capture min fps
            bundle.putInt("videoCaptureMinFps", getJsonValue("videoCaptureMinFps", obj, 0));
        } catch (Throwable e) {
            AVLog.logKibana(-1, TAG, "toCameraBundle error with {" + info + "}", e);
        }
        AVLog.iod(TAG, "Convert CameraBundle " + bundle.toString());
        return bundle;
    }

    private boolean isExternMode() {
        return mVideoCaptureDevice == 4;
    }

    // 1: front camera, 2: back camera.
    private boolean isCameraMode() {
        return mVideoCaptureDevice == 2 || mVideoCaptureDevice == 1;
    }

    private boolean isLastCamFrameMode() {
        return mVideoCaptureDevice == 100;
    }

    private boolean isRadioMode() {
        // Mode 100 counts as a radio mode, so the radio frame loop and radio-frame checks also
        // cover the last-camera-frame mode.
        return mVideoCaptureDevice == 5 || isLastCamFrameMode();
    }

    /**
     * Null or recycled bitmaps are skipped. Otherwise the bitmap is uploaded as level 0 of the
     * framebuffer's texture, and the texture size follows the bitmap's size.
     */
    private void onLoadBitmap(Bitmap bitmap, GlTextureFrameBuffer frameBuffer) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameBuffer.getTextureId());
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /**
     * Lazily creates an RGBA framebuffer at the capture size and an RGB buffer wrapping its
     * texture with an identity matrix. Both persist until release, and later calls only change the
     * texture's contents.
     */
    private void onLoadTextureBuffer(Object image) {
        final int width = mCfg.getCaptureWidth();
        final int height = mCfg.getCaptureHeight();
        if (mRadioFrameBuffer == null) {
            mRadioFrameBuffer = new GlTextureFrameBuffer(GLES20.GL_RGBA);
            mRadioFrameBuffer.setSize(width, height);
        }
        if (mRadioBuffer == null) {
            Matrix matrix = new Matrix();
            matrix.reset();
            mRadioBuffer = new TextureBufferImpl(width, height, VideoFrame.TextureBuffer.Type.RGB, mRadioFrameBuffer.getTextureId(), matrix, new TextureBufferImpl.ToI420Interface() {
                @Override
                public VideoFrame.I420Buffer toI420(VideoFrame.TextureBuffer textureBuffer) {
                    // Unused
                    return null;
                }
            }, null);
        }
        if (image != null) {
            Bitmap targetBitmap = null;
            boolean read = false;
            // An image given as a path is decoded and flipped vertically, because Bitmap rows
            // start at the top while GL texture rows start at the bottom. A Bitmap passed in
            // directly is uploaded without flipping.
            if (image instanceof String) {
                Bitmap bitmap = BitmapFactory.decodeFile((String)image);
                if (bitmap != null) {
                    Matrix matrix = new Matrix();
                    matrix.setScale(1, -1);
                    targetBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    bitmap.recycle();
                    read = true;
                }
            } else if (image instanceof Bitmap) {
                targetBitmap = (Bitmap)image;
            }
            // The image must match the capture size exactly, e.g. 1280x720 is rejected for a
            // 720x1280 config. On rejection the previous image stays in the texture.
            if (targetBitmap == null || targetBitmap.getWidth() != width || targetBitmap.getHeight() != height) {
                AVLog.ioe(TAG, targetBitmap == null ? "Invalid Radio image." : "Invalid bitmap {w=" + targetBitmap.getWidth() + ",h=" + targetBitmap.getHeight() + "} VS {w=" + width + ",h=" + height + "}");
                return;
            }

            onLoadBitmap(targetBitmap, mRadioFrameBuffer);
            // Only the bitmap decoded here is recycled; a Bitmap supplied by the caller stays
            // owned by the caller.
            if (read) {
                targetBitmap.recycle();
            }
        } else {
            // Clears the radio texture with the current GL clear color, which is not set here.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mRadioFrameBuffer.getFrameBufferId());
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            GLES20.glFlush();
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
    }

    /**
     * The camera is released asynchronously on the GL thread, but the OES texture is kept for
     * replay. mNeedCopyCameraFrame is computed before mVideoCaptureDevice changes, so it reflects
     * the previous mode.
     */
    private void toRadioMode(final int deviceType) {
        if (mCameraVideoCapture != null) {
            mGLHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCameraVideoCapture != null) {
                        mCameraVideoCapture.stop();
                        mCameraVideoCapture.release();
                        mCameraVideoCapture = null;
                    }
                }
            });
        }
        // E.g. switching from mode 1 to 100 gives true, so the camera texture is replayed.
        // Switching from 5 to 100 gives false, so mode 100 keeps showing the radio image, tagged
        // as id 5.
        mNeedCopyCameraFrame = isCameraMode();
        mVideoCaptureDevice = deviceType;
        if (mStatus.isStarting()) {
            mStatus.toStarted();
        }
        if (mTriggerRadioFrame == null) {
            mTriggerRadioFrame = new Runnable() {
                @Override
                public void run() {
                    onAutoRadioFrame();
                }
            };
        }
        // Any pending tick is removed before one runs immediately, so only one chain of delayed
        // posts exists even after repeated switches.
        mGLHandler.post(() -> {
            mGLHandler.removeCallbacks(mTriggerRadioFrame);
            mTriggerRadioFrame.run();
        });
    }

    /**
     * Decides synchronously on the GL thread whether a new camera is needed. An open back camera
     * is kept. An open front camera is flipped in place under fast switching; otherwise it is
     * replaced by onOpenCamera.
     */
    private void toCamBack(final int deviceType) {
        final boolean[] createCameraFinally = new boolean[]{
                true  // default is start new camera.
        };
        if (mCameraVideoCapture != null) {
            ThreadUtils.invokeAtFrontUninterruptibly(mGLHandler, new Runnable() {
                @Override
                public void run() {
                    if (mCameraVideoCapture != null) {
                        if(mCameraVideoCapture.isBackCam() == false) {
                            // let back.
                            if (mCfg.usingFastCameraSwitchMode()) {
                                mCameraVideoCapture.switchCamera();
                                createCameraFinally[0] = false;
                            }
                        } else {
                            createCameraFinally[0] = false;
                        }
                    }
                }
            });
        }

        try {
            if (createCameraFinally[0]) {
                openCamera(false);
            } else {
                AVLog.logKibana(android.util.Log.ERROR, TAG, "Camera already open with ignore it, current Cam " + mVideoCaptureDevice + " VS  " + deviceType, null);
            }
            // The mode changes only after the camera is open, so a failed open leaves the old mode
            // and moves the status to error.
            mVideoCaptureDevice = deviceType;
            if (mStatus.isStarting()) {
                mStatus.toStarted();
            }
        } catch (Exception e) {
            mStatus.toError(0, e);
        }
    }

    /**
     * Mirror of toCamBack for the front camera: an open front camera is kept, and a back camera is
     * flipped or reopened as front.
     */
    private void toCamFront(final int deviceType) {
        final boolean[] createCameraFinally = new boolean[]{
                true  // default is start new camera.
        };
        if (mCameraVideoCapture != null) {
            ThreadUtils.invokeAtFrontUninterruptibly(mGLHandler, new Runnable() {
                @Override
                public void run() {
                    if (mCameraVideoCapture != null) {
                        if(mCameraVideoCapture.isBackCam() == true) {
                            // let front.
                            if (mCfg.usingFastCameraSwitchMode()) {
                                mCameraVideoCapture.switchCamera();
                                createCameraFinally[0] = false;
                            }
                        } else {
                            createCameraFinally[0] = false;
                        }
                    }
                }
            });
        }

        try {
            if (createCameraFinally[0]) {
                openCamera(true);
            } else {
                AVLog.logKibana(android.util.Log.ERROR, TAG, "Camera already open with ignore it, current Cam " + mVideoCaptureDevice + " VS  " + deviceType, null);
            }
            mVideoCaptureDevice = deviceType;
            if (mStatus.isStarting()) {
                mStatus.toStarted();
            }
        } catch (Exception e) {
            mStatus.toError(0, e);
        }
    }

    /**
     * Camera release is posted, not waited for. Camera frames still queued after the mode change
     * are dropped by the mode check in onProcessVideoFrame.
     */
    private void toExtern(final int deviceType) {
        if (mCameraVideoCapture != null) {
            mGLHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCameraVideoCapture != null) {
                        mCameraVideoCapture.stop();
                        mCameraVideoCapture.release();
                        mCameraVideoCapture = null;
                    }
                }
            });
        }
        mVideoCaptureDevice = deviceType;
        if (mStatus.isStarting()) {
            mStatus.toStarted();
        }
    }

    /**
     * Behavior depends on the current mode. If already in a radio mode and still starting, it goes
     * through toRadioMode to start the loop and mark started. If a radio mode is already running,
     * the mode is left unchanged; setting mVideoStreamDeviceId makes processReport see the next
     * frame as a device change, which consumes the ReportInfo queued for this switch.
     */
    private void toLastCamFrameMode(final int videoCaptureDevice) {
        if (isRadioMode() && mStatus.isStarting()) {
            toRadioMode(videoCaptureDevice);
        } else if (isRadioMode()) {
            mVideoStreamDeviceId = videoCaptureDevice;
            AVLog.iod(TAG, "Radio mode to lastCamMode.");
        } else if (isExternMode()) {
            toRadioMode(videoCaptureDevice);
            AVLog.iod(TAG, "External mode to lastCamMode.");
        } else if (isCameraMode()) {
            AVLog.iod(TAG, "Camera mode to lastCamMode.");
            toRadioMode(videoCaptureDevice);
        }
    }

    /**
     * Pops the oldest switch request. The size check outside the lock is only a fast path and is
     * repeated inside. Latency is reported only for the first frame after start, e.g. request at
     * 1000 ms and frame at 1250 ms gives 250.
     */
    private void onProcessFrameReport(boolean first, int deviceId) {
        ReportInfo reportInfo = null;
        long diffms = 0;
        if (mQueue.size() > 0) {
            synchronized (mQueue) {
                if (mQueue.isEmpty()) {
                    AVLog.ioe(TAG, "report frame event exception is First (" + first + ")");
                    return;
                }
                reportInfo = mQueue.remove(0);
            }
        }
        if (first && reportInfo != null) {
            final EffectCaptureReporter report = mReport;
            if(report != null) {
                diffms = System.currentTimeMillis() - reportInfo.mNowMs;
                AVLog.iod(TAG, "isFirstFrame " + first + " info:" + reportInfo.toString() + " diffMs " + diffms + " queue size " + mQueue.size());
                report.reportVideoFrameFirstElapseMs((int) diffms, deviceId);
            }
        }
    }

    /**
     * Drops frames unless starting or started. It also drops frames whose device id does not fit
     * the current mode; id 5 is accepted in both radio modes. An unknown id throws. Returns -1 for
     * a dropped frame, otherwise the sink's result.
     */
    private int onProcessVideoFrame(VideoFrame.Buffer buffer, int width, int height, int orientation, long frameNs, final int captureDeviceId) {
        if ((mStatus.isStarted() || mStatus.isStarting()) == false) {
            return -1;
        }
        boolean isCamera = captureDeviceId == 2 || captureDeviceId == 1;
        if (isCamera) {
            if (isCameraMode() == false) {
                AVLog.logToIODevice(android.util.Log.ERROR, TAG, "Invalid camera frame at non-camera mode", null);
                return -1;
            }
        } else if (captureDeviceId == 5) {
            if (isRadioMode() == false) {
                AVLog.logToIODevice(android.util.Log.ERROR, TAG, "Invalid frame at non-radio mode", null);
                return -1;
            }
        } else if (captureDeviceId == 4) {
            if (isExternMode() == false) {
                AVLog.logToIODevice(android.util.Log.ERROR, TAG, "Invalid frame at non-extern mode", null);
                return -1;
            }
        } else if (captureDeviceId == 100) {
            if (isLastCamFrameMode() == false) {
                AVLog.logToIODevice(android.util.Log.ERROR, TAG, "Invalid frame at non-extern mode", null);
                return -1;
            }
        } else {
            throw new AndroidRuntimeException("Invalid mode " + captureDeviceId);
        }
        int ret = 0;
        if(mVideoCropAndScale != null){
            // The final flag is true for camera, extern and last-camera frames, and false only for
            // radio image frames (5).
            ret = mVideoCropAndScale.onFrame(buffer, width, height, orientation, frameNs, isCamera || captureDeviceId == 4 || captureDeviceId == 100);
        } else {
            ret = onFrame(buffer, width, height, orientation, frameNs);
        }
        processReport(frameNs, captureDeviceId);
        return ret;
    }

    /**
     * A non-increasing timestamp returns early, so neither the interval nor a device change is
     * recorded for that frame.
     */
    private void processReport(long ns, int captureDeviceId){
        if (mLastTimestampUs != 0L) {
            if (ns <= mLastTimestampUs) { // timestamp less last frame, ignore this frame.
                return;
            }
            long diff = ns - mLastTimestampUs;
            // E.g. last 1,000,000 µs and now 1,150,000 µs gives a diff of 150,000, which exceeds
            // the 66,000 default. The reporter then receives 150 ms together with the old and new
            // device ids.
            if (diff > mAllowMaxFrameIntervalUs) {
                final EffectCaptureReporter report = mReport;
                if (report != null) {
                    report.reportFrameIntervalTimeout((int)diff / 1000, mLastDeviceId, captureDeviceId);
                }
            }
        }
        mLastTimestampUs = ns;
        mLastDeviceId = captureDeviceId;
        // A change of device id is what consumes a queued ReportInfo; it counts as "first" only
        // when no stream had flowed since start or stop.
        if (mVideoStreamDeviceId != captureDeviceId) {
            onProcessFrameReport(mVideoStreamDeviceId < 0, captureDeviceId);
            mVideoStreamDeviceId = captureDeviceId;
        }
    }

    /**
     * The output format is applied first, then the capturer enters the configured device through
     * the normal switch path, which also queues the latency entry.
     */
    private void onStart(final int width, final int height, final int fps, final long nowMs) {
        adaptOutputFormat(width, height, fps, true);
        onSwitchVideoCapture(mVideoCaptureDevice, nowMs);
    }

    private void onStop() {
        // The status goes through stopped straight to idle, so start can be called again at once.
        // The radio loop ends by itself because onAutoRadioFrame stops rescheduling once the
        // status is no longer starting or started.
        mStatus.toStopped();
        mStatus.toIdle();
        // Report state is reset synchronously on the GL thread, so a new start cannot see stale
        // timestamps or queued requests.
        ThreadUtils.invokeAtFrontUninterruptibly(mGLHandler, new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    mVideoStreamDeviceId = -1;
                    mLastTimestampUs = 0;
                    mQueue.clear();
                }
            }
        });
        mGLHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCameraVideoCapture != null) {
                    if (mCameraVideoCapture != null) {
                        mCameraVideoCapture.stop();
                        mCameraVideoCapture.release();
                        mCameraVideoCapture = null;
                    }
                }
            }
        });
    }

    /**
     * While in error, a switch only signals the error again; stop then start is required.
     * Otherwise a ReportInfo is queued before dispatch, even if the switch itself later fails.
     */
    private void onSwitchVideoCapture(final int caputureDeviceId, final long nowMs) {

        if (mStatus.isError()) {
            mStatus.toError(0, new Exception("VideoCapture error, please invoke stop and start after"));
            return;
        }

        synchronized (mQueue) {
            mQueue.add(new ReportInfo(nowMs));
        }

        // 1: front camera, 2: back camera, 4: extern, 5: radio, 100: last camera frame.
        switch (caputureDeviceId) {
            case 2:
                toCamBack(caputureDeviceId);
                break;
            case 1:
                toCamFront(caputureDeviceId);
                break;
            case 4:
                toExtern(caputureDeviceId);
                break;
            case 5:
                toRadioMode(caputureDeviceId);
                break;
            case 100:
                toLastCamFrameMode(caputureDeviceId);
                break;
            default:
                // An unknown device id moves the status to error with code -1 and leaves the
                // current mode unchanged.
                mStatus.toError(-1, new Exception("Invalid video capture deivce " + caputureDeviceId));
                break;
        }
    }

    /**
     * Saves the transform and rotated size of texture frames for later replay in mode 100. The
     * device id is 2 for the back camera and 1 for the front.
     */
    private int onCameraFrame(VideoFrame.Buffer buffer, int rotatedWidth, int rotatedHeight, int orientation, long timestampNs, boolean isBackCamera) {
        if (buffer instanceof TextureBufferImpl) {
            mLastCameraBufferMatrix = ((TextureBufferImpl)buffer).getTransformMatrix();
            mLastCameraBufferWidth = rotatedWidth;
            mLastCameraBufferHeight = rotatedHeight;
        }
        return onProcessVideoFrame(buffer, rotatedWidth, rotatedHeight, orientation, timestampNs, isBackCamera ? 2 : 1);
    }

    /**
     * Builds a new buffer over the OES texture on every tick. A stored size of 0 means no camera
     * frame was seen, so the configured size and an identity matrix are used.
     */
    private void onWrapperLastCamFrame() {
        int width = mLastCameraBufferWidth == 0 ? mCfg.getCaptureWidth() : mLastCameraBufferWidth;
        int height = mLastCameraBufferHeight == 0 ? mCfg.getCaptureHeight() : mLastCameraBufferHeight;
        Matrix matrix = mLastCameraBufferMatrix;
        if (matrix == null) {
            matrix = new Matrix();
            matrix.reset();
        }
        mLastCameraBuffer = new TextureBufferImpl(width, height, VideoFrame.TextureBuffer.Type.OES, mOesTexture, matrix, new TextureBufferImpl.ToI420Interface() {
            @Override
            public VideoFrame.I420Buffer toI420(VideoFrame.TextureBuffer textureBuffer) {
                // unused
                return null;
            }
        }, null);
    }

    /**
     * Runs only while in a radio mode and starting or started; otherwise it returns without
     * rescheduling, which ends the loop. Each tick sends one frame and reposts itself.
     */
    private void onAutoRadioFrame() {
        if (isRadioMode() && (mStatus.isStarting() || mStatus.isStarted())) {
            long nowMs = System.currentTimeMillis();
            VideoFrame.Buffer buffer = null;
            int vw = 0, vh = 0, degree = 0;
            long frameNS = 0;
            int captureDeviceId = 0;
            if (isLastCamFrameMode() && mNeedCopyCameraFrame) {
                onWrapperLastCamFrame();
                buffer = mLastCameraBuffer;
                degree = 0;
                vw = mLastCameraBuffer.getWidth();
                vh = mLastCameraBuffer.getHeight();
                frameNS = getCurrentTimestampUs();
                captureDeviceId = 100;
            } else {
                // A blank radio texture is created on first use if no image was ever loaded.
                if (mRadioBuffer == null) {
                    onLoadTextureBuffer(null);
                }
                buffer = mRadioBuffer;
                degree = 0;
                vw = mRadioBuffer.getWidth();
                vh = mRadioBuffer.getHeight();
                frameNS = getCurrentTimestampUs();
                captureDeviceId = 5;
            }
            onProcessVideoFrame(buffer, vw, vh, degree, frameNS, captureDeviceId);
            mCaptureRealFps.add();

            // The time spent on this frame is subtracted from the interval, e.g. 30 fps gives
            // 1000/30 = 33 ms, and a 5 ms frame schedules the next in 28 ms. An overrun gives a
            // negative delay, so the next tick runs as soon as the queue reaches it.
            long intervalMs = (1000 / mAdaptedFps);
            long nowEndMs = System.currentTimeMillis();
            mGLHandler.postDelayed(mTriggerRadioFrame, intervalMs - (nowEndMs - nowMs));
        }
    }

    /**
     * The value type is chosen from the default's runtime type; only Integer and Boolean are
     * handled. A missing key yields the default, and a present key of the wrong type makes getInt
     * or getBoolean throw JSONException.
     */
    private static <T> T getJsonValue(String key, JSONObject obj, T defaultValue)  throws JSONException {
        if(defaultValue instanceof Integer) {
            return obj.has(key) ? (T)Integer.valueOf(obj.getInt(key)) : defaultValue;
        } else if(defaultValue instanceof Boolean) {
            return obj.has(key) ? (T)Boolean.valueOf(obj.getBoolean(key)) : defaultValue;
        }
        throw new UnsupportedOperationException("BUG");
    }

    /**
     * Reads the texture back by attaching it to a temporary framebuffer, which is deleted on both
     * the success and error paths. The RGBA bytes need width*height*4, e.g. 720x1280 gives
     * 3,686,400 bytes.
     */
    private Object onTextureConvert(Bitmap.CompressFormat format, VideoFrame.TextureBuffer buffer, IEffectCapturer.ISnapshotCallback callback) {
        final int[] bufferId = new int[1];
        GLES20.glGenFramebuffers(1, bufferId, 0);
        final int frameBufferId = bufferId[0];
        if (frameBufferId < 1) {
            callback.onError(-1, new Exception("glGenFramebuffers error(" + GLES20.glGetError() + ")"));
            return null;
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, buffer.getType().getGlTarget(), buffer.getTextureId(), 0);
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(buffer.getWidth() * buffer.getHeight() * 4);
        GLES20.glReadPixels(0, 0, buffer.getWidth(), buffer.getHeight(), GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, byteBuffer);
        try {
            GlUtil.checkAnyGLES2Error("glReadPixels error.");
        } catch (Exception e) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glDeleteFramebuffers(1, bufferId, 0);
            callback.onError(-1, e);
            return null;
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glDeleteFramebuffers(1, bufferId, 0);
        Bitmap bitmap = Bitmap.createBitmap(buffer.getWidth(), buffer.getHeight(), Bitmap.Config.ARGB_8888);
        // For ARGB_8888, copyPixelsFromBuffer takes bytes in R,G,B,A order, which matches the
        // GL_RGBA read.
        bitmap.copyPixelsFromBuffer(byteBuffer);
        if (format != null) {
            FileOutputStream outputStream = null;
            String path = null;
            try {
                String ext = "png";
                if (format == Bitmap.CompressFormat.JPEG) {
                    ext = "jpeg";
                } else if (format == Bitmap.CompressFormat.WEBP) {
                    ext = "webp";
                }
                // The file goes into the app's files directory, named by the current microsecond
                // timestamp with an extension matching the format; PNG is the fallback.
                path = String.format("%s/%s.%s", mCfg.getContext().getFilesDir(), getCurrentTimestampUs(), ext);
                File file = new File(path);
                if (!file.createNewFile() || file.canWrite() == false) {
                    callback.onError(-1, new Exception("Create file " + file.getAbsoluteFile() + "failed."));
                    return null;
                }
                outputStream = new FileOutputStream(file);
                // A compress failure is reported through onError and the path is cleared, so the
                // caller receives null and skips onComplete.
                if (!bitmap.compress(format, 70, outputStream)) {
                    callback.onError(-1, new Exception("Bitmap compress failed with file " + path));
                    path = null;
                }
            } catch (Exception e) {
                callback.onError(-1, e);
                return null;
            } finally {
                try {
                    // If the stream was never opened this call throws, and the catch of Throwable
                    // swallows it along with any close error.
                    outputStream.close();
                } catch (Throwable tt) {

                }
            }
            return path;
        } else {
            return bitmap;
        }
    }

    // override IVideoCameraISP interace.
    @Override
    public void addCameraRhythmAlgorithm(Bundle bundle) {
    }

    /**
     * The rhythm algorithm calls, here and in the overrides around it, accept their arguments and
     * do nothing.
     */
    @Override
    public void removeCameraRhythmAlgorithm(int type) {
    }

    @Override
    public void updateCameraRhythmAlgorithmParam(LiveRhythmicMotionParam liveRhythmicMotionParam) {

    }

    /**
     * ISP control is available only while a camera capturer exists, so in extern or radio mode it
     * is false.
     */
    @Override
    public boolean currentSupportISPControl() {
        if (mCameraVideoCapture != null) {
            return true;
        }
        return false;
    }

    @Override
    public void startCameraRhythmAlgorithm(LiveRhythmicMotionParam liveRhythmicMotionParam) {

    }

    @Override
    public void stopCameraRhythmAlgorithm() {

    }

    /**
     * Each ISP call forwards to the open camera and returns -1 when no camera is open.
     */
    @Override
    public int setExposureCompensation(float compensation) {
        if (mCameraVideoCapture != null) {
            return mCameraVideoCapture.setExposureCompensation(compensation);
        }
        return -1;
    }

    @Override
    public int setFocusAreas(int left, int top, int right, int bottom) {
        if (mCameraVideoCapture != null) {
            return mCameraVideoCapture.setFocusAreas(left, top, right, bottom);
        }
        return -1;
    }

    @Override
    public int queryZoomAbility(boolean front, boolean video) {
        if (mCameraVideoCapture != null) {
            return mCameraVideoCapture.queryZoomAbility(front, video);
        }
        return -1;
    }

    @Override
    public int startZoom(boolean autoLog, float destFactor) {
        if (mCameraVideoCapture != null) {
            return mCameraVideoCapture.startZoom(autoLog, destFactor);
        }
        return -1;
    }

    @Override
    public void cancelAutoFocus() {
        if (mCameraVideoCapture != null) {
            mCameraVideoCapture.cancelAutoFocus();
        }
    }

    /**
     * Always throws; cancelAutoFocus is the working call.
     */
    @Override
    public void cancelAudioFocus() {
        throw new AndroidRuntimeException("No Implement, please used 'cancelAutoFocus' method.");
    }

    @Override
    public int toggleFlashLight(boolean on) {
        if (mCameraVideoCapture != null) {
            return mCameraVideoCapture.toggleFlashLight(on);
        }
        return -1;
    }

    /**
     * In camera mode this uses the camera's own counter, or 0 if none is open. Otherwise it uses
     * mCaptureRealFps, which counts pushed frames and radio ticks.
     */
    @Override
    public float getInCaptureRealFps() {
        if (isCameraMode()) {
            if (mCameraVideoCapture != null) {
                return mCameraVideoCapture.getInCaptureRealFps();
            }
            return 0.0F;
        }
        return mCaptureRealFps.getRealRatePerSecond();
    }

    /**
     * Always returns 0, whatever the state of the camera.
     */
    @Override
    public int getCameraState() {
        return 0;
    }

    /**
     * Null when no camera is open, so callers must handle a missing range.
     */
    @Override
    public IVideoCapturerControl.Range getExposureCompensationRange() {
        if (mCameraVideoCapture != null) {
            return mCameraVideoCapture.getExposureCompensationRange();
        }
        return null;
    }
}
