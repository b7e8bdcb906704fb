/*
 * Abstract binding exposing a single ButtonView from its layout, with a static inflate that builds
 * it from the layout resource.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;

import com.galvibex.android.app.view.button.ButtonView;

public abstract class FragmentDialogNoAdsBinding extends ViewDataBinding {
  public static final int ZERO;

  @NonNull
  public final ButtonView actionButton;

  static {
    ZERO = 0;
  }

  public FragmentDialogNoAdsBinding(DataBindingComponent _bindingComponent, View _root,
      ButtonView actionButton) {
    // No observable local fields.
    super((Object) _bindingComponent, _root, 0);
    this.actionButton = actionButton;
  }

    @NonNull
    public static FragmentDialogNoAdsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, no attach and no binding component; the caller places the returned root view.
        return ViewDataBinding.<FragmentDialogNoAdsBinding>inflateInternal(inflater, R.layout.fragment_dialog_no_ads, null, false, null);
    }
}
