/*
 * Carries a stream's encoder choices as public fields on top of a TEBundle. The constants name
 * codec, profile and AAC implementation values, and the constructor sets defaults only in the
 * fields, never in the bundle's own entries.
 */
package com.ss.avframework.livestreamv2.modularization.director;

import com.ss.avframework.utils.TEBundle;

public class EncoderStreamConfig extends TEBundle {
    public static final int VIDEO_ENCODER_AVC = 1;
    public static final int VIDEO_ENCODER_BYTEVC1 = 2;
    public static final int VIDEO_ENCODER_PROFILE_BASELINE = 1;
    public static final int VIDEO_ENCODER_PROFILE_MAIN = 2;
    public static final int VIDEO_ENCODER_PROFILE_HIGH = 3;
    public static final int VIDEO_ENCODER_PROFILE_BYTEVC1_MAIN = 4;
    public static final int AUDIO_ENCODER_AAC = 1;
    /**
     * Shares value 1 with AUDIO_ENCODER_AAC, so a stored 1 cannot tell the two apart.
     */
    public static final int AUDIO_ENCODER_AAC_MEDIACODEC = 1;
    public static final int AUDIO_ENCODER_AAC_FDK = 2;
    public static final int AUDIO_ENCODER_AAC_FFMPEG = 3;
    public static final int AUDIO_ENCODER_AAC_PROFILE_LC = 1;
    public static final int AUDIO_ENCODER_AAC_PROFILE_HE = 2;
    public static final int AUDIO_ENCODER_AAC_PROFILE_HEV2 = 3;
    public int videoEncoder;
    public int videoprofile;
    public String videoEncoderStr;
    public int audioEncoder;
    public int audioprofile;
    public int audioprofilelevel;
    public String audioEncoderStr;
    public boolean optimized;
    public boolean hardware;

    public EncoderStreamConfig() {
        this.optimized = false;
        this.hardware = false;
        // In constant terms the defaults are VIDEO_ENCODER_AVC with
        // VIDEO_ENCODER_PROFILE_BASELINE, audio encoder 2 (the value of AUDIO_ENCODER_AAC_FDK) and
        // AUDIO_ENCODER_AAC_PROFILE_LC; both flags start false.
        this.videoEncoder = 1;
        this.videoprofile = 1;
        this.audioEncoder = 2;
        this.audioprofile = 1;
    }
}
