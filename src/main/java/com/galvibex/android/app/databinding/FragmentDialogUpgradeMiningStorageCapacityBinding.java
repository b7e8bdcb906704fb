/*
 * Exposes the eleven views of the storage-capacity upgrade dialog: current and maximum capacity
 * texts, a progress bar between two icons, a currency icon and name, a description, an upgrade
 * button, a close icon and a balance bar. The inflate overloads create it through the data binding
 * library. The fields are final and set once. No observable data is tracked, so calling code
 * updates the texts and progress.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.galvibex.android.app.R;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.view.button.ButtonView;

public abstract class FragmentDialogUpgradeMiningStorageCapacityBinding extends ViewDataBinding {
  @NonNull
  public final TextView currentCapacityText;

  @NonNull
  public final ImageView currencyIcon;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView maxCapacityText;

  @NonNull
  public final ImageView leftIcon;

  /**
   * A platform ProgressBar, which clamps setProgress to its range. With the default max of 100,
   * setProgress(150) shows 100, so capacity values must be scaled to the bar's max.
   */
  @NonNull
  public final ProgressBar storageProgressBar;

  @NonNull
  public final ButtonView upgradeButton;

  @NonNull
  public final TextView currencyNameText;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final UserBalanceActionBar balanceView;

  /**
   * currentCapacityText, maxCapacityText, currencyNameText and descriptionText are all TextView,
   * and four parameters are ImageView, so argument order alone decides which field gets which
   * view.
   */
  protected FragmentDialogUpgradeMiningStorageCapacityBinding(DataBindingComponent _bindingComponent, View _root, TextView currentCapacityText, ImageView currencyIcon, ImageView closeButton, TextView maxCapacityText, ImageView leftIcon, ProgressBar storageProgressBar, ButtonView upgradeButton, TextView currencyNameText, ImageView rightIcon, TextView descriptionText, UserBalanceActionBar balanceView) {
    super((Object) _bindingComponent, _root, 0);
    this.currentCapacityText = currentCapacityText;
    this.currencyIcon = currencyIcon;
    this.closeButton = closeButton;
    this.maxCapacityText = maxCapacityText;
    this.leftIcon = leftIcon;
    this.storageProgressBar = storageProgressBar;
    this.upgradeButton = upgradeButton;
    this.currencyNameText = currencyNameText;
    this.rightIcon = rightIcon;
    this.descriptionText = descriptionText;
    this.balanceView = balanceView;
  }

  /**
   * Same as inflate(inflater, null, false). The result is unattached, and the caller must add it
   * to a container.
   */
  @NonNull
  public static FragmentDialogUpgradeMiningStorageCapacityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_dialog_upgrade_mining_storage_capacity with no binding component. With
   * attachToRoot true the view joins root.
   */
  @NonNull
  public static FragmentDialogUpgradeMiningStorageCapacityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentDialogUpgradeMiningStorageCapacityBinding>inflateInternal(inflater, R.layout.fragment_dialog_upgrade_mining_storage_capacity, root, attachToRoot, null);
  }
}
