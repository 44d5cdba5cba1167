/*
 * Base for the SDK's dialogs, linking them to the room server's event bus, the language manager
 * and the UI config observer. Subscriptions start in onAttachedToWindow and end in
 * onDetachedFromWindow, so they follow the window's lifetime. Subclasses override
 * onLanguageChanged and onLightModeChanged, both empty here, and use configDialogSize to place the
 * window.
 */
package com.bytedance.live.sdk.player.dialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.ObservableDataListener;
import com.bytedance.live.sdk.player.listener.ObservableDataObserver;
import com.bytedance.live.sdk.player.logic.BusHelper;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.UIConfigManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.UIConfigModel;

import java.util.Properties;

/**
 * 描述 Dialog的基类
 **/
public class BaseDialog extends Dialog implements LanguageManager.LanguageManagerListener {
    /**
     * Ignores every change except isLightTheme. The new value is read back from the UI config
     * model rather than taken from the callback.
     */
    protected ObservableDataListener<UIConfigModel> uiDataListener = (sourceModel, changedId) -> {
        if (changedId == BR.isLightTheme) {
            onLightModeChanged(this.uiConfigManager.getUiConfigModel().isLightTheme());
        }
    };
    protected Context context;
    protected TVULiveRoomServer roomServer;
    protected CustomSettings settings = CustomSettings.Holder.mSettings;
    protected LanguageManager languageManager;
    protected ObservableDataObserver<UIConfigModel> uiObserver;
    protected UIConfigManager uiConfigManager;
    protected EventBus eventBus;

    public BaseDialog(@NonNull Context context) {
        this(context, 0);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        roomServer = TVULiveRoomServer.Holder.getServer();
        languageManager = LanguageManager.getInstance();
        uiConfigManager = roomServer.getUiConfigManager();
        // Registered here as well as on attach, so language changes reach the dialog even before
        // it is shown.
        languageManager.addListener(this);
        eventBus = roomServer.getEventBus();
    }

    protected void configDialogSize(final int width, final int height) {
        configDialogSize(width, height, Gravity.BOTTOM);
    }

    /**
     * Width and height are passed on as given, so callers use pixel sizes or layout constants such
     * as MATCH_PARENT. The transparent background leaves only the content view drawn.
     */
    protected void configDialogSize(final int width, final int height, final int gravity) {
        Window window = getWindow();
        window.setGravity(gravity);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = width;
        layoutParams.height = height;
        window.setAttributes(layoutParams);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        BusHelper.register(eventBus, this);
        languageManager.addListener(this);
        uiObserver = uiConfigManager.getDataObserver();
        uiObserver.addListener( uiDataListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusHelper.unRegister(eventBus, this);
        languageManager.removeListener(this);
        // uiObserver is set only on attach, so this check covers a detach that had no earlier
        // attach.
        if (uiObserver != null) {
            uiObserver.removeListener(uiDataListener);
        }
    }

    /**
     * Dismisses on a CLOSE_ROOM message from the bus and ignores every other code.
     */
    @Subscribe
    public void onEvent(MessageWrapper msgEvent) {
        //收到业务层的主动关闭房间消息
        if (msgEvent.mCode == MessageWrapper.Code.CLOSE_ROOM) {
            dismiss();
        }
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int index, Properties properties) {

    }

    /**
     * Called with the new theme flag each time isLightTheme changes while the dialog is attached.
     */
    public void onLightModeChanged(boolean light) {

    }
}
