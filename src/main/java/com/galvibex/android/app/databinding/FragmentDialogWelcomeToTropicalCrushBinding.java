/*
 * Declares typed handles to the welcome dialog's views: two dialog frames with their buttons, a
 * reward box, a title, a balance bar, a Lottie animation and a confetti view. Callers reach these
 * views through the fields instead of looking them up one by one. The inflate methods give the
 * layout resource to the data binding library, which creates the concrete subclass and fills the
 * fields. No variables or observable fields are declared.
 */
package com.galvibex.android.app.databinding;

import com.galvibex.android.app.R;

import androidx.annotation.Nullable;

import android.view.ViewGroup;

import android.view.LayoutInflater;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galvibex.android.app.view.DialogTitleView;
import com.galvibex.android.app.view.RewardBoxView;
import com.galvibex.android.app.view.UserBalanceActionBar;

import nl.dionsegijn.konfetti.KonfettiView;

public abstract class FragmentDialogWelcomeToTropicalCrushBinding extends ViewDataBinding {

    @NonNull
    public final TextView collectTicketsBtn;
    @NonNull
    public final FrameLayout firstDialog;
    @NonNull
    public final com.galvibex.android.app.view.DialogTitleView dialogTitle;
    @NonNull
    public final FrameLayout secondDialog;
    @NonNull
    public final TextView letsPlayBtn;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieView;
    @NonNull
    public final nl.dionsegijn.konfetti.KonfettiView viewKonfetti;
    @NonNull
    public final com.galvibex.android.app.view.RewardBoxView rewardBox;
    @NonNull
    public final com.galvibex.android.app.view.UserBalanceActionBar userBalanceView;

    /**
     * Parameters come in a different order from the field declarations, so a subclass must pass
     * views in this order. For example, letsPlayBtn is fourth and secondDialog is eighth.
     */
    public FragmentDialogWelcomeToTropicalCrushBinding(DataBindingComponent _bindingComponent, View _root, TextView collectTicketsBtn, FrameLayout firstDialog, DialogTitleView dialogTitle, TextView letsPlayBtn, LottieAnimationView lottieView, RewardBoxView rewardBox, FrameLayout secondDialog, UserBalanceActionBar userBalanceView, KonfettiView viewKonfetti) {
        // The 0 tells the base class that there are no observable fields to track.
        super((Object) _bindingComponent, _root, 0);
        this.collectTicketsBtn = collectTicketsBtn;
        this.firstDialog = firstDialog;
        this.dialogTitle = dialogTitle;
        this.letsPlayBtn = letsPlayBtn;
        this.lottieView = lottieView;
        this.rewardBox = rewardBox;
        this.secondDialog = secondDialog;
        this.userBalanceView = userBalanceView;
        this.viewKonfetti = viewKonfetti;
    }

  @NonNull
  public static FragmentDialogWelcomeToTropicalCrushBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so layout params from a parent are not applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogWelcomeToTropicalCrushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // No binding component is passed, and the library creates the binding class registered for
    // this layout resource.
    return ViewDataBinding.<FragmentDialogWelcomeToTropicalCrushBinding>inflateInternal(inflater, R.layout.fragment_dialog_welcome_to_tropical_crush, root, attachToRoot, null);
  }
}
