package com.bytedance.live.sdk.player.view.tvuSinglePlay;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.sdk.player.listener.PlayViewListener;

/**
 * The player view's fan-out of SinglePlayerListener events, on the main looper like its base, plus
 * the events only the room's player view has. onRelease reaches the earlier-form listeners
 * (PlayViewListener) at once, because the player view clears the listeners right after it.
 */
public class SinglePlayListenerObserver extends TVUSinglePlayViewObserver {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void coverImageSizeChanged(int width, int height) {
        traverseListenerByHandler(mainHandler, (listener) -> listener.coverImageSizeChanged(width, height));
    }

    @Override
    public void onLivePrepareDowngrade(String curResolution, String toResolution, Consumer<Boolean> showDowngradeConsumer) {
        traverseListenerByHandler(mainHandler, (listener) -> listener.onLivePrepareDowngrade(curResolution, toResolution, showDowngradeConsumer));
    }

    @Override
    public void onTimeShiftStatusChanged(boolean shiftLive) {
        traverseListenerByHandler(mainHandler, (listener) -> listener.onTimeShiftStatusChanged(shiftLive));
    }

    public void onRelease() {
        traverseListener((listener) -> {
            if (listener instanceof PlayViewListener) {
                ((PlayViewListener) listener).onRelease();
            }
        });
    }
}
