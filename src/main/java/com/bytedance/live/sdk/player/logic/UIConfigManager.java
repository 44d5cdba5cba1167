package com.bytedance.live.sdk.player.logic;

import ah.c_2;
import ah.m_2;

import android.graphics.Color;

import androidx.databinding.i_2;

import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.ObservableDataObserver;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.UIConfigModel;
import com.bytedance.live.sdk.player.model.vo.generate.Basic;

/**
 * Copies the basic display settings from each POLLING_DATA event into UIConfigModel. Every
 * property change on the model is forwarded to dataObserver listeners.
 */
public class UIConfigManager {
    private TVULiveRoomServer server;
    private c_2 eventBus;
    private ObservableDataObserver<UIConfigModel> dataObserver;
    private UIConfigModel uiConfigModel;

    public UIConfigManager(TVULiveRoomServer server) {
        this.server = server;
        eventBus = server.getEventBus();
        dataObserver = new ObservableDataObserver<>();
        uiConfigModel = new UIConfigModel();
        // The callback field is declared below but initialized before the constructor body runs,
        // so it is non-null here.
        uiConfigModel.addOnPropertyChangedCallback(callback);
        BusHelper.register(eventBus, this);
    }

    private i_2.a_2 callback = new i_2.a_2() {
        @Override
        public void onPropertyChanged(i_2 sender, int propertyId) {
            dataObserver.onDataChanged(uiConfigModel, propertyId);
        }
    };

    public void destroy() {
        // Undoes the constructor's three registrations: listeners, the model callback and the bus.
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

    @m_2
    public void onEvent(MessageWrapper wrapper) {
        if (wrapper.mCode == MessageWrapper.Code.POLLING_DATA) {
            // Reads the response the server stored before POLLING_DATA was posted, not the event
            // payload.
            Basic basic = server.getActivityResponse().getResult().getBasic();
            boolean isColorSync = ServerUtil.is(basic.getIsColorSync());
            uiConfigModel.setColorSync(isColorSync);
            uiConfigModel.setCommonFontColor(ServerUtil.getConfigColor(basic.getFontColor(), Color.WHITE));
            uiConfigModel.updateHostCommentColor(ServerUtil.getConfigColor(basic.getPresenterChatColor(), Color.parseColor("#FFD600")));
            uiConfigModel.updateCommentCardBgColor(basic.getMobileChatBackgroundColor());
            // An empty theme index keeps the previous value.
            if (!StringUtils.isEmpty(basic.getColorThemeIndex())) {
                uiConfigModel.setColorThemeIndex(basic.getColorThemeIndex());
            }
        }
    }

}
