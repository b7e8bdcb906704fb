/*
 * Declares the twenty-two views of the lotto claim dialog as final fields, including six winning
 * number views and six player number views, and provides a static inflate for the layout resource.
 * The constructor tells ViewDataBinding there are no observable fields and copies each view
 * argument to its field, in parameter order.
 */
package com.galvibex.android.app.databinding;

import com.galvibex.android.app.R;

import android.view.LayoutInflater;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galvibex.android.app.view.LottoNumberView;
import com.galvibex.android.app.view.RewardedVideoButtonsView;
import com.galvibex.android.app.view.UserBalanceActionBar;

import nl.dionsegijn.konfetti.KonfettiView;

public abstract class FragmentDialogClaimLottoBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  /**
   * Filled from the constructor's cashReward argument. The field name adds a Text suffix.
   */
  @NonNull
  public final TextView cashRewardText;

  @NonNull
  public final LinearLayout cashRewardLayout;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final RewardedVideoButtonsView rewardedVideoButtons;

  @NonNull
  public final ImageView ticketImage;

  @NonNull
  public final TextView ticketsRewardText;

  @NonNull
  public final LinearLayout ticketsRewardLayout;

  @NonNull
  public final UserBalanceActionBar userBalanceBar;

  /**
   * Filled from the viewKonfetti argument.
   */
  @NonNull
  public final KonfettiView confettiView;

  /**
   * The lucky number is kept apart from the five regular numbers, in both the winning row and the
   * player row.
   */
  @NonNull
  public final LottoNumberView winningLuckyNumber;

  @NonNull
  public final LottoNumberView winningNumber1;

  @NonNull
  public final LottoNumberView winningNumber2;

  @NonNull
  public final LottoNumberView winningNumber3;

  @NonNull
  public final LottoNumberView winningNumber4;

  @NonNull
  public final LottoNumberView winningNumber5;

  @NonNull
  public final LottoNumberView yourLuckyNumber;

  @NonNull
  public final LottoNumberView yourNumber1;

  @NonNull
  public final LottoNumberView yourNumber2;

  @NonNull
  public final LottoNumberView yourNumber3;

  @NonNull
  public final LottoNumberView yourNumber4;

  @NonNull
  public final LottoNumberView yourNumber5;

  static {
    // Zero is also the field count the constructor passes to ViewDataBinding.
    LOCAL_FIELD_COUNT = 0;
  }

  public FragmentDialogClaimLottoBinding(DataBindingComponent _bindingComponent, View _root,
      TextView cashReward, LinearLayout cashRewardLayout, TextView firstTitle,
      LottieAnimationView lottieView, RewardedVideoButtonsView rewardedVideoButtons,
      ImageView ticketImage, TextView ticketsRewardText, LinearLayout ticketsRewardLayout,
      UserBalanceActionBar userBalanceBar, KonfettiView viewKonfetti,
      LottoNumberView winningLuckyNumber, LottoNumberView winningNumber1,
      LottoNumberView winningNumber2, LottoNumberView winningNumber3,
      LottoNumberView winningNumber4, LottoNumberView winningNumber5,
      LottoNumberView yourLuckyNumber, LottoNumberView yourNumber1, LottoNumberView yourNumber2,
      LottoNumberView yourNumber3, LottoNumberView yourNumber4, LottoNumberView yourNumber5) {
    // The third argument, 0, is the local field count, so ViewDataBinding keeps no listeners for
    // observable fields.
    super((Object) _bindingComponent, _root, 0);
    this.cashRewardText = cashReward;
    this.cashRewardLayout = cashRewardLayout;
    this.firstTitle = firstTitle;
    this.lottieView = lottieView;
    this.rewardedVideoButtons = rewardedVideoButtons;
    this.ticketImage = ticketImage;
    this.ticketsRewardText = ticketsRewardText;
    this.ticketsRewardLayout = ticketsRewardLayout;
    this.userBalanceBar = userBalanceBar;
    this.confettiView = viewKonfetti;
    // Each number view goes to the field of the same name. Because all share the LottoNumberView
    // type, swapping two arguments would compile and show numbers in the wrong place.
    this.winningLuckyNumber = winningLuckyNumber;
    this.winningNumber1 = winningNumber1;
    this.winningNumber2 = winningNumber2;
    this.winningNumber3 = winningNumber3;
    this.winningNumber4 = winningNumber4;
    this.winningNumber5 = winningNumber5;
    this.yourLuckyNumber = yourLuckyNumber;
    this.yourNumber1 = yourNumber1;
    this.yourNumber2 = yourNumber2;
    this.yourNumber3 = yourNumber3;
    this.yourNumber4 = yourNumber4;
    this.yourNumber5 = yourNumber5;
  }

  @NonNull
  public static FragmentDialogClaimLottoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the lotto claim layout with no parent and without attaching, passing a null
    // component. The binding built for the layout is returned as this type.
    return ViewDataBinding.<FragmentDialogClaimLottoBinding>inflateInternal(inflater, R.layout.fragment_dialog_claim_lotto, null, false, null);
  }
}
