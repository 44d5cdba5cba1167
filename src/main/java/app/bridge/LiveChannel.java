/*
 * Sends live-room info to a Flutter event sink as a JSON string. postLiveInfo builds a map on the
 * calling thread and posts to a main-looper Handler. There the sink registered through setListener
 * at that moment receives the serialized object. If no sink is set when the Runnable runs, the
 * info is dropped.
 */
package app.bridge;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.EventChannel;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class LiveChannel {
   public static final LiveChannel INSTANCE = new LiveChannel();

    public static final Lazy<Handler> handler;
    public static EventChannel.EventSink listener;

   public final Handler getHandler() {
        return handler.getValue();
    }

    public final void setListener(@Nullable EventChannel.EventSink listen) {
        listener = listen;
    }

    public final void postLiveInfo(@NotNull String liveId, @NotNull String token, @Nullable String userUniqueId) {
        Intrinsics.checkNotNullParameter(liveId, "liveId");
        Intrinsics.checkNotNullParameter(token, "token");

        // The map is built before posting, so the Runnable captures one fixed set of values. The
        // JSONObject and its string are created later, on the main thread, at delivery time.
        Map<String, String> liveInfoMap = MapsKt.mapOf(
                TuplesKt.to("liveId", liveId),
                TuplesKt.to("token", token),
                TuplesKt.to("userUniqueId", userUniqueId)
        );

        getHandler().post(() -> {
            EventChannel.EventSink sink;
            if ((sink = listener) != null) {
                sink.success(new JSONObject(liveInfoMap).toString());
            }
        });
    }
    static {
        handler = LazyKt.lazy(() -> {
            return new Handler(Looper.getMainLooper());
        });
    }
}
