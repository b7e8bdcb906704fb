/*
 * Abstract binding for a layout with an image, a description text, a dialog title view and a
 * submit button view, all exposed as final fields. The constructor stores each view as given. The
 * static inflate builds the binding from the layout resource through the data binding library.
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

import com.galvibex.android.app.view.DialogTitleView;
import com.galvibex.android.app.view.button.ButtonView;

public abstract class FragmentDialogNotEnoughCurrencyBinding extends ViewDataBinding {
  public static final int ZERO;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final DialogTitleView dialogTitle;

  @NonNull
  public final ButtonView submitButton;

  static {
    ZERO = 0;
  }

  public FragmentDialogNotEnoughCurrencyBinding(DataBindingComponent _bindingComponent,
      View _root, ImageView itemImage, TextView descriptionText, DialogTitleView dialogTitle,
      ButtonView submitButton) {
    // Passes 0 as the count of observable local fields.
    super((Object) _bindingComponent, _root, 0);
    this.itemImage = itemImage;
    this.descriptionText = descriptionText;
    this.dialogTitle = dialogTitle;
    this.submitButton = submitButton;
  }

    @NonNull
    public static FragmentDialogNotEnoughCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent and no binding component; the caller attaches the
        // root.
        return ViewDataBinding.<FragmentDialogNotEnoughCurrencyBinding>inflateInternal(inflater, R.layout.fragment_dialog_not_enough_currency, null, false, null);
    }
}
