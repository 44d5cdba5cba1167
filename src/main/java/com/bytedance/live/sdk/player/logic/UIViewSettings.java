/*
 * Holds one host-set hook, for the floating shopping card view; the getter returns null until the
 * setter is called.
 */
package com.bytedance.live.sdk.player.logic;

import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.model.ShoppingCardItemModel;
import com.bytedance.live.sdk.player.view.floatViews.FloatingShoppingCardView;

/**
 * The host's hooks that restyle the room's views after the room has bound them.
 */
public class UIViewSettings {

    /**
     * The hook receives a view of type V, the room server and a model of type M; what it does with
     * them is left to the host.
     */
    public interface CustomUIViewListener<V, M> {
        void onCustomUIView(V view, TVULiveRoomServer server, M model);
    }

    private CustomUIViewListener<FloatingShoppingCardView, ShoppingCardItemModel> floatingShoppingCardViewCustomUIViewListener;

    public CustomUIViewListener<FloatingShoppingCardView, ShoppingCardItemModel> getFloatingShoppingCardViewCustomUIViewListener() {
        return floatingShoppingCardViewCustomUIViewListener;
    }

    public void setFloatingShoppingCardViewCustomUIViewListener(CustomUIViewListener<FloatingShoppingCardView, ShoppingCardItemModel> floatingShoppingCardViewCustomUIViewListener) {
        this.floatingShoppingCardViewCustomUIViewListener = floatingShoppingCardViewCustomUIViewListener;
    }
}
