/*
 * Declares an empty final class with no fields or methods.
 */
package com.bytedance.live.sdk.player.activity.roomview;

public final class RoomViewHelper {
}
