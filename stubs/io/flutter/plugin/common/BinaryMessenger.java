// Stand-in for the Flutter engine's messenger (the engine can't be had here): it only keeps the
// handler each channel registers, so that whoever plays the Dart side can reach it.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMessageHandler(String channel, Object handler);
}
