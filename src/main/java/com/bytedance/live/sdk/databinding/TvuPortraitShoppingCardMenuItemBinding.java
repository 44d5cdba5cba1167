/*
 * Gives typed access to the views of one shopping-card menu row, inflated from
 * tvu_portrait_shopping_card_menu_item, plus a single bindable ShoppingCardItemModel slot. An
 * instance comes only from the static inflate or bind methods, which pass that layout id to
 * ViewDataBinding and cast the result. The returned subclass implements setShoppingCardItemModel,
 * and the getter reads the protected field back unchanged.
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
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.model.ShoppingCardItemModel;
import com.bytedance.live.sdk.player.view.RoundBgLinearLayout;
import com.bytedance.live.sdk.player.view.RoundImageView;

/**
 * The class is abstract because the model setter has no body here; each inflate or bind call
 * yields a separate subclass instance holding its own fifteen view references.
 */
public abstract class TvuPortraitShoppingCardMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView highlight;

  @NonNull
  public final TextView index;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final CardView itemImageContainer;

  @NonNull
  public final LinearLayout itemRootLayout;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView livingGifImageView;

  @NonNull
  public final LinearLayout livingLayout;

  @NonNull
  public final ImageView livingRightTopIcon;

  @NonNull
  public final TextView livingTipText;

  @NonNull
  public final RoundImageView redirectImage;

  @NonNull
  public final TextView strikethrough;

  @NonNull
  public final RoundBgLinearLayout timeShiftBtnLayout;

  @NonNull
  public final TextView timeShiftBtnText;

  /**
   * Nothing in this class assigns this field, so the getter returns null unless the subclass
   * setter has stored a model.
   */
  @Bindable
  protected ShoppingCardItemModel mShoppingCardItemModel;

  /**
   * The view arguments must follow the order of the field declarations. Seven of them are
   * TextViews, so swapping two would still compile but bind the wrong text field.
   */
  protected TvuPortraitShoppingCardMenuItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView highlight, TextView index, TextView itemDesc,
      ImageView itemImage, CardView itemImageContainer, LinearLayout itemRootLayout,
      TextView itemTitle, ImageView livingGifImageView, LinearLayout livingLayout,
      ImageView livingRightTopIcon, TextView livingTipText, RoundImageView redirectImage,
      TextView strikethrough, RoundBgLinearLayout timeShiftBtnLayout, TextView timeShiftBtnText) {
    // This must come first; it hands the component, the row's root view and the count of observed
    // fields to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.highlight = highlight;
    this.index = index;
    this.itemDesc = itemDesc;
    this.itemImage = itemImage;
    this.itemImageContainer = itemImageContainer;
    this.itemRootLayout = itemRootLayout;
    this.itemTitle = itemTitle;
    this.livingGifImageView = livingGifImageView;
    this.livingLayout = livingLayout;
    this.livingRightTopIcon = livingRightTopIcon;
    this.livingTipText = livingTipText;
    this.redirectImage = redirectImage;
    this.strikethrough = strikethrough;
    this.timeShiftBtnLayout = timeShiftBtnLayout;
    this.timeShiftBtnText = timeShiftBtnText;
  }

  /**
   * The body is in the subclass; the annotation permits null, and what null does there depends on
   * that implementation.
   */
  public abstract void setShoppingCardItemModel(
      @Nullable ShoppingCardItemModel shoppingCardItemModel);

  @Nullable
  public ShoppingCardItemModel getShoppingCardItemModel() {
    return mShoppingCardItemModel;
  }

  /**
   * Uses the component from DataBindingUtil.getDefaultComponent(). Root supplies layout params, and the row is added to root
   * only if attachToRoot is true.
   */
  @NonNull
  public static TvuPortraitShoppingCardMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This routes through the four-argument overload so that only one call site names the layout
    // id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TvuPortraitShoppingCardMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No root is given, so the row is created detached and without parent layout params; the
    // caller must add it to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuPortraitShoppingCardMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is required because inflateInternal does not return this class's type; the layout
    // id selects the row binding.
    return (TvuPortraitShoppingCardMenuItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tvu_portrait_shopping_card_menu_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TvuPortraitShoppingCardMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the same as the four-argument form with root null and attachToRoot false.
    return (TvuPortraitShoppingCardMenuItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tvu_portrait_shopping_card_menu_item, null, false, component);
  }

  public static TvuPortraitShoppingCardMenuItemBinding bind(@NonNull View view) {
    // This delegates with the default component. The result is not annotated @NonNull, unlike the
    // inflate methods.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuPortraitShoppingCardMenuItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This binds a row view that was already inflated elsewhere, keyed by this layout id, and
    // casts the result to this type.
    return (TvuPortraitShoppingCardMenuItemBinding)ViewDataBinding.bind(component, view, R.layout.tvu_portrait_shopping_card_menu_item);
  }
}
