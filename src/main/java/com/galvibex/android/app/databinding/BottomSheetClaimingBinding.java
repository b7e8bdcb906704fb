/*
 * Abstract binding for the claiming bottom sheet layout. It keeps seven typed view references,
 * including a ClaimingView, a balance action bar and an action button, which a generated subclass
 * supplies from the inflated tree. The static inflate calls inflateInternal with
 * R.layout.bottom_sheet_claiming, no parent and no attachment, so the caller must place the
 * returned root. No bindable variables are declared, so these fields are the binding's whole
 * interface.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.common.ClaimingView;
import com.galvibex.android.app.view.LoadingView;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.view.button.ButtonView;

public abstract class BottomSheetClaimingBinding extends ViewDataBinding {
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final ClaimingView claimingView;
    @NonNull
    public final NestedScrollView contentLayout;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final ButtonView actionButton;
    @NonNull
    public final UserBalanceActionBar actionBar;

  public BottomSheetClaimingBinding(DataBindingComponent _bindingComponent, View _root
, ComposeView composeView
, ClaimingView claimingView
, NestedScrollView contentLayout
, ImageView backgroundImage
, LoadingView loadingView
, ButtonView actionButton
, UserBalanceActionBar actionBar
) {
      // A local field count of 0 means no observables are tracked for this layout.
      super((Object) _bindingComponent, _root, 0);
        this.composeView = composeView;
        this.claimingView = claimingView;
        this.contentLayout = contentLayout;
        this.backgroundImage = backgroundImage;
        this.loadingView = loadingView;
        this.actionButton = actionButton;
        this.actionBar = actionBar;
  }
    public static final int INITIAL_FLAGS = 0;

    @NonNull
    public static BottomSheetClaimingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Passing a null parent with attachToRoot false returns the detached root, so its XML
        // layout params are not applied until the caller adds it somewhere.
        return ViewDataBinding.<BottomSheetClaimingBinding>inflateInternal(inflater, com.galvibex.android.app.R.layout.bottom_sheet_claiming, null, false, null);
    }
}
