/*
 * Turns capture events into JSON log records and sends them to the log monitor taken from the
 * capturer builder. Each report method posts to the work handler and may notify the observer. It
 * then builds a record with the shared common fields and hands it to onReport, which drops the
 * record when no monitor is set. The constructor also installs a process-wide AVLog filter, once,
 * that forwards ordinary log lines in the same record format. start, run and stop drive a
 * repeating task on the work handler at the configured period.
 */
package com.ss.avframework.livestreamv2.modularization.effectcapturer;

import android.os.Handler;
import android.util.Log;

import com.ss.avframework.livestreamv2.core.LiveCore;
import com.ss.avframework.utils.AVLog;
import com.ss.avframework.utils.TimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

class EffectCaptureReporter implements Runnable {

  private Handler mWorkHandler;
  private final IEffectCaptureObserver mObserver;
  private final String mProjectKey;

  @Deprecated
  private int mReportPeriodSeconds;
  private boolean mRunning;
  private LiveCore.Builder.ILogMonitor mMonitor;

  public EffectCaptureReporter(Handler workHandler, EffectCapturerBuilder builder, IEffectCaptureObserver observer) {

    mWorkHandler = workHandler;
    mObserver = observer;
    // All settings are read from the builder here, so a null builder fails during construction.
    mReportPeriodSeconds = builder.getReportPeriodSeconds();
    mMonitor = builder.getLogMonitor();
    mProjectKey = builder.getProjectKey();
    // The filter is installed only when none exists yet. Later reporters therefore reuse the first
    // filter, which keeps reading the monitor and project key of the reporter that installed it.
    if (!AVLog.isLogKibanaDeviceSet()) {
      AVLog.setupLogKibanaDevice(new AVLog.ILogFilter() {
        @Override
        public void print(int level, String tag, String activeMsg, String msg, Throwable tr) {
          // The stack trace is appended to the message text so the exception details survive in
          // the JSON string.
          if (tr != null) {
            msg = msg + " Cause:" + Log.getStackTraceString(tr);
          }
          LiveCore.Builder.ILogMonitor monitor = mMonitor;
          if (monitor != null) {
            // Any failure while building or sending the record is swallowed, so a log call never
            // throws into its caller.
            try {
              // Log calls without an active message get the generic event key.
              JSONObject log = createCommonLog(
                    activeMsg == null ? "live_sdk_log" : activeMsg, System.currentTimeMillis());
              JSONObject msgLog = new JSONObject();
              msgLog.put("clockMs", TimeUtils.currentTimeMs());
              msgLog.put("level", level);
              msgLog.put("tag", tag);
              msgLog.put("msg", msg);
              log.put("message", msgLog);
              monitor.onLogMonitor("live_client_monitor_log", log);
            } catch (Throwable ignored) {
            }
          }
        }

        @Override
        public void print(int level, String tag, String msg, Throwable tr) {
          // Four-argument calls forward with a null active message, so they take the default event
          // key.
          print(level, tag, null, msg, tr);
        }
      });
    }

    // Periods below 2 seconds are raised to 2. A builder value of 0 or less therefore gives a 2000
    // ms repeat.
    if (mReportPeriodSeconds < 2) {
      mReportPeriodSeconds = 2;
    }
  }

  /**
   * Every record starts from these fields, and callers add event-specific keys afterwards. ts is
   * in wall-clock milliseconds.
   */
  private JSONObject createCommonLog(String activeMsg, long ts) throws JSONException {
    JSONObject log = new JSONObject();
    log.put("event_key", activeMsg)
            .put("timestamp", ts)
            .put("project_key", mProjectKey)
            .put("live_sdk_version", "12.1.0.35-tob")
            .put("product_line", "live");
    return log;
  }

  /**
   * Builds a one-off snapshot of capture size, frame rates and device state. It reads no instance
   * state, so it can be called without a reporter.
   */
  public static JSONObject getReport(EffectCapturer capturer, VideoCaptureLite video, EffectCapturerBuilder builder) throws JSONException {
    JSONObject report = new JSONObject();

    JSONObject effectCaptureReport = new JSONObject();

    IEffectCapturer.IVideoRender videoRender = capturer.getVideoRender();

    report.put("LiveCoreEffectCapture", effectCaptureReport);

    IEffectCapturer.IVideoCapturerEffect videoEffect = capturer.getVideoEffect();
    int blackFrameReuslt = videoEffect != null ? videoEffect.getBlackFrameDetectResult() : 0;

    // JSONObject.put returns the object it was called on, so this chain fills and returns the
    // inner capture object, not the outer wrapper. previewFps rounds the render rate to the
    // nearest integer: 29.6 + 0.5 = 30.1, which becomes 30. camRetryCounts is -1 when there is no
    // video capture.
    return effectCaptureReport
            .put("captureWidth", capturer.getCaptureWidth())
            .put("captureHeight", capturer.getCaptureHeight())
            .put("captureFps", capturer.getCaptureFps())
            .put("adaptedWidth", capturer.getWidth())
            .put("adaptedHeight", capturer.getHeight())
            .put("adaptedFps", capturer.getRealFps())
            .put("previewFps", videoRender != null ? (int) (capturer.getVideoRender().getRenderFps() + 0.5f) : 0.0)
            .put("camRetryCounts", video != null ? video.getCameraRetryCounts() : -1)
            .put("videoCaptureDevice", video != null ? video.getVideoCaptureDevice() : JSONObject.NULL)
            .put("version", "12.1.0.35-tob")
            .put("builderInfo", builder.toStringLite())
            .put("isEnableBlackFrameCheck", builder.isEnableVideoBlackFrameCheck() ? "true" : "false")
            .put("blackFrameDCheckResult", blackFrameReuslt);
  }

