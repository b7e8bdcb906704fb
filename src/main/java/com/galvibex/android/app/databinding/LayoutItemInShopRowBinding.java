/*
 * Holds the half-width shop cell's thirteen views as final fields, filled once by the constructor,
 * and inflates R.layout.layout_item_in_shop_row into its concrete binding. itemRowBig is the
 * layout's root and rootLayout a separate FrameLayout inside it. The other fields are the picture,
 * name, price icons, prices, discount area and two badge views. Nothing is bound through
 * expressions, so callers set content on these fields directly after inflating.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;

/**
 * Binding of the half-width shop cell (layout_item_in_shop_row): the cell itself (itemRowBig, the
 * row the list lays out), its picture, name, prices and badges. No variables.
 */
public abstract class LayoutItemInShopRowBinding extends ViewDataBinding {
  /**
   * Filled from slot 0, the root view, so it is the same view that getRoot returns.
   */
  @NonNull
  public final FrameLayout itemRowBig;
  @NonNull
  public final FrameLayout rootLayout;
  @NonNull
  public final ImageView typeBackground;
  @NonNull
  public final ImageView image;
  @NonNull
  public final TextView itemName;
  @NonNull
  public final ImageView itemPriceIcon;
  @NonNull
  public final ImageView itemPriceIconOverlay;
  @NonNull
  public final TextView itemPrice;
  @NonNull
  public final TextView itemDiscountPrice;
  @NonNull
  public final FrameLayout discountLayout;
  @NonNull
  public final ComposeView discountComposableView;
  @NonNull
  public final View newItem;
  @NonNull
  public final View hotItem;

  /**
   * The zero passed on means the binding tracks no observable fields.
   */
  protected LayoutItemInShopRowBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout itemRowBig, FrameLayout rootLayout, ImageView typeBackground, ImageView image,
      TextView itemName, ImageView itemPriceIcon, ImageView itemPriceIconOverlay, TextView itemPrice,
      TextView itemDiscountPrice, FrameLayout discountLayout, ComposeView discountComposableView,
      View newItem, View hotItem) {
    super((Object) _bindingComponent, _root, 0);
    this.itemRowBig = itemRowBig;
    this.rootLayout = rootLayout;
    this.typeBackground = typeBackground;
    this.image = image;
    this.itemName = itemName;
    this.itemPriceIcon = itemPriceIcon;
    this.itemPriceIconOverlay = itemPriceIconOverlay;
    this.itemPrice = itemPrice;
    this.itemDiscountPrice = itemDiscountPrice;
    this.discountLayout = discountLayout;
    this.discountComposableView = discountComposableView;
    this.newItem = newItem;
    this.hotItem = hotItem;
  }

  @NonNull
  public static LayoutItemInShopRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The layout id makes inflateInternal create this layout's concrete binding, typed as this
    // class. When attachToRoot is true the cell is added to root; otherwise root only supplies its
    // layout parameters.
    return ViewDataBinding.<LayoutItemInShopRowBinding>inflateInternal(inflater, R.layout.layout_item_in_shop_row, root,
        attachToRoot, null);
  }
}
