/*
 * Holds the business-account banner's enable flag, name, head image and redirect URL as bindable
 * properties, filled from the Menus market data. The name arrives as one string with one entry per
 * language separated by '|', and the entry at the current language index is shown. Setters notify
 * data binding through the generated BR ids, and onLanguageChanged picks the name again when the
 * language switches.
 */
package com.bytedance.live.sdk.player.model;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.BaseObservable;

import com.bytedance.live.common.utils.IntentUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.listener.RedirectPageListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.generate.BusinessAccountInfo;
import com.bytedance.live.sdk.player.model.vo.generate.Market;
import com.bytedance.live.sdk.player.model.vo.generate.Menus;

import java.util.Properties;

public class AccountBannerModel extends BaseObservable implements LanguageManager.LanguageManagerListener {
    /**
     * Index into mAccountNames; stays 0 until the first language change.
     */
    private int mCurLanguageIdx;
    private boolean mBusinessAccountEnable;
    private String mAccountName;
    private String mAccountHeadImage;
    private String mAccountHeadRedirectUrl;
    private String[] mAccountNames;
    private boolean mForceGone;

    /**
     * Server options use 1 for true; any other value is false.
     */
    private boolean parseBoolean(int optionValue) {
        return optionValue == 1;
    }

    public String getAccountHeadImage() {
        return mAccountHeadImage;
    }

    public String getAccountHeadRedirectUrl() {
        return mAccountHeadRedirectUrl;
    }

    public String getAccountName() {
        return mAccountName;
    }

    public boolean isBusinessAccountEnable() {
        return mBusinessAccountEnable;
    }

    public boolean isForceGone() {
        return mForceGone;
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE curLanguage,
                                  int curLanguageIdx, Properties strings) {
        // An index past the stored names leaves the current name unchanged; the element is shown
        // as stored, without the 20-character cut that setAccountName applies.
        mCurLanguageIdx = curLanguageIdx;
        if (mAccountNames != null && mCurLanguageIdx < mAccountNames.length) {
            mAccountName = mAccountNames[mCurLanguageIdx];
            notifyPropertyChanged(BR.accountName);
        }
    }

    /**
     * Does nothing for an empty or null URL. A registered RedirectPageListener gets the first
     * chance to handle it; if it reports not handled, the URL is opened as a view intent.
     */
    public void redirectPage(Activity activity) {
        if (!TextUtils.isEmpty(mAccountHeadRedirectUrl)) {
            boolean processed = RedirectPageListener.invokeListener(activity,
                    RedirectPageListener.Entrance.BUSINESS_ACCOUNT.value, mAccountHeadRedirectUrl, false);
            if (!processed) {
                IntentUtils.attemptViewUri(activity, Uri.parse(mAccountHeadRedirectUrl));
            }
        }
    }

    public void setAccountHeadImage(String accountHeadImage) {
        mAccountHeadImage = accountHeadImage;
        notifyPropertyChanged(BR.accountHeadImage);
    }

    /**
     * Sends no change notification; redirectPage reads the field directly.
     */
    public void setAccountHeadRedirectUrl(String accountHeadRedirectUrl) {
        this.mAccountHeadRedirectUrl = accountHeadRedirectUrl;
    }

    /**
     * "Shop|Boutique" shows "Boutique" at index 1 and falls back to "Shop" at index 2. Names over
     * 20 characters are cut to 20 plus "...", and binding is notified only when the result differs
     * from the current name.
     */
    public void setAccountName(String accountName) {
        mAccountNames = accountName.split("\\|");
        if (mCurLanguageIdx < mAccountNames.length) {
            accountName = mAccountNames[mCurLanguageIdx];
        } else {
            accountName = mAccountNames[0];
        }
        if (accountName.length() > 20)
            accountName = accountName.substring(0, 20) + "...";
        if (!accountName.equals(mAccountName)) {
            mAccountName = accountName;
            notifyPropertyChanged(BR.accountName);
        }
    }

    public void setBusinessAccountEnable(boolean bAccountEnable) {
        mBusinessAccountEnable = bAccountEnable;
        Log.d("TAG", "setBusinessAccountEnable: " + mBusinessAccountEnable);
        notifyPropertyChanged(BR.businessAccountEnable);
    }

    /**
     * Stops at the first missing level: a null Menus or Market changes nothing, while a missing
     * BusinessAccountInfo still updates the enable flag.
     */
    public void setData(Menus menus) {
        if (menus == null) {
            return;
        }
        Market market = menus.getMarket();
        if (market == null) {
            return;
        }
        setBusinessAccountEnable(parseBoolean(market.getIsBusinessAccountEnable()));
        BusinessAccountInfo businessAccountInfo = market.getBusinessAccountInfo();
        if (businessAccountInfo == null) {
            return;
        }
        setAccountName(businessAccountInfo.getAccountName());
        setAccountHeadImage(businessAccountInfo.getAccountHeadImage());
        setAccountHeadRedirectUrl(businessAccountInfo.getAccountHeadRedirectUrl());
    }

    public void setForceGone(boolean forceGone) {
        this.mForceGone = forceGone;
        notifyPropertyChanged(BR.forceGone);
    }
}
