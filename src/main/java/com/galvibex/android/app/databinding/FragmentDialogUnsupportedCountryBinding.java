/*
 * Holds the unsupported-country dialog's close button as its one view field and offers two inflate
 * entry points. The one-argument inflate forwards to the three-argument one with no parent and no
 * attach, and that one inflates fragment_dialog_unsupported_country with a null component.
 */
package com.galvibex.android.app.databinding;

import com.galvibex.android.app.R;

import androidx.annotation.Nullable;

import android.view.ViewGroup;

import android.view.LayoutInflater;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.button.ButtonView;

public abstract class FragmentDialogUnsupportedCountryBinding extends ViewDataBinding {

    @NonNull
    public final ButtonView closeBtn;


    public FragmentDialogUnsupportedCountryBinding(DataBindingComponent _bindingComponent, View _root, ButtonView closeBtn) {
        super((Object) _bindingComponent, _root, 0);
        this.closeBtn = closeBtn;
    }

    public static final int layoutId = 0;


  @NonNull
  public static FragmentDialogUnsupportedCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogUnsupportedCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentDialogUnsupportedCountryBinding>inflateInternal(inflater, R.layout.fragment_dialog_unsupported_country, root, attachToRoot, null);
  }
}
