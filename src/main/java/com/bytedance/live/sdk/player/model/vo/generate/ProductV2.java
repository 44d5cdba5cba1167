/*
 * Holds a product list and an EnableFloating flag, both read only through getters.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import java.util.List;

public class ProductV2 {
    private boolean EnableFloating;
    private List<Product> Product;

    public boolean getEnableFloating() {
        return EnableFloating;
    }

    public List<Product> getProduct() {
        return Product;
    }
}
