/*
 * Drives the centre ad carousel in a ViewPager. updateAds creates or refreshes the AdsPagerAdapter
 * from the market data of an ActivityResult. When ads first become available, a Handler runnable
 * starts moving the pager forward one item per interval and re-posts itself while ads remain.
 * Dragging pauses each step without ending the loop, manualNextItem jumps at once and restarts the
 * timer, and cancelScrollRunnable stops it. The close listener, event bus and orientation take
 * effect only if set before updateAds first creates the adapter.
 */
package com.bytedance.live.sdk.player.model;

import org.greenrobot.eventbus.EventBus;

import android.os.Handler;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.live.sdk.util.ServerUtil;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.adapter.AdsPagerAdapter;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult;
import com.bytedance.live.sdk.player.model.vo.generate.Market;

public class PageCenterAdModel extends BaseObservable
  implements ViewPager.OnPageChangeListener {
  /**
   * Milliseconds between automatic steps, used with Handler.postDelayed.
   */
  private final int mAdRotateInterval;
  private final Handler mHandler;
  private final Runnable mRunnable;
  private final ViewPager mViewPager;
  private AdsPagerAdapter mAdsPagerAdapter;
  private EventBus mEventBus;
  private View.OnClickListener mOnCloseListener;
  private AdsPagerAdapter mRunnableAdsPagerAdapter;
  private Market mMarket;

  private boolean mIsDragging;
  private boolean mPageAdvertisementEnable;
  private boolean mIsPortrait;

  public PageCenterAdModel(ViewPager viewPager) {
    final int adRotateInterval = CustomSettings.Holder.mSettings.getCenterAdRotationInterval();
    // Values of 2000 or less become 3000: a setting of 1500 gives 3000, while 2500 stays 2500.
    this.mAdRotateInterval = adRotateInterval <= 2000 ? 3000 : adRotateInterval;
    // The Handler posts to the looper of the thread that builds this model.
    this.mHandler = new Handler();
    this.mRunnable = new Runnable() {
      public void run() {
        // When no ads are left the runnable does not re-post, so the loop ends by itself.
        if (PageCenterAdModel.this.isPageAdvertisementEnable()) {
          // The adapter is read from the pager once and cached separately from mAdsPagerAdapter.
          if (PageCenterAdModel.this.mRunnableAdsPagerAdapter == null) {
            PageCenterAdModel.this.mRunnableAdsPagerAdapter = (AdsPagerAdapter)PageCenterAdModel
              .this.mViewPager.getAdapter();
          }

          if (PageCenterAdModel.this.mRunnableAdsPagerAdapter.isScrollable()
            && !PageCenterAdModel.this.mIsDragging) {
            // A step is skipped while the user drags or the adapter cannot scroll, but the re-post
            // below still keeps the loop alive.
            PageCenterAdModel.this.mViewPager.setCurrentItem(PageCenterAdModel.this
              .mViewPager.getCurrentItem() + 1, true);
          }

          PageCenterAdModel.this.mHandler.postDelayed(this, PageCenterAdModel.this
            .mAdRotateInterval);
        }
      }
    };
    this.mViewPager = viewPager;
  }

  /**
   * 取消循环轮播.
   */
  public void cancelScrollRunnable() {
    // Removes only pending posts; a run already in progress can still post once more.
    this.mHandler.removeCallbacks(this.mRunnable);
    if (this.mRunnableAdsPagerAdapter != null) {
      this.mRunnableAdsPagerAdapter.setContext(null);
    }
  }

  public AdsPagerAdapter getAdsPagerAdapter() {
    return this.mAdsPagerAdapter;
  }

  public EventBus getEventBus() {
    return this.mEventBus;
  }

  /**
   * 判断是否可以显示 floating.
   */
  public boolean isAdFloatingEnable(int adPeriod) {
    boolean ret = false;
    if (this.mMarket == null) {
      return ret;
    } else {
      int isAdFloatingEnable;
      // adPeriod 1, 2 and 3 select the header, page and upper floating flags; any other value
      // gives false, as does a missing market.
      switch(adPeriod) {
      case 1:
        isAdFloatingEnable = this.mMarket.getIsPageHeaderAdFloatingEnable();
        break;
      case 2:
        isAdFloatingEnable = this.mMarket.getIsPageAdFloatingEnable();
        break;
      case 3:
        isAdFloatingEnable = this.mMarket.getIsPageUpperAdFloatingEnable();
        break;
      default:
        return false;
      }

      Boolean isEnable = ServerUtil.is(isAdFloatingEnable);
      return isEnable;
    }
  }

  /**
   * 判断页面广告(IsPageAdFloatingEnable)是否可以显示 floating.
   */
  public boolean isPageAdFloatingEnable() {
    return isAdFloatingEnable(2);
  }

  /**
   * 广告不为空.
   */
  public boolean isPageAdvertisementEnable() {
    return this.mAdsPagerAdapter != null && this.mAdsPagerAdapter
      .getNeedShowAdArray().size() > 0;
  }

  public void manualNextItem() {
    if (this.isPageAdvertisementEnable()) {
      // Removing the pending post restarts the full interval from this manual jump.
      this.mHandler.removeCallbacks(this.mRunnable);
      if (this.mRunnableAdsPagerAdapter == null) {
        this.mRunnableAdsPagerAdapter = (AdsPagerAdapter)this.mViewPager.getAdapter();
      }

      if (this.mRunnableAdsPagerAdapter.isScrollable()) {
        this.mViewPager.setCurrentItem(this.mViewPager.getCurrentItem() + 1, false);
      }

      this.mHandler.postDelayed(this.mRunnable, this.mAdRotateInterval);
    }
  }

  public void onPageScrolled(int position, float positionOffset,
      int positionOffsetPixels) {
  }

  public void onPageSelected(int position) {
  }

  /**
   * 判断 滚动状态 切换广告.
   */
  public void onPageScrollStateChanged(int state) {
    // Any state other than SCROLL_STATE_IDLE, meaning dragging or settling, pauses the
    // automatic step.
    this.mIsDragging = state != ViewPager.SCROLL_STATE_IDLE;
  }

  public void setAdsPagerAdapter(AdsPagerAdapter adsPagerAdapter) {
    this.mAdsPagerAdapter = adsPagerAdapter;
  }

  public void setEventBus(EventBus eventBus) {
    this.mEventBus = eventBus;
  }

  public void setIsPortrait(boolean isPortrait) {
    this.mIsPortrait = isPortrait;
  }

  public void setOnCloseListener(View.OnClickListener onCloseListener) {
    this.mOnCloseListener = onCloseListener;
  }

  /**
   * 更新广告View.
   */
  public void updateAds(ActivityResult result) {
    this.mMarket = result.getMenus().getMarket();
    AdsPagerAdapter pageAdapter;
    // An existing adapter is reused and redrawn only when its updateAds reports a change.
    if (this.mViewPager.getAdapter() != null) {
      pageAdapter = (AdsPagerAdapter)this.mViewPager.getAdapter();
      if (pageAdapter.updateAds(this.mViewPager, this.mMarket, result.getBasic()
        .getHeaderImageUrl())) {
        pageAdapter.notifyDataSetChanged();
      }
    } else {
      // A new adapter is stored both here and on the pager, so the close listener and event bus
      // set at this point are the only ones it receives.
      pageAdapter = this.mAdsPagerAdapter = new AdsPagerAdapter(this.mViewPager, this.mMarket,
          this.mIsPortrait, result.getBasic().getHeaderImageUrl());
      if (this.mOnCloseListener != null) {
        this.mAdsPagerAdapter.setOnCloseListener(this.mOnCloseListener);
      }

      this.mAdsPagerAdapter.setEventBus(this.mEventBus);
      this.mAdsPagerAdapter.initAdView();
      this.mViewPager.setAdapter(this.mAdsPagerAdapter);
    }

    // Only a change in ad availability triggers anything, so repeated updates with ads present do
    // not restart the loop.
    if (this.mPageAdvertisementEnable != this.isPageAdvertisementEnable()) {
      this.mPageAdvertisementEnable = this.isPageAdvertisementEnable();
      if (this.mPageAdvertisementEnable) {
        this.notifyPropertyChanged(BR.pageAdvertisementEnable);
        this.mHandler.removeCallbacks(this.mRunnable);
        // The first automatic step after ads appear waits a fixed 3000 ms rather than
        // mAdRotateInterval.
        this.mHandler.postDelayed(this.mRunnable, 3000);
      } else {
        this.notifyPropertyChanged(BR.pageAdvertisementEnable);
      }
    }
  }
}
