/*
 * Declares the video mixing stage: each capture is wrapped in a source manager that feeds one
 * mixer, and the mixed picture comes out as a single VideoTrack that a VideoSink callback can also
 * observe. start fixes the output size, and release tears the stage down.
 */
package com.ss.avframework.livestreamv2.modularization.director;

import com.ss.avframework.engine.MediaEngineFactory;
import com.ss.avframework.engine.VideoSink;
import com.ss.avframework.engine.VideoTrack;

/**
 * 类描述:  视频混流, 输入多路视频, 输出为混流后的视频
 */
public interface IVideoBlender {

    /**
     * 创建视频源
     *
     * @param videoCapture videoCapture
     */
    IVideoSourceManager createVideoSourceManager(IVideoCapture videoCapture);

    VideoTrack getVideoTrack();

    /**
     * 释放
     */
    void release();

    /**
     * 释放视频源
     *
     * @param videoSourceManager videoSourceManager
     */
    void releaseVideoSourceManager(IVideoSourceManager videoSourceManager);

    void setOriginVideoSourceManager(IVideoSourceManager eventSender);


    void setVideoFrameCallback(VideoSink videoSink);

    void start(int width, int height, int fps);

    void stop();

    /**
     * 创建混流的实现类
     *
     * @return VideoBlender object
     */
    static IVideoBlender createVideoBlender(MediaEngineFactory engineFactory) {
        // Each call builds a separate blender, which locks its own GL thread and creates its own
        // video track.
        return new VideoBlender(engineFactory);
    }
}
