/*
 * Holds the page header image and header advertisement state for data binding and handles taps on
 * the header ad. setData copies the server activity result into the fields and picks the first
 * advertisement whose type is the header type. onPageHeaderAdClick later reads the enable flags,
 * redirect URL and SingleAdModel that setData stored. The image URL and image flag notify bound
 * views when they change, while the ad flags and URL are plain fields read at click time.
 */
package com.bytedance.live.sdk.player.model;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.common.utils.IntentUtils;
import com.bytedance.live.sdk.util.ServerUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.dialog.CommonWebViewDialog;
import com.bytedance.live.sdk.player.listener.RedirectPageListener;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult;
import com.bytedance.live.sdk.player.model.vo.generate.AdvertisementInfo;
import com.bytedance.live.sdk.player.model.vo.generate.Basic;
import com.bytedance.live.sdk.player.model.vo.generate.Market;

import java.util.List;

/**
 * Header ad model
 */
public class PageHeaderAdModel extends BaseObservable {

    /**
     * These values are compared with AdvertisementInfo.getPageAdvertisementType(), and setData
     * matches only the header type.
     */
    public static final int PAGE_AD_TYPE_HEADER = 1;
    public static final int PAGE_AD_TYPE_CENTER = 2;
    public static final int PAGE_AD_TYPE_FLOATING = 3;

    /**
     * Optional callback that is told which ad was tapped, before any redirect happens.
     */
    private Consumer<SingleAdModel> clickListener;
    private String headerImageUrl;
    private boolean headerImageEnable;
    private String pageHeaderAdRedirectUrl;
    private boolean pageHeaderAdEnable;
    private boolean pageHeaderAdFloatingEnable;
    private SingleAdModel singleAdModel;

    public String getHeaderImageUrl() {
        return headerImageUrl;
    }

    public String getPageHeaderAdRedirectUrl() {
        return pageHeaderAdRedirectUrl;
    }

    public boolean isHeaderImageEnable() {
        return headerImageEnable;
    }

    public boolean isPageHeaderAdEnable() {
        return pageHeaderAdEnable;
    }

    public boolean isPageHeaderAdFloatingEnable() {
        return pageHeaderAdFloatingEnable;
    }

    /**
     * Does nothing unless the ad is enabled and has a non-empty redirect URL. The click listener
     * is told first, then a registered RedirectPageListener gets a chance to handle the URL, and
     * when it reports true nothing else happens. Otherwise the floating flag picks the target:
     * false hands the URL to the system through an intent, and true opens it inside a bottom-style
     * web view dialog.
     */
    public void onPageHeaderAdClick(View view) {
        if (pageHeaderAdEnable && !StringUtils.isEmpty(pageHeaderAdRedirectUrl)) {
            if (clickListener != null && singleAdModel != null) {
                clickListener.accept(singleAdModel);
            }
            Context context = view.getContext();
            if (RedirectPageListener.invokeListener(context, RedirectPageListener.Entrance.HEADER_ADVERTISEMENT.value,
                    pageHeaderAdRedirectUrl, pageHeaderAdFloatingEnable)) {
                return;
            }
            if (!pageHeaderAdFloatingEnable) {
                Uri uri = Uri.parse(pageHeaderAdRedirectUrl);
                IntentUtils.attemptViewUri(context, uri);
            } else {
                CommonWebViewDialog dialog = new CommonWebViewDialog(context, pageHeaderAdRedirectUrl, R.style.TvuLiveBottomDialog);
                dialog.setUrl(pageHeaderAdRedirectUrl);
                dialog.show();
            }
        }
    }

    public void setClickListener(Consumer<SingleAdModel> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Basic may be null, and then the header image fields keep their previous values. The image
     * shows only when the server flag is on and the local CustomSettings also allows the header
     * image.
     */
    public void setData(ActivityResult activityResult) {
        Basic basicModel = activityResult.getBasic();
        if (basicModel != null) {
            setHeaderImageUrl(basicModel.getHeaderImageUrl());
            setHeaderImageEnable(ServerUtil.is(basicModel.getIsHeaderImageEnable())
                    && CustomSettings.Holder.mSettings.getShowPageHeaderImage());
        }

        Market market = activityResult.getMenus().getMarket();
        List<AdvertisementInfo> advertisementInfo = market.getAdvertisementInfo();
        setPageHeaderAdEnable(ServerUtil.is(market.getIsPageAdvertisementEnable()));
        setPageHeaderAdFloatingEnable(ServerUtil.is(market.getIsPageHeaderAdFloatingEnable()));

        // The enable flags are already updated here, and with an empty ad list the previous
        // redirect URL and singleAdModel are cleared.
        if (ServerUtil.isCollectionEmpty(advertisementInfo)) {
            setPageHeaderAdRedirectUrl(null);
            singleAdModel = null;
            return;
        }
        // The URL is cleared before the scan, so a list with no header-type entry leaves no old
        // URL behind. The loop stops at the first header ad, so with entries of types 2, 1, 1 the
        // second entry wins.
        setPageHeaderAdRedirectUrl(null);
        for (int i = 0; i < advertisementInfo.size(); i++) {
            AdvertisementInfo info = advertisementInfo.get(i);
            if (info.getPageAdvertisementType() == PageHeaderAdModel.PAGE_AD_TYPE_HEADER) {
                setPageHeaderAdRedirectUrl(info.getAdvertisementRedirectUrl());
                singleAdModel = new SingleAdModel(info.getId(), info.getPageAdvertisementType(),
                        info.getAdvertisementContent(), info.getAdvertisementRedirectUrl());
                break;
            }
        }

    }

    /**
     * Equal values are skipped so that bound views are not notified when nothing changed.
     */
    public void setHeaderImageEnable(boolean headerImageEnable) {
        if (this.headerImageEnable == headerImageEnable) {
            return;
        }
        this.headerImageEnable = headerImageEnable;
        notifyPropertyChanged(BR.headerImageEnable);
    }

    public void setHeaderImageUrl(String headerImageUrl) {
        if (StringUtils.equals(this.headerImageUrl, headerImageUrl)) {
            return;
        }
        this.headerImageUrl = headerImageUrl;
        notifyPropertyChanged(BR.headerImageUrl);
    }

    public void setPageHeaderAdEnable(boolean pageHeaderAdEnable) {
        this.pageHeaderAdEnable = pageHeaderAdEnable;
    }

    public void setPageHeaderAdFloatingEnable(boolean pageHeaderAdFloatingEnable) {
        this.pageHeaderAdFloatingEnable = pageHeaderAdFloatingEnable;
    }

    public void setPageHeaderAdRedirectUrl(String pageHeaderAdRedirectUrl) {
        this.pageHeaderAdRedirectUrl = pageHeaderAdRedirectUrl;
    }

    private boolean parseBoolean(int value) {
        return value == 1;
    }
}
