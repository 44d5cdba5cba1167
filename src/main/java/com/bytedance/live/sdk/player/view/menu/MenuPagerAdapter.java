/*
 * Supplies a ViewPager with one page per entry in the menu page list of the live room server's
 * menu data manager, and keeps the pager and that model in step in both directions. The
 * constructor subscribes to the model. A new page list replaces the local list and forces every
 * page to be rebuilt. A new current index moves the pager. The open chat, hot comment, interact
 * tool and private chat pages are built once and reused. Rich text, embedded link and shop card
 * pages are built fresh each time a position is instantiated. bindViewPager must run before the
 * model sends either event, because the listener uses the viewPager field.
 */
package com.bytedance.live.sdk.player.view.menu;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.log.Logger;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.ObservableDataListener;
import com.bytedance.live.sdk.player.logic.MenuDataManager;
import com.bytedance.live.sdk.player.model.MenuPageModel;
import com.bytedance.live.sdk.player.model.UIConfigModel;
import com.bytedance.live.sdk.player.model.vo.SingleMenuPage;
import com.bytedance.live.sdk.player.view.comment.HotCommentListView;
import com.bytedance.live.sdk.player.view.privateChat.PrivateChatPageView;

import java.util.ArrayList;
import java.util.List;

public class MenuPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Starts empty, so getCount returns 0 until the model reports a page list; nothing is read
     * from menuPageModel here.
     */
    List<SingleMenuPage> menuPageList = new ArrayList<>();
    MenuPageModel menuPageModel;
    UIConfigModel uiConfigModel;
    MenuDataManager menuDataManager;
    private ViewPager viewPager;
    private OpenChatView openChatView;
    private PrivateChatPageView privateChatPageView;
    private HotCommentListView hotCommentListView;
    private InteractToolView interactToolPage;

    public MenuPagerAdapter(Context context) {
        this.context = context;
        TVULiveRoomServer server = TVULiveRoomServer.Holder.getServer();
        menuDataManager = server.getMenuDataManager();
        menuPageModel = menuDataManager.getMenuPageModel();
        uiConfigModel = server.getUiConfigManager().getUiConfigModel();
        menuDataManager.getDataObserver().addListener((ObservableDataListener<MenuPageModel>) (model, what) -> {
            if (what == BR.menuPageList) {
                menuPageList = model.getMenuPageList();
                // The index is read before notifyDataSetChanged, so the tab log pairs the position
                // still on screen with the new list.
                int index = viewPager.getCurrentItem();
                Logger.uploadTabSelectedLog(menuPageList, index);
                // Because getItemPosition always returns POSITION_NONE, this destroys and
                // re-instantiates every page, not just the changed ones.
                notifyDataSetChanged();
            } else if (what == BR.curViewPagerItemIndex) {
                // This goes through the pager, so onPageSelected fires and writes the index back
                // to the model.
                viewPager.setCurrentItem(model.getCurViewPagerItemIndex());
            }
        });
        preCreatePages();
    }

    /**
     * Hides the title, drops the background and zeroes the list's top margin so the tool list
     * fills the page; the cast assumes the list's layout params are margin params.
     */
    private View createInteractToolPage() {
        if (interactToolPage == null) {
            interactToolPage = new InteractToolView(context);
            interactToolPage.getTitleTV().setVisibility(View.GONE);
            interactToolPage.getRootInflateView().setBackground(null);
            View recyclerView = interactToolPage.getRecyclerView();
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            lp.topMargin = 0;
            recyclerView.setLayoutParams(lp);
        }
        return interactToolPage;
    }

    private View createOpenChatHotPage() {
        if (hotCommentListView == null) {
            hotCommentListView = new HotCommentListView(context);
        }
        return hotCommentListView;
    }

    private View createOpenChatPage() {
        if (openChatView == null) {
            openChatView = new OpenChatView(context);
        }
        return openChatView;
    }

    private View createPrivateChatPage() {
        if (privateChatPageView == null) {
            privateChatPageView = new PrivateChatPageView(context);
        }
        return privateChatPageView;
    }

    /**
     * Types backed by a cached field return that same instance for every position of the type, and
     * instantiateItem's parent check keeps it from being added twice. An unknown type gets a blank
     * View so the pager still has a page for that position.
     */
    private View generatePage(SingleMenuPage singleMenuPage) {
        View pageView;
        switch (singleMenuPage.getType()) {
            case SingleMenuPage.PAGE_TYPE_RICH_TEXT:
                pageView = getRichTextPage(singleMenuPage);
                break;
            case SingleMenuPage.PAGE_TYPE_EMBEDDED_WEBURLS:
                pageView = getEmbeddedLinkedView(singleMenuPage);
                break;
            case SingleMenuPage.PAGE_TYPE_CARD:
                pageView = getShopCardPage(singleMenuPage);
                break;
            case SingleMenuPage.PAGE_TYPE_OPEN_CHAT:
                // Never null here, since preCreatePages ran in the constructor.
                pageView = openChatView;
                break;
            case SingleMenuPage.PAGE_TYPE_PRIVATE_CHAT:
                pageView = privateChatPageView;
                break;
            case SingleMenuPage.PAGE_TYPE_INTERACT_TOOL:
                pageView = interactToolPage;
                break;
            case SingleMenuPage.PAGE_TYPE_OPEN_CHAT_HOT:
                pageView = hotCommentListView;
                break;
            default:
                pageView = new View(context);
                break;
        }

        return pageView;
    }

    private View getEmbeddedLinkedView(SingleMenuPage singleMenuPage) {
        // The numeric server index is passed as a string, the same form the page uses as its key.
        return new EmbeddedLinkedView(context, String.valueOf(singleMenuPage.getServerIndex()));
    }

    private View getRichTextPage(SingleMenuPage singleMenuPage) {
        return new RichTextView(context, String.valueOf(singleMenuPage.getServerIndex()));
    }

    private View getShopCardPage(SingleMenuPage singleMenuPage) {
        ShopCardView shopCardView = new ShopCardView(context);
        shopCardView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        shopCardView.setServerIndex(String.valueOf(singleMenuPage.getServerIndex()));
        return shopCardView;
    }

    /**
     * Must run before any instantiateItem call, because generatePage hands out these fields
     * without creating them.
     */
    private void preCreatePages() {
        createOpenChatPage();
        createOpenChatHotPage();
        createInteractToolPage();
        createPrivateChatPage();
    }

    public void bindViewPager(ViewPager viewPager) {
        // The field is set first so the model listener can use it once events arrive.
        this.viewPager = viewPager;
        viewPager.setAdapter(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Logger.uploadTabSelectedLog(menuPageList, position);
                // The model then notifies its listeners: this adapter's index branch and
                // MenuTabBar, which recolours its tabs.
                menuPageModel.setCurViewPagerItemIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // For cached pages only the view's attachment ends; the instance stays in its field and is
        // added again on the next instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return menuPageList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = generatePage(menuPageList.get(position));
        if (itemView.getParent() == null) {
            // Adding a child that already has a parent throws IllegalStateException, and a shared
            // cached page can already be in the container.
            container.addView(itemView, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return itemView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as the key object, so identity is the right
        // match.
        return view == o;
    }

}
