/*
 * Holds a live room's menu tab pages as data-binding state and splits them by page type into
 * matching page lists and title lists. setMenuPageList stores the full list and rebuilds the
 * localized title pairs from it. It then filters out the embedded web, card and rich text pages.
 * setMenuTitles filters the per-type title lists from the title pairs in the same way. Each setter
 * compares the new value with the current one and only notifies bound views on a real change.
 * Because every filter keeps menuPageList order, a type's page list and title list line up index
 * by index when the titles came from updateMenuTitles.
 */
package com.bytedance.live.sdk.player.model;

import android.util.Pair;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.SingleMenuPage;
import com.bytedance.live.sdk.player.model.vo.generate.EmbeddedWebUrls;
import com.bytedance.live.sdk.player.model.vo.generate.ProductV2;
import com.bytedance.live.sdk.player.model.vo.generate.VerticalIconUrl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class MenuPageModel extends BaseObservable {

  private VerticalIconUrl verticalIconUrl;

  /**
   * Full ordered page list and the single source for the title pairs and all three per-type page
   * lists; it is replaced as a whole, never edited in place.
   */
  private List<SingleMenuPage> menuPageList = new ArrayList<>();

  // tab page 的标题列表
  private List<Pair<Integer, String>> menuTitles = new ArrayList<>();

  // 商品 page
  private List<SingleMenuPage> shopCardMenuPageList = new ArrayList<>();
  /**
   * Titles of card pages only, in menuTitles order, kept in step with shopCardMenuPageList by
   * setMenuTitles.
   */
  private List<String> shorCardPageTitles = new ArrayList<>();

  private List<SingleMenuPage> richTextMenuPageList = new ArrayList<>();
  private List<String> richTextPageTitles = new ArrayList<>();

  private List<SingleMenuPage> embeddedWebUrlsMenuPageList = new ArrayList<>();
  private List<String> embeddedWebUrlsMenuPageTitles = new ArrayList<>();
  /**
   * Content maps keyed by string; their setters replace the whole map and notify only when the
   * entries differ.
   */
  private Map<String, String> richTextMap = new TreeMap<>();
  private Map<String, ProductV2> productV2Map = new TreeMap<>();
  private Map<String, EmbeddedWebUrls> embeddedWebUrlsMap = new TreeMap<>();
  /**
   * Starts at 0, the first page of the pager.
   */
  private int curViewPagerItemIndex = 0;

  /**
   * 判断 menuPage 是否包含某种 type.
   */
  public boolean containsMenuPageType(int type) {
    // Linear scan over all pages; an empty list gives false.
    for (SingleMenuPage menuPage : menuPageList) {
      if (menuPage.getType() == type) {
        return true;
      }
    }
    return false;
  }

  /**
   * 获取当前 ViewPager 显示的子 View 的页码.
   */
  @Bindable
  public int getCurViewPagerItemIndex() {
    return curViewPagerItemIndex;
  }

  @Bindable
  public Map<String, EmbeddedWebUrls> getEmbeddedWebUrlsMap() {
    return embeddedWebUrlsMap;
  }

  @Bindable
  public List<SingleMenuPage> getEmbeddedWebUrlsMenuPageList() {
    return embeddedWebUrlsMenuPageList;
  }

  @Bindable
  public List<String> getEmbeddedWebUrlsMenuPageTitles() {
    return embeddedWebUrlsMenuPageTitles;
  }

  @Bindable
  public List<SingleMenuPage> getMenuPageList() {
    return menuPageList;
  }

  @Bindable
  public List<Pair<Integer, String>> getMenuTitles() {
    return menuTitles;
  }

  @Bindable
  public Map<String, ProductV2> getProductV2Map() {
    return productV2Map;
  }

  @Bindable
  public Map<String, String> getRichTextMap() {
    return richTextMap;
  }

  @Bindable
  public List<SingleMenuPage> getRichTextMenuPageList() {
    return richTextMenuPageList;
  }

  @Bindable
  public List<String> getRichTextPageTitles() {
    return richTextPageTitles;
  }

  @Bindable
  public List<SingleMenuPage> getShopCardMenuPageList() {
    return shopCardMenuPageList;
  }

  @Bindable
  public List<String> getShorCardPageTitles() {
    return shorCardPageTitles;
  }

  /**
   * 获取某个 type 的标题.
   */
  public String getTitleStr(int type) {
     // The first pair with the type wins, so when two pages share a type only the first one's
     // title is returned; no match gives an empty string.
     for (Pair<Integer,String> tmpMenuTitle : menuTitles) {
       if (tmpMenuTitle.first == type) {
         return tmpMenuTitle.second;
       }
     }
     return "";
  }

  @Bindable
  public VerticalIconUrl getVerticalIconUrl() {
    return verticalIconUrl;
  }

  /**
   * 设置当前 ViewPager 显示的子 View 的页码.
   */
  public void setCurViewPagerItemIndex(int curViewPagerItemIndex) {
    // The same index is ignored, so reselecting the current page sends no notification.
    if (this.curViewPagerItemIndex != curViewPagerItemIndex) {
      this.curViewPagerItemIndex = curViewPagerItemIndex;
      notifyPropertyChanged(BR.curViewPagerItemIndex);
    }
  }

  /**
   * 设置网页类 page 的数据.
   */
  public void setEmbeddedWebUrlsMap (Map<String, EmbeddedWebUrls> embeddedWebUrlsMap) {
    // Objects.equals accepts null on either side, and map equality compares entries, so a new map
    // with the same content keeps the old instance and sends no notification.
    if (!Objects.equals(this.embeddedWebUrlsMap, embeddedWebUrlsMap)) {
      this.embeddedWebUrlsMap = embeddedWebUrlsMap;
      notifyPropertyChanged(BR.embeddedWebUrlsMap);
    }
  }

  /**
   * 设置网页类 page 的数据.
   */
  public void setEmbeddedWebUrlsMenuPageList(List<SingleMenuPage> embeddedWebUrlsMenuPageList) {
    // List.equals compares elements in order through SingleMenuPage.equals, so an equal list with
    // different identity is not stored.
    if (!this.embeddedWebUrlsMenuPageList.equals(embeddedWebUrlsMenuPageList)) {
      this.embeddedWebUrlsMenuPageList = embeddedWebUrlsMenuPageList;
      notifyPropertyChanged(BR.embeddedWebUrlsMenuPageList);
    }
  }

  /**
   * 设置网页类 page 的 title.
   */
  public void setEmbeddedWebUrlsMenuPageTitles(List<String> embeddedWebUrlsMenuPageTitles) {
    if (!this.embeddedWebUrlsMenuPageTitles.equals(embeddedWebUrlsMenuPageTitles)) {
      this.embeddedWebUrlsMenuPageTitles = embeddedWebUrlsMenuPageTitles;
      notifyPropertyChanged(BR.embeddedWebUrlsMenuPageTitles);
    }
  }

  /**
   * 设置所有的 item.
   */
  public void setMenuPageList(List<SingleMenuPage> menuPageList) {
    // The comparison must run before the field is overwritten, since afterwards both sides would
    // be the same list.
    boolean ret = this.menuPageList.equals(menuPageList);
    this.menuPageList = menuPageList;
    // Titles are rebuilt through LanguageManager on every call, even for an equal list, so calling
    // this again picks up the current language.
    updateMenuTitles();
    // An equal list skips the per-type filtering and the menuPageList notification.
    if (ret) {
      return;
    }
    // Each filter reads the field just assigned, so the new list must be stored first.
    updateEmbeddedWebUrlsMenuPage();
    updateShopCardMenuPages();
    updateRichTextMenuPages();
    notifyPropertyChanged(BR.menuPageList);
  }

  /**
   * 设置所有 page 的标题, 并据此更新各类 page 的标题.
   */
  public void setMenuTitles(List<Pair<Integer, String>> menuTitles) {
    if (!this.menuTitles.equals(menuTitles)) {
      // menuTitles is notified before the per-type title lists are rebuilt from it.
      this.menuTitles = menuTitles;
      notifyPropertyChanged(BR.menuTitles);
      updateEmbeddedWebUrlsMenuPageTitles();
      updateShopCardPageTitles();
      updateRichTextPageTitles();
    }
  }

  private void updateEmbeddedWebUrlsMenuPage() {
    // Keeps only embedded web pages, in the order they have in menuPageList.
    List<SingleMenuPage> newMenuPageList = new ArrayList<>();
    for (SingleMenuPage singleMenuPage : menuPageList) {
      if (singleMenuPage.getType() == SingleMenuPage.PAGE_TYPE_EMBEDDED_WEBURLS) {
        newMenuPageList.add(singleMenuPage);
      }
    }
    setEmbeddedWebUrlsMenuPageList(newMenuPageList);
  }

  private void updateEmbeddedWebUrlsMenuPageTitles() {
    // For example, title types [card, web, rich, web] give the second and fourth titles here, in
    // that order.
    List<String> newMenuPageList = new ArrayList<>();
    for (Pair<Integer, String> singleMenuTitle : menuTitles) {
      if (singleMenuTitle.first == SingleMenuPage.PAGE_TYPE_EMBEDDED_WEBURLS) {
        newMenuPageList.add(singleMenuTitle.second);
      }
    }
    setEmbeddedWebUrlsMenuPageTitles(newMenuPageList);
  }

  private void updateRichTextMenuPages() {
    // Same filtering as the embedded web pages, but keeping PAGE_TYPE_RICH_TEXT pages.
    List<SingleMenuPage> newMenuPageList = new ArrayList<>();
    for (SingleMenuPage singleMenuPage : menuPageList) {
      if (singleMenuPage.getType() == SingleMenuPage.PAGE_TYPE_RICH_TEXT) {
        newMenuPageList.add(singleMenuPage);
      }
    }
    setRichTextMenuPageList(newMenuPageList);
  }

  private void updateRichTextPageTitles() {
    List<String> newMenuPageList = new ArrayList<>();
    for (Pair<Integer, String> singleMenuTitle : menuTitles) {
      if (singleMenuTitle.first == SingleMenuPage.PAGE_TYPE_RICH_TEXT) {
        newMenuPageList.add(singleMenuTitle.second);
      }
    }
    setRichTextPageTitles(newMenuPageList);
  }

  private void updateShopCardMenuPages() {
    List<SingleMenuPage> newMenuPageList = new ArrayList<>();
    for (SingleMenuPage singleMenuPage : menuPageList) {
      // Card pages are the shop pages; their titles come from updateShopCardPageTitles.
      if (singleMenuPage.getType() == SingleMenuPage.PAGE_TYPE_CARD) {
        newMenuPageList.add(singleMenuPage);
      }
    }
    setShopCardMenuPageList(newMenuPageList);
  }

  private void updateShopCardPageTitles() {
    List<String> newMenuTitles = new ArrayList<>();
    for (Pair<Integer, String> menuTitle : menuTitles) {
      if (menuTitle.first == SingleMenuPage.PAGE_TYPE_CARD) {
        newMenuTitles.add(menuTitle.second);
      }
    }
    setShorCardPageTitles(newMenuTitles);
  }

  /**
   * 设置商品的 map.
   */
  public void setProductV2Map(Map<String, ProductV2> productV2Map) {
    if (!Objects.equals(this.productV2Map, productV2Map)) {
      this.productV2Map = productV2Map;
      notifyPropertyChanged(BR.productV2Map);
    }
  }

  /**
   * 设置 rich text 的 map.
   */
  public void setRichTextMap(Map<String, String> richTextMap) {
    if (!Objects.equals(this.richTextMap, richTextMap)) {
      this.richTextMap = richTextMap;
      notifyPropertyChanged(BR.richTextMap);
    }
  }

  /**
   * 设置 rich text 类 page 的数据.
   */
  public void setRichTextMenuPageList(List<SingleMenuPage> richTextMenuPageList) {
    if (!this.richTextMenuPageList.equals(richTextMenuPageList)) {
      this.richTextMenuPageList = richTextMenuPageList;
      notifyPropertyChanged(BR.richTextMenuPageList);
    }
  }

  /**
   * 设置 rich text 类 page 的 title.
   */
  public void setRichTextPageTitles(List<String> richTextPageTitles) {
    if (!this.richTextPageTitles.equals(richTextPageTitles)) {
      this.richTextPageTitles = richTextPageTitles;
      notifyPropertyChanged(BR.richTextPageTitles);
    }
  }

  /**
   * 设置商品类 page 的数据.
   */
  public void setShopCardMenuPageList(List<SingleMenuPage> shopCardMenuPageList) {
    if (!this.shopCardMenuPageList.equals(shopCardMenuPageList)) {
      this.shopCardMenuPageList = shopCardMenuPageList;
      notifyPropertyChanged(BR.shopCardMenuPageList);
    }
  }

  public void setShorCardPageTitles(List<String> shopCardPageTitles) {
    if (!this.shorCardPageTitles.equals(shopCardPageTitles)) {
      this.shorCardPageTitles = shopCardPageTitles;
      notifyPropertyChanged(BR.shorCardPageTitles);
    }
  }

  /**
   * 设置 垂直海报.
   */
  public void setVerticalIconUrl(VerticalIconUrl verticalIconUrl) {
    // 无变化
    if (verticalIconUrl != null && verticalIconUrl.equals(this.verticalIconUrl)) {
      return;
    }
    // 都为null, 不需要通知ui更新
    if (verticalIconUrl == null && this.verticalIconUrl == null) {
      return;
    }
    // Reached for any real change, including going from a value to null, which still notifies the
    // view.
    this.verticalIconUrl = verticalIconUrl;
    notifyPropertyChanged(BR.verticalIconUrl);
  }

  /**
   * 更新标题.
   */
  public void updateMenuTitles() {
    // Builds one (type, localized name) pair per page in page order; an empty page list gives an
    // empty title list.
    List<Pair<Integer, String>> newMenuTitles = new ArrayList<>();
    for (SingleMenuPage menuPage : menuPageList) {
      newMenuTitles.add(new Pair(menuPage.getType(),
          LanguageManager.getLanguageString(menuPage.getName())));
    }
    setMenuTitles(newMenuTitles);
  }
}
