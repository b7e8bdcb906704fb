package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.ui.bottom_sheet.WithdrawFormBottomSheetFragment;
import com.galvibex.android.app.view.InputTextView;
import com.galvibex.android.app.view.LoadingView;
import com.galvibex.android.app.viewModel.WithdrawFormViewModel;

/**
 * Binding for the withdraw form sheet. Unlike the plain sheets, it carries two bindable variables,
 * the fragment and the view model.
 */
public abstract class BottomSheetWithdrawFormBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final FrameLayout backContainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final InputTextView emailText;

  @NonNull
  public final InputTextView passwordText;

  @NonNull
  public final InputTextView amountText;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final InputTextView addressText;

  @NonNull
  public final InputTextView nameText;

  @NonNull
  public final TextView textStepTitle;

  @NonNull
  public final InputTextView phoneText;

  /**
   * Layout expressions read this. Change it through setFragment, which accepts null.
   */
  @Bindable
  public WithdrawFormBottomSheetFragment fragment;

  /**
   * Change it through setViewModel, which accepts null.
   */
  @Bindable
  public WithdrawFormViewModel viewModel;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * The 1 passed up reserves one observable field slot, which the concrete binding can watch for
   * changes.
   */
  public BottomSheetWithdrawFormBinding(DataBindingComponent bindingComponent, View root,
      FrameLayout backContainer, ImageView backButton, LinearLayout content,
      ImageView imageView, InputTextView emailText, InputTextView passwordText,
      InputTextView amountText, LoadingView loadingView, NestedScrollView scrollView,
      InputTextView addressText, InputTextView nameText, TextView textStepTitle,
      InputTextView phoneText) {
    super((Object) bindingComponent, root, 1);
    this.backContainer = backContainer;
    this.backButton = backButton;
    this.content = content;
    this.imageView = imageView;
    this.emailText = emailText;
    this.passwordText = passwordText;
    this.amountText = amountText;
    this.loadingView = loadingView;
    this.scrollView = scrollView;
    this.addressText = addressText;
    this.nameText = nameText;
    this.textStepTitle = textStepTitle;
    this.phoneText = phoneText;
  }

  /**
   * Implemented by the concrete binding, which decides how a new value leads to a rebind.
   */
  public abstract void setFragment(@Nullable WithdrawFormBottomSheetFragment fragment);

  public abstract void setViewModel(@Nullable WithdrawFormViewModel viewModel);
}
