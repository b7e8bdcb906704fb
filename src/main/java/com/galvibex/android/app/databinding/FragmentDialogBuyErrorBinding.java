/*
 * Holds the close button of the buy-error dialog layout. inflate delegates to the data binding
 * library, which builds the concrete subclass and passes the button in.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.button.ButtonView;

public abstract class FragmentDialogBuyErrorBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final ButtonView closeBtn;

  static {
    DEFAULT_VALUE = 0;
  }

  public FragmentDialogBuyErrorBinding(DataBindingComponent bindingComponent, View root,
      ButtonView closeBtn) {
    super((Object) bindingComponent, root, 0);
    this.closeBtn = closeBtn;
  }

  @NonNull
  public static FragmentDialogBuyErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the returned root.
    return ViewDataBinding.<FragmentDialogBuyErrorBinding>inflateInternal(inflater, R.layout.fragment_dialog_buy_error, null, false, null);
  }
}
