/*
 * Turns frames from an owned SurfaceTexture, raw I420 byte buffers, VideoFrame objects or
 * caller-owned GL textures into texture frames for a Java video track source, whose
 * crop-and-scaler resizes and forwards them. Every input path is paced by keepFrame to the fps
 * passed to start, and any mirror flip is folded into the texture matrix. I420 data is first drawn
 * into an RGBA texture on the GL handler's thread. With type 1, SurfaceTexture frames arrive
 * through onTextureFrameAvailable, and a 100 ms repeater re-sends the last one. A sink on the
 * track source hands each outgoing texture to registered listeners, toI420 converts textures back
 * on a separately locked GL thread, and release tears GL state down on the GL handler.
 */
package com.ss.avframework.livestreamv2.modularization.director;

import android.graphics.Matrix;
import android.opengl.GLES20;
import android.os.Handler;
import android.util.AndroidRuntimeException;
import android.view.Surface;

import com.ss.avframework.buffer.GlTextureFrameBuffer;
import com.ss.avframework.buffer.JavaI420Buffer;
import com.ss.avframework.buffer.SurfaceTextureHelper;
import com.ss.avframework.buffer.TextureBufferImpl;
import com.ss.avframework.buffer.VideoFrame;
import com.ss.avframework.capture.video.VideoCapturer;
import com.ss.avframework.engine.VideoProcessor;
import com.ss.avframework.engine.VideoSink;
import com.ss.avframework.engine.VideoTrack;
import com.ss.avframework.livestreamv2.modularization.VideoTrackSourceFromJava;
import com.ss.avframework.opengl.GLThread;
import com.ss.avframework.opengl.GLThreadManager;
import com.ss.avframework.opengl.GlRenderDrawer;
import com.ss.avframework.opengl.GlUtil;
import com.ss.avframework.opengl.IGLScreenLutter;
import com.ss.avframework.opengl.RendererCommon;
import com.ss.avframework.opengl.YuvConverter;
import com.ss.avframework.utils.AVLog;
import com.ss.avframework.utils.SafeHandlerThreadPoolExecutor;
import com.ss.avframework.utils.ThreadUtils;
import com.ss.avframework.utils.TimeUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class VideoCaptureImpl implements IVideoCapture, VideoCapturer.VideoCapturerObserver, SurfaceTextureHelper.OnTextureFrameAvailableListener, TextureBufferImpl.ToI420Interface {
    private final String TAG = "VideoCaptureImpl";
    /**
     * Track source that every accepted frame is fed into, through its crop-and-scaler, and that
     * getVideoTrack exposes.
     */
    private final VideoTrackSourceFromJava mVideoTrackSource;
    private final VideoTrackSourceFromJava.VideoFrameCropAndScalier mVideoCropAndScale;
    /**
     * Thread whose GL context owns the OES texture, the YUV plane textures, the offscreen
     * framebuffer and the Surface, so work on those objects is run through this handler.
     */
    private final Handler mGLHandler;
    /**
     * Created only when type is 1, and null otherwise, so each use below checks for null.
     */
    private final VideoCaptureTextureHelper mSurfaceTextureHelper;
    /**
     * Type 1 uses the SurfaceTexture input and rejects pushed byte buffers and textures; type 2
     * rejects getSurface.
     */
    private final int mType;
    private Surface mSurface;
    /**
     * Size requested through getSurface; it is also the size the frame repeater reports for the
     * OES frames it re-sends.
     */
    private int mOutWidth;
    private int mOutHeight;
    private boolean mHorizontalMirror;
    private boolean mVerticalMirror;
    private int mOesTextureId;
    /**
     * Latest transform matrix delivered with a SurfaceTexture frame, reused by the repeater for
     * every re-send.
     */
    private float[] mTransforamMatrix;
    private int mRotation;
    private int mFps;
    /**
     * Microseconds between kept frames, computed in start; zero or negative turns pacing off.
     */
    private long mIntervalUs;
    /**
     * Timestamp the next frame should reach before it is kept; 0 means pacing has not locked on
     * yet.
     */
    private long mNextFrameTimestampUs;
    private final Runnable mFrameAliver;
    private GlRenderDrawer mOffscreenDraw;
    private GlTextureFrameBuffer mTextureFrameBuffer;
    private YuvConverter mYuvConverter;
    private Handler mYuvConvertHandler;
    private GLThread mYuvConvertThread;
    /**
     * Width and height the YUV plane textures were last allocated for, so a size change triggers
     * reallocation.
     */
    private int mYuvWidth;
    private int mYuvHeight;
    /**
     * Guarded by its own monitor, because listeners are added and removed from caller threads
     * while frames are dispatched on the source's thread.
     */
    private final List<ITextureListener> mITextureListenerList = new ArrayList<>();
    /**
     * Y, U and V luminance textures, created lazily on the GL thread by convertToTextureBuffer and
     * deleted in doRelease.
     */
    private int[] mYuvTexs;

    VideoCaptureImpl(final Handler glHandler, int type) {
        this.mType = type;
        this.mGLHandler = glHandler;
        // The sink added below receives each frame this source emits after crop and scale.
        mVideoTrackSource = new VideoTrackSourceFromJava(null, "VideoCaptureImpl" + this, null);
        mVideoCropAndScale = mVideoTrackSource.getCropAndScalier();
        mVideoTrackSource.addVideoSink(new VideoSink() {
            @Override
            protected void onFrame(VideoFrame frame) {
                // The lock is held during the callbacks, so a listener added or removed from
                // another thread waits until the current frame has been delivered to all of them.
                synchronized (mITextureListenerList) {
                    if (mITextureListenerList.size() > 0) {
                        VideoFrame.Buffer buffer = frame.getBuffer();
                        if (buffer instanceof TextureBufferImpl) {
                            VideoFrame.TextureBuffer textureBuffer = (VideoFrame.TextureBuffer) buffer;
                            // The retain and release around the loop keep the texture valid while
                            // listeners read it.
                            textureBuffer.retain();
                            for (ITextureListener listener : mITextureListenerList) {
                                if (listener != null) {
                                    listener.onFrameAvailable(textureBuffer.getTextureId(), textureBuffer.getType() == VideoFrame.TextureBuffer.Type.OES, textureBuffer.getWidth(), textureBuffer.getHeight(),
                                            frame.getRotation(), RendererCommon.convertMatrixFromAndroidGraphicsMatrix(textureBuffer.getTransformMatrix()), frame.getTimestampNs());
                                }

                            }
                            textureBuffer.release();
                        } else {
                            // Only texture buffers can be handed to listeners; any other buffer
                            // type fails here, but only while at least one listener is registered.
                            throw new AndroidRuntimeException("TODO ! implements");
                        }
                    }
                }
            }

            @Override
            protected void OnDiscardedFrame() {

            }
        });
        if (type == 1) {
            // The helper is built synchronously on the GL thread, so its texture id is ready on
            // the next line.
            this.mSurfaceTextureHelper = ThreadUtils.invokeAtFrontUninterruptibly(glHandler,
                    () -> new VideoCaptureTextureHelper(glHandler));
            mOesTextureId = mSurfaceTextureHelper.getTextureId();
            // Re-pushes the last OES frame every 100 ms so the output keeps flowing without new input
            mFrameAliver = new Runnable() {
                @Override
                public void run() {
                    // Dropping any pending run first keeps a single repeat scheduled, even when a
                    // real frame triggers a run before the timer fires.
                    mGLHandler.removeCallbacks(mFrameAliver);
                    pushTexVideoFrameInternal(mOesTextureId, true, mOutWidth, mOutHeight, mRotation, mTransforamMatrix, TimeUtils.nanoTime() / 1000);
                    mGLHandler.postDelayed(mFrameAliver, 100);
                }
            };
        } else {
            this.mSurfaceTextureHelper = null;
            mFrameAliver = null;
        }
    }

    /**
     * Uploads the three I420 planes into luminance textures and draws them into an RGBA
     * framebuffer, all on the calling GL thread. The returned RGB buffer wraps the framebuffer's
     * texture, which is reused and overwritten by the next call.
     */
    private VideoFrame.TextureBuffer convertToTextureBuffer(JavaI420Buffer buffer) {
        final ByteBuffer[] yuvBuffers = new ByteBuffer[] {
                buffer.getDataY(), buffer.getDataU(), buffer.getDataV()
        };
        final int[] yuvStrides = new int[] {
                buffer.getStrideY(), buffer.getStrideU(), buffer.getStrideV()
        };

        // Chroma planes are half height; for 480 rows that gives 480, 240, 240.
        final int[] heights = new int[]{
                buffer.getHeight(),
                buffer.getHeight() / 2,
                buffer.getHeight() / 2
        };
        final int[] units = new int[]{
                GLES20.GL_TEXTURE0,
                GLES20.GL_TEXTURE1,
                GLES20.GL_TEXTURE2
        };
        if (null == mYuvTexs) {
            mYuvTexs = new int[3];
            for (int i = 0; i < 3; i++) {
                GLES20.glActiveTexture(units[i]);
                mYuvTexs[i] = GlUtil.generateTexture(GLES20.GL_TEXTURE_2D);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            }
        }

        // Storage is reallocated only on a size change; each texture is as wide as its stride, so
        // a 640x480 frame with strides 640/320/320 gets 640x480, 320x240 and 320x240 planes.
        if (mYuvWidth != buffer.getWidth() || mYuvHeight != buffer.getHeight()) {
            for (int i = 0; i < 3; i++) {
                GLES20.glActiveTexture(units[i]);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mYuvTexs[i]);
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE,
                        yuvStrides[i], heights[i], 0,
                        GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, null);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            }
            mYuvWidth = buffer.getWidth();
            mYuvHeight = buffer.getHeight();
        }

        // Plane data is uploaded every frame into the existing storage.
        for (int i = 0; i < 3; i++) {
            GLES20.glActiveTexture(units[i]);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mYuvTexs[i]);
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0,
                    yuvStrides[i], heights[i],
                    GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, yuvBuffers[i]);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }

        if (mTextureFrameBuffer == null) {
            mTextureFrameBuffer = new GlTextureFrameBuffer(GLES20.GL_RGBA);
        }
        if (mOffscreenDraw == null) {
            mOffscreenDraw = new GlRenderDrawer();
        }
        // The target framebuffer follows the frame size, and the identity matrices below draw the
        // planes without any flip or crop.
        mTextureFrameBuffer.setSize(mYuvWidth, mYuvHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mTextureFrameBuffer.getFrameBufferId());
        int x = 0, y = 0;
        float[] textureMatrix = RendererCommon.convertMatrixFromAndroidGraphicsMatrix(new Matrix());
        mOffscreenDraw.drawYuv(mYuvTexs, textureMatrix, textureMatrix, x, y, buffer.getWidth(), buffer.getHeight(), 0);

        // The draw must reach the GPU before another context samples the texture; GLThreadManager
        // decides between a blocking finish and a flush.
        if (GLThreadManager.isNeedFinish()) {
            GLES20.glFinish();
        } else {
            GLES20.glFlush();
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // The release callback is empty because the framebuffer texture stays owned by this object
        // until doRelease.
        return new TextureBufferImpl(
                mYuvWidth, mYuvHeight, VideoFrame.TextureBuffer.Type.RGB, mTextureFrameBuffer.getTextureId(), new Matrix(), this, () -> {
        });
    }

    /**
     * Runs on the GL handler's thread when the post in release succeeds, because it deletes GL
     * objects that belong to that context.
     */
    private void doRelease() {
        synchronized (mITextureListenerList) {
            mITextureListenerList.clear();
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mSurfaceTextureHelper != null) {
            mSurfaceTextureHelper.dispose();
        }
        mVideoTrackSource.release();
        if (mOffscreenDraw != null) {
            mOffscreenDraw.release();
            mOffscreenDraw = null;
        }
        if (mTextureFrameBuffer != null) {
            mTextureFrameBuffer.release();
            mTextureFrameBuffer = null;
        }
        if (mYuvTexs != null) {
            GLES20.glDeleteTextures(mYuvTexs.length, mYuvTexs, 0);
            mYuvTexs = null;
        }
        // The converter lives on the YUV convert thread's context, so its release is posted there.
        // If nothing can be posted, it is logged as leaked and not released here.
        YuvConverter tempYuvConvert = mYuvConverter;
        mYuvConverter = null;
        if (tempYuvConvert != null) {
            boolean ret = false;
            if (mYuvConvertHandler != null && mYuvConvertThread != null) {
                ret = mYuvConvertHandler.post(() -> {
                    tempYuvConvert.release();
                    AVLog.iow(TAG, "YuvConverter release");
                });
            }
            if (!ret) {
                AVLog.ioe(TAG, "YuvConverter mem leak!");
            }
        }
        // The borrowed thread goes back to the pool after the converter release has been queued on
        // it.
        if (mYuvConvertThread != null) {
            SafeHandlerThreadPoolExecutor.unlockThread(mYuvConvertThread);
            mYuvConvertThread = null;
        }
    }

    /**
     * Keeps a frame when it reaches the expected slot, then advances the slot by one interval. At
     * 30 fps the interval is 33333 us. A first frame at 1000000 sets the slot to 1016666. A frame
     * at 1010000 is early and dropped, and one at 1020000 is kept and moves the slot to 1049999.
     */
    private boolean keepFrame(long timestampUs) {
        if (mIntervalUs <= 0) {
            return true;
        }
        // A timestamp two or more intervals away from the slot, such as after a pause, skips this
        // check and resyncs below.
        if (mNextFrameTimestampUs != 0) {
            if (Math.abs(mNextFrameTimestampUs - timestampUs) < 2 * mIntervalUs) {
                long diff = mNextFrameTimestampUs - timestampUs;
                if (diff > 0) {
                    // 这一帧太早拿来
                    return false;
                } else {
                    mNextFrameTimestampUs += mIntervalUs;
                    return true;
                }
            }
        }
        // Half an interval of slack means the next frame may arrive slightly early and still pass.
        mNextFrameTimestampUs = timestampUs + mIntervalUs / 2;
        return true;
    }

    /**
     * Turns the buffer into a texture buffer, folds the mirror flags into its matrix and hands it
     * to the crop-and-scaler. I420 input is converted on the GL thread; other non-texture types
     * throw.
     */
    private void onCropAndScaleFrame(VideoFrame.Buffer buffer, int rotation, long timstampUs, boolean isTextureBuffer) {
        VideoFrame.Buffer textureSource = buffer;
        if (buffer instanceof JavaI420Buffer && isTextureBuffer) {
            textureSource = ThreadUtils.invokeAtFrontUninterruptibly(mGLHandler, () -> convertToTextureBuffer((JavaI420Buffer) buffer));
        } else if (!(buffer instanceof TextureBufferImpl) && isTextureBuffer ) {
            throw new AndroidRuntimeException("BUG!Type Error");
        }

        if (textureSource instanceof VideoFrame.TextureBuffer) {
            VideoFrame.TextureBuffer textureBuffer = (VideoFrame.TextureBuffer) textureSource;
            Matrix m = textureBuffer.getTransformMatrix();
            // Translating to the centre, scaling by -1 and translating back maps texture
            // coordinate u to 1-u, so the image flips in place instead of moving off the texture.
            m.preTranslate(0.5f, 0.5f);
            float scaleX = 1, scaleY = 1;
            // For 90 or 270 degrees the image is turned after sampling, so a horizontal mirror
            // must flip the texture's Y axis; with rotation 90 and a horizontal mirror, scaleY is
            // -1.
            if (rotation % 180 == 0) {
                scaleX = mHorizontalMirror ? -1 : 1;
                scaleY = mVerticalMirror ? -1 : 1;
            } else {
                scaleY = mHorizontalMirror ? -1 : 1;
                scaleX = mVerticalMirror ? -1 : 1;
            }
            m.preScale(scaleX, scaleY);
            m.preTranslate(-0.5f, -0.5f);
            int width = textureSource.getWidth();
            int height = textureSource.getHeight();
            TextureBufferImpl tbi = new TextureBufferImpl(
                    width, height, textureBuffer.getType(), textureBuffer.getTextureId(), m, this, () -> {});
            // The new buffer has a no-op release, so it only borrows the texture from
            // textureSource.
            mVideoCropAndScale.onFrame(tbi, width, height, rotation, timstampUs, isTextureBuffer);
        } else {
            throw new AndroidRuntimeException("BUG!Type Error");
        }
    }

    /**
     * Shared by the repeater and caller texture pushes: it paces the frame, converts the float
     * matrix, applies the same centred mirror flip and forwards the texture as OES or RGB.
     */
    private void pushTexVideoFrameInternal(int textureId, boolean isOes, int outW, int outH, int rotation, float[] matrix, long timestaumpUS) {
        if (!keepFrame(timestaumpUS)) {
           return;
        }
        Matrix m = RendererCommon.convertMatrixToAndroidGraphicsMatrix(matrix);     // 转换
        m.preTranslate(0.5f, 0.5f);
        float scaleX = 1, scaleY = 1;
        if (rotation % 180 == 0) {
            scaleX = mHorizontalMirror ? -1 : 1;
            scaleY = mVerticalMirror ? -1 : 1;
        } else {
            scaleY = mHorizontalMirror ? -1 : 1;
            scaleX = mVerticalMirror ? -1 : 1;
        }
        m.preScale(scaleX, scaleY);
        m.preTranslate(-0.5f, -0.5f);
        TextureBufferImpl tbi = new TextureBufferImpl(
                outW, outH, isOes ? VideoFrame.TextureBuffer.Type.OES : VideoFrame.TextureBuffer.Type.RGB,
                textureId, m, this
                , () -> {
        });
        mVideoCropAndScale.onFrame(tbi, outW, outH, rotation, timestaumpUS, true);
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void setGLScreenLutter(IGLScreenLutter lut) {
        mVideoTrackSource.setScreenLutter(lut);
    }

    @Override
    public void setVideoProcessor(VideoProcessor videoProcessor) {
        mVideoTrackSource.setVideoProcessor(videoProcessor);
    }

    @Override
    public void setRotation(int degress) {
        this.mRotation = degress;
    }

    @Override
    public int getRotation() {
        return this.mRotation;
    }

    @Override
    public Surface getSurface(int width, int height) {
        // Only type 2 is rejected. For types other than 1 there is no SurfaceTexture, so the
        // surface returned stays null.
        if (mType == 2) {
            throw new AndroidRuntimeException("BUG! type error!");
        }
        // The same size returns the cached Surface; asking for 0x0 before any other size therefore
        // returns null.
        if (mOutWidth == width && mOutHeight == height) {
            return mSurface;
        }
        mOutWidth = width;
        mOutHeight = height;
        // Runs synchronously on the GL thread, so the new Surface exists before it is returned.
        // The old Surface is released first, so producers still drawing into it must switch to the
        // new one.
        ThreadUtils.invokeAtFrontUninterruptibly(mGLHandler, new Runnable() {
            @Override
            public void run() {
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                if (mSurfaceTextureHelper != null) {
                    // The SurfaceTexture buffer size must match the new output size before the
                    // Surface is created from it.
                    mSurfaceTextureHelper.getSurfaceTexture().setDefaultBufferSize(mOutWidth, mOutHeight);
                    mSurface = new Surface(mSurfaceTextureHelper.getSurfaceTexture());
                }
            }
        });
        return mSurface;
    }

    @Override
    public void setMirror(boolean isHorizontal, boolean isMirror) {
        if (isHorizontal) {
            mHorizontalMirror = isMirror;
        } else {
            mVerticalMirror = isMirror;
        }
    }

    @Override
    public boolean isMirror(boolean isHorizontal) {
        return isHorizontal ? mHorizontalMirror : mVerticalMirror;
    }

    @Override
    public int getOesTexId() {
        return mOesTextureId;
    }

    @Override
    public void adaptOutputFormat(int outWidth, int outHeight, int downFps) {
        mVideoCropAndScale.adaptedFormat(outWidth, outHeight, downFps);
    }

    @Override
    public void addTextureFrameListener(IVideoCapture.ITextureListener listener) {
        synchronized (mITextureListenerList) {
            // Adding the same listener twice has no effect, so it is called once per frame.
            if (!mITextureListenerList.contains(listener)) {
                mITextureListenerList.add(listener);
            }
        }
    }

    @Override
    public void removeTextureFrameListener(IVideoCapture.ITextureListener listener) {
        synchronized (mITextureListenerList) {
            if (mITextureListenerList.contains(listener)) {
                mITextureListenerList.remove(listener);
            }
        }
    }
    @Override
    public JSONObject getReport() {
        return null;
    }

    @Override
    public void pushVideoFrame(ByteBuffer data, int width, int height, int textureWidth, long timestampUS) {
        if (mType == 1) {
            throw new AndroidRuntimeException("BUG! type error!");
        }
        if (!keepFrame(timestampUS)) {
            return;
        }
        // The data is read as packed I420 with Y, then U, then V. For 640x480 the Y plane is
        // 307200 bytes, chroma stride 320, and each chroma plane 76800 bytes, so U starts at
        // 307200 and V at 384000.
        int yuv_size = (width * height);
        int offset = 0;           // start offset of Y data
        int uv_offset = offset + yuv_size; // start offset of UV data
        JavaI420Buffer i420Buffer;
        int strideC = (width + 1) / 2;
        int uv_size = ((height + 1) / 2) * strideC;
        // Each plane is a slice taken after moving position and limit. The caller's buffer is left
        // positioned over the V plane.
        data.position(offset);
        data.limit(offset + yuv_size);
        ByteBuffer dataY = data.slice();
        data.position(uv_offset);
        data.limit(uv_offset + uv_size);
        ByteBuffer dataU = data.slice();
        uv_offset += uv_size;
        data.position(uv_offset);
        data.limit(uv_offset + uv_size);
        ByteBuffer dataV = data.slice();
        i420Buffer = JavaI420Buffer.wrap(width, height, dataY, width, dataU, strideC, dataV, strideC, 0, new Runnable() {
            @Override
            public void run() {

            }
        });
        // The wrapper is converted to an RGB texture on the GL thread inside this call, so
        // releasing it right after is fine.
        onCropAndScaleFrame(i420Buffer, mRotation, timestampUS, true);
        i420Buffer.release();
    }

    @Override
    public void pushVideoFrame(VideoFrame frame) {
        // Timestamps arrive in nanoseconds and are paced and forwarded in microseconds.
        if (keepFrame(frame.getTimestampNs() / 1000)) {
            onCropAndScaleFrame(frame.getBuffer(), mRotation, frame.getTimestampNs() / 1000, true);
        }
    }

    @Override
    public void pushVideoFrame(int texId, boolean isOes, int textureWidth, int textureHeight, int rotation, float[] matrix, long timestampUS) {
        if (mType == 1) {
            throw new AndroidRuntimeException("BUG! type error!");
        }
        // The caller's rotation and the configured rotation add up, so 90 plus 180 sends 270.
        pushTexVideoFrameInternal(texId, isOes, textureWidth, textureHeight, rotation + mRotation, matrix, timestampUS);
    }

    @Override
    public VideoTrack getVideoTrack() {
        return mVideoTrackSource;
    }

    /**
     * stop runs first so no repeater run or SurfaceTexture frame reaches resources while they are
     * torn down.
     */
    @Override
    public synchronized void release() {
        stop();
        if (mGLHandler != null) {
            boolean isSuccess = mGLHandler.post(new Runnable() {
                @Override
                public void run() {
                    doRelease();
                }
            });
            // If the GL looper can no longer take messages, cleanup runs on the calling thread
            // instead.
            if (!isSuccess) {
                doRelease();
            }
        }

    }

    @Override
    public void start(int width, int height, int fps) {
        mFps = fps;
        // Integer division gives 33333 us for 30 fps; an fps of 0 gives -1, which turns pacing
        // off.
        mIntervalUs = (fps != 0) ? (1000000 / mFps) : -1;
        if (mSurfaceTextureHelper != null) {
            mSurfaceTextureHelper.startListening(this);
        }
    }

    @Override
    public void stop() {
        // Stops the OES frame repeater; it restarts only when the next SurfaceTexture frame
        // arrives after start.
        mGLHandler.removeCallbacks(mFrameAliver);
        if (mSurfaceTextureHelper != null) {
            mSurfaceTextureHelper.stopListening();
        }
    }

    @Override
    public int status() {
        return 0;
    }

    @Override
    public void onVideoCaptureInfo(int event, String message) {

    }

    @Override
    public void onVideoCapturerError(int error, Exception exception) {

    }

    @Override
    public void onVideoCapturerStarted() {

    }

    @Override
    public void onVideoCapturerStoped() {

    }

    @Override
    public void onTextureFrameAvailable(int oesTextureId, float[] transformMatrix, long timestampNS) {
        // The texture id and matrix are stored first because the repeater reads them.
        this.mOesTextureId = oesTextureId;
        this.mTransforamMatrix = transformMatrix;
        // mFrameAliver exists only for type 1, which is also the only type that creates the
        // texture helper that delivers this callback. Its push paces the frame through keepFrame.
        mFrameAliver.run();
        if (mSurfaceTextureHelper != null) {
            // Handing the frame back lets the SurfaceTexture deliver its next one.
            mSurfaceTextureHelper.returnTextureFrame(true);
        }
    }

    @Override
    public VideoFrame.I420Buffer toI420(VideoFrame.TextureBuffer buffer) {
        final VideoFrame.I420Buffer[] outBufferRef = new VideoFrame.I420Buffer[1];
        // The conversion thread is borrowed from the pool on first use and kept until doRelease
        // returns it.
        if (mYuvConvertThread == null && this.mYuvConvertHandler == null) {
            this.mYuvConvertThread = SafeHandlerThreadPoolExecutor.lockGLThread("YuvConvertThread");
            this.mYuvConvertThread.start();
            this.mYuvConvertHandler = mYuvConvertThread.getHandler();
        }
        if (this.mYuvConvertHandler != null && mYuvConvertThread != null) {
            // Blocks until the conversion has run on that thread; the converter is created lazily
            // there so its GL objects belong to that thread's context.
            ThreadUtils.invokeAtFrontUninterruptibly(mYuvConvertHandler, () -> {
                if (mYuvConverter == null) {
                    mYuvConverter = new YuvConverter();
                }
                if (mYuvConverter != null) {
                    outBufferRef[0] = mYuvConverter.convert(buffer);
                }
            });
        }
        // Null when no conversion thread handler is available.
        return outBufferRef[0];
    }

    /**
     * SurfaceTexture helper for type 1, created on the GL handler and passing true to the parent
     * constructor.
     */
    private static class VideoCaptureTextureHelper extends SurfaceTextureHelper {

        VideoCaptureTextureHelper(Handler sharedContextHandler) {
            super(sharedContextHandler, true);
        }

        /**
         * Overridden with an empty body, so this subclass adds no work when the handler exits.
         */
        @Override
        protected void handlerExit() {

        }
    }
}
