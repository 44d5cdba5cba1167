/*
 * Relays log strings to a Flutter event sink. log writes to logcat under the "Logger" tag on the
 * calling thread. It then posts the raw string, possibly null, to the main looper, where the
 * current sink receives it. With no sink set, the message reaches logcat only.
 */
package app.bridge;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.flutter.plugin.common.EventChannel;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.Nullable;

public final class LogChannel {
    public static final LogChannel INSTANCE = new LogChannel();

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
        Log.d("Logger", s == null ? "" : s);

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
