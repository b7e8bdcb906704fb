/*
 * Declares the ten views of the instant-raffle reward dialog as public final fields and offers a
 * static inflate that builds the binding from the layout resource. The constructor registers no
 * observable fields with ViewDataBinding and copies each view argument into its field, renaming
 * some on the way.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galvibex.android.app.R;
import com.galvibex.android.app.view.RewardBoxView;
import com.galvibex.android.app.view.RewardedVideoButtonsView;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.view.button.ButtonView;

import nl.dionsegijn.konfetti.KonfettiView;

public abstract class FragmentDialogClaimInstantRaffleRewardBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final ButtonView claimButton;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ImageView paypalImage;

  @NonNull
  public final FrameLayout paypalLayout;

  @NonNull
  public final RewardBoxView rewardBox;

  @NonNull
  public final RewardedVideoButtonsView rewardedVideoButtons;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final UserBalanceActionBar userBalanceBar;

  @NonNull
  public final KonfettiView confettiView;

  static {
    // Zero is also the literal the constructor gives ViewDataBinding.
    LOCAL_FIELD_COUNT = 0;
  }

  public FragmentDialogClaimInstantRaffleRewardBinding(DataBindingComponent _bindingComponent, View _root,
      ButtonView claimButton, LottieAnimationView lottieView,
      ImageView paypalImage, FrameLayout paypalLayout, RewardBoxView rewardBox,
      RewardedVideoButtonsView rewardedVideoButtons, TextView subtitle, TextView title,
      UserBalanceActionBar userBalanceBar, KonfettiView viewKonfetti) {
    // A local field count of 0 tells ViewDataBinding there are no observable fields to listen to.
    super((Object) _bindingComponent, _root, 0);
    this.claimButton = claimButton;
    this.lottieView = lottieView;
    this.paypalImage = paypalImage;
    this.paypalLayout = paypalLayout;
    this.rewardBox = rewardBox;
    this.rewardedVideoButtons = rewardedVideoButtons;
    // Parameter and field names differ here: subtitle becomes subtitleView and title becomes
    // titleView. Further down, viewKonfetti becomes confettiView.
    this.subtitleView = subtitle;
    this.titleView = title;
    this.userBalanceBar = userBalanceBar;
    this.confettiView = viewKonfetti;
  }

  @NonNull
  public static FragmentDialogClaimInstantRaffleRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the inflated view is returned unattached.
    // The binding component passed is null.
    return ViewDataBinding.<FragmentDialogClaimInstantRaffleRewardBinding>inflateInternal(inflater, R.layout.fragment_dialog_claim_instant_raffle_reward, null, false, null);
  }
}
