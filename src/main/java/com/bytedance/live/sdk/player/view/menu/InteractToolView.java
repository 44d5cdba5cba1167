/*
 * Menu page that lists interactive tool items in a recycler view, newest first. Items arrive in
 * add and delete batches through a listener on the interact tool data manager. Each batch is
 * applied to itemModels in place, with per-range adapter notifications. The title is the menu
 * title with key 4, refreshed on attach and whenever the menuTitles property changes.
 */
package com.bytedance.live.sdk.player.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.utils.ScreenUtils;
import com.bytedance.live.sdk.player.view.MaxHeightRecyclerview;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.adapter.ImageTextListAdapter;
import com.bytedance.live.sdk.player.adapter.RecyclerViewLayoutManager;
import com.bytedance.live.sdk.player.listener.InteractToolDataListener;
import com.bytedance.live.sdk.player.listener.InteractToolDataListenerAdapter;
import com.bytedance.live.sdk.player.logic.InteractToolDataManager;
import com.bytedance.live.sdk.player.model.ImageTextItemModel;
import com.bytedance.live.sdk.player.model.MenuPageModel;

import java.util.ArrayList;
import java.util.List;

public class InteractToolView extends BaseMenuPageView {
    MaxHeightRecyclerview recyclerView;
    View rootInflateView;
    List<ImageTextItemModel> itemModels = new ArrayList<>();
    ImageTextListAdapter listAdapter;
    InteractToolDataManager interactToolDataManager;
    TextView titleTV;

    RecyclerViewLayoutManager recyclerViewLayoutManager;

    public InteractToolView(Context context) {
        this(context, null);
    }

    public InteractToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflated without attaching and then added, so rootInflateView is the layout's own root,
        // not this view.
        rootInflateView = LayoutInflater.from(context).inflate(R.layout.tvu_image_text_layout, this, false);
        addView(rootInflateView);
        interactToolDataManager = server.getInteractToolDataManager();
        // listener is a field initializer, so it is already set: field initializers run before
        // this constructor body calls init.
        interactToolDataManager.getDataObserver().addListener(listener);
        titleTV = findViewById(R.id.image_text_title);
        recyclerView = findViewById(R.id.image_text_recycler_view);
        // Using the longer screen side gives the same height cap in portrait and landscape.
        recyclerView.setMaxHeight(Math.max(ScreenUtils.getScreenHeight(), ScreenUtils.getScreenWidth()));

        // The adapter shares itemModels by reference, which is why the add and delete handlers
        // change this list and notify rather than replace it.
        listAdapter = new ImageTextListAdapter(itemModels, interactToolDataManager);
        listAdapter.setEventBus(eventBus);

        recyclerView.setAdapter(listAdapter);
        recyclerViewLayoutManager = new RecyclerViewLayoutManager(context);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
    }

    InteractToolDataListener listener = new InteractToolDataListenerAdapter() {
        @Override
        public void onInteractToolDataAdd(List<ImageTextItemModel> itemModels) {
            super.onInteractToolDataAdd(itemModels);
            InteractToolView.this.onInteractToolDataAdd(itemModels);
        }

        @Override
        public void onInteractToolDataDelete(List<ImageTextItemModel> itemModels) {
            super.onInteractToolDataDelete(itemModels);
            InteractToolView.this.onInteractToolDataDelete(itemModels);
        }
    };

    private void onInteractToolDataAdd(List<ImageTextItemModel> itemModels) {
        // Each batch goes in at the head in its own order. For example, three items added to a
        // list of five take positions 0 to 2, and the old items shift to 3 to 7.
        this.itemModels.addAll(0, itemModels);
        listAdapter.notifyItemRangeInserted(0, itemModels.size());
        int firstVisibleItemPostion = recyclerViewLayoutManager.findFirstCompletelyVisibleItemPosition();
        // The list scrolls back to the top after 100 ms only when its first item was fully
        // visible, so a user reading further down is not moved.
        if (firstVisibleItemPostion == 0) {
            recyclerView.postDelayed(() -> recyclerView.scrollToPosition(0), 100);
        }
    }

    private void onInteractToolDataDelete(List<ImageTextItemModel> itemModels) {
        for (ImageTextItemModel itemModel : itemModels) {
            // indexOf relies on equals, so only the first match is removed and absent items are
            // skipped. Each removal is notified at its index at that moment, which keeps later
            // indexes correct.
            int index = this.itemModels.indexOf(itemModel);
            if (index >= 0) {
                this.itemModels.remove(index);
                listAdapter.notifyItemRemoved(index);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateTitleTV();
    }

    private void updateTitleTV() {
        List<Pair<Integer, String>> menuTitles = menuDataManager.getMenuPageModel().getMenuTitles();
        for (Pair<Integer, String> menuTitle : menuTitles) {
            // Every entry with key 4 is applied, so the last one wins. With no match the title
            // keeps its previous text.
            if (menuTitle.first == 4) {
                titleTV.setText(menuTitle.second);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMenuDataChanged(MenuPageModel newValue, int propertyId) {
        super.onMenuDataChanged(newValue, propertyId);
        if (propertyId == BR.menuTitles) {
            updateTitleTV();
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public View getRootInflateView() {
        return rootInflateView;
    }

    public TextView getTitleTV() {
        return titleTV;
    }
}
