/*
 * Describes the withdraw form sheet: sixteen view fields covering the back and close icons, six
 * InputTextView inputs, the title texts, the process button and loading indicators. It also
 * declares two bindable variables, the hosting fragment and the form's view model. inflate
 * delegates to the data binding library, which returns a concrete subclass. That subclass must
 * implement setFragment and setViewModel, which are how layout expressions receive these objects.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.bottom_sheet.WithdrawFormBottomSheetFragment;
import com.galvibex.android.app.view.InputTextView;
import com.galvibex.android.app.view.LoadingView;
import com.galvibex.android.app.viewModel.WithdrawFormViewModel;

public abstract class BottomSheetWithdrawFormBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;
  @NonNull
  public final FrameLayout rootFrame;
  @NonNull
  public final ImageView backIcon;
  @NonNull
  public final LinearLayout contentLayout;
  @NonNull
  public final ImageView closeIcon;
  @NonNull
  public final InputTextView emailInput;
  @NonNull
  public final InputTextView passwordInput;
  @NonNull
  public final InputTextView amountInput;
  @NonNull
  public final LoadingView loadingView;
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final InputTextView addressInput;
  @NonNull
  public final InputTextView nameInput;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final InputTextView phoneInput;
  @NonNull
  public final TextView titleTextWrapper;
  @NonNull
  public final TextView btnProcess;
  @NonNull
  public final ProgressBar progressLoader;
  @Bindable
  public WithdrawFormBottomSheetFragment fragment;
  /**
   * The view model read by layout expressions; like fragment, it is supplied through its abstract
   * setter.
   */
  @Bindable
  public WithdrawFormViewModel viewModel;
  static {
    DEFAULT_VALUE = 0;
  }
  public BottomSheetWithdrawFormBinding(DataBindingComponent bindingComponent, View root,
      FrameLayout rootFrame, ImageView backIcon, LinearLayout contentLayout,
      ImageView closeIcon, InputTextView emailInput, InputTextView passwordInput,
      InputTextView amountInput, LoadingView loadingView, NestedScrollView scrollView,
      InputTextView addressInput, InputTextView nameInput, TextView titleText,
      InputTextView phoneInput, TextView titleTextWrapper, TextView btnProcess,
      ProgressBar progressLoader) {
    // The 1 reserves one observable local field slot in the base class, unlike the other bindings
    // in this package, which pass 0.
    super((Object) bindingComponent, root, 1);
    this.rootFrame = rootFrame;
    this.backIcon = backIcon;
    this.contentLayout = contentLayout;
    this.closeIcon = closeIcon;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.amountInput = amountInput;
    this.loadingView = loadingView;
    this.scrollView = scrollView;
    this.addressInput = addressInput;
    this.nameInput = nameInput;
    this.titleText = titleText;
    this.phoneInput = phoneInput;
    this.titleTextWrapper = titleTextWrapper;
    this.btnProcess = btnProcess;
    this.progressLoader = progressLoader;
  }

  @NonNull
  public static BottomSheetWithdrawFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The null component selects the library's default binding component.
    return ViewDataBinding.<BottomSheetWithdrawFormBinding>inflateInternal(inflater,
        R.layout.bottom_sheet_withdraw_form, root, attachToRoot, null);
  }

  /**
   * Abstract so the concrete binding decides how the new fragment is stored and rebound. A null
   * argument is allowed.
   */
  public abstract void setFragment(@Nullable WithdrawFormBottomSheetFragment fragment);

  /**
   * Same contract as setFragment, for the view model; null is allowed.
   */
  public abstract void setViewModel(@Nullable WithdrawFormViewModel viewModel);
}
