/*
 * Gives callers direct references to the views of the view_user_balance_action_bar layout: an
 * avatar and a back button, entries for cash, gems, lives and tickets, and a second row container.
 * The constructor only stores the views the generated subclass passes in. The static inflate
 * builds that subclass through the data-binding library. No observable fields are tracked.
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
import com.galvibex.android.app.view.BezelImageView;

public abstract class ViewUserBalanceActionBarBinding extends ViewDataBinding {

  public static final int noFlags = 0;

  /**
   * The avatar is typed as the app's BezelImageView, so callers get that type without a cast.
   */
  @NonNull
  public final BezelImageView imageAvatar;

  @NonNull
  public final FrameLayout layoutAvatar;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final TextView textCash;

  @NonNull
  public final ImageView imageCash;

  @NonNull
  public final FrameLayout layoutCash;

  @NonNull
  public final TextView textGems;

  /**
   * textGemsFirstRow, imageGemsFirstRow and layoutGemsFirstRow are separate view objects from
   * textGems, imageGems and layoutGems, so updating one set leaves the other as it was.
   */
  @NonNull
  public final TextView textGemsFirstRow;

  @NonNull
  public final ImageView imageGems;

  @NonNull
  public final ImageView imageGemsFirstRow;

  @NonNull
  public final FrameLayout layoutGems;

  @NonNull
  public final FrameLayout layoutGemsFirstRow;

  @NonNull
  public final ImageView imageUnlimitedLives;

  @NonNull
  public final TextView textLives;

  @NonNull
  public final FrameLayout layoutLives;

  @NonNull
  public final TextView textLivesTimer;

  /**
   * Held as a LinearLayout, the only field of that type.
   */
  @NonNull
  public final LinearLayout layoutSecondRow;

  @NonNull
  public final ImageView imageTickets;

  @NonNull
  public final TextView textTickets;

  @NonNull
  public final FrameLayout layoutTickets;

  /**
   * Arguments are assigned in field declaration order (the view ids' alphabetical order). With
   * seven FrameLayouts, six ImageViews and six TextViews, a misplaced argument of the same type
   * compiles but binds the wrong view.
   */
  public ViewUserBalanceActionBarBinding(DataBindingComponent _bindingComponent, View _root,
      BezelImageView imageAvatar,
      FrameLayout layoutAvatar, ImageView imageBack, FrameLayout btnBack,
      TextView textCash, ImageView imageCash, FrameLayout layoutCash, TextView textGems,
      TextView textGemsFirstRow, ImageView imageGems, ImageView imageGemsFirstRow, FrameLayout layoutGems,
      FrameLayout layoutGemsFirstRow, ImageView imageUnlimitedLives, TextView textLives, FrameLayout layoutLives,
      TextView textLivesTimer, LinearLayout layoutSecondRow, ImageView imageTickets, TextView textTickets,
      FrameLayout layoutTickets) {
    // The base is given zero local fields: no observable object is watched, so no field-change
    // callbacks are registered.
    super((Object) _bindingComponent, _root, 0);
    // Every field is final and set exactly once here. Nothing checks the arguments, so a null one
    // would contradict the field's @NonNull marking.
    this.imageAvatar = imageAvatar;
    this.layoutAvatar = layoutAvatar;
    this.imageBack = imageBack;
    this.btnBack = btnBack;
    this.textCash = textCash;
    this.imageCash = imageCash;
    this.layoutCash = layoutCash;
    this.textGems = textGems;
    this.textGemsFirstRow = textGemsFirstRow;
    this.imageGems = imageGems;
    this.imageGemsFirstRow = imageGemsFirstRow;
    this.layoutGems = layoutGems;
    this.layoutGemsFirstRow = layoutGemsFirstRow;
    this.imageUnlimitedLives = imageUnlimitedLives;
    this.textLives = textLives;
    this.layoutLives = layoutLives;
    this.textLivesTimer = textLivesTimer;
    this.layoutSecondRow = layoutSecondRow;
    this.imageTickets = imageTickets;
    this.textTickets = textTickets;
    this.layoutTickets = layoutTickets;
  }

  @NonNull
  public static ViewUserBalanceActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with a null root, LayoutInflater
    // ignores the layout params on the layout's top view.
    return ViewDataBinding.<ViewUserBalanceActionBarBinding>inflateInternal(inflater, R.layout.view_user_balance_action_bar, root, attachToRoot, null);
  }
}
