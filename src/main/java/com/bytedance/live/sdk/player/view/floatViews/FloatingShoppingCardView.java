/*
 * Shows a floating product card for the one product marked as floating in the live room's menu
 * data. setData scans the card-type menus and passes the first floating product to
 * setFloatingGood, or hides the card when none is found. setFloatingGood redraws only the fields
 * that differ from the previous model and shows the card when the product id changes. It then lets
 * a custom UI listener from CustomSettings adjust the views, which the getters expose. The corner
 * radii come from the same settings.
 */
package com.bytedance.live.sdk.player.view.floatViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.RedirectPageListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.ShoppingCardItemModel;
import com.bytedance.live.sdk.player.model.vo.SingleMenuPage;
import com.bytedance.live.sdk.player.model.vo.generate.Menu;
import com.bytedance.live.sdk.player.model.vo.generate.Menus;
import com.bytedance.live.sdk.player.model.vo.generate.Product;
import com.bytedance.live.sdk.player.model.vo.generate.ProductV2;
import com.bytedance.live.sdk.player.view.RoundImageView;
import com.bytedance.live.sdk.util.ImageLoadWrapper;
import com.bytedance.live.sdk.util.UIUtil;

import java.util.List;
import java.util.Map;
import java.util.Properties;

public class FloatingShoppingCardView extends FloatingFrameLayout implements LanguageManager.LanguageManagerListener {
    /**
     * Kept only to pass to the custom UI listener.
     */
    private final TVULiveRoomServer roomServer;
    private final CardView mGoodCardView;
    private final TextView mBuyBtnText;
    private final TextView mGoodTitle;
    private final RoundImageView mGoodImage;
    /**
     * When the configured corner equals this default, the image keeps the corners set in the
     * layout.
     */
    private final int defaultFloatShopCardCorner = 4;
    private ShoppingCardItemModel mShoppingCardItemModel;
    /**
     * Forwarded to navigatePage when the card is clicked; it is stored even when the card is
     * hidden.
     */
    private boolean mEnableFloating;
    /**
     * Drives both View visibility and the base class's logic-visible flag together, through
     * updateSelfVisibility.
     */
    private boolean selfVisible = false;
    private FrameLayout goodImageContainer;
    private CardView highlightCardView;
    private LinearLayout highlightLL;
    private ImageView goImageView;

    public FloatingShoppingCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        roomServer = TVULiveRoomServer.Holder.getServer();

        LayoutInflater.from(context).inflate(R.layout.tvu_floating_shopping_card, this);

        goodImageContainer = findViewById(R.id.good_image_container);
        highlightCardView = findViewById(R.id.highlight_cardView);
        highlightLL = findViewById(R.id.highlight_ll);
        mGoodCardView = findViewById(R.id.float_shop_card_cv);
        mGoodTitle = findViewById(R.id.good_title);
        mGoodImage = findViewById(R.id.good_image);
        mBuyBtnText = findViewById(R.id.buy_btn_text);
        goImageView = findViewById(R.id.go_image_icon);

        //shopCard 圆角状态
       //浮窗样式设置
        mGoodCardView.setRadius(UIUtil.dip2px(context, CustomSettings.Holder.mSettings.getFloatShopCardCorner()));

        if (CustomSettings.Holder.mSettings.getFloatShopCardCorner() != defaultFloatShopCardCorner) {
            int curImageCornerSize;
            // The image's top corners are the card's corner minus 2 when that is not negative,
            // e.g. 8 gives 6 and 1 stays 1; the bottom corners are square.
            if (CustomSettings.Holder.mSettings.getFloatShopCardCorner() - 2 >= 0) {
                curImageCornerSize = CustomSettings.Holder.mSettings.getFloatShopCardCorner() - 2;
            } else {
                curImageCornerSize = CustomSettings.Holder.mSettings.getFloatShopCardCorner();
            }
            mGoodImage.setAllCornerRadius(curImageCornerSize, curImageCornerSize, 0, 0);
        }

        updateSelfVisible(false);

        // Clicks arrive only while the card is visible, and setFloatingGood stores a model
        // whenever it shows the card; hideFloatingGood clears the model and hides the card
        // together.
        setOnClickListener(v -> {
            mShoppingCardItemModel.navigatePage(getContext()
                    , RedirectPageListener.Entrance.FLOATING_SHOPPING_CARD.value, mEnableFloating, R.style.TvuLiveBottomDialog);
        });