  private void onReport(JSONObject log) {
    LiveCore.Builder.ILogMonitor monitor = mMonitor;
    if (monitor != null) {
      AVLog.iod("EffectCaptureReporter", log.toString());
      monitor.onLogMonitor("live_client_monitor_log", log);
    }
  }

  public void reportCameraFirstVideoFrame(final long firstVideoFrameTsMs, final int captureDeviceId) {
    // Posting moves the observer callback and the JSON work onto the work handler's thread, where
    // posted tasks run in the order they were posted.
    mWorkHandler.post(new Runnable() {
      @Override
      public void run() {
        mObserver.onEffectCaptureInfo(null, IEffectCaptureObserver.CodeType.kEventVideoSwitchCapture,
          0, 0, null);

        // If building the JSON fails, the error is printed and this record is lost, although the
        // observer has already been notified.
        try {
          JSONObject log = createCommonLog("first_actual_camera_frame_elapse", System.currentTimeMillis());
          log.put("elapseMs", firstVideoFrameTsMs);
          log.put("deviceId", captureDeviceId);
          onReport(log);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  public void reportFrameIntervalTimeout(final int intervalTimeout, final int lastDeviceId, final int currentDeviceId) {
    mWorkHandler.post(new Runnable() {
      @Override
      public void run() {
        try {
          JSONObject log = createCommonLog("video_frame_interval_timeout", System.currentTimeMillis());
          log.put("elapseMs", intervalTimeout);
          log.put("lastDeviceId", lastDeviceId);
          log.put("currentDeviceId", currentDeviceId);
          onReport(log);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  public void reportSwitchCaptureElapse(final int switchCaptureElapse, final int currentCaptureDeviceId, final int targetCaptureDeviceId) {
    mWorkHandler.post(new Runnable() {
      @Override
      public void run() {
        mObserver.onEffectCaptureInfo(null, IEffectCaptureObserver.CodeType.kEventVideoSwitchCapture,
                0, 0, null);
        try {
          JSONObject log = createCommonLog("switch_video_capture_elapse", System.currentTimeMillis());
          log.put("elapseMs", switchCaptureElapse);
          log.put("currentCaptureDeviceId", currentCaptureDeviceId);
          log.put("targetCaptureDeviceId", targetCaptureDeviceId);
          onReport(log);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  public void reportVideoFrameFirstElapseMs(final int elapesMs, final int deviceId) {
    mWorkHandler.post(new Runnable() {
      @Override
      public void run() {
        mObserver.onEffectCaptureInfo(null, IEffectCaptureObserver.CodeType.kEventVideoCaptureFirstFrame,
                0, 0, null);
        try {
          JSONObject log = createCommonLog("first_video_capture_frame_elapse", System.currentTimeMillis());
          log.put("elapseMs", elapesMs);
          log.put("deviceId", deviceId);
          onReport(log);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  public void reportVideoFrameFirstRenderElapseMs(final int elapseMs) {
    mWorkHandler.post(new Runnable() {
      @Override
      public void run() {
        mObserver.onEffectCaptureInfo(null, IEffectCaptureObserver.CodeType.kEventVideoFirstRender,
                0, 0, null);
        try {
          JSONObject log = createCommonLog("first_video_render_frame_elapse", System.currentTimeMillis());
          log.put("elapseMs", elapseMs);
          onReport(log);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  @Override
  public void run() {
    // Each run only reposts itself while running. Once stop clears the flag, a run already taken
    // from the queue does not reschedule.
    if (mRunning) {
      // The long multiplier keeps the seconds-to-milliseconds product in long range. The minimum
      // period of 2 gives 2000 ms.
      mWorkHandler.postDelayed(this, mReportPeriodSeconds * 1000L); // run again
    }
  }

  public void start() {
    mRunning = true;
    // Pending posts are removed first, so repeated start calls do not stack several loops of this
    // runnable.
    mWorkHandler.removeCallbacks(this);
    mWorkHandler.post(this);
  }

  public void stop() {
    mRunning = false;
    // This drops the pending repeat. The cleared flag also stops a run that is already underway
    // from posting again.
    mWorkHandler.removeCallbacks(this);
  }
}
