package com.bytedance.live.sdk.player.model.vo.generate;

import java.util.List;
import java.util.Map;

/**
 * The room's menus; ProductV2 holds the product list of each card menu, RichText the HTML of each
 * rich-text menu and EmbeddedWebUrls the page of each web menu, all keyed by the menu's Index;
 * VerticalIconUrl the room's own icons of the portrait bottom bar's entries.
 */
public class Menus {
    private Market Market;
    private List<Menu> Menus;
    private Map<String, ProductV2> ProductV2;
    private Map<String, String> RichText;
    private Map<String, EmbeddedWebUrls> EmbeddedWebUrls;
    private VerticalIconUrl VerticalIconUrl;

    public Market getMarket() {
        return Market;
    }

    public List<Menu> getMenus() {
        return Menus;
    }

    public Map<String, ProductV2> getProductV2() {
        return ProductV2;
    }

    public Map<String, String> getRichText() {
        return RichText;
    }

    public Map<String, EmbeddedWebUrls> getEmbeddedWebUrls() {
        return EmbeddedWebUrls;
    }

    public VerticalIconUrl getVerticalIconUrl() {
        return VerticalIconUrl;
    }
}
