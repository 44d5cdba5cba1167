/*
 * Publishes live-room events to a Flutter event sink through one shared static params map that is
 * updated and sent on the main looper. Each post method writes its keys into that map inside a
 * posted Runnable and passes the whole map to the current sink. As a result, every event also
 * carries the last known floating-window visibility. Because all updates run on the main looper,
 * they apply in the order they were posted.
 */
package app.bridge;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.EventChannel;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 直播间相关的事件中心，负责管理所有直播间的事件
 */
public final class LiveRoomEvents {
    
    public static final LiveRoomEvents INSTANCE = new LiveRoomEvents();
    
    public static final Lazy<Handler> handler = LazyKt.lazy(() ->
            new Handler(Looper.getMainLooper())
    );
    
    public static EventChannel.EventSink listener;
    
    /**
     * Acts as state that lasts between events: the visibility key stays in the map, while the open
     * and close keys are removed after each send.
     */
    public static Map<String, Object> params = new LinkedHashMap<>();
    
    public final Handler getHandler() {
        return handler.getValue();
    }
    
    public final void setListener(@Nullable EventChannel.EventSink listen) {
        listener = listen;
    }

    public final void postOpenLiveRoom(@NotNull String activityId) {
        Intrinsics.checkNotNullParameter(activityId, "activityId");
        getHandler().post(() -> {
            params.put(LiveRoomEventKey.OpenLiveRoom.getKey(), activityId);
            params.put(LiveRoomEventKey.IsFloatingWindowVisible.getKey(), false);

            if (listener != null) {
                listener.success(params);
            }
            // Removing the one-shot key after sending keeps a later postFloatingVisible from
            // resending the open request.
            params.remove(LiveRoomEventKey.OpenLiveRoom.getKey());
        });
    }
    
    /**
     * 发送关闭悬浮窗口相关事件
     */
    public final void postCloseFloatingWindow(@NotNull String activityId) {
        Intrinsics.checkNotNullParameter(activityId, "activityId");
        getHandler().post(() -> {
            params.put(LiveRoomEventKey.CloseFloatingWindow.getKey(), activityId);
            params.put(LiveRoomEventKey.IsFloatingWindowVisible.getKey(), false);

            if (listener != null) {
                listener.success(params);
            }
            // Same cleanup as the open event, so only the visibility key survives into the next
            // event.
            params.remove(LiveRoomEventKey.CloseFloatingWindow.getKey());
        });
    }

    public final void postFloatingVisible(boolean visible) {
        getHandler().post(() -> {
            params.put(LiveRoomEventKey.IsFloatingWindowVisible.getKey(), visible);

            if (listener != null) {
                listener.success(params);
            }
        });
    }
}
