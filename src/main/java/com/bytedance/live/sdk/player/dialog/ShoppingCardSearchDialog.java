/*
 * Shows a product-search panel in a dialog that the user can close by tapping outside it or by
 * pressing its exit button. The constructor builds a ShopCardSearchView around the given
 * ShopCardView, makes it the content, and sizes the window to full width with a height from
 * CustomSettings.
 */
package com.bytedance.live.sdk.player.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.view.menu.ShopCardSearchView;
import com.bytedance.live.sdk.player.view.menu.ShopCardView;

/**
 * 搜索商品对应的弹窗
 */
public class ShoppingCardSearchDialog extends BaseDialog {
    private ShopCardSearchView shopCardSearchView;

    /**
     * The height setting is read in dp and converted to pixels by SizeUtils.dp2px before it
     * reaches configDialogSize.
     */
    public ShoppingCardSearchDialog(Context context, ShopCardView shopCardView) {
        super(context, R.style.SearchShoppingCardActivityDiaLog);
        setCanceledOnTouchOutside(true);
        shopCardSearchView = new ShopCardSearchView(context, shopCardView);
        setContentView(shopCardSearchView);
        configDialogSize(ViewGroup.LayoutParams.MATCH_PARENT
                , SizeUtils.dp2px(CustomSettings.Holder.mSettings.getShoppingCardDialogHeight()));
        ((ImageView) findViewById(R.id.exit_shopping_search_view_dialog)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShoppingCardSearchDialog.this.dismiss();
            }
        });
    }

    /**
     * Only delegates to the parent; all setup has already happened in the constructor.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
