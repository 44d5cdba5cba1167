/*
 * Relays notification messages to a Flutter event sink. log records the text in logcat under
 * "NotificationChannel" on the calling thread, then posts it to a main-looper Handler. The
 * Runnable hands the unchanged string, null included, to the sink registered at that moment.
 * Messages posted while no sink is set are dropped after logging.
 */
package app.bridge;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.flutter.plugin.common.EventChannel;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.Nullable;

/**
 * 通知消息的通道
 */
public final class NotificationChannel2 {
    public static final NotificationChannel2 INSTANCE = new NotificationChannel2();

    public static final Lazy<Handler> handler;
    public static EventChannel.EventSink listener;

   public final Handler getHandler() {
        return handler.getValue();
    }

    public final void setListener(@Nullable EventChannel.EventSink listen) {
        listener = listen;
    }


    /**
     * 在任意线程中调用都是安全的
     */
    public final void log(@Nullable String s) {
        Log.d("NotificationChannel", s == null ? "" : s);

        getHandler().post(() -> {
            EventChannel.EventSink sink;
            if ((sink = listener) != null) {
                sink.success( s);
            }
        });
    }

    static {
        handler = LazyKt.lazy(() -> {
            return new Handler(Looper.getMainLooper());
        });
    }
}
