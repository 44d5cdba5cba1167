/*
 * Abstract data-binding base for the tvu_dialog_poster layout. It holds final references to the
 * poster dialog's card, close button, cover image, invite, sponsor, QR-code and text views, each
 * set once by a subclass constructor. The inflate overloads all route to inflateInternal with
 * R.layout.tvu_dialog_poster, using DataBindingUtil's default component when none is given. The
 * bind overloads wrap an already inflated view in the same way.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.view.RoundImageView;

public abstract class TvuDialogPosterBinding extends ViewDataBinding {
  @NonNull
  public final CardView centerCardview;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final RoundImageView coverImage;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout inviteLayout;

  @NonNull
  public final TextView inviteTip;

  @NonNull
  public final TextView inviteUserName;

  @NonNull
  public final TextView liveTimeText;

  @NonNull
  public final ImageView qrcodeIcon;

  @NonNull
  public final TextView savePosterTip;

  @NonNull
  public final TextView scanJoinTip;

  @NonNull
  public final LinearLayout sponsorAddressLayout;

  @NonNull
  public final TextView sponsorAddressText;

  @NonNull
  public final TextView sponsorName;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields the subclass tracks.
   * The view arguments come from the subclass's mapped bindings.
   */
  protected TvuDialogPosterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView centerCardview, ImageView closeBtn, LinearLayout contentLl,
      RoundImageView coverImage, TextView desc, LinearLayout inviteLayout, TextView inviteTip,
      TextView inviteUserName, TextView liveTimeText, ImageView qrcodeIcon, TextView savePosterTip,
      TextView scanJoinTip, LinearLayout sponsorAddressLayout, TextView sponsorAddressText,
      TextView sponsorName, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerCardview = centerCardview;
    this.closeBtn = closeBtn;
    this.contentLl = contentLl;
    this.coverImage = coverImage;
    this.desc = desc;
    this.inviteLayout = inviteLayout;
    this.inviteTip = inviteTip;
    this.inviteUserName = inviteUserName;
    this.liveTimeText = liveTimeText;
    this.qrcodeIcon = qrcodeIcon;
    this.savePosterTip = savePosterTip;
    this.scanJoinTip = scanJoinTip;
    this.sponsorAddressLayout = sponsorAddressLayout;
    this.sponsorAddressText = sponsorAddressText;
    this.sponsorName = sponsorName;
    this.title = title;
  }

  @NonNull
  public static TvuDialogPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TvuDialogPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root, when given, supplies layout params for the inflated view, and attachToRoot true also
    // adds that view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuDialogPosterBinding>inflateInternal(inflater, R.layout.tvu_dialog_poster, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TvuDialogPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the inflated root is neither attached nor given layout params
    // from a parent.
    return ViewDataBinding.<TvuDialogPosterBinding>inflateInternal(inflater, R.layout.tvu_dialog_poster, null, false, component);
  }

  public static TvuDialogPosterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuDialogPosterBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base class's bind for this layout id. The view passed in is expected
    // to be the root of an inflated tvu_dialog_poster layout.
    return (TvuDialogPosterBinding)bind(component, view, R.layout.tvu_dialog_poster);
  }
}
