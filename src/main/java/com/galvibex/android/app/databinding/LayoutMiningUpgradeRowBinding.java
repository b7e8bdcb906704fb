/*
 * Holds direct references to the views of one mining-upgrade row, plus two layout variables (an
 * upgrade model and a view) for a concrete binding to use. Callers get an instance through
 * inflate, which inflates layout_mining_upgrade_row and returns the binding that the data-binding
 * runtime creates for it. The constructor only stores the views it is handed, so each view field
 * is set once and never reassigned.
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
import com.galvibex.android.app.model.mining.MiningUpgrade;
import com.galvibex.android.app.view.button.ButtonView;

/**
 * Binding for one row of the mining custom-upgrade list (layout_mining_upgrade_row): the upgrade's
 * image, name, level, info and upgrade buttons, and the locked and max-level marks.
 */
public abstract class LayoutMiningUpgradeRowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;
  @NonNull
  public final LinearLayout cooldownLayout;
  @NonNull
  public final TextView cooldownText;
  @NonNull
  public final TextView endTimestamp;
  @NonNull
  public final LinearLayout endTimestampLayout;
  @NonNull
  public final LinearLayout endedLayout;
  @NonNull
  public final ImageView miningImage;
  @NonNull
  public final FrameLayout imageLayout;
  @NonNull
  public final ImageView infoBtn;
  @NonNull
  public final TextView level;
  @NonNull
  public final ImageView locked;
  @NonNull
  public final LinearLayout maxLevelLayout;
  @NonNull
  public final LinearLayout minimalUpgradeLevelLayout;
  @NonNull
  public final TextView minimalUpgradeLevelName;
  @NonNull
  public final TextView minimalUpgradeLevelText;
  @NonNull
  public final TextView miningRate;
  @NonNull
  public final ImageView miningRateIcon;
  @NonNull
  public final LinearLayout miningRateLayout;
  @NonNull
  public final FrameLayout rootLayout;
  @NonNull
  public final ButtonView upgradeBtn;
  @NonNull
  public final TextView upgradeMiningRate;
  @NonNull
  public final ImageView upgradeMiningRateIcon;

  /**
   * Layout variable for the row's upgrade model. It is annotated nullable, so it stays null until
   * set, and anything that reads it must handle null.
   */
  @Nullable
  protected MiningUpgrade mMiningUpgrade;
  /**
   * The row's view variable, nullable in the same way.
   */
  @Nullable
  protected View mView;

  /**
   * Takes the views already located by a subclass, in the same order as the field list. Swapping
   * two parameters of the same type still compiles but binds the wrong widgets, so a caller must
   * keep this exact order.
   */
  protected LayoutMiningUpgradeRowBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout contentLayout, LinearLayout cooldownLayout, TextView cooldownText, TextView endTimestamp,
      LinearLayout endTimestampLayout, LinearLayout endedLayout, ImageView miningImage, FrameLayout imageLayout,
      ImageView infoBtn, TextView level, ImageView locked, LinearLayout maxLevelLayout,
      LinearLayout minimalUpgradeLevelLayout, TextView minimalUpgradeLevelName, TextView minimalUpgradeLevelText,
      TextView miningRate, ImageView miningRateIcon, LinearLayout miningRateLayout, FrameLayout rootLayout,
      ButtonView upgradeBtn, TextView upgradeMiningRate, ImageView upgradeMiningRateIcon) {
    // A local field count of zero means the base allocates no slots for observable-field
    // listeners.
    super((Object) _bindingComponent, _root, 0);
    this.contentLayout = contentLayout;
    this.cooldownLayout = cooldownLayout;
    this.cooldownText = cooldownText;
    this.endTimestamp = endTimestamp;
    this.endTimestampLayout = endTimestampLayout;
    this.endedLayout = endedLayout;
    this.miningImage = miningImage;
    this.imageLayout = imageLayout;
    this.infoBtn = infoBtn;
    this.level = level;
    this.locked = locked;
    this.maxLevelLayout = maxLevelLayout;
    this.minimalUpgradeLevelLayout = minimalUpgradeLevelLayout;
    this.minimalUpgradeLevelName = minimalUpgradeLevelName;
    this.minimalUpgradeLevelText = minimalUpgradeLevelText;
    this.miningRate = miningRate;
    this.miningRateIcon = miningRateIcon;
    this.miningRateLayout = miningRateLayout;
    this.rootLayout = rootLayout;
    this.upgradeBtn = upgradeBtn;
    this.upgradeMiningRate = upgradeMiningRate;
    this.upgradeMiningRateIcon = upgradeMiningRateIcon;
  }

  /**
   * Inflates the row into root and passes no binding component. The cast to this abstract type
   * holds because the runtime returns the implementation registered for this layout.
   */
  @NonNull
  public static LayoutMiningUpgradeRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutMiningUpgradeRowBinding>inflateInternal(inflater, R.layout.layout_mining_upgrade_row, root, attachToRoot, null);
  }
}
