/*
 * Gives the director a way to create a VideoEffectMgr. The subclass only forwards its constructor
 * arguments. VideoEffectBuilder collects them through chained setters, and build passes them on in
 * the order the base constructor expects.
 */
package com.ss.avframework.livestreamv2.modularization.effectcapturer;

import android.os.Handler;

import com.ss.avframework.engine.AudioDeviceModule;

public class DirectorVideoEffectMgr extends VideoEffectMgr {
  public DirectorVideoEffectMgr(
    EffectCapturerBuilder builder,
    Handler renderHandler,
    EffectCapturerObserver observer,
    AudioDeviceModule audioDeviceModule,
    int filterBufferPoolSize,
    boolean filterBufferPoolSyncMode
  ) {
    super(builder, renderHandler, observer, audioDeviceModule, filterBufferPoolSize, filterBufferPoolSyncMode);
  }

  public static class VideoEffectBuilder {
    private DirectorBuilder builder;
    private Handler glHandler;
    private DirectorObserver observer;
    private AudioDeviceModule module;
    /**
     * These are the defaults when the matching setters are not called: a filter buffer pool of 4
     * with sync mode off.
     */
    private int filterBufferPoolsize = 4;
    private boolean filterBufferPoolSyncMode = false;

    public DirectorVideoEffectMgr build() {
      // The GL handler is passed as the render handler. The director builder and observer fill the
      // capturer builder and observer parameters of the base constructor.
      return new DirectorVideoEffectMgr(builder, glHandler, observer, module, filterBufferPoolsize, filterBufferPoolSyncMode);
    }

    public VideoEffectBuilder setAudioDeviceModule(AudioDeviceModule audioDeviceModule) {
      module = audioDeviceModule;
      return this;
    }

    public VideoEffectBuilder setDirectorBuilder(DirectorBuilder builder) {
      this.builder = builder;
      return this;
    }

    public VideoEffectBuilder setFilterBufferPoolSize(int filterBufferPoolSize) {
      this.filterBufferPoolsize = filterBufferPoolSize;
      return this;
    }

    public VideoEffectBuilder setFilterBufferPoolSyncMode(boolean syncMode) {
      this.filterBufferPoolSyncMode = syncMode;
      return this;
    }

    public VideoEffectBuilder setGlHandler(Handler handler) {
      this.glHandler = handler;
      return this;
    }

    public VideoEffectBuilder setObserver(DirectorObserver observer) {
      this.observer = observer;
      return this;
    }
  }
}
