package com.bytedance.live.sdk.player.listener;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bytedance.live.common.interfaces.Consumer;

/**
 * One floating entry of the interact-tool column (lottery, vote, quiz, ...). The column lays out the
 * logically visible entries, newest server creation time first.
 */
public interface InteractFloatViewListener {
    View getFloatView();

    int getInteractFloatViewType();

    long getServerCreateTime();

    Drawable getIconDrawable();

    String getTextStr();

    boolean isLogicVisible();

    void onClickFloatView();

    void onParentDetachedFromWindow();

    void setIconDrawableChangedListener(Consumer<Drawable> consumer);

    void setLogicVisibleChangedListener(Consumer<Boolean> consumer);

    void setTextChangedListener(Consumer<String> consumer);
}
