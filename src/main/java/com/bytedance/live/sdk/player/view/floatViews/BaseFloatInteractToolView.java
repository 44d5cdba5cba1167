/*
 * Base for floating interaction-tool entries that hold three observable values, a logical
 * visibility flag, an icon and a label, and push each change to one optional listener per value.
 * Subclasses change them through updateSelfVisible, updateLogicVisible, updateTextStr and
 * updateDrawable. The text and drawable paths skip unchanged values, but the visibility paths
 * notify on every call. Each listener is a single slot, so a later setter replaces an earlier one.
 * Subclasses must supply a server creation time, which resolveInteractToolVOCreateTime can derive
 * from a VO.
 */
package com.bytedance.live.sdk.player.view.floatViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.player.listener.InteractFloatViewListener;
import com.bytedance.live.sdk.player.model.vo.InteractToolVO;

public abstract class BaseFloatInteractToolView extends FrameLayout implements InteractFloatViewListener {
    /**
     * 逻辑上是否可见.
     */
    protected boolean logicVisible;
    protected String textStr;
    protected Drawable iconDrawable;

    public BaseFloatInteractToolView(@NonNull Context context) {
        this(context, null);
    }

    public BaseFloatInteractToolView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null until the container sets them; every notify method checks for null before calling.
     */
    protected Consumer<Boolean> logicVisibleConsumer;
    protected Consumer<Drawable> drawableConsumer;
    protected Consumer<String> textStrConsumer;

    @Override
    public void setLogicVisibleChangedListener(Consumer<Boolean> consumer) {
        logicVisibleConsumer = consumer;
    }

    @Override
    public void setIconDrawableChangedListener(Consumer<Drawable> consumer) {
        drawableConsumer = consumer;
    }

    @Override
    public void setTextChangedListener(Consumer<String> consumer) {
        textStrConsumer = consumer;
    }

    @Override
    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    protected void onDrawableChanged(Drawable drawable) {
        if (drawableConsumer != null) {
            drawableConsumer.accept(drawable);
        }
    }

    @Override
    public String getTextStr() {
        return textStr;
    }

    @Override
    public boolean isLogicVisible() {
        return logicVisible;
    }

    protected void onLogicVisibleStatusChanged(boolean visible) {
        if (logicVisibleConsumer != null) {
            logicVisibleConsumer.accept(visible);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden tool takes no space, and then updates the
     * logical flag.
     */
    protected void updateSelfVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
        updateLogicVisible(visible);
    }

    /**
     * Changes only the flag, not the View visibility, and notifies even when the value is
     * unchanged.
     */
    protected void updateLogicVisible(boolean visible) {
        logicVisible = visible;
        onLogicVisibleStatusChanged(visible);
    }

    protected void updateTextStr(String textStr) {
        // Compared by value, so setting an equal string again sends no notification.
        if (StringUtils.equals(this.textStr, textStr)) {
            return;
        }
        this.textStr = textStr;
        onTextStrChanged(textStr);
    }

    protected void updateDrawable(Drawable drawable) {
        // Reference comparison: a different Drawable instance showing the same image still
        // notifies.
        if (this.iconDrawable == drawable) {
            return;
        }
        this.iconDrawable = drawable;
        onDrawableChanged(drawable);
    }

    protected void onTextStrChanged(String textStr) {
        if (textStrConsumer != null) {
            textStrConsumer.accept(textStr);
        }
    }

    protected long resolveInteractToolVOCreateTime(InteractToolVO vo) {
        // A null VO yields 0, which places the tool after every tool with a positive time in the
        // container's newest-first sort.
        return vo == null ? 0 : vo.getServerCreateTimeStamp();
    }

    @Override
    public void onParentDetachedFromWindow() {
    }

    @Override
    public abstract long getServerCreateTime();
}
