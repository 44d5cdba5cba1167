/*
 * Shows one kind of menu, chosen by menuPageType (2, 1 or 7), as tabs over a ViewPager in a bottom
 * dialog with rounded top corners. Page lists and titles for that type are read from the room's
 * MenuPageModel. A listener on the menu data observer sends list changes to the adapter and
 * rebuilds the tabs when the titles change. Tabs and pages drive each other: selecting a tab moves
 * the pager, and a page change stores curPageIndex and reselects the matching tab. The constructor
 * runs setData before initView so colors and sizes are ready when the first tabs are built.
 */
package com.bytedance.live.sdk.player.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.log.Logger;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.adapter.MultiMenuPageAdapter;
import com.bytedance.live.sdk.player.listener.ObservableDataListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.MenuDataManager;
import com.bytedance.live.sdk.player.model.MenuPageModel;
import com.bytedance.live.sdk.player.model.vo.SingleMenuPage;
import com.bytedance.live.sdk.util.UIUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class MenuMultiPageDialog extends BaseDialog {

    //选中时文字的颜色
    private static final int SELECTED_TEXT_DEFAULT_COLOR = 0xFF3469FF;
    //非选中时文字的颜色
    private static final int UNSELECTED_TEXT_DEFAULT_COLOR = 0x80000000;
    //tab指示器的颜色
    private static final int INDICATOR_DEFAULT_COLOR = 0xFF3469FF;
    //默认状态下tab标签的字体大小
    private static final int TAB_DEFAULT_FONT_SIZE = 14;

    View inflate;
    MultiMenuPageAdapter pagerAdapter;
    TabLayout tabLayout;
    ViewPager viewPager;
    int menuPageType;
    int unSelectedColor = UNSELECTED_TEXT_DEFAULT_COLOR;
    int selectedColor = SELECTED_TEXT_DEFAULT_COLOR;
    int indicatorColor = INDICATOR_DEFAULT_COLOR;
    int textSize = TAB_DEFAULT_FONT_SIZE;
    MenuDataManager menuDataManager;
    MenuPageModel menuPageModel;

    int backGroundColor = Color.parseColor("#FFFFFF");
    ObservableDataListener<MenuPageModel> listener;
    int curPageIndex;

    public MenuMultiPageDialog(Context context, int menuPageType) {
        super(context, R.style.SearchShoppingCardActivityDiaLog);
        // 菜单页类型：2 购物车，1 图文，7 内嵌网页
        this.listener = (observable, arg) -> {
            // The listener filters by the menuPageType captured from the constructor parameter,
            // and arg is the data-binding field id of the property that changed. Changes for other
            // menu types fall through and are ignored.
            if (menuPageType == 2) {
                if (arg == com.bytedance.live.sdk.BR.shopCardMenuPageList) {
                    pagerAdapter.updateData(observable.getShopCardMenuPageList());
                } else if (arg == com.bytedance.live.sdk.BR.shorCardPageTitles) {
                    generateAndAddTabs();
                }
            } else if (menuPageType == 1) {
                if (arg == com.bytedance.live.sdk.BR.richTextMenuPageList) {
                    pagerAdapter.updateData(observable.getRichTextMenuPageList());
                } else if (arg == com.bytedance.live.sdk.BR.richTextPageTitles) {
                    generateAndAddTabs();
                }
            } else if (menuPageType == 7) {
                if (arg == com.bytedance.live.sdk.BR.embeddedWebUrlsMenuPageList) {
                    pagerAdapter.updateData(observable.getEmbeddedWebUrlsMenuPageList());
                } else if (arg == com.bytedance.live.sdk.BR.embeddedWebUrlsMenuPageTitles) {
                    generateAndAddTabs();
                }
            }
        };
        setCanceledOnTouchOutside(true);
        this.menuPageType = menuPageType;
        LayoutInflater inflater = LayoutInflater.from(context);
        // A throwaway FrameLayout is passed as parent only so the root's layout params resolve,
        // and attachToRoot is false so nothing is attached to it.
        inflate = inflater.inflate(R.layout.tvu_menu_multi_page_dialog, new FrameLayout(context), false);
        setContentView(inflate);
        // The height in dp comes from the shopping card dialog setting; the width -1 spans the
        // window.
        int height = SizeUtils.dp2px(CustomSettings.Holder.mSettings.getShoppingCardDialogHeight());
        configDialogSize(-1, height);

        // roomServer and settings are inherited from BaseDialog.
        menuDataManager = roomServer.getMenuDataManager();
        menuPageModel = menuDataManager.getMenuPageModel();

        menuDataManager.getDataObserver().addListener(listener);

        // This must precede initView, because generateAndAddTabs and configCustomSettings read
        // textSize, the colors and backGroundColor.
        setData();
        initView();
    }

    private void configCustomSettings() {
        inflate.setBackgroundColor(backGroundColor);

        // Adds 5dp of horizontal padding on each side of the tab strip.
        tabLayout.setPadding((int) UIUtil.dip2px(context, 5), 0, (int) UIUtil.dip2px(context, 5), 0);
        tabLayout.setSelectedTabIndicator(ResourcesCompat.getDrawable(context.getResources(),
                R.drawable.tvu_portrait_shopping_card_menu_tab_indicator, null));
        tabLayout.setSelectedTabIndicatorColor(indicatorColor);
    }

    private void generateAndAddTabs() {
        // Clearing first lets a title change rebuild the tabs without duplicating the old ones.
        tabLayout.removeAllTabs();
        // If menuPageType is not 2, 1 or 7, both lists stay empty and no tabs are added.
        List<String> titles = new ArrayList<>();
        List<SingleMenuPage> menuPages = new ArrayList<>();
        if (menuPageType == 2) {
            titles = menuPageModel.getShorCardPageTitles();
            menuPages = menuPageModel.getShopCardMenuPageList();
        } else if (menuPageType == 1) {
            titles = menuPageModel.getRichTextPageTitles();
            menuPages = menuPageModel.getRichTextMenuPageList();
        } else if (menuPageType == 7) {
            titles = menuPageModel.getEmbeddedWebUrlsMenuPageTitles();
            menuPages = menuPageModel.getEmbeddedWebUrlsMenuPageList();
        }
        // The tab count follows the titles list; menuPages is used only for the log call below.
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab item = tabLayout.newTab();
            TextView textView = (TextView) LayoutInflater.from(context).inflate(
                    R.layout.tvu_inflate_custom_tab, tabLayout, false);
            textView.setText(titles.get(i));
            item.setCustomView(textView);
            textView.setTextSize(textSize);
            // Each tab starts in the unselected color. It is added with setSelected false, so the
            // selected color comes later from onTabSelected.
            textView.setTextColor(unSelectedColor);
            Typeface shoppingCardTabFontStyle = settings.getShoppingCardTabFontStyle();
            if (shoppingCardTabFontStyle != null) {
                textView.setTypeface(shoppingCardTabFontStyle);
            }
            tabLayout.addTab(item, false);
        }
        // Reselects curPageIndex so a rebuild keeps the user's current position.
        updateCurSelectedTab();
        Logger.uploadTabSelectedLog(menuPages,tabLayout.getSelectedTabPosition());
    }

    private void initView() {
        int radius = SizeUtils.dp2px(12);
        ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int width = view.getWidth();
                int height = view.getHeight();
                // This uses the same outline trick as the dialog root: the extra height hides the
                // bottom corners, so only the top is rounded.
                outline.setRoundRect(0, 0, width, height + radius, radius);
            }
        };
        inflate.setOutlineProvider(viewOutlineProvider);
        inflate.setClipToOutline(true);

        tabLayout = inflate.findViewById(R.id.tab_layout);
        viewPager = inflate.findViewById(R.id.pager);

        List<SingleMenuPage> menuPageList = new ArrayList<>();
        if (menuPageType == 2) {
            menuPageList = menuPageModel.getShopCardMenuPageList();
        } else if (menuPageType == 1) {
            menuPageList = menuPageModel.getRichTextMenuPageList();
        } else if (menuPageType == 7) {
            menuPageList = menuPageModel.getEmbeddedWebUrlsMenuPageList();
        }
        // The adapter starts with the model's list for this menu type; later lists arrive through
        // the listener's updateData calls.
        pagerAdapter = new MultiMenuPageAdapter(context, menuPageList);
        viewPager.setAdapter(pagerAdapter);
        // A final copy is needed because menuPageList is reassigned above and cannot be captured
        // by the anonymous class.
        List<SingleMenuPage> finalMenuPageList = menuPageList;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Logger.uploadTabSelectedLog(finalMenuPageList,position);
                Log.d("ttt", "onPageSelected: "+position);
                // Storing the index lets updateCurSelectedTab restore this page after the tabs are
                // rebuilt.
                curPageIndex = position;
                // Selecting the tab triggers onTabSelected, which asks the pager for the page it
                // is already showing.
                updateCurSelectedTab();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moving the pager triggers onPageSelected, which records curPageIndex and logs
                // the selection.
                viewPager.setCurrentItem(tab.getPosition());
                TextView text = (TextView) tab.getCustomView();
                if (text != null) {
                    text.setTextColor(selectedColor);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView text = (TextView) tab.getCustomView();
                if (text != null) {
                    text.setTextColor(unSelectedColor);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Tabs are built only after both listeners are attached, so the first selection colors its
        // tab and syncs the pager.
        generateAndAddTabs();
        configCustomSettings();
    }

    private void setData() {
        // Each setting replaces its default only when non-zero. For example, a font size setting
        // of 0 keeps textSize at 14.
        if (settings.getShoppingCardTabSelectedFontColor() != 0) {
            selectedColor = settings.getShoppingCardTabSelectedFontColor();
        }
        if (settings.getShoppingCardTabUnSelectedFontColor() != 0) {
            unSelectedColor = settings.getShoppingCardTabUnSelectedFontColor();
        }
        if (settings.getMenuFlowingTagColor() != 0) {
            indicatorColor = settings.getMenuFlowingTagColor();
        }
        if (settings.getShoppingCardTabFontSize() != 0){
            textSize = settings.getShoppingCardTabFontSize();
        }
        // 这里ShoppingCardBackgroundColor是只适用于购物车的，不能作为通用的页面背景色
        if (menuPageType == 2){
            // For menu types other than 2, the background stays white.
            if (settings.getShoppingCardBackgroundColor() != 0) {
                backGroundColor = settings.getShoppingCardBackgroundColor();
            }
        }

    }

    /**
     * 更新当前选中的tab
     */
    private void updateCurSelectedTab() {
        // getTabAt returns null for an index out of range. For example, curPageIndex 3 with only
        // two tabs selects the last tab, index 1. With no tabs, nothing is selected.
        TabLayout.Tab curTab = tabLayout.getTabAt(curPageIndex);
        if (curTab != null) {
            tabLayout.selectTab(curTab);
        } else {
            if (tabLayout.getTabCount() > 0) {
                tabLayout.selectTab(tabLayout.getTabAt(tabLayout.getTabCount() - 1));
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again on each show, because onDetachedFromWindow removes the listener when the
        // dialog is dismissed.
        menuDataManager.getDataObserver().addListener(listener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        menuDataManager.getDataObserver().removeListener(listener);
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE lang, int curLanguageIdx, Properties properties) {
        super.onLanguageChanged(lang, curLanguageIdx, properties);
    }

}