        // Hides the card but keeps the model, so a later push of the same product id updates the
        // fields and still leaves the card hidden.
        findViewById(R.id.exit_btn).setOnClickListener(v -> {
            updateSelfVisible(false);
        });
    }

    private void updateSelfVisibility() {
        setVisibility(selfVisible ? View.VISIBLE : View.GONE);
        updateLogicVisible(selfVisible);
    }

    private void updateSelfVisible(boolean visible) {
        selfVisible = visible;
        updateSelfVisibility();
    }

    public TextView getBuyBtnText() {
        return mBuyBtnText;
    }

    public ImageView getGoImageView() {
        return goImageView;
    }

    public CardView getGoodCardView() {
        return mGoodCardView;
    }

    public RoundImageView getGoodImage() {
        return mGoodImage;
    }

    public FrameLayout getGoodImageContainer() {
        return goodImageContainer;
    }

    public TextView getGoodTitle() {
        return mGoodTitle;
    }

    public CardView getHighlightCardView() {
        return highlightCardView;
    }

    public LinearLayout getHighlightLL() {
        return highlightLL;
    }

    public ShoppingCardItemModel getShoppingCardItemModel() {
        return mShoppingCardItemModel;
    }

    public void hideFloatingGood() {
        setFloatingGood(null, false);
    }

    public boolean isEnableFloating() {
        return mEnableFloating;
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int resultCode, Properties message) {
    }

    /**
     * A null menus leaves the card unchanged. Otherwise each card-type menu is searched, and the
     * first product whose floating status is set wins; the scan stops there.
     */
    public void setData(Menus menus) {
        if (menus == null) {
            return;
        }
        List<Menu> menuList = menus.getMenus();
        Map<String, ProductV2> productV2Map = menus.getProductV2();
        for (int i = 0; i < menuList.size(); i++) {
            Menu menu = menuList.get(i);
            if (menu.getType() != SingleMenuPage.PAGE_TYPE_CARD) {
                continue;
            }
            // Product groups are keyed by the menu index as a string, e.g. index 2 looks up "2";
            // menus with no group are skipped.
            ProductV2 productV2 = productV2Map.get(String.valueOf(menu.getIndex()));
            if (productV2 == null) {
                continue;
            }
            List<Product> productList = productV2.getProduct();
            // The floating flag belongs to the whole group and goes with whichever product from it
            // is chosen.
            boolean enableFloating = productV2.getEnableFloating();

            for (int j = 0; j < productList.size(); j++) {
                Product product = productList.get(j);
                if (product.isFloatingStatus()) {
                    setFloatingGood(new ShoppingCardItemModel(product), enableFloating);
                    return;
                }
            }
        }
        // Reached only when no card menu holds a floating product, which clears the model and
        // hides the card.
        hideFloatingGood();
    }

    public void setFloatingGood(ShoppingCardItemModel item, boolean enableFloating) {
        mEnableFloating = enableFloating;

        // Null clears the model, so the next item is treated as new and every field is redrawn.
        if (item == null) {
            mShoppingCardItemModel = null;
            updateSelfVisible(false);
            return;
        }
        //是否有变化
        if (mShoppingCardItemModel != null && mShoppingCardItemModel.equals(item)
                && getVisibility() == VISIBLE) {
            return;
        }

        //是否标题有变化
        if (mShoppingCardItemModel == null || !mShoppingCardItemModel.getTitle().equals(item.getTitle())) {
            mGoodTitle.setText(item.getTitle());
        }

        //是否 自定义购买按钮时 和highlight有变化
        if (null != CustomSettings.Holder.mSettings.getFloatingShopCardBtnText()) {
            mBuyBtnText.setText(CustomSettings.Holder.mSettings.getFloatingShopCardBtnText());
        } else if (mShoppingCardItemModel == null || !mShoppingCardItemModel.getHighLight().equals(item.getHighLight())) {
            mBuyBtnText.setText(item.getHighLight());
        }

        //是否图片有变化
        if (mShoppingCardItemModel == null || !mShoppingCardItemModel.getIntroduceImageUrl().equals(item.getIntroduceImageUrl())) {
            ImageLoadWrapper.getImageLoad(item.getIntroduceImageUrl(), mGoodImage)
                    .startLoad();
        }

        //是否商品 id 有变化
        if (mShoppingCardItemModel == null || mShoppingCardItemModel.getId() != item.getId()) {
            updateSelfVisible(true);
        }

        // Stored after the comparisons, because they need the previous model.
        mShoppingCardItemModel = item;

        // Runs after the built-in updates on every item that passes the equality check, so the
        // listener's changes to the exposed views take effect over the defaults.
        if(null != CustomSettings.Holder.mSettings.getUiViewSettings().getFloatingShoppingCardViewCustomUIViewListener()) {
            CustomSettings.Holder.mSettings.getUiViewSettings().getFloatingShoppingCardViewCustomUIViewListener()
                    .onCustomUIView(this, roomServer, item);
        }

    }
}
