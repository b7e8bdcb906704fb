/*
 * Abstract binding exposing an item image and a submit button view from its layout, built from the
 * layout resource by the static inflate.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;

import com.galvibex.android.app.view.button.ButtonView;

public abstract class FragmentDialogNotEnoughGemsBinding extends ViewDataBinding {
  /**
   * Assigned 0 once in the static block.
   */
  public static final int ZERO;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final ButtonView submitButton;

  static {
    ZERO = 0;
  }

  public FragmentDialogNotEnoughGemsBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView itemImage, ButtonView submitButton) {
    // No observable local fields are declared.
    super((Object) _bindingComponent, _root, 0);
    this.itemImage = itemImage;
    this.submitButton = submitButton;
  }

  @NonNull
  public static FragmentDialogNotEnoughGemsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attach and no binding component are given, so the returned root is detached.
    return ViewDataBinding.<FragmentDialogNotEnoughGemsBinding>inflateInternal(inflater, R.layout.fragment_dialog_not_enough_gems, null, false, null);
  }
}
