/*
 * Shows the shopping-card products for one server index in a recycler list, with a product count
 * and a search entry. setServerIndex or a productV2Map change in the menu data stores a ProductV2.
 * updateByProduct then numbers and reorders its products, resizes the shared item-model list with
 * range notifications, and refreshes only the rows whose data changed. While attached, it listens
 * for live line changes and recomputes forbidTimeShiftViews, which decides whether a floating
 * product is moved to the top. The search dialog receives this view and reads getProductList.
 */
package com.bytedance.live.sdk.player.view.menu;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.sdk.util.ServerUtil;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.adapter.RecyclerViewLayoutManager;
import com.bytedance.live.sdk.player.adapter.ShoppingCardAdapter;
import com.bytedance.live.sdk.player.dialog.ShoppingCardSearchDialog;
import com.bytedance.live.sdk.player.listener.SinglePlayerListener;
import com.bytedance.live.sdk.player.listener.SinglePlayerListenerAdapter;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.MenuPageModel;
import com.bytedance.live.sdk.player.model.ShoppingCardItemModel;
import com.bytedance.live.sdk.player.model.vo.generate.Product;
import com.bytedance.live.sdk.player.model.vo.generate.ProductV2;
import com.bytedance.live.sdk.player.model.vo.generate.PullStreamUrl;
import com.bytedance.live.sdk.player.view.PlayerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class ShopCardView extends BaseMenuPageView {

    private RecyclerView recyclerView;

    private TextView countTV;

    private ShoppingCardAdapter shoppingCardAdapter;

    /**
     * The numbered and reordered products from the last update, read by the search view.
     */
    private List<Product> productList;

    /**
     * Backing list owned by the adapter. Models are added, removed or updated in place so range
     * notifications stay valid.
     */
    private final List<ShoppingCardItemModel> shoppingCardItemModelList = new ArrayList<>();

    private final Context context;

    private String serverIndex;

    private ProductV2 productV2;

    private LinearLayout searchLayout;

    private FusionPlayerModel playerModel;
    private PlayerView playerView;
    /**
     * True while playing live on a line other than the first; it blocks moving a floating product
     * to the front.
     */
    private boolean forbidTimeShiftViews;

    private void changeForbidTimeShiftViews(boolean forbid) {
        // Skips the work when the flag is unchanged, since every player line event calls this
        // method.
        if (forbidTimeShiftViews == forbid) {
            return;
        }
        forbidTimeShiftViews = forbid;
        // The list is rebuilt first so the floating product's position reflects the new flag
        // before the adapter receives it.
        updateByProduct();
        shoppingCardAdapter.setForbidTimeShiftViews(forbid);
    }

    private void checkInOtherChannelInLive() {
        if (ServerUtil.isCollectionNotEmpty(playerModel.getPullStreamUrlList())
                && playerModel.getStatus() == FusionPlayerModel.PlayStatus.LIVE
        ) {
            List<PullStreamUrl> pullStreamUrlList = playerModel.getPullStreamUrlList();
            long curLineId = playerModel.getCurLineId();
            if (pullStreamUrlList.size() > 1) {
                // The loop starts at 1, so being on the first line never forbids. For example,
                // with lines [A, B, C] and current line B, the flag becomes true.
                for (int i = 1; i < pullStreamUrlList.size(); i++) {
                    if (curLineId == pullStreamUrlList.get(i).getLineId()) {
                        changeForbidTimeShiftViews(true);
                        return;
                    }
                }
            }
        }
        // Reached when not live, when there are no lines, or when the current line is the first
        // one.
        changeForbidTimeShiftViews(false);
    }

    private final SinglePlayerListener playViewListener = new SinglePlayerListenerAdapter() {
        @Override
        public void onCurLiveLineIdChanged(long curLiveLineId) {
            checkInOtherChannelInLive();
        }

        @Override
        public void onCurLiveLineListChanged(List<PullStreamUrl> curLiveLineList) {
            checkInOtherChannelInLive();
        }
    };

    public ShopCardView(Context context) {
        this(context, null);
    }

    public ShopCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);

        inflater.inflate(R.layout.tvu_portrait_shopping_card_menu_fragment, this, true);

        countTV = findViewById(R.id.overall_count);
        recyclerView = findViewById(R.id.recycler_view);

        // The player model and view are captured once here and used later by the line check and
        // the attach/detach listener calls.
        playerModel = server.getPlayerModel();
        playerView = server.getPlayerView();

        // INVISIBLE instead of GONE keeps the count's space in the layout when it is hidden.
        countTV.setVisibility(CustomSettings.Holder.mSettings.isShowGoodsCount() ? VISIBLE : INVISIBLE);

        shoppingCardAdapter = new ShoppingCardAdapter(shoppingCardItemModelList, context);
        recyclerView.setAdapter(shoppingCardAdapter);
        recyclerView.setLayoutManager(new RecyclerViewLayoutManager(context));
        searchLayout = findViewById(R.id.search_linear_layout);

        searchLayout.setOnClickListener(v -> {
            ShoppingCardSearchDialog shoppingCardSearchDialog = new ShoppingCardSearchDialog(context, this);
            shoppingCardSearchDialog.show();
        });

        TextView textView = searchLayout.findViewById(R.id.shop_card_search_text);
        textView.setText(languageManager.getI18nString("search"));
    }


    private void updateByProduct() {
        if (productV2 == null) {
            return;
        }

        shoppingCardAdapter.setProductV2(productV2);

        List<Product> product = productV2.getProduct();
        // The products are copied so that handleProductList's reordering does not rearrange the
        // list held by productV2.
        productList = handleProductList(product == null ? null : new ArrayList<>(product));

        // For example, with 3 existing models and 5 products the difference is -2. Two blank
        // models are appended and the range (3, 2) is reported as inserted. With 5 models and 3
        // products, the last two are removed and the range (3, 2) is reported as removed.
        int itemCountDiff = shoppingCardItemModelList.size() - productList.size();
        int originSize = shoppingCardItemModelList.size();
        // 差异化处理需要增加的item个数
        if (itemCountDiff < 0) {
            for (int i = 0; i < -itemCountDiff; i++) {
                shoppingCardItemModelList.add(new ShoppingCardItemModel());
            }
            shoppingCardAdapter.notifyItemRangeInserted(originSize, -itemCountDiff);
        } else if (itemCountDiff > 0) {
            // 差异化处理需要减少的item个数，从末端开始删除
            for (int i = 0; i < itemCountDiff; i++) {
                shoppingCardItemModelList.remove(shoppingCardItemModelList.size() - 1);
            }
            shoppingCardAdapter.notifyItemRangeRemoved(shoppingCardItemModelList.size(), itemCountDiff);
        }

        for (int i = 0; i < productList.size(); i++) {
            Product unModifiedProduct = productList.get(i);
            ShoppingCardItemModel itemModel = shoppingCardItemModelList.get(i);
            // Blank models just appended normally differ from their product, so they are also
            // refreshed here.
            boolean isChange = setCardItemData(itemModel, unModifiedProduct);
            if (isChange) {
                shoppingCardAdapter.notifyItemChanged(i);
            }
        }
        // The search entry only appears once there are at least five products.
        if (shoppingCardItemModelList.size() >= 5) {
            searchLayout.setVisibility(VISIBLE);
        } else {
            searchLayout.setVisibility(GONE);
        }

        String goodsCountTV = String.format(Locale.CHINESE, server.getLanguageManager().getCurProperties().getProperty("goods_count"), shoppingCardItemModelList.size());
        // 将文案中的数量部分标红
        String goodsCountPart = String.valueOf(shoppingCardItemModelList.size());

        // The span covers the first occurrence of the count's digits in the formatted text. For
        // example, a count of 12 colours the characters "12" red.
        int startIndex = goodsCountTV.indexOf(goodsCountPart);
        int endIndex = startIndex + goodsCountPart.length();

        SpannableString spannableString = new SpannableString(goodsCountTV);
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        countTV.setText(spannableString);

    }

    public TextView getCountTV() {
        return countTV;
    }


    public List<Product> getProductList() {
        return productList;
    }

    /**
     * 处理商品列表。
     * 在商品列表中焕出 浮窗状态 到第一个位置
     *
     * @param originProductList 原始的商品列表
     * @return 对原始数据设置了下标并进行了排序的商品列表
     */
    public List<Product> handleProductList(List<Product> originProductList) {
        if (ServerUtil.isCollectionEmpty(originProductList)) {
            return originProductList;
        }
        // localIndex records each product's original position before reordering; the search view
        // uses it for one-based numbering.
        for (int i = 0; i < originProductList.size(); i++) {
            originProductList.get(i).setLocalIndex(i);
        }
        int floatPosition = -1;
        for (int i = 0; i < originProductList.size(); i++) {
            // Only the first floating product is moved, and none at all while forbidTimeShiftViews
            // is set. For example, [P0, P1 floating, P2] becomes [P1, P0, P2], and P1 keeps local
            // index 1.
            if (originProductList.get(i).isFloatingStatus() && !forbidTimeShiftViews) {
                floatPosition = i;
                break;
            }
        }
        if (floatPosition >= 0) {
            originProductList.add(0, originProductList.remove(floatPosition));
        }
        return originProductList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        playerView.getListenerObserver().addListener(playViewListener);
        // Checked right away because the line may have changed while the listener was not
        // registered.
        checkInOtherChannelInLive();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        playerView.getListenerObserver().removeListener(playViewListener);
    }

    @Override
    protected void onMenuDataChanged(MenuPageModel menuPageModel, int propertyId) {
        super.onMenuDataChanged(menuPageModel, propertyId);
        if (propertyId == BR.productV2Map) {
            ProductV2 product = menuPageModel.getProductV2Map().get(serverIndex);
            // 没有变化，忽略更新
            if (Objects.equals(productV2, product)) {
                return;
            }
            productV2 = product;
            updateByProduct();
        }
    }

    /**
     * 设置商品界面的数据
     *
     * @param shoppingCardItemModel 商品数据的model
     * @param product       被当前position对应的商品数据
     */
    public boolean setCardItemData(ShoppingCardItemModel shoppingCardItemModel, Product product) {
        // A fresh model built from the product is compared with the existing one, and the existing
        // model is then updated in place so the adapter keeps the same instance.
        ShoppingCardItemModel cardItemModel = new ShoppingCardItemModel(product);
        boolean hasChange = !cardItemModel.equals(shoppingCardItemModel);
        shoppingCardItemModel.updateByProduct(product);
        return hasChange;
    }

    public void setServerIndex(String serverIndex) {
        this.serverIndex = serverIndex;
        // Reads the current entry directly, because onMenuDataChanged only reacts to later changes
        // of the map.
        productV2 = menuDataManager.getMenuPageModel().getProductV2Map().get(serverIndex);
        updateByProduct();
    }
}
