/*
 * Abstract binding exposing two TextViews, messageText and statusText, with a static inflate that
 * builds it from its layout resource.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;

public abstract class FragmentDialogLostGuestAccountProgressBinding extends ViewDataBinding {
  public static final int ZERO;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView statusText;

  static {
    ZERO = 0;
  }

  public FragmentDialogLostGuestAccountProgressBinding(DataBindingComponent _bindingComponent,
      View _root, TextView messageText, TextView statusText) {
    // Zero observable local fields are declared to the library.
    super((Object) _bindingComponent, _root, 0);
    this.messageText = messageText;
    this.statusText = statusText;
  }

  @NonNull
  public static FragmentDialogLostGuestAccountProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or binding component; the caller attaches the returned root view.
    return ViewDataBinding.<FragmentDialogLostGuestAccountProgressBinding>inflateInternal(inflater, R.layout.fragment_dialog_lost_guest_account_progress, null, false, null);
  }
}
