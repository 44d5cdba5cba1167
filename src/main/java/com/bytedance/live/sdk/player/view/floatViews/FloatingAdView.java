/*
 * Floating advertisement image for the top of the page that stays hidden until setData finds a
 * matching entry in the menu's market data. setData takes the first advertisement with type 2 and
 * page type 3, plus the enable, floating-detail and close-button flags, and passes them to
 * setFloatingAd. setFloatingAd reloads the image only when it changes and updates visibility. A
 * click notifies an optional listener and, if a URL exists, offers it to RedirectPageListener. If
 * that does not handle the URL, it opens externally, or in an in-app web dialog when floating
 * detail is enabled.
 */
package com.bytedance.live.sdk.player.view.floatViews;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bytedance.live.common.utils.IntentUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.dialog.CommonWebViewDialog;
import com.bytedance.live.sdk.player.listener.RedirectPageListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.SingleAdModel;
import com.bytedance.live.sdk.player.model.vo.generate.AdvertisementInfo;
import com.bytedance.live.sdk.player.model.vo.generate.Market;
import com.bytedance.live.sdk.player.model.vo.generate.Menus;
import com.bytedance.live.sdk.util.UIUtil;

import java.util.List;
import java.util.Properties;

public class FloatingAdView extends FloatingFrameLayout implements LanguageManager.LanguageManagerListener {
  private final ImageView mAdImage;
  private SingleAdModel mAdModel;
  private boolean mEnableFloating;
  private FloatingAdViewListener listener;
  private CommonWebViewDialog mCommonWebViewDialog;

  public FloatingAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.tvu_floating_ad, this);
    mAdImage = findViewById(R.id.ad_image);
    // Starts INVISIBLE rather than GONE, so a later model can still make it visible; see the
    // visibility checks in setFloatingAd.
    setVisibility(View.INVISIBLE);

    setOnClickListener(v -> {
      if (mAdModel == null) {
        return;
      }
      if (listener != null) {
        listener.onClickAd(mAdModel);
      }
      String url = mAdModel.getUrl();
      if (TextUtils.isEmpty(url)) {
        return;
      }
      // A true result means the URL was handled elsewhere, and no default navigation happens.
      if (RedirectPageListener.invokeListener(getContext(),
              RedirectPageListener.Entrance.FLOATING_ADVERTISEMENT.value, url,
              mEnableFloating)) {
        return;
      }
      // mEnableFloating holds the floating-detail flag from the last setFloatingAd call.
      if (!mEnableFloating) {
        Uri uri = Uri.parse(url);
        IntentUtils.attemptViewUri(getContext(), uri);
      } else {
        // The dialog is rebuilt on every click.
        mCommonWebViewDialog = new CommonWebViewDialog(getContext(), url, R.style.TvuLiveBottomDialog);
        mCommonWebViewDialog.setUrl(url);
        mCommonWebViewDialog.show();
      }
    });

    // Closing hides the view but keeps mAdModel, which changes how setFloatingAd treats later
    // models.
    findViewById(R.id.exit_btn).setOnClickListener(v -> setSelfVisible(false));
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // The listener is dropped on detach, so it must be set again after the view is reattached.
    listener = null;
  }

  public void setData(Menus menus) {
    if (menus == null) {
      return;
    }
    Market market = menus.getMarket();
    List<AdvertisementInfo> adInfoList = market.getAdvertisementInfo();
    // Each flag counts as on only when its value is exactly 1.
    boolean pageUpperAdEnable = market.getIsPageUpperAdvertisementEnable() == 1;
    boolean enableFloating = market.getIsPageUpperAdFloatingEnable() == 1;
    // Inverted: the close button shows whenever the close flag is anything other than 1.
    boolean adCloseEnable = market.getIsPageUpperAdvertisementCloseEnable() != 1;
    if (!pageUpperAdEnable) {
      hideFloatingAd();
      return;
    }

    // Only the first matching advertisement is used; with no match the ad is hidden.
    for (int i = 0; i < adInfoList.size(); i++) {
      AdvertisementInfo adInfo = adInfoList.get(i);
      if (adInfo.getAdvertisementType() == 2 && adInfo.getPageAdvertisementType() == 3) {
        setFloatingAd(new SingleAdModel(adInfo.getId(),
                adInfo.getPageAdvertisementType(),
                adInfo.getAdvertisementContent(),
                adInfo.getAdvertisementRedirectUrl()), enableFloating, adCloseEnable);
        return;
      }
    }
    hideFloatingAd();
  }

  @Override public void onLanguageChanged(LanguageManager.LANGUAGE lang, int langType, Properties properties) {

  }

  private void setSelfVisible(boolean show) {
    setVisibility(show ? VISIBLE : GONE);
    updateLogicVisible(show);
  }

  public void hideFloatingAd() {
    // Clears the model and hides the view; the close-button argument is unused because the null
    // branch returns first.
    setFloatingAd(null, false, true);
  }

  public void setFloatingAd(SingleAdModel model, boolean isDetailEnabled, boolean isExitBtnShow) {
    mEnableFloating = isDetailEnabled;
    if (model == null) {
      mAdModel = null;
      setSelfVisible(false);
      return;
    }
    View imgClose = findViewById(R.id.exit_btn);
    imgClose.setVisibility(isExitBtnShow ? View.VISIBLE : View.GONE);
    // The same model while visible means nothing changes; this relies on SingleAdModel.equals.
    if (mAdModel != null && mAdModel.equals(model) && getVisibility() == View.VISIBLE) {
      return;
    }
    // The image is reloaded only when there was no model before or the image string differs.
    if (mAdModel == null || !mAdModel.getImage().equals(model.getImage())) {
      UIUtil.loadImage(mAdImage, model.getImage());
    }
    if (mAdModel == null) {
      setSelfVisible(true);
    }
    // Once the user has closed the ad (GONE) while a model is held, later models are stored and
    // their images loaded, but the view stays hidden. Only hideFloatingAd, which clears the model,
    // lets the next model show it again.
    if (getVisibility() != View.GONE) {
      setSelfVisible(true);
    }
    mAdModel = model;
  }

  public void setListener(FloatingAdViewListener listener) {
    this.listener = listener;
  }

  public FloatingAdViewListener getListener() {
    return listener;
  }

  public interface FloatingAdViewListener {
    void onClickAd(SingleAdModel model);
  }
}
