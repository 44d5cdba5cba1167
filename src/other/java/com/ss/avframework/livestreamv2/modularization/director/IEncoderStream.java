package com.ss.avframework.livestreamv2.modularization.director;

import android.content.Context;

import com.ss.avframework.buffer.VideoFrame;
import com.ss.avframework.engine.AudioTrack;
import com.ss.avframework.engine.MediaEngineFactory;
import com.ss.avframework.statics.StaticsReport;

import java.nio.Buffer;

/**
 * 类描述: 编码（混流）后的推流
 */
public interface IEncoderStream {
    /**
     * 媒体编码
     */
    int EVENT_TYPE_MEDIA_ENCODE = 1;
    /**
     * 网络交互
     */
    int EVENT_TYPE_TRANSPORT = 2;


    /**
     * Receives engine events; type says which of the two sources raised the event, media encoding
     * or network transport.
     */
    interface IEventObserver {
        /**
         * 引擎推流操作事件回调
         *
         * @param type  事件源类型，通过{@link #EVENT_TYPE_TRANSPORT},{@link #EVENT_TYPE_MEDIA_ENCODE}判断
         * @param id    事件ID
         * @param arg   事件参数
         * @param arg2  事件参数
         * @param extra 事件额外内容
         */
        void onEvent(int type, int id, int arg, long arg2, String extra);
    }

    /**
     * The mixed result comes either as a texture frame or as an NV21 buffer with its size,
     * rotation and a timestamp in microseconds.
     */
    interface IMixedFrameCallback {
        /**
         * 混流以后的纹理回调
         *
         * @param videoFrame 混流后的纹理
         */
        void onMixedFrameCallback(VideoFrame videoFrame);

        /**
         * 混流以后的NV21格式帧
         *
         * @param data           NV21数据
         * @param width          宽度
         * @param height         高度
         * @param rotation       旋转角度
         * @param timestampMicro 时间戳-微秒
         */
        void onMixedFrameCallback(Buffer data, int width, int height, int rotation, long timestampMicro);
    }

    /**
     * 设置事件监听
     *
     * @param observer observer
     */
    void setEventObserver(IEventObserver observer);

    /**
     * 获取正在用的推流配置
     *
     * @return EncoderStreamConfig
     */
    EncoderStreamConfig getEncoderStreamConfig();

    /**
     * 获取数据上报statics
     *
     * @param report report
     * @return true if success
     */
    boolean getLiveStreamReport(StaticsReport report);

    void addPublishUrl(String url);

    void removePublishUrl(String url);

    void startPublish(String url);

    void stopPublish();

    /**
     * 释放
     */
    void release();

    /**
     * Returns the video source managers this stream holds, which are made by
     * createVideoSourceManager and dropped by releaseVideoSourceManager.
     */
    IVideoSourceManager[] getVideoSourceManagerList();

    /**
     * 创建视频源
     *
     * @param videoCapture videoCapture
     */
    IVideoSourceManager createVideoSourceManager(IVideoCapture videoCapture);

    /**
     * 释放视频源
     *
     * @param videoSourceManager videoSourceManager
     */
    void releaseVideoSourceManager(IVideoSourceManager videoSourceManager);

    @Deprecated
    void setOriginVideoSourceManager(IVideoSourceManager eventSender);

    @Deprecated
    void setOriginAudioTrack(AudioTrack audioTrack);

    /**
     * 设置混流后纹理的回调
     *
     * @param callback callback
     */
    void setMixedFrameCallback(IMixedFrameCallback callback);

    /**
     * @param width  output width
     * @param height output height
     * @param fps    output fps
     */
    void start(int width, int height, int fps);

    void stop();

    /**
     * 创建一个 IEncoderStream
     */
    static IEncoderStream create(Context context, MediaEngineFactory engineFactory, IVideoBlender videoBlender, IAudioBlender AudioBlender) {
        // Each call builds a new EncoderStream around the given video and audio blenders; the
        // arguments are passed on unchecked.
        return new EncoderStream(context, engineFactory, videoBlender, AudioBlender);
    }
}
