/*
 * Base FrameLayout for menu pages. It takes the shared managers from the room server singleton and
 * forwards menu data, UI config and language changes to three empty hooks that subclasses
 * override. Menu and UI observers get listeners at construction and again on every attach. On
 * detach all three listener kinds are removed, so language callbacks arrive only while the view is
 * attached.
 */
package com.bytedance.live.sdk.player.view.menu;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.ObservableDataListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.MenuDataManager;
import com.bytedance.live.sdk.player.logic.UIConfigManager;
import com.bytedance.live.sdk.player.model.MenuPageModel;
import com.bytedance.live.sdk.player.model.UIConfigModel;

import java.util.Properties;

public class BaseMenuPageView extends FrameLayout implements LanguageManager.LanguageManagerListener {

    protected Context context;
    protected LanguageManager languageManager;
    protected TVULiveRoomServer server;
    protected EventBus eventBus;
    protected MenuDataManager menuDataManager;
    protected UIConfigManager uiConfigManager;
    /**
     * Read from the static settings holder as each instance is built.
     */
    protected CustomSettings settings = CustomSettings.Holder.mSettings;

    public BaseMenuPageView(Context context) {
        this(context, null);
    }

    public BaseMenuPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Called from the constructor body after field initializers, so both listener fields are
     * already set. Because this runs during a subclass's super call, it cannot rely on any
     * subclass field.
     */
    private void init() {
        server = TVULiveRoomServer.Holder.getServer();
        languageManager = server.getLanguageManager();
        eventBus = server.getEventBus();
        menuDataManager = server.getMenuDataManager();
        uiConfigManager = server.getUiConfigManager();
        menuDataManager.getDataObserver().addListener(menuDataListener);
        uiConfigManager.getDataObserver().addListener(uiDataListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        languageManager.addListener(this);
        menuDataManager.getDataObserver().addListener(menuDataListener);
        uiConfigManager.getDataObserver().addListener(uiDataListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        languageManager.removeListener(this);
        menuDataManager.getDataObserver().removeListener(menuDataListener);
        uiConfigManager.getDataObserver().removeListener(uiDataListener);
    }

    /**
     * The method reference dispatches to the subclass override of onMenuDataChanged, so subclasses
     * get callbacks without registering themselves. Keeping it in a field hands removeListener the
     * same instance that was added.
     */
    private ObservableDataListener<MenuPageModel> menuDataListener = this::onMenuDataChanged;

    private ObservableDataListener<UIConfigModel> uiDataListener = this::onUIDataChanged;

    /**
     * propertyId names which model property changed; subclasses compare it with BR constants.
     */
    protected void onMenuDataChanged(MenuPageModel newValue, int propertyId) {

    }

    protected void onUIDataChanged(UIConfigModel newValue, int propertyId) {

    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE code, int version, Properties properties) {

    }
}
