/*
 * Declares typed handles to the level-up dialog's views, among them a Compose host, a Lottie view,
 * a reward box, rewarded-video buttons, and the title and subtitle texts. It also declares a
 * bindable view model slot. The concrete subclass fills the fields from the inflated tree and
 * implements setViewModel, which schedules the title's text binding.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galvibex.android.app.view.RewardBoxView;
import com.galvibex.android.app.view.RewardedVideoButtonsView;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.viewModel.LevelUpViewModel;

public abstract class FragmentLevelUpBinding extends ViewDataBinding {

    @NonNull
    public final View backgroundView;
    @NonNull
    public final LinearLayout dialogContent;
    @NonNull
    public final ComposeView drawCompose;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final com.galvibex.android.app.view.RewardBoxView rewardBox;
    @NonNull
    public final com.galvibex.android.app.view.RewardedVideoButtonsView rewardedVideoButtonsView;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final FrameLayout dialogFrame;
    @NonNull
    public final TextView title;
    @NonNull
    public final com.galvibex.android.app.view.UserBalanceActionBar userBalanceView;
    @NonNull
    public final FrameLayout darkLayout;
    /**
     * Read by the generated bind pass. Set it through setViewModel so the change is flagged and a
     * rebind is requested.
     */
    @Bindable
    public LevelUpViewModel mViewModel;

    /**
     * Parameters come in a different order from the fields, and subclasses must follow this order,
     * for example darkLayout first and userBalanceView last.
     */
    public FragmentLevelUpBinding(DataBindingComponent _bindingComponent, View _root, FrameLayout darkLayout, TextView title, View backgroundView, LinearLayout dialogContent, ComposeView drawCompose, LottieAnimationView lottieView, FrameLayout dialogFrame, RewardBoxView rewardBox, RewardedVideoButtonsView rewardedVideoButtonsView, TextView subtitle, UserBalanceActionBar userBalanceView) {
        // No observable fields, so the tracked-field count is 0.
        super((Object) _bindingComponent, _root, 0);
        this.darkLayout = darkLayout;
        this.title = title;
        this.backgroundView = backgroundView;
        this.dialogContent = dialogContent;
        this.drawCompose = drawCompose;
        this.lottieView = lottieView;
        this.dialogFrame = dialogFrame;
        this.rewardBox = rewardBox;
        this.rewardedVideoButtonsView = rewardedVideoButtonsView;
        this.subtitle = subtitle;
        this.userBalanceView = userBalanceView;
    }
    /**
     * Implemented by the generated subclass. Null is accepted and leaves the title text null on
     * the next bind.
     */
    public abstract void setViewModel(@Nullable LevelUpViewModel viewModel);
}
