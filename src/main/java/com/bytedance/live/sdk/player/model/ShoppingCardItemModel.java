/*
 * Holds the bindable state of one shopping card. updateByProduct copies a Product into observable
 * fields, and most setters raise a data-binding notification only when the value really changes,
 * so bound views refresh once per real change. Image URLs are normalised on the way in, while
 * redirect and direct URLs are stored as given. On a tap, navigatePage logs an ad click and picks
 * the direct or the redirect URL from the global settings. It then calls doNavigateAction, which
 * first offers the redirect to a registered listener and otherwise either shows an in-app web
 * dialog or asks the system to open the URI.
 */
package com.bytedance.live.sdk.player.model;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import com.bytedance.live.common.utils.IntentUtils;
import com.bytedance.live.sdk.player.logic.ServerTimeClock;
import com.bytedance.live.sdk.util.ServerUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.CommonWebViewDialog;
import com.bytedance.live.sdk.player.listener.RedirectPageListener;
import com.bytedance.live.sdk.player.model.vo.RedirectInfo;
import com.bytedance.live.sdk.player.model.vo.UrlRedirectInfo;
import com.bytedance.live.sdk.player.model.vo.generate.Product;

public class ShoppingCardItemModel extends BaseObservable {
    private boolean showSpeakBtn;
    private boolean speaking;
    private String indicator;
    private long mId;
    private int mType;
    private int mIndex;
    private String mTitle;
    private String mDescContent;
    private String mStrikethrough;
    private String mHighLight;
    /**
     * Both URL fields start as empty strings rather than null, so navigatePage and equals can call
     * string methods on them before any product has been applied.
     */
    private String mRedirectUrl = "";
    private String mDirectUrl = "";
    private String mRedirectImageUrl;
    private String mIntroduceImageUrl;
    /**
     * The source product, passed on to the redirect listener through RedirectInfo; it stays null
     * after the no-argument constructor until updateByProduct runs.
     */
    private Product product;

    public ShoppingCardItemModel() {
    }

    public ShoppingCardItemModel(Product product) {
        // product must be non-null, because updateByProduct dereferences it straight away.
        updateByProduct(product);
    }

    /**
     * 具体的跳转逻辑
     */
    private void doNavigateAction(Context context, boolean isDeepLink, String url, String pageId, boolean pullUpBySdk, int aspectRatioType) {
        // Returns early when castActivity yields no Activity, since both the dialog and the URI
        // launch below need one.
        Activity activity = IntentUtils.castActivity(context);
        if (activity == null) {
            return;
        }
        // A registered redirect listener gets the first chance, even when url is empty; if it
        // returns true nothing else happens, and otherwise the default handling below runs.
        if (CustomSettings.Holder.mSettings.getRedirectPageListener() != null) {
            UrlRedirectInfo urlRedirectInfo = new UrlRedirectInfo(url, pullUpBySdk);
            RedirectInfo info = new RedirectInfo(pageId, urlRedirectInfo);
            info.setProduct(product);
            boolean result = RedirectPageListener.invokeListener(activity, info);
            if (result) {
                return;
            }
        }

        // An empty url ends the action here, but only after the listener has declined it.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        url = ensureHttpsScheme(url);
        if (pullUpBySdk && !isDeepLink) {
            //打开H5落地页面
            CommonWebViewDialog goodsDetailDialog = new CommonWebViewDialog(activity, url, aspectRatioType);
            goodsDetailDialog.setUrl(url);
            goodsDetailDialog.show();
        } else {
            //判断是不是deeplink，如果是，直接使用系统的传递
            IntentUtils.attemptViewUri(activity, Uri.parse(url));
        }
    }

