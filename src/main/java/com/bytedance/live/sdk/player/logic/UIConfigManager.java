/*
 * Keeps a UIConfigModel of chat colors and theme in step with polled room data. On each
 * POLLING_DATA event on the server's bus, it reads the basic settings from the server's stored
 * activity response and writes them into the model. Each property change on the model is passed,
 * through the callback, to dataObserver with its property id, so views registered there are
 * updated. destroy undoes the listener, callback and bus registration set up in the constructor.
 */
package com.bytedance.live.sdk.player.logic;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.graphics.Color;

import androidx.databinding.Observable;

import com.bytedance.live.sdk.util.ServerUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.ObservableDataObserver;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.UIConfigModel;
import com.bytedance.live.sdk.player.model.vo.generate.Basic;

public class UIConfigManager {
    private TVULiveRoomServer server;
    private EventBus eventBus;
    private ObservableDataObserver<UIConfigModel> dataObserver;
    private UIConfigModel uiConfigModel;

    public UIConfigManager(TVULiveRoomServer server) {
        this.server = server;
        eventBus = server.getEventBus();
        dataObserver = new ObservableDataObserver<>();
        uiConfigModel = new UIConfigModel();
        uiConfigModel.addOnPropertyChangedCallback(callback);
        BusHelper.register(eventBus, this);
    }

    /**
     * This field initializer runs before the constructor body, so callback is already set when the
     * constructor registers it.
     */
    private Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            dataObserver.onDataChanged(uiConfigModel, propertyId);
        }
    };

    public void destroy() {
        dataObserver.clearListeners();
        uiConfigModel.removeOnPropertyChangedCallback(callback);
        BusHelper.unRegister(eventBus, this);
    }

    public ObservableDataObserver<UIConfigModel> getDataObserver() {
        return dataObserver;
    }

    public UIConfigModel getUiConfigModel() {
        return uiConfigModel;
    }

    @Subscribe
    public void onEvent(MessageWrapper wrapper) {
        if (wrapper.mCode == MessageWrapper.Code.POLLING_DATA) {
            // The data is read from the server, not from the wrapper, so this relies on the server
            // having been updated before the event is posted, as RoomDataLooper does.
            Basic basic = server.getActivityResponse().getResult().getBasic();
            boolean isColorSync = ServerUtil.is(basic.getIsColorSync());
            uiConfigModel.setColorSync(isColorSync);
            // White is passed as the default font color and #FFD600 as the default presenter
            // comment color.
            uiConfigModel.setCommonFontColor(ServerUtil.getConfigColor(basic.getFontColor(), Color.WHITE));
            uiConfigModel.updateHostCommentColor(ServerUtil.getConfigColor(basic.getPresenterChatColor(), Color.parseColor("#FFD600")));
            uiConfigModel.updateCommentCardBgColor(basic.getMobileChatBackgroundColor());
            // An empty theme index leaves the previous index in place.
            if (!StringUtils.isEmpty(basic.getColorThemeIndex())) {
                uiConfigModel.setColorThemeIndex(basic.getColorThemeIndex());
            }
        }
    }

}
