/*
 * Feeds frames from one capture's video track into its own hidden track of a shared VideoMixer,
 * and passes them on only between start and stop. The constructor creates the mixer track and
 * attaches this sink, and release undoes both, so each instance owns one track id from creation
 * until release.
 */
package com.ss.avframework.livestreamv2.modularization.director;

import com.ss.avframework.buffer.VideoFrame;
import com.ss.avframework.engine.VideoSink;
import com.ss.avframework.engine.VideoTrack;
import com.ss.avframework.mixer.VideoMixer;

class VideoSourceManager extends VideoSink implements IVideoSourceManager {
  private boolean mStarted;
  private final VideoMixer mVideoMixer;
  private final int mTrackId;
  private final IVideoCapture mVideoCapture;
  private final VideoTrack mVideoTrack;

  private VideoSourceManager(IVideoCapture capture, VideoMixer mixer) {
    mVideoMixer = mixer;
    // The track starts with the INVISIABLE description. setMixerDescription later replaces it
    // under the same id.
    mTrackId = mVideoMixer.createTrack(VideoMixer.VideoMixerDescription.INVISIABLE());
    mVideoCapture = capture;
    mVideoTrack = mVideoCapture.getVideoTrack();
    mVideoTrack.addVideoSink(this);
  }

  public static IVideoSourceManager create(IVideoCapture capture, VideoMixer mixer) {
    VideoSourceManager videoSourceManager = new VideoSourceManager(capture, mixer);
    return videoSourceManager;
  }

  @Override
  protected void OnDiscardedFrame() {

  }

  @Override
  public int getTrackId() {
    return mTrackId;
  }

  @Override
  public IVideoCapture getVideoCapture() {
    return mVideoCapture;
  }

  @Override
  protected void onFrame(VideoFrame videoFrame) {
    // Frames that arrive before start or after stop are dropped, while the sink stays attached to
    // the track.
    if (mStarted) {
      mVideoMixer.mixFrame(mTrackId, videoFrame);
    }
  }

  @Override
  public void release() {
    // The flag is cleared first so that frames arriving from here on are not mixed into a track
    // that is about to be removed.
    stop();
    mVideoTrack.removeVideoSink(this);
    mVideoMixer.removeTrack(mTrackId);
  }

  @Override
  public void setMixerDescription(VideoMixer.VideoMixerDescription description) {
    mVideoMixer.updateDescription(mTrackId, description);
  }

  @Override
  public void start() {
    mStarted = true;
  }

  @Override
  public void stop() {
    mStarted = false;
  }
}
