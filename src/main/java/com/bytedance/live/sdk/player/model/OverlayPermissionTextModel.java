/*
 * Holds the four localized texts of the overlay-permission prompt for data binding.
 * LanguageManager calls onLanguageChanged with a Properties table of strings for the new language.
 * Each text is read by its key and passed to its setter, which notifies the bound view.
 */
package com.bytedance.live.sdk.player.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.logic.LanguageManager;

import java.util.Properties;

public class OverlayPermissionTextModel extends BaseObservable
    implements LanguageManager.LanguageManagerListener {
  private String mNoUseOverlay;
  private String mOpenOverlayNow;
  private String mOpenOverlayPermission;
  private String mOpenOverlayPermissionTips;

  @Bindable
  public String getNoUseOverlay() {
    return mNoUseOverlay;
  }

  @Bindable
  public String getOpenOverlayNow() {
    return mOpenOverlayNow;
  }

  @Bindable
  public String getOpenOverlayPermission() {
    return mOpenOverlayPermission;
  }

  @Bindable
  public String getOpenOverlayPermissionTips() {
    return mOpenOverlayPermissionTips;
  }

  @Override
  public void onLanguageChanged(LanguageManager.LANGUAGE language, int errorCode, Properties properties) {
    // getProperty returns null for a missing key, so a text absent from the table becomes null.
    setOpenOverlayPermission(properties.getProperty("open_float_window_play"));
    setOpenOverlayPermissionTips(properties.getProperty("open_float_window_play_tips"));
    setOpenOverlayNow(properties.getProperty("open_immediately"));
    setNoUseOverlay(properties.getProperty("no_in_use"));
  }

  public void setNoUseOverlay(String noUseOverlay) {
    // These setters notify on every call, even when the text is unchanged.
    mNoUseOverlay = noUseOverlay;
    notifyPropertyChanged(BR.noUseOverlay);
  }

  public void setOpenOverlayNow(String openOverlayNow) {
    mOpenOverlayNow = openOverlayNow;
    notifyPropertyChanged(BR.openOverlayNow);
  }

  public void setOpenOverlayPermission(String openOverlayPermission) {
    mOpenOverlayPermission = openOverlayPermission;
    notifyPropertyChanged(BR.openOverlayPermission);
  }

  public void setOpenOverlayPermissionTips(String openOverlayPermissionTips) {
    mOpenOverlayPermissionTips = openOverlayPermissionTips;
    notifyPropertyChanged(BR.openOverlayPermissionTips);
  }
}
