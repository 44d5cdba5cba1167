/*
 * Wraps the effect capture pipeline of VideoCaptureLite so that each frame it outputs is also
 * pushed into a separate IVideoCapture created on the GL handler. Start, stop and release first
 * run the base behaviour and then the same step on the inner capture, which keeps the two in step.
 * getVideoCapture exposes the inner capture to code that consumes IVideoCapture, such as
 * VideoSourceManager.create.
 */
package com.ss.avframework.livestreamv2.modularization.effectcapturer;

import android.os.Handler;

import com.ss.avframework.buffer.VideoFrame;
import com.ss.avframework.engine.MediaEngineFactory;
import com.ss.avframework.engine.VideoSink;
import com.ss.avframework.livestreamv2.modularization.director.IVideoCapture;

public class DirectorVideoCapture extends VideoCaptureLite {
  private final IVideoCapture mVideoCapture;

  public DirectorVideoCapture(Handler workHandler, Handler glHandler, EffectCapturerBuilder builder,
                              EffectCapturerObserver observer, MediaEngineFactory factory, EffectCaptureReporter reporter) {
    super(workHandler, glHandler, builder, observer, factory, reporter);
    // The inner capture is bound to the same GL handler that is passed to the base class.
    mVideoCapture = IVideoCapture.create(glHandler, 2);
    // Each frame the base class delivers to its sinks is pushed on unchanged to the inner capture.
    addVideoSink(new VideoSink() {
      @Override
      protected void OnDiscardedFrame() {

      }

      @Override
      protected void onFrame(VideoFrame videoFrame) {
        mVideoCapture.pushVideoFrame(videoFrame);
      }
    });
  }

  public IVideoCapture getVideoCapture() {
    return mVideoCapture;
  }

  @Override
  public void release() {
    super.release();
    mVideoCapture.release();
  }

  @Override
  public void start(final int width, final int height, final int fps) {
    super.start(width, height, fps);
    // The inner capture receives the same width, height and fps as the base capture.
    mVideoCapture.start(width, height, fps);
  }

  @Override
  public void stop() {
    super.stop();
    mVideoCapture.stop();
  }

  @Override
  public void switchVideoCapture(int cameraId) {
    super.switchVideoCapture(cameraId);
  }

  public static class Builder {
    private DirectorBuilder builder;
    private Handler workHandler;
    private Handler glHandler;
    private DirectorObserver observer;
    private MediaEngineFactory factory;

    /**
     * The reporter reads its settings from the builder in its own constructor, so
     * setDirectorBuilder must be called before build. The reporter and the capture share one
     * observer.
     */
    public DirectorVideoCapture build() {
      EffectCaptureReporter reporter = new EffectCaptureReporter(workHandler, builder, observer);

      return new DirectorVideoCapture(
        workHandler,
        glHandler,
        builder,
        observer,
        factory,
        reporter
      );
    }

    public Builder setDirectorBuilder(DirectorBuilder builder) {
      this.builder = builder;
      return this;
    }

    public Builder setGLHandler(Handler handler) {
      this.glHandler = handler;
      return this;
    }

    public Builder setMediaEngineFactory(MediaEngineFactory factory) {
      this.factory = factory;
      return this;
    }

    public Builder setObserver(DirectorObserver observer) {
      this.observer = observer;
      return this;
    }

    public Builder setWorkHandler(Handler handler) {
      this.workHandler = handler;
      return this;
    }
  }
}
