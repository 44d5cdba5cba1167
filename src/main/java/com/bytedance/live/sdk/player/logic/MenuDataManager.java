/*
 * Each room poll on the event bus copies the menus of the room response into one page model: the
 * content maps first, then the icon URL, then a freshly built page list. A callback registered in
 * the constructor forwards every property change of that model to the data observer, so listeners
 * only need to watch the observer. joinTimeShiftWithProduct goes through the globally held room
 * server to move its player and then tells the menu event listeners. destroy unregisters from the
 * bus and drops both observers' listeners.
 */
package com.bytedance.live.sdk.player.logic;

import com.bytedance.live.common.interfaces.BaseObserver;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.MenuEventListener;
import com.bytedance.live.sdk.player.listener.ObservableDataObserver;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.MenuPageModel;
import com.bytedance.live.sdk.player.model.ShoppingCardItemModel;
import com.bytedance.live.sdk.player.model.vo.SingleMenuPage;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResponse;
import com.bytedance.live.sdk.player.model.vo.generate.Menu;
import com.bytedance.live.sdk.player.model.vo.generate.Menus;
import com.bytedance.live.sdk.player.model.vo.generate.ProductV2;

import androidx.databinding.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's menu pages, refreshed from every room poll; and the product the host explains. Each
 * change of the page model reaches the data observer's listeners with its property id.
 */
public class MenuDataManager {

    /**
     * Passes the explaining event on to every registered listener.
     */
    public static class MenuEventObserver extends BaseObserver<MenuEventListener> implements MenuEventListener {
        @Override
        public void onProductCardInToExplaining(ProductV2 product, ShoppingCardItemModel model) {
            traverseListener(listener -> listener.onProductCardInToExplaining(product, model));
        }
    }

    private final EventBus eventBus;
    /**
     * Final and created here, so every listener of the data observer gets the same model instance.
     */
    private final MenuPageModel menuPageModel = new MenuPageModel();
    private final ObservableDataObserver<MenuPageModel> dataObserver = new ObservableDataObserver<>();
    private final MenuEventObserver menuEventObserver = new MenuEventObserver();

    public MenuDataManager(EventBus eventBus) {
        this.eventBus = eventBus;
        BusHelper.register(eventBus, this);
        // Registered once for the model's lifetime; destroy clears the observer's listeners rather
        // than removing this callback.
        menuPageModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                dataObserver.onDataChanged(menuPageModel, propertyId);
            }
        });
    }

    public void destroy() {
        BusHelper.unRegister(eventBus, this);
        dataObserver.clearListeners();
        menuEventObserver.clearListeners();
    }

    public MenuPageModel getMenuPageModel() {
        return menuPageModel;
    }

    public ObservableDataObserver<MenuPageModel> getDataObserver() {
        return dataObserver;
    }

    public MenuEventObserver getMenuEventObserver() {
        return menuEventObserver;
    }

    /**
     * The room's player plays the live back from explainTime (server time, ms), where the host
     * explained the product, and the room view shows the product.
     */
    public void joinTimeShiftWithProduct(long explainTime, ProductV2 product, ShoppingCardItemModel model) {
        // Needs the global server to hold a player view with a player; the time shift starts
        // before listeners hear of the product.
        TVULiveRoomServer.Holder.getServer().getPlayerView().getPlayer().startTimeShiftLive(explainTime);
        menuEventObserver.onProductCardInToExplaining(product, model);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageWrapper wrapper) {
        if (wrapper.mCode != MessageWrapper.Code.POLLING_DATA) {
            return;
        }
        // On POLLING_DATA the payload is taken to be an ActivityResponse.
        Menus menus = ((ActivityResponse) wrapper.mData).getResult().getMenus();
        // A poll without menus leaves the model as it was.
        if (menus == null) {
            return;
        }
        // The pages read their content when they are made, so it is set before the page list.
        if (menus.getRichText() != null) {
            // A null map keeps the previous one, so this content is only replaced, never cleared.
            menuPageModel.setRichTextMap(menus.getRichText());
        }
        if (menus.getEmbeddedWebUrls() != null) {
            menuPageModel.setEmbeddedWebUrlsMap(menus.getEmbeddedWebUrls());
        }
        if (menus.getProductV2() != null) {
            menuPageModel.setProductV2Map(menus.getProductV2());
        }
        // Unlike the maps, the icon URL is set even when it is null.
        menuPageModel.setVerticalIconUrl(menus.getVerticalIconUrl());
        List<SingleMenuPage> pages = new ArrayList<>();
        if (menus.getMenus() != null) {
            for (Menu menu : menus.getMenus()) {
                pages.add(new SingleMenuPage(menu.getType(), menu.getName(), menu.getIndex()));
            }
        }
        // A new list on each poll, empty when the response lists no pages.
        menuPageModel.setMenuPageList(pages);
    }
}
