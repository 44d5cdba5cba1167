/*
 * Filters the products shown by the owning ShopCardView as the user types in a search box. Each
 * change to the input re-runs the search, which copies the owner's current product list and keeps
 * the products whose title contains the trimmed query or whose one-based position number contains
 * it. The matches are rebuilt into a list shared with the adapter, and a no-results panel is
 * toggled. The owner must be passed through the two-argument constructor, because init runs before
 * it is stored and every search reads from it.
 */
package com.bytedance.live.sdk.player.view.menu;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.utils.KeyboardUtils;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.adapter.RecyclerViewLayoutManager;
import com.bytedance.live.sdk.player.adapter.ShoppingCardAdapter;
import com.bytedance.live.sdk.player.model.ShoppingCardItemModel;
import com.bytedance.live.sdk.player.model.vo.generate.Product;
import com.bytedance.live.sdk.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopCardSearchView extends BaseMenuPageView {

    private RecyclerView recyclerView;
    private ShoppingCardAdapter shoppingCardSearchAdapter;
    private EditText searchTextView;
    /**
     * Starts as an empty string rather than null so the trim and emptiness checks in updateProduct
     * work before the first keystroke.
     */
    private String searchedText = "";
    private View inflate;
    private LinearLayout mNoSearchedGoodsLayout;

    private ShopCardView shopCardView;

    /**
     * Backing list handed to the adapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    private final List<ShoppingCardItemModel> shoppingCardItemModelList = new ArrayList<>();

    private final Context context;

    public ShopCardSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ShopCardSearchView(Context context, ShopCardView shopCardView) {
        this(context, (AttributeSet) null);
        this.shopCardView = shopCardView;
    }


    /**
     * 更新商品列表
     */
    private void updateProduct() {

        // The owner's list is copied so the loop below is not affected if the owner rebuilds its
        // list.
        List<Product> productList = null;
        if (shopCardView != null) {
            productList = new ArrayList<>(shopCardView.getProductList());
        }

        // With no owner products, this returns without touching the shown results or the
        // no-results panel.
        if (productList == null || productList.size() == 0) {
            return;
        }

        shoppingCardItemModelList.clear();
        List<ShoppingCardItemModel> tempList = new ArrayList<>();
        searchedText = searchedText.trim();
        // A blank or whitespace-only query leaves tempList empty, so the result list is cleared
        // and the panel stays hidden.
        if (!StringUtils.isEmpty(searchedText)) {
            for (int i = 0; i < productList.size(); i++) {
                Product product = productList.get(i);
                if (shouldBeSearchedToResult(product, searchedText)) {
                    ShoppingCardItemModel shoppingCardItemModel = new ShoppingCardItemModel(product);
                    tempList.add(shoppingCardItemModel);
                }
            }
        }

        shoppingCardItemModelList.addAll(tempList);
        shoppingCardSearchAdapter.notifyDataSetChanged();
        // The panel appears only for a real query with zero matches, not for an empty query.
        if (shoppingCardItemModelList.isEmpty() && !StringUtils.isEmpty(searchedText)) {
            mNoSearchedGoodsLayout.setVisibility(VISIBLE);
        } else {
            mNoSearchedGoodsLayout.setVisibility(GONE);
        }
    }


    public void init() {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Attaching to this view makes inflate the container itself, so the background below
        // styles the whole view.
        inflate = inflater.inflate(R.layout.tvu_shopping_search_view, this, true);

        UIUtil.setViewBackground(inflate, Color.WHITE, SizeUtils.dp2px(12.0F));

        mNoSearchedGoodsLayout = inflate.findViewById(R.id.no_searched_goods);

        recyclerView = inflate.findViewById(R.id.shopping_card_recyclerview);
        searchTextView = inflate.findViewById(R.id.shopping_searchview);

        ImageView searchCancelView = inflate.findViewById(R.id.search_cancel_btn);


        recyclerView.setLayoutManager(new RecyclerViewLayoutManager(context));
        shoppingCardSearchAdapter = new ShoppingCardAdapter(shoppingCardItemModelList, context);
        recyclerView.setAdapter(shoppingCardSearchAdapter);
        searchTextView.setFocusable(true);
        searchTextView.setFocusableInTouchMode(true);

        TextView searchOtherProductsTv = inflate.findViewById(R.id.search_other_products);
        TextView noProductYetTv = inflate.findViewById(R.id.no_product_yet);

        searchOtherProductsTv.setText(languageManager.getI18nString("search_other_products"));
        noProductYetTv.setText(languageManager.getI18nString("no_product_yet"));

        searchTextView.setHint(languageManager.getI18nString("input_card_name_or_index"));

        searchTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchedText = s.toString();
                // The cancel button follows the untrimmed text, so a lone space still shows it
                // even though the search treats it as empty.
                searchCancelView.setVisibility("".equals(searchedText) ? GONE : VISIBLE);
                updateProduct();
            }
        });

        searchTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false lets the editor still run its default handling after the
                // keyboard is hidden.
                KeyboardUtils.hideSoftInput(v);
                return false;
            }
        });


        searchCancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which hides the cancel button and
                // empties the results.
                searchTextView.setText("");
            }
        });

    }


    /**
     * 判断当前商品（标题或下标）是否需要被搜索出来
     */
    public boolean shouldBeSearchedToResult(Product product, String searchedText) {


        // The title match uses String.contains, so it is case-sensitive.
        if (product.getTitle() != null && product.getTitle().contains(searchedText)) {
            return true;
        }


        // localIndex is zero-based, so one is added to match the numbering users see. For example,
        // the query "1" matches local indexes 0, 9 and 10, shown as 1, 10 and 11.
        if (String.valueOf(product.getLocalIndex() + 1).contains(searchedText)) {
            return true;
        }

        return false;

    }


}
