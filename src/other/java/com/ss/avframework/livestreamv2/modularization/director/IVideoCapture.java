package com.ss.avframework.livestreamv2.modularization.director;

import android.os.Handler;
import android.view.Surface;

import com.ss.avframework.buffer.VideoFrame;
import com.ss.avframework.engine.VideoProcessor;
import com.ss.avframework.engine.VideoTrack;
import com.ss.avframework.opengl.IGLScreenLutter;

import java.nio.ByteBuffer;

import org.json.JSONObject;

/**
 * 类描述: 视频源
 */
public interface IVideoCapture {
    /**
     * Camera facing values; CAMERA_RADIOMODE is kept with the value 5, not the next number in
     * sequence.
     */
    int CAMERA_FRONT = 1;
    int CAMERA_BACK = 2;
    int CAMERA_RADIOMODE = 5;

    /**
     * Capture types, passed as the type argument of create().
     */
    int TYPE_SURFACE = 1;
    int TYPE_NORMAL = 2;

    /**
     * Rotations are in degrees, and only these four multiples of 90 are defined.
     */
    int ROTATION_0 = 0;
    int ROTATION_90 = 90;
    int ROTATION_180 = 180;
    int ROTATION_270 = 270;

    int getType();

    /**
     * @param width  width
     * @param height height
     * @return surface object
     */
    Surface getSurface(int width, int height);

    /**
     * 推送纹理 int 到编码前
     *
     * @param textureId textureID
     * @param isOES     isOES
     * @param width     width
     * @param height    height
     * @param rotation  rotation
     * @param matrix    matrix
     * @param timeStamp timeStamp
     */
    void pushVideoFrame(
            int textureId, boolean isOES, int width, int height, int rotation, float[] matrix, long timeStamp);

    /**
     * 推送buffer数据帧到编码前
     *
     * @param buffer            buffer
     * @param width             width
     * @param height            height
     * @param rotation          rotation
     * @param timestampMicrosec 微秒
     */
    void pushVideoFrame(ByteBuffer buffer, int width, int height, int rotation, long timestampMicrosec);

    /**
     * @param frame videoframe
     */
    void pushVideoFrame(VideoFrame frame);

    /**
     * 设置是否镜像
     *
     * @param isHorizontalMirror isHorizontalMirror
     * @param isVerticalMirror   isVerticalMirror
     */
    void setMirror(boolean isHorizontalMirror, boolean isVerticalMirror);


    /**
     * 设置旋转角度
     **/
    void setRotation(int rotation);

    /**
     * 获取旋转角度
     **/
    int getRotation();

    /**
     * 是否镜像
     **/
    boolean isMirror(boolean horizontalMirror);


    /**
     * 设置输出分辨率与帧率
     *
     * @param width  width
     * @param height height
     * @param fps    fps
     */
    void adaptOutputFormat(int width, int height, int fps);

    /**
     * 开始时调用
     *
     * @param width  width
     * @param height height
     * @param fps    fps
     */
    void start(int width, int height, int fps);

    /**
     * 停止时调用
     */
    void stop();

    /**
     * 视频源释放
     */
    void release();

    /**
     * 添加纹理帧的回调
     *
     * @param callback callback
     */
    void addTextureFrameListener(ITextureListener callback);

    /**
     * @param callback callback
     */
    void removeTextureFrameListener(ITextureListener callback);

    /**
     * Note the units: this listener gets a time in milliseconds, while the buffer overload of
     * pushVideoFrame takes microseconds.
     */
    interface ITextureListener {
        void onFrameAvailable(
                int textureId, boolean isOES, int width, int height, int rotation, float[] matrix, long timeMs);
    }

    JSONObject getReport();

    int status();

    /**
     * 视频源的实现
     *
     * @return VideoCaptureImpl object
     */
    static IVideoCapture create(Handler videoTextureEventHandler, int type) {
        // Each call returns a new VideoCaptureImpl; type is expected to be TYPE_SURFACE or
        // TYPE_NORMAL.
        return new VideoCaptureImpl(videoTextureEventHandler, type);
    }

    int getOesTexId();

    VideoTrack getVideoTrack();

    void setVideoProcessor(VideoProcessor videoProcessor);

    /**
     * @param screenLutter the screen lutter
     */
    void setGLScreenLutter(IGLScreenLutter screenLutter);
}
