/*
 * Abstract binding for a leaderboard row. It holds final fields for the card, prize, position,
 * play button and timer views, plus two bindable variables: the leaderboard shown and a
 * play-button view. The concrete subclass passes the views to the constructor by position and
 * fills the variables through setVariable.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.model.assetLeaderboard.AssetLeaderboard;
import com.galvibex.android.app.view.button.ButtonView;

public abstract class LayoutAssetLeaderboardRowBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView firstPrize;

  @NonNull
  public final ImageView firstPrizeIcon;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView myPosition;

  @NonNull
  public final ButtonView playBtnView;

  @NonNull
  public final FrameLayout timerLayout;

  @NonNull
  public final ComposeView timerComposeView;

  /**
   * Set by the subclass when variable id 4 arrives; a change here drives the cover-image load.
   */
  @Bindable
  public AssetLeaderboard mAssetLeaderboard;

  /**
   * Only stored; setting it schedules no rebind.
   */
  @Bindable
  public View mPlayBtn;

  public LayoutAssetLeaderboardRowBinding(DataBindingComponent _bindingComponent, View _root,
      CardView card, TextView firstPrize, ImageView firstPrizeIcon,
      ImageView coverImage, TextView myPosition, ButtonView playBtnView, FrameLayout timerLayout,
      ComposeView timerComposeView) {
    // Passes zero local fields because nothing in the row is observed field by field.
    super((Object) _bindingComponent, _root, 0);
    this.card = card;
    this.firstPrize = firstPrize;
    this.firstPrizeIcon = firstPrizeIcon;
    this.coverImage = coverImage;
    this.myPosition = myPosition;
    this.playBtnView = playBtnView;
    this.timerLayout = timerLayout;
    this.timerComposeView = timerComposeView;
  }
}
