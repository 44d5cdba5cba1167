/*
 * Feeds a ViewPager with advertisement pages built from a Market and makes them scroll as an
 * endless carousel. filterAdType2 selects the center ads and, in portrait, appends a header ad
 * built from a default image. initAdView (first build) or updateAds (rebuild when the filtered
 * list differs) then inflates one page view per ad, each backed by a SingleAdModel that carries
 * the event bus. Both pad a two-ad set with duplicate views, and updateAds also pads a one-ad set.
 * getCount reports a huge count once at least two views exist, and instantiateItem maps each
 * position onto the view pool by modulo. setEventBus and setOnCloseListener are read while views
 * are inflated, so they must be called before initAdView or updateAds.
 */
package com.bytedance.live.sdk.player.adapter;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuImageViewAdBindingImpl;
import com.bytedance.live.sdk.databinding.TvuPortraitImageViewAdBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.model.SingleAdModel;
import com.bytedance.live.sdk.player.model.vo.generate.AdvertisementInfo;
import com.bytedance.live.sdk.player.model.vo.generate.Market;
import com.bytedance.live.sdk.player.view.RoundImageView;
import com.bytedance.live.sdk.util.ImageLoadWrapper;

import java.util.ArrayList;
import java.util.List;

public class AdsPagerAdapter extends PagerAdapter {

    /**
     * Virtual page count used for looping. Positions wrap modulo the pool size; for example,
     * position 10000001 with four views maps to view index 1.
     */
    private static final int LOOP_COUNT = 20000000;

    /**
     * mAdViews and mSingleAdModels are parallel lists that are appended in step. After padding
     * they can hold more entries than mAdArray.
     */
    private final List<View>          mAdViews       = new ArrayList<>();
    private final List<SingleAdModel> mSingleAdModels= new ArrayList<>();

    private Context mContext;

    /**
     * Filtered ads before any duplication. Their size sets mScrollable, and their content is the
     * baseline that isAdArrayChanged compares against.
     */
    private List<AdvertisementInfo> mAdArray;

    private ViewPager               mViewPager;
    private EventBus                mEventBus;
    private Market                  mMarket;
    private View.OnClickListener    mOnCloseListener;

    private boolean mIsPortrait;
    private boolean mScrollable;

    public void setContext(Context context) {
        mContext = context;
    }

    public List<AdvertisementInfo> getNeedShowAdArray() {
        return mAdArray;
    }

    public EventBus getEventBus() {
        return mEventBus;
    }

    public void setEventBus(EventBus eventBus) {
        mEventBus = eventBus;
    }

    public AdsPagerAdapter(ViewPager viewPager, Market market,
                           boolean isPortrait, String defaultPageHeaderImage) {
        mViewPager = viewPager;
        mMarket = market;
        // mIsPortrait has to be assigned before filterAdType2 runs, because the filter reads it to
        // decide whether to add the header ad.
        mIsPortrait = isPortrait;
        mContext = viewPager.getContext();
        mAdArray = filterAdType2(market, defaultPageHeaderImage);
        // The constructor only filters. No views are inflated here, so getCount stays 0 until
        // initAdView runs.
        mScrollable = mAdArray.size() > 1;
    }

