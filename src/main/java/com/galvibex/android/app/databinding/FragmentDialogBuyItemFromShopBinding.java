/*
 * Holds the shop purchase dialog's 28 views as final fields, each assigned once by the
 * constructor. Both the fields and the constructor parameters are in alphabetical order, from
 * adsDurationText to typeIcon. There are no variables, so badges, prices, discounts and reward
 * rows are all filled and shown from code. The single inflate method takes an explicit parent and
 * attach flag and uses no binding component.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.galvibex.android.app.R;
import com.galvibex.android.app.view.DialogTitleView;
import com.galvibex.android.app.view.button.ButtonView;

/**
 * Only this three-argument inflate exists, so every caller states its parent and attach choice.
 */
public abstract class FragmentDialogBuyItemFromShopBinding extends ViewDataBinding {
  @NonNull
  public final TextView adsDurationText;

  @NonNull
  public final LinearLayout adsLayout;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final ButtonView buyButton;

  /**
   * The close control is a plain ImageView, not a ButtonView, and no listener is set on it here.
   */
  @NonNull
  public final ImageView closeButton;

  /**
   * combinationLayout and singleItemLayout are separate frames; which one is shown is decided
   * outside this binding.
   */
  @NonNull
  public final FrameLayout combinationLayout;

  /**
   * The discount badge frame, separate from discountUntilLayout, which holds the until text.
   */
  @NonNull
  public final FrameLayout discountLayout;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final LinearLayout discountUntilLayout;

  @NonNull
  public final TextView discountUntilText;

  @NonNull
  public final TextView gemsCountText;

  @NonNull
  public final LinearLayout gemsLayout;

  /**
   * The header here is a DialogTitleView, not the balance bar used by the sheets.
   */
  @NonNull
  public final DialogTitleView header;

  /**
   * Despite its name this is an ImageView, and it is handled as one.
   */
  @NonNull
  public final ImageView internalPriceLayout;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final LinearLayout livesLayout;

  @NonNull
  public final TextView livesText;

  @NonNull
  public final TextView newBadge;

  /**
   * A frame with originalPriceText, kept apart from the buy button's own price.
   */
  @NonNull
  public final FrameLayout originalPriceLayout;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView popularBadge;

  @NonNull
  public final TextView premiumDurationText;

  @NonNull
  public final LinearLayout premiumLayout;

  /**
   * purchasedLayout and stampView are held like every other view; nothing here shows them, even
   * when an item is bought.
   */
  @NonNull
  public final FrameLayout purchasedLayout;

  @NonNull
  public final FrameLayout singleItemLayout;

  @NonNull
  public final ImageView stampView;

  @NonNull
  public final TextView titleBigText;

  @NonNull
  public final ImageView typeIcon;

  /**
   * Parameters follow the alphabetical field order. Neighbouring TextView and LinearLayout
   * arguments share types, so a swap would compile but misplace views.
   */
  protected FragmentDialogBuyItemFromShopBinding(DataBindingComponent _bindingComponent, View _root, TextView adsDurationText, LinearLayout adsLayout, ImageView backgroundView, ButtonView buyButton, ImageView closeButton, FrameLayout combinationLayout, FrameLayout discountLayout, TextView discountText, LinearLayout discountUntilLayout, TextView discountUntilText, TextView gemsCountText, LinearLayout gemsLayout, DialogTitleView header, ImageView internalPriceLayout, ImageView itemImage, LinearLayout livesLayout, TextView livesText, TextView newBadge, FrameLayout originalPriceLayout, TextView originalPriceText, TextView popularBadge, TextView premiumDurationText, LinearLayout premiumLayout, FrameLayout purchasedLayout, FrameLayout singleItemLayout, ImageView stampView, TextView titleBigText, ImageView typeIcon) {
    // Zero observed local fields, as the dialog declares no variables.
    super((Object) _bindingComponent, _root, 0);
    this.adsDurationText = adsDurationText;
    this.adsLayout = adsLayout;
    this.backgroundView = backgroundView;
    this.buyButton = buyButton;
    this.closeButton = closeButton;
    this.combinationLayout = combinationLayout;
    this.discountLayout = discountLayout;
    this.discountText = discountText;
    this.discountUntilLayout = discountUntilLayout;
    this.discountUntilText = discountUntilText;
    this.gemsCountText = gemsCountText;
    this.gemsLayout = gemsLayout;
    this.header = header;
    this.internalPriceLayout = internalPriceLayout;
    this.itemImage = itemImage;
    this.livesLayout = livesLayout;
    this.livesText = livesText;
    this.newBadge = newBadge;
    this.originalPriceLayout = originalPriceLayout;
    this.originalPriceText = originalPriceText;
    this.popularBadge = popularBadge;
    this.premiumDurationText = premiumDurationText;
    this.premiumLayout = premiumLayout;
    this.purchasedLayout = purchasedLayout;
    this.singleItemLayout = singleItemLayout;
    this.stampView = stampView;
    this.titleBigText = titleBigText;
    this.typeIcon = typeIcon;
  }

  @NonNull
  public static FragmentDialogBuyItemFromShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent is used only for layout params when attachToRoot is false, and the final null
    // means no binding component is used.
    return ViewDataBinding.<FragmentDialogBuyItemFromShopBinding>inflateInternal(inflater, R.layout.fragment_dialog_buy_item_from_shop, root, attachToRoot, null);
  }
}
