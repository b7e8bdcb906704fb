/*
 * Holds the nine views of a mining list row as final fields and inflates
 * R.layout.layout_mining_row into its concrete binding. The constructor takes the views in
 * alphabetical field order (card, currency, ic, image, playButton, poolAmount, time, title, ub).
 * This differs from their slot order in LayoutMiningRowBindingImpl, so that class reorders the
 * slots when it calls this constructor.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.button.ButtonView;

/**
 * Binding for one row of the mining list (layout_mining_row): the event's card with its image,
 * title, pool and time, the play button, and the code-entry (ic) and upgrade (ub) badges.
 */
public abstract class LayoutMiningRowBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final ImageView currency;

  @NonNull
  public final ImageView ic;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ButtonView playButton;

  @NonNull
  public final TextView poolAmount;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * ub is a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View ub;

  protected LayoutMiningRowBinding(DataBindingComponent _bindingComponent, View _root, LinearLayout card,
      ImageView currency, ImageView ic, ImageView image, ButtonView playButton, TextView poolAmount,
      TextView time, TextView title, View ub) {
    super((Object) _bindingComponent, _root, 0);
    this.card = card;
    this.currency = currency;
    this.ic = ic;
    this.image = image;
    this.playButton = playButton;
    this.poolAmount = poolAmount;
    this.time = time;
    this.title = title;
    this.ub = ub;
  }

  @NonNull
  public static LayoutMiningRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the row is not added to root, and root only supplies layout
    // parameters.
    return ViewDataBinding.<LayoutMiningRowBinding>inflateInternal(inflater, R.layout.layout_mining_row, root, attachToRoot, null);
  }
}
