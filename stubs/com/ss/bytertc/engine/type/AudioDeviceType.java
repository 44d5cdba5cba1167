// Stand-in for the vendor RTC engine's kind of audio device (the engine is not served). The stand-in
// has no devices, so it reports no device state and names no kind.
package com.ss.bytertc.engine.type;

public enum AudioDeviceType {
}
