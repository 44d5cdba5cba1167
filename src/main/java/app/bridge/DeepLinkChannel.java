/*
 * Forwards deep-link URLs to a Flutter event sink. log writes the URL to logcat on the calling
 * thread, then posts delivery to a main-looper Handler. There the sink registered at that moment
 * gets a map of the URL and an isInternal flag that is always true. URLs posted while no sink is
 * set are dropped after logging.
 */
package app.bridge;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.flutter.plugin.common.EventChannel;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.Nullable;

public final class DeepLinkChannel {
    public static final DeepLinkChannel INSTANCE = new DeepLinkChannel();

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
    public final void log(@Nullable String url) {
        Log.d("DeepLinkChannel", url == null ? "" : url);

        getHandler().post(() -> {
            EventChannel.EventSink sink;
            System.out.print("DeepLinkChannel url : " + url);

            // The static field is read once into a local, so a setListener(null) between the check
            // and the call cannot lead to a null dereference.
            if ((sink = listener) != null) {
                Map<String, Object> valueMap = MapsKt.mapOf(
                        TuplesKt.to("url", url),
                        TuplesKt.to("isInternal", true)  // 是否是内部routing链接
                );
                sink.success(valueMap);
            }
            return;
        });
    }

    static {
        handler = LazyKt.lazy(() -> {
            return new Handler(Looper.getMainLooper());
        });
    }
}
