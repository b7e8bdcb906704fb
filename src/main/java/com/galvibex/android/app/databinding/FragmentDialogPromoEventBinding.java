/*
 * Abstract binding exposing the root CoordinatorLayout and a FrameLayout inside it, with a static
 * inflate that builds it from its layout resource.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;

public abstract class FragmentDialogPromoEventBinding extends ViewDataBinding {
  public static final int ZERO;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final FrameLayout contentLayout;

  static {
    ZERO = 0;
  }

  public FragmentDialogPromoEventBinding(DataBindingComponent _bindingComponent, View _root,
      CoordinatorLayout rootLayout, FrameLayout contentLayout) {
    // No observable local fields are registered.
    super((Object) _bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static FragmentDialogPromoEventBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no binding component; the caller attaches the returned root.
    return ViewDataBinding.<FragmentDialogPromoEventBinding>inflateInternal(inflater, R.layout.fragment_dialog_promo_event, null, false, null);
  }
}
