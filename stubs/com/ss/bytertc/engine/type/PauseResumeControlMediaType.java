// Stand-in for the vendor RTC engine's choice of the received media to pause or resume (the engine
// is not served).
package com.ss.bytertc.engine.type;

public enum PauseResumeControlMediaType {
    RTC_PAUSE_RESUME_CONTROL_AUDIO,
}
