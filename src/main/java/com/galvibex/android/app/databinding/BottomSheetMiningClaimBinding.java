/*
 * Abstract data binding for the bottom_sheet_mining_claim layout, holding final references to its
 * container frame, claim button, amount text and icon; inflate delegates to the data binding
 * runtime, which builds the concrete subclass.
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

public abstract class BottomSheetMiningClaimBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ButtonView claimBtn;

  @NonNull
  public final TextView minedAmount;

  @NonNull
  public final ImageView minedIcon;

  static {
    DEFAULT_ID = 0;
  }

  /**
   * Parameter order differs from field order: the root comes first and the binding component
   * fifth, and the subclass must pass its arguments in exactly this order.
   */
  public BottomSheetMiningClaimBinding(View _root, FrameLayout container, ImageView minedIcon,
      TextView minedAmount, DataBindingComponent _bindingComponent, ButtonView claimBtn) {
    super((Object) _bindingComponent, _root, 0);
    this.container = container;
    this.claimBtn = claimBtn;
    this.minedAmount = minedAmount;
    this.minedIcon = minedIcon;
  }

  @NonNull
  public static BottomSheetMiningClaimBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds the returned root view itself.
    return ViewDataBinding.<BottomSheetMiningClaimBinding>inflateInternal(inflater, R.layout.bottom_sheet_mining_claim, null, false, null);
  }
}
