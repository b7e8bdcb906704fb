/*
 * Holds the full-width shop row's fourteen views as final fields, filled by the constructor in the
 * order LayoutItemInShopBigRowBindingImpl reads them from slots 1 to 14. No layout expressions
 * fill them, so the shop's code sets text, images and visibility on these fields directly.
 * Compared with the half-width cell, it adds promoImage and itemBigClickArea, names its icons
 * priceIcon and priceIconOverlay, and has no itemRowBig field.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the full-width shop row (layout_item_in_shop_big_row): picture, name, prices, badges,
 * the promo picture over the row and the click area above it all. No variables.
 */
public abstract class LayoutItemInShopBigRowBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;
  @NonNull
  public final ImageView typeBackground;
  @NonNull
  public final ImageView image;
  @NonNull
  public final TextView itemName;
  @NonNull
  public final ImageView priceIcon;
  @NonNull
  public final ImageView priceIconOverlay;
  @NonNull
  public final TextView itemPrice;
  @NonNull
  public final TextView itemDiscountPrice;
  @NonNull
  public final FrameLayout discountLayout;
  @NonNull
  public final ComposeView discountComposableView;
  /**
   * newItem and hotItem are typed as plain View, so only View methods such as setVisibility are
   * available on them without a cast.
   */
  @NonNull
  public final View newItem;
  @NonNull
  public final View hotItem;
  @NonNull
  public final ImageView promoImage;
  @NonNull
  public final View itemBigClickArea;

  /**
   * Public, so the binding can be built from outside the package. The zero passed to
   * ViewDataBinding means no observable fields are tracked.
   */
  public LayoutItemInShopBigRowBinding(DataBindingComponent bindingComponent, View root, FrameLayout rootLayout,
      ImageView typeBackground, ImageView image, TextView itemName, ImageView priceIcon, ImageView priceIconOverlay,
      TextView itemPrice, TextView itemDiscountPrice, FrameLayout discountLayout, ComposeView discountComposableView,
      View newItem, View hotItem, ImageView promoImage, View itemBigClickArea) {
    super((Object) bindingComponent, root, 0);
    this.rootLayout = rootLayout;
    this.typeBackground = typeBackground;
    this.image = image;
    this.itemName = itemName;
    this.priceIcon = priceIcon;
    this.priceIconOverlay = priceIconOverlay;
    this.itemPrice = itemPrice;
    this.itemDiscountPrice = itemDiscountPrice;
    this.discountLayout = discountLayout;
    this.discountComposableView = discountComposableView;
    this.newItem = newItem;
    this.hotItem = hotItem;
    this.promoImage = promoImage;
    this.itemBigClickArea = itemBigClickArea;
  }
}
