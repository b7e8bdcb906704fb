/*
 * Abstract data binding for the bottom_sheet_mining_booster layout that holds final references to
 * six views: two texts, an icon, the container frame, a close image and an upgrade button. A
 * subclass resolves those views and passes them to the constructor. inflate hands the layout id to
 * the data binding runtime, which builds that subclass.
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

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.button.ButtonView;

public abstract class BottomSheetMiningBoosterBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  @NonNull
  public final TextView boostedRate;

  @NonNull
  public final TextView boostedRateDuration;

  @NonNull
  public final ImageView boostedRateIcon;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView closeBtn2;

  @NonNull
  public final ButtonView upgradeBtn;

  static {
    DEFAULT_ID = 0;
  }

  public BottomSheetMiningBoosterBinding(DataBindingComponent _bindingComponent, View _root,
      TextView boostedRate, TextView boostedRateDuration, ImageView boostedRateIcon,
      FrameLayout container, ImageView closeBtn2, ButtonView upgradeBtn) {
    // The trailing 0 registers no observable local fields, so the runtime sets up no field
    // listeners for this binding.
    super((Object) _bindingComponent, _root, 0);
    this.boostedRate = boostedRate;
    this.boostedRateDuration = boostedRateDuration;
    this.boostedRateIcon = boostedRateIcon;
    this.container = container;
    this.closeBtn2 = closeBtn2;
    this.upgradeBtn = upgradeBtn;
  }

  @NonNull
  public static BottomSheetMiningBoosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<BottomSheetMiningBoosterBinding>inflateInternal(inflater, R.layout.bottom_sheet_mining_booster, null, false, null);
  }
}