    public static String ensureHttpsScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.startsWith("//")) {
            url = "https:" + url;
        } else {
            Uri uri = Uri.parse(url);
            if (TextUtils.isEmpty(uri.getScheme())) {
                url = "https://" + url;
            } else if (uri.getScheme().equals("http")) {
                url = "https" + url.substring(4);
            }
        }
        return url;
    }

    private String handleUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return url;
        }
        if (!url.startsWith("http")) {
            url = "https:" + url;
        }
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null || o.getClass() != getClass()) {
            return false;
        }

        ShoppingCardItemModel model = (ShoppingCardItemModel) o;
        // Equality covers id, type, index, every text and URL field, and both speak flags, but not
        // the indicator or the product reference.
        boolean result = model.mId == mId
                && model.mType == mType
                && model.mIndex == mIndex
                && model.mTitle.equals(mTitle)
                && StringUtils.equals(model.mDescContent, mDescContent)
                && model.mHighLight.equals(mHighLight)
                && model.mStrikethrough.equals(
                mStrikethrough)
                && model.mRedirectUrl.equals(
                mRedirectUrl)
                && StringUtils.equals(model.mDirectUrl, mDirectUrl)
                && model.mRedirectImageUrl.equals(
                mRedirectImageUrl)
                && model.mIntroduceImageUrl.equals(
                mIntroduceImageUrl)
                && model.speaking == speaking
                && model.showSpeakBtn ==
                showSpeakBtn;
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes only id, type and index, all of which equals also compares, so equal models
        // always share a hash; the long id is folded by XORing its high and low 32 bits.
        int result = (int) (mId ^ (mId >>> 32));
        result = 31 * result + mType;
        result = 31 * result + mIndex;
        return result;
    }

    public String getDescContent() {
        return mDescContent;
    }

    public String getDirectUrl() {
        return mDirectUrl;
    }

    public String getHighLight() {
        return mHighLight;
    }

    public long getId() {
        return mId;
    }

    public int getIndex() {
        return mIndex;
    }

    public String getIndicator() {
        return indicator;
    }

    public String getIntroduceImageUrl() {
        return mIntroduceImageUrl;
    }

    public Product getProduct() {
        return product;
    }

    public String getRedirectImageUrl() {
        return mRedirectImageUrl;
    }

    public String getRedirectUrl() {
        return mRedirectUrl;
    }

    public String getStrikethrough() {
        return mStrikethrough;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getType() {
        return mType;
    }

    public boolean isShowSpeakBtn() {
        return showSpeakBtn;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    /**
     * @param context Context
     * @param pageId  页面id标识
     */
    public void navigatePage(Context context, String pageId, boolean pullUpBySdk, int aspectRatioType) {
        // The click is logged before any navigation, using a SingleAdModel built from this card's
        // id, type, redirect image and redirect URL; logging is skipped when Holder returns no
        // server.
        TVULiveRoomServer server = TVULiveRoomServer.Holder.getServer();
        if (server != null) {
            server.sendAdClickEventLog(new SingleAdModel(getId(), getType(), getRedirectImageUrl(), getRedirectUrl()));
        }
        boolean enableDirectUrl = CustomSettings.Holder.mSettings.isEnableDirectUrl();
        // With direct URLs enabled in the settings, a non-empty mDirectUrl wins; otherwise
        // mRedirectUrl is used, and a null result becomes "" so the checks below cannot throw.
        String url = enableDirectUrl && !TextUtils.isEmpty(mDirectUrl) ? mDirectUrl : mRedirectUrl;
        if (url == null) {
            url = "";
        }
        boolean isDeepLink = !url.startsWith("http");
        doNavigateAction(context, isDeepLink, url, pageId, pullUpBySdk, aspectRatioType);
    }

    public void setDescContent(String descContent) {
        if (StringUtils.equals(mDescContent, descContent)) {
            return;
        }
        mDescContent = descContent;
        notifyPropertyChanged(BR.descContent);
    }

    public void setDirectUrl(String directUrl) {
        // Stored as given, null included, and without a change notification.
        mDirectUrl = directUrl;
    }

    public void setHighLight(String highlight) {
        // highlight must be non-null, since equals is called on it.
        if (!highlight.equals(mHighLight)) {
            mHighLight = highlight;
            notifyPropertyChanged(BR.highLight);
        }
    }

    public void setId(long id) {
        this.mId = id;
    }

    public void setIndex(int index) {
        mIndex = index;
        // The visible indicator is one-based, so index 0 shows "1", and it notifies through
        // setIndicator only when the text changes.
        setIndicator(String.valueOf(mIndex + 1));

    }

    public void setIndicator(String indicator) {
        if (StringUtils.equals(this.indicator, indicator)) {
            return;
        }
        this.indicator = indicator;
        notifyPropertyChanged(BR.indicator);
    }

    public void setIntroduceImageUrl(String introduceImageUrl) {
        introduceImageUrl = handleUrl(introduceImageUrl);
        if (!introduceImageUrl.equals(mIntroduceImageUrl)) {
            mIntroduceImageUrl = handleUrl(introduceImageUrl);
            notifyPropertyChanged(BR.introduceImageUrl);
        }

    }

    public void setRedirectImageUrl(String imgUrl) {
        imgUrl = handleUrl(imgUrl);
        if (!imgUrl.equals(mRedirectImageUrl)) {
            mRedirectImageUrl = imgUrl;
            notifyPropertyChanged(BR.redirectImageUrl);
        }

    }

    /**
     * A null redirect becomes "", which keeps mRedirectUrl non-null. Unlike the display setters,
     * this one raises no change notification.
     */
    public void setRedirectUrl(String redirectUrl) {
        if (redirectUrl == null) {
            redirectUrl = "";
        }
        if (!redirectUrl.equals(mRedirectUrl)) {
            mRedirectUrl = redirectUrl;
        }
    }

    public void setShowSpeakBtn(boolean showSpeakBtn) {
        if (this.showSpeakBtn == showSpeakBtn) {
            return;
        }
        this.showSpeakBtn = showSpeakBtn;
        notifyPropertyChanged(BR.showSpeakBtn);
    }

    public void setSpeaking(boolean speaking) {
        if (this.speaking == speaking) {
            return;
        }
        this.speaking = speaking;
        notifyPropertyChanged(BR.speaking);

    }

    public void setStrikethrough(String strikethrough) {
        // Surrounding whitespace is trimmed before comparing, so " 99 " and "99" count as the same
        // value.
        if (strikethrough != null) {
            strikethrough = strikethrough.trim();
        }
        if (!StringUtils.equals(strikethrough, mStrikethrough)) {
            mStrikethrough = strikethrough;
            notifyPropertyChanged(BR.strikethrough);
        }
    }

    public void setTitle(String title) {
        // title must be non-null, since equals is called on it.
        if (!title.equals(mTitle)) {
            mTitle = title;
            notifyPropertyChanged(BR.title);
        }
    }

    public void setType(int type) {
        mType = type;
    }

    public void updateByProduct(Product product) {
        this.product = product;
        // Applying the same product twice raises no notifications, because each notifying setter
        // skips equal values; the setters for id, type and direct URL never notify.
        setId(product.getId());
        setType(product.getPageAdvertisementType());
        setIndex(product.getLocalIndex());
        setTitle(product.getTitle());
        setDescContent(product.getRemark());
        setHighLight(product.getHighlight());
        setStrikethrough(product.getStrikethrough());
        setRedirectUrl(product.getRedirectUrl());
        setDirectUrl(product.getDirectUrl());
        setRedirectImageUrl(product.getRedirectImage());
        setIntroduceImageUrl(product.getIntroduceImage());
        setSpeaking(product.isFloatingStatus());
        boolean isExplainTimeInvalid = true;
        // The speak button shows only when ServerUtil.is reports false for the explain status and
        // a positive explain time lies from zero up to eight hours before the current server time.
        if (!ServerUtil.is(product.getExplainStatus()) && product.getExplainTime() > 0) {
            long realServerTimeInMills = ServerTimeClock.Instance.serverTimeClock.getRealServerTimeInMills();
            long explainTime = product.getExplainTime();
            // explainTime is in seconds and server time is in milliseconds. With explainTime 1,000
            // and a server time of 3,601,000 ms, time is 3,600,000 ms (one hour), so the button
            // shows.
            long time = realServerTimeInMills - explainTime * 1000; //换算成毫秒
            long oneHourTime = 60 * 60 * 1000; //一个小时
            // A negative time, meaning the explain start is later than the server clock, also
            // hides the button, as does anything past 28,800,000 ms.
            if (time >= 0 && time <= 8 * oneHourTime) { //限制8小时的范围
                isExplainTimeInvalid = false;
            }
        }
        setShowSpeakBtn(!isExplainTimeInvalid);
    }
}
