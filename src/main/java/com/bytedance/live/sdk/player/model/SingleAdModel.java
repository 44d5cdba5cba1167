/*
 * Represents one clickable ad image with its target URL, ad id and page ad type. A tap is not
 * handled here: onClickAd posts a CLICK_AD MessageWrapper carrying this model on the injected
 * EventBus, so clicks go nowhere until setEventBus has been called. ShoppingCardItemModel also
 * builds these to report card clicks to the server.
 */
package com.bytedance.live.sdk.player.model;

import org.greenrobot.eventbus.EventBus;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.util.ClickUtil;

public class SingleAdModel extends BaseObservable {

    private static final String TAG = "SingleAdModel";
    private long adId;
    private String mImage;
    private String mUrl;
    private EventBus mEventBus;
    private int pageAdType;

    public int getPageAdType(){
        return pageAdType;
    }

    public SingleAdModel(long adId, int pageAdType, String image, String url) {
        mImage = image;
        mUrl = url;
        this.pageAdType = pageAdType;
        this.adId = adId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null || o.getClass() != getClass()) {
            return false;
        }

        SingleAdModel model = (SingleAdModel) o;
        // Only image and URL take part, so two ads with different ids or types but the same image
        // and link are equal.
        boolean result = model.mImage.equals(mImage) && model.mUrl.equals(mUrl);
        return result;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, with 0 standing in for a null one, so equal ads
        // share a hash.
        int result = mImage == null ? 0 : mImage.hashCode();
        result = 31 * result + (mUrl == null ? 0 : mUrl.hashCode());
        return result;
    }

    public long getAdId() {
        return adId;
    }

    public EventBus getEventBus() {
        return mEventBus;
    }

    public String getImage() {
        return mImage;
    }

    public String getUrl() {
        return mUrl;
    }

    public void onClickAd(View view) {
        // An ad with no URL ignores taps entirely, even with a bus set.
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        // ClickUtil.isFastDoubleClick, keyed by TAG plus the view id, decides whether this tap is
        // dropped.
        if (mEventBus != null  && !ClickUtil.isFastDoubleClick(TAG + view.getId())) {
            mEventBus.post(new MessageWrapper(MessageWrapper.Code.CLICK_AD, this));
        }
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }

    /**
     * Never set by the constructor; until this is called, onClickAd posts nothing.
     */
    public void setEventBus(EventBus eventBus) {
        mEventBus = eventBus;
    }

    public void setImage(String image) {
        this.mImage = image;
        // Only the image notifies bound views; the URL, id and type setters do not.
        notifyPropertyChanged(BR.image);
    }

    public void setPageAdType(int pageAdType) {
        this.pageAdType = pageAdType;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

}
