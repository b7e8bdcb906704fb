/*
 * Abstract binding exposing a FrameLayout root layout and a message TextView. It declares no
 * inflate method, so instances come only from a subclass constructor.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDialogPushNotificationBinding extends ViewDataBinding {
  public static final int ZERO;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView messageText;

  static {
    ZERO = 0;
  }

  public FragmentDialogPushNotificationBinding(DataBindingComponent _bindingComponent,
      View _root, FrameLayout rootLayout, TextView messageText) {
    // Passes 0 observable local fields to the library.
    super((Object) _bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.messageText = messageText;
  }
}
