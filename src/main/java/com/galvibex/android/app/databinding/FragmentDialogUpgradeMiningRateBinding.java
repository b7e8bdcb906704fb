/*
 * Exposes the 29 views of the mining-rate upgrade dialog as final fields: rate texts with their
 * icons, boost, friends and invite sections, an upgrade button, an onboarding pulse view and a
 * balance bar. The binding is created by the inflate overloads through the data binding library,
 * and the views are fixed from construction on. No observable data is tracked, so calling code
 * fills and shows or hides the sections itself.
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
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.view.button.ButtonView;
import com.galvibex.android.app.view.onboarding.NewFingerAnimationView;

public abstract class FragmentDialogUpgradeMiningRateBinding extends ViewDataBinding {
  @NonNull
  public final TextView totalRateText;

  @NonNull
  public final ImageView totalRateIcon;

  /**
   * Declared as plain View, so only View methods are reachable without a cast. A cast to a
   * narrower type throws ClassCastException if the layout element is not of that type.
   */
  @NonNull
  public final View boostIcon;

  @NonNull
  public final LinearLayout boostLayout;

  @NonNull
  public final TextView boostMultiplierText;

  @NonNull
  public final ImageView boostCurrencyIcon;

  /**
   * An ImageView, not a ButtonView like upgradeButton, so its clicks are wired as on any View.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView basicRateText;

  @NonNull
  public final ImageView basicRateIcon;

  /**
   * Separate from the other views so onboarding code can drive its animation on its own.
   */
  @NonNull
  public final NewFingerAnimationView onboardingPulseView;

  @NonNull
  public final TextView titleText;

  /**
   * Declared as a TextView, so it takes text but cannot hold child views.
   */
  @NonNull
  public final TextView upgradePriceLayout;

  @NonNull
  public final LinearLayout friendsRateLayout;

  @NonNull
  public final TextView friendsUpgradesRateText;

  @NonNull
  public final TextView upgradeSpeedCapText;

  @NonNull
  public final TextView activeMinersText;

  @NonNull
  public final ImageView activeMinersIcon;

  /**
   * An ImageView that receives clicks as a plain View.
   */
  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final LinearLayout inviteFriendsLayout;

  /**
   * Declared as a LinearLayout, so text goes into its children, not into it directly.
   */
  @NonNull
  public final LinearLayout maxRateReachedText;

  @NonNull
  public final TextView upgradeIncreaseText;

  @NonNull
  public final ButtonView upgradeButton;

  @NonNull
  public final ImageView upgradeIncreaseIcon;

  @NonNull
  public final LinearLayout upgradeRateLayout;

  @NonNull
  public final TextView upgradesRateText;

  @NonNull
  public final TextView speedCapText;

  @NonNull
  public final TextView speedImprovementsText;

  @NonNull
  public final ImageView speedImprovementsIcon;

  @NonNull
  public final UserBalanceActionBar balanceHeaderView;

  /**
   * Parameter order is the field order. Twelve parameters are TextView and eight are ImageView, so
   * the caller must keep positions exact or views land in the wrong fields.
   */
  protected FragmentDialogUpgradeMiningRateBinding(DataBindingComponent _bindingComponent, View _root, TextView totalRateText, ImageView totalRateIcon, View boostIcon, LinearLayout boostLayout, TextView boostMultiplierText, ImageView boostCurrencyIcon, ImageView closeButton, TextView basicRateText, ImageView basicRateIcon, NewFingerAnimationView onboardingPulseView, TextView titleText, TextView upgradePriceLayout, LinearLayout friendsRateLayout, TextView friendsUpgradesRateText, TextView upgradeSpeedCapText, TextView activeMinersText, ImageView activeMinersIcon, ImageView shareButton, LinearLayout inviteFriendsLayout, LinearLayout maxRateReachedText, TextView upgradeIncreaseText, ButtonView upgradeButton, ImageView upgradeIncreaseIcon, LinearLayout upgradeRateLayout, TextView upgradesRateText, TextView speedCapText, TextView speedImprovementsText, ImageView speedImprovementsIcon, UserBalanceActionBar balanceHeaderView) {
    super((Object) _bindingComponent, _root, 0);
    this.totalRateText = totalRateText;
    this.totalRateIcon = totalRateIcon;
    this.boostIcon = boostIcon;
    this.boostLayout = boostLayout;
    this.boostMultiplierText = boostMultiplierText;
    this.boostCurrencyIcon = boostCurrencyIcon;
    this.closeButton = closeButton;
    this.basicRateText = basicRateText;
    this.basicRateIcon = basicRateIcon;
    this.onboardingPulseView = onboardingPulseView;
    this.titleText = titleText;
    this.upgradePriceLayout = upgradePriceLayout;
    this.friendsRateLayout = friendsRateLayout;
    this.friendsUpgradesRateText = friendsUpgradesRateText;
    this.upgradeSpeedCapText = upgradeSpeedCapText;
    this.activeMinersText = activeMinersText;
    this.activeMinersIcon = activeMinersIcon;
    this.shareButton = shareButton;
    this.inviteFriendsLayout = inviteFriendsLayout;
    this.maxRateReachedText = maxRateReachedText;
    this.upgradeIncreaseText = upgradeIncreaseText;
    this.upgradeButton = upgradeButton;
    this.upgradeIncreaseIcon = upgradeIncreaseIcon;
    this.upgradeRateLayout = upgradeRateLayout;
    this.upgradesRateText = upgradesRateText;
    this.speedCapText = speedCapText;
    this.speedImprovementsText = speedImprovementsText;
    this.speedImprovementsIcon = speedImprovementsIcon;
    this.balanceHeaderView = balanceHeaderView;
  }

  /**
   * Same as inflate(inflater, null, false). The view has no parent, so the caller must attach it.
   */
  @NonNull
  public static FragmentDialogUpgradeMiningRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes no binding component. With a non-null root and attachToRoot false, root only provides
   * layout parameters.
   */
  @NonNull
  public static FragmentDialogUpgradeMiningRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentDialogUpgradeMiningRateBinding>inflateInternal(inflater, R.layout.fragment_dialog_upgrade_mining_rate, root, attachToRoot, null);
  }
}