    @Override
    public int getCount() {
        // Zero or one view gives the real count, which makes a single page static. Two or more
        // views switch to LOOP_COUNT so the pager can keep swiping.
        return mAdViews.size() < 2? mAdViews.size() : LOOP_COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // This is reached only when getCount is above 0, so the modulo divisor is never zero.
        View view = mAdViews.get(position % mAdViews.size());


        // 如果 view 已经有 parent 了，要先从 parent 中移除，否则 addView 会抛出异常
        if(view.getParent()!=null){
            ((ViewGroup)view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager drop and re-instantiate every page on
        // notifyDataSetChanged, which is needed because updateAds replaces the whole view pool.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Pool views are left attached here, because one pool view serves many positions and
        // instantiateItem re-parents it when the view is needed elsewhere.
        if (!mAdViews.contains(object))
            //不属于初始化的那组 View 时才移除
            container.removeView((View) object);
    }

    /**
     * Builds the list of ads to show. Type-2 ads are kept in source order only when both the
     * settings flag and the market's page-ad flag (== 1) are on. A type-1 ad is never shown as it
     * is; it only supplies the redirect URL for the header ad appended at the end.
     */
    public List<AdvertisementInfo> filterAdType2(Market market, String defaultPageHeaderImage) {
        List<AdvertisementInfo> adArray = market.getAdvertisementInfo();
        List<AdvertisementInfo> list = new ArrayList<>();
        boolean showPageHeaderImage = CustomSettings.Holder.mSettings.getShowPageHeaderImage();
        boolean showPageAd = CustomSettings.Holder.mSettings.getShowPageCenterAd() && market.getIsPageAdvertisementEnable() == 1;
        AdvertisementInfo pageHeaderAd = null;

        for (int i = 0; i < adArray.size(); i ++) {
            AdvertisementInfo ad = adArray.get(i);
            // Because this is an else-if, a type-2 ad that fails the showPageAd test falls to the
            // type-1 check, fails that too, and is dropped.
            if (showPageAd && ad.getPageAdvertisementType() == 2) {
                list.add(ad);
            } else if (ad.getPageAdvertisementType() == 1) {
                // When several type-1 ads exist, the last one in the list wins.
                pageHeaderAd = ad;
            }
        }
        if (mIsPortrait && showPageHeaderImage) {
            // 当且仅当是竖屏且开启后台配置图片时才生效
            if (defaultPageHeaderImage != null && defaultPageHeaderImage.length() > 0) {
                AdvertisementInfo ad = new AdvertisementInfo();
                ad.setPageAdvertisementType(1);
                // The header ad links out only when the market's header flag is 1 and a type-1 ad
                // was found; otherwise its redirect URL is the empty string.
                ad.setAdvertisementRedirectUrl(market.getIsPageHeaderAdvertisementEnable() == 1 && pageHeaderAd != null? pageHeaderAd.getAdvertisementRedirectUrl() : "");
                ad.setAdvertisementContent(defaultPageHeaderImage);
                list.add(ad);
            }
        }

        return list;
    }

    /**
     * Builds the initial view pool from mAdArray. Only exactly two ads are padded, to four views;
     * a single ad yields one view, so getCount is 1 and the page does not loop.
     */
    public void initAdView() {
        for (int i = 0; i < mAdArray.size(); i++){
            AdvertisementInfo advertisementInfo = mAdArray.get(i);
            SingleAdModel singleAdModel = new SingleAdModel(advertisementInfo.getId(),
                    advertisementInfo.getPageAdvertisementType(),
                    advertisementInfo.getAdvertisementContent(),
                    advertisementInfo.getAdvertisementRedirectUrl());
            singleAdModel.setEventBus(mEventBus);

            ViewDataBinding binding = inflateImagePageView(
                    LayoutInflater.from(mContext),
                    singleAdModel);

            mAdViews.add(binding.getRoot());
            mSingleAdModels.add(singleAdModel);
        }

        // With two views the pager would need the same View at two adjacent positions at once, but
        // a view can have only one parent. The pool A,B,A,B keeps any three consecutive positions
        // mapped to distinct views.
        if (mSingleAdModels.size() == 2){
            //如果只有两张图片则复制一份
            SingleAdModel imamge1 = mSingleAdModels.get(0);
            SingleAdModel imamge2 = new SingleAdModel(imamge1.getAdId(), imamge1.getPageAdType(), imamge1.getImage(), imamge1.getUrl());
            imamge2.setEventBus(mEventBus);

            LayoutInflater layoutInflater = LayoutInflater.from(mContext);

            ViewDataBinding binding = inflateImagePageView(layoutInflater, imamge1);

            mSingleAdModels.add(imamge2);
            mAdViews.add(binding.getRoot());

            SingleAdModel imamge3 = mSingleAdModels.get(1);
            SingleAdModel imamge4 = new SingleAdModel(imamge3.getAdId(), imamge3.getPageAdType(), imamge3.getImage(), imamge3.getUrl());
            imamge4.setEventBus(mEventBus);

            ViewDataBinding binding1 = inflateImagePageView(layoutInflater, imamge3);

            mSingleAdModels.add(imamge4);
            mAdViews.add(binding1.getRoot());
        }

    }

    public void setOnCloseListener(View.OnClickListener onCloseListener) {
        mOnCloseListener = onCloseListener;
    }

    public boolean isScrollable() {
        return mScrollable;
    }

    /**
     * Compares the lists by size, then pairwise by content and redirect URL in order. Ids and
     * types are ignored, and the same ads in a new order count as a change; for example, [A,B]
     * against [B,A] returns true.
     */
    private boolean isAdArrayChanged(List<AdvertisementInfo> advertisementInfos) {
        if (advertisementInfos.size() != mAdArray.size()) {
            return true;
        }
        for (int i = 0; i < advertisementInfos.size(); i ++) {
            AdvertisementInfo newAd = advertisementInfos.get(i);
            AdvertisementInfo adAd = mAdArray.get(i);
            if (!adAd.getAdvertisementContent().equals(newAd.getAdvertisementContent())
                    || !adAd.getAdvertisementRedirectUrl().equals(newAd.getAdvertisementRedirectUrl())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false and leaves the views untouched when the filtered ads are equivalent; otherwise
     * it rebuilds the pool and returns true. mMarket is replaced either way.
     */
    public boolean updateAds(ViewPager viewPager, Market market, String defaultPageHeaderImage) {
        mMarket = market;
        List<AdvertisementInfo> adArray = filterAdType2(market, defaultPageHeaderImage);

        if (!isAdArrayChanged(adArray)) {
            return false;
        }
        mAdArray = adArray;
        // Old pages are removed from the pager before the pools are cleared, so no view from the
        // previous set stays on screen.
        viewPager.removeAllViews();
        mAdViews.clear();
        mSingleAdModels.clear();
        mScrollable = adArray.size() > 1;

        for (int i = 0; i < adArray.size(); i++){
            AdvertisementInfo advertisementInfo = adArray.get(i);
            SingleAdModel singleAdModel = new SingleAdModel(advertisementInfo.getId(),
                    advertisementInfo.getPageAdvertisementType(),
                    advertisementInfo.getAdvertisementContent(),
                    advertisementInfo.getAdvertisementRedirectUrl());
            singleAdModel.setEventBus(mEventBus);

            ViewDataBinding binding = inflateImagePageView(
                    LayoutInflater.from(viewPager.getContext()),
                    singleAdModel);

            mAdViews.add(binding.getRoot());
            mSingleAdModels.add(singleAdModel);
        }

        // A single ad is padded to three views (A,A,A), so getCount becomes LOOP_COUNT and the
        // pager loops over copies. mScrollable stays false because it follows adArray's size of 1.
        if (mSingleAdModels.size() == 1) {
            //如果只有一张图片则复制一份
            SingleAdModel imamge = mSingleAdModels.get(0);
            SingleAdModel imamge1 = new SingleAdModel(imamge.getAdId(), imamge.getPageAdType(), imamge.getImage(), imamge.getUrl());
            imamge1.setEventBus(mEventBus);

            LayoutInflater layoutInflater = LayoutInflater.from(viewPager.getContext());
            ViewDataBinding binding = inflateImagePageView(layoutInflater, imamge);

            mSingleAdModels.add(imamge1);
            mAdViews.add(binding.getRoot());


            SingleAdModel imamge2 = mSingleAdModels.get(0);
            SingleAdModel imamge3 = new SingleAdModel(imamge2.getAdId(), imamge2.getPageAdType(), imamge2.getImage(), imamge2.getUrl());
            imamge3.setEventBus(mEventBus);

            ViewDataBinding binding1 = inflateImagePageView(layoutInflater, imamge2);

            mSingleAdModels.add(imamge3);
            mAdViews.add(binding1.getRoot());

        }else if (mSingleAdModels.size() == 2){
            //如果只有两张图片则复制一份
            SingleAdModel imamge1 = mSingleAdModels.get(0);
            SingleAdModel imamge2 = new SingleAdModel(imamge1.getAdId(), imamge1.getPageAdType(), imamge1.getImage(), imamge1.getUrl());
            imamge2.setEventBus(mEventBus);

            LayoutInflater layoutInflater = LayoutInflater.from(viewPager.getContext());

            ViewDataBinding binding = inflateImagePageView(layoutInflater, imamge1);

            mSingleAdModels.add(imamge2);
            mAdViews.add(binding.getRoot());

            SingleAdModel imamge3 = mSingleAdModels.get(1);
            SingleAdModel imamge4 = new SingleAdModel(imamge3.getAdId(), imamge3.getPageAdType(), imamge3.getImage(), imamge3.getUrl());
            imamge4.setEventBus(mEventBus);

            ViewDataBinding binding1 = inflateImagePageView(layoutInflater, imamge3);

            mSingleAdModels.add(imamge4);
            mAdViews.add(binding1.getRoot());
        }
        return true;
    }

    /**
     * Inflates with no parent and no attachment because instantiateItem adds the root later.
     * Portrait pages use their own layout with a close button and size the image to the pager;
     * landscape pages only receive the model.
     */
    private ViewDataBinding inflateImagePageView(LayoutInflater layoutInflater,
                                                 SingleAdModel singleAdModel)
    {
        ViewDataBinding viewDataBinding;
        if (mIsPortrait) {
            TvuPortraitImageViewAdBinding tvuPortraitImageViewAdBinding = DataBindingUtil.inflate(layoutInflater,
                    R.layout.tvu_portrait_image_view_ad, null, false);
            viewDataBinding = tvuPortraitImageViewAdBinding;
            tvuPortraitImageViewAdBinding.setSingleAdModel(singleAdModel);
            // The close listener is read once here, so setting it after inflation does not reach
            // views that already exist.
            if (mOnCloseListener != null) {
                View root = viewDataBinding.getRoot();
                View closeBtn = root.findViewById(R.id.exit_btn);
                closeBtn.setOnClickListener(mOnCloseListener);
            }
            RoundImageView contentImageView = tvuPortraitImageViewAdBinding.contentImageView;
            ImageLoadWrapper.getImageLoad(singleAdModel.getImage(), contentImageView).setBitmapSizeConsumer(bitmapSize -> {
                // Sizing is posted to the pager so it reads the pager's width and height on the UI
                // thread after the bitmap size is known.
                mViewPager.post(() -> {
                    int mViewPagerWidth = mViewPager.getWidth();
                    int mViewPagerHeight = mViewPager.getHeight();
                    ViewGroup.LayoutParams layoutParams = contentImageView.getLayoutParams();
                    float viewRatio = (float)mViewPagerWidth / (float)mViewPagerHeight;
                    float bitmapRatio = (float)bitmapSize.first / (float)bitmapSize.second;
                    // Aspect-fit inside the pager. With a 1000x500 pager (ratio 2.0), a 1600x400
                    // bitmap (ratio 4.0) gets 1000x250, while a 400x400 bitmap (ratio 1.0) gets
                    // 500x500.
                    if (bitmapRatio > viewRatio) {
                        layoutParams.width = mViewPagerWidth;
                        layoutParams.height = Math.round(mViewPagerWidth / bitmapRatio);
                    } else {
                        layoutParams.width = Math.round(mViewPagerHeight * bitmapRatio);
                        layoutParams.height = mViewPagerHeight;
                    }
                    contentImageView.setLayoutParams(layoutParams);
                });
            }).startLoad();
        } else {
            TvuImageViewAdBindingImpl tvuImageViewAdBindingImpl = DataBindingUtil.inflate(layoutInflater,
                    R.layout.tvu_image_view_ad, null, false);
            viewDataBinding = tvuImageViewAdBindingImpl;
            tvuImageViewAdBindingImpl.setSingleAdModel(singleAdModel);
        }
        return viewDataBinding;
    }

}
