// Stand-in for the vendor RTC engine's description of a decoded video frame (the engine is not
// served). The stand-in decodes nothing, so it never hands one out.
package com.ss.bytertc.engine.data;

public class VideoFrameInfo {
}
