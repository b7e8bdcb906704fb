/*
 * Abstract binding exposing two images, a duration text and a submit button view. The constructor
 * takes the root view first and the binding component fifth, and the two images arrive before the
 * text, so callers must follow that order.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;

import com.galvibex.android.app.view.button.ButtonView;

public abstract class FragmentDialogPremiumPassBoughtBinding extends ViewDataBinding {
  public static final int ZERO;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ButtonView submitButton;

  static {
    ZERO = 0;
  }

  public FragmentDialogPremiumPassBoughtBinding(View _root, ImageView itemImage,
      ImageView badgeImage, TextView durationText, DataBindingComponent _bindingComponent,
      ButtonView submitButton) {
    // The component is forwarded first to the library constructor, whatever its position here,
    // along with 0 observable local fields.
    super((Object) _bindingComponent, _root, 0);
    this.itemImage = itemImage;
    this.durationText = durationText;
    this.badgeImage = badgeImage;
    this.submitButton = submitButton;
  }

  @NonNull
  public static FragmentDialogPremiumPassBoughtBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no binding component.
    return ViewDataBinding.<FragmentDialogPremiumPassBoughtBinding>inflateInternal(inflater, R.layout.fragment_dialog_premium_pass_bought, null, false, null);
  }
}
