/*
 * Gives callers typed access to the enter-draw sheet's sixteen views. A subclass locates the views
 * and the constructor stores each in a public final field. The static inflate method builds the
 * view tree from the bottom_sheet_enter_draw layout and returns the binding attached to it. Three
 * CardView and TextView pairs serve as numbered buttons, and no data variables or observable
 * fields are declared.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.button.ButtonView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * The enter-draw sheet's views under the names EnterDrawBottomSheetFragment reads them by
 * (balanceText is the layout's balance, tokensInput its editText, descriptionText its
 * descriptionEnterDraw, minimumAmountText its description).
 */
public abstract class BottomSheetEnterDrawBinding extends ViewDataBinding {
  @NonNull public final FrameLayout rootLayout;
  @NonNull public final TextView balanceText;
  @NonNull public final ImageView balanceIcon;
  @NonNull public final CardView button1;
  @NonNull public final TextView button1Text;
  @NonNull public final CardView button2;
  @NonNull public final TextView button2Text;
  @NonNull public final CardView button3;
  @NonNull public final TextView button3Text;
  @NonNull public final ImageView closeBtn;
  @NonNull public final ImageView deleteBtn;
  @NonNull public final TextView minimumAmountText;
  @NonNull public final TextView descriptionText;
  @NonNull public final TextInputEditText tokensInput;
  @NonNull public final TextView insufficientBalanceText;
  @NonNull public final ButtonView submitBtn;

  public BottomSheetEnterDrawBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout rootLayout, TextView balanceText, ImageView balanceIcon, CardView button1,
      TextView button1Text, CardView button2, TextView button2Text, CardView button3,
      TextView button3Text, ImageView closeBtn, ImageView deleteBtn, TextView minimumAmountText,
      TextView descriptionText, TextInputEditText tokensInput, TextView insufficientBalanceText,
      ButtonView submitBtn) {
    // Passes 0 observable local fields, so this binding watches nothing for changes.
    super((Object) _bindingComponent, _root, 0);
    // Assignment order follows the parameter list; many parameters share a type, so callers that
    // pass views out of order still compile but wire the wrong views.
    this.rootLayout = rootLayout;
    this.balanceText = balanceText;
    this.balanceIcon = balanceIcon;
    this.button1 = button1;
    this.button1Text = button1Text;
    this.button2 = button2;
    this.button2Text = button2Text;
    this.button3 = button3;
    this.button3Text = button3Text;
    this.closeBtn = closeBtn;
    this.deleteBtn = deleteBtn;
    this.minimumAmountText = minimumAmountText;
    this.descriptionText = descriptionText;
    this.tokensInput = tokensInput;
    this.insufficientBalanceText = insufficientBalanceText;
    this.submitBtn = submitBtn;
  }

  @NonNull
  public static BottomSheetEnterDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The type argument fixes the returned binding's type. Passing null as the component selects
    // the default binding component. When attachToRoot is true, the inflated tree is added to
    // root; when it is false, root only supplies layout parameters.
    return ViewDataBinding.<BottomSheetEnterDrawBinding>inflateInternal(inflater,
        R.layout.bottom_sheet_enter_draw, root, attachToRoot, null);
  }
}
